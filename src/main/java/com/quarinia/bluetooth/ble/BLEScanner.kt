/*
 * Runs a time-limited BLE scan filtered by service UUIDs and hands the devices it collects to
 * registered DeviceDiscoveryListeners. startDiscovery registers a listener and, if no scan is
 * running, clears the caches, then starts the scan and a Timer that fires after scanPeriod. Each
 * scan result adds to the caches of devices, manufacturer data values and the device-to-data map.
 * A scan ends by timer, by finishScanningAndReportLocatedPeripherals, or early once two distinct
 * manufacturer data values are seen and multiple discovery is off. Ending clears the listener set,
 * so listeners must register again for the next scan.
 */
package com.quarinia.bluetooth.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

import com.quarinia.audio.AppHelper
import com.quarinia.bluetooth.DeviceDiscoveryListener
import com.quarinia.bluetooth.Scanner
import com.quarinia.bluetooth.ble.scan.IJaybirdBleScanner
import com.quarinia.bluetooth.ble.scan.JaybirdBleScanner
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.reference.CompatibleAudioDeviceData
import com.quarinia.bluetooth.util.ScanUtils
import com.quarinia.util.Logger

import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * A bluetooth scanner based upon [JaybirdBleScanner] that reports the located devices
 * to the registered [DeviceDiscoveryListener]s.
 */
class BLEScanner : Scanner {

    /**
     * Assigned in init before the scan listener is registered.
     */
    private lateinit var bluetoothLeScanner: IJaybirdBleScanner
    /**
     * When this is null or Bluetooth is disabled, startBleScan starts nothing.
     */
    private var bluetoothAdapter: BluetoothAdapter? = AppHelper.instance.bluetoothAdapter
    /**
     * Guarded by synchronizing on the set itself, because the timer thread also reports to it and
     * clears it.
     */
    private var deviceDiscoveryListeners = HashSet<DeviceDiscoveryListener>()
    /**
     * Devices accepted during the current scan, cleared when a new scan starts.
     */
    private val discoveredBluetoothDevices: HashSet<BluetoothDevice> = HashSet<BluetoothDevice>()
    /**
     * Every non-null manufacturer data value seen, including from devices that are not accepted.
     * Its size drives the early stop.
     */
    private val discoveredManufacturerDataHexValues: HashSet<String> = HashSet<String>()
    /**
     * Maps each accepted device to its latest manufacturer data value, or to an empty string when
     * it advertised none.
     */
    private val discoveredBluetoothDevicesAndDataValues: HashMap<BluetoothDevice, String> =
        HashMap<BluetoothDevice, String>()
    /**
     * Updated only when startDiscovery actually starts a new scan.
     */
    private var allowMultipleDeviceDiscovery = false
    private var stopScanTimer: Timer? = null

    private val bleScanListener: IJaybirdBleScanner.BleScanListener
        get() = object : IJaybirdBleScanner.BleScanListener {

            override fun onLeScan(
                device: BluetoothDevice,
                rssi: Int,
                manufacturerDataHex: String?
            ) {
                Logger.v(
                    TAG,
                    "onLeScan - device: $device; manufacturerDataHex:  $manufacturerDataHex"
                )
                // The value is recorded before any filtering.
                if (manufacturerDataHex != null) {
                    discoveredManufacturerDataHexValues.add(manufacturerDataHex)
                }
                // cache discovered devices for processing after scanning period
                Logger.v(TAG, "onLeScan - Device:  $device, rssi: $rssi")

                // manufacturerData is null only when manufacturerDataHex is null, because
                // otherwise the block's result is Unit.
                val manufacturerData = manufacturerDataHex?.let {
                    val deviceModel = ScanUtils.getModel(it)
                    Logger.d(TAG, "Scanned device's modelId: $deviceModel")
                    val pid = ScanUtils.getPid(it)
                    Logger.d(TAG, "Scanned device's PID: $pid")

                    // A device is accepted if its model maps to a DeviceType, or if its PID equals
                    // either constant. Any other device with manufacturer data is not stored.
                    if (DeviceType.getForDeviceModel(deviceModel) != null
                        || LOGI_PID == pid
                        || ALTERNATE_LOGI_PID == pid
                    ) {
                        val previousSize = discoveredBluetoothDevices.size
                        discoveredBluetoothDevices.add(device)
                        discoveredBluetoothDevicesAndDataValues[device] = it

                        // A size change means the device is new, so only its first sighting is
                        // logged. The map still takes the newest value each time.
                        if (previousSize < discoveredBluetoothDevices.size) {
                            Logger.d(TAG, "Match found: ${device.name}")
                            printDeviceFound(device)
                        }
                    }
                }

                if (manufacturerData == null) {
                    // Devices that advertise no manufacturer data are always stored.
                    discoveredBluetoothDevices.add(device)
                    discoveredBluetoothDevicesAndDataValues[device] = ""
                }

                // For example, two devices advertising different values bring the size to 2 and
                // stop the scan. One value seen repeatedly keeps the size at 1.
                if (!allowMultipleDeviceDiscovery && discoveredManufacturerDataHexValues.size > 1) {
                    // as soon as more than one manufacturer data value is received, cancel discovery
                    bluetoothLeScanner.cancelBleScan()
                    stopScanTimer?.cancel()
                    // Devices are reported before the listeners are cleared, as they are on the
                    // other stop paths.
                    notifyOfLocatedBluetoothDevices()
                    Logger.d(TAG, "onLeScan - destroyListener")
                    notifyDiscoveryCancelled()
                }
            }
        }

    init {
        if (bluetoothAdapter == null) {
            Logger.d(TAG, "Bluetooth is not available!")
        }

        // The scan listener is registered even when no adapter is available.
        bluetoothLeScanner = JaybirdBleScanner()
        bluetoothLeScanner.registerScanListener(bleScanListener)
    }

    /**
     * Cancels without reporting any devices. Listeners are dropped either way.
     */
    override fun cancelDiscovery() {
        if (isScanning) {
            cancelBleScan()
        } else {
            // release the registered listeners
            notifyDiscoveryCancelled()
        }
    }

    override fun destroy() {
        cancelDiscovery()
        bluetoothLeScanner.unregisterScanListener()
    }

    /**
     * Reports before cancelling, because cancelling clears the listeners. It does nothing when no
     * scan is running.
     */
    override fun finishScanningAndReportLocatedPeripherals() {
        if (isScanning) {
            Logger.d(TAG, "finish Scanning And Report Located BluetoothDevices")
            notifyOfLocatedBluetoothDevices()
            cancelBleScan()
        }
    }

    /**
     * Check if a scan is in progress.
     * @return `true` if a scan is in progress, `false` otherwise.
     */
    val isScanning: Boolean
        get() = bluetoothLeScanner.isScanning()

    override fun startDiscovery(
        allowMultipleDeviceDiscovery: Boolean,
        deviceDiscoveryListener: DeviceDiscoveryListener,
        scanPeriod: Long
    ) {
        Logger.d(
            TAG,
            "startDiscovery - allowMultipleDeviceDiscovery: $allowMultipleDeviceDiscovery" +
                ", deviceDiscoveryListener: $deviceDiscoveryListener"
        )
        // A listener added while a scan is running joins that scan's report. The running scan
        // keeps its period and multiple-discovery setting.
        registerListener(deviceDiscoveryListener)
        if (!isScanning) {
            this.allowMultipleDeviceDiscovery = allowMultipleDeviceDiscovery
            startDiscoverBleScan(scanPeriod)
        }
    }

    private fun cancelBleScan() {
        Logger.d(TAG, "cancelBleScan")
        bluetoothLeScanner.cancelBleScan()
        stopScanTimer?.cancel()
        // release the registered listeners
        notifyDiscoveryCancelled()
    }

    /**
     * Only clears the set; no listener callback is called here.
     */
    private fun notifyDiscoveryCancelled() {
        synchronized(deviceDiscoveryListeners) {
            // release the registered listeners
            deviceDiscoveryListeners.clear()
        }
    }

    /**
     * Each listener gets unmodifiable views of the live collections, so clearing at the next scan
     * start changes what they see.
     */
    private fun notifyOfLocatedBluetoothDevices() {
        synchronized(deviceDiscoveryListeners) {
            Logger.d(
                TAG,
                "notifyOfLocatedBluetoothDevices - deviceDiscoveryListeners: " +
                    "${deviceDiscoveryListeners.size}"
            )
            for (deviceDiscoveryListener in deviceDiscoveryListeners) {
                if (discoveredBluetoothDevices.isNotEmpty()) {
                    deviceDiscoveryListener
                        .onBluetoothDevicesLocated(Collections.unmodifiableSet(discoveredBluetoothDevices),
                            Collections.unmodifiableSet(discoveredManufacturerDataHexValues),
                            Collections.unmodifiableMap(discoveredBluetoothDevicesAndDataValues)
                        )
                } else {
                    deviceDiscoveryListener.onNoDevicesLocated()
                }
            }
        }
    }

    private fun printDeviceFound(device: BluetoothDevice) {
        Logger.d(
            TAG, "Device found: ${device.name} \n" +
                "address: ${device.address}\n" +
                "class: ${device.bluetoothClass} bond state: ${device.bondState}"
        )
    }

    private fun registerListener(deviceDiscoveryListener: DeviceDiscoveryListener) {
        synchronized(deviceDiscoveryListeners) {
            this.deviceDiscoveryListeners.add(deviceDiscoveryListener)
        }
    }

    private fun startBleScan(uuids: HashSet<UUID>, scanPeriod: Long) {
        // When this branch is taken, no caches are cleared, no scan or timer starts, and
        // registered listeners stay without a callback.
        if (bluetoothAdapter?.isEnabled != true) {
            Logger.d(TAG, "startBleScan - Bluetooth is not enabled.")
        } else {
            discoveredBluetoothDevices.clear()
            discoveredManufacturerDataHexValues.clear()
            discoveredBluetoothDevicesAndDataValues.clear()
            Logger.d(TAG, "startBleScan - startBleScan; scanPeriod: $scanPeriod")
            bluetoothLeScanner.startBleScan(uuids)

            // A new non-daemon Timer is made for each scan. The stop paths cancel it.
            stopScanTimer = Timer("cancelScan", false)
            stopScanTimer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        // Skips the report if the scan was already ended another way.
                        if (isScanning) {
                            Logger.d(
                                TAG,
                                "startBleScan - after ${scanPeriod / 1000} seconds cancelling BLE Scan"
                            )
                            notifyOfLocatedBluetoothDevices()
                            cancelBleScan()
                        }
                    }
                },
                scanPeriod
            )
        }
    }

    private fun unregisterListener(deviceDiscoveryListener: DeviceDiscoveryListener) {
        synchronized(deviceDiscoveryListeners) {
            if (deviceDiscoveryListeners.remove(deviceDiscoveryListener)) {
                deviceDiscoveryListener.onDiscoveryCancelled()
            }
        }
    }

    private fun startDiscoverBleScan(scanPeriod: Long) {
        // The scan is limited to devices advertising these service UUIDs.
        startBleScan(CompatibleAudioDeviceData.BLE_SERVICE_UUIDS, scanPeriod)
    }

    companion object {
        const val TAG = "BLEScanner"
        const val LOGI_PID = "0319"
        const val ALTERNATE_LOGI_PID = "1903"

        /**
         * Eight seconds, in milliseconds.
         */
        const val SCAN_PERIOD: Long = 1000 * 8
    }
}
