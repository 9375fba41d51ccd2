/*
 * Wraps a found BluetoothDevice with mutable name, version, type and communicator fields, all
 * nullable. getAddress reads the address from the wrapped device.
 */
package com.quarinia.bluetooth

import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.communicate.Communicator
import com.quarinia.bluetooth.peripheral.DeviceType

class DiscoveredAudioDevice (val device: BluetoothDevice,
                             var name: String?,
                             var deviceVersion: String?,
                             var deviceType: DeviceType?,
                             var communicator: Communicator?){
    fun getAddress(): String {
        return device.address
    }
}
