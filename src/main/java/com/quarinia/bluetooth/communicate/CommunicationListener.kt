package com.quarinia.bluetooth.communicate

/**Bluetooth communication listener.
 * Listen for communications relayed from the peripheral.*/
interface CommunicationListener {
    /**
     * Called when data is received from peripheral.
     * @param bytes
     * Array of information received from the peripheral.
     */
    fun onDeviceRead( bytes: ByteArray)
}
