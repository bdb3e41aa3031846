/*
 * Reads the default display's metrics through the WindowManager system service. getWidth queries
 * them again on each call and returns the width in pixels.
 */
package sda.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenHelper
{
	public static int getWidth( Context context )
	{
		return getMetrics( context ).widthPixels;
	}

	private static DisplayMetrics getMetrics( Context context )
	{
		WindowManager wm = (WindowManager)context.getSystemService( Context.WINDOW_SERVICE );
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics( metrics );
		return metrics;
	}
}
