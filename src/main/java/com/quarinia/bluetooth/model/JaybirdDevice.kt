package com.quarinia.bluetooth.model

import android.bluetooth.BluetoothDevice
import com.quarinia.audio.model.Headphones
import com.quarinia.bluetooth.peripheral.DeviceType

/**
 * This holds the important Headphones and BluetoothDevice information for a device.
 */
@Suppress("unused")
data class JaybirdDevice(
	var btDevice: BluetoothDevice? = null,
	var deviceType: DeviceType? = null,
	var headphones: Headphones? = null,
	var associatedCases: List<Headphones>? = null)
