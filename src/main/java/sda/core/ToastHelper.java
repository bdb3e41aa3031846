/*
 * Shows a short, vertically centred toast built from a custom layout holding the message text and
 * the launcher icon. Each showToast inflates a new view and builds a new Toast. The context must
 * be an Activity, because inflation casts it to look up the root view.
 */
package sda.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvelix.sda.R;

public class ToastHelper
{
	private Context context;

	public ToastHelper( Context context )
	{
		this.context = context;
	}

	public void showToast( String message )
	{
		prepare( message ).show();
	}

	private Toast prepare( String message )
	{
		LayoutInflater inflater = LayoutInflater.from( context );
		View layout = inflater.inflate(
				R.layout.custom_toast_layout,
				(ViewGroup) ( (Activity) context ).findViewById( R.id.toast_layout_root ) );

		prepareToastComponents( layout, message );

		return prepareToast( layout );
	}
	private void prepareToastComponents( View layout, String message )
	{
		prepareTextView( layout, message );
		prepareImage( layout );
	}
	private void prepareTextView( View layout, String message )
	{
		TextView text = (TextView)layout.findViewById( R.id.toastmsg );
		text.setText( message );
	}
	private void prepareImage( View layout )
	{
		// The icon view is found by the support design library's image id, so the layout must use
		// that id.
		ImageView image = (ImageView)layout.findViewById( android.support.design.R.id.image );
		image.setImageResource( R.drawable.ic_sda_launcher );
	}
	private Toast prepareToast( View layout )
	{
		Toast toast = new Toast( context );

		// Centred vertically with zero offsets; the horizontal position is left to the default.
		toast.setGravity( Gravity.CENTER_VERTICAL, 0, 0 );
		toast.setDuration( Toast.LENGTH_SHORT );
		toast.setView( layout );

		return toast;
	}
}
