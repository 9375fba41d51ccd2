/*
 * Receives connection events, characteristic data from reads and notifications, and discovered
 * services from a BLE connection.
 */
package com.quarinia.bluetooth.ble.connect

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService

interface BLEConnectionListener {
    fun onConnected()
    fun onDataAvailable(characteristic: BluetoothGattCharacteristic)
    fun onDisconnected()
    fun onServicesDiscovered(gattServices: List<BluetoothGattService>)
}
