/*
 * Declares the callbacks that report GATT events: characteristic changes, reads and writes,
 * descriptor writes, MTU changes and service discovery. Most carry a success flag, and device
 * messages arrive as strings.
 */
package com.quarinia.bluetooth.communicate.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

interface BLECommunicationListener {
    fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic)
    fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic, successful: Boolean)
    fun onCharacteristicWrite(characteristic: BluetoothGattCharacteristic, successful: Boolean)
    fun onDescriptorWrite(gattDescriptor: BluetoothGattDescriptor, successful: Boolean)
    fun onDeviceRead(message: String)
    fun onMtuChanged(mtu: Int, successful: Boolean)
    fun onServicesDiscovered(successful: Boolean)
}
