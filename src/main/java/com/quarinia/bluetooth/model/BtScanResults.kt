/*
 * Holds the devices found by one scan, with optional advertised hex strings.
 */
package com.quarinia.bluetooth.model

import android.bluetooth.BluetoothDevice

data class BtScanResults(
    val devices : Set<BluetoothDevice>,
    val advertisedDataHexValues: Set<String>?,
    val devicesHexValues: Map<BluetoothDevice, String>?
)
