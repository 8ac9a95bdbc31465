/*
 * Routes a view click to RMTrackDetailsV2.onExportGpxButtonClick on the stored target, passing the
 * dialog given at construction and the clicked view.
 */
package de.jalmetix.tracker;

import android.view.View;

/* Lambda "onClick" for RMTrackDetailsV2 */
public final class ExportGpxClickListener implements View.OnClickListener {
    public final de.jalmetix.tracker.RMTrackDetailsV2 target;
    public final de.jalmetix.utils.AlertDialog.AlertDialog dialog;
    public ExportGpxClickListener(de.jalmetix.tracker.RMTrackDetailsV2 target, de.jalmetix.utils.AlertDialog.AlertDialog dialog) { super(); this.target = target; this.dialog = dialog; }
    /**
     * The handler gets the same dialog on every click, whatever view was pressed.
     */
    public final void onClick(android.view.View view) { target.onExportGpxButtonClick(dialog, view); }
}
