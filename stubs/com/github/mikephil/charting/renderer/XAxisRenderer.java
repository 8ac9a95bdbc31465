/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: draws the x axis: its line, labels for the visible
 * range, grid lines and limit lines, placed with the chart's Transformer.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the axis line, grid lines and labels in one renderAxis call that takes a dp density,
 * whereas MPAndroidChart's XAxisRenderer extends AxisRenderer and splits this work into
 * renderAxisLine, renderGridLines and renderAxisLabels.
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    /** Axis line, grid lines and labels; density converts dp to pixels. */
    public void renderAxis(Canvas c, float density) {
        if (!mXAxis.isEnabled()) return;
        ViewPortHandler vp = mViewPortHandler;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? vp.contentBottom() : vp.contentTop();

        mLinePaint.setColor(0xFF808080);
        mLinePaint.setStrokeWidth(density);
        c.drawLine(vp.contentLeft(), axisY, vp.contentRight(), axisY, mLinePaint);

        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextSize(mXAxis.getTextSize() * density);
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float textY = bottom ? axisY + 4f * density - fm.ascent : axisY - 4f * density - fm.descent;

        // Labels spread evenly over the visible x range.
        double first = mTrans.getValuesByTouchPoint(vp.contentLeft(), 0f).x;
        double last = mTrans.getValuesByTouchPoint(vp.contentRight(), 0f).x;
        int count = Math.max(2, mXAxis.getLabelCount());
        mLinePaint.setColor(0x40808080);
        for (int i = 0; i < count; i++) {
            // Labels sit at even pixel steps and show whatever values fall there, not at the
            // rounded interval values that the library computes for its axis entries.
            float value = (float) (first + (last - first) * i / (count - 1));
            float x = vp.contentLeft() + vp.contentWidth() * i / (count - 1);
            if (mXAxis.isDrawGridLinesEnabled())
                c.drawLine(x, vp.contentTop(), x, vp.contentBottom(), mLinePaint);
            c.drawText(mXAxis.getValueFormatter().getFormattedValue(value), x, textY, mLabelPaint);
        }
    }

    /** Vertical lines at the x axis' limit lines, inside the content area. */
    public void renderLimitLines(Canvas c, float density) {
        ViewPortHandler vp = mViewPortHandler;
        float[] pts = new float[2];
        for (LimitLine l : mXAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            pts[0] = l.getLimit();
            pts[1] = 0f;
            mTrans.pointValuesToPixel(pts);
            if (pts[0] < vp.contentLeft() || pts[0] > vp.contentRight()) continue;
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(l.getLineWidth() * density);
            c.drawLine(pts[0], vp.contentTop(), pts[0], vp.contentBottom(), mLinePaint);
        }
    }
}
