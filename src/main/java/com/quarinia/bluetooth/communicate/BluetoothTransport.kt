package com.quarinia.bluetooth.communicate

import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.DiscoveredAudioDevice

/**
 * Transport over SPP or BLE, reported by protocol; received bytes go to registered
 * CommunicationListener instances through onDeviceRead, one byte array per call.
 */
interface BluetoothTransport {
    val protocol : Protocol
    fun connect(device : BluetoothDevice)
    fun connect(devices : List<BluetoothDevice>)
    fun connect(device : DiscoveredAudioDevice)
    fun writeData( cmdMsg: ByteArray ) : Boolean
    fun disconnect()
    fun destroy()
    enum class Protocol {SPP, BLE}

    /**
     * Allows listening and receiving communications from device.
     * @param communicationListener
     * Interface that implements the base functions to process data.
     */
    fun registerCommunicationListener(communicationListener: CommunicationListener)

    /**
     * Removes listening ability.
     * @param communicationListener
     * Interface that implements the base functions to process data.
     */
    fun unregisterCommunicationListener(communicationListener: CommunicationListener)
    fun hasConnectionBeenMade() : Boolean
    fun clearConncetions()
    fun logSockets()
}
