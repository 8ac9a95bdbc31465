/*
 * Stand-in for the Polar BLE SDK 3.x (com.polar.sdk.api), which no registry here serves. There
 * is no Bluetooth radio: the devices in range are those in devicesInRange, none unless a test
 * places one there (as the device itself would be). Searches report the devices in range;
 * connecting to one reports it connecting, connected and its heart-rate feature ready; a
 * connected device's heart-rate readings are those that sendHeartRate gives. What the API is
 * asked to do goes to the API logger.
 */
package com.polar.sdk.api

import android.content.Context
import com.polar.sdk.api.model.PolarDeviceInfo
import com.polar.sdk.api.model.PolarHrData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

object PolarBleApiDefaultImpl {
    /** The Polar devices in Bluetooth range. */
    @JvmField
    val devicesInRange = mutableListOf<PolarDeviceInfo>()

    private val apis = mutableListOf<BluetoothApi>()

    @JvmStatic
    fun defaultImplementation(context: Context, features: Int): PolarBleApi = BluetoothApi(features).also { apis.add(it) }

    /** A heart-rate reading of a device in range, reported to the APIs connected to it. */
    @JvmStatic
    fun sendHeartRate(deviceId: String, hr: Int) {
        apis.forEach { it.heartRate(deviceId, hr) }
    }

    private class BluetoothApi(features: Int) : PolarBleApi(features) {
        private var polarFilter = true
        private var logger: PolarBleApiLogger? = null
        private var callback: PolarBleApiCallback? = null
        private val connected = mutableSetOf<String>()

        private fun log(message: String) {
            logger?.message(message)
        }

        private fun inRange(identifier: String) = devicesInRange.firstOrNull { it.deviceId == identifier }

        fun heartRate(identifier: String, hr: Int) {
            if (identifier in connected) callback?.hrNotificationReceived(identifier, PolarHrData(hr))
        }

        override fun setPolarFilter(enable: Boolean) {
            polarFilter = enable
        }

        override fun setApiLogger(logger: PolarBleApiLogger) {
            this.logger = logger
        }

        override fun setApiCallback(callback: PolarBleApiCallback) {
            this.callback = callback
        }

        override fun autoConnectToDevice(rssiLimit: Int, service: String?, polarDeviceType: String?): Completable =
            Completable.fromAction {
                val device = devicesInRange.filter { it.isConnectable && it.rssi >= rssiLimit }.maxByOrNull { it.rssi }
                if (device != null) connectToDevice(device.deviceId) else log("auto-connect (rssi >= $rssiLimit): no device in range")
            }

        override fun searchForDevice(): Flowable<PolarDeviceInfo> =
            Flowable.defer {
                log("search (polar filter $polarFilter)")
                Flowable.fromIterable(devicesInRange.toList())
            }

        override fun connectToDevice(identifier: String) {
            val device = inRange(identifier)
            if (device == null || !device.isConnectable) {
                log("connect $identifier: no such device in range")
                return
            }
            callback?.deviceConnecting(device)
            connected.add(identifier)
            callback?.deviceConnected(device)
            callback?.hrFeatureReady(identifier)
        }

        override fun disconnectFromDevice(identifier: String) {
            val device = inRange(identifier)
            if (device == null || !connected.remove(identifier)) {
                log("disconnect $identifier: not connected")
                return
            }
            callback?.deviceDisconnected(device)
        }
    }
}
