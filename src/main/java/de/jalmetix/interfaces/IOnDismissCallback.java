package de.jalmetix.interfaces;

/**
 * Told when a dialog (for example LoginDialogFragment) is dismissed.
 */
public interface IOnDismissCallback {
    /**
     * @param requester  the dialog that was dismissed
     * @param resultCode true when it was dismissed explicitly, false when it went away otherwise
     */
    void onDismiss(Object requester, boolean resultCode);
}
