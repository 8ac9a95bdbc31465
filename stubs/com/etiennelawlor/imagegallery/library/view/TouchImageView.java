/*
 * Stand-in for etiennelawlor ImageGallery (com.etiennelawlor.imagegallery.library), which no
 * registry here serves: an ImageView that zooms (pinch, double tap) and pans (drag) its image.
 * The image is first fitted by the scale type from the layout or setScaleType, then scaled by
 * the zoom around a focus point given as a fraction of the image (0.5, 0.5 is its centre).
 */
package com.etiennelawlor.imagegallery.library.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    // Set from the constructor of ImageView (through setScaleType) before field initializers run,
    // so these carry no initializer and are checked for null where needed.
    private ScaleType mBaseScaleType;
    private Matrix mMatrix;
    private float mZoom;
    private float mFocusX, mFocusY;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private float mLastX, mLastY;

    public TouchImageView(Context context) {
        super(context);
        setUp(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp(context);
    }

    private void setUp(Context context) {
        mMatrix = new Matrix();
        mZoom = 1f;
        mFocusX = mFocusY = 0.5f;
        if (mBaseScaleType == null || mBaseScaleType == ScaleType.MATRIX) mBaseScaleType = ScaleType.FIT_CENTER;
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(mZoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomAround(mZoom > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        updateMatrix();
    }

    @Override
    public void setScaleType(ScaleType type) {
        if (type != ScaleType.MATRIX) mBaseScaleType = type;
        super.setScaleType(ScaleType.MATRIX);
        updateMatrix();
    }

    /** The scale type the image is fitted with before zooming. */
    @Override
    public ScaleType getScaleType() {
        return mBaseScaleType != null ? mBaseScaleType : super.getScaleType();
    }

    public float getCurrentZoom() {
        return mZoom;
    }

    /**
     * Zooms to scale (1 = fitted) with the image point (focusX, focusY), fractions of the image's
     * width and height, at the view's centre as far as the image allows; scaleType replaces the
     * fitting (MATRIX keeps the current one).
     */
    public void setZoom(float scale, float focusX, float focusY, ScaleType scaleType) {
        if (scaleType != null && scaleType != ScaleType.MATRIX) mBaseScaleType = scaleType;
        mZoom = Math.max(1f, Math.min(MAX_ZOOM, scale));
        mFocusX = focusX;
        mFocusY = focusY;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private float viewWidth() { return getWidth() - getPaddingLeft() - getPaddingRight(); }

    private float viewHeight() { return getHeight() - getPaddingTop() - getPaddingBottom(); }

    /** The scale that fits the drawable by the base scale type, before zooming. */
    private float fitScale(float dw, float dh, float vw, float vh) {
        float fit = Math.min(vw / dw, vh / dh);
        switch (mBaseScaleType == null ? ScaleType.FIT_CENTER : mBaseScaleType) {
            case CENTER: return 1f;
            case CENTER_CROP: return Math.max(vw / dw, vh / dh);
            case CENTER_INSIDE: return Math.min(1f, fit);
            default: return fit;
        }
    }

    private void updateMatrix() {
        if (mMatrix == null) return;
        Drawable d = getDrawable();
        float vw = viewWidth(), vh = viewHeight();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || vw <= 0 || vh <= 0) {
            mMatrix.reset();
            setImageMatrix(mMatrix);
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float scale = fitScale(dw, dh, vw, vh) * mZoom;
        mFocusX = clampFocus(mFocusX, dw * scale, vw);
        mFocusY = clampFocus(mFocusY, dh * scale, vh);
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(vw / 2f - mFocusX * dw * scale, vh / 2f - mFocusY * dh * scale);
        setImageMatrix(mMatrix);
    }

    /** Keeps the image covering the view where it is larger than it, centred where smaller. */
    private static float clampFocus(float focus, float scaledSize, float viewSize) {
        if (scaledSize <= viewSize) return 0.5f;
        float half = viewSize / (2f * scaledSize);
        return Math.max(half, Math.min(1f - half, focus));
    }

    /** Zooms to newZoom keeping the image point under the view pixel (px, py) in place. */
    private void zoomAround(float newZoom, float px, float py) {
        Drawable d = getDrawable();
        float vw = viewWidth(), vh = viewHeight();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || vw <= 0 || vh <= 0) return;
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float fit = fitScale(dw, dh, vw, vh);
        newZoom = Math.max(1f, Math.min(MAX_ZOOM, newZoom));
        float oldScale = fit * mZoom, newScale = fit * newZoom;
        float transX = vw / 2f - mFocusX * dw * oldScale, transY = vh / 2f - mFocusY * dh * oldScale;
        float imgX = (px - getPaddingLeft() - transX) / oldScale, imgY = (py - getPaddingTop() - transY) / oldScale;
        float newTransX = px - getPaddingLeft() - imgX * newScale, newTransY = py - getPaddingTop() - imgY * newScale;
        mZoom = newZoom;
        mFocusX = (vw / 2f - newTransX) / (dw * newScale);
        mFocusY = (vh / 2f - newTransY) / (dh * newScale);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        Drawable d = getDrawable();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(keep);
                mLastY = event.getY(keep);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && mZoom > 1f && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                    float scale = fitScale(d.getIntrinsicWidth(), d.getIntrinsicHeight(), viewWidth(), viewHeight()) * mZoom;
                    mFocusX -= (event.getX() - mLastX) / (d.getIntrinsicWidth() * scale);
                    mFocusY -= (event.getY() - mLastY) / (d.getIntrinsicHeight() * scale);
                    updateMatrix();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        // While zoomed in, a pager around the view must not take the drag as a page swipe.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(mZoom > 1f || event.getPointerCount() > 1);
        return true;
    }
}
