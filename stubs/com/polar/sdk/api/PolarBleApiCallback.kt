/*
 * Stand-in for the Polar BLE SDK 3.x (com.polar.sdk.api), which no registry here serves. There
 * is no Bluetooth device to talk to: the callback an app registers with PolarBleApi.
 * Every method does nothing; the device-less API calls none of them.
 */
package com.polar.sdk.api

import com.polar.sdk.api.model.PolarDeviceInfo
import com.polar.sdk.api.model.PolarHrData
import java.util.UUID

open class PolarBleApiCallback {
    open fun blePowerStateChanged(powered: Boolean) {}

    open fun polarFtpFeatureReady(identifier: String) {}

    open fun hrFeatureReady(identifier: String) {}

    open fun streamingFeaturesReady(identifier: String, features: Set<PolarBleApi.DeviceStreamingFeature>) {}

    open fun deviceConnected(polarDeviceInfo: PolarDeviceInfo) {}

    open fun deviceConnecting(polarDeviceInfo: PolarDeviceInfo) {}

    open fun deviceDisconnected(polarDeviceInfo: PolarDeviceInfo) {}

    open fun disInformationReceived(identifier: String, uuid: UUID, value: String) {}

    open fun batteryLevelReceived(identifier: String, level: Int) {}

    open fun hrNotificationReceived(identifier: String, data: PolarHrData) {}
}
