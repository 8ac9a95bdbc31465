/*
 * Wraps the Polar BLE SDK in a process-wide singleton that finds, connects and disconnects
 * heart-rate devices and passes SDK events on to registered listeners. The SDK callback set up in
 * init sends connection, battery and heart-rate events to private handlers. Those handlers update
 * shared state (connected devices, last battery and heart-rate values, a timestamped sample queue)
 * and then notify listeners held through weak references. Device search and auto-connect run as Rx
 * subscriptions that a main-thread timer disposes after a timeout. The last connected device id is
 * stored in preferences, so the next initialization reconnects to it.
 */
package de.jalmetix.utils.polar

import android.util.Log
import com.polar.sdk.api.PolarBleApi
import com.polar.sdk.api.PolarBleApiCallback
import com.polar.sdk.api.PolarBleApiDefaultImpl
import com.polar.sdk.api.model.PolarDeviceInfo
import com.polar.sdk.api.model.PolarHrData
import de.jalmetix.scarpedAPI.TrackManagerAPI
import de.jalmetix.tracker.RMTrackingService
import de.jalmetix.utils.CommonUtils
import de.jalmetix.utils.Config
import de.jalmetix.utils.PreferenceKeys
import de.jalmetix.utils.ScarpedApp
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Date
import java.util.LinkedList
import java.util.UUID
import kotlin.math.roundToInt

@Suppress("ConstantConditionIf")
object RMPolarDeviceManager {
    private val TAG = javaClass.name
    private const val API_LOGGER_TAG = "API LOGGER"

    /**
     * Created on first access, which happens in init when Polar support is enabled; the `!!`
     * throws if the application context is not yet available.
     */
    val api: PolarBleApi by lazy {
        PolarBleApiDefaultImpl.defaultImplementation(
            ScarpedApp.getContext()!!,
            255
        )
    }

    val scarpedApp: ScarpedApp by lazy {
        ScarpedApp.getInstance()
    }

    val trackManagerAPI: TrackManagerAPI by lazy {
        scarpedApp.getScarpedApp().getTrackManagerAPI()
    }

    /**
     * Weak references let listeners be garbage-collected without unregistering; a cleared
     * reference stays in the list and is skipped by the `get()?.` calls in each notifier.
     */
    private val polarDeviceListeners = ArrayList<WeakReference<PolarDeviceListener>>()
    /**
     * Holds only the newest search subscription; searchForDevices and connect dispose it, and the
     * search timeout compares against it to tell whether its own search is still the current one.
     */
    private var currentDeviceSearch: Disposable? = null

    interface PolarDeviceListener {
        fun onDeviceSearchStopped()
        fun onDetectedDevicesListUpdated()
        fun onAutoConnectAttemptTimedOut()
        fun onDeviceConnected(info: PolarDeviceInfo)
        fun onDeviceConnecting(info: PolarDeviceInfo)
        fun onDeviceDisconnected(info: PolarDeviceInfo)
        fun onBatteryLevelReceived(id: String?, level: Int)
        fun onHeartRateFeatureReady(id: String)
        fun onHeartRateNotificationReceived(id: String, data: PolarHrData)
    }

    /**
     * Guarded by synchronizing on itself, because the search subscription writes it while
     * getDetectedDevices reads it; keyed by deviceId, so a repeated report replaces the entry but
     * keeps its first insertion position.
     */
    internal val detectedDevices = LinkedHashMap<String, PolarDeviceInfo>()
    var numNonConnectableDevices = 0
        private set

    private val connectedDevices = HashMap<String, PolarDeviceInfo>()

    /**
     * Int.MIN_VALUE means no battery level has arrived since start or since the last disconnect.
     */
    private var lastBatteryLevelReceived = Int.MIN_VALUE

    /**
     * Each pair is the arrival time and the beats-per-minute value of a sample taken during the
     * current track; it is guarded by synchronizing on the list and kept oldest-first, so it can
     * be drained from the front.
     */
    private val queuedHeartRateSamples = LinkedList<Pair<Date, Int>>()
    /**
     * Remembers which tracking track the queued samples belong to, so a change of track empties
     * the queue.
     */
    private var currentTrackId = TrackManagerAPI.getInvalidTrackId()

    /**
     * Setup runs only when Config.SUPPORTS_POLAR_DEVICES is true; otherwise the api is never
     * created and no reconnect is attempted.
     */
    init {
        if(Config.SUPPORTS_POLAR_DEVICES) {
            Log.d(TAG, "Initializing singleton object...");

            // Set some properties
            api.setPolarFilter(false)

            api.setApiLogger(PolarBleApi.PolarBleApiLogger { s -> Log.d(API_LOGGER_TAG, s) })

            // Register API callback
            api.setApiCallback(object : PolarBleApiCallback() {
                override fun blePowerStateChanged(powered: Boolean) {
                    Log.d(TAG, "BLE power: $powered")
                }

                override fun polarFtpFeatureReady(s: String) {
                    Log.d(TAG, "polarFtpFeatureReady: $s")
                }

                override fun streamingFeaturesReady(identifier: String, features: Set<PolarBleApi.DeviceStreamingFeature>) {
                    for (feature in features) {
                        Log.d(TAG, "Streaming feature $feature is ready")
                    }
                }

                override fun deviceConnected(polarDeviceInfo: PolarDeviceInfo) {
                    onDeviceConnected(polarDeviceInfo)
                }

                override fun deviceConnecting(polarDeviceInfo: PolarDeviceInfo) {
                    Log.d(TAG, "CONNECTING: ${polarDeviceInfo.deviceId}")
                    onDeviceConnecting(polarDeviceInfo)
                }

                override fun deviceDisconnected(polarDeviceInfo: PolarDeviceInfo) {
                    onDeviceDisconnected(polarDeviceInfo)
                }

                override fun disInformationReceived(identifier: String, uuid: UUID, value: String) {
                    Log.d(TAG,
                        "disInformationReceived(). id=" + identifier + ", uuid=" + uuid + ", value=" + value)
                }

                override fun batteryLevelReceived(identifier: String, level: Int) {
                    onBatteryLevelReceived(identifier, level)
                }

                override fun hrNotificationReceived(identifier: String, data: PolarHrData) {
                    Log.d(TAG, "HR: ${data.hr} ($identifier)")
                    onHeartRateNotificationReceived(identifier, data)
                }

                override fun hrFeatureReady(identifier: String) {
                    Log.d(TAG, "HR READY: $identifier")
                    onHeartRateFeatureReady(identifier)
                }
            })

            // Try to automatically connect to last connected device
            if(lastConnectedDevice.isNotEmpty()) {
                Log.d(TAG, "auto connect: $lastConnectedDevice")
                connect(lastConnectedDevice)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Callbacks
    ///////////////////////////////////////////////////////////////////////////

    fun onAutoConnectAttemptTimedOut() {
        polarDeviceListeners.forEach {
            it.get()?.onAutoConnectAttemptTimedOut()
        }
    }

    fun onDeviceSearchStopped() {
        polarDeviceListeners.forEach {
            it.get()?.onDeviceSearchStopped()
        }
    }

    internal fun onDetectedDevicesListUpdated() {
        polarDeviceListeners.forEach {
            it.get()?.onDetectedDevicesListUpdated()
        }
    }

    /**
     * Stores the device as connected and saves its id as the preference used for auto-connect at
     * the next startup, then notifies listeners.
     */
    private fun onDeviceConnected(deviceInfo: PolarDeviceInfo) {
        Log.d(TAG, "CONNECTED: ${deviceInfo.deviceId}")

        scarpedApp.TrackEvent(CommonUtils.translateString("analytics_hr_tracker_new_connection"), deviceInfo.deviceId, null)

        connectedDevices[deviceInfo.deviceId] = deviceInfo
        setLastConnectedDevice(deviceInfo.deviceId)

        polarDeviceListeners.forEach {
            it.get()?.onDeviceConnected(deviceInfo)
        }
    }

    private fun onDeviceConnecting(deviceInfo: PolarDeviceInfo) {
        polarDeviceListeners.forEach {
            it.get()?.onDeviceConnecting(deviceInfo)
        }
    }

    /**
     * Resets heart rate to 0 and battery to its no-value sentinel, so readers do not show figures
     * from the device that just left.
     */
    private fun onDeviceDisconnected(deviceInfo: PolarDeviceInfo) {
        Log.d(TAG, "DISCONNECTED: ${deviceInfo.deviceId}")

        scarpedApp.TrackEvent(CommonUtils.translateString("analytics_hr_tracker_connection_finished"), deviceInfo.deviceId, null)

        CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("polar_device_disconnected"))

        connectedDevices.remove(deviceInfo.deviceId)
        lastHeartRateLevelReceived = 0
        lastBatteryLevelReceived = Int.MIN_VALUE

        polarDeviceListeners.forEach {
            it.get()?.onDeviceDisconnected(deviceInfo)
        }
    }

    fun onBatteryLevelReceived(id: String, level: Int) {
        Log.d(TAG, "batteryLevelReceived(). id=$id, level=$level")
        lastBatteryLevelReceived = level

        polarDeviceListeners.forEach {
            it.get()?.onBatteryLevelReceived(id, level)
        }
    }

    private fun onHeartRateFeatureReady(id: String) {
        polarDeviceListeners.forEach {
            it.get()?.onHeartRateFeatureReady(id)
        }
    }

    /**
     * The latest value is kept for getLastHeartRateLevelReceived even when it is not queued.
     */
    private fun onHeartRateNotificationReceived(id: String, data: PolarHrData) {
        lastHeartRateLevelReceived = data.hr

        // Save in history
        synchronized(queuedHeartRateSamples) {
            // Clear the heart rate queue when the tracked track has changed
            if (currentTrackId != RMTrackingService.getCurrentTrackingTrackId()) {
                queuedHeartRateSamples.clear()
                currentTrackId = RMTrackingService.getCurrentTrackingTrackId()
            }

            // Only save HR data to history while tracking and if the value is positive
            if( currentTrackId != TrackManagerAPI.getInvalidTrackId() &&
                RMTrackingService.isRunning() &&
                data.hr > 0
            ) {
                queuedHeartRateSamples.addLast(Pair(Date(), data.hr))
            }
        }

        polarDeviceListeners.forEach {
            it.get()?.onHeartRateNotificationReceived(id, data)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public API
    ///////////////////////////////////////////////////////////////////////////

    fun registerPolarDeviceListener(listener: PolarDeviceListener) {
        // The listener is added only when the search returns a negative index, so registering it
        // twice keeps one entry.
        if (CommonUtils.findInWeakRefArray(listener, polarDeviceListeners) < 0) {
            polarDeviceListeners.add(WeakReference(listener))
        }
    }

    fun unregisterPolarDeviceListener(listener: PolarDeviceListener) {
        val index = CommonUtils.findInWeakRefArray(listener, polarDeviceListeners)
        if (index >= 0) {
            polarDeviceListeners.removeAt(index)
        }
    }

    /**
     * The timer always disposes the attempt and reports a timeout after timeOutMs, whether or not
     * a device connected; a successful connection is reported separately through
     * onDeviceConnected.
     */
    fun autoConnect(timeOutMs: Int = 5000) {
        Log.d(TAG, "Trying auto-connect")
        val disposable = api.autoConnectToDevice(-50, null, null).subscribe()

        // Wait "timeOutMs" milliseconds for a connection to be set up and then dispose the auto-connect
        CommonUtils.runOnMainThread({
            disposable.dispose()
            onAutoConnectAttemptTimedOut()
        }, timeOutMs)
    }

    /**
     * Searches for new devices (to be later connected) for "timeOutMs" milliseconds
     */
    fun searchForDevices(timeOutMs: Int = 5000) {
        // Each search starts from an empty list and a zero count.
        synchronized(detectedDevices) {
            detectedDevices.clear()
            numNonConnectableDevices = 0
        }

        currentDeviceSearch?.dispose()
        // Starting a new search disposes the previous one first, so only one subscription adds to
        // detectedDevices at a time.
        currentDeviceSearch = api.searchForDevice().subscribe { info: PolarDeviceInfo ->
            if(!info.deviceId.isEmpty()) {
                Log.d(TAG, "New device found: id=${info.deviceId}, address=${info.address}, connectable=${info.isConnectable}, name=${info.name}, rssi=${info.rssi}")

                // Add new device to list of found/available devices
                synchronized(detectedDevices) {
                    // Non-connectable devices are only counted, never stored, so they cannot be
                    // chosen from getDetectedDevices; every report of such a device adds one to
                    // the count.
                    if(info.isConnectable) {
                        detectedDevices[info.deviceId] = info
                    } else {
                        numNonConnectableDevices++
                    }
                }
            }

            // Listeners are notified for every emission, including ones with an empty id that
            // changed nothing.
            onDetectedDevicesListUpdated()
        }

        // Captured so this timer stops only its own search: if searchForDevices ran again in the
        // meantime, currentDeviceSearch is a different object and the timer does nothing.
        val thisSearch = currentDeviceSearch
        // Wait "timeOutMs" milliseconds and then stop the device search
        CommonUtils.runOnMainThread({
            if(null != currentDeviceSearch && thisSearch === currentDeviceSearch) {
                currentDeviceSearch?.dispose()
                currentDeviceSearch = null

                onDeviceSearchStopped()
            }
        }, timeOutMs)
    }

    fun connect(deviceId: String) {
        // A running search is stopped before connecting, and listeners learn of it through
        // onDeviceSearchStopped.
        if(null != currentDeviceSearch) {
            currentDeviceSearch?.dispose()
            currentDeviceSearch = null

            onDeviceSearchStopped()
        }

        api.connectToDevice(deviceId)
    }

    fun disconnect(deviceId: String) {
        api.disconnectFromDevice(deviceId)
        // Clearing the stored id stops the next initialization from reconnecting to this device.
        setLastConnectedDevice("")
    }

    fun getDevice(deviceId: String): PolarDeviceInfo? {
        // Detected devices take priority; only when the id is absent there does the `?: return`
        // fall back to the connected map, and it yields null if neither map has the id.
        return detectedDevices[deviceId] ?: return connectedDevices[deviceId]
    }

    fun getConnectedDevices(): List<PolarDeviceInfo> {
        return connectedDevices.values.toList()
    }

    fun getDetectedDevices(): List<PolarDeviceInfo> {
        synchronized(detectedDevices) {
            return detectedDevices.values.toList()
        }
    }

    private var lastHeartRateLevelReceived = 0
    fun getLastHeartRateLevelReceived(): Int {
        return lastHeartRateLevelReceived
    }

    fun getLastBatteryLevelReceived(): Int {
        return lastBatteryLevelReceived
    }

    /**
     * Reads without removing samples and returns 0 when the queue is empty; for example samples 70
     * and 71 give 70.5, which roundToInt makes 71.
     */
    fun getAverageOfQueuedHeartRateSamples(): Int {
        var result = 0

        synchronized(queuedHeartRateSamples) {
            if(queuedHeartRateSamples.size == 0) { return 0 }

            for(s in queuedHeartRateSamples) {
                result += s.second
            }

            return (result.toDouble() / queuedHeartRateSamples.size).roundToInt()
        }
    }

    /**
     * Also non-destructive; starting from 0 means an empty queue returns 0.
     */
    fun getMaxQueuedHeartRateSample(): Int {
        var max = 0

        synchronized(queuedHeartRateSamples) {
            for(s in queuedHeartRateSamples) {
                max = maxOf(max, s.second)
            }
        }

        return max
    }

    /**
     * Removes every queued sample stamped at or before timestamp and returns their mean, so each
     * sample counts toward one call only. For example, samples 80 and 90 before the timestamp and
     * 100 after it return 85.0 and leave 100 queued. The result is 0 when trackId is not the
     * queue's track or no sample qualifies.
     */
    fun getHeartRateForTrack(trackId: Int, timestamp: Date): Float {
        var n = 0
        var v = 0

        synchronized(queuedHeartRateSamples) {
            if (trackId != currentTrackId) {
                return 0.0f
            }

            while (!queuedHeartRateSamples.isEmpty() &&
                queuedHeartRateSamples.peekFirst()!!.first <= timestamp
            ) {
                val sample = queuedHeartRateSamples.removeFirst()
                // Samples are queued only when positive, so this check skips nothing at present;
                // it does keep non-positive values out of the mean.
                if (sample.second > 0) {
                    v += sample.second
                    n++
                }
            }

            return if (n > 0) (v.toFloat() / n) else 0.0f
        }
    }

    /**
     * Returns "" when the preference is missing, which init treats as no device to reconnect.
     */
    private val lastConnectedDevice: String
        get() = PreferenceKeys.getStringPreference("LAST_CONNECTED_POLAR_DEVICE") ?: ""

    private fun setLastConnectedDevice(value: String) {
        PreferenceKeys.putStringPreference("LAST_CONNECTED_POLAR_DEVICE", value)
    }
}
