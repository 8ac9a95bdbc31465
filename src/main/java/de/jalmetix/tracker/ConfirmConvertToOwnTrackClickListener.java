/*
 * Sends a confirmation dialog's button click to RMTrackDetailsV2.onConvertToOwnTrackOkClick on the
 * stored target. It passes along the dialog captured at construction, the dialog that was clicked
 * and the button index.
 */
package de.jalmetix.tracker;

import android.content.DialogInterface;

/* Lambda "onClick" for RMTrackDetailsV2 */
public final class ConfirmConvertToOwnTrackClickListener implements DialogInterface.OnClickListener {
    public final de.jalmetix.tracker.RMTrackDetailsV2 target;
    public final de.jalmetix.utils.AlertDialog.AlertDialog dialog;
    public ConfirmConvertToOwnTrackClickListener(de.jalmetix.tracker.RMTrackDetailsV2 target, de.jalmetix.utils.AlertDialog.AlertDialog dialog) { super(); this.target = target; this.dialog = dialog; }
    /**
     * Two dialogs reach the handler: the stored outer one first, then the one whose button was
     * clicked.
     */
    public final void onClick(android.content.DialogInterface confirmDialog, int which) { target.onConvertToOwnTrackOkClick(dialog, confirmDialog, which); }
}
