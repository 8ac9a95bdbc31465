package de.jalmetix.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked to start dragging a row, e.g. when its drag handle is touched.
 */
public interface RMOnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
