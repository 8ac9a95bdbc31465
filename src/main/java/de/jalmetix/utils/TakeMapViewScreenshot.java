package de.jalmetix.utils;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Screenshot of the 3D map: the engine renders the current view into an image file. Rendering
 * needs the GL thread, so the caller waits until the GL view has run it.
 */
public final class TakeMapViewScreenshot {

    private static final String TAG = "TakeMapViewScreenshot";

    /** How long the caller waits for the GL thread; a paused GL view never runs the request. */
    private static final long TIMEOUT_MILLIS = 5000;

    private TakeMapViewScreenshot() {
    }

    /**
     * Must not be called on the GL thread itself, which would wait for itself until the timeout.
     *
     * @return path of the image file the engine wrote, or "" if there is none
     */
    public static String takeScreenshot() {
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                return ScarpedApp.getInstance().getScarpedRendererAPI().renderScreenshot();
            }
        });
        ScarpedApp.runOnGLView(task);
        try {
            String path = task.get(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            return path != null ? path : "";
        } catch (Exception e) {
            // Timeout, interruption or an error of the renderer: no screenshot.
            task.cancel(false);
            Log.w(TAG, "no screenshot: " + e);
            return "";
        }
    }
}
