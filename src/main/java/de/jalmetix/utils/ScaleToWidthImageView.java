/*
 * Sizes an image view from its given width, capped by a stored maximum, and derives the height
 * from the drawable's aspect ratio; FIT_XY then stretches the image to fill exactly that box. Each
 * image setter requests a new layout, so the height is measured again for the new drawable's
 * proportions.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

public class ScaleToWidthImageView extends ImageViewFromPersistent {

  /**
   * Read by onMeasure through getMaxWidth; until set there is no cap.
   */
  private int maxWidth = Integer.MAX_VALUE;

  public ScaleToWidthImageView(Context context) {
    super(context);
    setScaleType(ScaleType.FIT_XY);
  }

  public ScaleToWidthImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.FIT_XY);

  }

  public ScaleToWidthImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setScaleType(ScaleType.FIT_XY);
  }

  /**
   * Returns the maximum allowed width for this view.
   * 
   * @return The maximum width for this view
   */
  @Override
  public int getMaxWidth() {
    return maxWidth;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int specWidth = MeasureSpec.getSize(widthMeasureSpec);
    // The spec mode is ignored; only the spec size and the cap decide the width.
    int my_width = Math.min(getMaxWidth(), specWidth);
    int new_height;

    if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
      // A 600 px width with a 400x300 drawable gives 600 * 300 / 400 = 450.
      new_height = my_width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
    }
    else {
      // With no drawable or no positive intrinsic width, 4:3 is assumed: a 400 px width gives 300.
      new_height = (int) (my_width * 3.0 / 4.0);
    }

    setMeasuredDimension(my_width, new_height);
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);

    // The measured height depends on the drawable, so without a new layout the view would keep the
    // size of the previous image.
    requestLayout();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);

    requestLayout();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);

    requestLayout();
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);

    requestLayout();
  }

  /**
   * Sets the maximum allowed width for this view.
   * 
   * @param maxWidth - The maximum allowed width for this view.
   */
  @Override
  public void setMaxWidth(int maxWidth) {
    // This does not request a layout, so the new cap first applies at the next measure pass.
    this.maxWidth = maxWidth;
  }
}
