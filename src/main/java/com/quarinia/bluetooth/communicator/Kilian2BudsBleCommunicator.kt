/*
 * Connects to earbuds over BLE, negotiates the MTU and authenticates by writing an HMAC-SHA256 of
 * the device serial number, then reads and writes GATT characteristics for requests such as
 * find-my-device. connect launches the transport connection and blocks until
 * receivedConnectionListener's callbacks put a result on connectionChannel. On success it requests
 * the MTU and waits for onMtuChanged to signal mtuChangedChannel, then runs authenticate. Incoming
 * characteristics are parsed by responseProcessor and either handed to the waiting caller through
 * communicationChannel or passed to handleTimedoutResponse. Both channels are created fresh in
 * each connect, and connectionChannel is cleared when connect returns.
 */
package com.quarinia.bluetooth.communicator

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IConnectionListener.ErrorCause
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.transport.BleTransport
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.util.Logger
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

/**
 * BTCommunicator for comm over BLE
 */
class Kilian2BudsBleCommunicator (
        val context: Context,
        val connectionListener: IConnectionListener,
        val responseProcessor: Kilian2BudBleResponseProcessor
) : Communicator(connectionListener) {

    /**
     * Starts at 512 and is the size requestMtu asks for; onMtuChanged overwrites it with the value
     * the link reports.
     */
    override var mtu =
            MTU

    /**
     * Turns connection callbacks into values on connectionChannel so that connect can block on
     * them: NONE for a connection, and the given cause or UNKNOWN for a disconnect. Sends are
     * launched in coroutines because send on this channel suspends until connect receives.
     */
    override var receivedConnectionListener: IConnectionListener = object : IConnectionListener {
        override fun onDisconnected(cause: ErrorCause?) {
            launch { connectionListener.onDisconnected(cause) }
            Logger.d(TAG, "disconnected")
            launch {
                // A null cause is sent as UNKNOWN, so connect's check against NONE still treats it
                // as a failure.
                if ( cause != null && connectionChannel != null) {
                    connectionChannel?.send(cause)
                } else {
                    connectionChannel?.send(ErrorCause.UNKNOWN)
                }
            }
        }

        override fun onConnected(btDevice: JaybirdProduct<out Device>?) {
            launch { connectionChannel?.send(ErrorCause.NONE) }
        }

        override fun onError(cause: ErrorCause, exception: Exception?) {
            connectionListener.onDisconnected(cause)
            Logger.d(TAG, "error BLE Buds $cause")
        }
    }

    companion object {
        /**
         * In milliseconds; bounds the MTU wait in connect and is passed to sendCommand for every
         * read and write.
         */
        const val BLE_TIMEOUT_INTERVAL: Long = 7000
        const val MTU = 512
        const val HMAC_SHA_256 = "HmacSHA256"
        const val TAG = "Kilian2BudsBleCommunicator"
    }

    init {
        transport = BleTransport(context, selfConnectionListener)
        transport.communicationListener = object : Transport.OnMessageReceived {
            override fun onMessage(characteristic: BluetoothGattCharacteristic) {
                val btCommResult = responseProcessor.processInStreamMsg(characteristic)

                Logger.d(TAG, "lastSentCommand: $lastSentCommand; uuid: ${characteristic.uuid}; response: $btCommResult")
                // A response reaches the waiting caller only if its additionalInfo equals
                // lastSentCommand. Stray or late responses, and ones no receiver takes at once
                // (trySend fails), go to handleTimedoutResponse instead.
                if (lastSentCommand == null || lastSentCommand != btCommResult.additionalInfo) {
                    super@Kilian2BudsBleCommunicator.handleTimedoutResponse(btCommResult)
                } else if (communicationChannel.trySend(btCommResult).isFailure) {
                    super@Kilian2BudsBleCommunicator.handleTimedoutResponse(btCommResult)
                }
            }

            override fun onMtuChanged(mtu: Int) {
                Logger.d(TAG, "Inside onMtuChanged; mtu: $mtu")
                // Stored before signalling, so anything that resumes after the wait in connect
                // sees the negotiated size.
                this@Kilian2BudsBleCommunicator.mtu = mtu
                launch {
                    mtuChangedChannel?.send(true)
                }
            }
        }
    }

    private var mtuChangedChannel: Channel<Boolean>? = null

    private var connectionChannel: Channel<ErrorCause>? = null

    /**
     * Blocks the calling thread three times: until a connection result arrives, then for up to
     * BLE_TIMEOUT_INTERVAL for the MTU change, then through authenticate. onConnected is called
     * only when authentication succeeds, and a null device fails before any connection attempt.
     */
    override fun connect(btDevice: BluetoothDevice?): BtCommunicationResult {
        connectionChannel = Channel()
        Logger.d(TAG, "Trying to connect Buds")
        if (btDevice == null) {
            return BtCommunicationResult.Failure(additionalInfo = "Kilian2BudsBleCommunicator.connect - btDevice null")
        }

        launch { transport.connect(btDevice) }
        // If connectionChannel is null, the result is false, which is not NONE, so connect falls
        // through to the failure return.
        val errorCause = runBlocking { connectionChannel?.receive() ?: false }
        try {
            if (errorCause == ErrorCause.NONE) {
                // A fresh channel per connect, read only by the following receive, which blocks
                // until onMtuChanged fires or BLE_TIMEOUT_INTERVAL passes.
                mtuChangedChannel = Channel()
                // A timed-out MTU wait yields false, but connect authenticates either way; the
                // flag is only logged.
                launch { requestMtu() }
                val hasMtuChanged = runBlocking {
                    withTimeoutOrNull(BLE_TIMEOUT_INTERVAL) { mtuChangedChannel?.receive() } ?: false
                }
                Logger.d(TAG, "hasMtuChanged:" + hasMtuChanged)
                val btCommRes = authenticate()
                if (btCommRes is BtCommunicationResult.Success ) {
                    connectionListener.onConnected()
                }
                return btCommRes
            }

            return BtCommunicationResult.Failure(additionalInfo = "Kilian2BudsBleCommunicator.connect - connection failed")
        } finally {
            // Runs on every exit from the try block, so callbacks that arrive when no connect is
            // waiting send nothing.
            connectionChannel = null
        }
    }

    private fun requestMtu() {
        transport.requestMtu(mtu)
    }

    /**
     * Reads the serial number, derives the key from it and writes that key to the auth
     * characteristic. A failed serial read returns a plain Failure, and nothing is written.
     */
    private fun authenticate(): BtCommunicationResult = runBlocking {
        //TODO need to test with some standard time limit
        delay(250)
        val deviceSerialNumberResponse = askDeviceSerialNumber()
        if (deviceSerialNumberResponse is BtCommunicationResult.Success) {
            // The cast relies on the response processor returning the serial number as a String.
            val serialNo = deviceSerialNumberResponse.data as String
            var authKey: ByteArray? = calculateAccessKey(serialNo)
            val transportData = Transport.TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.AUTH_PUBLIC_KEY_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.AUTH_SERVICE.uuid)
            val btComResult = writeCharacteristic(
                    PeripheralInteractionRequestType.AUTHENTICATE,
                    transportData
            ) { f ->
                f.value = authKey
                f.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            }
            return@runBlocking if (btComResult is BtCommunicationResult.Success) {
                Logger.d(TAG, "************Kilian 2 Buds authentication successful")
                btComResult
            } else {
                Logger.d(TAG, "************Kilian 2 Buds authentication failed")
                btComResult
            }
        }
        return@runBlocking BtCommunicationResult.Failure()
    }

    // The access key is the HMAC-SHA256 of the device serial number.
    private fun calculateAccessKey(publicKey: String?) : ByteArray?{
        var key = "KILIAN2_HMAC_KEY_PLACEHOLDER".toByteArray()
        publicKey?.let {
            try {
                val data = it.toByteArray()
                return hmacSha256(data, key)
            } catch (e: Exception) {
                Logger.e(TAG, "Error in generating authentication key", e)
            }
            return null
        }
        return null
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun hmacSha256(data: ByteArray, key: ByteArray): ByteArray {
        // A new Mac is created on each call, so calls share no state; the output is always 32
        // bytes.
        val mac = Mac.getInstance(HMAC_SHA_256)
        mac.init(SecretKeySpec(key, HMAC_SHA_256))
        return mac.doFinal(data)
    }

    /**
     * Any exception from transport.disconnect is returned as an Error result instead of
     * propagating.
     */
    override fun disconnect(): BtCommunicationResult {
        return try {
            transport.disconnect()
            BtCommunicationResult.Success()
        } catch (e: java.lang.Exception) {
            BtCommunicationResult.Error(
                    exception = e,
                    additionalInfo = "Exception in CypressCommunicator.disconnect"
            )
        }
    }

    private fun readCharacteristic(interactionRequestType: PeripheralInteractionRequestType, transportData: Transport.TransportData): BtCommunicationResult {
        // Hands the transport read to sendCommand together with the request type and
        // BLE_TIMEOUT_INTERVAL.
        return sendCommand(interactionRequestType, BLE_TIMEOUT_INTERVAL) { transport.read(transportData) }
    }

    private fun writeCharacteristic(
            interactionRequestType: PeripheralInteractionRequestType,
            transportData: Transport.TransportData,
            setValue: (BluetoothGattCharacteristic)->Unit): BtCommunicationResult {
        // setValue is passed to the transport, which calls it to fill the characteristic before
        // writing it.
        return sendCommand(interactionRequestType, BLE_TIMEOUT_INTERVAL) {
            transport.write(transportData, setValue)
        }
    }

    override fun askDeviceSerialNumber(): BtCommunicationResult {
        val transportData = Transport.TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.SERIAL_NUMBER_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.DEVICE_INFORMATION_SERVICE.uuid)
        return readCharacteristic(PeripheralInteractionRequestType.READ_SERIAL_NUMBER, transportData)
    }

    override fun findMyDevice(requestOption: Communicator.FindMyDeviceRequestOption): BtCommunicationResult {
        val transportData = Transport.TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.FIND_MY_DEVICE_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid)
        return writeCharacteristic(PeripheralInteractionRequestType.FIND_DEVICE, transportData) {
            // Sends a single byte holding the option's ordinal, so reordering
            // FindMyDeviceRequestOption changes what the device receives; for example, the first
            // option sends 0x00.
            f -> f.value = byteArrayOf(requestOption.ordinal.toByte())
        }
    }
}
