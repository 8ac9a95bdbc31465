/*
 * Compound view that inflates a layout holding an image and a text view, then fills them from XML
 * attributes. The attributes are a layout, a drawable, an image file and a text. All attributes
 * are read first, then the layout is inflated, then the image and the text are applied.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;

public class ImageAndTextViewGroup extends LinearLayout {

  private static String TAG = "de.jalmetix.utils.ImageAndTextViewGroup";
  private String imagefile = "";
  private String text = "";
  private Drawable srcDrawable = null;
  private int layout_2 = 0;

  public ImageAndTextViewGroup(Context context) {
    this(context, null);
  }

  public ImageAndTextViewGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageAndTextViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The attributes are read once here. The TypedArray must be recycled afterwards, which the
    // finally block does even if reading throws.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageAndTextViewGroup, defStyleAttr, 0);
    try {
      // A value of 0 means no layout attribute was given; that case is caught by the fallback
      // below.
      layout_2 = a.getResourceId(R.styleable.ImageAndTextViewGroup_layout, 0);
      // "R.styleable.ImageAndTextViewGroup_layout"
      // refers to
      // "app:layout"
      text = a.getString(R.styleable.ImageAndTextViewGroup_text);
      srcDrawable = a.getDrawable(R.styleable.ImageAndTextViewGroup_src);
      imagefile = a.getString(R.styleable.ImageAndTextViewGroup_imagefile);
    }
    catch (Exception e) {
      Log.e(TAG, e.toString());
    }
    finally {
      a.recycle();
    }

    // If no layout attribute is given, the built-in default layout is used.
    if (layout_2 == 0)
      layout_2 = R.layout.rm_image_and_text_view_group;
    // Inflating with this view as root attaches the layout's children directly to this
    // LinearLayout.
    View v = RMLayoutInflater.from(context)
                             .inflate(layout_2, this);

    // A custom layout might lack an image view, so the drawable is only applied if the view is
    // found.
    ImageView iv = (ImageView) v.findViewById(R.id.ivImage);
    if ((srcDrawable != null) && (iv != null)) {
      iv.setImageDrawable(srcDrawable);
    }
    // getString returns null for an absent attribute, which replaces the empty default; that is
    // why a null check is needed. The file image is applied after the drawable, so it can replace
    // it.
    if ((imagefile != null) && (!imagefile.isEmpty()))
      Utils.loadImage(iv, imagefile);

    TextView tv = (TextView) v.findViewById(R.id.tvText);
    // The text is run through translation before it is shown.
    Utils.setTextWithNullCheck(tv, CommonUtils.translateString(text));
  }
}
