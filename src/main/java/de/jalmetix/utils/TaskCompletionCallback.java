package de.jalmetix.utils;

import android.os.AsyncTask;

/**
 * Told when a background task (for example ScarpedApp.ActivateRegionTask) has finished; the task
 * itself is passed so the receiver can read its result. Code uses it as TaskCompletionDelegate.
 */
public interface TaskCompletionCallback {
    void onTaskCompleted(AsyncTask<?, ?, ?> task);
}
