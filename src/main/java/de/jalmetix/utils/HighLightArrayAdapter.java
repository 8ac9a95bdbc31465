/*
 * Drop-down adapter that paints the background of one chosen row with a highlight color and clears
 * every other row.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.jalmetix.package_placeholder.R;

public class HighLightArrayAdapter<C> extends ArrayAdapter<CharSequence> {

  public HighLightArrayAdapter(Context context, int textViewResourceId) {
    super(context, textViewResourceId);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View v = super.getDropDownView(position, convertView, parent);

    // The explicit reset to color 0 (transparent) matters because recycled rows may still carry
    // the highlight from an earlier position.
    if (position == mSelectedIndex)
      v.setBackgroundColor(ScarpedApp.getContext().getResources().getColor(R.color.highlighted_text));
    else
      v.setBackgroundColor(0);
    return v;
  }

  /**
   * A value of -1 matches no position, so nothing is highlighted until setSelection is called.
   */
  private int mSelectedIndex = -1;

  public void setSelection(int pos) {
    mSelectedIndex = pos;
    // This rebinds the visible rows so the new highlight shows at once.
    notifyDataSetChanged();
  }

}
