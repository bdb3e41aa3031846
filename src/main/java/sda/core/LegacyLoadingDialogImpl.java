/*
 * Implements ProgressDialog on top of the platform android.app.ProgressDialog, passing each call
 * straight to it. It starts as an indeterminate spinner that cannot be cancelled. showProgress
 * switches it to a horizontal determinate bar, after which the values from setMax and setProgress
 * can be seen.
 */
package sda.core;

import android.content.Context;

public class LegacyLoadingDialogImpl implements ProgressDialog
{
	private android.app.ProgressDialog loadingDialog;

    public LegacyLoadingDialogImpl( Context context )
	{
		loadingDialog = new android.app.ProgressDialog( context );
		loadingDialog.setMessage( "Loading Exercises..." );
		loadingDialog.setIndeterminate( true );
		loadingDialog.setProgressStyle( android.app.ProgressDialog.STYLE_SPINNER );
		// Back presses and outside taps cannot close it, so the caller must call dismiss.
		loadingDialog.setCancelable( false );
		// Max 100 and progress 0 are preset so that a later switch to the horizontal bar starts
		// empty on a 0–100 scale.
		loadingDialog.setMax( 100 );
		loadingDialog.setProgress( 0 );
	}

	@Override
	public void dismiss()
	{
		loadingDialog.dismiss();
	}

	@Override
	public boolean isShowing()
	{
		return loadingDialog.isShowing();
	}

	@Override
	public void setMax( int val )
	{
		loadingDialog.setMax( val );
	}

	@Override
	public void setMessage( String message )
	{
		loadingDialog.setMessage( message );
	}

	@Override
	public void setProgress( int progress )
	{
		loadingDialog.setProgress( progress );
	}

	@Override
	public void show()
	{
		loadingDialog.show();
	}

	@Override
	public void showProgress()
	{
		loadingDialog.setIndeterminate( false );
		loadingDialog.setProgressStyle( android.app.ProgressDialog.STYLE_HORIZONTAL );
	}
}
