package com.quarinia.bluetooth.transport

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Bundle
import androidx.annotation.MainThread
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.model.BtCommunicationResult
import g.f.a.a.a.b.l.ConnectionErrorStatus
import g.f.a.a.a.b.l.ConnectionState
import java.util.UUID

/**
 * Base class for transport service implementation
 *
 * @property connectionListener Connection helper implemented by services to handle Transport -> Service communication
 */
abstract class Transport(open var connectionListener: IConnectionListener?) {

    /**
     * Transport -> Service communication for general integer commands
     */
    abstract var communicationListener: OnMessageReceived?

    /**
     * If supported, change the BLE connection priority
     *
     * @param newConnectionPriority
     * @return
     */
    open fun changeConnectionPriority(newConnectionPriority: Int): Boolean {
        // Default for transports without BLE connection priority control: nothing is changed and
        // false is returned.
        return false
    }

    /**
     * Attempt to connect to the specified BluetoothDevice, results will be passed
     * back to the provided Service via onConnected/onDisconnected/onNotification
     *
     * @param device the device to connect to
     *
     * @return Result of called operation (ex. Success/Failure/Error)
     */
    abstract suspend fun connect(device: BluetoothDevice) : BtCommunicationResult

    /**
     * Disconnect from all devices associated with this Transport class
     */
    abstract fun disconnect()

    /**
     * Passes received data on to the communicationListener. SppTransport expects data.data to be a
     * ByteArray and delivers it before it returns.
     */
    abstract fun read(data: TransportData)

    /**
     * Register for characteristic notification
     *
     * @param data containing the desired characteristic and descriptor
     */
    open fun registerForNotification(data: TransportData) {}


    /**
     * Request MTU
     *
     * @param mtu request size
     * @return whether request was successful
     */
    open fun requestMtu(mtu: Int): Boolean {
        // Default for transports that cannot negotiate an MTU: the request is reported as
        // unsuccessful.
        return false
    }

    /**
     * Send data, optionally provide a callback that will be called
     * in the event the Transport has a blocking write.  For callback
     * notifications, please also see Transport.OnMessageReceived.onMessage()
     *
     * @param data to send to the Transport
     * @param callback implementation to be called on completion of a
     * possibly blocking write
     */
    abstract fun write(data: TransportData, callback: ((BluetoothGattCharacteristic) -> Unit)? = null): Boolean

    /**
     * Interface implemented by the service receiving handle
     * notification calls from the Transport
     */
    interface OnMessageReceived {

        /**
         * Returns miscellaneous payload received from the Transport
         */
        suspend fun onMessage(bytes: ByteArray) {}

        /**
         * Every callback has an empty default, so a listener overrides only what its transport
         * produces. Unlike the suspend onMessage(bytes), which SppTransport calls from an IO
         * coroutine, these callbacks are marked MainThread. This one reports a completed
         * descriptor write.
         */
        @MainThread
        fun onDescriptorWrite(descriptor: BluetoothGattDescriptor) {}

        /**
         * Returns the characteristic received from a notification
         */
        @MainThread
        fun onNotification(characteristic: BluetoothGattCharacteristic) {}

        /**
         * Returns the result of a request to write to a characteristic
         */
        @MainThread
        fun onMessage(characteristic: BluetoothGattCharacteristic) {}

        /**
         * Returns the result of a PeripheralInteractionRequest that
         * returns advanced information
         */
        @MainThread
        fun onMessage(requestType: PeripheralInteractionRequestType, response: Bundle) {}

        /**
         * Returns the result of a read/write PeripheralInteractionRequest
         */
        @MainThread
        fun onMessage(requestType: PeripheralInteractionRequestType, result: BtCommunicationResult) {}

        /**
         * Called when the Transport's MTU has changed
         *
         * @param newMtu the new MTU
         */
        @MainThread
        fun onMtuChanged(newMtu: Int) {}

        /**
         * Returns the result of a PeripheralInteractionRequest notification
         */
        @MainThread
        fun onNotification(requestType: PeripheralInteractionRequestType, result: BtCommunicationResult) {}

        /**
         * Returns the click (or press) event received from the audio device
         */
        @MainThread
        fun onMessage(pressEvent: AudioDevicePressEvent) {}

        /**
         * Reports that a GAIA link could not be made or was lost
         */
        fun onConnectionError(status: ConnectionErrorStatus?) {}

        /**
         * Reports a change of the GAIA link's state
         */
        fun onConnectionStateChanged(connectionState: ConnectionState) {}
    }

    /**
     * SPP fills only data, with a ByteArray. The UUIDs address a GATT service, characteristic and
     * descriptor and stay null otherwise. Data class equality compares a ByteArray payload by
     * reference, not by content.
     */
    data class TransportData(
        val data: Any? = null,
        val serviceUuid: UUID? = null,
        val characteristicUuid: UUID? = null,
        val descriptorUuid: UUID? = null
    )
}
