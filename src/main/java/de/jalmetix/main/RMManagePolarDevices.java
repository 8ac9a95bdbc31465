package de.jalmetix.main;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.polar.sdk.api.model.PolarDeviceInfo;
import com.polar.sdk.api.model.PolarHrData;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMPermissionRequests;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.polar.RMPolarDeviceManager;

import java.util.List;

/**
 * Integrates Polar Sensors into the JalmeTix app
 */
public class RMManagePolarDevices extends RMActivity implements RMPolarDeviceManager.PolarDeviceListener {

    private static final String TAG = "de.jalmetix.main.RMManagePolarDevices";

    // request codes for the bluetooth enable request
    private static final int BLUETOOTH_REQUEST_AUTO_CONNECT = 101;
    /**
     * Both codes return through onActivityResult, which reruns the matching action once the user
     * has turned Bluetooth on.
     */
    private static final int BLUETOOTH_REQUEST_SEARCH_DEVICES = 102;

    /** Set this flag to true in the intent that starts this activity, in order to close the activity as soon as the user
     * connected a Polar device successfully
     */
    public static final String INTENT_EXTRA_FINISH_AFTER_CONNECT = "INTENT_EXTRA_FINISH_AFTER_CONNECT";

    /** Timeout after which we abort an auto-connect attempt
     */
    private static final int AUTO_CONNECT_TIMEOUT_MS = 15000;

    /**
     * Duration of device search
     */
    private static final int DEVICE_SEARCH_TIMEOUT_MS = 5000;

// *********************** OBJECT PROPERTIES ******************************************

    private final RMPolarDeviceManager polarDeviceManager = RMPolarDeviceManager.INSTANCE;
    private ImageView ivSignal;
    private ImageView ivBattery;
    private TextView tvBattery;
    private ImageView ivBackgroundImage;
    private TextView tvDevicesDetected;
    private TextView tvConnectionStatus;
    private TextView tvConnectedDeviceName;
    private TextView tvHeartRate;

    private View grpBeforeScan;
    private View grpDuringScan;
    private View grpScanComplete;
    private View grpConnected;
    private TextView tvStatus;
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private ScreenSlidePagerAdapter adapter;
    private View progressBarConnect;
    /**
     * Animation frame index, always 1 to 4. Starting at 1 makes the first frame loaded number 2.
     */
    private int currentBackgroundState = 1;
    // The running background animation; removed in onDestroy.
    private Runnable backgroundAnimation;

// *********************** PRIVATE METHODS ******************************************

    private boolean checkAndRequestBluetooth(int requestCode) {
        // Returns true only if the device has Bluetooth and it is on. If it is off, the system
        // enable dialog is started and false is returned; the action then resumes from
        // onActivityResult. Without Bluetooth at all, nothing happens.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            // Device does not support Bluetooth
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBT, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Keeps exactly one of the four state groups visible and sets the others to GONE. A view that
     * is not one of the four hides all of them.
     */
    private void selectVisibleViewGroup(View newVisibleViewGroup) {
        View[] allViewGroups = new View[] {
                grpBeforeScan,
                grpDuringScan,
                grpScanComplete,
                grpConnected
        };
        for (View iterViewGroup : allViewGroups) {
            if (iterViewGroup == newVisibleViewGroup) {
                Utils.setVisibilityWithNullCheck(iterViewGroup, View.VISIBLE);
            } else {
                Utils.setVisibilityWithNullCheck(iterViewGroup, View.GONE);
            }
        }
    }

    /**
     * Maps percent to icon: 70 and above gives 3, 20 to 69 gives 2, 0 to 19 gives 1, and negative
     * gives 0 with empty text. For example, 45 loads icon_battery_2.png and shows "45%".
     */
    private void setCurrentBatteryLevel(int batteryLevel) {
        int batteryLevelCategory = 0;
        if (batteryLevel >= 70) {
            batteryLevelCategory = 3;
        } else if (batteryLevel >= 20) {
            batteryLevelCategory = 2;
        } else if (batteryLevel >= 0) {
            batteryLevelCategory = 1;
        }
        Utils.loadImage(ivBattery, "icon_battery_" + batteryLevelCategory + ".png");
        Utils.setTextWithNullCheck(tvBattery, (batteryLevel >= 0) ? String.valueOf(batteryLevel) + "%" : "");
    }

    /**
     * A rate of 0 or below is shown as "--", for example "...: -- bpm".
     */
    private void setCurrentHeartRate(int currentHR) {
        String text = CommonUtils.translateString("trackingHeartRateProfile") + ": " +
                (currentHR > 0 ? String.valueOf(currentHR) : "--") + " bpm";
        Utils.setTextWithNullCheck(tvHeartRate, text);
    }

    /**
     * The runnable reposts itself every 300 ms, so frames cycle 2, 3, 4, 1 and a full loop takes
     * 1.2 s until the activity is destroyed. It only starts if the background view exists.
     */
    private void setupBackgroundImageAnimation() {
        if (ivBackgroundImage != null) {
            final int ANIMATION_DELAY = 300;
            CommonUtils.runOnMainThread(backgroundAnimation = new Runnable() {
                @Override
                public void run() {
                    // Wraps 4 back to 1: (4 % 4) + 1 = 1 and (1 % 4) + 1 = 2.
                    currentBackgroundState = (currentBackgroundState % 4) + 1;  // states go from 1 to 4
                    Utils.loadImage(ivBackgroundImage, "connecting_background_" + currentBackgroundState + ".png");
                    CommonUtils.runOnMainThread(this, ANIMATION_DELAY);
                }
            }, ANIMATION_DELAY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a granted request reruns the action; if the user refuses, the screen stays
        // unchanged. The actions ignore their View argument, so null is passed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BLUETOOTH_REQUEST_AUTO_CONNECT:
                    // simply repeat the last action
                    actionAutoConnect(null);
                    break;
                case BLUETOOTH_REQUEST_SEARCH_DEVICES:
                    // simply repeat the last action
                    actionSearchForDevices(null);
                    break;
            }
        }
    }

    private void setupViewPager() {
        // Instantiate a ViewPager and a PagerAdapter.
        viewpager = findViewById(R.id.viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // this viewpager is always rendered in compact mode (i.e. current item occupies full width, but previous and next item "peek" into the main
        // view). This behaviour can be emulated by changing the padding value, which translates into inverse margin value.
        viewpager.setClipToPadding(false);
        // The same padding on both sides, with clipToPadding off, lets the previous and next pages
        // show at the edges while the current page fills the middle.
        int paddingValue = (int)getResources().getDimension(R.dimen.rm_60sdp);
        viewpager.setPadding(paddingValue, 0, paddingValue, 0);     // just change the padding so that the new item is focused

        adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);

        // add some standard tablayout correlated to it
        tabLayout = findViewById(R.id.tabLayout);

        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Pages map one to one to the manager's detected devices, read again on every call. A page
     * index is a position in that list.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return polarDeviceManager.getDetectedDevices().size();
        }

        @Override
        public Fragment getItem(int position) {
            List<PolarDeviceInfo> polarDevices = polarDeviceManager.getDetectedDevices();
            // Assumes position is still within the detected list.
            Log.d("RMPolarDevice", "position=" + position + ", id=" + polarDevices.get(position).deviceId);
            return RMDetectedPolarDeviceFragment.newInstance(polarDevices.get(position).deviceId);
        }

        // Pages are kept under their device's id and rebuilt on every change, so after a new
        // search each page shows the device that connect picks at its position.
        @Override
        public long getItemId(int position) {
            return polarDeviceManager.getDetectedDevices().get(position).deviceId.hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private void showGrpConnected() {
        // show the currently connected device
        // note that in a basic implementation, we only support handling of one connected device (for any kind of sensor, e.g. HR or temperature)

        List<PolarDeviceInfo> devices = polarDeviceManager.getConnectedDevices();
        if (devices.size() > 0) {
            // finish() does not return early; the rest of this method still updates the views.
            if (getIntent().getBooleanExtra(INTENT_EXTRA_FINISH_AFTER_CONNECT, false)) {
                finish();
            }
            // Only the first connected device is shown.
            Utils.setTextWithNullCheck(tvConnectedDeviceName, devices.get(0).name);
            Utils.setTextWithNullCheck(tvConnectionStatus, CommonUtils.translateString("polar_successfully_connected"));
            Utils.setVisibilityWithNullCheck(tvHeartRate, View.VISIBLE);
        } else {
            Utils.setTextWithNullCheck(tvConnectionStatus, CommonUtils.translateString(""));
            Utils.setTextWithNullCheck(tvConnectedDeviceName, "");
            Utils.setVisibilityWithNullCheck(tvHeartRate, View.INVISIBLE);
        }
        updateSignalLevel();
        setCurrentHeartRate(polarDeviceManager.getLastHeartRateLevelReceived());
        setCurrentBatteryLevel(polarDeviceManager.getLastBatteryLevelReceived());
        selectVisibleViewGroup(grpConnected);
    }

    private void updateSignalLevel() {
        int signalLevelCategory = 0;
        List<PolarDeviceInfo> devices = polarDeviceManager.getConnectedDevices();
        // With no connected device the icon falls back to icon_signal_0.png.
        if (devices.size() > 0) {
            signalLevelCategory = Utils.rssiToDistanceClass(devices.get(0).rssi);
        }
        Utils.loadImage(ivSignal, "icon_signal_" + signalLevelCategory + ".png");
    }

// *********************** PUBLIC METHODS ******************************************

    /** Called on button actionAutoConnect. Tries to connect to the closest HR device
     * Tries to connect to the closest supported device. Stops when it connected to one. If not successful after x seconds, cancels execution
     */
    public void actionAutoConnect(View v) {
        // a location or bluetooth permission is needed in order to discover devices
        String permissionWeNeed;
        // API 31 and above needs BLUETOOTH_CONNECT, API 29 to 30 needs fine location, and older
        // versions need coarse location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // we need a more specific permission on Android 12 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Unlike actionSearchForDevices, which asks for BLUETOOTH_SCAN here, auto-connect
                // asks for BLUETOOTH_CONNECT first, and then for BLUETOOTH_SCAN for its search.
                permissionWeNeed = Manifest.permission.BLUETOOTH_CONNECT;
            } else {
                permissionWeNeed = Manifest.permission.ACCESS_FINE_LOCATION;
            }
        } else {
            permissionWeNeed = Manifest.permission.ACCESS_COARSE_LOCATION;
        }
        RMPermissionRequests.performActionThatRequiresPermission(this, permissionWeNeed, new RMPermissionRequests.PermissionRequestCallback() {
            @Override public void onPermissionGranted() {
                // This callback runs again once the scan permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(RMManagePolarDevices.this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    RMPermissionRequests.performActionThatRequiresPermission(RMManagePolarDevices.this, Manifest.permission.BLUETOOTH_SCAN, this);
                    return;
                }
                if (checkAndRequestBluetooth(BLUETOOTH_REQUEST_AUTO_CONNECT)) {
                    // autoconnect: search devices, and if we find one with a highly suitable signal strength, we connect it automatically

                    polarDeviceManager.autoConnect(AUTO_CONNECT_TIMEOUT_MS);
                    // UI feedback
                    selectVisibleViewGroup(grpDuringScan);
                }
            }
            // A denied permission leaves the screen as it was.
            @Override public void onPermissionDenied() {
            }
        });
    }

    /**
     * Called on button actionConnect. Connects to the Polar Sensor that is selected in the search result list.
     * If none is selected, does nothing.
     **/
    public void actionConnect(View v) {
        List<PolarDeviceInfo> polarDevices = polarDeviceManager.getDetectedDevices();
        // The selected device is the pager page currently shown. The index is checked against the
        // current list because that list can shrink after the pages were built.
        int selectedListItem = viewpager.getCurrentItem();
        if (selectedListItem < polarDevices.size()) {
            // Hidden again in onDeviceConnected or onDeviceDisconnected.
            Utils.setVisibilityWithNullCheck(progressBarConnect, View.VISIBLE);
            polarDeviceManager.connect(polarDevices.get(selectedListItem).deviceId);
        }
    }

    /**
     * Disconnect from the currently connected Polar Sensor (if any).
     * If no device is connected, does nothing.
     */
    public void actionDisconnect(View v) {
        final List<PolarDeviceInfo> devices = polarDeviceManager.getConnectedDevices();
        // Asks for confirmation before disconnecting. The UI returns to grpBeforeScan right after
        // the request, without waiting for onDeviceDisconnected.
        if (devices.size() > 0) {
            // first ask the user if he is sure he wants to disconnect the current device
            new Builder(this)
                .setMessage(CommonUtils.translateString("polar_disconnect_confirmation_message"))
                .setCancelable(true)
                .setPositiveButton(CommonUtils.translateString("okLabel"), (dialog, id) -> {
                    polarDeviceManager.disconnect(devices.get(0).deviceId);
                    selectVisibleViewGroup(grpBeforeScan);
                    Utils.setVisibilityWithNullCheck(progressBarConnect, View.INVISIBLE);
                })
                .setNegativeButton(CommonUtils.translateString("Cancel"), null)
                .show();

        }
    }

    /**
     * Called on button actionSearchForDevices, updates details view and starts the device search process
     */
    public void actionSearchForDevices(View v) {
        // a location or bluetooth permission is needed in order to discover devices
        String permissionWeNeed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // we need a more specific permission on Android 12 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionWeNeed = Manifest.permission.BLUETOOTH_SCAN;
            } else {
                permissionWeNeed = Manifest.permission.ACCESS_FINE_LOCATION;
            }
        } else {
            permissionWeNeed = Manifest.permission.ACCESS_COARSE_LOCATION;
        }
        RMPermissionRequests.performActionThatRequiresPermission(this, permissionWeNeed, new RMPermissionRequests.PermissionRequestCallback() {
            @Override public void onPermissionGranted() {
                if (checkAndRequestBluetooth(BLUETOOTH_REQUEST_SEARCH_DEVICES)) {
                    // Must be shown for the search to be handled: onDeviceSearchStopped acts only
                    // while grpDuringScan is visible.
                    selectVisibleViewGroup(grpDuringScan);
                    polarDeviceManager.searchForDevices(DEVICE_SEARCH_TIMEOUT_MS);
                    adapter.notifyDataSetChanged();
                }
            }
            @Override public void onPermissionDenied() {
            }
        });
    }

    /**
     * One of the "Activity" Lifecycle methods.
     * Initialize the controller for the Polar devices view.
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // Create the content view
        setContentView(R.layout.rm_manage_polar_devices);

        grpBeforeScan = findViewById(R.id.grpBeforeScan);
        grpDuringScan = findViewById(R.id.grpDuringScan);
        grpScanComplete = findViewById(R.id.grpScanComplete);
        grpConnected = findViewById(R.id.grpConnected);
        ivBackgroundImage = findViewById(R.id.ivBackgroundImage);
        setupBackgroundImageAnimation();
        tvStatus = findViewById(R.id.tvStatus);
        tvDevicesDetected = findViewById(R.id.tvDevicesDetected);
        tvConnectionStatus = findViewById(R.id.tvConnectionStatus);
        tvConnectedDeviceName = findViewById(R.id.tvConnectedDeviceName);
        tvHeartRate = findViewById(R.id.tvHeartRate);
        ivSignal = findViewById(R.id.ivSignal);
        ivBattery = findViewById(R.id.ivBattery);
        tvBattery = findViewById(R.id.tvBattery);

        // The adapter is created here. updateUI and the device callbacks call
        // adapter.notifyDataSetChanged, so this must run before the listener is registered.
        setupViewPager();
        progressBarConnect = findViewById(R.id.progressBarConnect);

        // Starting state; all state groups must be looked up before this call.
        selectVisibleViewGroup(grpBeforeScan);

        // we register this class as listener for polar devicemanager events
        polarDeviceManager.registerPolarDeviceListener(this);
    }

    // Raised when Polar device connected successfully
    @Override public void onDeviceConnected(PolarDeviceInfo deviceInfo) {
        showGrpConnected();
        Utils.setVisibilityWithNullCheck(progressBarConnect, View.INVISIBLE);
    }

    // Raised while a Polar device is being connected
    @Override public void onDeviceConnecting(PolarDeviceInfo deviceInfo) {
        Utils.setTextWithNullCheck(tvConnectionStatus, "");
        Utils.setTextWithNullCheck(tvConnectedDeviceName, deviceInfo.name);
    }

    // Raised when Polar device got disconnected
    @Override
    public void onDeviceDisconnected(PolarDeviceInfo deviceInfo) {
        selectVisibleViewGroup(grpBeforeScan);
        Utils.setVisibilityWithNullCheck(tvStatus, View.GONE);
        Utils.setTextWithNullCheck(tvStatus, "");
        Utils.setVisibilityWithNullCheck(progressBarConnect, View.INVISIBLE);
    }

    // Raised when an auto-connect attempt timed out
    @Override public void onAutoConnectAttemptTimedOut() {
        List<PolarDeviceInfo> devices = polarDeviceManager.getConnectedDevices();
        // A timeout can still leave a device connected, so that case shows the connected state.
        if (devices.size() > 0) {
            // already is connected to a device
            // just show grpConnected
            showGrpConnected();
            Utils.setVisibilityWithNullCheck(tvStatus, View.GONE);
        } else {
            // no device connected, return to grpBeforeScan state and display appropriate message
            selectVisibleViewGroup(grpBeforeScan);
            Utils.setVisibilityWithNullCheck(tvStatus, View.VISIBLE);
            Utils.setTextWithNullCheck(tvStatus, CommonUtils.translateString("polar_connect_no_device_detected"));
        }
    }

    @Override
    public void onDeviceSearchStopped() {
        // A search that ends while another state is visible, such as connected, changes nothing.
        if (grpDuringScan.getVisibility() == View.VISIBLE) {
            if (polarDeviceManager.getDetectedDevices().isEmpty()) {
                // display some error indicator since no device found
                String statusText = CommonUtils.translateString("polar_connect_no_device_detected");
                // however, let's see if we could find devices that are *not* connectable
                if (polarDeviceManager.getNumNonConnectableDevices() > 0) {
                    // One non-connectable device uses the singular text; more than one uses the
                    // format string with the count, for example 3 gives the "x" text filled with
                    // 3.
                    statusText = String.format(CommonUtils.translateString((polarDeviceManager.getNumNonConnectableDevices() == 1) ?
                                    "polar_1_non_connectable_tracker_found" : "polar_x_non_connectable_trackers_found"),
                            polarDeviceManager.getNumNonConnectableDevices());
                }
                Utils.setTextWithNullCheck(tvStatus, statusText);
                Utils.setVisibilityWithNullCheck(tvStatus, View.VISIBLE);

                selectVisibleViewGroup(grpBeforeScan);
            } else {
                selectVisibleViewGroup(grpScanComplete);
            }
        }
    }

    @Override
    public void onDetectedDevicesListUpdated() {
        final List<PolarDeviceInfo> devices = polarDeviceManager.getDetectedDevices();

        // in the moment where we find new devices, let's show the grpScanComplete group
        if (devices.size() > 0 && grpConnected.getVisibility() != View.VISIBLE) {
            selectVisibleViewGroup(grpScanComplete);
        }

        adapter.notifyDataSetChanged();

        // 0 gives the "no device" text, 1 the singular text, and n the formatted plural with n.
        String devicesDetectedText = devices.size() == 0 ? CommonUtils.translateString("polar_connect_no_device_detected") :
                devices.size() == 1 ? CommonUtils.translateString("polar_connect_1_device_detected") :
                        String.format(CommonUtils.translateString("polar_connect_x_devices_detected"), devices.size());
        Utils.setTextWithNullCheck(tvDevicesDetected, devicesDetectedText);
    }

    @Override
    public void onHeartRateFeatureReady(String s) {
    }

    @Override
    public void onHeartRateNotificationReceived(String deviceId, PolarHrData polarHrData) {
        setCurrentHeartRate(polarHrData.hr);
        updateSignalLevel();
    }

    @Override
    public void onBatteryLevelReceived(String deviceId, int batteryLevel) {
        setCurrentBatteryLevel(batteryLevel);
        updateSignalLevel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One of the "Activity" Lifecycle methods.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration at the end of initialize.
        polarDeviceManager.unregisterPolarDeviceListener(this);
        CommonUtils.uiHandler().removeCallbacks(backgroundAnimation);
    }

    /**
     * One of the "BaseActivity" Lifecycle methods.
     * Update the Polar devices view.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void updateUI() {
        adapter.notifyDataSetChanged();

        // A connected device always wins. If the connected view is showing with no device, the
        // screen drops back to grpBeforeScan; otherwise the current group, such as a running scan,
        // is kept.
        if (polarDeviceManager.getConnectedDevices().size() > 0) {
            showGrpConnected();
        } else if (grpConnected.getVisibility() == View.VISIBLE) {
            // polar device was connected before, but now is not connected anymore, switch to grpBeforeScan
            selectVisibleViewGroup(grpBeforeScan);
        }
    }
}
