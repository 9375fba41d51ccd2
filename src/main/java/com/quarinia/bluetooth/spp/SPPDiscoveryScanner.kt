/*
 * Runs a classic Bluetooth discovery by registering one broadcast receiver for discovery,
 * adapter-state, device-found and UUID intents and then asking the adapter to start discovering.
 * The receiver reports back through internalDeviceDiscoveryListener. That listener stops
 * discovery, passes the result to the caller's listener and then unregisters the receiver, which
 * also clears the caller's listener. startDiscovery always calls cancelDiscovery first, so a new
 * run never shares a receiver registration or a caller listener with an earlier one.
 */
package com.quarinia.bluetooth.spp

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import com.quarinia.audio.AppHelper
import com.quarinia.bluetooth.DeviceDiscoveryListener
import com.quarinia.bluetooth.Scanner
import com.quarinia.util.Logger

class SPPDiscoveryScanner(val context: Context) : Scanner {

    companion object {
        private const val TAG = "SPPDiscoveryScanner"
    }

    /**
     * Read once from the AppHelper singleton when the scanner is built.
     */
    private val bluetoothAdapter: BluetoothAdapter = AppHelper.instance.bluetoothAdapter
    private var externalDeviceDiscoveryListener: DeviceDiscoveryListener? = null
    /**
     * One receiver instance is reused across runs; only its listener and its multiple-device flag
     * change on each start.
     */
    private var broadcastReceiver: BluetoothDiscoverBroadcastReceiver =
        BluetoothDiscoverBroadcastReceiver(
            HashSet()
        )
    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so this flag keeps register and unregister paired.
     */
    private var isReceiverRegistered: Boolean = false

    /**
     * All three callbacks end a run the same way, and unregistering also nulls the caller's
     * listener, so any later callback from the receiver is not forwarded.
     */
    val internalDeviceDiscoveryListener = object : DeviceDiscoveryListener {
        override fun onBluetoothDevicesLocated(
            devices: Set<BluetoothDevice>,
            advertisedDataHexValues: Set<String>?,
            devicesHexValues: Map<BluetoothDevice, String>?
        ) {
            bluetoothAdapter.cancelDiscovery()
            Logger.d(TAG, "onBluetoothDevicesLocated")
            externalDeviceDiscoveryListener?.onBluetoothDevicesLocated(
                devices,
                advertisedDataHexValues,
                devicesHexValues
            )
            unregisterDiscoveryBroadcastReceiver()
        }

        override fun onDiscoveryCancelled() {
            bluetoothAdapter.cancelDiscovery()
            Logger.d(TAG, "onDiscoveryCancelled")
            externalDeviceDiscoveryListener?.onDiscoveryCancelled()
            unregisterDiscoveryBroadcastReceiver()
        }

        override fun onNoDevicesLocated() {
            bluetoothAdapter.cancelDiscovery()
            Logger.d(TAG, "onNoDevicesLocated")
            externalDeviceDiscoveryListener?.onNoDevicesLocated()
            unregisterDiscoveryBroadcastReceiver()
        }
    }

    override fun destroy() {
    }

    override fun finishScanningAndReportLocatedPeripherals() {
        // not implemented
    }

    private fun registerDiscoveryBroadcastReceiver() {
        if (!isReceiverRegistered) {
            val filter = IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothDevice.ACTION_UUID)
            }
            context.registerReceiver(broadcastReceiver, filter)
            isReceiverRegistered = true

        }
    }

    private fun unregisterDiscoveryBroadcastReceiver() {
        if (isReceiverRegistered) {
            context.unregisterReceiver(broadcastReceiver)
            isReceiverRegistered = false
        }
        // Clearing here means every path that ends a run also detaches the caller.
        externalDeviceDiscoveryListener = null
    }

    /**
     * The receiver is unregistered before the adapter is cancelled, so the resulting
     * discovery-finished broadcast is not delivered to it.
     */
    override fun cancelDiscovery() {
        Logger.d(TAG, "Inside cancelDiscovery")
        unregisterDiscoveryBroadcastReceiver()
        bluetoothAdapter.cancelDiscovery()
        broadcastReceiver.destroyListener()
        externalDeviceDiscoveryListener = null
    }

    override fun startDiscovery(
        allowMultipleDeviceDiscovery: Boolean,
        deviceDiscoveryListener: DeviceDiscoveryListener,
        scanPeriod: Long
    ) {
        // This clears any previous run's registration and listener before new ones are attached.
        cancelDiscovery()
        externalDeviceDiscoveryListener = deviceDiscoveryListener
        // The listener is set before registering, so broadcasts that arrive early already have a
        // target.
        broadcastReceiver.setListener(internalDeviceDiscoveryListener)
        broadcastReceiver.allowMultipleDeviceDiscovery = allowMultipleDeviceDiscovery
        registerDiscoveryBroadcastReceiver()
        Logger.i(TAG, "startDiscovery")
        // startDiscovery returns false when the adapter cannot begin, for example while Bluetooth
        // is off; reporting a cancellation still unregisters the receiver and notifies the caller.
        if (!bluetoothAdapter.startDiscovery()) {
            Logger.e(TAG, "startDiscovery call was not successful! Notifying of discovery being cancelled.")
            internalDeviceDiscoveryListener.onDiscoveryCancelled()
        }
    }
}
