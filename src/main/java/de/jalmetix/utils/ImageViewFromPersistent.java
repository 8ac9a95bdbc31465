/*
 * Image view that reads a file name from its XML attributes and exposes it through getFileName;
 * loading the file is left to callers.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import de.jalmetix.package_placeholder.R;

public class ImageViewFromPersistent extends AppCompatImageView {
  
  /**
   * The default is an empty string, so getFileName never returns null.
   */
  private String filename = "";

  public ImageViewFromPersistent(Context context) {
    // This constructor reads no attributes, so filename stays empty.
    super(context);
  }

  public ImageViewFromPersistent(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageViewFromPersistent(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageViewFromPersistent, defStyleAttr, 0);
    try {
      String value = a.getString(R.styleable.ImageViewFromPersistent_filename);
      // An absent attribute returns null, so the empty default is kept.
      if (value != null) filename = value;
    }
    finally {
      // The TypedArray is recycled even if reading the attribute throws.
      a.recycle();
    }
  }
  
  public String getFileName() {
    return filename;
  }
}
