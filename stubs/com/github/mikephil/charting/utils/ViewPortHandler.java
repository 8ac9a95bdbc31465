/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: the chart's content area (the view minus the
 * room for axis labels) and its horizontal zoom: a scale (1 = everything visible) and a
 * translation in pixels (0 at the left end, negative when panned to the right).
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private static final float MAX_SCALE_X = 50f;

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth, mChartHeight;
    private float mScaleX = 1f;
    private float mTransX = 0f;

    /** The view's size; the offsets for labels are taken off it in restrainViewPort. */
    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(0f, 0f, width, height);
        limitTransX();
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop,
                Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
        limitTransX();
    }

    public float contentTop() { return mContentRect.top; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentWidth() { return mContentRect.width(); }
    public float contentHeight() { return mContentRect.height(); }
    public RectF getContentRect() { return mContentRect; }

    public float getScaleX() { return mScaleX; }
    public float getTransX() { return mTransX; }

    public boolean isFullyZoomedOut() {
        return mScaleX <= 1f;
    }

    /**
     * Multiplies the horizontal scale by factor (kept between 1 and 50) so that the value under
     * the pixel focusX stays where it is. Returns the factor actually applied.
     */
    public float zoomX(float factor, float focusX) {
        float width = contentWidth();
        if (width <= 0f) return 1f;
        float newScale = Math.max(1f, Math.min(MAX_SCALE_X, mScaleX * factor));
        float fraction = (focusX - mContentRect.left - mTransX) / (width * mScaleX);
        float applied = newScale / mScaleX;
        mScaleX = newScale;
        mTransX = focusX - mContentRect.left - fraction * width * mScaleX;
        limitTransX();
        return applied;
    }

    /** Pans by dx pixels (positive moves the content right). Returns the distance actually moved. */
    public float translateX(float dx) {
        float before = mTransX;
        mTransX += dx;
        limitTransX();
        return mTransX - before;
    }

    public void fitScreen() {
        mScaleX = 1f;
        mTransX = 0f;
    }

    private void limitTransX() {
        float maxShift = contentWidth() * (mScaleX - 1f);
        mTransX = Math.max(-maxShift, Math.min(0f, mTransX));
    }
}
