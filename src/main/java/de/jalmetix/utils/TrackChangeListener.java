package de.jalmetix.utils;

/**
 * Receives the values entered in the track edit dialogs of TrackUtils (name, type, comment).
 */
public interface TrackChangeListener {
    void onNameChanged(String name);

    /** @param type index of the selected entry of the track type list */
    void onTypeChanged(int type);

    void onCommentChanged(String comment);
}
