/*
 * Adds reconnect-by-address-prefix and device-change reports to state notifications.
 */
package com.quarinia.bluetooth.communicate

import android.bluetooth.BluetoothDevice

interface ConnectionCommunicationListener: ConnectionStateListener {
    fun reconnect(addressPrefix: String)
    fun onBluetoothDeviceChange(connectedDevice: BluetoothDevice?)
}
