package com.github.mikephil.charting.data;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * What a LineChart shows: one data set. The x labels are accepted but not drawn.
 */
public class LineData
{
	private final LineDataSet set;

	public LineData( ArrayList<String> xVals, LineDataSet set )
	{
		this.set = set;
	}

	/** Index 0 is the only set; any other index gives null. */
	public LineDataSet getDataSetByIndex( int index )
	{
		return index == 0 ? set : null;
	}
}
