package de.jalmetix.tracker;

import android.content.DialogInterface;

/* Lambda "onClick" for RMTrackDetailsV2 */
public final class EditDialogClickListener0 implements DialogInterface.OnClickListener {
    public final de.jalmetix.tracker.RMTrackDetailsV2 target;
    public EditDialogClickListener0(de.jalmetix.tracker.RMTrackDetailsV2 target) { super(); this.target = target; }
    /**
     * Hands the dialog and the clicked button index unchanged to the track details screen's first
     * edit handler.
     */
    public final void onClick(android.content.DialogInterface p0, int p1) { target.onEditDialogClick0(p0, p1); }
}
