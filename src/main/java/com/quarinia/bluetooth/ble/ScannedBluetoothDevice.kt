/*
 * Holds a scanned Bluetooth device plus optional scan details, each defaulting to null.
 */
package com.quarinia.bluetooth.ble

import android.bluetooth.BluetoothDevice

data class ScannedBluetoothDevice(
    val device: BluetoothDevice,
    val rssi : Int? = null,
    val scanNumber : String? = null,
    val deviceVersion : Int? = null
    )
