/*
 * Runs an Android service kept as a static singleton that waits in the background for the app's
 * splash-screen API to become ready. start launches it as a foreground service only when no
 * instance exists, and onCreate records the instance. onStartCommand starts a polling thread, then
 * promotes the service to the foreground with notification id 2. stop and activateForegroundMode
 * act only on the recorded instance.
 */
package de.jalmetix.tracker;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ScarpedApp;

public class MessageBrokerService extends Service {

    private static final String TAG = MessageBrokerService.class.getCanonicalName();
    private SharedPreferences mPrefs;
    /**
     * Set in onCreate and cleared in stop, so a non-null value means the service is running.
     */
    private static MessageBrokerService sInstance = null;
    private Thread thread;
    /**
     * Passing true removes the notification along with the foreground state.
     */
    public static void activateForegroundMode(boolean activate)
    {
        if(sInstance!=null)
        {
            if(activate)
                sInstance.startForeground(2, ScarpedApp.getNotification(2, 0));
            else
                sInstance.stopForeground(true);
        }
    }


    /**
     * Uses the application singleton as the Context, so ScarpedApp must already be initialised.
     */
    public static void start()
    {
        Log.d(TAG, "start");


        if(sInstance==null) {
            ScarpedApp sa = ScarpedApp.getInstance();

            Intent msgBrokerService = new Intent(sa, MessageBrokerService.class);
            ContextCompat.startForegroundService(sa, msgBrokerService);
        }
    }
    /**
     * Class-level lock so that clearing the instance does not interleave with another stop.
     */
    public static void stop()
    {
        synchronized (MessageBrokerService.class){
            Log.d(TAG, "stop");
            if(sInstance!=null)
            {
                sInstance.stopSelf();
                sInstance = null;
            }
        }
    }
    public MessageBrokerService() {}

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start the service.
        return null;
    }


    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        while(ScarpedApp.getInstance()==null);

        // First spins until the application object exists. It then polls every 50 ms until the
        // splash-screen API is available. On each pass where initialization is flagged
        // interrupted, it posts the finalization steps to the main thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ScarpedApplication scarpedApplication = null;
                while(scarpedApplication== null)
                {
                    scarpedApplication = ScarpedApp.getInstance().getScarpedApp();

                }
                while(!scarpedApplication.isSplashScreenAPIAvailable())
                {
                    // finish the initialization on the main thread once it was interrupted
                    if(ScarpedApp.getInstance().initInterrupted())
                    {
                        CommonUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ScarpedApp.getInstance().finalizeInitialization(false);
                                ScarpedApp.getInstance().onAPIPostInitialization();
                            }
                        });

                    }
                    try {
                        Thread.sleep(50);
                    }
                    catch (InterruptedException ex)
                    {
                        ex.printStackTrace();
                    }

                }

            }
        });
        thread.start();

        //foreground service
        startForeground(2, ScarpedApp.getNotification(2, 0));
        // Android recreates the service after the process is killed, passing a null intent.
        return START_STICKY;
    }


}
