package com.quarinia.bluetooth.communicate.cypress

import android.annotation.SuppressLint
import android.os.Bundle

import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.communicate.BaseCommunicator
import com.quarinia.bluetooth.communicate.BluetoothTransport
import com.quarinia.bluetooth.communicate.CommunicationListener
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.OtaEvent
import com.quarinia.bluetooth.communicate.PeripheralInteractionDetails
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequest
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType.*
import com.quarinia.bluetooth.communicate.PeripheralNotificationType
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

import io.reactivex.subjects.PublishSubject

import kotlin.math.roundToInt

import org.joda.time.DateTime

class CypressCommunicator(private val sppTransport: BluetoothTransport)
    : BaseCommunicator() {

    companion object {
        /**
         * Width of the throttle window for both SEND_EQ and PLAY_TONE. It is in the same unit as
         * the timestamps compared in removeRequest.
         */
        val CYPRESS_EQ_THROTTLE = 100
    }

    /** Timestamp of when a send EQ request was sent to be processed.
     * Used to measure if a send EQ request was within the threshold of sending
     * another one.
     *
     * */
    private var lastEQSentTimestamp: Long = 0

    /**
     * Maintains the communication state of the peripheral
     */
    var deviceCommunicationState = CypressDeviceCommunicationState()

    /**
     * Used as a general listener of incoming messages over SPP
     */
    private val sppCommunicationListener = object : CommunicationListener {
        override fun onDeviceRead(bytes: ByteArray) {
            // Incoming bytes are turned into a hex string first. All matching against commands and
            // events below works on that hex text.
            readPeripheralMessage(HexUtil.convertBytesToHex(bytes))
        }
    }

    /**
     * Handles the processing for use case related  SPP messages outside the scope
     * of an OTA.
     */
    var hciProcessor: CypressHCIProcessor

    /**
     * Handles the processing for all OTA related SPP messages.
     */
    var sppOTAProcessor: CypressSPPOTAProcessor

    init {
        TAG = "CypressCommunicator"

        // Both processors report through the same internal listener as this communicator, so OTA
        // and non-OTA results reach the same place.
        sppOTAProcessor = CypressSPPOTAProcessor(this, sppTransport, internalConnectedDeviceCommunicationListener)
        // hciProcessor keeps the state object passed here. If deviceCommunicationState is later
        // given a new instance, hciProcessor still reads and writes the old one.
        hciProcessor = CypressHCIProcessor(deviceCommunicationState)
        hciProcessor?.
                setConnectedDeviceCommunicationListener(internalConnectedDeviceCommunicationListener)
    }

    /** Counts how many requests are of a certain type.
     *
     * @property requestType - type of request we want a count for.
     *
     * */
    private fun countRequests(requestType: PeripheralInteractionRequestType) : Int {

        // Counts every queued request of the type, not only those after the one being run.
        return interactionRequestsToProcess.filter { request ->
            request.requestType.equals(requestType)
        }.size
    }

    /**
     * Null until the listener knows the device type. SEND_EQ then writes nothing, and OTA upload
     * receives null.
     */
    private fun getConnectedDeviceType(): DeviceType? =
            internalConnectedDeviceCommunicationListener.getDeviceType()


    /**
     * Checks whether a request is a OTA interaction request.
     * @property interactionRequest - The request we are checking.
     * @return `True` if the request is a OTA interaction request, otherwise `False`.
     */
    private fun isOTAInteractionRequest(
            interactionRequest: PeripheralInteractionRequest
    ): Boolean {
        // A request with no args, or without the FOR_OTA key, counts as non-OTA and is routed to
        // hciProcessor.
        return interactionRequest.args?.getBoolean(BaseCommunicator.ArgumentKey.FOR_OTA.key, false)
                ?: false
    }

    /** Checks whether the request to play a tone should be throttled.
     *
     * @return `True` if we are within the throttled timeframe and more than one
     * play tone request is queued. Otherwise, `False`.
     *
     */
    private fun removePlayToneRequest() = removeRequest(PLAY_TONE)

    /** Checks whether a request should be throttled.
     *
     * A count for how many requests of the type are queued is only taken when we are
     * within the throttled timeframe.
     *
     * @property requestType - type of request we are trying to send.
     * @return `True` if we are within the throttled timeframe and more than one
     * request of the type is queued. Otherwise, `False`.
     *
     */
    private fun removeRequest(requestType: PeripheralInteractionRequestType) : Boolean {
        // The current time compared against lastEQSentTimestamp. lastEQSentTimestamp is shared by
        // every request type passed to removeRequest.
        val currentTimestamp = DateTime.now().millis

        // Throttling applies only after a send time has been recorded (non-zero) and while the
        // current time is still inside the window. Example: last send at 1000 with a window of 100
        // gives the window 1000..1099. At 1050, 1100 > 1050, so it is inside. At 1100, 1100 > 1100
        // is false, so nothing is throttled.
        if(lastEQSentTimestamp != 0L && (lastEQSentTimestamp + CYPRESS_EQ_THROTTLE) > currentTimestamp) {
            val noOfSendEQRequests =  countRequests(requestType)

            // A request is dropped only when at least two requests of this type are queued. A lone
            // request inside the window is still sent.
            if(noOfSendEQRequests > 1) {
                Logger.i(TAG, "removeRequest $requestType - noOfSendEQRequests: $noOfSendEQRequests")
                return true
            }
        }

        lastEQSentTimestamp = currentTimestamp
        return  false
    }

    /** Checks whether the request to send EQ data should be throttled.
     *
     * @return `True` if we are within the throttled timeframe and more than one
     * send EQ request is queued. Otherwise, `False`.
     *
     */
    private fun removeSendEQRequest() = removeRequest(SEND_EQ)

    /**
     * Updates the scanner UI with the retrieved device state and also
     * writes the device config to change the duration for the peripheral.
     * @property duration - duration in seconds on how long until the peripheral powers down.
     * @property audioPromptsOn - Whether audio prompts are on or off.
     */
    private fun writeDeviceConfig(duration: Int, audioPromptsOn: Boolean) {

        if(!otaQueueOnly) {
            // 1000.toLong() binds before the multiply, so the product is a Long in milliseconds.
            // Example: 900 s becomes 900000 ms. The listener is updated before the write is
            // queued, whether or not the write later succeeds.
            internalConnectedDeviceCommunicationListener.onAutoOffDurationReceived(duration * 1000.toLong())

            val args = Bundle()
            args.putInt(PeripheralInteractionRequestArg.DURATION.name, duration)
            args.putBoolean(PeripheralInteractionRequestArg.ENABLE.name, audioPromptsOn)
            // The audio-prompt flag and the duration always travel together, because one write
            // carries the whole device config.
            runOrQueue(WRITE_DEVICE_CONFIG, args)
        }
    }

    /**
     * Writes the bytes of the interaction details over the SPP transport.
     *
     * @param interactionDataToProcess - details of the message being sent.
     */
    private fun writeToPeripheral(interactionDataToProcess: PeripheralInteractionDetails) {
        sppTransport?.writeData(interactionDataToProcess.bytesToSend)
    }

    /**
     * Aborts the OTA upload through the SPP OTA processor.
     */
    override fun abortOTAUpload() {
        sppOTAProcessor.abortOTAUpload()
    }

    override val otaConnectionTransportProtocol: BluetoothTransport.Protocol
        get() = BluetoothTransport.Protocol.SPP

    /**
     * Queues a request to read the battery level.
     */
    override fun askBatteryLevel() {
        // In OTA-only mode this request is not queued and nothing is reported back.
        if(!otaQueueOnly) {
            runOrQueue(PeripheralInteractionRequestType.READ_BATTERY)
        }
    }

    override fun askDeviceFirmware() {
        if(!otaQueueOnly) {
            Logger.d(TAG, "askDeviceFirmware")
            runOrQueue(PeripheralInteractionRequestType.READ_FIRMWARE)
        }
    }

    override fun askDeviceFunctionState() {
        if(!otaQueueOnly) {
            Logger.d(TAG, "askDeviceFunctionState")
            runOrQueue(READ_FUNCTION_STATE)
        }
    }

    /**
     * Uses the device address to retrieve the scan number to display to the user.
     * Example of a device address is `00:11:22:33:44:55`. We want to grab the last 4 characters
     * and display them on the UI.
     */
    override fun askDeviceScanNumber() {

        val targetDeviceAddress = internalConnectedDeviceCommunicationListener.getDeviceAddress()

        try {
            // With a null or blank address, no scan number is reported and nothing is logged.
            if (!targetDeviceAddress.isNullOrBlank()) {
                val hexValues = targetDeviceAddress.split(":")

                // Joins the last two colon-separated groups. Example: "00:11:22:33:44:55" gives
                // "4455". An address with no colon splits into one element, so the index becomes
                // -1, and the exception is caught and logged below.
                val scanNumber = "${hexValues[hexValues.size - 2]}${hexValues[hexValues.size - 1]}"

                Logger.d(TAG, "askDeviceScanNumber - scan number: $scanNumber")

                scanNumber?.let { internalConnectedDeviceCommunicationListener.onScanNumberReceived(it) }
            }
        } catch (e: Exception) {
            val errorMessage = "askDeviceScanNumber - unable " +
                    "to retrieve scan number from connected device address: $targetDeviceAddress"

            Logger.e(TAG, errorMessage, e)
        }
    }

    override fun askDeviceState() {
        if(!otaQueueOnly) {
            runOrQueue(READ_DEVICE_CONFIG)
        }
    }

    /**
     * Checks if the message is a valid push event.
     * @param responseMessage - incoming bluetooth message that was received.
     * @return `True` if the message is a valid push event. Otherwise, `False`.
     */
    override fun isPushEvent(responseMessage: String) : Boolean =
        CypressNoHCICommandEvent.USER_EVENT.isAMessageForEvent(responseMessage) ||
                CypressHCICommand.READ_BATTERY_LEVEL.isAResponseForCommand(responseMessage)

    /**
     * Returns the observable for OTA events from the SPP OTA processor.
     */
    override fun observeOta(): PublishSubject<OtaEvent> {
        return sppOTAProcessor.observeOta()
    }

    override fun playTone(frequency: Int, gain: Int) {
        if(!otaQueueOnly) {
            Logger.d(TAG, "playTone $frequency, $gain")
            val args = Bundle()
            args.putInt(PeripheralInteractionRequestArg.FREQUENCY.name, frequency)
            args.putInt(PeripheralInteractionRequestArg.GAIN.name, gain)
            runOrQueue(PeripheralInteractionRequestType.PLAY_TONE, args)
        }
    }

    /**
     * Validates that the response message is a valid response message for the request.
     * @param interactionRequest - request interaction we want to validate the incoming message against.
     * @param responseMessage - incoming bluetooth message that was received.
     * @return `True` if the message is a valid response for the request interaction. Otherwise,
     * would return `False`.
     */
    override fun isMessageValidForTheRequest(
            interactionRequest: PeripheralInteractionRequest,
            responseMessage: String): Boolean {

        Logger.d(TAG, "isMessageValidForTheRequest - $interactionRequest, responseMessage: $responseMessage")

        // A request type with no mapped HCI command never matches any response.
        val hciCommandForRequestType = CypressHCICommand.getForRequestType(interactionRequest.requestType)

        if(hciCommandForRequestType == null) {
            Logger.e(TAG, "isMessageValidForTheRequest - hciCommandForRequestType is NULL!!")

            return false
        }

        return hciCommandForRequestType.isAResponseForCommand(responseMessage)
    }

    /**
     * Validates that the incoming notification is a valid response for the request that's waiting.
     * Allows for the validation to look at the waiting interaction request against all of the
     * incoming messages notification types.
     * @param interactionRequest - request interaction we want to validate the incoming message against.
     * @param incomingNotificationType - type of the incoming notification.
     * @param incomingArgs - arguments of the incoming notification.
     * @return `True` if the message is a valid response for the request interaction. Otherwise,
     * would return `False`.
     */
    @SuppressLint("CheckResult")
    override fun isMessageValidForTheRequestAndWaiting(
            interactionRequest: PeripheralInteractionRequest,
            incomingNotificationType: PeripheralNotificationType,
            incomingArgs: Bundle): Boolean {

        var isValidMessageForRequestAndWaiting = false

        when (incomingNotificationType) {

            PeripheralNotificationType.CHARACTERISTIC_CHANGED -> {
                Logger.d(TAG, "isMessageValidForTheRequestAndWaiting - CHARACTERISTIC_CHANGED -> ${interactionRequest.requestType}")
                when (interactionRequest.requestType) {
                    // Only OTA request types accept a CHARACTERISTIC_CHANGED notification.
                    // OTA_TRANSFER_DATA is not accepted here, unlike the CHARACTERISTIC_WRITTEN
                    // check.
                    PREPARE_OTA_DOWNLOAD,
                    OTA_DOWNLOAD,
                    OTA_VERIFY,
                    OTA_ABORT -> {
                        isValidMessageForRequestAndWaiting = true
                    }

                    else -> {
                    }
                }
            }

            else -> {
            }
        }

        return isValidMessageForRequestAndWaiting
    }

    /**
     * Processes and kicks off action based on the incoming message and the interaction request.
     * @param interactionRequest - interaction request that the incoming message is a response to.
     * @param responseMessage - incoming bluetooth message that was received.
     */
    override fun processReceivedMessage(
            interactionRequest: PeripheralInteractionRequest?, responseMessage: String) {

        // Without a waiting request, only battery-level responses and user events are handled. Any
        // other message is logged and dropped, because the let block below does not run for null.
        if(interactionRequest == null) {
            Logger.d(TAG, "processReceivedMessage with no PeripheralInteractionRequest: $responseMessage")

            // Battery updates period require no interaction to get a response.
            // Interaction request could be NULL in this case
            if(CypressHCICommand.READ_BATTERY_LEVEL.isAResponseForCommand(responseMessage)) {
                // A READ_BATTERY request is built here so that unsolicited battery pushes go
                // through the same parsing as solicited reads.
                val batteryLevelMsg = PeripheralInteractionRequest(PeripheralInteractionRequestType.READ_BATTERY)
                hciProcessor.processInStreamMsg(batteryLevelMsg, responseMessage)

                return

            } else if(CypressNoHCICommandEvent.USER_EVENT.isAMessageForEvent(responseMessage)) {
                hciProcessor.processUserEvent(responseMessage)
                return
            }
        }

        Logger.d(TAG, "processReceivedMessage $responseMessage")

        interactionRequest?.let {
            // Determine which processor to send the response to
            if (isOTAInteractionRequest(interactionRequest)){
                sppOTAProcessor.processInStreamMsg(interactionRequest, responseMessage)
            } else {
                hciProcessor.processInStreamMsg(interactionRequest, responseMessage)
            }
        }
    }

    /**
     * Processes an interaction request to be processed.
     * A cleaner way to process all the states and logs each one for debugging purposes.
     * @property peripheralInteractionRequest - interaction request to be processed.
     */
    override fun runInteractionRequest(peripheralInteractionRequest: PeripheralInteractionRequest) {

        Logger.d(TAG, "runInteractionRequest ${peripheralInteractionRequest.requestType}")

        val args = peripheralInteractionRequest.args
        when (peripheralInteractionRequest.requestType) {

            READ_BATTERY -> {
                val readBatteryLevelDetails = CypressSPPInteractionCommandReference.getReadBatteryLevelInteractionDetails()
                writeToPeripheral(readBatteryLevelDetails)
            }

            READ_DEVICE_NAME -> {
                val readDeviceNameDetails = CypressSPPInteractionCommandReference.getReadDeviceNameInteractionDetails()
                writeToPeripheral(readDeviceNameDetails)
            }

            READ_EQ -> {
                val readEQDetails = CypressSPPInteractionCommandReference.getReadEQInteractionDetails()
                writeToPeripheral(readEQDetails)
            }

            READ_FIRMWARE -> {
                val readFirmwareDetails = CypressSPPInteractionCommandReference.getReadFirmwareInteractionDetails()
                writeToPeripheral(readFirmwareDetails)
            }

            SEND_EQ -> {

                val isRequestThrottled = removeSendEQRequest()

                if(isRequestThrottled) {
                    Logger.i(TAG, "runInteractionRequest - throttling request for SEND_EQ")
                    // Need to move on next queued request since we are throttling and not sending the request
                    updateAndSendNextRequest()
                } else {
                    Logger.i(TAG, "runInteractionRequest - SEND_EQ")

                    // If the EQ arg is missing or the device type is still unknown, nothing is
                    // written for this request.
                    val eq = args?.getParcelable<EQ>(PeripheralInteractionRequestArg.EQ.name)

                    eq?.let {
                        val deviceType = getConnectedDeviceType()

                        deviceType?.let {
                            // Attenuation is adjusted for the connected device type before writing
                            val adjustedEQ = CypressAttenuationAdjuster.getAdjustedAttenuationEQ(eq, deviceType)

                            val writeEQDetails = CypressSPPInteractionCommandReference.getWriteEQInteractionDetails(adjustedEQ)
                            writeToPeripheral(writeEQDetails)
                        }
                    }
                }
            }

            SET_DEVICE_NAME -> {
                val deviceName = args?.getString(PeripheralInteractionRequestArg.DEVICE_NAME.name)

                deviceName?.let {
                    val setDeviceNameDetails
                            = CypressSPPInteractionCommandReference.getWriteDeviceNameInteractionDetails(deviceName)
                    writeToPeripheral(setDeviceNameDetails)
                }
            }

            READ_DEVICE_CONFIG -> {
                val readDeviceConfigDetails = CypressSPPInteractionCommandReference.getReadDeviceConfigInteractionDetails()
                writeToPeripheral(readDeviceConfigDetails)
            }

            WRITE_DEVICE_CONFIG-> {
                // Bundle.getInt returns 0 and getBoolean returns false for missing keys. So
                // duration and enable are null only when args itself is null.
                val duration = args?.getInt(PeripheralInteractionRequestArg.DURATION.name)

                duration?.let {
                    val enable = args?.getBoolean(PeripheralInteractionRequestArg.ENABLE.name)

                    if(enable != null) {
                        Logger.d(TAG, "Going to write autoOffDuration: $duration, isAudioPromptsOn: $enable")
                        // The read length recorded from the last config read is passed along so
                        // the write matches the device's config layout.
                        val sendDeviceConfigDetails
                                = CypressSPPInteractionCommandReference.getWriteDeviceConfigInteractionDetails(
                                    duration, enable, deviceCommunicationState.deviceConfigurationReadLength
                        )

                        writeToPeripheral(sendDeviceConfigDetails)
                    }
                }
            }

            REBOOT -> {
                val rebootDetails = CypressSPPInteractionCommandReference.getRebootInteractionDetails()
                writeToPeripheral(rebootDetails)
            }

            POWER_OFF -> {
                val powerOffDetails = CypressSPPInteractionCommandReference.getPowerOffInteractionDetails()
                writeToPeripheral(powerOffDetails)
            }

            PLAY_TONE -> {

                val isRequestThrottled = removePlayToneRequest()

                if(isRequestThrottled) {
                    Logger.i(TAG, "runInteractionRequest - throttling request for PLAY_TONE")
                    // Need to move on next queued request since we are throttling and not sending the request
                    updateAndSendNextRequest()
                } else {

                    // As with the config write, a missing FREQUENCY or GAIN key reads as 0 rather
                    // than null.
                    val frequency = args?.getInt(PeripheralInteractionRequestArg.FREQUENCY.name)
                    val gain = args?.getInt(PeripheralInteractionRequestArg.GAIN.name)

                    if (frequency != null) {
                        if (gain != null) {

                            val playToneInteractionDetails
                                    = CypressSPPInteractionCommandReference.getPlayToneInteractionDetails(
                                    frequency,
                                    gain
                            )
                            writeToPeripheral(playToneInteractionDetails)
                        }
                    }
                }
            }

            STOP_TONE -> {
                // Stopping reuses the play-tone command with frequency 0 and gain 0.
                val frequency = 0
                val gain = 0

                val stopToneInteractionDetails
                        = CypressSPPInteractionCommandReference.getPlayToneInteractionDetails(
                        frequency,
                        gain
                )
                writeToPeripheral(stopToneInteractionDetails)
            }

            READ_FUNCTION_STATE -> {
                val readFunctionStateDetails = CypressSPPInteractionCommandReference.getReadFunctionStateInteractionDetails()
                writeToPeripheral(readFunctionStateDetails)
            }

            WRITE_FUNCTION_STATE -> {
                val singlePress = args?.getParcelable<AudioDevicePressEvent>(PeripheralInteractionRequestArg.EVENT_SHORT_PRESS.name)
                val doublePress = args?.getParcelable<AudioDevicePressEvent>(PeripheralInteractionRequestArg.EVENT_DOUBLE_PRESS.name)
                val longPress = args?.getParcelable<AudioDevicePressEvent>(PeripheralInteractionRequestArg.EVENT_LONG_PRESS.name)

                // All three press events are required. setPressEvents always supplies a long
                // press, but short and double press only when present in the map. If either is
                // missing, nothing is written.
                if((singlePress != null) && (doublePress != null) && (longPress != null)) {
                    val writeFunctionStateDetails
                            = CypressSPPInteractionCommandReference.getWriteFunctionStateInteractionDetails(
                            singlePress, doublePress, longPress
                    )

                    writeToPeripheral(writeFunctionStateDetails)
                }
            }

            else -> {
                // Every request type not listed above is handed to the OTA processor, including
                // service, MTU and notification-registration requests.
                sppOTAProcessor.runInteractionRequest(peripheralInteractionRequest)
            }
        }
    }

    override fun sendVoicePromptChange(on: Boolean) {
        val rawDuration = internalConnectedDeviceCommunicationListener.getAutoOffDuration()

        if(rawDuration == null) {
            val exception = IllegalStateException("CypressCommunicator: sendVoicePromptChange - do not have a value for auto off duration.")
            val errorMessage = "sendVoicePromptChange - do not have value for duration. " +
                    "Overwriting it with default value of 15 mins. Investigate. Should not get here!!"

            Logger.e(TAG, errorMessage, exception)
        }

        // Fallback of 15 min = 15 * 60 * 1000 = 900000 ms, which becomes 900 s below.
        val duration = rawDuration ?: (15 * 60 * 1000L)

        // Milliseconds are converted to whole seconds, rounding half up. Example: 1499 ms gives 1
        // s and 1500 ms gives 2 s.
        writeDeviceConfig(
                (duration.toFloat() / 1000).roundToInt(),
                on
        )
    }

    /**
     * Kicks off in stream processing for when the user
     * has changed the auto-off duration exclusively
     * so we can make the write.
     * @param duration - in milliseconds on how long until the peripheral powers down.
     */
    override fun setAutoOffDuration(duration: Long) {
        // Same ms-to-seconds rounding as sendVoicePromptChange, e.g. 300000 ms gives 300 s. The
        // current audio-prompt setting is re-sent because the config write always carries both
        // values.
        writeDeviceConfig(
                (duration.toFloat() / 1000).roundToInt(),
                internalConnectedDeviceCommunicationListener.isAudioPromptsOn()
        )
    }

    override fun setDeviceName(name: String) : Boolean {

        // While only OTA requests are being queued, the name change is refused and false is
        // returned. The other ask and set methods just skip silently.
        if(!otaQueueOnly) {
            val args = Bundle()
            args.putString(PeripheralInteractionRequestArg.DEVICE_NAME.name, name)
            runOrQueue(PeripheralInteractionRequestType.SET_DEVICE_NAME, args)
            return true
        } else {
            Logger.i(TAG, "setDeviceName - did not queue for $name")

            return false
        }
    }

    override fun setPressEvents(audioDevicePressEvents: HashMap<PressEvent, AudioDevicePressEvent>) {

        if(!otaQueueOnly) {

            Logger.d(TAG, "setPressEvents")

            val args = Bundle()

            audioDevicePressEvents[PressEvent.SHORT_PRESS]?.let {
                args.putParcelable(PeripheralInteractionRequestArg.EVENT_SHORT_PRESS.name, it)
            }

            audioDevicePressEvents[PressEvent.DOUBLE_PRESS]?.let {
                args.putParcelable(PeripheralInteractionRequestArg.EVENT_DOUBLE_PRESS.name, it)
            }

            val longPressEvent = audioDevicePressEvents[PressEvent.LONG_PRESS]


            longPressEvent?.let {
                args.putParcelable(PeripheralInteractionRequestArg.EVENT_LONG_PRESS.name, it)
            }

            // default the long press to power off when none is set
            if(audioDevicePressEvents[PressEvent.LONG_PRESS] == null) {

                val defaultLongPressEvent =
                        AudioDevicePressEvent(
                                PressEvent.LONG_PRESS,
                                PressEventFunction.POWER_OFF,
                                0
                        )

                args.putParcelable(PeripheralInteractionRequestArg.EVENT_LONG_PRESS.name, defaultLongPressEvent)
            }

            runOrQueue(WRITE_FUNCTION_STATE, args)
        }
    }

    override fun setSpeakerOrientation(orientation: DeviceState.Orientation) {

    }

    /**
     * Registers the SPP communication listener so incoming messages get processed.
     */
    override fun start() {
        // Incoming SPP bytes reach readPeripheralMessage only after this registration.
        sppTransport.registerCommunicationListener(sppCommunicationListener)
    }

    /**
     * Stops the playing of a tone.
     */
    override fun stopTone() {
        if(!otaQueueOnly) {
            Logger.d(TAG, "stopTone")
            runOrQueue(PeripheralInteractionRequestType.STOP_TONE)
        }
    }

    /**
     * Clears the queued requests and hands the OTA files to the SPP OTA processor
     * for the connected device type.
     */
    override fun uploadOTAFiles(otaFiles: ArrayList<PeripheralOTAFile>) {

        // Every queued request is dropped before the OTA files are handed over, so none of them
        // runs after the upload starts.
        clearRequestsToProcess()
        sppOTAProcessor.uploadOTAFiles(getConnectedDeviceType(), otaFiles)
    }

    /**
     * Set of message validation checks for the incoming notification types
     */
    override fun isMessageValidForTheRequest(
            interactionRequest: PeripheralInteractionRequest,
            incomingNotificationType: PeripheralNotificationType,
            incomingArgs: Bundle
    ): Boolean {

        // Connection-level notifications each match exactly one request type. Any
        // CHARACTERISTIC_WRITTEN matches any OTA request type, including OTA_TRANSFER_DATA.
        when (incomingNotificationType) {

            PeripheralNotificationType.SERVICES_DISCOVERED -> {
                return interactionRequest.requestType == REQUEST_SERVICES
            }

            PeripheralNotificationType.MTU_CHANGE -> {
                return interactionRequest.requestType == SET_MTU
            }

            PeripheralNotificationType.CHARACTERISTIC_WRITTEN -> {
                Logger.d(TAG, "isMessageValidForTheRequest - CHARACTERISTIC_WRITTEN -> ${interactionRequest.requestType}")
                when (interactionRequest.requestType) {
                    PREPARE_OTA_DOWNLOAD,
                    OTA_DOWNLOAD,
                    OTA_TRANSFER_DATA,
                    OTA_VERIFY,
                    OTA_ABORT -> {
                        return true
                    }

                    else -> {
                        return false
                    }
                }
            }

            PeripheralNotificationType.DESCRIPTOR_WRITTEN -> {
                return interactionRequest.requestType == REGISTER_OTA_NOTIFICATION
            }

            else -> {
                // Unexpected notification types are logged as errors and never match a request.
                Logger.e(TAG, "isMessageValidForTheRequest - incomingNotificationType: $incomingNotificationType")
            }
        }
        return false
    }

    override fun processIncomingNotification(
            incomingNotificationType: PeripheralNotificationType,
            interactionRequest: PeripheralInteractionRequest,
            incomingArgs: Bundle
    ) {

    }
}
