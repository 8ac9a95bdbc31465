package de.jalmetix.utils;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * helper class to handle access to the currently visible activity
 * 
 */
public class VisibilityManager {
    /** reference to the current foreground activity. */
    private static WeakReference<AppCompatActivity> mForegroundActivity = new WeakReference<AppCompatActivity>(null);

    /** control variate to determine if an activity is about to get closed */
    private static int mFinishing;




    /**
     * deregister the given activity as current forground activity.
     * does nothing.
     */
    public static void unsetForegroundActivity(final AppCompatActivity activity) {
    }
    /**
     * pull up the current foreground activity
     * @return the foregroundActivity
     */
    public static AppCompatActivity getForegroundActivity() {
        // Null when no activity was set, or once the set activity has been garbage collected.
        return mForegroundActivity.get();
    }

    /**
     * getter for mFinishing
     * @return boolean
     */
    public static boolean getIsFinishing() {
        // This is a counter, not a flag: true while increases outnumber decreases, so every
        // increase needs one matching decrease.
        return mFinishing > 0;
    }

    /**
     * decrements the control variate
     */
    public static void decreaseIsFinishing() {
        mFinishing--;
    }

    /**
     * increments the control variate
     */
    public static void increaseIsFinishing() {
        mFinishing++;
    }

    /**
     * register the given activity as current foreground activity.
     *
     * @param activity
     */
    public static void setForegroundActivity(final AppCompatActivity activity) {
        // The weak reference lets the activity be collected after it is destroyed, even though it
        // is still registered here.
        mForegroundActivity = new WeakReference<AppCompatActivity>(activity);
    }
}
