package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner, which is not served here: it never has an ad, so it
 * stays empty.
 */
public class AdView extends FrameLayout
{
	public AdView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	public void loadAd()
	{
	}
}
