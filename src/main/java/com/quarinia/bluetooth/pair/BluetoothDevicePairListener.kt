package com.quarinia.bluetooth.pair

import android.bluetooth.BluetoothDevice

/**
 * Listener for BluetoothDevice Pairing Results
 */
interface BluetoothDevicePairListener {
    /**
     * Called once the bond state for the device reaches bonded.
     */
    fun onBluetoothDevicePaired(device: BluetoothDevice)
    /**
     * Called when bonding could not start or ended unbonded.
     */
    fun onPairFailure()
}
