/*
 * Stand-in for the Polar BLE SDK 3.x (com.polar.sdk.api), which no registry here serves. There
 * is no Bluetooth device to talk to: a device a search found.
 */
package com.polar.sdk.api.model

class PolarDeviceInfo(
    @JvmField val deviceId: String,
    @JvmField val address: String,
    @JvmField val rssi: Int,
    @JvmField val name: String,
    @JvmField val isConnectable: Boolean
)
