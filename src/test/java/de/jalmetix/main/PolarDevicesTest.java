/*
 * Exercises the sensor screen RMManagePolarDevices and the settings screen's sensor section:
 * scanning, connecting, disconnecting, the Bluetooth and permission checks, and cleanup on
 * destroy. The scan finds what the static PolarBleApiDefaultImpl.devicesInRange holds, a list
 * shared by all tests, so tests clear it and disconnect their sensor through
 * RMPolarDeviceManager.INSTANCE. tapButton clicks a child of a button group by index and then
 * advances the main looper six seconds, so delayed work has finished before status texts and group
 * visibility are read.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.polar.sdk.api.PolarBleApiDefaultImpl;
import com.polar.sdk.api.model.PolarDeviceInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.polar.RMPolarDeviceManager;

/** The Polar sensor screen; the Polar SDK stand-in finds only the devices a test places in range. */
@RunWith(RobolectricTestRunner.class)
public class PolarDevicesTest {
    /**
     * Advances the main looper's clock by the given seconds, running every task posted or
     * scheduled within that window.
     */
    private static void idleFor(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * As the tests use it, child 0 of grpBeforeScan starts a search and child 1 starts
     * auto-connect; the six-second idle lets work the click scheduled finish before the caller
     * asserts.
     */
    private static void tapButton(Activity screen, int group, int index) {
        ((ViewGroup) screen.findViewById(group)).getChildAt(index).performClick();
        idleFor(6);
    }

    @Test
    public void aSearchFindsNoSensorUntilOneIsInRangeWhichIsThenConnectedAndDisconnected() throws Exception {
        // The list is static, so a device left by another test would be found here; clearing it
        // first makes the first search find nothing.
        PolarBleApiDefaultImpl.devicesInRange.clear();
        // Granting both permissions up front keeps the permission request out of the way, so the
        // taps below reach the Bluetooth check and the scan.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        RMManagePolarDevices screen = AppRunner.open(QuickLinkFactory.IntentActionManagePolarDevices, RMManagePolarDevices.class);

        // Bluetooth off: the search asks the system to switch it on first
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tapButton(screen, R.id.grpBeforeScan, 0);
        // With the adapter off, the search starts the system's enable-Bluetooth request instead of
        // scanning.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, Shadows.shadowOf(screen).getNextStartedActivity().getAction());

        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tapButton(screen, R.id.grpBeforeScan, 0);
        assertEquals("polar_connect_no_device_detected", text(screen, R.id.tvStatus));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.grpBeforeScan).getVisibility());

        // Adding a device to devicesInRange is what lets the next search find it.
        PolarBleApiDefaultImpl.devicesInRange.add(new PolarDeviceInfo("A1B2C3D4", "00:22:D0:00:00:01", -40, "Polar H10", true));
        tapButton(screen, R.id.grpBeforeScan, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.grpScanComplete).getVisibility());
        assertEquals("polar_connect_1_device_detected", text(screen, R.id.tvDevicesDetected));

        ViewGroup found = screen.findViewById(R.id.grpScanComplete);
        // The last child of the scan-complete group connects the found device.
        found.getChildAt(found.getChildCount() - 1).performClick();
        idleFor(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.grpConnected).getVisibility());
        assertEquals("Polar H10", text(screen, R.id.tvConnectedDeviceName));
        // sendHeartRate pushes a reading for the connected device id; the screen shows it after a
        // one-second idle.
        PolarBleApiDefaultImpl.sendHeartRate("A1B2C3D4", 128);
        idleFor(1);
        assertEquals("trackingHeartRateProfile: 128 bpm", text(screen, R.id.tvHeartRate));

        ViewGroup connected = screen.findViewById(R.id.grpConnected);
        // The last child of the connected group asks to disconnect; the dialog's positive button
        // confirms it, and the screen returns to the before-scan group.
        connected.getChildAt(connected.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idleFor(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.grpBeforeScan).getVisibility());

        // a new search finds another sensor: its page shows it, and Connect connects that one
        PolarBleApiDefaultImpl.devicesInRange.clear();
        // A second device with its own id replaces the first, so the result page and the
        // connection must follow the new scan and not the earlier device.
        PolarBleApiDefaultImpl.devicesInRange.add(new PolarDeviceInfo("E5F6A7B8", "00:22:D0:00:00:02", -40, "Polar OH1", true));
        tapButton(screen, R.id.grpBeforeScan, 0);
        assertEquals("Polar OH1", text(screen, R.id.tvName));
        found.getChildAt(found.getChildCount() - 1).performClick();
        idleFor(1);
        assertEquals("Polar OH1", text(screen, R.id.tvConnectedDeviceName));
        // Disconnecting and clearing the static list leave no connected device or device in range
        // for later tests.
        RMPolarDeviceManager.INSTANCE.disconnect("E5F6A7B8");
        PolarBleApiDefaultImpl.devicesInRange.clear();
    }

    @Test
    public void theClosedScreenNoLongerAnimatesItsBackground() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionManagePolarDevices);
        // The activity is built from the recorded intent and taken through its whole lifecycle to
        // destroy before the looper runs six more seconds.
        Robolectric.buildActivity(RMManagePolarDevices.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().pause().stop().destroy();
        idleFor(6);
        // Duration.ZERO here means no task is left queued on the main looper, so nothing the
        // screen scheduled outlives its destroy.
        assertEquals(Duration.ZERO, Shadows.shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void autoConnectAsksForTheScanPermissionItLacksAndThenConnectsTheSensorInRange() throws Exception {
        PolarBleApiDefaultImpl.devicesInRange.clear();
        PolarBleApiDefaultImpl.devicesInRange.add(new PolarDeviceInfo("A1B2C3D4", "00:22:D0:00:00:01", -40, "Polar H10", true));
        // Only BLUETOOTH_CONNECT is granted, so auto-connect must request BLUETOOTH_SCAN and
        // nothing else.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        RMManagePolarDevices screen = AppRunner.open(QuickLinkFactory.IntentActionManagePolarDevices, RMManagePolarDevices.class);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tapButton(screen, R.id.grpBeforeScan, 1);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.BLUETOOTH_SCAN}, asked.requestedPermissions);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.grpBeforeScan).getVisibility());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        // The grant is given to the app first and then reported through onRequestPermissionsResult
        // with the recorded request code, as the system would; the screen then scans and connects
        // the one device in range.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idleFor(6);
        assertEquals("Polar H10", text(screen, R.id.tvConnectedDeviceName));
        RMPolarDeviceManager.INSTANCE.disconnect("A1B2C3D4");
        PolarBleApiDefaultImpl.devicesInRange.clear();
    }

    @Test
    public void theSettingsShowTheConnectedSensorAndDisconnectItOnConfirmation() throws Exception {
        RMPreferenceFragmentActivity options = AppRunner.open(QuickLinkFactory.IntentActionOptions, RMPreferenceFragmentActivity.class);
        assertEquals(View.GONE, options.findViewById(R.id.btnDisconnect).getVisibility());
        options.findViewById(R.id.btnConnect).performClick();
        assertEquals(RMManagePolarDevices.class.getName(),
                Shadows.shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        PolarBleApiDefaultImpl.devicesInRange.add(new PolarDeviceInfo("A1B2C3D4", "00:22:D0:00:00:01", -40, "Polar H10", true));
        // Connecting through the manager singleton rather than the settings screen shows that the
        // settings follow the manager's state; after a one-second idle the device id appears as
        // the connected name.
        RMPolarDeviceManager.INSTANCE.connect("A1B2C3D4");
        idleFor(1);
        assertEquals("A1B2C3D4", text(options, R.id.tvConnectedDeviceName));
        options.findViewById(R.id.btnDisconnect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        idleFor(1);
        assertEquals(View.VISIBLE, options.findViewById(R.id.btnConnect).getVisibility());
        // After the confirmed disconnect the connect button is back and the connected-device group
        // is hidden.
        assertEquals(View.GONE, options.findViewById(R.id.grpConnectedDevice).getVisibility());
    }
}
