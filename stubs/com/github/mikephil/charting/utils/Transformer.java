/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: converts between chart values and pixels for one
 * y axis: x is spread over the content width (times the zoom, plus the pan), y over the
 * content height from the bottom.
 */
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f, mXRange = 1f, mYMin = 0f, mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** The value ranges shown (ranges must be positive). */
    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mXRange = xRange > 0f ? xRange : 1f;
        mYMin = yMin;
        mYRange = yRange > 0f ? yRange : 1f;
    }

    public float xValueToPixel(float x) {
        ViewPortHandler vp = mViewPortHandler;
        return vp.contentLeft() + (x - mXMin) / mXRange * vp.contentWidth() * vp.getScaleX() + vp.getTransX();
    }

    public float yValueToPixel(float y) {
        ViewPortHandler vp = mViewPortHandler;
        return vp.contentBottom() - (y - mYMin) / mYRange * vp.contentHeight();
    }

    /** Converts value pairs {x0, y0, x1, y1, ...} to pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xValueToPixel(pts[i]);
            pts[i + 1] = yValueToPixel(pts[i + 1]);
        }
    }

    /** The chart values at a pixel, e.g. under a finger. */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        ViewPortHandler vp = mViewPortHandler;
        float width = vp.contentWidth() * vp.getScaleX();
        float height = vp.contentHeight();
        double xVal = width > 0f ? mXMin + (x - vp.contentLeft() - vp.getTransX()) / width * mXRange : mXMin;
        double yVal = height > 0f ? mYMin + (vp.contentBottom() - y) / height * mYRange : mYMin;
        return new MPPointD(xVal, yVal);
    }
}
