/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: what the x and y axes share: labels (through a
 * ValueFormatter), grid lines, limit lines and the value range, which the chart computes from
 * its data unless a bound was set by hand.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() { };

    protected ValueFormatter mValueFormatter;
    protected boolean mDrawGridLines = true;
    protected final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mCustomAxisMin, mCustomAxisMax;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    /** Number of labels drawn along the axis. */
    protected int mLabelCount = 6;

    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : DEFAULT_FORMATTER;
    }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void addLimitLine(LimitLine l) { if (l != null) mLimitLines.add(l); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }

    public int getLabelCount() { return mLabelCount; }

    /** Takes the data's bounds for every bound not set by hand. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        if (!mCustomAxisMax) mAxisMaximum = dataMax;
    }

    /** The span used for scaling: never 0, so an empty or flat data set still maps to pixels. */
    public float getAxisRange() {
        float range = mAxisMaximum - mAxisMinimum;
        return range > 0f ? range : 1f;
    }
}
