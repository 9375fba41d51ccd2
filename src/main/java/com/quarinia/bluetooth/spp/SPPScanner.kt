/*
 * Picks already-known Bluetooth devices for an SPP data connection without running a radio scan.
 * startDiscovery works on an IO coroutine. If the transport already has a connection, it reports a
 * cancellation. Otherwise it takes either the paired devices or the currently connected devices
 * that match addressToConnectTo. It then stores a reconnect flag in shared preferences, publishes
 * a connecting or reconnecting state and hands the list to SPPTransport.connectInDiscovery.
 * Callers set addressToConnectTo and connectedDevicesOnly before calling startDiscovery, because
 * the coroutine reads both fields when it runs.
 */
package com.quarinia.bluetooth.spp

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.quarinia.audio.AppHelper
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.AudioDevice
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.DeviceDiscoveryListener
import com.quarinia.bluetooth.communicate.ConnectionStateListener
import com.quarinia.bluetooth.communicate.SPPTransport
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SPPScanner(
    private val context: Context,
    private val sppTransport: SPPTransport,
    private val bluetoothAudioProfileAccessor: BluetoothAudioProfileAccessor,
    var connectionStateListener: ConnectionStateListener?
) {

    companion object {
        val TAG = "SPPScanner"
    }

    private val bluetoothAdapter: BluetoothAdapter = AppHelper.instance.bluetoothAdapter
    /**
     * Every branch compares this value with AudioDevice.COMPATIBLE_DEVICE, both to choose the
     * fallback and to choose which state is published.
     */
    var addressToConnectTo: String = AudioDevice.COMPATIBLE_DEVICE
    /**
     * When false, startDiscovery uses paired devices. When true, it uses connected devices, with a
     * fallback to compatible devices.
     */
    var connectedDevicesOnly: Boolean = false
    /**
     * Only destroy reads this field; the coroutine uses the listener passed in as a parameter.
     */
    private var deviceDiscoveryListener: DeviceDiscoveryListener? = null

    // region connecting methods

    private suspend fun getConnectedDevices(): ArrayList<BluetoothDevice> {

        val connectedDevices = bluetoothAudioProfileAccessor.getMatchedConnectedDevices(addressToConnectTo)
        if (connectedDevices.isNotEmpty()) {
            return connectedDevices
        }

        // When the target already is COMPATIBLE_DEVICE, the fallback query would repeat the one
        // just made, so the empty list is returned.
        if (addressToConnectTo == AudioDevice.COMPATIBLE_DEVICE) {
            return connectedDevices
        }

        // if no target device is currently connected, fall back to any connected
        // compatible devices so that a data connection can still be established
        val connectedCompatibleDevices = bluetoothAudioProfileAccessor.getMatchedConnectedDevices(
            AudioDevice.COMPATIBLE_DEVICE
        )

        if (connectedCompatibleDevices.isNotEmpty()) {
            Logger.d(
                TAG,
                "No connected device existed for $addressToConnectTo, but other " +
                        "compatible devices are connected, so will data connect to them instead: "
                        + connectedCompatibleDevices.size
            )
        }

        // This list may be empty, and startDiscovery then reports onNoDevicesLocated.
        return connectedCompatibleDevices
    }

    private fun getPairedDevices(): ArrayList<BluetoothDevice> {
        return bluetoothAudioProfileAccessor.findMatchedPairedBTDevices(addressToConnectTo)
    }

    // endregion

    // region state notifications

    private fun setState(state: BluetoothCommunicationState) {
        Logger.d(TAG, "cc notifyOfStateChange " + state)
        connectionStateListener?.onDeviceStateNotification(state)
    }


    // endregion

    // region destruction methods

    fun destroy() {
        // A coroutine that has already launched keeps reporting to the listener it was given; only
        // setState becomes a no-op.
        connectionStateListener = null
        deviceDiscoveryListener = null
    }

    // endregion

    // region startDiscovery Methods

    fun startDiscovery(deviceDiscoveryListener: DeviceDiscoveryListener) {

        this@SPPScanner.deviceDiscoveryListener = deviceDiscoveryListener

        // Each call launches in a new IO scope, and no handle to it is kept here.
        CoroutineScope(Dispatchers.IO).launch {

            // With a live connection there is nothing to do, so the caller gets a cancellation and
            // no state is published.
            if (sppTransport.hasConnectionBeenMade()) {
                deviceDiscoveryListener.onDiscoveryCancelled()
                return@launch
            }

            val devices = if (!connectedDevicesOnly) {
                getPairedDevices()
            } else {
                getConnectedDevices()
            }

            if (devices.isNotEmpty()) {
                if (connectedDevicesOnly) {
                    SharedPreferenceAccessor.setReconnectingAConnectedDevice(context, true)
                    // The state reflects the requested address, not the devices found. For
                    // example, a specific address with no match but two connected compatible
                    // devices still publishes reconnectingActiveState with those two devices.
                    if (addressToConnectTo == AudioDevice.COMPATIBLE_DEVICE) {
                        setState(BluetoothCommunicationState.reconnectingCompatibleState)
                    } else {
                        setState(BluetoothCommunicationState.reconnectingActiveState)
                    }
                } else {
                    SharedPreferenceAccessor.setReconnectingAConnectedDevice(context, false)
                    if (addressToConnectTo == AudioDevice.COMPATIBLE_DEVICE) {
                        setState(BluetoothCommunicationState.connectingCompatibleState)
                    } else {
                        setState(BluetoothCommunicationState.connectingPairedState)
                    }
                }
                // From here the transport owns the rest of the run and reports through the same
                // listener.
                sppTransport.connectInDiscovery(devices, deviceDiscoveryListener)
            } else {
                deviceDiscoveryListener.onNoDevicesLocated()
            }
        }
    }
    // endregion
}
