package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * The points of one line, its colour and its label. The fill, value and circle switches are
 * accepted but not drawn: LineChart draws a plain line and the label as its legend.
 */
public class LineDataSet
{
	private final ArrayList<Entry> yVals;
	private final String label;
	private int color = Color.BLACK;

	public LineDataSet( ArrayList<Entry> yVals, String label )
	{
		this.yVals = yVals;
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	public void setColor( int color )
	{
		this.color = color;
	}

	public int getColor()
	{
		return color;
	}

	public void setDrawFilled( boolean filled )
	{
	}

	public void setDrawValues( boolean enabled )
	{
	}

	public void setDrawCircles( boolean enabled )
	{
	}

	public int getEntryCount()
	{
		return yVals.size();
	}

	public Entry getEntryForIndex( int index )
	{
		return yVals.get( index );
	}
}
