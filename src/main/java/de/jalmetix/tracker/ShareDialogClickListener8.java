package de.jalmetix.tracker;

import android.content.DialogInterface;

/* Lambda "onClick" for RMTrackDetailsV2 */
public final class ShareDialogClickListener8 implements DialogInterface.OnClickListener {
    public final de.jalmetix.tracker.RMTrackDetailsV2 target;
    public final de.jalmetix.utils.AlertDialog.AlertDialog dialog;
    public ShareDialogClickListener8(de.jalmetix.tracker.RMTrackDetailsV2 target, de.jalmetix.utils.AlertDialog.AlertDialog dialog) { super(); this.target = target; this.dialog = dialog; }
    /**
     * Unlike the other share listeners, this one reacts to a dialog button and receives both
     * dialogs plus the button index.
     */
    public final void onClick(android.content.DialogInterface p0, int p1) { target.onShareDialogClick8(dialog, p0, p1); }
}
