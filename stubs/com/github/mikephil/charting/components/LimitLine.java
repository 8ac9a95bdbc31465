/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: a line across the chart at one axis value.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    private final float mLimit;
    private int mLineColor = Color.rgb(237, 91, 91);
    /** Width in dp. */
    private float mLineWidth = 2f;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() { return mLimit; }

    public void setLineColor(int color) { mLineColor = color; }
    public int getLineColor() { return mLineColor; }

    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(12f, width)); }
    public float getLineWidth() { return mLineWidth; }
}
