/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: one line of a LineChart, its entries (kept in the list given, in x order as added),
 * its look, and the y axis it is scaled to.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {
    /** How the points are joined. */
    public enum Mode { LINEAR }

    private final List<Entry> mEntries;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.rgb(140, 234, 255);
    private boolean mDrawFilled;
    private float mLineWidth = 1f;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private boolean mDrawCircles = true;
    private boolean mDrawValues = true;
    private boolean mVisible = true;
    private Mode mMode = Mode.LINEAR;

    private float mXMin, mXMax, mYMin, mYMax;

    public LineDataSet(List<Entry> yVals, String label) {
        mEntries = yVals;
        mLabel = label;
        calcMinMax();
    }

    /** Recomputes the x and y bounds of the entries; with no entries all four are 0. */
    public void calcMinMax() {
        mXMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE; mYMax = -Float.MAX_VALUE;
        if (mEntries == null || mEntries.isEmpty()) {
            mXMin = mXMax = mYMin = mYMax = 0f;
            return;
        }
        for (Entry e : mEntries) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public void addEntry(Entry e) {
        if (e == null) return;
        boolean wasEmpty = mEntries.isEmpty();
        mEntries.add(e);
        if (wasEmpty) {
            mXMin = mXMax = e.getX();
            mYMin = mYMax = e.getY();
        } else {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public int getEntryCount() {
        return mEntries == null ? 0 : mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public String getLabel() { return mLabel; }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }
    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }

    /** null is allowed: the chart then scales the set to the left axis. */
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setColor(int color) { mColor = color; }
    public int getColor() { return mColor; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }

    /** Width in dp. */
    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(10f, width)); }
    public float getLineWidth() { return mLineWidth; }

    public void setFillColor(int color) { mFillColor = color; }
    public int getFillColor() { return mFillColor; }

    /** 0 (transparent) to 255 (opaque). */
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public int getFillAlpha() { return mFillAlpha; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setVisible(boolean visible) { mVisible = visible; }
    public boolean isVisible() { return mVisible; }

    public void setMode(Mode mode) { mMode = mode; }
    public Mode getMode() { return mMode; }
}
