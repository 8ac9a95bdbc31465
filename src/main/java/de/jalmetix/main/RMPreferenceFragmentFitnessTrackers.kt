/*
 * Shows whether a Polar device is connected and lets the user connect or disconnect one. Views are
 * bound once in onCreateView, and updateUI then switches between a connected state (device group
 * and disconnect button shown) and an empty state (only the connect button shown). The fragment
 * listens to RMPolarDeviceManager between onStart and onStop, and connect, connecting and
 * disconnect events redraw the view. Tapping connect or the device group opens the device
 * management screen, while disconnect asks for confirmation first.
 */
package de.jalmetix.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.polar.sdk.api.model.PolarDeviceInfo
import com.polar.sdk.api.model.PolarHrData
import de.jalmetix.fragments.RMFragment
import de.jalmetix.package_placeholder.R
import de.jalmetix.utils.AlertDialog.Builder
import de.jalmetix.utils.CommonUtils
import de.jalmetix.utils.QuickLinkFactory
import de.jalmetix.utils.Utils
import de.jalmetix.utils.polar.RMPolarDeviceManager

class RMPreferenceFragmentFitnessTrackers : RMFragment(), RMPolarDeviceManager.PolarDeviceListener {

    /**
     * Assigned in onCreateView, so any access before that throws because it is lateinit.
     */
    private lateinit var rootView: View

    companion object {
        @JvmStatic
        fun newInstance() = RMPreferenceFragmentFitnessTrackers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private lateinit var grpConnectedDevice: View
    private lateinit var btnConnect: View
    private lateinit var btnDisconnect: View
    private lateinit var ivDevice: ImageView
    private lateinit var tvConnectedDeviceName: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater.inflate(R.layout.rm_preference_fragment_fitness_trackers, container, false)

        // Runs before the views are bound, so translated texts and images are already set when
        // updateUI changes them.
        CommonUtils.translateTextViewsAndLoadImages(rootView)

        grpConnectedDevice = rootView.findViewById(R.id.grpConnectedDevice)
        ivDevice = rootView.findViewById(R.id.ivDevice)
        tvConnectedDeviceName = rootView.findViewById(R.id.tvConnectedDeviceName)
        btnConnect = rootView.findViewById(R.id.btnConnect)
        btnDisconnect = rootView.findViewById(R.id.btnDisconnect)

        // Connect and tapping the device group open the same management screen with an empty
        // Bundle and no extra data.
        btnConnect.setOnClickListener(View.OnClickListener() {
            val params = Bundle()
            QuickLinkFactory.startActivity(
                activity,
                QuickLinkFactory.IntentActionManagePolarDevices,
                null,
                params
            )
        })

        grpConnectedDevice.setOnClickListener(View.OnClickListener() {
            val params = Bundle()
            QuickLinkFactory.startActivity(
                activity,
                QuickLinkFactory.IntentActionManagePolarDevices,
                null,
                params
            )
        })

        // Ask for confirmation before disconnecting the first connected device
        btnDisconnect.setOnClickListener(View.OnClickListener() {
            val connectedDevices = RMPolarDeviceManager.getConnectedDevices()
            // With no connected device the tap does nothing, so no dialog appears.
            if (connectedDevices.size > 0) {
                Builder(context)
                    .setMessage(CommonUtils.translateString("polar_disconnect_confirmation_message"))
                    .setCancelable(true)
                    .setPositiveButton(
                        CommonUtils.translateString("okLabel"),
                        DialogInterface.OnClickListener() { dialog, id ->
                            RMPolarDeviceManager.disconnect(connectedDevices[0].deviceId)
                        }
                    )
                    .setNegativeButton(
                        CommonUtils.translateString("Cancel"),
                        null
                    )
                    .show()
            }
        })

        return rootView
    }

    /**
     * Registration stops in onStop, so connection changes made while the fragment was stopped are
     * only picked up by this refresh.
     */
    override fun onResume() {
        super.onResume()

        updateUI()
    }

    override fun onStart() {
        super.onStart()

        // Paired with the unregister call in onStop, so callbacks reach this fragment only while
        // it is started.
        RMPolarDeviceManager.registerPolarDeviceListener(this)
    }

    override fun onStop() {
        super.onStop()

        RMPolarDeviceManager.unregisterPolarDeviceListener(this)
    }

    /**
     * Only the connecting, connected and disconnected callbacks redraw the view; the other
     * callbacks ignore their events here.
     */
    override fun onDeviceConnected(info: PolarDeviceInfo) {
        updateUI()
    }

    override fun onDeviceSearchStopped() {
    }

    override fun onDetectedDevicesListUpdated() {
    }

    override fun onDeviceConnecting(info: PolarDeviceInfo) {
        updateUI()
    }

    override fun onAutoConnectAttemptTimedOut() {
    }

    override fun onHeartRateFeatureReady(id: String) {
    }

    override fun onBatteryLevelReceived(id: String?, batteryLevel: Int) {
    }

    override fun onDeviceDisconnected(info: PolarDeviceInfo) {
        updateUI()
    }

    override fun onHeartRateNotificationReceived(id: String, data: PolarHrData) {
    }

    override fun updateUI() {
        super.updateUI()

        val connectedDevices = RMPolarDeviceManager.getConnectedDevices()
        // Only the first entry is shown: with two connected devices, just the first device's id
        // appears and the second gets no row.
        if (connectedDevices.size > 0) {
            val polarDeviceInfo = connectedDevices[0]

            // The logo is loaded only in the connected branch; in the empty branch the image is
            // left as it is, and its group is hidden.
            Utils.loadImage(ivDevice, "polar_logo.png")

            btnConnect.setVisibility(View.GONE)
            btnDisconnect.setVisibility(View.VISIBLE)
            tvConnectedDeviceName.text = polarDeviceInfo.deviceId
            grpConnectedDevice.visibility = View.VISIBLE
        } else {
            btnConnect.setVisibility(View.VISIBLE)
            btnDisconnect.setVisibility(View.GONE)
            tvConnectedDeviceName.text = "None"
            grpConnectedDevice.visibility = View.GONE
        }
    }
}
