package de.jalmetix.utils;

/**
 * An adapter whose rows can be moved and swiped away by an ItemTouchHelper.
 */
public interface RMItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
