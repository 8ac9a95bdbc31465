package de.jalmetix.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Default handler for uncaught exceptions, installed by UncaughtExceptionHandlerContentProvider.
 * It logs the throwable together with the last error message reported through setLastMessage,
 * adds that message to the crash log when Crashlytics is running, and then hands the throwable on
 * to the handler that was installed before it, which ends the process as usual.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = ExceptionHandler.class.getName();

    /**
     * The last error message of the engine (e.g. the splash screen's), or null.
     */
    private static volatile String lastMessage = null;

    /**
     * The handler that was the default before this one; may be null.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;

    public ExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    /**
     * Remembers the message, so a crash that follows it is reported together with it.
     */
    public static void setLastMessage(String message) {
        lastMessage = message;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String message = lastMessage;
        try {
            Log.e(TAG, "Uncaught exception in thread '" + (thread != null ? thread.getName() : "?") + "'"
                    + (message != null ? " (last message: " + message + ")" : ""), throwable);
            recordLastMessage(message);
        } catch (Throwable t) {
            // Reporting must never keep the throwable from reaching the previous handler.
        }

        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Crashlytics reports the crash itself through its own handler; the last message is added to
     * its log. Without an initialised Firebase app getInstance throws, and nothing is recorded.
     */
    private static void recordLastMessage(String message) {
        if (message == null) {
            return;
        }
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("lastMessage", message);
            crashlytics.log("Last message: " + message);
        } catch (RuntimeException e) {
            Log.w(TAG, "Crashlytics not available: " + e);
        }
    }
}
