package com.quarinia.bluetooth.communicate

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build

import com.quarinia.audio.AppHelper
import com.quarinia.bluetooth.DiscoveredAudioDevice
import com.quarinia.bluetooth.ble.GattAssistant
import com.quarinia.bluetooth.ble.connect.BLEConnectionListener
import com.quarinia.bluetooth.communicate.ble.BLECommunicationListener
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger

import java.util.HashSet

/**
 * responsible for Bluetooth transport connections
 */
open class BLETransport(val context: Context) : BluetoothTransport {
    /**
     * lock for the access communication listener
     */
    private var listenerLock = "LOCK"

    /**
     * communication listener for Bluetooth actions
     */
    private var communicationListener: BLECommunicationListener? = null

    /**
     * communication listener for Bluetooth connection actions
     */
    private var connectionCommunicationListener: ConnectionCommunicationListener? = null

    /**
     * enum for the different states of this connection
     */
    enum class ConnectState {
        /**
         * starting state
         */
        START,

        /**
         * state for when this device doesn't have Bluetooth
         */
        NO_BLUETOOTH,

        /**
         * state for when this device has Bluetooth, but it isn't enabled
         */
        DISABLED_BLUETOOTH,

        /**
         * state for when there is no established connection
         */
        IDLE,

        /**
         * state for a connection that is trying to be created
         */
        CONNECTING,

        /**
         * state for a connection that was successfully made
         */
        CONNECTED,

        /**
         * state that indicates the connection failed to be created
         */
        FAILED_CONNECTION
    }

    /**
     * variable that holds the last connected state of this object
     */
    private var connectState = ConnectState.START

    /**
     * listeners that deal with transport connections
     */
    private var connectionListeners = HashSet<BLEConnectionListener>()

    /**
     * Manages connected BLE GATT
     */
    var bluetoothGatt: BluetoothGatt? = null

    /**
     * Bluetooth adapter of this device
     */
    var bluetoothAdapter: BluetoothAdapter? =
            AppHelper.instance.bluetoothAdapter

    var bluetoothManager: BluetoothManager? =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * Implements callback methods for GATT events that the app cares about.  For example,
     * connection change and services discovered.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        // Logs a readable name for the status; it does not change how callers proceed.
        fun determineStatusError(status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.d(TAG, "GATT_SUCCESS")
            } else if (status == BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH) {
                Logger.w(TAG, "GATT_INVALID_ATTRIBUTE_LENGTH")
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION) {
                Logger.w(TAG, "GATT_INSUFFICIENT_ENCRYPTION")
            } else if (status == BluetoothGatt.GATT_CONNECTION_CONGESTED) {
                Logger.w(TAG, "GATT_CONNECTION_CONGESTED")
            } else if (status == BluetoothGatt.GATT_FAILURE) {
                Logger.w(TAG, "GATT_FAILURE")
            } else if (status == BluetoothGatt.GATT_READ_NOT_PERMITTED) {
                Logger.w(TAG, "GATT_READ_NOT_PERMITTED")
            } else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
                Logger.w(TAG, "GATT_WRITE_NOT_PERMITTED")
            } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                Logger.w(TAG, "GATT_INSUFFICIENT_AUTHENTICATION")
            } else if (status == BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED) {
                Logger.w(TAG, "GATT_REQUEST_NOT_SUPPORTED")
            } else if (status == BluetoothGatt.GATT_INVALID_OFFSET) {
                Logger.w(TAG, "GATT_INVALID_OFFSET")
            } else {
                Logger.w(TAG, "UNKNOWN Gatt Failed Status $status")
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            val successfulStatus = status == BluetoothGatt.GATT_SUCCESS
            // CONNECTED is reported whatever the status value is; the status is only consulted on
            // disconnect.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // update connectedDevice
                notifyOfDeviceChange(gatt.device)
                notifyOfStateChange(ConnectState.CONNECTED)

                Logger.i(TAG, "Connected to GATT server.")

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.i(TAG, "Disconnected from GATT server.")
                // Only the gatt currently held drives state. A gatt replaced by a connect to
                // another address was only disconnected, so its own disconnect callback lands here
                // later and is closed without touching state or listeners.
                if (gatt == bluetoothGatt) {
                    // A disconnect with GATT_SUCCESS is reported as IDLE. Any other status,
                    // including a connect attempt that never succeeded, is reported as
                    // FAILED_CONNECTION.
                    if (successfulStatus) {
                        notifyOfStateChange(ConnectState.IDLE)
                    } else {
                        notifyOfStateChange(ConnectState.FAILED_CONNECTION)
                    }

                    Logger.d(TAG, "disconnected - now close")
                    // Listeners are notified before close() nulls bluetoothGatt. After this, a
                    // connect to the same address opens a new gatt instead of reusing this one.
                    close()
                } else {
                    Logger.d(TAG, "onConnectionStateChange - closing gatt that isn't the current gatt in use.")
                    gatt.close()
                }
            } else {
                // Intermediate states such as connecting or disconnecting are only logged and
                // never change connectState.
                Logger.e(TAG, "onConnectionStateChange - status: $status, newState: $newState")
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // The listener receives only success or failure; the raw status is only logged.
            communicationListener?.onServicesDiscovered(status == BluetoothGatt.GATT_SUCCESS)
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Logger.w(TAG, "onServicesDiscovered received: $status")
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            Logger.d(TAG, "onCharacteristicChanged")
            communicationListener?.onCharacteristicChanged(characteristic)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            Logger.d(TAG, "onCharacteristicRead")
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Successful reads pass true; failed reads are forwarded below with false.
                communicationListener?.onCharacteristicRead(characteristic, status == BluetoothGatt.GATT_SUCCESS)
            } else {
                determineStatusError(status)
                communicationListener?.onCharacteristicRead(characteristic, false)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            Logger.d(TAG, "onCharacteristicWrite - status[" + status + "]")

            // Logging only; the listener is called the same way whatever the status is.
            determineStatusError(status)

            communicationListener?.onCharacteristicWrite(characteristic, status == BluetoothGatt.GATT_SUCCESS)
        }

        override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            Logger.d(TAG, "onDescriptorRead - status[" + status + "]")
            // Descriptor reads are logged and never reach the communication listener.
            super.onDescriptorRead(gatt, descriptor, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor, status: Int) {
            Logger.d(TAG, "onDescriptorWrite - status[" + status + "]")

            determineStatusError(status)

            communicationListener?.onDescriptorWrite(descriptor, status == BluetoothGatt.GATT_SUCCESS)
        }

        /**
         * Callback indicating the MTU for a given device connection has changed. This callback will be invoked if a remote client has requested to change the MTU for a given connection.

        @param gatt GATT client invoked
        @param mtu new MTU size
        @param status {@link BluetoothGatt#GATT_SUCCESS} if the MTU has been changed successfully
         */
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            Logger.d(TAG, "onMtuChanged - status[" + status + "]")
            // The mtu is passed on even when status is not GATT_SUCCESS, so the listener has to
            // check the flag before using it.
            communicationListener?.onMtuChanged(mtu, status == BluetoothGatt.GATT_SUCCESS)

        }
    }

    /**
     * notify registered listeners about bluetooth device change
     */
    private fun notifyOfDeviceChange(device: BluetoothDevice?) {
        connectionCommunicationListener?.onBluetoothDeviceChange(device)
    }

    /**
     * private method to send messages to the listeners that the state of this connection has changed
     * @param state the new [BluetoothCommunicationState] for this connection
     */
    private fun sendStateChangedMsg(state: BluetoothCommunicationState) {
        connectionCommunicationListener?.onDeviceStateNotification(state)
    }

    companion object {
        /**
         * tag for logging
         */
        val TAG = "BLETransport"
    }

    /**
     * function to clear the Bluetooth connections if there are any
     */
    override fun clearConncetions() {
        disconnect()
    }

    /**
     * function to close a Bluetooth GATT
     */
    fun close() {
        // After this, getServices returns null, and reads and writes return false until a new
        // connect.
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    /**
     * function to attempt a connection to a List of [BluetoothDevice]s
     * @param devices a List of [BluetoothDevice]s that the connection is attempting to be made too
     */
    override fun connect(devices: List<BluetoothDevice>) {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

    override fun destroy() {
       connectionListeners.clear()
        connectionCommunicationListener = null
        communicationListener = null
        // Listeners are cleared before disconnecting, so the resulting IDLE or FAILED_CONNECTION
        // state is delivered to no one. The gatt is still closed by the callback.
        disconnect()
    }

    /**
     * function to disconnect the [BluetoothDevice] that was connected to
     */
    override fun disconnect() {
        // Disconnecting is asynchronous. The gatt is closed in onConnectionStateChange once the
        // disconnect is reported, not here.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Logger.i(TAG, "disconnect - BluetoothAdapter OR bluetoothGatt is not initialized.")
            return
        } else {
            bluetoothGatt?.disconnect()
        }
    }

    /**
     * function to make a log of any current sockets
     */
    override fun logSockets() {
        // N/A
    }

    /**
     * function to register a [CommunicationListener]
     * @param communicationListener the [CommunicationListener] to register
     */
    override fun registerCommunicationListener(communicationListener: CommunicationListener) {
        // N/A
    }

    /**
     * function to unregister a [CommunicationListener]
     * @param communicationListener the [CommunicationListener] to remove
     */
    override fun unregisterCommunicationListener(communicationListener: CommunicationListener) {
        // N/A
    }

    /**
     * Retrieves a list of supported GATT services on the connected device. This should be
     * invoked only after `BluetoothGatt#discoverServices()` completes successfully.
     *
     * @return A `List` of supported services or null if services have not been discovered.
     */
    fun getServices(): List<BluetoothGattService>? {
        // Null when there is no gatt, as well as before discovery.
        return bluetoothGatt?.services
    }

    /**
     * function to determine if there is a currently established connection
     */
    override fun hasConnectionBeenMade(): Boolean {
        // CONNECTING and every other state count as not connected.
        return connectState == ConnectState.CONNECTED
    }

    /**
     * Serialized on this instance, so calls from GATT callbacks and from connect() cannot
     * interleave their updates to connectState.
     */
    @SuppressLint("MissingPermission")
    @Synchronized
    fun notifyOfStateChange(newConnectState: ConnectState) {
        Logger.d(TAG, "notifyOfStateChange(): $newConnectState. It was $connectState")

        val state: BluetoothCommunicationState?
        if (bluetoothAdapter != null && !bluetoothAdapter!!.isEnabled) {
            state = BluetoothCommunicationState.disabledBluetoothState
            connectState = ConnectState.DISABLED_BLUETOOTH
            notifyOfDeviceChange(null)
        } else {
            connectState = newConnectState
            // START, CONNECTING and DISABLED_BLUETOOTH map to null. connectState is still updated,
            // but no listener is told and an error is logged.
            state = when (newConnectState) {
                ConnectState.IDLE -> BluetoothCommunicationState.idleState
                ConnectState.NO_BLUETOOTH -> BluetoothCommunicationState.noBluetoothState
                ConnectState.CONNECTED -> BluetoothCommunicationState.connectedState
                ConnectState.FAILED_CONNECTION -> BluetoothCommunicationState.failedConnectionState
                else -> null
            }
        }

        state?.let {
            sendStateChangedMsg(it)
        }

        if (state == null) {
            Logger.e(TAG, "notifyOfStateChange - state is NULL for newConnectState: $newConnectState")
        }
    }

    /**
     * Request a read on a given `BluetoothGattCharacteristic`. The read result is reported
     * asynchronously through the `BluetoothGattCallback#onCharacteristicRead(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)`
     * callback.
     */
    fun readCharacteristic(serviceUuid: String, characteristicUuid: String, connectionPriority: Int?): Boolean {
        // Stays false when there is no gatt or the characteristic is not found; nothing is logged
        // in those cases.
        var outcome = false

        if (bluetoothGatt != null) {
            val gattCharacteristic = GattAssistant.getCharacteristic(bluetoothGatt!!, serviceUuid, characteristicUuid)
            if (gattCharacteristic != null) {

                if (connectionPriority != null) {
                    Logger.d(TAG, "readCharacteristic - requestConnectionPriority $connectionPriority")
                    // The priority request is issued before the read and its result is ignored.
                    bluetoothGatt?.requestConnectionPriority(connectionPriority)
                }

                Logger.i(TAG, "readCharacteristic $characteristicUuid")
                // True means only that the read was queued. The result arrives in
                // onCharacteristicRead, with a false flag when it does not succeed.
                outcome = bluetoothGatt!!.readCharacteristic(gattCharacteristic)
                Logger.d(TAG, "readCharacteristic - outcome: " + outcome)
            }
        }

        return outcome
    }

    /**
     * function to register a new [BLECommunicationListener] to notify of changes to this connection
     * @param communicationListener the new [BLECommunicationListener] to register
     */
    fun registerCommunicationListener(communicationListener: BLECommunicationListener) {
        synchronized(listenerLock) {
            // A single slot: registering replaces any previous listener instead of adding one.
            this.communicationListener = communicationListener
        }
    }

    /**
     * function to register a new [ConnectionCommunicationListener] to notify of changes to this connection
     * @param listener the new [ConnectionCommunicationListener] to register
     */
    fun registerConnectionCommunicationListener(listener: ConnectionCommunicationListener) {
        synchronized(listenerLock) {
            this.connectionCommunicationListener = listener
        }
    }

    /**
     * Request desired connection priority.
     * @param connectionPriority
     */
    fun requestConnectionPriority(connectionPriority: Int): Boolean? {
        Logger.d(TAG, "requestConnectionPriority $connectionPriority")
        // Null when there is no gatt; otherwise it reports whether the request was accepted.
        return bluetoothGatt?.requestConnectionPriority(connectionPriority)
    }

    /**
     * Discovers services offered by a remote device as well as their characteristics and
     * descriptors. This will trigger the `BluetoothGattCallback#onServicesDiscovered(android.bluetooth.BluetoothGatt, int)`
     * callback method if the request was successful.
     */
    fun requestServices() {
        // If there is no gatt or discovery cannot start, the connection is dropped. On success,
        // the result arrives through onServicesDiscovered.
        if (bluetoothGatt == null || !bluetoothGatt!!.discoverServices()) {
            Logger.w(TAG, "requestServices - not successful in starting remote service discovery.")
            // bluetoothGatt is already null when listeners receive FAILED_CONNECTION.
            close()
            notifyOfStateChange(ConnectState.FAILED_CONNECTION)
        }
    }

    /**
     * Enables or disables notification on a give characteristic.
     *
     * @param enable If true, enable notification. False otherwise.
     */
    fun setCharacteristicNotification(serviceUuid: String, characteristicUuid: String, enable: Boolean): Boolean {
        var outcome = false

        if (bluetoothGatt != null) {
            val gattCharacteristic = GattAssistant.getCharacteristic(bluetoothGatt!!, serviceUuid, characteristicUuid)
            if (gattCharacteristic != null) {
                // This only controls local delivery to onCharacteristicChanged. Enabling it on the
                // remote side is a separate writeDescriptor call.
                outcome = bluetoothGatt!!.setCharacteristicNotification(gattCharacteristic, enable)
            } else {
                Logger.e(TAG, "setCharacteristicNotification - gattCharacteristic is not found for $characteristicUuid on service $serviceUuid")
            }
        }

        return outcome
    }

    /**
     * Set the minimum mtu size.
     * @param mtu
     */
    fun setMTU(mtu: Int) {
        // Does nothing without a gatt. The negotiated size is reported through onMtuChanged.
        bluetoothGatt?.requestMtu(mtu)
    }

    /**
     * Un-register a [BLECommunicationListener] from being notified of changes to this connection
     * @param communicationListener the [BLECommunicationListener] to remove
     */
    fun unregisterCommunicationListener(communicationListener: BLECommunicationListener) {
        synchronized(listenerLock) {
            // Clears the slot only for the same instance, so a late unregister of an old listener
            // does not drop a newer one.
            if (this.communicationListener == communicationListener) {
                this.communicationListener = null
            }
        }
    }

    /**
     * Un-register a [ConnectionCommunicationListener] from being notified of changes to this connection
     * @param listener the [ConnectionCommunicationListener] to remove
     */
    fun unregisterConnectionCommunicationListener(listener: ConnectionCommunicationListener) {
        synchronized(listenerLock) {
            // Same rule as for the communication listener: only the registered instance is
            // removed.
            if (this.connectionCommunicationListener == listener) {
                this.connectionCommunicationListener = null
            }
        }
    }

    /**
     * Write to a given `BluetoothGattCharacteristic`.  The write result is reported
     * asynchronously through the `BluetoothGattCallback#onCharacteristicWrite(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattCharacteristic, int)`
     * callback.
     */
    fun writeCharacteristic(serviceUuid: String, characteristicUuid: String, value: ByteArray, connectionPriority: Int?): Boolean {
        var success = false
        if (bluetoothGatt != null) {
            val gattCharacteristic = GattAssistant.getCharacteristic(bluetoothGatt!!, serviceUuid, characteristicUuid)
            if (gattCharacteristic != null) {
                // The value is stored on the shared characteristic object, and writeCharacteristic
                // sends whatever it holds.
                gattCharacteristic.value = value

                if (connectionPriority != null) {
                    Logger.d(TAG, "writeCharacteristic - requestConnectionPriority $connectionPriority")
                    bluetoothGatt?.requestConnectionPriority(connectionPriority)
                }

                // True means only that the write was queued; completion and status arrive in
                // onCharacteristicWrite.
                success = bluetoothGatt!!.writeCharacteristic(gattCharacteristic)
            } else {
                Logger.w(TAG, "writeCharacteristic - Cannot write to characteristic that isn't found.")
            }
        }

        return success
    }

    /**
     * function to write a [ByteArray] of data to the connected [BluetoothDevice]
     * @param cmdMsg the [ByteArray] of data to write to the [BluetoothDevice]
     * @return true if the write was successful and false if not
     */
    override fun writeData(cmdMsg: ByteArray): Boolean {
        Logger.d(TAG, "writeData")
        return false
    }

    /**
     * Request a write on a given `BluetoothGattDescriptor`. The write result is reported
     * asynchronously through the `BluetoothGattCallback#onDescriptorWrite(android.bluetooth.BluetoothGatt, android.bluetooth.BluetoothGattDescriptor, int)`
     * callback.
     */
    fun writeDescriptor(serviceUuid: String, characteristicUuid: String, descriptorUuid: String, value: ByteArray): Boolean {
        var outcome = false

        if (bluetoothGatt != null) {
            val gattDescriptor = GattAssistant.getDescriptor(bluetoothGatt!!, serviceUuid, characteristicUuid, descriptorUuid)
            if (gattDescriptor != null) {

                // the characteristic's write type is set to WRITE_TYPE_DEFAULT during the descriptor write and restored afterwards
                val gattCharacteristic = GattAssistant.getCharacteristic(bluetoothGatt!!, serviceUuid, characteristicUuid)
                // The write type is restored as soon as writeDescriptor returns, that is, after
                // the request is queued, not after onDescriptorWrite.
                val originalWriteType = gattCharacteristic!!.writeType
                Logger.d(TAG, "writeDescriptor $descriptorUuid - originalWriteType: $originalWriteType. Setting to WRITE_TYPE_DEFAULT")
                gattCharacteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT

                gattDescriptor.value = value
                outcome = bluetoothGatt!!.writeDescriptor(gattDescriptor)
                Logger.i(TAG, "writeDescriptor outcome: $outcome - originalWriteType setting back to $originalWriteType")

                gattCharacteristic.writeType = originalWriteType
            }
        }

        return outcome
    }

    /**
     * override function to connect to a [BluetoothDevice]
     * @param device the [BluetoothDevice] that the app is trying to establish a connection with
     */
    override fun connect(device: BluetoothDevice) {
        val address = device.address
        // autoConnect false requests a direct connection attempt rather than waiting for the
        // device to appear.
        connect(address, false)
    }

    /**
     * override function to connect to a [DiscoveredAudioDevice]
     * @param device the [DiscoveredAudioDevice] that the app is trying to establish a connection with
     */
    override fun connect(device: DiscoveredAudioDevice) {
        connect(device.getAddress(), false)
    }

    /**
     * Connects to the GATT server hosted on the Bluetooth LE device.
     *
     * @param address      The device address of the destination device.
     *
     * @param autoConnect Whether to directly connect to the remote device (false) or to
     * automatically connect as soon as the remote
     * device becomes available (true).
     * @return Return true if the connection is initiated successfully. The connection result is
     * reported asynchronously through the `{@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}` callback.
     */
    private fun connect(address: String, autoConnect: Boolean): Boolean {
        // A null adapter or an unknown device returns false. getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        val device = bluetoothAdapter?.getRemoteDevice(address)
        if (device == null) {
            Logger.w(TAG, "connect - BluetoothAdapter not initialized or Device not found for $address. Unable to connect.")
            return false
        }

        // Previously connected device.  Try to reconnect.
        if (bluetoothGatt != null) {
            // For the same address, the existing gatt is reused according to the last recorded
            // state.
            if (bluetoothGatt!!.device.address == address) {
                when (connectState) {
                    BLETransport.ConnectState.IDLE -> {
                        Logger.d(TAG, "connect - Possibly previously connected device. Try to reconnect using the existing bluetoothGatt for connection.")
                        // connectState becomes CONNECTING only if the existing gatt accepts the
                        // reconnect request.
                        return if (bluetoothGatt!!.connect()) {
                            connectState = ConnectState.CONNECTING
                            true
                        } else {
                            false
                        }
                    }
                    BLETransport.ConnectState.CONNECTED -> {
                        Logger.i(TAG, "connect - Connection already established. Will broadcast that it is connected.")
                        // No new connection is made; the CONNECTED state is sent to listeners
                        // again.
                        notifyOfStateChange(ConnectState.CONNECTED)
                        return true
                    }
                    BLETransport.ConnectState.CONNECTING -> {
                        Logger.d(TAG, "connect - Connection already started.")
                        connectState = ConnectState.CONNECTING
                        // No second attempt is started, and false is returned even though an
                        // attempt is still in progress.
                        return false
                    }
                    else -> {
                        // else go and make a new connection connect via the code below
                    }
                }
            } else {
                Logger.d(TAG, "connect $address. Closing previously used gatt for ${bluetoothGatt!!.device.address}")
                // The old gatt is only disconnected, not closed. It is overwritten below, so its
                // disconnect callback takes the stale-gatt branch in onConnectionStateChange,
                // which closes it.
                bluetoothGatt!!.disconnect()
            }
        }

        // This is reached when there is no gatt, the address differs, or the same address is in
        // START, FAILED_CONNECTION, NO_BLUETOOTH or DISABLED_BLUETOOTH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, the LE transport is requested explicitly so a dual-mode device is not
            // reached over classic Bluetooth.
            bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE)
        } else {
            bluetoothGatt = device.connectGatt(context, autoConnect, gattCallback)
        }

        Logger.d(TAG, "Trying to create a new connection for $address.")
        connectState = ConnectState.CONNECTING
        // True means only that connectGatt was called; the outcome arrives through
        // onConnectionStateChange.
        return true
    }

    /**
     * override function to retrieve the protocol associated with this connection
     * @return currently always [BluetoothTransport.Protocol.BLE]
     */
    override val protocol: BluetoothTransport.Protocol
        get() = BluetoothTransport.Protocol.BLE
}
