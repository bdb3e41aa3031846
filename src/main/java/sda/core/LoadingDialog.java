/*
 * Chooses a ProgressDialog implementation from the SDK level once, in the constructor, and
 * forwards every call to it. Callers therefore use one type on any platform version.
 */
package sda.core;

import android.content.Context;
import android.os.Build;

public class LoadingDialog
{
	private ProgressDialog loadingDialog;

    public LoadingDialog( Context context )
	{
		this( android.os.Build.VERSION.SDK_INT, context );
	}

    public LoadingDialog( int sdkVersion, Context context )
	{
		// Levels above N_MR1 (API 25) get the layout-based dialog, and lower levels get the
		// platform ProgressDialog; because the level is a parameter, either branch can be chosen
		// on purpose.
		if ( sdkVersion > Build.VERSION_CODES.N_MR1 )
			loadingDialog = new LoadingDialogImpl( context );
		else
			loadingDialog = new LegacyLoadingDialogImpl( context );
	}

	public void show()
	{
		loadingDialog.show();
	}
	public void dismiss()
	{
		loadingDialog.dismiss();
	}
	public boolean isShowing()
	{
		return loadingDialog.isShowing();
	}
	public void setMax( int val )
	{
		loadingDialog.setMax( val );
	}
	public void setProgress( int val )
	{
		loadingDialog.setProgress( val );
	}
	public void showProgress()
	{
		loadingDialog.showProgress();
	}
	public void setMessage( String message )
	{
		loadingDialog.setMessage( message );
	}
}
