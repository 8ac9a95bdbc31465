/*
 * Stand-in for the Polar BLE SDK 3.x (com.polar.sdk.api), which no registry here serves. There
 * is no Bluetooth device to talk to: defaultImplementation gives an API whose searches
 * end at once with no device, whose auto-connect completes without connecting, and which never
 * calls its callback. What it is asked to do goes to the API logger.
 */
package com.polar.sdk.api

import android.content.Context
import com.polar.sdk.api.model.PolarDeviceInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

object PolarBleApiDefaultImpl {
    @JvmStatic
    fun defaultImplementation(context: Context, features: Int): PolarBleApi = NoDeviceApi(features)

    private class NoDeviceApi(features: Int) : PolarBleApi(features) {
        private var polarFilter = true
        private var logger: PolarBleApiLogger? = null
        private var callback: PolarBleApiCallback? = null

        private fun log(message: String) {
            logger?.message(message)
        }

        override fun setPolarFilter(enable: Boolean) {
            polarFilter = enable
        }

        override fun setApiLogger(logger: PolarBleApiLogger) {
            this.logger = logger
        }

        override fun setApiCallback(callback: PolarBleApiCallback) {
            // Kept, never called: there is no device to report on.
            this.callback = callback
        }

        override fun autoConnectToDevice(rssiLimit: Int, service: String?, polarDeviceType: String?): Completable =
            Completable.fromAction { log("auto-connect (rssi >= $rssiLimit): no Bluetooth device here") }

        override fun searchForDevice(): Flowable<PolarDeviceInfo> =
            Flowable.defer {
                log("search (polar filter $polarFilter): no Bluetooth device here")
                Flowable.empty<PolarDeviceInfo>()
            }

        override fun connectToDevice(identifier: String) {
            log("connect $identifier: no such device")
        }

        override fun disconnectFromDevice(identifier: String) {
            log("disconnect $identifier: not connected")
        }
    }
}
