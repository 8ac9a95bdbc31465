package de.jalmetix.utils;

import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * StopWatch is a class for ms consistent StopWatches.
 *   It is persistent when storing its state via PrefStorable interface.
 *     Calculation of the time difference will be wrong, if you turn off the phone in between!
 * @see #reconstruct(SharedPreferences, String)
 * @see #store(SharedPreferences.Editor, String)
 */
public class StopWatch implements PrefStorable {
    /**
     * Both time stamps come from SystemClock.elapsedRealtime(), which counts from boot.
     */
    private long mLastStartAt;
    private long mElapsedTime;
    private boolean mRunning;

    /**
     * create the StopWatch
     */
    public StopWatch() {
        mElapsedTime = 0;
        mRunning = false;
    }

    /**
     * create the StopWatch
     * @param startAtTime the initial timer value
     */
    public StopWatch(long startAtTime) {
        mRunning = false;
        mElapsedTime = startAtTime;
    }

    /**
     * create the StopWatch
     * @param startAtTime the initial timer value
     * @param startRunning run the timer at start = true
     */
    public StopWatch(long startAtTime, boolean startRunning) {
        mRunning = false;
        mElapsedTime = startAtTime;
        if (startRunning) start();
    }

    /**
     * create the StopWatch
     * @param startRunning run the timer at start = true
     */
    public StopWatch(boolean startRunning) {
        mElapsedTime = 0;
        mRunning = false;
        if (startRunning) start();
    }

    /**
     * Return the elapsed time in milliseconds
     * @return the elapsed time in milliseconds
     */
    public long elapsedMilliSeconds() {
        // For example, 1500 ms stored plus a run started 2000 ms ago gives 3500 ms.
        long elapsedTime = mElapsedTime;
        if (mRunning) {
            elapsedTime += (SystemClock.elapsedRealtime() - mLastStartAt);
        }
        return elapsedTime;
    }

    /**
     * Return the elapsed time in seconds
     * @return the elapsed time in seconds
     */
    public double elapsedTimeInSeconds() {
        // For example, 3500 ms gives 3.5 seconds.
        return ((double) elapsedMilliSeconds()) / 1000.0;
    }

    /**
     * Is the StopWatch's state new and needs to be stored
     * @return true or false
     */
    @Override
    public boolean isDirty() {
        // counter is a simple member, so it does not know.
        return true;
    }

    /**
     * Has the StopWatch been started?
     * @return true of false
     */
    public boolean isRunning() {
        return mRunning;
    }

    /**
     * restore the time stamps and intermediate state.
     * Calculation of the time difference will be wrong, if you turn off the phone in between!
     * @param sharedPref
     *               the SharedPreferences to restore values from
     * @param prefix the preferences key every associated value is be stored under
     */
    @Override
    public void reconstruct(SharedPreferences sharedPref, String prefix) {
        // When no value is stored, the start time defaults to now.
        mLastStartAt = sharedPref.getLong(prefix + "_TIMER_LAST_START_AT", SystemClock.elapsedRealtime());
        mElapsedTime = sharedPref.getLong(prefix + "_TIMER_ELAPSED_TIME", 0);
        mRunning = sharedPref.getBoolean(prefix + "_TIMER_RUNNING", false);
        // elapsedRealtime restarts at boot, so a stored start later than now means a reboot
        // happened. The time since the reboot is then measured from now.
        if (SystemClock.elapsedRealtime() < mLastStartAt) { // phone has been turned off?
            mLastStartAt = SystemClock.elapsedRealtime(); // guess that the phone was just turned off?
        }
    }

    /**
     * Reset and stop the timer.
     */
    public void reset() {
        // mLastStartAt is left unchanged, because start() sets it again before it is read.
        mElapsedTime = 0;
        mRunning = false;
    }

    /**
     * Restart the timer.
     */
    public void restart() {
        reset();
        start();
    }

    /**
     * Start the timer.
     */
    public void start() {
        // Calling start on a running watch keeps the original start time.
        if (!mRunning) {
            mLastStartAt = SystemClock.elapsedRealtime();
            mRunning = true;
        }
    }

    /**
     * Stop the timer.
     */
    public void stop() {
        // Adds the running interval to the total, so repeated start and stop calls add up.
        if (mRunning) {
            mElapsedTime += (SystemClock.elapsedRealtime() - mLastStartAt);
            mRunning = false;
        }
    }

    /**
     * store the intermediate state.
     * Calculation of the time difference will be wrong, if you turn off the phone in between!
     * @param editor the SharedPreferences.Editor to store the values into
     * @param prefix the preferences key every associated value is be stored under
     */
    @Override
    public void store(SharedPreferences.Editor editor, String prefix) {
        // isDirty is always true, so every call writes all three values and commits them
        // synchronously.
        if (this.isDirty()) {
            editor.putLong(prefix + "_TIMER_LAST_START_AT", this.mLastStartAt);
            editor.putLong(prefix + "_TIMER_ELAPSED_TIME", this.mElapsedTime);
            editor.putBoolean(prefix + "_TIMER_RUNNING", this.mRunning);
            editor.commit();
        }
    }

}
