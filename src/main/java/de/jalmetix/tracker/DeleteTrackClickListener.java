package de.jalmetix.tracker;

import android.content.DialogInterface;

/* Lambda "onClick" for RMTrackDetailsV2 */
public final class DeleteTrackClickListener implements DialogInterface.OnClickListener {
    public final de.jalmetix.tracker.RMTrackDetailsV2 target;
    public DeleteTrackClickListener(de.jalmetix.tracker.RMTrackDetailsV2 target) { super(); this.target = target; }
    /**
     * Hands the dialog and the clicked button index unchanged to the track details screen's Delete
     * edit handler.
     */
    public final void onClick(android.content.DialogInterface dialog, int which) { target.onDeleteButtonClick(dialog, which); }
}
