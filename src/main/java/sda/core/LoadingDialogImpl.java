/*
 * Implements ProgressDialog with an AlertDialog whose content is an inflated layout holding a
 * progress bar and a text view. The constructor keeps references to both views, so setMessage,
 * setMax and setProgress update them directly, even before the dialog is shown. Showing,
 * dismissing and the showing state go to the dialog itself.
 */
package sda.core;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvelix.sda.R;

public class LoadingDialogImpl implements ProgressDialog
{
	private Dialog dialog;
	private ProgressBar pb_dialog_loading_progress;
	private TextView tv_dialog_loading_progress;

    public LoadingDialogImpl( Context context )
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflated with a null parent because the AlertDialog supplies the container once setView
		// is applied.
		View view = inflater.inflate( R.layout.dialog_loading_progress, null );

		AlertDialog.Builder builder = new AlertDialog.Builder( context );
		builder.setView( view );


		dialog = builder.create();

		// Looked up in the inflated view instead of the dialog, so the references are valid right
		// after construction, before show().
		pb_dialog_loading_progress = (ProgressBar)view.findViewById( R.id.pb_dialog_loading_progress );
		tv_dialog_loading_progress = (TextView)view.findViewById( R.id.tv_dialog_loading_progress );
	}

	@Override
	public void dismiss()
	{
		dialog.dismiss();
	}

	@Override
	public boolean isShowing()
	{
		return dialog.isShowing();
	}

	@Override
	public void setMax( int val )
	{
		pb_dialog_loading_progress.setMax( val );
	}

	@Override
	public void setMessage( String message )
	{
		tv_dialog_loading_progress.setText( message );
	}

	@Override
	public void setProgress( int progress )
	{
		pb_dialog_loading_progress.setProgress( progress );
	}

	@Override
	public void show()
	{
		dialog.show();
	}

	/**
	 * No-op: this implementation has no mode to switch, and how the bar looks comes from the
	 * inflated layout.
	 */
	@Override
	public void showProgress()
	{
	}
}
