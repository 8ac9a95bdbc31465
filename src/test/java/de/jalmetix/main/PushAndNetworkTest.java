/*
 * Checks, through Robolectric's shadows, how the app reacts to system events: connectivity
 * broadcasts that update ScarpedApp's network state and a tour page's offline notice, a push
 * message turned into a notification whose tap intent targets RMMyTracksHost, the
 * uncaught-exception handler installed by AppRunner.startProviders, MessageBrokerService's
 * foreground lifecycle, and a launcher intent carrying a link type. connect sets the active
 * network, sends the connectivity broadcast and idles the main looper, so the app's receiver has
 * run before the caller reads the state.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.tracker.MessageBrokerService;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.utils.ExceptionHandler;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFirebaseMessagingService;
import de.jalmetix.utils.RMNetworkReceiver;
import de.jalmetix.utils.ScarpedApp;

/** Push messages, connectivity changes as the system broadcasts them, the background service and the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class PushAndNetworkTest {
    /**
     * A null network means no active connection, which the receiver reports as DISCONNECTED.
     */
    private static void connect(NetworkInfo network) {
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTourPageHeldBackOfflineLoadsWhenTheWifiComes() throws Exception {
        Activity from = AppRunner.destinationList();
        connect(null);
        assertEquals(RMNetworkReceiver.STATE.DISCONNECTED, ScarpedApp.getCurrentNetworkState());
        QuickLinkFactory.showShapeDetails((RMActivity) from, "Tour", "tour.html", BigInteger.valueOf(7), true);
        RMTourDetails details = Robolectric.buildActivity(RMTourDetails.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        View offline = details.findViewById(R.id.offlinetext);
        // The page opened while offline, so its offline text is visible.
        assertEquals(View.VISIBLE, offline.getVisibility());

        // Arguments are detailed state, type WIFI, subtype 0, available and state CONNECTED; the
        // same view object is checked afterwards, so the page hides its notice in place without
        // being reopened.
        connect(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(RMNetworkReceiver.STATE.WIFI_CONNECTED, ScarpedApp.getCurrentNetworkState());
        assertEquals(View.GONE, offline.getVisibility());
    }

    @Test
    public void aPushMessageWithALinkTypePostsANotificationWhoseTapOpensThatScreen() throws Exception {
        AppRunner.startProviders();
        AppRunner.destinationList();
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Your tracks");
        message.putString("gcm.n.body", "A track was shared with you");
        // The link type names the screen a tap should open; the track manager resolves to
        // RMMyTracksHost.
        message.putString("notificationLinkType", QuickLinkFactory.IntentActionTrackManager);
        RMFirebaseMessagingService service = Robolectric.buildService(RMFirebaseMessagingService.class).create().get();
        // Calling onMessageReceived directly skips Firebase delivery; the first notification the
        // manager then holds is the one checked.
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your tracks", posted.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent, so its
        // component is the screen a tap would open.
        Intent tap = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(RMMyTracksHost.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void theCrashHandlerSetUpAtStartHandsACrashOnToTheHandlerBeforeIt() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // This handler is installed before the app starts so ExceptionHandler finds it as the one
        // to pass crashes on to; the finally block restores the earlier handler so later tests are
        // unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            AppRunner.startProviders();
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
            Thread crashing = new Thread(() -> { throw new IllegalStateException("engine lost"); });
            crashing.start();
            // join waits until the thread has ended, and the uncaught handler runs on that thread
            // before it ends, so the crash has been handed on before the assertion reads it.
            crashing.join();
            assertEquals("engine lost", handedOn.get(0).getMessage());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void theMessageBrokerServiceRunsInTheForegroundUntilItIsStopped() throws Exception {
        AppRunner.destinationList();
        MessageBrokerService.start();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageBrokerService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so it is built from the recorded
        // intent and given a start command with flags 0 and start id 1.
        MessageBrokerService service = Robolectric.buildService(MessageBrokerService.class, started).create().startCommand(0, 1).get();
        assertEquals(2, Shadows.shadowOf(service).getLastForegroundNotificationId());
        MessageBrokerService.stop();
        // isStoppedBySelf shows the service ended through its own stopSelf, not through a
        // stopService call.
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aNotificationThatCameInTheBackgroundOpensItsScreenThroughTheLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppRunner.freeStorage(app);
        // what the system's tray hands the launcher for a message that came in the background
        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("notificationLinkType", QuickLinkFactory.IntentActionTrackManager);
        // Following that intent must end on RMMyTracksHost, so the app routes from its launcher
        // activity to the screen the extra names.
        assertEquals(RMMyTracksHost.class, AppRunner.follow(tap).getClass());
    }
}
