/*
 * Runs a background thread that waits for the app instance and its API application object, then
 * for the splash-screen API to report full progress, and finally posts onAPIPostInitialization to
 * the main thread.
 */
package de.jalmetix.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import de.jalmetix.scarpedAPI.ScarpedApplication;

/**
 * Service that waits until the API initialization has finished and then triggers the post initialization
 */
public class AlwaysOnService extends Service {
    private static final String TAG = AlwaysOnService.class.getCanonicalName();

    private Thread thread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        while(null == ScarpedApp.getInstance());
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ScarpedApplication scarpedApplication = null;
                while(null == scarpedApplication)
                    scarpedApplication = ScarpedApp.getInstance().getScarpedApp();
                while (!scarpedApplication.isSplashScreenAPIAvailable()) {
                    // While waiting for the splash API, every 50 ms pass that finds initialization
                    // interrupted posts finalizeInitialization(false) to the main thread.
                    if (ScarpedApp.getInstance().initInterrupted()) {
                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ScarpedApp.getInstance().finalizeInitialization(false);
                            }
                        });
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Polls every 50 ms until progress reaches 1.0, the point treated as
                // initialization complete.
                while (scarpedApplication.getSplashScreenAPI().getProgress() < 1.0f) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ScarpedApp.getInstance().onAPIPostInitialization();
                    }
                });
                // Clears the field once done; each onStartCommand starts a new thread and
                // overwrites it.
                thread = null;
            }
        });
        thread.start();
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

}
