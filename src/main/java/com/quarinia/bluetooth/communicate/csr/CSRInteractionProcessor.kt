/*
 * Turns the text replies of a CSR-based peripheral into ConnectedDeviceCommunicationListener
 * callbacks and follow-up requests. processInStreamMsg is the entry point. A reply ending in an OK
 * or K token is split by extractMessagesToRead and each part goes through
 * processCompleteATCommand, unless a fragmented reply is in progress. In that case the reply is
 * buffered by aggregateFragmentedData until the end token arrives, and the result goes to
 * processAggregatedATCommand. Each process* handler strips its header, reads fixed hex offsets
 * from the payload and forwards the decoded values to the listener. The InteractionQueueHandler
 * sends the next request after a fragmented reply completes and queues serial-number reads.
 */
package com.quarinia.bluetooth.communicate.csr

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.communicate.ConnectedDeviceCommunicationListener
import com.quarinia.bluetooth.communicate.EQConverter
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.InteractionQueueHandler
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.extractMessagesToRead
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isAudioTransparencyChangeResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isErrorResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isKResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isNewReadDeviceStateResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isOKResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadDeviceNameResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadDeviceStateResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadEQResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadFirmwareResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadInterfaceAndTypeResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadModelResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadScanNumberResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadSerialNumberResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadSerialNumberSecondaryResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadVariantResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isReadVersionResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isSendEqAllBandsSettingResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isSendEqSingleBandSettingResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isSetDeviceNameResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isSetSpeakerOrientationNormalResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.isSetUIResponse
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.stripNewReadDeviceStateResponseHeader
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.stripReadInterfaceAndTypeResponseHeader
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.stripReadVersionResponseHeader
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference.stripResponseHeaderWithComma
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceNameHelper
import com.quarinia.bluetooth.peripheral.DeviceState.Orientation
import com.quarinia.bluetooth.peripheral.DeviceState.SettingState
import com.quarinia.bluetooth.peripheral.DeviceState.Status
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger
import java.util.Locale

/**
 * Provides a way to process interactions with Peripheral devices built on CSR chips.
 */
class CSRInteractionProcessor(
        val interactionQueueHandler: InteractionQueueHandler
) {

    /**
     * Computed on every read from the listener, so it is null while no listener is set or while
     * the listener has no type yet. Handlers that depend on it, such as processColorVariant and
     * processSerialNumber, behave differently in that case.
     */
    val connectedDeviceType: DeviceType?
        get() = connectedDeviceCommunicationListener?.getDeviceType()

    /**
     * Null until setConnectedDeviceCommunicationListener is called. Every callback goes through
     * `?.`, so results decoded before then are dropped silently rather than queued.
     */
    private var connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener? = null
    /**
     * Holds the chunks of a fragmented reply. Its nullness is used by processInStreamMsg to decide
     * whether an OK/K reply continues a fragment rather than starts a new set of messages.
     */
    private var fragmentedDataBuilder: StringBuilder? = null
    /**
     * Set from outside this class when a request whose reply arrives in pieces is sent. It is
     * cleared here only when aggregateFragmentedData sees the end token, so a reply that never
     * completes leaves it set and keeps routing input to the aggregator.
     */
    var fragmentedResponseTypeExpected: PeripheralInteractionRequestType? = null

    val isAFragmentedResponseExpected: Boolean
        get() = fragmentedResponseTypeExpected != null

    /**
     * Buffers the chunks of a fragmented reply until they end with OK_RESPONSE_END_TOKEN. The
     * builder is created lazily and set back to null after each complete reply, so a non-null
     * fragmentedDataBuilder means a reply is in progress.
     */
    fun aggregateFragmentedData(msg: String) {
        Logger.d(TAG, "aggregateFragmentedData: msg: $msg")
        if (fragmentedDataBuilder == null) {
            fragmentedDataBuilder = StringBuilder()
        }
        fragmentedDataBuilder?.append(msg)

        // once the end token was received, process the aggregated data and send the next request
        if (fragmentedDataBuilder.toString().endsWith(
                        CSRInteractionCommandReference.OK_RESPONSE_END_TOKEN
                )
        ) {
            // Both fragment fields are reset before the buffered text is processed, so any request
            // sent during processing, including updateAndSendNextRequest below, starts from a
            // clean state.
            fragmentedResponseTypeExpected = null

            // The builder is known to be non-null here because it was created or appended to
            // above. valueOf therefore yields its contents, not the text "null".
            val aggregatedString = java.lang.String.valueOf(fragmentedDataBuilder)
            fragmentedDataBuilder = null

            Logger.d(TAG, "aggregateFragmentedData: aggregatedString: $aggregatedString")

            // break apart and process the strings before continuing
            val messagesToProcess = CSRInteractionCommandReference.extractMessagesToRead(aggregatedString)
            // Only the first extracted message is handled. Any further messages in the same
            // buffered reply are discarded.
            if (messagesToProcess.isNotEmpty()) {
                processAggregatedATCommand(messagesToProcess[0])
            }

            // The next queued request is sent only after a fragmented reply is complete. While
            // chunks are still arriving, the queue is not advanced from here.
            interactionQueueHandler.updateAndSendNextRequest()
        }
    }

    /**
     * Compares by identity with the pending request type. The result is false whenever no fragment
     * is expected, whatever requestType is.
     */
    fun isFragmentedResponseExpected(
            requestType: PeripheralInteractionRequestType
    ): Boolean {
        if (fragmentedResponseTypeExpected == null) {
            return false
        }
        return fragmentedResponseTypeExpected === requestType
    }

    /**
     * Parse the value supplied and convert it to a version format.
     *
     * @param valueToTranslate The value to attempt translation on.
     * @return The value provided as a version format.
     */
    fun parseFirmwareValue(valueToTranslate: String?): String? {
        // Returns null for a null input and for EMPTY_VERSION_HEX. The input must hold at least
        // four characters, or substring throws. Characters after the fourth are ignored.
        valueToTranslate?.let { nonNullString: String ->
            if (nonNullString != EMPTY_VERSION_HEX) {
                // The first two characters form the major part, and the third and fourth
                // characters each form a single-digit minor and build part.
                val firmwareMajor =
                        nonNullString.substring(
                                0,
                                2
                        )
                val firmwareMinor =
                        nonNullString.substring(
                                2,
                                3
                        )
                val firmwareBuild =
                        nonNullString.substring(
                                3,
                                4
                        )
                // Each part is converted with HexUtil.convertIntFromHex and joined with dots. For
                // example, "0123" splits into "01", "2" and "3", giving "1.2.3".
                return String.format(
                        "%s.%s.%s",
                        HexUtil.convertIntFromHex(
                                firmwareMajor
                        ),
                        HexUtil.convertIntFromHex(
                                firmwareMinor
                        ),
                        HexUtil.convertIntFromHex(
                                firmwareBuild
                        )
                )
            }
        }
        return null
    }

    /**
     * Parse the value supplied and convert it to a scan number format.
     *
     * @param valueToTranslate The value to attempt translation on.
     * @return The value provided as a scan number format.
     */
    fun parseScanNumberValue(valueToTranslate: String?): String? {
        // Returns null for a null input and for EMPTY_VERSION_HEX. Otherwise the whole string is
        // converted to an Int and then XOR-ed, reversed and upper-cased to form the scan number.
        valueToTranslate?.let { nonNullString: String ->
            if (nonNullString != EMPTY_VERSION_HEX) {
                val segmentInt: Int = HexUtil.convertIntFromHex(nonNullString)
                Logger.d(TAG, "parseScanNumberValue - segmentInt: $segmentInt")
                // Example: "0001" gives 1, and 1 xor 0xABCD is 0xABCC. toHexString then produces
                // "abcc" with no leading zeros, which is reversed to "ccba" and returned as
                // "CCBA".
                val xorWithCodec = segmentInt xor 0x0000abcd
                var xorWithCodecHexString = Integer.toHexString(xorWithCodec)
                xorWithCodecHexString = StringBuilder(xorWithCodecHexString)
                        .reverse()
                        .toString()
                        .uppercase(Locale.US)
                Logger.d(TAG, "parseScanNumberValue - scanNumber: $xorWithCodecHexString")
                return xorWithCodecHexString
            }
        }
        return null
    }

    /**
     * Please respond based on the supplied message received from the peripheral device.
     *
     * @param message The message which will be processed.
     */
    fun processAggregatedATCommand(message: String) {
        Logger.d(TAG, "processAggregatedATCommand $message")
        // Handles only the secondary serial number reply. Any other buffered message falls through
        // without a branch and is neither processed nor logged as an error.
        when {
            isReadSerialNumberSecondaryResponse(message) -> processSecondarySerialNumber(message)
        }
    }

    /**
     * Please respond based on the supplied message received from the peripheral device.
     *
     * @param message The message which will be processed.
     */
    internal fun processCompleteATCommand(message: String) {
        Logger.d(TAG, "processCompleteATCommand - $message")
        // Branches are tried top to bottom and only the first predicate that matches runs. A
        // reordering therefore changes which handler receives a message that satisfies more than
        // one check. There is no branch for the secondary serial number; that reply is handled
        // through processAggregatedATCommand.
        when {
            isReadDeviceStateResponse(message) -> processOlderModelDeviceState(
                    message
            )
            isNewReadDeviceStateResponse(message) -> processNewDeviceState(message)
            isSendEqSingleBandSettingResponse(message) -> Logger.d(
                    TAG,
                    "Filter single settings was set successfully"
            )
            isSendEqAllBandsSettingResponse(message) -> Logger.d(
                    TAG,
                    "Filter EQ settings was set successfully"
            )
            isReadEQResponse(message) -> processEQ(message)
            isReadDeviceNameResponse(message) -> processDeviceName(message)
            isReadScanNumberResponse(message) -> processScanNumber(message)
            isReadFirmwareResponse(message) -> processFirmware(message)
            isReadModelResponse(message) -> processModel(message)
            isReadVariantResponse(message) -> processColorVariant(message)
            isReadSerialNumberResponse(message) -> processSerialNumber(message)
            isSetDeviceNameResponse(message) -> Logger.d(
                    TAG,
                    "Device Name was set successfully: $message"
            )
            isSetSpeakerOrientationNormalResponse(message) -> Logger.d(
                    TAG,
                    "Speaker orientation was set successfully."
            )
            isReadInterfaceAndTypeResponse(message) -> processInterfaceAndType(message)
            isReadVersionResponse(message) -> processDeviceFunctionState(message)
            isSetUIResponse(message) -> {
                Logger.d(TAG, "UI set successfully - Voice Assist/Audio Prompts/Master-Slave. Restarting...")
                // A successful UI setting is reported as a restart having begun. This routes
                // through processDeviceStateNotification, so later connecting and idle states are
                // filtered by the restart rules there.
                processDeviceStateNotification(BluetoothCommunicationState.restartingInitiatedState)
            }
            isAudioTransparencyChangeResponse(message) -> Logger.d(TAG, "Audio Transparency Change successful - Gain change or ON/OFF")
            else -> Logger.e(
                    TAG,
                    "processCompleteATCommand: invalid message, does not start with a recognizeable token, message=<$message>"
            )
        }
    }

    /**
     * Please respond based on the supplied [BluetoothCommunicationState] received from
     * the internal [BluetoothCommunicationState].
     *
     * @param bluetoothCommunicationState The state which will be processed.
     */
    fun processDeviceStateNotification(bluetoothCommunicationState: BluetoothCommunicationState) {
        // Both checks read the listener's current communication state. Without a listener, or
        // while that state is not restarting, the incoming state is passed on unchanged.
        var newerState = bluetoothCommunicationState
        Logger.d(TAG, "processDeviceStateNotification - state 1: $newerState")
        // during a restart, a connecting state is reported as a restarting connecting state
        if (isConnectingStateDuringRestart(
                        newerState
                )
        ) {
            // Keeps the phase of the incoming connecting state, but reports it as the restarting
            // variant so the listener can tell a restart reconnect apart from a fresh connection.
            newerState = BluetoothCommunicationState.getRestartingConnectingState(newerState.phase)
        }
        Logger.d(TAG, "processDeviceStateNotification - state 2: $newerState")

        // during a restart, an idle state is not passed on
        if (!isIdleStateDuringRestart(
                        newerState
                )
        ) {
            Logger.d(
                    TAG,
                    "processDeviceStateNotification - " +
                            newerState +
                            ", connectedDeviceCommunicationListener: " +
                            connectedDeviceCommunicationListener
            )
            // The idle check runs on the possibly replaced state. An idle state received while
            // restarting is dropped, so a restart does not look like a disconnect.
            connectedDeviceCommunicationListener?.onDeviceStateNotification(
                    newerState
            )
        }
    }

    /**
     * Please respond based on the supplied device response message received from the Peripheral device.
     *
     * @param expectedRequestTypeToMatch The request which was initiated and will cause a following response to be received.
     * @param response          The message which will be processed.
     */
    fun processInStreamMsg(
            expectedRequestTypeToMatch: PeripheralInteractionRequestType?,
            response: String
    ) {
        // There are three routes. A reply with neither an OK nor a K token is buffered if a
        // fragment is expected and is otherwise only logged. An OK/K reply starts fresh processing
        // only when no buffer is open and the given request type is not the pending fragmented
        // type. Every other OK/K reply is added to the buffer.
        Logger.d(
                TAG,
                "processInStreamMsg - '" +
                        response +
                        "' - is K response: " +
                        isKResponse(response)
        )

        // verify if the message is valid
        if (!isOKResponse(response) &&
                !isKResponse(response)
        ) {
            if (isAFragmentedResponseExpected) {
                aggregateFragmentedData(response)
            } else {
                logError(response)
            }
        } else {
            // response is response requested initially or there is previous fragmented data
            if (fragmentedDataBuilder == null &&
                    expectedRequestTypeToMatch !== fragmentedResponseTypeExpected
            ) {
                // A single reply may carry several complete messages, and each is dispatched in
                // order.
                val messagesToProcess = extractMessagesToRead(response)
                messagesToProcess.forEach { messageToProcess ->
                    processCompleteATCommand(messageToProcess)
                }
            } else {
                // An OK/K reply is appended here when it belongs to the pending fragmented request
                // or closes an open buffer. aggregateFragmentedData then finds the end token and
                // finishes the reply.
                aggregateFragmentedData(response)
            }
        }
    }

    /**
     * Please respond based on the supplied message received from the Peripheral device.
     *
     * @param msg The message which will be processed.
     */
    internal fun processNewDeviceState(msg: String) {
        // Offsets in processNewerModelDeviceState are counted from the first character after this
        // header, so its input must always be stripped first.
        val msgWithoutHeader =
                stripNewReadDeviceStateResponseHeader(msg)
        processNewerModelDeviceState(msgWithoutHeader)
    }

    /**
     * Expects at least 12 hex characters after the header. Characters 4-6 hold the setting bit
     * field, 6-8 the status index, and 8-10 and 10-12 the two battery levels. For example,
     * "xxxx05013264" gives parameter 0x05, status index 1, and levels 50 and 100.
     */
    fun processNewerModelDeviceState(msg: String) {
        Logger.d(TAG, "processNewerModelDeviceState - Got device totalState=$msg")
        try {
            val parameter = msg.substring(4, 6)
            val statusHex = msg.substring(6, 8)
            val firstLevelHex = msg.substring(8, 10)
            val secondLevelHex = msg.substring(10, 12)
            // The hex value indexes Status.values() directly. A value past the last constant
            // throws, and the catch below logs it. The listener has then seen no callbacks from
            // this message.
            val status = Status.values()[HexUtil.convertIntFromHex(statusHex)]
            connectedDeviceCommunicationListener?.onStatusReceived(status)

            // Both levels use a scale of 1, so the raw byte is treated as a percentage. "FF"
            // yields null, and 95 or more is reported as 100.
            val firstLevel = parseLevelPercent(firstLevelHex, BATTERY_PERCENT_SCALE_1)
            val secondLevel = parseLevelPercent(secondLevelHex, BATTERY_PERCENT_SCALE_1)
            // This format carries no orientation, so the speaker is always reported as NORMAL.
            connectedDeviceCommunicationListener?.setSpeakerOrientation(Orientation.NORMAL)

            // The second level is passed as the first constructor argument and the first level as
            // the second.
            val details = AudioDeviceBatteryDetails(secondLevel, firstLevel)
            details.cradleStatus = CradleStatus.NO_CRADLE
            // Peer state is captured before the setting state is cleared and the new set
            // delivered. Comparing it after notifyOfDeviceStateReceived detects a peer connecting
            // or disconnecting.
            val wasPeerConnected: Boolean? = connectedDeviceCommunicationListener?.isPeerConnected()
            connectedDeviceCommunicationListener?.clearSettingState()

            val parameterState = HexUtil.convertIntFromHex(parameter)
            // The bit field becomes the set of SettingState values; see addSettingState for how
            // each bit is mapped.
            val settingStateSet = addSettingState(parameterState)
            Logger.d(TAG, "processParameterState - parameter: $parameter, parameterState: $parameterState")
            Logger.d(
                    TAG,
                    "Device state: status=" + status +
                            ", left batLevel=" + details.leftBatteryLevel +
                            ", right batLevel=" + details.rightBatteryLevel +
                            ", speakerOrientation= " + Orientation.NORMAL +
                            ", parameter= " + parameter +
                            ", parameterState= " + parameterState
            )
            notifyOfDeviceBatteryReceived(details)
            // Battery is delivered before setting state. The peer comparison below depends on the
            // setting state having been delivered first.
            notifyOfDeviceStateReceived(settingStateSet)

            // read the serial number again when the peer connection changed
            if (wasPeerConnected != connectedDeviceCommunicationListener?.isPeerConnected()) {
                // A change in the peer link triggers a new serial number read. That read in turn
                // requests the secondary serial when a peer is connected.
                interactionQueueHandler.runOrQueue(PeripheralInteractionRequestType.READ_SERIAL_NUMBER)
            }
        } catch (e: Exception) {
            // Any parse failure is logged and swallowed. Callbacks already made for this message,
            // such as onStatusReceived, are not undone.
            Logger.e(
                    TAG,
                    "processNewerModelDeviceState: invalid state, message='$msg', exception=" +
                            e.message,
                    e
            )
        }
    }

    /**
     * Needs at least 16 characters. It takes two-character pairs in the order 12-14, 14-16, 10-12,
     * 2-4, 4-6, 6-8 and joins them with colons. For example, "0011223344556677" gives
     * "66:77:55:11:22:33". Characters 0-2 and 8-10 are not used. A shorter input is logged and
     * yields null.
     */
    private fun determineDeviceAddress(psKeyMsg: String): String? {
        try {
            return StringBuilder()
                    .append(psKeyMsg.substring(12, 14))
                    .append(':')
                    .append(psKeyMsg.substring(14, 16))
                    .append(':')
                    .append(psKeyMsg.substring(10, 12))
                    .append(':')
                    .append(psKeyMsg.substring(2, 4))
                    .append(':')
                    .append(psKeyMsg.substring(4, 6))
                    .append(':')
                    .append(psKeyMsg.substring(6, 8))
                    .toString()
        } catch (e: Exception) {
            Logger.e(
                    TAG,
                    "determineDeviceAddress - pskey: $psKeyMsg -> Unable to determine the device address from the pskey",
                    e
            )
        }
        return null
    }

    /**
     * Kotlin's infix `and` binds tighter than `!=`, so this tests whether the check value's bit is
     * set. A negative state value never matches.
     */
    private fun isStateAsAsked(
            deviceStateValue: Int,
            settingStateCheckValue: SettingStateCheckValue
    ): Boolean {
        return deviceStateValue >= 0 && deviceStateValue and settingStateCheckValue.value != 0
    }

    /**
     * A bit adds its state when it is set and applyStateForMatch is true, or when it is clear and
     * applyStateForMatch is false. For example, 0x05 gives {PEER_CONNECTED}, because bit 4 hides
     * AUDIO_PROMPTS_ON. 0x00 gives {AUDIO_PROMPTS_ON}.
     */
    private fun addSettingState(deviceStateValue: Int): HashSet<SettingState> {
        val settingStateList = HashSet<SettingState>()
        for (settingStateCheckValue in SettingStateCheckValue.values()) {
            if (isStateAsAsked(
                            deviceStateValue,
                            settingStateCheckValue
                    )
            ) {
                if (settingStateCheckValue.applyStateForMatch) {
                    settingStateList.add(settingStateCheckValue.settingState)
                    Logger.d(
                            TAG,
                            "processParameterState - settingState: " + settingStateCheckValue.settingState
                    )
                }
            } else {
                if (!settingStateCheckValue.applyStateForMatch) {
                    settingStateList.add(settingStateCheckValue.settingState)
                    Logger.d(
                            TAG,
                            "processParameterState - settingState: " + settingStateCheckValue.settingState
                    )
                }
            }
        }
        return settingStateList
    }

    /**
     * True only when the listener exists, reports a state that is restarting, and the incoming
     * state is connecting.
     */
    private fun isConnectingStateDuringRestart(
            state: BluetoothCommunicationState?
    ): Boolean {
        return connectedDeviceCommunicationListener?.getCommunicationState()?.let { existingState ->
            existingState.isRestarting && state?.isConnecting == true
        } ?: false
    }

    /**
     * The same test as above, but for an idle incoming state. A true result makes
     * processDeviceStateNotification drop the state.
     */
    private fun isIdleStateDuringRestart(
            state: BluetoothCommunicationState?
    ): Boolean {
        return connectedDeviceCommunicationListener?.getCommunicationState()?.let { existingState ->
            existingState.isRestarting && state?.isIdle == true
        } ?: false
    }

    /**
     * Only classifies the log text. Error replies, unsupported commands and unrecognised text are
     * all ignored apart from this log line.
     */
    private fun logError(message: String) {
        if (isErrorResponse(message)) {
            Logger.e(
                    TAG,
                    "processInStreamMsg logError: error msg, message ends with error token, message=<$message>"
            )
        } else if (message.contains("\r\nUnknown Command\r\n")) {
            Logger.e(
                    TAG,
                    "processInStreamMsg logError: unsupported msg, message ends with Unknown Command token, message=<$message>"
            )
        } else {
            Logger.e(
                    TAG,
                    "processInStreamMsg logError: invalid msg, does not end with a recognizeable token, message=<$message>"
            )
        }
    }

    private fun notifyDeviceFunctionStateReceived() {
        connectedDeviceCommunicationListener?.onDeviceFunctionStateReceived()
    }

    /**
     * This helper and the other notify helpers below skip the callback when their value is null,
     * so a failed parse produces no listener call instead of a null value.
     */
    private fun notifyDeviceTypeReceived(deviceType: DeviceType?) {
        deviceType?.let { existingDeviceType ->
            connectedDeviceCommunicationListener?.onDeviceTypeReceived(
                    existingDeviceType
            )
        }
    }

    private fun notifyOfDeviceBatteryReceived(
            deviceBatteryDetails: AudioDeviceBatteryDetails?
    ) {
        deviceBatteryDetails?.let { existingBattery ->
            connectedDeviceCommunicationListener?.onBatteryReceived(
                    existingBattery
            )
        }
    }

    private fun notifyOfDeviceName(deviceName: String?) {
        deviceName?.let { existingName ->
            connectedDeviceCommunicationListener?.onDeviceNameSupplied(
                    existingName
            )
        }
    }

    /**
     * Defaults to null. The older state format calls this without a set, so the listener receives
     * null rather than an empty set.
     */
    private fun notifyOfDeviceStateReceived(settingStateSet: HashSet<SettingState>? = null) {
        Logger.d(
                TAG,
                "notifyOfDeviceStateReceived - connectedDeviceCommunicationListener: $connectedDeviceCommunicationListener"
        )
        connectedDeviceCommunicationListener?.onDeviceStateReceived(
                settingStateSet
        )
    }

    private fun notifyOfEQ(eq: EQ) {
        connectedDeviceCommunicationListener?.onEqSupplied(eq)
    }

    private fun notifyOfFirmware(firmwareVersion: String?) {
        firmwareVersion?.let { nonNullString: String ->
            connectedDeviceCommunicationListener?.onFirmwareReceived(
                    BudFirmwareVersion(
                            nonNullString
                    )
            )
        }
    }

    private fun notifyOfScanNumber(scanNumber: String?) {
        scanNumber?.let { nonNullString: String ->
            connectedDeviceCommunicationListener?.onScanNumberReceived(
                    nonNullString
            )
        }
    }

    /**
     * Details whose isPopulated check fails are not forwarded, so an empty serial read leaves the
     * listener's previous value in place.
     */
    private fun notifyOfSerialNumber(
            serialNumberDetails: AudioDeviceSerialNumberDetails?
    ) {
        if (serialNumberDetails == null || !serialNumberDetails.isPopulated()) {
            return
        }
        connectedDeviceCommunicationListener?.onSerialNumberReceived(
                serialNumberDetails
        )
    }

    private fun notifyOfVariant(variant: AudioDeviceVariant?) {
        variant?.let { nonNullObject ->
            connectedDeviceCommunicationListener?.onVariantReceived(
                    nonNullObject
            )
        }
    }

    /**
     * Parse the value supplied and convert it to an battery level in percent.
     *
     * @param valueToTranslate The value to attempt translation on.
     * @param percentScale     The scale to apply to the converted string.
     * @return The provided value as an battery level in percent.
     */
    private fun parseLevelPercent(valueToTranslate: String, percentScale: Int): Int? {
        // The invalid markers are compared as exact strings before parsing. The raw value is read
        // as base 16 and multiplied by the scale. For example, "5A" with scale 1 gives 90, and
        // "004" with scale 20 gives 80.
        if (valueToTranslate == INVALID_BATTERY_LEVEL_HEX ||
                valueToTranslate == INVALID_BATTERY_LEVEL_SHORT_HEX
        ) {
            return null
        }
        var levelPercent = Integer.parseInt(
                valueToTranslate, 16
        ) * percentScale
        // Values of 95 or more are rounded up to 100, and negative results are clamped to 0, so
        // the result stays within 0..100.
        if (levelPercent >= 95) {
            levelPercent = 100
        }
        if (levelPercent < 0) {
            levelPercent = 0
        }
        return levelPercent
    }

    /**
     * A blank payload is ignored. Otherwise the last four characters identify the variant, but
     * only in combination with the current device type.
     */
    private fun processColorVariant(msg: String) {
        Logger.d(TAG, "processColorVariant: msg: $msg")
        val psKeyMsg = stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_VARIANT,
                msg
        )
        Logger.d(TAG, "processColorVariant: psKeyMsg: $psKeyMsg")
        if (psKeyMsg.trim().isNotEmpty()) {
            try {
                // Takes only the final four characters, whatever the payload length. A payload
                // shorter than four throws and is logged below.
                val variantHex =
                        psKeyMsg.substring(psKeyMsg.length - 4, psKeyMsg.length)

                // No callback is made when there is no device type or when AudioDeviceColor has no
                // variant for this type and value.
                connectedDeviceType?.let { existingType ->
                    AudioDeviceColor.getAudioDeviceVariantForColor(
                            existingType, variantHex
                    )
                            ?.let { colorVariant ->
                                Logger.d(TAG, "processColorVariant: color variant: $colorVariant")
                                notifyOfVariant(
                                        colorVariant
                                )
                            }
                }

                // Reads connectedDeviceType again rather than reusing the earlier value, so the
                // warning reflects the listener's state at this moment.
                if (connectedDeviceType == null) {
                    Logger.w(
                            TAG,
                            "Unable to determine the variant color without a device type."
                    )
                }
            } catch (e: Exception) {
                Logger.e(
                        TAG,
                        "processColorVariant: invalid return value, msg='$psKeyMsg', exception=" +
                                e.message,
                        e
                )
            }
        }
    }

    /**
     * Expects at least 15 characters after the header. Characters 0-2 hold the interface version
     * and 2-4 the device version. Characters 4-8 and 8-12 hold the right and left firmware, and
     * characters 12, 13 and 14 are single hex digits for the button mode and two gains. A shorter
     * payload is ignored with no callbacks.
     */
    private fun processDeviceFunctionState(msg: String) {
        val stateMsg = stripReadVersionResponseHeader(msg)
        Logger.d(TAG, "processDeviceFunctionState - msg: $stateMsg")
        if (stateMsg.length >= 15) {
            val interfaceVersion = stateMsg.substring(0, 2)
            val deviceVersion = stateMsg.substring(2, 4)
            connectedDeviceCommunicationListener?.setInterfaceVersion(
                    interfaceVersion
            )
            connectedDeviceCommunicationListener?.setDeviceVersion(
                    deviceVersion
            )

            // Old press events are cleared before the new one is reported, both individually and
            // as a map through onButtonConfigReceived below.
            connectedDeviceCommunicationListener?.clearButtonPressEvents()
            val pressEventConfiguration: MutableMap<PressEvent, AudioDevicePressEvent?> = HashMap()

            // A digit of 0 maps the short press to VOICE_COMMAND, and any other digit maps it to
            // VOLUME.
            val addrState =
                    HexUtil.convertIntFromHex(stateMsg.substring(12, 13))
            if (addrState == 0) {
                connectedDeviceCommunicationListener?.onButtonPressActionReceived(
                        PressEvent.SHORT_PRESS,
                        AudioDevicePressEvent(
                                PressEvent.SHORT_PRESS,
                                PressEventFunction.VOICE_COMMAND
                        )
                )
                pressEventConfiguration[PressEvent.SHORT_PRESS] = AudioDevicePressEvent(
                        PressEvent.SHORT_PRESS,
                        PressEventFunction.VOICE_COMMAND
                )
            } else {
                connectedDeviceCommunicationListener?.onButtonPressActionReceived(
                        PressEvent.SHORT_PRESS,
                        AudioDevicePressEvent(
                                PressEvent.SHORT_PRESS,
                                PressEventFunction.VOLUME
                        )
                )
                pressEventConfiguration[PressEvent.SHORT_PRESS] = AudioDevicePressEvent(
                        PressEvent.SHORT_PRESS,
                        PressEventFunction.VOLUME
                )
            }

            // Each gain is taken from a single hex digit, so both values fall within 0..15.
            connectedDeviceCommunicationListener?.setIdleTransparencyGain(
                    HexUtil.convertIntFromHex(stateMsg.substring(13, 14))
            )
            connectedDeviceCommunicationListener?.setAudioTransparencyGain(
                    HexUtil.convertIntFromHex(stateMsg.substring(14, 15))
            )

            // A firmware field of "0000" makes parseFirmwareValue return null, and that null is
            // passed to the setter as is.
            connectedDeviceCommunicationListener?.setRightFirmwareVersion(
                    parseFirmwareValue(stateMsg.substring(4, 8))
            )
            connectedDeviceCommunicationListener?.setLeftFirmwareVersion(
                    parseFirmwareValue(stateMsg.substring(8, 12))
            )

            // Functionality and type are reported before onDeviceFunctionStateReceived, so
            // listeners see the full set of values by the time that final callback fires.
            connectedDeviceType?.let { setGeneralDeviceFunctionality(it) }
            notifyDeviceTypeReceived(
                    connectedDeviceType
            )
            Logger.d(TAG, "processDeviceFunctionState - call notifyDeviceFunctionStateReceived")
            // The map has PressEvent keys, but the listener takes Map<Any, Any>, so it is cast
            // unchecked.
            @Suppress("UNCHECKED_CAST")
            connectedDeviceCommunicationListener?.onButtonConfigReceived(pressEventConfiguration as Map<Any, Any>)
            notifyDeviceFunctionStateReceived()
        }
    }

    /**
     * The whole payload after the header is handed to DeviceNameHelper. A null result produces no
     * callback, and any exception is logged.
     */
    private fun processDeviceName(msg: String) {
        Logger.d(TAG, "processDeviceName: msg: $msg")
        val psKeyMsg = stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_DEVICE_NAME,
                msg
        )
        Logger.d(TAG, "processDeviceName: psKeyMsg: $psKeyMsg")
        try {
            val nameHex = psKeyMsg
            val nameOfDevice: String? =
                    DeviceNameHelper.convertHeadsetHexToDeviceName(nameHex)
            Logger.d(TAG, "processDeviceName: deviceName: $nameOfDevice")
            notifyOfDeviceName(nameOfDevice)
        } catch (e: Exception) {
            Logger.e(
                    TAG,
                    "processDeviceName: invalid return value, msg='$psKeyMsg', exception=" +
                            e.message,
                    e
            )
        }
    }

    /**
     * An EQ that EQConverter cannot build comes back as null and is not reported. This handler has
     * no try/catch, so anything thrown here reaches processCompleteATCommand's caller.
     */
    private fun processEQ(msg: String) {
        Logger.d(TAG, "processEQ: $msg")
        val eqMsg =
                CSRInteractionCommandReference.stripReadEqResponseHeader(
                        msg
                )
        val eq: EQ? =
                EQConverter.convertStringToEQ(
                        eqMsg
                )
        eq?.let { notifyOfEQ(it) }
    }

    /**
     * The version is read from payload characters 12-16. A shorter payload throws and is logged,
     * and "0000" gives a null version with no callback.
     */
    private fun processFirmware(msg: String) {
        Logger.d(TAG, "processFirmware: msg: $msg")
        val psKeyMsg = stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_FIRMWARE,
                msg
        )
        Logger.d(TAG, "processFirmware: psKeyMsg: $psKeyMsg")
        try {
            val firmwareHex =
                    psKeyMsg.substring(12, 16)
            val firmwareVersion = parseFirmwareValue(firmwareHex)

            firmwareVersion?.let { nonNullString: String ->
                Logger.d(TAG, "processFirmware: Firmware version: $nonNullString")
                notifyOfFirmware(
                        nonNullString
                )
            }
        } catch (e: Exception) {
            Logger.e(
                    TAG,
                    "processFirmware: invalid return value, msg='$psKeyMsg', exception=" +
                            e.message,
                    e
            )
        }
    }

    /**
     * Expects at least four characters after the header, split into a four-character interface
     * version and a device version made of the rest. This handler has no try/catch, so a shorter
     * payload throws to the caller.
     */
    private fun processInterfaceAndType(msg: String) {
        val odcDevice = stripReadInterfaceAndTypeResponseHeader(msg)
        val interfaceVers = odcDevice.substring(0, 4)
        val devVersion = odcDevice.substring(4)
        Logger.d(
                TAG, "processInterfaceAndType - interface: " + interfaceVers + ", deviceVersion: " +
                        devVersion
        )
        connectedDeviceCommunicationListener?.setInterfaceVersion(
                interfaceVers
        )
        connectedDeviceCommunicationListener?.setDeviceVersion(
                devVersion
        )
        connectedDeviceType?.let { setGeneralDeviceFunctionality(it) }
        notifyDeviceTypeReceived(
                connectedDeviceType
        )
    }

    /**
     * The last four payload characters are read as hex and turned into a decimal string for
     * DeviceType.getForDeviceModel. For example, "0010" becomes "16".
     */
    private fun processModel(msg: String) {
        Logger.d(TAG, "processModel: msg: $msg")
        val psKeyMsg = stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_MODEL,
                msg
        )
        Logger.d(TAG, "processModel: psKeyMsg: $psKeyMsg")
        if (psKeyMsg.trim().isNotEmpty()) {
            try {
                val modelHex =
                        psKeyMsg.substring(psKeyMsg.length - 4, psKeyMsg.length)
                val modelId = "" + HexUtil.convertIntFromHex(modelHex)
                Logger.d(TAG, "processModel: modelId: $modelId")
                if (modelId.isNotEmpty()) {
                    val deviceType =
                            DeviceType.getForDeviceModel(
                                    modelId
                            )
                    // Unlike the other handlers, this one reports the newly parsed type directly
                    // rather than connectedDeviceType, and it notifies before setting
                    // functionality. An unknown model produces no callbacks.
                    deviceType?.let { nonNullType ->
                        Logger.d(TAG, "processModel: deviceType is now: $nonNullType")
                        notifyDeviceTypeReceived(
                                nonNullType
                        )
                        setGeneralDeviceFunctionality(
                                nonNullType
                        )
                    }
                }
            } catch (e: Exception) {
                Logger.e(
                        TAG,
                        "processModel: invalid return value, msg='$psKeyMsg', exception=" +
                                e.message,
                        e
                )
            }
        }
    }

    /**
     * Expects at least 17 characters. Characters 5-9 hold the device version, 9-11 the
     * orientation, 11-13 the status index, 13 the battery scale flag and 14-17 the battery level.
     * For example, "…8032" at 13-17 gives scale 1 and a level of 0x032, which is 50%.
     */
    private fun processOlderModelDeviceState(msg: String) {
        Logger.d(TAG, "processOlderModelDeviceState - Got device totalState=$msg")
        try {
            // gather device version and device status
            val deviceVersion = msg.substring(5, 9)
            connectedDeviceCommunicationListener?.setDeviceVersion(
                    deviceVersion
            )
            // The index is read as base 16 here. A value past the last Status constant throws and
            // is logged by the catch below.
            val state = Status.values()[Integer.parseInt(
                    msg.substring(11, 13), 16
            )]
            connectedDeviceCommunicationListener?.onStatusReceived(
                    state
            )

            // determine the scale of the battery level
            val percentScale =
                    when (Integer.parseInt(
                            msg.substring(
                                    13,
                                    14
                            ), 16
                    )) {
                // A flag of 8 means the level is already a percentage. Any other flag multiplies
                // it by 20, so "1004" gives 4 × 20 = 80%.
                0x8 -> BATTERY_PERCENT_SCALE_1
                else -> BATTERY_PERCENT_SCALE_20
            }

            // get the battery level in percent
            val batteryLevel =
                    parseLevelPercent(
                            msg.substring(14, 17), percentScale
                    )

            // notify
            val details: AudioDeviceBatteryDetails
            // A level of "FFF" or "FF" leaves the details empty, and they are still delivered, so
            // the listener receives a report with no level.
            if (batteryLevel != null) {
                details = AudioDeviceBatteryDetails(
                        batteryLevel
                )
            } else {
                details = AudioDeviceBatteryDetails()
                Logger.e(
                        "Battery Level not parsed correctly: " +
                                msg.substring(14, 17) +
                                " " +
                                msg
                )
            }
            details.cradleStatus = CradleStatus.NO_CRADLE

            // determine the volume orientation
            val intOrientation =
                    HexUtil.convertIntFromHex(msg.substring(9, 11))
            // Orientation values map as follows. 0 gives volume NORMAL and speaker NORMAL, 1 gives
            // volume INVERTED and speaker NORMAL, 2 gives volume NORMAL and speaker INVERTED, and
            // 3 inverts both. Any other value is NORMAL for both.
            val volumeOrientation = when (intOrientation) {
                1, 3 -> Orientation.INVERTED
                else -> Orientation.NORMAL
            }
            connectedDeviceCommunicationListener?.setVolumeOrientation(
                    volumeOrientation
            )
            setSpeakerOrientationState(
                    intOrientation
            )

            notifyOfDeviceBatteryReceived(details)
            // This format has no setting bit field, so the state notification carries a null set.
            notifyOfDeviceStateReceived()
            Logger.d(
                    TAG, "Device state: version=" +
                    deviceVersion +
                    ", state=" +
                    state +
                    ", batLevel=" +
                    details.singleBatteryLevel +
                    ", volumeOrientation= " +
                    volumeOrientation
            )

            // set the General Device Functionality table
            connectedDeviceType?.let { setGeneralDeviceFunctionality(it) }
            // Runs on every state reply, so the functionality table and type are re-sent each time
            // while a device type is known.
            notifyDeviceTypeReceived(connectedDeviceType)
        } catch (e: Exception) {
            Logger.e(
                    TAG,
                    "processOlderModelDeviceState: invalid state, message='$msg', exception=" +
                            e.message,
                    e
            )
        }
    }

    /**
     * The raw value is payload characters 4-8. A result of "0000" makes parseScanNumberValue
     * return null, and `!!` then throws into the catch below, so nothing is reported.
     */
    private fun processScanNumber(msg: String) {
        Logger.d(TAG, "processScanNumber: msg: $msg")
        val psKeyMsg = stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_SCAN_NUMBER,
                msg
        )
        Logger.d(TAG, "processScanNumber: psKeyMsg: $psKeyMsg")
        try {
            val rawScanNumber =
                    psKeyMsg.substring(4, 8)
            val scanNumber = parseScanNumberValue(rawScanNumber)!!
            Logger.d(TAG, "processScanNumber: scanNumber: $scanNumber")
            notifyOfScanNumber(scanNumber)
        } catch (e: Exception) {
            Logger.e(
                    TAG,
                    "processScanNumber: invalid return value, msg='$psKeyMsg', exception=" +
                            e.message,
                    e
            )
        }
    }

    /**
     * The payload is converted from hex to ASCII. The serial then goes in the second constructor
     * slot with a null first slot for two-bud devices, and alone otherwise.
     */
    private fun processSerialNumber(msg: String) {
        Logger.d(TAG, "processSerialNumber: msg: $msg")
        val psKeyMsg = stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_SERIAL_NUMBER,
                msg
        )
        Logger.d(TAG, "processSerialNumber: psKeyMsg: $psKeyMsg")
        try {
            val serialNumberHexString =
                    HexUtil.convertHexToAscii(
                            psKeyMsg
                    )
            val serialNumberDetails: AudioDeviceSerialNumberDetails
            // The two-bud decision depends on connectedDeviceType. With no known type, the
            // single-argument form is used.
            val isDoubleDevice = DeviceIdentifier.doesDeviceHaveTwoBuds(
                    connectedDeviceType
            )
            serialNumberDetails = if (isDoubleDevice) {
                AudioDeviceSerialNumberDetails(
                        null,
                        serialNumberHexString
                )
            } else {
                AudioDeviceSerialNumberDetails(
                        serialNumberHexString
                )
            }
            Logger.d(TAG, "processSerialNumber: $serialNumberDetails")
            notifyOfSerialNumber(serialNumberDetails)
        } catch (e: Exception) {
            Logger.e(
                    TAG,
                    "processSerialNumber: invalid return value, msg='$psKeyMsg', exception=" +
                            e.message,
                    e
            )
        }

        // try to retrieve peer right serial number
        if (connectedDeviceCommunicationListener?.isPeerConnected() == true) {
            // Runs even when parsing above failed. The secondary reply is then handled by
            // processSecondarySerialNumber through the fragmented path.
            interactionQueueHandler.runOrQueue(
                    PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY
            )
        }
    }

    /**
     * Sets the supported general device functionality for the supplied device type.
     *
     * @param deviceType The type of device to set the functionality on.
     */
    private fun setGeneralDeviceFunctionality(deviceType: DeviceType) {
        // These five features are switched off for every type. The five remaining flags are set
        // per type by the chain below.
        val deviceFunctionality = AudioDeviceFunctionality()
        deviceFunctionality.personalEQTestFunction = false
        deviceFunctionality.audioTransparency = false
        deviceFunctionality.firmwareUpdateFunction = false
        deviceFunctionality.changeLanguageFunction = false
        deviceFunctionality.autoOffFunction = false
        // Summary of the chain below. FREEDOM allows channel switching only. FREEDOM_2 and X3 add
        // renaming, and X4 also knows colour variants. TRUE_R allows renaming, prompt changes and
        // button changes, and TRUE_2_R adds colour variants. Other types keep the
        // AudioDeviceFunctionality defaults for those five flags.
        if (deviceType === DeviceType.FREEDOM) {
            deviceFunctionality.switchAudioChannels = true
            deviceFunctionality.renameFunction = false
            deviceFunctionality.changeAudioPromptFunction = false
            deviceFunctionality.changeButtonFunction = false
            deviceFunctionality.colorVariantKnowledge = false
        } else if (deviceType === DeviceType.FREEDOM_2) {
            deviceFunctionality.switchAudioChannels = true
            deviceFunctionality.renameFunction = true
            deviceFunctionality.changeAudioPromptFunction = false
            deviceFunctionality.changeButtonFunction = false
            deviceFunctionality.colorVariantKnowledge = false
        } else if (deviceType === DeviceType.X3) {
            deviceFunctionality.switchAudioChannels = true
            deviceFunctionality.renameFunction = true
            deviceFunctionality.changeAudioPromptFunction = false
            deviceFunctionality.changeButtonFunction = false
            deviceFunctionality.colorVariantKnowledge = false
        } else if (deviceType === DeviceType.X4) {
            deviceFunctionality.switchAudioChannels = true
            deviceFunctionality.renameFunction = true
            deviceFunctionality.colorVariantKnowledge = true
            deviceFunctionality.changeAudioPromptFunction = false
            deviceFunctionality.changeButtonFunction = false
        } else if (deviceType === DeviceType.TRUE_R) {
            deviceFunctionality.renameFunction = true
            deviceFunctionality.changeAudioPromptFunction = true
            deviceFunctionality.changeButtonFunction = true
            deviceFunctionality.switchAudioChannels = false
            deviceFunctionality.colorVariantKnowledge = false
        } else if (deviceType === DeviceType.TRUE_2_R) {
            deviceFunctionality.renameFunction = true
            deviceFunctionality.changeAudioPromptFunction = true
            deviceFunctionality.changeButtonFunction = true
            deviceFunctionality.colorVariantKnowledge = true
            deviceFunctionality.switchAudioChannels = false
        }
        // The table is reported for every type, including types with no branch above.
        connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived(
                deviceFunctionality
        )
    }

    /**
     * Only the bit worth 2 of the orientation value matters for the speaker. 2 and 3 are INVERTED,
     * and everything else is NORMAL.
     */
    private fun setSpeakerOrientationState(volumeSpeakerStatus: Int) {
        when (volumeSpeakerStatus) {
            2, 3 -> connectedDeviceCommunicationListener?.setSpeakerOrientation(
                    Orientation.INVERTED
            )
            else -> connectedDeviceCommunicationListener?.setSpeakerOrientation(
                    Orientation.NORMAL
            )
        }
    }

    /**
     * Called from processAggregatedATCommand. The payload is converted from hex to ASCII and pairs
     * the new serial with the listener's getRightSerialNumber result, which is null without a
     * listener.
     */
    fun processSecondarySerialNumber(msg: String) {
        Logger.d(TAG, "processSecondarySerialNumber: msg: $msg")
        val psKeyMsg = stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_SERIAL_NUMBER_SECONDARY,
                msg
        )
        Logger.d(TAG, "processSecondarySerialNumber: psKeyMsg: $psKeyMsg")
        try {
            val serialNumberHexString =
                    HexUtil.convertHexToAscii(
                            psKeyMsg
                    )
            // The new value goes in the first constructor slot. If the listener has no right
            // serial, the details may fail isPopulated, and then no callback is made.
            val serialNumberDetails = AudioDeviceSerialNumberDetails(
                    serialNumberHexString,
                    connectedDeviceCommunicationListener?.getRightSerialNumber()
            )
            Logger.d(TAG, "processSecondarySerialNumber: $serialNumberDetails")
            notifyOfSerialNumber(serialNumberDetails)
        } catch (e: Exception) {
            Logger.e(
                    TAG,
                    "processSecondarySerialNumber: invalid return value, msg='$psKeyMsg', exception=" +
                            e.message,
                    e
            )
        }
    }

    /**
     * Sets the [connectedDeviceCommunicationListener].
     *
     * @param connectedDeviceCommunicationListener The listener to set.
     */
    fun setConnectedDeviceCommunicationListener(
            connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener
    ) {
        Logger.d(
                TAG,
                "setConnectedDeviceCommunicationListener - $connectedDeviceCommunicationListener"
        )
        // Replaces any earlier listener. Later callbacks, connectedDeviceType and the restart
        // checks all use the new one.
        this.connectedDeviceCommunicationListener = connectedDeviceCommunicationListener
    }

    /**
     * Configuration for device state checks processing.
     *
     * @param value            The value to set.
     * @param settingState     The associated setting state.
     * @param applyStateForMatch A flag indicating if the associated state should be applied if the parameter state matches the known value.
     */
    enum class SettingStateCheckValue(
            internal val value: Int,
            val settingState: SettingState,
            val applyStateForMatch: Boolean
    ) {

        /**
         * The values are single-bit masks (1, 2, 4, 8, 16) tested against the parameter byte by
         * isStateAsAsked. addSettingState walks all five in declaration order.
         */
        PEER_CONNECTED(1, SettingState.PEER_CONNECTED, true), AUDIO_TRANSPARENCY(
                2,
                SettingState.AUDIO_TRANSPARENCY_ON,
                true
        ),
        /**
         * This entry is inverted, because applyStateForMatch is false. AUDIO_PROMPTS_ON is added
         * when bit 4 is clear, meaning prompts are reported on unless the device sets the bit.
         */
        AUDIO_PROMPTS_DISABLED(4, SettingState.AUDIO_PROMPTS_ON, false), AUDIO_PROMPTS_LANGUAGE(
                8,
                SettingState.AUDIO_PROMPT_LANGUAGE_LOCAL,
                true
        ),
        CHARGER_CONNECTION(16, SettingState.CHARGER_CONNECTED, true)
    }

    companion object {

        /**
         * Provides the TAG representing this class.
         */
        val TAG: String = "CSRInteractionProcessor"
        /**
         * Scale used when the older state format's flag digit is anything but 8.
         */
        private const val BATTERY_PERCENT_SCALE_20 = 20
        private const val BATTERY_PERCENT_SCALE_1 = 1
        /**
         * The three- and two-character markers cover the older and newer state formats, whose
         * battery fields have those widths.
         */
        private const val INVALID_BATTERY_LEVEL_HEX = "FFF"
        private const val INVALID_BATTERY_LEVEL_SHORT_HEX = "FF"
        /**
         * Shared by parseFirmwareValue and parseScanNumberValue. An input equal to it yields null
         * in both.
         */
        private const val EMPTY_VERSION_HEX = "0000"
    }
}
