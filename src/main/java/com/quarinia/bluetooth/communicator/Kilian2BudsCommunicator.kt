/*
 * Handles Cypress-based earbuds over a serial link, refusing new requests with OtaInProgress while
 * an OTA update runs. Incoming bytes are turned into a hex string and routed in order. Audio
 * config or battery messages that were not asked for by the last command are tagged as
 * notifications. Replies during OTA steps go to the OTA parser, and every other reply goes to the
 * normal parser, keyed by the inherited lastSentCommand.
 */
package com.quarinia.bluetooth.communicator

import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.cypress.CypressCommandEventAssistant
import com.quarinia.bluetooth.communicate.cypress.CypressHCICommand
import com.quarinia.bluetooth.communicate.cypress.CypressSPPInteractionCommandReference
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger

class Kilian2BudsCommunicator(
    connectionListener: IConnectionListener,
    responseProcessor: CypressResponseProcessor
) : CypressCommunicator(connectionListener, responseProcessor) {

    companion object {
        const val TAG = "Kilian2BudsCommunicator"
    }

    /**
     * The MTU for this device is fixed to the serial OTA MTU constant instead of the inherited
     * value.
     */
    override var mtu = CypressCommandEventAssistant.SERIAL_OTA_MTU

    override fun askAudioConfig(): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        return sendCommand(CypressSPPInteractionCommandReference.getReadAudioConfigInteractionDetails())
    }

    override fun findMyDevice(requestOption: Communicator.FindMyDeviceRequestOption): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        return sendCommand(CypressSPPInteractionCommandReference.getFindDeviceInteractionDetails(requestOption))
    }

    override suspend fun processMessage(bs: ByteArray): BtCommunicationResult {
        // Command matching is done on this hex text, not on the raw bytes.
        val incomingMessage = HexUtil.convertBytesToHex(bs)
        Logger.d(TAG, "processMessage - lastSentCommand: $lastSentCommand")
        // Unsolicited audio config / battery messages are handled as notifications
        if (
            CypressHCICommand.READ_AUDIO_CONFIG.isAResponseForCommand(incomingMessage)
            && lastSentCommand != PeripheralInteractionRequestType.READ_AUDIO_CONFIG
        ) {
            Logger.d(TAG, "Inside READ_AUDIO_CONFIG Notification")
            // This branch is taken only when the last request was not READ_AUDIO_CONFIG. For
            // example, with READ_BATTERY outstanding, an audio config message arrives here and is
            // returned tagged audio_config_event.
            return responseProcessor.processInStreamMsg(PeripheralInteractionRequestType.READ_AUDIO_CONFIG, incomingMessage)
                .apply { notificationType = "audio_config_event" }
        }
        // This mirrors the audio config check: a battery-level message counts as a notification
        // unless READ_BATTERY was the last command sent, and in that case it falls through to be
        // parsed as the reply.
        if (
            CypressHCICommand.READ_BATTERY_LEVEL.isAResponseForCommand(incomingMessage)
            && lastSentCommand != PeripheralInteractionRequestType.READ_BATTERY
        ) {
            Logger.d(TAG, "Inside READ_BATTERY Notification")
            return responseProcessor.processInStreamMsg(PeripheralInteractionRequestType.READ_BATTERY, incomingMessage)
                .apply { notificationType = "battery_event" }
        }
        // lastSentCommand is read once into command, so the branch that is picked and the value
        // handed to the processor are always the same.
        return when (val command = lastSentCommand) {
            // These OTA and sound OTA steps are parsed by processInStreamOtaMsg rather than the
            // normal reply parser.
            PeripheralInteractionRequestType.PREPARE_OTA_DOWNLOAD,
            PeripheralInteractionRequestType.OTA_DOWNLOAD,
            PeripheralInteractionRequestType.OTA_TRANSFER_DATA,
            PeripheralInteractionRequestType.OTA_VERIFY,
            PeripheralInteractionRequestType.OTA_ABORT,
            PeripheralInteractionRequestType.SOUND_PREPARE_OTA_DOWNLOAD,
            PeripheralInteractionRequestType.SOUND_OTA_DOWNLOAD -> responseProcessor.processInStreamOtaMsg(command, incomingMessage)
            // With no command recorded, the reply cannot be attributed to any request, so it is
            // logged and dropped as NotSupported.
            null -> {
                Logger.w(TAG, "No matching command for response $incomingMessage")
                BtCommunicationResult.NotSupported
            }
            else -> responseProcessor.processInStreamMsg(command, incomingMessage)
        }
    }

    override fun sendAudioConfig(
        audioConfig: AudioConfig
    ): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        val result = sendCommand(CypressSPPInteractionCommandReference.getWriteAudioConfigInteractionDetails(audioConfig))
        Logger.d(TAG, "AudioConfig Result of send config $result & Audio Config: $audioConfig")
        return result
    }

    override fun setPressEvents(
        audioDevicePressEvents: HashMap<Any, Any>
    ): BtCommunicationResult {
        if (isOtaInProgress) return BtCommunicationResult.OtaInProgress
        Logger.d(TAG, "setPressEvents")
        // The cast is not checked at runtime because of generic erasure. The map must really hold
        // BudSide keys mapping to PressEvent-to-AudioDevicePressEvent maps, or a
        // ClassCastException surfaces later when its entries are read.
        return sendCommand(CypressSPPInteractionCommandReference.getWriteFunctionStateInteractionDetails(
            @Suppress("UNCHECKED_CAST")
            (audioDevicePressEvents as HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>>)))
    }
}
