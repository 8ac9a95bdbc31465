/*
 * Shows one detected Polar device as a name and a signal-strength icon. newInstance stores the
 * device id in the fragment arguments, and onCreate reads it back. Every onResume looks the device
 * up in RMPolarDeviceManager and refreshes the row, hiding it while the manager has no entry for
 * that id.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.polar.sdk.api.model.PolarDeviceInfo;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.polar.RMPolarDeviceManager;

public class RMDetectedPolarDeviceFragment extends RMFragment {

  private static String TAG = RMDetectedPolarDeviceFragment.class.getCanonicalName();

  private static String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";

  private String deviceId;

  private View rootView;

  private TextView tvName;
  private ImageView ivSignal;

  /**
   * onCreate reads the id from the arguments, so instances must come from this factory; the
   * framework restores the arguments when the fragment is recreated.
   */
  public static RMDetectedPolarDeviceFragment newInstance(String deviceId) {

    Bundle args = new Bundle();
    args.putString(EXTRA_DEVICE_ID, deviceId);

    RMDetectedPolarDeviceFragment fragment = new RMDetectedPolarDeviceFragment();
    fragment.setArguments(args);

    return fragment;

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    deviceId = getArguments().getString(EXTRA_DEVICE_ID);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_detected_polar_device_fragment, container, false);

    tvName = rootView.findViewById(R.id.tvName);

    ivSignal = rootView.findViewById(R.id.ivSignal);
    // Placeholder icon until onResume has device data.
    Utils.loadImage(ivSignal, "icon_signal_0.png");
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    PolarDeviceInfo deviceInfo = RMPolarDeviceManager.INSTANCE.getDevice(deviceId);
    if (deviceInfo != null) {
      Utils.setVisibilityWithNullCheck(rootView, View.VISIBLE);
      Utils.setTextWithNullCheck(tvName, deviceInfo.name);
      // The rssi is mapped to a class that names the icon file, e.g. class 3 loads
      // "icon_signal_3.png".
      int rssi = Utils.rssiToDistanceClass(deviceInfo.rssi);
      Utils.loadImage(ivSignal, "icon_signal_" + rssi + ".png");
    } else {
      Utils.setVisibilityWithNullCheck(rootView, View.INVISIBLE); //keep dimensions to not move all other views
    }
  }
}
