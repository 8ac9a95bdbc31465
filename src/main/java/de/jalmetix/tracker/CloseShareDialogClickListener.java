/*
 * Keeps the share dialog and, on a view click, passes it with the clicked view to the static
 * RMTrackDetailsV2.onCloseShareDialogClick.
 */
package de.jalmetix.tracker;

import android.view.View;

/* Lambda "onClick" for RMTrackDetailsV2 */
public final class CloseShareDialogClickListener implements View.OnClickListener {
    public final de.jalmetix.utils.AlertDialog.AlertDialog dialog;
    public CloseShareDialogClickListener(de.jalmetix.utils.AlertDialog.AlertDialog dialog) { super(); this.dialog = dialog; }
    /**
     * The handler is static, so the dialog is the only state this listener holds.
     */
    public final void onClick(android.view.View view) { RMTrackDetailsV2.onCloseShareDialogClick(dialog, view); }
}
