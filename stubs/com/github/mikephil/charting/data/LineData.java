/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: the line sets a LineChart shows, with their x and per-axis y bounds.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its sets in its own list and recomputes the combined x bounds and the per-axis y bounds on
 * each add or remove; unlike MPAndroidChart's LineData, it extends no ChartData base class.
 */
public class LineData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();
    private boolean mHighlightEnabled = true;

    private float mXMin, mXMax;
    private float mLeftMin, mLeftMax, mRightMin, mRightMax;
    private boolean mHasLeft, mHasRight;

    public LineData() {
        notifyDataChanged();
    }

    public void addDataSet(LineDataSet d) {
        if (d == null) return;
        mDataSets.add(d);
        notifyDataChanged();
    }

    public boolean removeDataSet(LineDataSet d) {
        boolean removed = d != null && mDataSets.remove(d);
        if (removed) notifyDataChanged();
        return removed;
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    /** Recomputes every set's bounds and the bounds of the whole data. */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE;
        mLeftMin = Float.MAX_VALUE; mLeftMax = -Float.MAX_VALUE;
        mRightMin = Float.MAX_VALUE; mRightMax = -Float.MAX_VALUE;
        mHasLeft = mHasRight = false;
        boolean any = false;
        for (LineDataSet set : mDataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            any = true;
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            if (set.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                mHasRight = true;
                mRightMin = Math.min(mRightMin, set.getYMin());
                mRightMax = Math.max(mRightMax, set.getYMax());
            } else {
                mHasLeft = true;
                mLeftMin = Math.min(mLeftMin, set.getYMin());
                mLeftMax = Math.max(mLeftMax, set.getYMax());
            }
        }
        // With no non-empty set the x bounds become 0 here, whereas the library's ChartData leaves
        // them at the ±Float.MAX_VALUE start values.
        if (!any) mXMin = mXMax = 0f;
        // An axis with no set of its own takes the other axis' bounds, so both always scale.
        if (!mHasLeft) { mLeftMin = mHasRight ? mRightMin : 0f; mLeftMax = mHasRight ? mRightMax : 0f; }
        if (!mHasRight) { mRightMin = mLeftMin; mRightMax = mLeftMax; }
    }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightMin : mLeftMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightMax : mLeftMax;
    }
}
