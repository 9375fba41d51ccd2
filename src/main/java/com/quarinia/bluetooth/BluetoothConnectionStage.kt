/*
 * Integer codes that BluetoothConnectionHandler puts in Message.what to choose each connection
 * step.
 */
package com.quarinia.bluetooth

object BluetoothConnectionStage {

    // For connection...
    val CHECK_BT_AVAILABILITY = 11
    val CHECK_BT_ENABLED = 12
    val SCAN_SPP_CONNECTED = 13
    val SCAN_SPP_PAIRED = 14
    val CLASSIFY_SPP = 15
    val CONNECT_SPP = 16
    val SCAN_BLE = 17
    val CLASSIFY_BLE = 18
    val CONNECT_BLE = 19
    /**
     * The handler acts on these two codes whether or not a connection exists.
     */
    val DISCONNECT = 114
    val CLEAR_CONNECTIONS = 115
}
