/*
 * Drives a Cypress-family peripheral over a Transport by turning high-level requests into SPP
 * interaction details, sending them and decoding the replies. Requests go through sendCommand or
 * sendCommandWithTimeout. Incoming bytes go to the listener installed by setCommunicationListener,
 * which runs processMessage and sends each result either to the waiting caller through
 * communicationChannel or to notificationListener. Shared state ties the calls together:
 * lastSentCommand picks how a reply is decoded; isOtaInProgress, set by the OTA methods, makes the
 * other request methods return OtaInProgress; and the two timestamps throttle tone and EQ writes.
 */
package com.quarinia.bluetooth.communicator

import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.cypress.CypressAttenuationAdjuster
import com.quarinia.bluetooth.communicate.cypress.CypressHCICommand
import com.quarinia.bluetooth.communicate.cypress.CypressNoHCICommandEvent
import com.quarinia.bluetooth.communicate.cypress.CypressSPPInteractionCommandReference
import com.quarinia.bluetooth.communicator.model.CypressModel
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtCommunicationResult.Cancelled
import com.quarinia.bluetooth.model.BtCommunicationResult.Error
import com.quarinia.bluetooth.model.BtCommunicationResult.Failure
import com.quarinia.bluetooth.model.BtCommunicationResult.NotSupported
import com.quarinia.bluetooth.model.BtCommunicationResult.OtaInProgress
import com.quarinia.bluetooth.model.BtCommunicationResult.Success
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.transport.Transport
import com.quarinia.util.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.HashMap

/**
 * Responsible for Communicating with all the Peripherals of Group Cypress.
 */
open class CypressCommunicator(connectionListener: IConnectionListener,
                                        val responseProcessor: CypressResponseProcessor)
    : Communicator(connectionListener) {
    /**
     * Length reported by the last successful askDeviceState read; writeDeviceConfig passes it on,
     * so it stays 0 until askDeviceState has succeeded once.
     */
    private var deviceConfigReadLength = 0
    /**
     * Time in epoch millis of the last playTone that was actually sent; playTone compares against
     * it to throttle, and stopTone uses it to decide how long to wait.
     */
    private var lastSentPlayToneRequestTime: Long = 0
    /**
     * Time in epoch millis of the last sendEQ that passed the throttle, including calls that then
     * failed for a null device type.
     */
    private var lastSentEqRequestTime: Long = 0


    /**
     * @param response The raw response from the device.
     */
    override suspend fun processMessage(response: ByteArray): BtCommunicationResult {
        // All matching below works on the hex text of the response, not on the raw bytes.
        val responseInHexString = HexUtil.convertBytesToHex(response)

        return when {
            // User events are checked first, so a button press is decoded as such whatever command
            // is pending.
            CypressNoHCICommandEvent.USER_EVENT.isAMessageForEvent(responseInHexString) -> {
                Logger.d(TAG, "Inside USER_EVENT Notification")
                responseProcessor.processUserEvent(responseInHexString).also {
                    // Setting notificationType makes the listener in setCommunicationListener
                    // route this result to notificationListener instead of the command channel.
                    it.notificationType = "button_press_event"
                }
            }
            // A battery-level response that arrives while some other command is pending is treated
            // as an unsolicited battery notification. When READ_BATTERY itself is pending, the
            // response falls through to the normal reply path below.
            CypressHCICommand.READ_BATTERY_LEVEL.isAResponseForCommand(responseInHexString) &&
                    lastSentCommand != PeripheralInteractionRequestType.READ_BATTERY -> {
                Logger.d(TAG, "Inside READ_BATTERY Notification")
                responseProcessor.processInStreamMsg(PeripheralInteractionRequestType.READ_BATTERY,
                        responseInHexString).also {
                    it.notificationType = "battery_event"
                }
            }
            else -> {
                // A local val takes one stable copy of the mutable property, so the null branch
                // and the non-null calls below all see the same value.
                val lastSentCommand = lastSentCommand
                when (lastSentCommand) {
                    // With nothing pending, the response cannot be tied to a request and is
                    // reported as NotSupported.
                    null -> {
                        Logger.w(TAG, "No matching command for response $responseInHexString")
                        NotSupported
                    }
                    // Replies to these OTA-phase requests are decoded by the OTA-specific
                    // processor method. Every other pending command goes to the generic one.
                    PeripheralInteractionRequestType.PREPARE_OTA_DOWNLOAD,
                    PeripheralInteractionRequestType.OTA_DOWNLOAD,
                    PeripheralInteractionRequestType.OTA_TRANSFER_DATA,
                    PeripheralInteractionRequestType.OTA_VERIFY,
                    PeripheralInteractionRequestType.OTA_ABORT,
                    PeripheralInteractionRequestType.SOUND_PREPARE_OTA_DOWNLOAD,
                    PeripheralInteractionRequestType.SOUND_OTA_DOWNLOAD -> {
                        responseProcessor.processInStreamOtaMsg(lastSentCommand,
                                responseInHexString)
                    }
                    else -> responseProcessor.processInStreamMsg(lastSentCommand,
                            responseInHexString)
                }
            }
        }
    }

    /**
     * Writes auto-off duration (in seconds, as the callers convert it) and the audio-prompt flag
     * in one device-config command. A null prompt flag returns Failure without sending anything.
     */
    private fun writeDeviceConfig(autoOffDuration: Int, isAudioPromptsOn: Boolean?):
            BtCommunicationResult {

        return when {
            isOtaInProgress -> {
                OtaInProgress
            }
            isAudioPromptsOn == null -> {
                Failure(additionalInfo =
                "duration: $autoOffDuration & isAudioPromptsOn: $isAudioPromptsOn")
            }
            else -> {
                Logger.d(TAG, "Going to write autoOffDuration: $autoOffDuration, " +
                        "isAudioPromptsOn: $isAudioPromptsOn")
                // The length stored by askDeviceState is passed along, so a write made before any
                // successful read uses 0.
                val writeDeviceConfigDetails =
                        CypressSPPInteractionCommandReference.getWriteDeviceConfigInteractionDetails(
                                autoOffDuration = autoOffDuration,
                                isAudioPromptsOn = isAudioPromptsOn,
                                deviceConfigurationReadLength = deviceConfigReadLength)

                sendCommand(writeDeviceConfigDetails)
            }
        }
    }

    /**
     * Like the other request methods here, this returns OtaInProgress without touching the
     * transport while an OTA flag is set.
     */
    override fun askBatteryLevel(): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> sendCommand(CypressSPPInteractionCommandReference.getReadBatteryLevelInteractionDetails())
    }

    override fun askDeviceEQ(): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> sendCommand(CypressSPPInteractionCommandReference.getReadEQInteractionDetails())
    }

    override fun askDeviceFirmware(): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> sendCommand(CypressSPPInteractionCommandReference.getReadFirmwareInteractionDetails())
    }

    override fun askDeviceFunctionState(): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else ->
            sendCommand(CypressSPPInteractionCommandReference.getReadFunctionStateInteractionDetails())
    }

    /**
     * To read the current device name
     */
    override fun askDeviceName(): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> sendCommand(CypressSPPInteractionCommandReference.getReadDeviceNameInteractionDetails())
    }

    /**
     * To read the current device state.
     */
    override fun askDeviceState(): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> {
            val btCommunicationResult =
                sendCommand(CypressSPPInteractionCommandReference.getReadDeviceConfigInteractionDetails())
            // Only a Success result updates the stored length. A failed read or a null length
            // keeps the previous value.
            if (btCommunicationResult is Success) {
                val deviceConfigReadLengthData =
                    btCommunicationResult.data as CypressModel.DeviceConfiguration
                val deviceConfigReadLength = deviceConfigReadLengthData.deviceConfigReadLength

                // store device config read length received from device
                if (deviceConfigReadLength != null) {
                    // The reported length is narrowed with toInt() before it is stored.
                    this.deviceConfigReadLength = deviceConfigReadLength.toInt()
                }
            }
            btCommunicationResult
        }
    }

    /**
     * connect the comm layer over selected transport
     */
    override fun connect(btDevice: BluetoothDevice?) = btDevice?.let {
        // runBlocking blocks the calling thread until the suspend connect returns, so the connect
        // result is handed back synchronously.
        runBlocking{
            transport.connect(it)
        }
    }
            ?: Failure(additionalInfo = "CypressCommunicator.connect - BluetoothDevice is null")

    /**
     * disconnect the comm layer over given transport.
     */
    override fun disconnect(): BtCommunicationResult = try {
        // Any exception from the transport is wrapped in Error instead of being thrown to the
        // caller.
        transport.disconnect()
        Success()
    } catch (e: Exception) {
        Error(e, "Exception in CypressCommunicator.disconnect")
    }

    /**
     * Abort Ota Download for the peripheral device
     */
    override fun otaAbort(): BtCommunicationResult {
        // Each OTA step sets the flag before sending, which blocks ordinary requests for as long
        // as it stays set. Each step also uses the 2000 ms OTA timeout instead of the default
        // send.
        isOtaInProgress = true
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL, CypressSPPInteractionCommandReference.getAbortOTAInteractionDetails())
    }

    /**
     * Initiate the Ota document Download for the peripheral device.
     */
    override fun otaDownload(patchSize: Int): BtCommunicationResult {
        isOtaInProgress = true
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL,
                CypressSPPInteractionCommandReference.getOTADownloadInteractionDetails(patchSize))
    }

    /**
     * Powers Off the peripheral.
     */
    override fun otaPowerOff(): BtCommunicationResult {
        isOtaInProgress = true
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL, CypressSPPInteractionCommandReference.getPowerOffInteractionDetails())
    }

    /**
     * Ota Prepare Download for the peripheral.
     */
    override fun otaPrepareDownload(): BtCommunicationResult {
        isOtaInProgress = true
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL, CypressSPPInteractionCommandReference.getPrepareForDownloadInteractionDetails())
    }

    /**
     * Ota Prepare Sound Download for the peripheral.
     */
    override fun otaPrepareSoundDownload(patchSize: Int): BtCommunicationResult {
        isOtaInProgress = true
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL,
                CypressSPPInteractionCommandReference.getPrepareForSoundDownloadInteractionDetails(patchSize))
    }

    /**
     * Ota Transfer Data for the peripheral.
     */
    override fun otaTransferData(byteArray: ByteArray): BtCommunicationResult {
        isOtaInProgress = true
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL,
                CypressSPPInteractionCommandReference.getOTATransferInteractionDetails(byteArray))
    }

    /**
     * Ota Sound Download for the peripheral device
     */
    override fun otaSoundDownload(otaSoundDownload: Int, patchSize: Int): BtCommunicationResult {
        isOtaInProgress = true
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL,
                CypressSPPInteractionCommandReference.getSoundOTADownloadInteractionDetails(otaSoundDownload, patchSize))
    }

    /**
     * Ota Reboot for the peripheral device
     */
    override fun otaReboot(): BtCommunicationResult {
        // Unlike the other OTA steps, reboot leaves isOtaInProgress unchanged.
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL, CypressSPPInteractionCommandReference.getRebootInteractionDetails())
    }

    /**
     * Ota Verify of the transferred data with the given CRC32.
     */
    override fun otaVerify(crc32: Int): BtCommunicationResult {
        isOtaInProgress = true
        return sendCommandWithTimeout(OTA_TIMEOUT_INTERVAL,
                CypressSPPInteractionCommandReference.getOTAVerifyInteractionDetails(crc32))
    }

    /**
     * Creates an interaction detail for PLAY_TONE command and sends it to device only if it has passed
     * the throttle period, otherwise will be ignored.
     */
    override fun playTone(frequency: Int, gain: Int): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> {
            Logger.d(TAG, "playTone $frequency, $gain")
            // Throttle example with CYPRESS_EQ_THROTTLE of 100: last send at t=1000 and this call
            // at t=1060 gives 60 < 100, so it returns Cancelled and the timestamp stays 1000. A
            // call at t=1120 gives 120, so it is sent and the timestamp becomes 1120.
            val currentTime = System.currentTimeMillis()
            when {
                currentTime - lastSentPlayToneRequestTime < CYPRESS_EQ_THROTTLE -> {
                    Logger.d(TAG, "Cancelling playTone for $frequency & $gain because it was " +
                            "received ${currentTime - lastSentPlayToneRequestTime}ms from the " +
                            "previous playtone request")
                    Cancelled
                }
                else -> {
                    // The timestamp is updated before sending, so the throttle window starts even
                    // if sendCommand then fails.
                    lastSentPlayToneRequestTime = currentTime
                    Logger.d(TAG, "Sending playTone for $frequency & $gain")
                    val sendEQInteractionDetails =
                            CypressSPPInteractionCommandReference.getPlayToneInteractionDetails(
                                    frequency, gain)
                    sendCommand(sendEQInteractionDetails)
                }
            }
        }
    }

    /**
     * Throttled like playTone but with its own timestamp, so EQ writes and tones do not cancel
     * each other. The EQ is first adjusted for attenuation by device type before it is encoded.
     */
    override fun sendEQ(anEQ: EQ, deviceType: DeviceType?): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> {
            val currentTime = System.currentTimeMillis()
            when {
                currentTime - lastSentEqRequestTime < CYPRESS_EQ_THROTTLE -> Cancelled
                else -> {
                    // The timestamp is stored before the null deviceType check, so a call that
                    // fails here still cancels any sendEQ made within the next 100 ms.
                    lastSentEqRequestTime = currentTime
                    if(deviceType == null) {
                        Failure(deviceType, "deviceType is null")
                    } else {
                        val attenuationEQ = CypressAttenuationAdjuster.getAdjustedAttenuationEQ(anEQ, deviceType)
                        val sendEQInteractionDetails =
                                CypressSPPInteractionCommandReference.getWriteEQInteractionDetails(attenuationEQ)
                        sendCommand(sendEQInteractionDetails)
                    }
                }
            }
        }
    }

    /**
     * Function to handle the Voice Prompt Change Event.
     * This is taken care of in the write device config command.
     *
     * @param: on (Boolean) To know if the voice prompt needs to be turned on or off.
     */
    override fun sendVoicePromptChange(on: Boolean, autoOffDuration: Long?):
            BtCommunicationResult = when {
        // The millisecond duration is divided by 1000f and rounded to whole seconds. For example,
        // 90500 ms gives 90.5, which rounds to 91.
        isOtaInProgress -> OtaInProgress
        else -> writeDeviceConfig(Math.round((autoOffDuration
                ?: run {
                    Logger.e(TAG,
                            "sendVoicePromptChange - do not have value for duration. " +
                                    "Overwriting it with default value of 15 mins. Investigate. " +
                                    "Should not get here!!", IllegalStateException(
                            "CypressCommunicator: sendVoicePromptChange - do not have a value " +
                                    "for auto off duration."))
                    // Fallback of 900000 ms, which becomes 900 seconds (15 minutes) after the
                    // conversion below.
                    900000L
                }) / 1000f), on)

    }

    /**
     * The same ms-to-seconds rounding as sendVoicePromptChange. Here a null prompt flag is passed
     * through, and writeDeviceConfig turns it into Failure.
     */
    override fun setAutoOffDuration(duration: Long, isAudioPromptOn: Boolean?):
            BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> writeDeviceConfig(Math.round(duration / 1000f), isAudioPromptOn)
    }

    /**
     * messages specific to cypress come through connected device
     */
    override fun setCommunicationListener() {
        // Replaces the transport's listener, so every incoming message from then on goes through
        // processMessage and the routing below.
        transport.communicationListener = object : Transport.OnMessageReceived {
            override suspend fun onMessage(data: ByteArray) {
                val response = processMessage(data)
                when {
                    // A result counts as expected when its additionalInfo equals the pending
                    // command, or when it carries a notificationType. Anything else is handed to
                    // handleTimedoutResponse.
                    lastSentCommand != null && lastSentCommand == response.additionalInfo ||
                            response.notificationType != null -> {
                        // notification
                        if (response.notificationType != null) {
                            // The notification is delivered through launch on the current
                            // coroutine context instead of being called inline in this handler.
                            launch(coroutineContext) { notificationListener?.onNotificationReceived(
                                event = response.notificationType!!,
                                result = response)}
                        } else {
                            // When trySend fails (no receiver slot or channel closed), the reply
                            // is handled as a timed-out response instead of being dropped.
                            if (communicationChannel.trySend(response).isFailure) handleTimedoutResponse(response)
                        }
                    }
                    else -> handleTimedoutResponse(response)
                }
            }
        }
    }

    override fun setDeviceName(name: String): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> {
            sendCommand(CypressSPPInteractionCommandReference.getWriteDeviceNameInteractionDetails(name))
        }
    }

    /**
     * Set press event to device
     */
    override fun setPressEvents(audioDevicePressEvents: HashMap<Any, Any>): BtCommunicationResult = when {
        // The map is keyed by PressEvent values and each entry is cast to AudioDevicePressEvent.
        // All three presses are required, and a missing one returns Failure without sending.
        isOtaInProgress -> OtaInProgress
        else -> {
            Logger.d(TAG, "setPressEvents")
            val shortPress: AudioDevicePressEvent? = audioDevicePressEvents[PressEvent.SHORT_PRESS] as AudioDevicePressEvent?
            val doublePress: AudioDevicePressEvent? = audioDevicePressEvents[PressEvent.DOUBLE_PRESS] as AudioDevicePressEvent?
            val longPress: AudioDevicePressEvent? = audioDevicePressEvents[PressEvent.LONG_PRESS] as AudioDevicePressEvent?
            when {
                shortPress == null || doublePress == null || longPress == null ->
                    Failure(audioDevicePressEvents, "One of the mandatory press event is not set")
                else -> sendCommand(CypressSPPInteractionCommandReference.getWriteFunctionStateInteractionDetails(
                        shortPressEvent = shortPress,
                        doublePressEvent = doublePress,
                        longPressEvent = longPress)
                )
            }
        }
    }

    /**
     * Creates an interaction detail for PLAY_TONE command with 0,0 as frequency and gain. Before
     * sending, it waits until at least CYPRESS_EQ_THROTTLE ms have passed since the last playTone
     * request timestamp.
     */
    override fun stopTone(): BtCommunicationResult = when {
        isOtaInProgress -> OtaInProgress
        else -> {
            Logger.d(TAG, "playTone 0, 0")
            // A stop tone is never cancelled by the throttle. It waits out the rest of the window
            // instead. For example, a tone sent at t=1000 and a stop at t=1030 gives a 70 ms
            // sleep.
            val elapsedTimeSinceLastSentTone: Long = System.currentTimeMillis() - lastSentPlayToneRequestTime
            when {
                elapsedTimeSinceLastSentTone < CYPRESS_EQ_THROTTLE -> {
                    try {
                        // Thread.sleep blocks the calling thread for up to CYPRESS_EQ_THROTTLE ms.
                        // If it is interrupted, the exception is printed and the stop is sent
                        // anyway.
                        Thread.sleep(CYPRESS_EQ_THROTTLE - elapsedTimeSinceLastSentTone)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Frequency 0 and gain 0 make the stop request. This path does not update
            // lastSentPlayToneRequestTime, so a later playTone is throttled only against the last
            // real tone.
            sendCommand(CypressSPPInteractionCommandReference.getPlayToneInteractionDetails(0, 0))
        }
    }

    companion object {
        const val TAG: String = "CypressCommunicator"
        /**
         * Minimum gap in milliseconds, used by playTone, sendEQ and stopTone, and compared against
         * System.currentTimeMillis differences.
         */
        const val CYPRESS_EQ_THROTTLE = 100
        /**
         * Timeout in milliseconds passed to sendCommandWithTimeout for every OTA step.
         */
        const val OTA_TIMEOUT_INTERVAL = 2000L
    }
}
