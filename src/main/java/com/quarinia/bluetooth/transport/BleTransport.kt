/*
 * Wraps one BluetoothGatt connection. connect starts it; gattCallback discovers services on
 * connect and only then reports onConnected, and on disconnect it closes and forgets the gatt
 * before reporting. Reads, writes and notification setup look up the characteristic from the UUIDs
 * in TransportData each time. They do nothing, or return false, while there is no gatt or the
 * characteristic is missing. Their results arrive later through communicationListener.
 */
package com.quarinia.bluetooth.transport

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger

/**
 * See [Transport]. Talks to a device over GATT: a write or read names the service and
 * characteristic in [Transport.TransportData]; the results come back through
 * communicationListener (onMessage for reads and writes, onNotification for notifications,
 * onDescriptorWrite, onMtuChanged), and the link state through connectionListener once the
 * services are discovered.
 */
@SuppressLint("MissingPermission")
class BleTransport(private val context: Context, connectionListener: IConnectionListener) :
    Transport(connectionListener) {

    /**
     * While this is null, every GATT result is dropped.
     */
    override var communicationListener: OnMessageReceived? = null

    /**
     * Volatile because connect writes it on the caller's thread while the GATT callback clears it
     * on the Bluetooth thread.
     */
    @Volatile private var gatt: BluetoothGatt? = null

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Logger.d(TAG, "onConnectionStateChange status: $status; newState: $newState")
            // Services are discovered before onConnected is reported, because characteristic
            // lookups need them; status is only logged.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Cleared before close, so no later call reaches a closed gatt.
                this@BleTransport.gatt = null
                gatt.close()
                connectionListener?.onDisconnected(IConnectionListener.ErrorCause.BLE_DISCONNECTED)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connectionListener?.onConnected()
            } else {
                connectionListener?.onError(IConnectionListener.ErrorCause.CONNECTION_FAILED)
            }
        }

        // Reads and writes both arrive as onMessage with the characteristic; the status is not
        // passed on.
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            communicationListener?.onMessage(characteristic)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            communicationListener?.onMessage(characteristic)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            communicationListener?.onNotification(characteristic)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            communicationListener?.onDescriptorWrite(descriptor)
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            communicationListener?.onMtuChanged(mtu)
        }
    }

    /**
     * Returns false when no gatt is held; otherwise returns whatever the platform call returns.
     */
    override fun changeConnectionPriority(newConnectionPriority: Int): Boolean =
        gatt?.requestConnectionPriority(newConnectionPriority) ?: false

    /**
     * Starts the GATT connection and returns at once; connectionListener hears the outcome.
     */
    override suspend fun connect(device: BluetoothDevice): BtCommunicationResult {
        // autoConnect false asks for a direct connection now, and TRANSPORT_LE forces LE even for
        // dual-mode devices.
        val newGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
            ?: return BtCommunicationResult.Failure(message = "connectGatt failed")
        gatt = newGatt
        // Success only means the attempt started; a later failure reaches connectionListener as a
        // disconnect or an error.
        return BtCommunicationResult.Success()
    }

    override fun disconnect() {
        gatt?.disconnect()
    }

    /**
     * Returns null when either UUID is missing, when there is no gatt, or when the service or
     * characteristic has not been discovered, for example before onServicesDiscovered.
     */
    private fun characteristic(data: TransportData): BluetoothGattCharacteristic? {
        val serviceUuid = data.serviceUuid ?: return null
        val characteristicUuid = data.characteristicUuid ?: return null
        return gatt?.getService(serviceUuid)?.getCharacteristic(characteristicUuid)
    }

    /** Asks the device for the characteristic's value; the value comes back through onMessage. */
    override fun read(data: TransportData) {
        characteristic(data)?.let { gatt?.readCharacteristic(it) }
    }

    override fun registerForNotification(data: TransportData) {
        val characteristic = characteristic(data) ?: return
        // Enabling notification locally is only half the step; the device sends notifications only
        // once the descriptor is written too. Without a descriptorUuid, only the local half
        // happens.
        gatt?.setCharacteristicNotification(characteristic, true)
        data.descriptorUuid?.let { uuid ->
            characteristic.getDescriptor(uuid)?.let { descriptor ->
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                // The outcome of this write arrives through onDescriptorWrite.
                gatt?.writeDescriptor(descriptor)
            }
        }
    }

    override fun requestMtu(mtu: Int): Boolean = gatt?.requestMtu(mtu) ?: false

    /**
     * Writes data.data (a ByteArray) to the characteristic, or lets the callback set the value
     * when there is none.
     */
    override fun write(data: TransportData, callback: ((BluetoothGattCharacteristic) -> Unit)?): Boolean {
        val characteristic = characteristic(data) ?: return false
        val bytes = data.data
        // Any data that is not a ByteArray, including null, leaves the value to the callback. With
        // no callback either, the characteristic's current value is written again.
        if (bytes is ByteArray) {
            characteristic.value = bytes
        } else {
            callback?.invoke(characteristic)
        }
        // The Boolean only says whether the write was started; the device's answer comes through
        // onMessage.
        return gatt?.writeCharacteristic(characteristic) ?: false
    }

    companion object {
        const val TAG: String = "BleTransport"
    }
}
