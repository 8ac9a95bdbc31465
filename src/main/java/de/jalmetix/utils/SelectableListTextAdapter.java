/*
 * Shows strings as list rows and highlights the one row whose position equals the stored
 * selection, using the selected-row color with its complementary text color. Every other row is
 * reset to no background and the standard text color, because reused rows may still carry the
 * highlight.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;

/**
 * A special adapter for an ArrayList that highlights a specified row
 */
public class SelectableListTextAdapter extends ArrayAdapter<String> {
  /**
   * Position 0 is highlighted until setSelection is called; an index outside the list highlights
   * no row.
   */
  private int mSelectedItem = 0; // Item to be highlighted

  public SelectableListTextAdapter(Context context, int textViewResourceId) {
    super(context, textViewResourceId);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);

    if (position == mSelectedItem) {
      // The cast requires each row view to be a TextView itself.
      view.setBackgroundColor(getContext().getResources().getColor(R.color.rm_list_selected_row));
      ((TextView)view).setTextColor(ColorUtils.getComplimentaryColor(getContext().getResources().getColor(R.color.rm_list_selected_row)));
    }
    else {
      // enforce default behavior!
      view.setBackgroundResource(0);
      ((TextView)view).setTextColor(getContext().getResources().getColor(R.color.standard_text));
    }
    return view;
  }

  /**
   * The list is not refreshed here; the highlight moves when rows are drawn again.
   */
  public void setSelection(int inIndex) {
    mSelectedItem = inIndex;
  }

}
