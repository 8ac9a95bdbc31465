/*
 * ImageView that scales its drawable to cover the whole view and crops the overflow. Two
 * fractional offsets choose which part of the overflow stays visible. The covering matrix is
 * rebuilt on every size change, every new bitmap or resource, and every offset change.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * View to draw image to
 * 
 */
public class ImageViewExtended extends ImageView {

  public ImageViewExtended(Context context) {
    super(context);
    setup();
  }

  public ImageViewExtended(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup();
  }

  public ImageViewExtended(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setup();
  }

  /**
   * The offsets are fractions of the overflow along each axis: 0 keeps the left or top edge, 1
   * keeps the right or bottom edge, and 0.5 centers.
   */
  float mWidthPercent = 0, mHeightPercent = 0;

  private void setup() {
    // The matrix scale type is required, or the matrix set in onSizeChanged would be ignored.
    setScaleType(ImageView.ScaleType.MATRIX);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    Matrix matrix = getImageMatrix();

    // Padding is excluded, so the image covers only the content area.
    int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    Drawable drawable = getDrawable();
    int drawableWidth = 0;
    int drawableHeight = 0;
    if (drawable != null) {
      drawableWidth = getDrawable().getIntrinsicWidth();
      drawableHeight = getDrawable().getIntrinsicHeight();
    }

    // Scale so the drawable covers the whole view
    float dScale;
    // This compares aspect ratios by cross-multiplying. A relatively wider drawable is scaled to
    // the view height, and a taller one to the view width. Example: a 200x100 drawable in a
    // 100x100 view gives 20000 > 10000, so dScale = 1.
    if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
      dScale = (float) viewHeight / drawableHeight;
    }
    else {
      dScale = (float) viewWidth / drawableWidth;
    }

    // Visible part of the drawable, shifted by the crop offsets
    float visibleWidth = viewWidth / dScale;
    // These sizes are in drawable pixels. In the example the visible part is 100x100, leaving 100
    // pixels of width to crop.
    float visibleHeight = viewHeight / dScale;
    // With mWidthPercent = 0.5, the width offset is 0.5 * (200 - 100) = 50, so the middle of the
    // drawable is shown.
    float dWidthOffset = mWidthPercent * (drawableWidth - visibleWidth);
    float dHeightOffset = mHeightPercent * (drawableHeight - visibleHeight);

    RectF mDrawableRect = new RectF(dWidthOffset, dHeightOffset,
        visibleWidth + dWidthOffset, visibleHeight + dHeightOffset);
    RectF mViewRect = new RectF(0, 0, viewWidth, viewHeight);

    // FILL does not distort the image here, because the source rectangle already has the view's
    // aspect ratio.
    matrix.setRectToRect(mDrawableRect, mViewRect, Matrix.ScaleToFit.FILL);

    setImageMatrix(matrix);

  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    // The framework calls onSizeChanged only when the size changes, so it is called here by hand
    // to refit a newly set image.
    onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
  }

  /**
   * Sets the crop offsets
   * 
   * @param widthOffsetPercent
   * @param heightOffsetPercent
   */
  public void setOffset(float widthOffsetPercent, float heightOffsetPercent) {
    mWidthPercent = widthOffsetPercent;
    mHeightPercent = heightOffsetPercent;
    // The matrix is recomputed for the new offsets, and invalidate redraws with it.
    onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    invalidate();
  }

}
