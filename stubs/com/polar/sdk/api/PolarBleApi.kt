/*
 * Stand-in for the Polar BLE SDK 3.x (com.polar.sdk.api), which no registry here serves. There
 * is no Bluetooth device to talk to: this is the API's surface that the app calls; the one
 * implementation, from PolarBleApiDefaultImpl, finds and connects to no device.
 */
package com.polar.sdk.api

import com.polar.sdk.api.model.PolarDeviceInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

abstract class PolarBleApi protected constructor(val features: Int) {

    /** Receives the API's log lines. */
    fun interface PolarBleApiLogger {
        fun message(str: String)
    }

    /** Data streams a device can offer. */
    enum class DeviceStreamingFeature { ECG, ACC, PPG, PPI, GYRO, MAGNETOMETER }

    /** true: only Polar devices are reported by searches. */
    abstract fun setPolarFilter(enable: Boolean)

    abstract fun setApiLogger(logger: PolarBleApiLogger)

    abstract fun setApiCallback(callback: PolarBleApiCallback)

    /** Connects to the first device found with at least rssiLimit; completes once it has tried. */
    abstract fun autoConnectToDevice(rssiLimit: Int, service: String?, polarDeviceType: String?): Completable

    /** Reports each device found until disposed. */
    abstract fun searchForDevice(): Flowable<PolarDeviceInfo>

    abstract fun connectToDevice(identifier: String)

    abstract fun disconnectFromDevice(identifier: String)
}
