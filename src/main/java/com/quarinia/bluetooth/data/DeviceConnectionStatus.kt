package com.quarinia.bluetooth.data

import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.peripheral.DeviceType

/**
 * Class that represents the status of a device connection
 */
data class DeviceConnectionStatus(
    /**
     * The current connection status of the device.
     */
    val connectionStatus: ConnectionState,

    /**
     * The type of device that is connected.
     */
    val deviceType: DeviceType? = null,

    /**
     * The [BluetoothDevice] object for the Bluetooth device.
     */
    val connectedDevice: BluetoothDevice? = null
)
