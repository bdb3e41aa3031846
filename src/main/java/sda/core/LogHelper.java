/*
 * Wraps android.util.Log with one fixed tag and a static on/off switch shared by all callers. When
 * logging is off, each call returns 0 in place of Log's return value.
 */
package sda.core;

import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

public final class LogHelper
{
	private static boolean LOG_ENABLE = true;
	private static String TAG = "cwiczenia";
	private static int EMPTY_SIZE = 0;

	public static int d( String msg )
	{
		return ( LOG_ENABLE ? Log.d( TAG, msg ) : EMPTY_SIZE );
	}
	public static int i( String msg )
	{
		return ( LOG_ENABLE ? Log.i( TAG, msg ) : EMPTY_SIZE );
	}
	public static int w( String msg )
	{
		return ( LOG_ENABLE ? Log.w( TAG, msg ) : EMPTY_SIZE );
	}
	public static int e( String msg, Exception e )
	{
		int n = ( LOG_ENABLE ? Log.e( TAG, msg ) : EMPTY_SIZE );

		// Runs whether or not logging is enabled, so every error reaches the crash report even
		// with logging off.
		FirebaseCrash.report( e );

		return n;
	}

	public static void enable()
	{
		LOG_ENABLE = true;
	}
	public static void disable()
	{
		LOG_ENABLE = false;
	}
}
