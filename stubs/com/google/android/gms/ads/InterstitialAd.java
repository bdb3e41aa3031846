package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad, which is not served here: no ad ever loads.
 */
public class InterstitialAd
{
	public InterstitialAd( Context context )
	{
	}

	public void loadAd()
	{
	}

	public boolean isLoaded()
	{
		return false;
	}

	public void show()
	{
	}
}
