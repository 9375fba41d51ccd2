package com.quarinia.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * Both hex-value arguments may be left out and then arrive as null, so implementations must handle
 * devices without advertised data.
 */
interface DeviceDiscoveryListener {
    /** Called when the scan locates devices, with their advertised data hex values if known */
    fun onBluetoothDevicesLocated(devices: Set<BluetoothDevice>,
                                  advertisedDataHexValues: Set<String>? = null,
                                  devicesHexValues: Map<BluetoothDevice, String>? = null)

    /** Called when discovery is cancelled */
    fun onDiscoveryCancelled()

    /** Called when no devices are located */
    fun onNoDevicesLocated()
}
