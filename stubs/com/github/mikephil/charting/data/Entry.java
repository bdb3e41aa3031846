package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * One point of a line: the value and the position of its x label (the library's v2 meaning).
 */
public class Entry
{
	private final float val;
	private final int xIndex;

	public Entry( float val, int xIndex )
	{
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal()
	{
		return val;
	}

	public int getXIndex()
	{
		return xIndex;
	}
}
