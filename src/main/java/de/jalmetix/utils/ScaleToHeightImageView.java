/*
 * Sizes an image view from its given height, making the measured width follow the drawable's
 * intrinsic aspect ratio. Only the size part of each spec is read and the mode is ignored.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleToHeightImageView extends ImageViewFromPersistent {

  public ScaleToHeightImageView(Context context) {
    super(context);
  }

  public ScaleToHeightImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScaleToHeightImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int my_width = MeasureSpec.getSize(widthMeasureSpec);
    int my_height = MeasureSpec.getSize(heightMeasureSpec);
    int new_width;

    if (getDrawable() != null && getDrawable().getIntrinsicHeight() > 0) {
      // Integer math multiplies before it divides: a 300 px height with a 400x200 drawable gives
      // 300 * 400 / 200 = 600.
      new_width = my_height * getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight();
    }
    else {
      // With no drawable, or an intrinsic height that is not positive, 4:3 is assumed: a 300 px
      // height gives 400.
      new_width = (int) (my_height * 4.0 / 3.0);
    }

    setMeasuredDimension(new_width, my_height);
  }

}
