/*
 * Stand-in for the Polar BLE SDK 3.x (com.polar.sdk.api), which no registry here serves. There
 * is no Bluetooth device to talk to: one heart-rate reading, in beats per minute.
 */
package com.polar.sdk.api.model

class PolarHrData(@JvmField val hr: Int)
