/*
 * Drives CSR headsets over an SPP transport using text AT commands. Callers ask for reads or
 * settings through runOrQueue, and runInteractionRequest later turns each request type into
 * command bytes from CSRInteractionCommandReference and writes them to the transport. Bytes the
 * transport delivers become a String and go to the inherited readPeripheralMessage. The overrides
 * below let the inherited base decide whether a reply matches its request, and
 * processReceivedMessage passes the text on to a CSRInteractionProcessor. When a device answers
 * 'No Cmd' to a newer command, the matching older command is queued right behind the head of the
 * request list, and no reply arrives at all until start() registers the listener.
 */
package com.quarinia.bluetooth.communicate.csr

import android.os.Bundle

import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.HexConverter
import com.quarinia.bluetooth.communicate.BaseCommunicator
import com.quarinia.bluetooth.communicate.BluetoothTransport
import com.quarinia.bluetooth.communicate.CommunicationListener
import com.quarinia.bluetooth.communicate.PeripheralInteractionDetails
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequest
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceNameHelper
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.error.InvalidDeviceNameException
import com.quarinia.util.Logger

import java.util.HashMap

/**
 * Holds no request list of its own: interactionRequestsToProcess, otaQueueOnly, runOrQueue and the
 * connected-device lookups through internalConnectedDeviceCommunicationListener are all inherited
 * from BaseCommunicator.
 */
class CSRCommunicator(
    private val sppTransport: BluetoothTransport
) : BaseCommunicator() {

    /**
     * Each incoming byte chunk is decoded with the platform default charset before it is handed on
     * as one message string.
     */
    private val communicationListener = object : CommunicationListener {
        override fun onDeviceRead(bytes: ByteArray) {
            val msg = String(bytes)
            Logger.d(TAG, "communicationListener - onDeviceRead $msg")
            readPeripheralMessage(msg)
        }
    }

    var interactionProcessor: CSRInteractionProcessor

    init {
        // TAG is an inherited property, so it is assigned here rather than declared.
        TAG = "CSRCommunicator"

        // The processor keeps a reference to this communicator and is given the inherited
        // connected-device listener; both are set up here, before start() can deliver any reply.
        interactionProcessor = CSRInteractionProcessor(this)
        interactionProcessor.setConnectedDeviceCommunicationListener(internalConnectedDeviceCommunicationListener)
    }

    /**
     * This will determine whether the device uses newer AT Commands, based on the version reported by the device.
     *
     * @return true if the device [!usesOlderATCommands], or if the version is unknown or blank
     */
    private fun doesDeviceUseNewerATCommands(): Boolean = internalConnectedDeviceCommunicationListener.getDeviceVersion()?.let {
        // A null or blank version counts as newer. The version is parsed as decimal: "3" gives 3,
        // which is older, so the result is false, while "5" gives true, and a non-numeric version
        // such as "abc" also ends up as true.
        if (it.trim().isNotEmpty()) {
            !usesOlderATCommands(it)
        } else true
    } ?: true

    private fun getConnectedDeviceType(): DeviceType? = internalConnectedDeviceCommunicationListener.getDeviceType()

    /**
     * Handle the 'No Cmd' message.
     * This may be the case where we receive a response to a NEW AT Command request. In that case, we will try the old AT Command request for the same functionality.
     * If it was an older AT Command, then something is wrong.
     */
    private fun processNoCmdResponse(
        interactionRequest: PeripheralInteractionRequest,
        responseMessage: String,
        requestIsForNewDevicesOnly: Boolean
    ) {

        // Commands marked for new devices only have no older fallback, so a 'No Cmd' reply to them
        // is only logged.
        if (requestIsForNewDevicesOnly) {
            // This is expected to be 'No Cmd' response.
            Logger.d(TAG, "processNoCmdResponse - 'No Cmd' request is for newer devices. If this device is older, than this is to be expected. ${interactionRequest.requestType}")

        } else {
            // Try to send old AT Command instead:
            val oldRequestToSendInstead = findOldRequestToSend(interactionRequest)
            Logger.d(TAG, "processReceivedCommand - commandDetails: ${interactionRequest.requestType}, oldRequestToSendInstead: $oldRequestToSendInstead")

            if (oldRequestToSendInstead != null) {
                Logger.d(TAG, "processNoCmdResponse - Received 'No Cmd' for newer AT Command request. Will queue old command next instead.")
                // Index 1 places the fallback directly behind the head of the list, so it is taken
                // ahead of everything else already queued. MutableList.add at index 1 needs the
                // list to hold at least one entry, or it throws IndexOutOfBoundsException.
                interactionRequestsToProcess.add(1, oldRequestToSendInstead)
                Logger.d(TAG, "processNoCmdResponse       - Will queue to send $oldRequestToSendInstead")
            } else {
                Logger.e(TAG, "processNoCmdResponse - Received $responseMessage. Failed to process it. Please investigate.")
            }
        }
    }

    /**
     * @see .usesOlderATCommands
     */
    private fun usesOlderATCommands(version: String): Boolean = try {
        // This is a decimal parse. A non-numeric version is logged and treated as not older, which
        // means the newer commands are used.
        usesOlderATCommands(version.toInt())
    } catch (nfe: NumberFormatException) {
        Logger.w(TAG, "usesOlderATCommands - Can not convert version of $version to an int.")
        false
    }

    /**
     * This will determine whether the device uses older AT Commands, based on its version.
     *
     * @param version The version of the device as an int.
     * @return true if the version is below 4 or is 6
     */
    private fun usesOlderATCommands(version: Int): Boolean = version < 4 || version == 6

    private fun writeToPeripheral(interactionDataToProcess: PeripheralInteractionDetails) {
        // Only the prepared bytes are written here; the reply comes back separately through
        // communicationListener.
        sppTransport.writeData(interactionDataToProcess.bytesToSend)
    }

    /**
     * Battery level has no request of its own: it issues the same version-dependent device-state
     * read as askDeviceState.
     */
    override fun askBatteryLevel() = askDeviceState()

    override fun askDeviceFirmware() {
        // While otaQueueOnly is set, firmware reads are dropped rather than queued.
        if (otaQueueOnly) {
            return
        }
        Logger.d(TAG, "askDeviceFirmware")
        // These three reads are queued in order: model, then variant, then firmware.
        runOrQueue(PeripheralInteractionRequestType.READ_MODEL)
        runOrQueue(PeripheralInteractionRequestType.READ_VARIANT)
        runOrQueue(PeripheralInteractionRequestType.READ_FIRMWARE)
    }

    override fun askDeviceFunctionState() {
        // Devices with older firmware get no request. A null, blank or non-numeric version counts
        // as newer, so those devices are asked.
        if (doesDeviceUseNewerATCommands()) runOrQueue(PeripheralInteractionRequestType.READ_FUNCTION_STATE)
    }

    override fun askDeviceScanNumber() {
        Logger.d(TAG, "askDeviceScanNumber")
        runOrQueue(PeripheralInteractionRequestType.READ_SCAN_NUMBER)
    }

    override fun askDeviceSerialNumber() {
        if (otaQueueOnly) {
            return
        }
        Logger.d(TAG, "askDeviceSerialNumber")
        runOrQueue(PeripheralInteractionRequestType.READ_SERIAL_NUMBER)
    }

    override fun askDeviceState() = runOrQueue(getDeviceStateRequestType())

    /**
     * When a NEW AT Command fails, find the OLD AT Command request that replaces it, so it can be queued instead.
     *
     * @param failedInteractionRequest The [PeripheralInteractionRequest] that failed in its procession.
     * @return The updated [PeripheralInteractionRequest] to replace the failed one, or null if there is nothing to replace it with.
     */
    internal fun findOldRequestToSend(failedInteractionRequest: PeripheralInteractionRequest): PeripheralInteractionRequest? {
        // See if there is an old request to replace:
        for (requestTypeReplacement in PeripheralInteractionRequestTypeReplacement.values()) {
            // With enum constants, === matches the same constant. The first replacement whose
            // newRequestType matches wins, and the failed request's args are carried over
            // unchanged.
            if (failedInteractionRequest.requestType === requestTypeReplacement.newRequestType) {
                return PeripheralInteractionRequest(
                    requestTypeReplacement.oldRequestType,
                    failedInteractionRequest.args
                )
            }
        }
        // No replacement entry names this request type.
        return null
    }

    /**
     * Gets the name to send to the device, based on [DeviceNameHelper.convertDeviceNameToHeadsetHex]
     *
     * @param name The name to set on the device (generally, convert to hex to send).
     * @return The hex value of the [name], or null if it is null or invalid
     */
    fun getDeviceNameToSend(name: String?): String? {
        if (name != null) {
            try {
                // An invalid name is logged and turned into a null return, so callers never see
                // the exception.
                return DeviceNameHelper.convertDeviceNameToHeadsetHex(name)
            } catch (iden: InvalidDeviceNameException) {
                Logger.w(TAG, "getDeviceNameToSend - Name $name is invalid to set on device. ${iden.message}")
            }
        }
        return null
    }

    /**
     * Get the [PeripheralInteractionRequestType.READ_DEVICE_STATE] or [PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW]
     * based on [.usesOlderATCommands]
     *
     * @return [PeripheralInteractionRequestType.READ_DEVICE_STATE] or [PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW],
     * based on the version
     */
    fun getDeviceStateRequestType(): PeripheralInteractionRequestType {
        val version = internalConnectedDeviceCommunicationListener.getDeviceVersion()
        Logger.d(TAG, "getDeviceStateRequestType to askDeviceState. deviceVersion: $version")

        // Here the version goes through HexConverter.convertIntFromHex, not the decimal toInt used
        // by doesDeviceUseNewerATCommands. A version of "6" gives 6, which selects the old
        // request; a null or empty version selects the new one.
        return if (version != null && version.isNotEmpty() && usesOlderATCommands(HexConverter.convertIntFromHex(version))) {
            // Use OLD:
            Logger.d(TAG, "getDeviceStateRequestType - BSR (OLD)")
            PeripheralInteractionRequestType.READ_DEVICE_STATE

        } else {
            // Use NEW:
            Logger.d(TAG, "getDeviceStateRequestType - sr (NEW)")
            PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW
        }
    }

    /**
     * This is reported to the base as the protocol used for OTA connections.
     */
    override val otaConnectionTransportProtocol: BluetoothTransport.Protocol = BluetoothTransport.Protocol.SPP

    fun getSetSpeakerOrientationInteractionRequestType(orientation: DeviceState.Orientation): PeripheralInteractionRequestType? {
        val deviceType = getConnectedDeviceType()
        // Without a connected device type the speaker orientation can't be resolved, so the caller
        // gets null and nothing is sent.
        if (deviceType == null) {
            Logger.w(TAG, "getSetSpeakerOrientationInteractionDetails: Tried to set speaker orientation but no device is connected")
            return null
        }

        val defaultValue = CsrAttentionCommand.SPEAKER_NORMAL.type
        val requiresFlippedSpeakers = DeviceType.isFlipSpeakerOrientationRequired(deviceType)

        // The inverted command is chosen when the requested orientation differs from the device's
        // native mounting. A flip-required device asked for NORMAL gets SPEAKER_INVERTED, and
        // asked for INVERTED it gets SPEAKER_NORMAL. A non-flip device asked for INVERTED gets
        // SPEAKER_INVERTED. Any other orientation value falls back to SPEAKER_NORMAL.
        return if (!requiresFlippedSpeakers && orientation == DeviceState.Orientation.INVERTED
            || requiresFlippedSpeakers && orientation == DeviceState.Orientation.NORMAL
        ) CsrAttentionCommand.SPEAKER_INVERTED.type
        else defaultValue
    }

    override fun handleInvalidResponseToContinue(interactionRequest: PeripheralInteractionRequest, responseMessage: String): Boolean {
        // A request type with no AT command returns false, as does any reply other than 'No Cmd'.
        val atCommandForRequestType = CsrAttentionCommand.getForRequestType(interactionRequest.requestType) ?: return false

        // A return of true means the 'No Cmd' reply was dealt with, whether a fallback was queued
        // or the reply was only logged.
        return if (CSRInteractionCommandReference.isNoCmdResponse(responseMessage)) {
            processNoCmdResponse(interactionRequest, responseMessage, atCommandForRequestType.isForNewDevicesOnly)
            true
        } else false
    }

    override fun isMessageValidForTheRequest(interactionRequest: PeripheralInteractionRequest, responseMessage: String): Boolean {
        Logger.d(TAG, "isMessageValidForTheRequest - $interactionRequest, responseMessage: $responseMessage")
        val atCommandForRequestType = CsrAttentionCommand.getForRequestType(interactionRequest.requestType)

        // A request type with no AT command can never be matched by any reply.
        if (atCommandForRequestType == null) {
            if (atCommandForRequestType == null) {
                Logger.e(TAG, "isMessageValidForTheRequest - atCommandForRequestType is NULL!!")
            }
            return false
        }
        // The AT command itself decides from the reply text whether that text answers it.
        return atCommandForRequestType.isAResponseForCommand(responseMessage)
    }

    override fun isMessageValidForTheRequestAndWaiting(interactionRequest: PeripheralInteractionRequest, responseMessage: String): Boolean {
        Logger.d(TAG, "isMessageValidForTheRequestAndWaiting - $interactionRequest, responseMessage: $responseMessage")
        val atCommandForRequestType = CsrAttentionCommand.getForRequestType(interactionRequest.requestType)
        if (atCommandForRequestType == null) {
            return false
        }
        // For known request types, this only reports whether the processor is expecting a
        // fragmented reply. In this class that expectation is set only for
        // READ_SERIAL_NUMBER_SECONDARY.
        return interactionProcessor.isAFragmentedResponseExpected
    }

    override fun processReceivedMessage(interactionRequest: PeripheralInteractionRequest?, responseMessage: String) {
        Logger.d(TAG, "processReceivedMessage $responseMessage")
        // 'No Cmd' replies are not parsed here, because handleInvalidResponseToContinue deals with
        // them. A null request is passed on as a null request type.
        if (!CSRInteractionCommandReference.isNoCmdResponse(responseMessage)) interactionProcessor.processInStreamMsg(interactionRequest?.requestType, responseMessage)
    }

    override fun runInteractionRequest(peripheralInteractionRequest: PeripheralInteractionRequest) {
        Logger.d(TAG, "runInteractionRequest ${peripheralInteractionRequest.requestType}")
        val args = peripheralInteractionRequest.args
        val requestType = peripheralInteractionRequest.requestType
        var eq: EQ? = null
        var idleGain: Int?
        var audioGain: Int?

        when (requestType) {
            PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW -> writeToPeripheral(CSRInteractionCommandReference.newDeviceStateInteractionDetails)

            PeripheralInteractionRequestType.READ_DEVICE_STATE -> writeToPeripheral(CSRInteractionCommandReference.getDeviceStateInteractionDetails())

            PeripheralInteractionRequestType.READ_DEVICE_NAME -> writeToPeripheral(CSRInteractionCommandReference.getDeviceNameInteractionDetails())

            PeripheralInteractionRequestType.READ_EQ -> writeToPeripheral(CSRInteractionCommandReference.getDeviceEQInteractionDetails())

            PeripheralInteractionRequestType.READ_FIRMWARE -> writeToPeripheral(CSRInteractionCommandReference.getDeviceFirmwareInteractionDetails())

            PeripheralInteractionRequestType.READ_SERIAL_NUMBER -> writeToPeripheral(CSRInteractionCommandReference.getDeviceSerialNumberInteractionDetails())

            // The expected fragmented type is set before the write, so that replies arriving right
            // after the write are treated as fragments. When no peer is connected, nothing is
            // written and updateAndSendNextRequest moves on to the next request.
            PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY ->
                if (internalConnectedDeviceCommunicationListener.isPeerConnected()) {
                    // Expect multiple messages in response:
                    interactionProcessor.fragmentedResponseTypeExpected = PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY
                    writeToPeripheral(CSRInteractionCommandReference.getDeviceSerialNumberSecondaryInteractionDetails())
                } else {
                    Logger.i(TAG, "READ_SERIAL_NUMBER_SECONDARY - Will not try to read the secondary serial number as the peer is not connected.")
                    updateAndSendNextRequest()
                }

            PeripheralInteractionRequestType.READ_MODEL -> writeToPeripheral(CSRInteractionCommandReference.getDeviceModelInteractionDetails())

            PeripheralInteractionRequestType.READ_VARIANT -> writeToPeripheral(CSRInteractionCommandReference.getDeviceVariantInteractionDetails())

            PeripheralInteractionRequestType.READ_SCAN_NUMBER -> writeToPeripheral(CSRInteractionCommandReference.getScanNumberInteractionDetails())

            PeripheralInteractionRequestType.SEND_EQ -> {
                // A missing bundle, a missing EQ or no connected device all return without writing
                // anything.
                eq = args?.getParcelable<EQ>(PeripheralInteractionRequestArg.EQ.name)
                if (eq == null) return
                val deviceType = getConnectedDeviceType() ?: return
                // The band values and a device-type threshold (8 or 10 for the listed types,
                // otherwise no limit) decide the preAmpGain of the EQ that is sent.
                val adjustedEQ = CSRAttenuationAdjuster.getAdjustedAttenuationEQ(eq, deviceType)
                writeToPeripheral(CSRInteractionCommandReference.getSendEqATCommand(adjustedEQ, true))
            }

            PeripheralInteractionRequestType.SET_DEVICE_NAME -> {
                // The bundle holds the plain name, which is converted to headset hex here. A
                // missing or invalid name sends nothing.
                val name = args?.getString(PeripheralInteractionRequestArg.DEVICE_NAME.name)
                val newDeviceName = getDeviceNameToSend(name) ?: return
                Logger.d(TAG, "renameDeviceName: $name, newDeviceName: $newDeviceName")
                writeToPeripheral(CSRInteractionCommandReference.getSetDeviceNameInteractionDetails(newDeviceName))
            }

            PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_OFF -> writeToPeripheral(CSRInteractionCommandReference.getAudioTransparencyOffInteractionDetails())

            PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_ON -> writeToPeripheral(CSRInteractionCommandReference.getAudioTransparencyOnInteractionDetails())

            PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_GAIN -> {
                // Bundle.getInt yields 0 for a missing key, so idleGain is null only when args is
                // null. That case returns first, so audioGain is non-null by the time the !! runs.
                idleGain = args?.getInt(PeripheralInteractionRequestArg.IDLE_GAIN.name)
                audioGain = args?.getInt(PeripheralInteractionRequestArg.AUDIO_GAIN.name)
                if (idleGain == null) return

                writeToPeripheral(CSRInteractionCommandReference.getAudioTransparencyGainATCommand(idleGain, audioGain!!))
            }

            PeripheralInteractionRequestType.SET_WITH_VOICE_ASSIST -> writeToPeripheral(CSRInteractionCommandReference.getVoiceAssistOnInteractionDetails())

            PeripheralInteractionRequestType.SET_WITH_VOLUME_CONTROL -> writeToPeripheral(CSRInteractionCommandReference.getVolumeControlOnInteractionDetails())

            PeripheralInteractionRequestType.SET_VOICE_PROMPT_ON -> writeToPeripheral(CSRInteractionCommandReference.getVoicePromptOnInteractionDetails())

            PeripheralInteractionRequestType.SET_VOICE_PROMPT_OFF -> writeToPeripheral(CSRInteractionCommandReference.getVoicePromptOffInteractionDetails())

            PeripheralInteractionRequestType.SPEAKER_NORMAL -> writeToPeripheral(CSRInteractionCommandReference.getSetSpeakerOrientationNormalInteractionDetails())

            PeripheralInteractionRequestType.SPEAKER_INVERTED -> writeToPeripheral(CSRInteractionCommandReference.getSetSpeakerOrientationInvertedInteractionDetails())

            // The function-state request is served by sending the device-version command.
            PeripheralInteractionRequestType.READ_FUNCTION_STATE -> writeToPeripheral(CSRInteractionCommandReference.getDeviceVersionInteractionDetails())
            else -> {}
        }
    }

    override fun setDeviceName(name: String): Boolean {
        // Returns false without queueing anything while otaQueueOnly is set.
        if (otaQueueOnly) return false

        Logger.d(TAG, "setDeviceName")

        // The name is validated by converting it once here, but the bundle stores the plain name,
        // and runInteractionRequest converts it again when the request runs. An invalid name
        // returns false and queues nothing.
        return getDeviceNameToSend(name)?.run {
            val bundle = Bundle().apply { putString(PeripheralInteractionRequestArg.DEVICE_NAME.name, name) }
            runOrQueue(PeripheralInteractionRequestType.SET_DEVICE_NAME, bundle)
            true
        } ?: false
    }

    override fun setPressEvents(audioDevicePressEvents: HashMap<PressEvent, AudioDevicePressEvent>) {
        if (otaQueueOnly) return

        // Only the short-press entry is used. Other press events, and any function other than
        // voice command or volume, are ignored.
        val shortPress = audioDevicePressEvents[PressEvent.SHORT_PRESS]
        if (shortPress != null) {
            when (shortPress.eventFunction) {
                PressEventFunction.VOICE_COMMAND -> {
                    Logger.d(TAG, "setPressEvents - VOICE_COMMAND -> SET_WITH_VOICE_ASSIST")
                    runOrQueue(PeripheralInteractionRequestType.SET_WITH_VOICE_ASSIST)
                }
                PressEventFunction.VOLUME -> {
                    Logger.d(TAG, "setPressEvents - VOLUME -> SET_WITH_VOLUME_CONTROL")
                    runOrQueue(PeripheralInteractionRequestType.SET_WITH_VOLUME_CONTROL)
                }
                else -> {}
            }
        }
    }

    override fun setSpeakerOrientation(orientation: DeviceState.Orientation) {
        // A null request type, which occurs when no device is connected, sends nothing; otherwise
        // the mapped command type is run or queued.
        getSetSpeakerOrientationInteractionRequestType(orientation)?.apply(::runOrQueue)
    }

    override fun start() {
        // Until this registers the listener, replies from the transport do not reach
        // readPeripheralMessage.
        sppTransport.registerCommunicationListener(communicationListener)
    }
}
