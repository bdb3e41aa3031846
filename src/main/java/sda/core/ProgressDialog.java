/*
 * The operations LoadingDialog forwards to its platform-specific dialog implementations.
 */
package sda.core;

public interface ProgressDialog
{
	void dismiss();
	boolean isShowing();
	void setMax( int val );
	void setMessage( String message );
	void setProgress( int progress );
	void show();
	void showProgress();
}
