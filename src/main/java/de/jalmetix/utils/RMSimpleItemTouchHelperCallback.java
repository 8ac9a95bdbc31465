package de.jalmetix.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets an ItemTouchHelper move the rows of a vertical list up and down and hands each move to the
 * adapter. Dragging starts through the adapter's own handle (RMOnStartDragListener), not by a long
 * press. Rows are not swiped away: the route adapter keeps every row (its onItemDismiss does
 * nothing), so a swiped row would be left blank.
 */
public class RMSimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final RMItemTouchHelperAdapter mAdapter;

    public RMSimpleItemTouchHelperCallback(RMItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different view types are not swapped.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mAdapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getBindingAdapterPosition());
    }
}
