package com.quarinia.bluetooth.ble.scan

import android.bluetooth.BluetoothDevice

import java.util.HashSet
import java.util.UUID

/**
 * Exposes methods for scanning with Bluetooth Low Energy in other packages.
 */
interface IJaybirdBleScanner {

    /**
     * Stops the Bluetooth Low Energy scan.
     */
    fun cancelBleScan()

    /**
     * Returns the status of Bluetooth Low Energy scanning for devices.
     * @return scanning - true if BLE is being used to scan, otherwise false.
     */
    fun isScanning(): Boolean

    /**
     * Called to receive callbacks when BLE devices are found.
     * @param scanListener The listener of this BLE scan.
     */
    fun registerScanListener(scanListener: BleScanListener)

    /**
     * Starts a BLE scan for devices that advertise a certain service, or all BLE devices.
     * @param uuids Service UUIDs to filter by; null or empty scans for all BLE devices.
     */
    fun startBleScan(uuids: HashSet<UUID>?)

    /**
     * Removes the registered scan listener.
     */
    fun unregisterScanListener()

    /**
     * Implemented by whoever wants scan results; only one listener is held at a time, and
     * registering another replaces it.
     */
    interface BleScanListener {
        // manufacturerDataHex is null when the advertisement has no manufacturer data; otherwise
        // it is the company identifier hex followed by the data hex.
        fun onLeScan(device: BluetoothDevice, rssi: Int, manufacturerDataHex: String?)
    }
}
