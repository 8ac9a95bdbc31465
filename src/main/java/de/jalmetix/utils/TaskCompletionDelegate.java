package de.jalmetix.utils;

import android.os.AsyncTask;

/**
 * Told when a background task (for example ScarpedApp.ActivateRegionTask) has finished; the task
 * itself is passed so the receiver can read its result.
 */
public interface TaskCompletionDelegate {
    void onTaskCompleted(AsyncTask<?, ?, ?> task);
}
