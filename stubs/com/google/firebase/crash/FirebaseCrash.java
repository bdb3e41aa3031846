package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for Firebase crash reporting, which no registry here serves: a report goes to the
 * device log only. It must not call sda.core.LogHelper.e, which calls this.
 */
public class FirebaseCrash
{
	public static void report( Throwable e )
	{
		Log.w( "FirebaseCrash", "report", e );
	}
}
