/*
 * Extends the line chart to shade the region between the first two limit lines on the x axis. The
 * shading is drawn before the chart itself, so the lines and data appear on top of it. Its paint
 * is created in init and can be recoloured with setSelectionColor.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;

import de.jalmetix.package_placeholder.R;

import java.util.List;

public class RMSelectableLineChart extends LineChart
{
    protected Paint mXAxisSelectionPaint;
    
    public RMSelectableLineChart(Context context)
    {
        super(context);
    }
    
    public RMSelectableLineChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public RMSelectableLineChart(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void init()
    {
        super.init();
        
        // The paint is created here rather than in a constructor because init runs from the base
        // chart's construction, so all three constructors get it.
        mXAxisSelectionPaint = new Paint();
        mXAxisSelectionPaint.setStyle(Paint.Style.FILL);
        mXAxisSelectionPaint.setColor(getContext().getResources().getColor(R.color.chartSelectedRegionBackground));
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        List<LimitLine> limitLines = mXAxis.getLimitLines();
        // With fewer than two limit lines, nothing is shaded; any lines after the second are
        // ignored.
        if (limitLines != null && limitLines.size() >= 2)
        {
            LimitLine firstLine = limitLines.get(0);
            LimitLine secondLine = limitLines.get(1);
            
            float[] points = { firstLine.getLimit(), 0f, secondLine.getLimit(), 0f };
            // Only the x values matter, so both y values are 0; the transformer turns chart values
            // into pixels in place.
            mXAxisRenderer.getTransformer().pointValuesToPixel(points);
            
            // Min and max keep the order of the lines from mattering: limits at 10 and 4 give a
            // rectangle from the pixel for 4 to the pixel for 10, spanning the full content
            // height.
            float rectLeftX = Math.min(points[0], points[2]);
            float rectRightX = Math.max(points[0], points[2]);
            
            canvas.drawRect(rectLeftX, mViewPortHandler.contentTop(), rectRightX, mViewPortHandler.contentBottom(), mXAxisSelectionPaint);
            
            // The base chart draws after the rectangle, so the data and axes sit on top of the
            // shading.
            super.onDraw(canvas);
        }
        else
            super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


    public void setSelectionColor(int color)
    {
        // This relies on init having created the paint.
        mXAxisSelectionPaint.setColor(color);
    }
}
