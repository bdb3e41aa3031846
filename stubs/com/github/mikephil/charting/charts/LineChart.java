package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * Keeps its LineData and draws the set as a plain line in the set's colour, scaled to the view:
 * x from 0 to the largest x index, y from 0 to the largest value. Below the line, as the library's
 * legend, a square in the set's colour and the set's label. No description, axes, x labels or
 * animation.
 */
public class LineChart extends View
{
	private LineData data;
	private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
	private final Paint legend = new Paint( Paint.ANTI_ALIAS_FLAG );

	public LineChart( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		paint.setStyle( Paint.Style.STROKE );
		paint.setStrokeWidth( 2 * getResources().getDisplayMetrics().density );
		legend.setTextSize( 12 * getResources().getDisplayMetrics().scaledDensity );
	}

	public void setData( LineData data )
	{
		this.data = data;
		invalidate();
	}

	public LineData getData()
	{
		return data;
	}

	/** No description is drawn, so its colour is not kept. */
	public void setDescriptionColor( int color )
	{
	}

	/** Draws at once instead of animating. */
	public void animateY( int durationMillis )
	{
		invalidate();
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );
		LineDataSet set = data == null ? null : data.getDataSetByIndex( 0 );
		if( set == null )
			return;
		// the legend: a square in the set's colour, then its label, along the bottom
		float size = legend.getTextSize(), bottom = getHeight() - getPaddingBottom();
		legend.setColor( set.getColor() );
		canvas.drawRect( getPaddingLeft(), bottom - size, getPaddingLeft() + size, bottom, legend );
		legend.setColor( Color.BLACK );
		canvas.drawText( set.getLabel(), getPaddingLeft() + 1.5f * size, bottom - legend.descent(), legend );
		if( set.getEntryCount() < 2 )
			return;

		int maxX = 0;
		float maxY = 0;
		for( int i = 0; i < set.getEntryCount(); ++i )
		{
			Entry e = set.getEntryForIndex( i );
			maxX = Math.max( maxX, e.getXIndex() );
			maxY = Math.max( maxY, e.getVal() );
		}
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * size;

		Path line = new Path();
		for( int i = 0; i < set.getEntryCount(); ++i )
		{
			Entry e = set.getEntryForIndex( i );
			float x = left + ( maxX > 0 ? w * e.getXIndex() / maxX : 0 );
			float y = top + h - ( maxY > 0 ? h * e.getVal() / maxY : 0 );
			if( i == 0 )
				line.moveTo( x, y );
			else
				line.lineTo( x, y );
		}
		paint.setColor( set.getColor() );
		canvas.drawPath( line, paint );
	}
}
