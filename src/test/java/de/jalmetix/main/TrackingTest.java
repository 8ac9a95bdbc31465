/*
 * Records tracks end to end under Robolectric. startApp opens a destination list, grants fine
 * location, stores a purchase token and creates RMTrackingService, registering its binder so that
 * the app's bindService calls reach that instance. Tests then open the start screen through the
 * tracking link, press its Start button and feed GPS fixes through the shadow location manager.
 * fix moves the main looper's clock ten seconds ahead of each fix, so the samples are spaced
 * apart. Results are read back from the engine's TrackManagerAPI, and the recording state is
 * reached through static methods of RMTrackingService. For that reason the After method aborts and
 * destroys the service after every test that called startApp.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import com.polar.sdk.api.PolarBleApiDefaultImpl;
import com.polar.sdk.api.model.PolarDeviceInfo;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.polar.RMPolarDeviceManager;

/**
 * Recording a track: the start screens start the tracking service's recording, the location
 * manager's fixes become the track's samples in the engine (its stand-in keeps them).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Set by startApp; stays null in tests that never start the app, and stopService checks for
     * that.
     */
    private ServiceController<RMTrackingService> service;

    /** The engine is up, recording is bought (in this test only) and the location is allowed. */
    private Activity startApp() throws Exception {
        Activity from = AppRunner.destinationList();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The purchase token makes the tracking link open the start screen instead of the purchase
        // screen; the last test shows what happens without it.
        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, "bought-in-this-test");
        // the tracking service as Android runs it when the app starts and binds it
        service = Robolectric.buildService(RMTrackingService.class).create();
        // Robolectric hands this binder to any bindService call for the component, so every
        // activity talks to this same service instance.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RMTrackingService.class), service.get().onBind(null));
        idle();
        return from;
    }

    /** The recording state is static, as in the app's process: each test ends its recording. */
    @After
    public void stopService() {
        if (service != null) {
            // abort ends any recording still open before destroy, so the next test does not
            // inherit it.
            RMTrackingService.abort();
            service.destroy();
        }
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fix from the GPS, one sample interval after the one before. */
    private static void fix(double lat, double lon) {
        // Advances the looper's clock first, so each fix is 10 seconds later than the one before;
        // the two time fields below read the advanced clocks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Every fix has an altitude of 1000, so the samples differ only in position.
        l.setAltitude(1000);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Context app = RuntimeEnvironment.getApplication();
        // The shadow location manager delivers the fix to the registered listeners; idle then runs
        // the callbacks they posted.
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    private static String toast() {
        // Idles first, so that a toast posted by the previous call is the latest one when it is
        // read.
        idle();
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static TrackManagerAPI tracks() {
        return ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    }

    private RMStartTrackingActivity startScreen(Activity from) {
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionTracking);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // setup() runs create, start and resume, so the screen is ready for clicks.
        return Robolectric.buildActivity(RMStartTrackingActivity.class, intent).setup().get();
    }

    /** The start screen's Start button, pressed as the user does. */
    private static void pressStart(RMStartTrackingActivity start) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the button by its visible text across the whole window instead of by id, and
        // clicks the first match.
        start.getWindow().getDecorView().findViewsWithText(found, "Start", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /** Starts a recording from the start screen; the recording's details screen that it opens. */
    private RMTrackDetailsV2 record() throws Exception {
        RMStartTrackingActivity start = startScreen(startApp());
        pressStart(start);
        // Pressing Start must leave the service running and start the details screen, whose
        // TRACK_ID extra is the track being recorded.
        assertTrue(RMTrackingService.isRunning());
        Intent details = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(RMTrackingService.getCurrentTrackingTrackId(), details.getIntExtra("TRACK_ID", 0));
        return Robolectric.buildActivity(RMTrackDetailsV2.class, details).setup().get();
    }

    @Test
    public void aRecordingKeepsTheFixesGivenWhileItRunsAndEndsAsAStoredTrack() throws Exception {
        RMTrackDetailsV2 details = record();
        // Read while recording runs; after the stop the same id is used to look up the stored
        // track.
        int track = RMTrackingService.getCurrentTrackingTrackId();
        // the type chosen on the start screen is the track's
        assertEquals(PreferenceKeys.getStringPreference("RMTrackTypesAdapter_SELECTED_TYPE"), tracks().getType(track));

        // Only three fixes are kept: the one at 47.70, 13.10 arrives while paused, so three
        // samples are expected and the third lies at latitude 47.62.
        fix(47.60, 13.00);
        fix(47.61, 13.01);
        details.actionPause(null);
        assertTrue(RMTrackingService.isPaused());
        fix(47.70, 13.10);
        details.actionResume(null);
        assertTrue(RMTrackingService.isRunning());
        fix(47.62, 13.02);
        // the details screen shows the recording's distance so far, from the tracking service
        TextView distance = details.findViewById(R.id.txtDistance);
        // 1.34 km matches one step of 0.01° in latitude and longitude at about 47.6° north (about
        // 1.11 km north and 0.75 km east), so only the segment before the pause is counted.
        assertEquals("1.34 km", distance.getText().toString());
        details.actionStop(null);
        // Stopping asks for confirmation in a dialog, and its positive button ends the recording.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idle();

        assertFalse(RMTrackingService.isRecording());
        assertTrue(tracks().trackExists(track));
        // Date(0), the epoch, asks for the samples since the start of time, so every sample of the
        // track is returned.
        TrackSamplesArray samples = tracks().collectSamplesSince(track, new java.util.Date(0));
        assertEquals(3, samples.size());
        assertEquals(47.62f, samples.get(2).getLat(), 1e-4f);
        // The stored track is also listed in the app's track group of its own origin.
        assertTrue(Utils.getGroupedTrackLists().get(TrackManagerAPI.getOriginGroupOwn()).containsKey(track));
    }

    @Test
    public void theNotificationPausesAndResumesTheRecording() throws Exception {
        pressStart(startScreen(startApp()));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 carries a single action; the notification is read again after pausing,
        // because that same action then resumes.
        Notification n = Shadows.shadowOf(nm).getNotification(1);
        assertEquals(1, n.actions.length);
        // the host delivers the action's intent to the running service
        service.withIntent(Shadows.shadowOf(n.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertTrue(RMTrackingService.isPaused());
        n = Shadows.shadowOf(nm).getNotification(1);
        service.withIntent(Shadows.shadowOf(n.actions[0].actionIntent).getSavedIntent()).startCommand(0, 3);
        assertTrue(RMTrackingService.isRunning());
    }

    @Test
    public void anAbortedOrTooShortRecordingIsDeleted() throws Exception {
        RMStartTrackingActivity start = startScreen(startApp());
        pressStart(start);
        int tooShort = RMTrackingService.getCurrentTrackingTrackId();
        fix(47.60, 13.00);
        // stopTracking returns true, but with a single sample the track is deleted instead of
        // kept, and a toast reports it.
        assertTrue(RMTrackingService.stopTracking());
        assertFalse(tracks().trackExists(tooShort));
        assertEquals("trackTooShort", toast());

        // the last fix, younger than a minute, becomes the new recording's first sample
        pressStart(start);
        int aborted = RMTrackingService.getCurrentTrackingTrackId();
        assertEquals(1, tracks().calculateSampleCount(aborted));
        fix(47.61, 13.01);
        // aborting deletes the track however many samples it has
        assertTrue(RMTrackingService.abort());
        assertFalse(tracks().trackExists(aborted));
        assertEquals("trackingAborted", toast());
    }

    @Test
    public void recordRouteNamesTheNewTrack() throws Exception {
        Activity from = startApp();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionRecordRouteActivity);
        RMRecordRoute record = Robolectric.buildActivity(RMRecordRoute.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) record.findViewById(R.id.etName)).setText("Evening walk");
        // actionStart uses the typed name; idling lets the service create the track before its
        // name is read through Utils.getTrack.
        record.actionStart(null);
        idle();
        assertEquals("Evening walk", Utils.getTrack(RMTrackingService.getCurrentTrackingTrackId()).getName());
    }

    @Test
    public void aLostGpsSignalShowsOnTheRecordingsScreen() throws Exception {
        RMTrackDetailsV2 details = record();
        Context app = RuntimeEnvironment.getApplication();
        // Switching the GPS provider off during a recording makes the details screen show its
        // looking-for-GPS text once the looper has run.
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.TextLookingForGPS).getVisibility());
    }

    @Test
    public void theStepCounterAddsTheStepsWalkedWhileRecording() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = Shadows.shadowOf(sensors);
        // The sensor is added before record() so that it exists when the recording starts.
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowSensors.addSensor(stepCounter);
        record();
        // The step counter reports a running total: 1000 is the base, 1012 adds 12 and 1030 adds
        // 18 more, 30 in all.
        for (float total : new float[] {1000, 1012, 1030})
            shadowSensors.sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[] {total}).build());
        // the first total is the base; 30 steps were walked since
        assertEquals(30, tracks().getStepCount(RMTrackingService.getCurrentTrackingTrackId()));
    }

    @Test
    public void theReadingsOfAConnectedHeartRateSensorGoIntoTheNextSample() throws Exception {
        // a sensor in Bluetooth range, as the device itself would be
        PolarBleApiDefaultImpl.devicesInRange.add(new PolarDeviceInfo("A1B2C3D4", "00:22:D0:00:00:01", -40, "Polar H10", true));
        // The sensor is connected before record(), so its readings arrive while the recording
        // runs.
        RMPolarDeviceManager.INSTANCE.connect("A1B2C3D4");
        record();
        PolarBleApiDefaultImpl.sendHeartRate("A1B2C3D4", 120);
        PolarBleApiDefaultImpl.sendHeartRate("A1B2C3D4", 130);
        // Readings wait in a queue until a sample takes them, here (120 + 130) / 2 = 125.
        assertEquals(125, RMPolarDeviceManager.INSTANCE.getAverageOfQueuedHeartRateSamples());
        fix(47.60, 13.00);
        // the sample has taken the readings made up to its time
        assertEquals(0, RMPolarDeviceManager.INSTANCE.getAverageOfQueuedHeartRateSamples());
        // The connection and the in-range device list are static state, so the test undoes both
        // itself.
        RMPolarDeviceManager.INSTANCE.disconnect("A1B2C3D4");
        PolarBleApiDefaultImpl.devicesInRange.clear();
    }

    @Test
    public void withoutThePurchaseTheTrackingLinkLeadsToThePurchaseScreen() throws Exception {
        // No purchase token is stored in this test, so the link leads to RMPurchase instead of the
        // start screen.
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionTracking);
        assertEquals(RMPurchase.class.getName(),
                Shadows.shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
