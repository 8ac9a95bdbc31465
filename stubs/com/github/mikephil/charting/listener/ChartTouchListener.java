/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: the chart's touch handling. A one-finger drag pans
 * (when zoomed in), a pinch and a double tap zoom horizontally, and each gesture is reported to
 * the chart's OnChartGestureListener, if any.
 */
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Handles a chart's touches with horizontal pan and zoom only: drags and pinches change the
 * ViewPortHandler's x translation and scale and report dY 0 and scaleY 1, whereas MPAndroidChart's
 * BarLineChartTouchListener also pans and zooms y. The ChartGesture enum here also lacks the
 * library's X_ZOOM, Y_ZOOM and ROTATE.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /** The gestures a chart tells apart. */
    public enum ChartGesture { NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    protected final LineChart mChart;
    protected ChartGesture mLastGesture = ChartGesture.NONE;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private MotionEvent mCurrentEvent;
    private boolean mScaling, mDragging;
    private float mDownX, mLastX;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(chart.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mScaling = true;
                mLastGesture = ChartGesture.PINCH_ZOOM;
                disallowParentIntercept(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float applied = mChart.getViewPortHandler().zoomX(factor, detector.getFocusX());
                OnChartGestureListener l = mChart.getOnChartGestureListener();
                if (l != null) l.onChartScale(mCurrentEvent, applied, 1f);
                mChart.invalidate();
                return true;
            }
        });
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    public ChartGesture getLastGesture() {
        return mLastGesture;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mCurrentEvent = event;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        ViewPortHandler vp = mChart.getViewPortHandler();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastGesture = ChartGesture.NONE;
                mScaling = false;
                mDragging = false;
                mDownX = mLastX = event.getX();
                if (l != null) l.onChartGestureStart(event, mLastGesture);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mDragging = false;
                break;
            default:
                break;
        }

        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mScaling && event.getPointerCount() == 1) {
                    float x = event.getX();
                    if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                        mDragging = true;
                        mLastGesture = ChartGesture.DRAG;
                        mLastX = x;
                    }
                    if (mDragging) {
                        float dX = x - mLastX;
                        vp.translateX(dX);
                        if (!vp.isFullyZoomedOut()) disallowParentIntercept(true);
                        if (l != null) l.onChartTranslate(event, dX, 0f);
                        mChart.invalidate();
                    }
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The finger left on the screen continues a drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mDownX = mLastX = event.getX(remaining);
                if (event.getPointerCount() <= 2) mScaling = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                if (l != null) l.onChartGestureEnd(event, mLastGesture);
                mScaling = false;
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartSingleTapped(e);
        // Only performClick follows the callback here; the library's listener also highlights the
        // tapped value when highlighting is enabled.
        mChart.performClick();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartDoubleTapped(e);
        // This zooms x only, by 1.4; the library's double-tap zoom also scales y by 1.4 when y
        // scaling is enabled.
        float applied = mChart.getViewPortHandler().zoomX(1.4f, e.getX());
        if (l != null) l.onChartScale(e, applied, 1f);
        mChart.invalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartFling(e1, e2, velocityX, velocityY);
        return false;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = mChart.getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallow);
    }
}
