/*
 * Drives a BLE cradle over a BleTransport by turning each read or write into a blocking request
 * that waits for a matched reply or times out after 7000 ms. Connecting runs a fixed sequence:
 * open the link, wait for the connected signal, ask for a larger MTU, then authenticate.
 * Authentication computes an HMAC-SHA256 over the serial number and writes it back, and only then
 * registers notifications and tells the outer listener. Transport callbacks feed coroutine
 * channels that the blocking connect path waits on. GATT replies are routed through the response
 * processor and matched against the last command sent.
 */
package com.quarinia.bluetooth.communicator

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.IConnectionListener.ErrorCause
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.product.JaybirdProduct
import com.quarinia.bluetooth.transport.BleTransport
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.bluetooth.transport.Transport.TransportData
import com.quarinia.util.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Every public request except the OTA ones first checks isOtaInProgress and returns OtaInProgress
 * without touching the transport, so normal traffic cannot interleave with a firmware upgrade.
 */
class Kilian2CradleCommunicator(
    val context: Context,
    val connectionListener: IConnectionListener,
    val responseProcessor: Kilian2CradleResponseProcessor
) : Communicator(connectionListener) {

    /**
     * Starts at 512 and is overwritten with the value the stack reports in onMtuChanged, so after
     * connecting it holds the negotiated size rather than the requested one.
     */
    override var mtu = MTU

    /**
     * Each is created only inside connect and set back to null in its finally block, so callbacks
     * that arrive outside a connect attempt find null and their safe-call sends do nothing.
     */
    private var connectionChannel: Channel<ErrorCause?>? = null
    private var mtuChangedChannel: Channel<Boolean>? = null

    companion object {
        const val MTU = 512
        const val BLE_TIMEOUT_INTERVAL = 7000L
        const val TAG = "Kilian2CradleCommunicator"
        const val HMAC_SHA_256 = "HmacSHA256"
    }

    /**
     * Connection events go to connectionChannel so a blocked connect call can see whether the link
     * came up. The outer listener is told about a connection only later, after authentication
     * succeeds.
     */
    override var receivedConnectionListener: IConnectionListener = object : IConnectionListener {
        override fun onConnected(jaybirdProduct: JaybirdProduct<out Device>?) {
            // Sending inside a launched coroutine keeps the callback thread from blocking on the
            // rendezvous channel until connect calls receive.
            launch {
                connectionChannel?.send(ErrorCause.NONE)
            }
        }

        override fun onDisconnected(cause: ErrorCause?) {
            // A disconnect goes both to the outer listener and into connectionChannel, so a
            // connect call still waiting on receive wakes up with a failure instead of hanging.
            launch {
                connectionListener.onDisconnected(cause)
            }
            launch {
                if (cause != null) {
                    connectionChannel?.send(cause)
                } else {
                    // A null cause is turned into UNKNOWN, so connect always gets a non-NONE value
                    // and takes its failure branch.
                    connectionChannel?.send(ErrorCause.UNKNOWN)
                }
            }
        }

        override fun onError(cause: ErrorCause, exception: Exception?) {}
    }

    init {
        transport = BleTransport(context, selfConnectionListener)
        transport.communicationListener = object : Transport.OnMessageReceived {
            // Descriptor write confirmations only matter to the upgrade flow, so they are passed
            // on only while an OTA is running.
            override fun onDescriptorWrite(descriptor: BluetoothGattDescriptor) {
                Logger.d(TAG, "Inside onDescriptorWrite isOtaInProgress: $isOtaInProgress")
                if (isOtaInProgress) {
                    notificationListener?.onDescriptorWriteReceived()
                }
            }

            override fun onMtuChanged(mtu: Int) {
                Logger.d(TAG, "Inside onMtuChanged; mtu: $mtu")
                this@Kilian2CradleCommunicator.mtu = mtu
                launch {
                    mtuChangedChannel?.send(true)
                }
            }

            override fun onNotification(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
                Logger.d(TAG, "Inside onNotification uuid: ${bluetoothGattCharacteristic.uuid}")

                // Notifications from the upgrade control point are dropped here; they are handled
                // through the onMessage path instead.
                if (bluetoothGattCharacteristic.uuid ==
                    Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid
                ) {
                    // This is a local repsonse; not to be sent up
                    return
                }

                responseProcessor.processNotification(bluetoothGattCharacteristic).run {
                    // Only results with data are forwarded, and in that case notificationType is
                    // asserted non-null, so the processor must set a type whenever it returns
                    // data.
                    if (data != null) {
                        notificationListener?.onNotificationReceived(notificationType!!, this)
                    }
                }
            }

            override fun onMessage(bluetoothGattCharacteristic: BluetoothGattCharacteristic) {
                // Because && binds tighter than ||, this matches a message on either upgrade
                // characteristic when the last command was not OTA_VERIFY, and then registers the
                // control-point notification again.
                if (bluetoothGattCharacteristic.uuid ==
                    Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid &&
                    lastSentCommand != PeripheralInteractionRequestType.OTA_VERIFY ||
                    bluetoothGattCharacteristic.uuid ==
                    Kilian2ServiceAndCharacteristics.UPGRADE_DATA_CHARACTERISTIC.uuid &&
                    lastSentCommand != PeripheralInteractionRequestType.OTA_VERIFY
                ) {
                    Logger.d(TAG, "Response for $lastSentCommand")
                    getUpgradeNotification()
                }

                responseProcessor.processInStreamMsg(
                    lastSentCommand,
                    bluetoothGattCharacteristic
                ).run {
                    Logger.d(
                        TAG,
                        "lastSentCommand: $lastSentCommand; uuid: ${bluetoothGattCharacteristic.uuid}; response: $this"
                    )

                    // A response is passed to the waiting caller only when its additionalInfo
                    // equals lastSentCommand. A stale reply, or one with no command pending, goes
                    // to handleTimedoutResponse instead.
                    if (lastSentCommand == null || lastSentCommand != additionalInfo) {
                        handleTimedoutResponse(this)
                    } else {
                        // trySend fails when nothing can take the value right now, for example
                        // when the sender already gave up. The reply is then treated as timed out
                        // instead of being lost silently.
                        if (communicationChannel.trySend(this@run).isFailure) handleTimedoutResponse(this)
                    }
                }
            }
        }
    }

    /**
     * Requires a working link. The serial number read comes first, because its string is the
     * message that gets signed. Any non-Success from that read, including OtaInProgress, makes the
     * method return a bare Failure and write nothing.
     */
    private fun authenticate(): BtCommunicationResult {
        val response = askDeviceSerialNumber()

        if (response is BtCommunicationResult.Success) {
            // The cast assumes the processor returns the serial number as a String for
            // READ_CRADLE_SERIAL_NUMBER.
            val authKey = calculateAccessKey(response.data as String)
            writeCharacteristic(PeripheralInteractionRequestType.AUTHENTICATE,
                    TransportData(
                        characteristicUuid = Kilian2ServiceAndCharacteristics.AUTH_PUBLIC_KEY_CHARACTERISTIC.uuid,
                        serviceUuid = Kilian2ServiceAndCharacteristics.AUTH_SERVICE.uuid
                    )) { characteristic ->
                characteristic.apply {
                    value = authKey
                    // WRITE_TYPE_DEFAULT asks for a write with response, so sendCommand receives a
                    // GATT reply to match against AUTHENTICATE.
                    writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                }
            }.run {
                if (this is BtCommunicationResult.Success) {
                    Logger.d(TAG, "************Kilian 2 cradle authentication successful")
                    // Notifications are registered only after the cradle accepts the key; a failed
                    // authentication returns that result with no notifications set up.
                    getBatteryNotification()
                    getUpgradeNotification()
                } else {
                    Logger.d(TAG, "************Kilian 2 cradle authentication failed")
                }
                return this
            }
        }

        return BtCommunicationResult.Failure()
    }

    /**
     * Returns null when publicKey is null or when the MAC cannot be built, because the exception
     * is caught and logged here. On success the result is the 32-byte HMAC-SHA256 digest of the
     * string's bytes.
     */
    private fun calculateAccessKey(publicKey: String?): ByteArray? {
        // HMAC key shared with the cradle; set the real 32-byte value here
        val data = ByteArray(32)

        return publicKey?.run {
            try {
                // Kotlin's toByteArray uses UTF-8 by default, so the signed bytes are the UTF-8
                // encoding of the serial string.
                val message = toByteArray()
                hmacSha256(message, data)
            } catch (exception: Exception) {
                Logger.e(TAG, "Error in generating authentication key", exception)
                null
            }
        }
    }

    private fun getBatteryNotification() {
        // Both this registration and the upgrade one pass the same descriptor UUID and differ only
        // in characteristic and service.
        transport.registerForNotification(
            TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.BATTERY_LEVEL_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid,
                descriptorUuid = Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC_DESCRIPTOR.uuid
            )
        )
    }

    private fun getUpgradeNotification() {
        transport.registerForNotification(
            TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.UPGRADE_SERVICE.uuid,
                descriptorUuid = Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC_DESCRIPTOR.uuid
            )
        )
    }

    /**
     * A new Mac is created on every call, so nothing keyed is kept between authentications. The
     * declared exceptions are caught by calculateAccessKey.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun hmacSha256(message: ByteArray, key: ByteArray): ByteArray = Mac.getInstance(HMAC_SHA_256)
            .apply {
                init(SecretKeySpec(key, HMAC_SHA_256))
            }
            .doFinal(message)

    /**
     * Both helpers hand the transport operation to sendCommand with the 7000 ms limit and the
     * request type. The incoming reply is later checked against that type in onMessage.
     */
    private fun readCharacteristic(
        interactionRequestType: PeripheralInteractionRequestType,
        transportData: TransportData
    ) =
        sendCommand(interactionRequestType, BLE_TIMEOUT_INTERVAL) {
            transport.read(transportData)
        }

    private fun requestMtu() {
        // Requests whatever mtu currently holds, which is 512 on the first connect; the answer
        // arrives through onMtuChanged.
        transport.requestMtu(mtu)
    }

    private fun writeCharacteristic(
        interactionRequestType: PeripheralInteractionRequestType,
        transportData: TransportData,
        setValue: (BluetoothGattCharacteristic) -> Unit
    ) =
        sendCommand(interactionRequestType, BLE_TIMEOUT_INTERVAL) {
            // setValue runs when the transport fills the characteristic, so payloads built inside
            // the lambda, as in otaVerify, are computed at write time.
            transport.write(transportData, setValue)
        }


    /************************* Communicator APIs *************************/
    override fun askBatteryLevel() =
        if (isOtaInProgress) {
            BtCommunicationResult.OtaInProgress
        } else {
            readCharacteristic(
                PeripheralInteractionRequestType.READ_CRADLE_BATTERY,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.BATTERY_LEVEL_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid
                )
            )
        }

    override fun askCradleConfiguration() =
        if (isOtaInProgress) {
            BtCommunicationResult.OtaInProgress
        } else {
            readCharacteristic(
                PeripheralInteractionRequestType.CRADLE_CONFIG,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.CRADLE_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid
                )
            )
        }

    override fun askDeviceFirmware() =
        if (isOtaInProgress) {
            BtCommunicationResult.OtaInProgress
        } else {
            readCharacteristic(
                PeripheralInteractionRequestType.READ_CRADLE_FIRMWARE,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.FIRMWARE_REVISION_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.DEVICE_INFORMATION_SERVICE.uuid
                )
            )
        }

    override fun askDeviceName() =
        if (isOtaInProgress) {
            BtCommunicationResult.OtaInProgress
        } else {
            readCharacteristic(
                PeripheralInteractionRequestType.READ_CRADLE_NAME,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.DEVICE_NAME_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid
                )
            )
        }

    override fun askDeviceSerialNumber() =
        if (isOtaInProgress) {
            BtCommunicationResult.OtaInProgress
        } else {
            readCharacteristic(
                PeripheralInteractionRequestType.READ_CRADLE_SERIAL_NUMBER,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.SERIAL_NUMBER_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.DEVICE_INFORMATION_SERVICE.uuid
                )
            )
        }

    /**
     * Writes a single byte from ByteUtil.booleanToByte, tagged as FIND_CRADLE so the reply matches
     * in onMessage.
     */
    override fun findMyCradle(enable: Boolean) =
        if (isOtaInProgress) {
            BtCommunicationResult.OtaInProgress
        } else {
            writeCharacteristic(
                PeripheralInteractionRequestType.FIND_CRADLE,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.FIND_MY_DEVICE_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid
                )
            ) { characteristic ->
                characteristic.value = byteArrayOf(
                    ByteUtil.booleanToByte(enable)
                )
            }
        }

    /**
     * The wire value is the enum ordinal, so reordering FindMyDeviceRequestOption changes the byte
     * sent. It shares FIND_CRADLE and the characteristic with findMyCradle.
     */
    override fun findMyDevice(requestOption: FindMyDeviceRequestOption) =
        if (isOtaInProgress) {
            BtCommunicationResult.OtaInProgress
        } else {
            writeCharacteristic(
                PeripheralInteractionRequestType.FIND_CRADLE,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.FIND_MY_DEVICE_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid
                )
            ) { characteristic ->
                characteristic.value = byteArrayOf(
                    requestOption.ordinal.toByte()
                )
            }
        }

    /**
     * The OTA methods skip the isOtaInProgress check, since they are the calls made during an
     * upgrade.
     */
    override fun otaAbort() =
        writeCharacteristic(
            PeripheralInteractionRequestType.OTA_ABORT,
            TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.UPGRADE_SERVICE.uuid
            )
        ) { characteristic ->
            characteristic.value = byteArrayOf(7)
        }

    override fun otaDownload(patchSize: Int) =
        run {
            // Op code followed by the patch size as a little-endian int
            val otaDownloadOpCode = byteArrayOf(2)
            // Example: patchSize 0x00012345 gives bytes 45 23 01 00, so the final five-byte
            // payload is 02 45 23 01 00.
            val otaPatchSizeData =
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(patchSize).array()

            val otaDownloadData = ByteArray(
                otaDownloadOpCode.size +
                    otaPatchSizeData.size
            )

            // The op code goes at offset 0 and the four size bytes at offset 1; the array is
            // exactly 1 + 4 bytes long.
            System.arraycopy(
                otaDownloadOpCode, 0, otaDownloadData, 0,
                otaDownloadOpCode.size
            )

            System.arraycopy(
                otaPatchSizeData, 0, otaDownloadData, otaDownloadOpCode.size,
                otaPatchSizeData.size
            )

            writeCharacteristic(
                PeripheralInteractionRequestType.OTA_DOWNLOAD,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.UPGRADE_SERVICE.uuid
                )
            ) { characteristic ->
                characteristic.value = otaDownloadData
            }
        }

    override fun otaPrepareDownload() =
        writeCharacteristic(
            PeripheralInteractionRequestType.PREPARE_OTA_DOWNLOAD,
            TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.UPGRADE_SERVICE.uuid
            )
        ) { characteristic ->
            characteristic.value = byteArrayOf(1)
        }

    override fun otaReboot() =
        writeCharacteristic(
            PeripheralInteractionRequestType.REBOOT,
            TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.REBOOT_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid
            )
        ) { characteristic ->
            characteristic.value = byteArrayOf(1)
        }

    /**
     * Writes byteArray unchanged as one characteristic value, with no splitting here, so each
     * chunk is sized by the caller.
     */
    override fun otaTransferData(byteArray: ByteArray): BtCommunicationResult {
        return writeCharacteristic(
            PeripheralInteractionRequestType.OTA_TRANSFER_DATA,
            TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.UPGRADE_DATA_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.UPGRADE_SERVICE.uuid
            )
        ) { characteristic ->
            characteristic.value = byteArray
        }
    }

    override fun otaVerify(crc32: Int): BtCommunicationResult {
        return writeCharacteristic(
            PeripheralInteractionRequestType.OTA_VERIFY,
            TransportData(
                characteristicUuid = Kilian2ServiceAndCharacteristics.UPGRADE_CONTROL_POINT_CHARACTERISTIC.uuid,
                serviceUuid = Kilian2ServiceAndCharacteristics.UPGRADE_SERVICE.uuid
            )
        ) { characteristic ->
            // Op code followed by the CRC32 as a little-endian int
            val otaVerifyOpCode = byteArrayOf(3)
            // Example: crc32 of -1 gives FF FF FF FF, so the payload is 03 FF FF FF FF. A replying
            // message with OTA_VERIFY pending does not trigger the notification re-registration in
            // onMessage.
            val otaCrcData =
                ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(crc32).array()

            val otaVerifyData = ByteArray(
                otaVerifyOpCode.size +
                    otaCrcData.size
            )

            System.arraycopy(
                otaVerifyOpCode, 0, otaVerifyData, 0,
                otaVerifyOpCode.size
            )

            System.arraycopy(
                otaCrcData, 0, otaVerifyData, otaVerifyOpCode.size,
                otaCrcData.size
            )

            characteristic.value = otaVerifyData
        }
    }

    /**
     * Uses the same CRADLE_CONFIG type as askCradleConfiguration, so a reply to either is accepted
     * by whichever of them is waiting.
     */
    override fun sendCradleConfiguration(isEnabled: Boolean): BtCommunicationResult {
        return if (isOtaInProgress) {
            BtCommunicationResult.OtaInProgress
        } else {
            writeCharacteristic(
                PeripheralInteractionRequestType.CRADLE_CONFIG,
                TransportData(
                    characteristicUuid = Kilian2ServiceAndCharacteristics.CRADLE_CHARACTERISTIC.uuid,
                    serviceUuid = Kilian2ServiceAndCharacteristics.APP_COMMUNICATION_SERVICE.uuid
                )
            ) { characteristic ->
                characteristic.value = byteArrayOf(
                    ByteUtil.booleanToByte(isEnabled)
                )
            }
        }
    }

    override fun connect(btDevice: BluetoothDevice?): BtCommunicationResult {
        // The rendezvous channel is created before the null check, so it exists before
        // transport.connect can fire any callback.
        connectionChannel = Channel()

        return if (btDevice == null) {
            BtCommunicationResult.Failure(
                message = "Kilian2CradleCommunicator.connect - btDevice null"
            )
        } else {
            // Connecting is started in a coroutine while this thread blocks on receive. A
            // disconnect callback also unblocks it, by sending its cause.
            launch {
                transport.connect(btDevice)
            }

            // If the channel is somehow null the result is false, which is not NONE, so the
            // failure branch runs.
            val errorCause = runBlocking { connectionChannel?.receive() ?: false }

            try {
                if (errorCause == ErrorCause.NONE) {
                    mtuChangedChannel = Channel()
                    launch {
                        requestMtu()
                    }
                    // Waits up to 7000 ms for onMtuChanged. On timeout hasMtuChanged is false, but
                    // it is only logged, and authentication goes ahead with the existing mtu.
                    val hasMtuChanged = runBlocking {
                        withTimeoutOrNull(BLE_TIMEOUT_INTERVAL) { mtuChangedChannel?.receive() } ?: false
                    }
                    Logger.d(TAG, "hasMtuChanged:" + hasMtuChanged)
                    val response = authenticate()
                    if (response is BtCommunicationResult.Success) {
                        // The outer listener hears of the connection only after authentication
                        // succeeds, so a connected but unauthenticated link is never reported.
                        connectionListener.onConnected()
                    }
                    return response
                } else {
                    return BtCommunicationResult.Failure(
                        message = "Kilian2CradleCommunicator.connect - connection failed"
                    )
                }
            } finally {
                // Clearing both channels after every attempt, whether it succeeded, failed or
                // threw, makes later connection or MTU callbacks send nothing.
                connectionChannel = null
                mtuChangedChannel = null
            }
        }
    }

    /**
     * Returns Success unless transport.disconnect throws, in which case the exception is wrapped
     * in an Error. Any disconnect callback still reaches the outer listener through
     * receivedConnectionListener.
     */
    override fun disconnect() =
        try {
            transport.disconnect()
            BtCommunicationResult.Success()
        } catch (exception: Exception) {
            BtCommunicationResult.Error(
                exception = exception,
                message = "Exception in CypressCommunicator.disconnect"
            )
        }
}
