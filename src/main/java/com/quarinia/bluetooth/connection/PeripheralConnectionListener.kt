/*
 * Single-method callback that receives the connected BluetoothDevice on change.
 */
package com.quarinia.bluetooth.connection

import android.bluetooth.BluetoothDevice

interface PeripheralConnectionListener {
        fun onConnectedBluetoothDeviceChange(connectedDevice: BluetoothDevice)
}
