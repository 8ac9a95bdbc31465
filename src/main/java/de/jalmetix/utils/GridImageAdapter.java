/*
 * Shows one grid cell per image file path, plus one extra trailing cell that holds a plus icon.
 * getCount reports that extra cell, and getView decides by position whether to load a file image
 * or show the icon.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import de.jalmetix.package_placeholder.R;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
  ArrayList<String> imageFilepaths;
  Context context;

  public GridImageAdapter(Context _context, ArrayList<String> _imageFilepaths) {
    imageFilepaths = _imageFilepaths;
    context = _context;
  }

  @Override
  public int getCount() {
    // The extra cell is for the plus button. For example, 3 paths give 4 cells, and position 3 is
    // the plus cell.
    return imageFilepaths.size() + 1;
  }

  @Override
  public Object getItem(int index) {
    // Items and ids are not used; getView reads the path list directly by position.
    return null;
  }

  @Override
  public long getItemId(int index) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageView imageView; // to return

    // A recycled view is reused as is. Only a newly created view gets the wrap-content layout and
    // fit-center scaling.
    if (convertView == null) {
      imageView = new ImageView(context);
      imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                                                             AbsListView.LayoutParams.WRAP_CONTENT));
      imageView.setAdjustViewBounds(true);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
    else
      imageView = (ImageView) convertView;

    // Positions past the last path fall through to the plus icon. An empty list therefore shows
    // only the plus cell.
    if (position < imageFilepaths.size()) {
      // Load Images
      CommonUtils.getImageLoader().displayImage("file://" + imageFilepaths.get(position),
                                                imageView);
    }
    else {
      // Plus Button
      imageView.setImageResource(R.drawable.plus_256px);
    }

    return imageView;
  }
}
