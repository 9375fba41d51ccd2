package com.quarinia.bridge

import android.bluetooth.BluetoothDevice

/**
 * Bond-state, connection and disconnection callbacks; a disconnection reports only the MAC
 * address, not the device.
 */
interface BTActionListener {

    /**
     * Called when the status of bluetooth device is changed
     */
    fun onBTBondStateChange(state: Int)

    /**
     * Called when bluetooth device is connected
     */
    fun onBTConnection(btDevice: BluetoothDevice)

    /**
     * Called when bluetooth device is disconnected
     */
    fun onBTDisconnection(macAddress: String)

}
