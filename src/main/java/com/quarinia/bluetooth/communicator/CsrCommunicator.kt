/*
 * Talks to CSR-protocol peripherals by turning each request into interaction details from
 * CSRInteractionCommandReference and passing them to the inherited sendCommand. Replies come back
 * through processMessage, which decodes the bytes as UTF-8 and hands them to the
 * CsrResponseProcessor together with lastSentCommand. The processor can only match a reply to its
 * request through that inherited lastSentCommand state. connect and disconnect go straight to the
 * inherited transport, and failures become BtCommunicationResult values instead of escaping to the
 * caller.
 */
package com.quarinia.bluetooth.communicator

import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.PeripheralInteractionDetails
import com.quarinia.bluetooth.communicate.csr.CSRAttenuationAdjuster
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceNameHelper
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.error.InvalidDeviceNameException
import com.quarinia.util.Logger
import kotlinx.coroutines.runBlocking

open class CsrCommunicator(
    connectionListener: IConnectionListener,
    val responseProcessor: CsrResponseProcessor
) : Communicator(connectionListener) {

    companion object {
        const val TAG = "CsrCommunicator"
    }

    /**
     * No separate battery command is issued here: the device state query is sent instead, so any
     * battery value has to be read out of the state reply.
     */
    override fun askBatteryLevel(): BtCommunicationResult {
        return askDeviceState()
    }

    override fun askDeviceEQ(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceEQInteractionDetails())
    }

    override fun askDeviceFirmware(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceFirmwareInteractionDetails())
    }

    override fun askDeviceModel(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceModelInteractionDetails())
    }

    override fun askDeviceName(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceNameInteractionDetails())
    }

    override fun askDeviceScanNumber(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getScanNumberInteractionDetails())
    }

    override fun askDeviceSerialNumber(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceSerialNumberInteractionDetails())
    }

    override fun askDeviceState(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceStateInteractionDetails())
    }

    override fun askDeviceVariant(): BtCommunicationResult {
        return sendCommand(CSRInteractionCommandReference.getDeviceVariantInteractionDetails())
    }

    override fun connect(btDevice: BluetoothDevice?): BtCommunicationResult {
        // A null device never reaches the transport. Otherwise runBlocking holds the calling
        // thread until the suspending connect returns, and its result is passed through as it is.
        val result = btDevice?.let { runBlocking { transport.connect(it) } }
        return result ?: BtCommunicationResult.Failure(
            message = "CsrCommunicator.connect - BluetoothDevice is null"
        )
    }

    override fun disconnect(): BtCommunicationResult {
        // Any exception from transport.disconnect is wrapped in an Error result, so callers do not
        // see the throw.
        return try {
            transport.disconnect()
            BtCommunicationResult.Success()
        } catch (e: Exception) {
            BtCommunicationResult.Error(exception = e, message = "Exception in CsrCommunicator.disconnect")
        }
    }

    override fun sendEQ(anEQ: EQ, deviceType: DeviceType?): BtCommunicationResult {
        // A null deviceType throws NullPointerException here, before any command is built or sent,
        // so callers must pass a device type.
        val adjustedEQ = CSRAttenuationAdjuster.getAdjustedAttenuationEQ(anEQ, deviceType!!)
        return sendCommand(CSRInteractionCommandReference.getSendEqATCommand(adjustedEQ, true))
    }

    override fun setDeviceName(name: String): BtCommunicationResult {
        val newDeviceName: String? = getDeviceNameToSend(name)
        // A null result means the name could not be encoded, and in that case nothing is sent to
        // the device.
        if (newDeviceName == null) {
            return BtCommunicationResult.Error(message = "getDeviceNameToSend returned null")
        }
        Logger.d(TAG, "renameDeviceName: $name, newDeviceName: $newDeviceName")
        return sendCommand(CSRInteractionCommandReference.getSetDeviceNameInteractionDetails(newDeviceName))
    }

    override fun setSpeakerOrientation(interactionDataToProcess: PeripheralInteractionDetails): BtCommunicationResult {
        return sendCommand(interactionDataToProcess)
    }

    /**
     * Returns the headset hex form of the name, or null when the input is null or DeviceNameHelper
     * rejects it with InvalidDeviceNameException, which is logged as a warning.
     */
    private fun getDeviceNameToSend(name: String?): String? {
        if (name != null) {
            try {
                return DeviceNameHelper.convertDeviceNameToHeadsetHex(name)
            } catch (e: InvalidDeviceNameException) {
                Logger.w(TAG, "getDeviceNameToSend - Name $name is invalid to set on device. " + e.message)
            }
        }
        return null
    }

    override suspend fun processMessage(bs: ByteArray): BtCommunicationResult {
        val incomingMessage = bs.toString(Charsets.UTF_8)
        // Messages that CSRInteractionCommandReference marks as no-command responses never reach
        // the processor and produce NotSupported.
        return if (!CSRInteractionCommandReference.isNoCmdResponse(incomingMessage))
            responseProcessor.processInStreamMsg(lastSentCommand, incomingMessage)
        else
            BtCommunicationResult.NotSupported
    }
}
