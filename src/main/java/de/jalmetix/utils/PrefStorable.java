package de.jalmetix.utils;

import android.content.SharedPreferences;

/**
 * An object that keeps its state in the shared preferences, under keys starting with a prefix.
 */
public interface PrefStorable {
    /** Whether the state has changed since it was last stored or reconstructed. */
    boolean isDirty();

    void store(SharedPreferences.Editor editor, String prefix);

    void reconstruct(SharedPreferences sharedPref, String prefix);
}
