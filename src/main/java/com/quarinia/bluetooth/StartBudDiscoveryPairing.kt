package com.quarinia.bluetooth

import android.bluetooth.BluetoothDevice

import com.quarinia.bluetooth.model.BtCommunicationResult

/**
 * StartBudDiscoveryPairing helper function which passes the scanned [BluetoothDevice]
 * to the [BtManager.pair] function.
 *
 * @param btDevice Bluetooth device discovered during the bud scan
 */
internal suspend fun startBudDiscoveryPairing(
    audioDeviceManager: AudioDeviceManager,
    btDevice: BluetoothDevice
): BtCommunicationResult = audioDeviceManager.btManager.pair(btDevice)
