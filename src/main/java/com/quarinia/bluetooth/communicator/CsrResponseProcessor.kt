/*
 * Turns text responses from a CSR-based peripheral into BtCommunicationResult values, each tagged
 * with the request type it answers. processInStreamMsg is the entry point. It accepts only OK or K
 * responses, splits them with CSRInteractionCommandReference and passes the first complete AT
 * message to processCompleteATCommand. That method tries a fixed series of response predicates in
 * order and routes the message to a parser, which strips the header and slices fixed character
 * positions. The parser returns Success, or Failure for empty or unrecognised values, and most
 * parsers return Error when parsing throws. The class keeps no instance state, so calls need no
 * particular order, and several methods are open for subclasses to replace.
 */
package com.quarinia.bluetooth.communicator

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.communicate.EQConverter
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference
import com.quarinia.bluetooth.communicate.csr.CsrAttentionCommand
import com.quarinia.bluetooth.communicator.model.CsrModel
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceNameHelper
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import java.util.Locale

/**
 * Transforms response strings sent from the peripheral to the app into instances of the corresponding data shared with the client.
 */
open class CsrResponseProcessor {

    /**
     * Shared constants: the battery values feed parseLevelPercent and the version value feeds
     * parseFirmwareValue.
     */
    companion object {
        const val TAG = "CsrResponseProcessor"
        /**
         * Multiplier used when the device state scale digit is anything other than 8, so a raw
         * battery count of 4 becomes 80 percent.
         */
        const val BATTERY_PERCENT_SCALE_20 = 20
        /**
         * Multiplier used when the scale digit is 8, where the raw battery value is read directly
         * as a percent.
         */
        const val BATTERY_PERCENT_SCALE_1 = 1
        /**
         * Raw three-character battery value that parseLevelPercent treats as unreadable and maps
         * to null.
         */
        const val INVALID_BATTERY_LEVEL_HEX = "FFF"
        /**
         * Two-character form of the unreadable value; processDeviceState always passes three
         * characters, so only other callers of parseLevelPercent can match it.
         */
        const val INVALID_BATTERY_LEVEL_SHORT_HEX = "FF"
        /**
         * Firmware field that parseFirmwareValue treats as absent, which makes processFirmware
         * return a Failure.
         */
        const val EMPTY_VERSION_HEX = "0000"
    }

    /**
     * Log incoming error based on the message.
     *
     * @param message The message from the peripheral.
     */
    open suspend fun logError(message: String) {
        // The checks run in order, so a message carrying the error token is reported as an error
        // before the trailing text is examined; nothing is returned, and processInStreamMsg builds
        // its own Failure afterwards.
        if (CSRInteractionCommandReference.isErrorResponse(message)) {
            Logger.e(
                TAG,
                "processInStreamMsg logError: error msg, message ends with error token, message=<$message>"
            )
        } else if (message.endsWith("\r\nUnknown Command\r\n")) {
            // Messages ending in this exact CRLF-framed token are logged as unsupported rather
            // than invalid.
            Logger.e(
                TAG,
                "processInStreamMsg logError: unsupported msg, message ends with Unknown Command token, message=<$message>"
            )
        } else {
            // Any other text, an empty string included, is logged as invalid.
            Logger.e(
                TAG,
                "processInStreamMsg logError: invalid msg, does not end with a recognizeable token, message=<$message>"
            )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun parseScanNumberValue(valueToTranslate: String?): String? {
        // A null input skips the block, and so does "0000"; both end at the null return below.
        valueToTranslate?.let { value ->
            if (value != "0000") {
                // The four characters are parsed as hex, so "1234" gives 4660, which is 0x1234.
                val segmentInt: Int = HexUtil.convertIntFromHex(value)
                Logger.d(TAG, "parseScanNumberValue - segmentInt: $segmentInt")
                // Continuing the example, 0x1234 xor 0xABCD gives 0xB9F9.
                val xorValue = segmentInt xor 0xABCD
                // Convert to hex, reverse (flip) the hex string, then make it upper case
                val scanNumberHexString =
                    Integer.toHexString(xorValue)
                // Integer.toHexString writes lowercase digits with no leading zeros, so "b9f9"
                // reverses to "9fb9" and is uppercased to "9FB9". A result below 0x1000 yields
                // fewer than four characters, and input "ABCD" yields "0".
                val flippedScanNumberHexString =
                    StringBuilder(scanNumberHexString).reverse().toString().uppercase(Locale.US)
                Logger.d(TAG, "parseScanNumberValue - scanNumber: $flippedScanNumberHexString")
                return flippedScanNumberHexString
            }
        }
        // processScanNumber turns this null into a Failure.
        return null
    }

    /**
     * Process read variant message returned from the peripheral.
     *
     * @param msg The message from the peripheral.
     */
    @Suppress("MagicNumber")
    private fun processColorVariant(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processColorVariant - msg: $msg")
        // Removes the READ_VARIANT header so only the payload after the comma remains.
        val psKeyMsg = CSRInteractionCommandReference.stripResponseHeaderWithComma(
            CsrAttentionCommand.READ_VARIANT,
            msg
        )
        Logger.d(TAG, "processColorVariant - psKeyMsg: $psKeyMsg")

        // A blank payload gives a Failure carrying that blank text, not an Error.
        return if (psKeyMsg.trim().isNotEmpty()) {
            try {
                // Keeps the last four characters, so "00120003" gives "0003". A payload shorter
                // than four characters makes substring throw, and the catch turns that into an
                // Error.
                val variant: String = psKeyMsg.substring(psKeyMsg.length - 4, psKeyMsg.length)
                BtCommunicationResult.Success(
                    data = variant,
                    additionalInfo = PeripheralInteractionRequestType.READ_VARIANT
                )
            } catch (ex: Exception) {
                Logger.e(
                    TAG,
                    "processColorVariant - invalid return value, msg: $psKeyMsg, exception: ${ex.message}",
                    ex
                )
                BtCommunicationResult.Error(
                    exception = ex,
                    message = "Invalid return value, msg: $psKeyMsg",
                    additionalInfo = PeripheralInteractionRequestType.READ_VARIANT
                )
            }
        } else {
            BtCommunicationResult.Failure(
                message = psKeyMsg,
                additionalInfo = PeripheralInteractionRequestType.READ_VARIANT
            )
        }
    }

    /**
     * Process read device name message returned from the peripheral.
     *
     * @param msg The message from the peripheral.
     */
    private fun processDeviceName(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processDeviceName - msg: $msg")
        val psKeyMsg = CSRInteractionCommandReference.stripResponseHeaderWithComma(
            CsrAttentionCommand.READ_DEVICE_NAME,
            msg
        )
        Logger.d(TAG, "processDeviceName - psKeyMsg: $psKeyMsg")

        return try {
            // DeviceNameHelper turns the hex payload into text; any exception it throws becomes
            // the Error below.
            val deviceName = DeviceNameHelper.convertHeadsetHexToDeviceName(psKeyMsg)
            Logger.d(TAG, "processDeviceName - deviceName: $deviceName")
            // A null or blank name gives a Failure whose message is that name.
            if (deviceName.isNullOrBlank()) {
                BtCommunicationResult.Failure(
                    message = deviceName,
                    additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_NAME
                )
            } else {
                BtCommunicationResult.Success(
                    data = deviceName,
                    additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_NAME
                )
            }
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "processDeviceName - invalid return value, msg=\'$psKeyMsg\', exception: ${ex.message}",
                ex
            )
            BtCommunicationResult.Error(
                exception = ex,
                message = "Invalid return value, msg: $psKeyMsg",
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_NAME
            )
        }
    }

    /**
     * Process read eq message returned from the peripheral.
     *
     * @param msg The message from the peripheral.
     */
    private fun processEQ(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processEQ - msg: $msg")
        // EQ responses have their own header stripper instead of the comma-based one the other
        // readers use.
        val eqString = CSRInteractionCommandReference.stripReadEqResponseHeader(msg)
        // A null from EQConverter returns a Failure at once. This parser has no try, so an
        // exception thrown by the converter propagates to the caller.
        val eq: EQ = EQConverter.convertStringToEQ(eqString) ?: return BtCommunicationResult.Failure(
            message = "Invalid eqString: $eqString",
            additionalInfo = PeripheralInteractionRequestType.READ_EQ
        )
        return BtCommunicationResult.Success(
            data = eq,
            additionalInfo = PeripheralInteractionRequestType.READ_EQ
        )
    }

    /**
     * Process read firmware message returned from the peripheral.
     *
     * @param msg The message from the peripheral.
     */
    @Suppress("MagicNumber")
    private fun processFirmware(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processFirmware - msg: $msg")
        val psKeyMsg = CSRInteractionCommandReference.stripResponseHeaderWithComma(
            CsrAttentionCommand.READ_FIRMWARE,
            msg
        )
        Logger.d(TAG, "processFirmware - psKeyMsg: $psKeyMsg")

        return try {
            // The version sits at characters 12 to 15 of the payload, so for a payload ending in
            // "1A23" the parsed result is "26.2.3". A payload under 16 characters throws and
            // becomes an Error.
            val versionHex = psKeyMsg.substring(12, 16)
            val parsedVersion = parseFirmwareValue(versionHex)
            // A null here means the field was "0000", which gives a Failure carrying the whole
            // payload.
            if (parsedVersion != null) {
                Logger.d(TAG, "processFirmware - Firmware version: $parsedVersion")
                BtCommunicationResult.Success(
                    data = parsedVersion,
                    additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
                )
            } else {
                BtCommunicationResult.Failure(
                    message = psKeyMsg,
                    additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
                )
            }
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "processFirmware - invalid return value, msg: $psKeyMsg, exception: ${ex.message}",
                ex
            )
            BtCommunicationResult.Error(
                exception = ex,
                message = "Invalid return value, msg: $psKeyMsg",
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
            )
        }
    }

    /**
     * Process incoming messages from the peripheral and send the results to the client that sent the request that elicited the message.
     *
     * @param message The message from the peripheral.
     * @param requestType Identifies the request type that was sent to the peripheral when generating this response.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    open suspend fun processInStreamMsg(
        requestType: PeripheralInteractionRequestType?,
        message: String
    ): BtCommunicationResult {
        Logger.d(TAG, "processInStreamMsg - \'$message\' - is K response: ${CSRInteractionCommandReference.isKResponse(message)}")
        // Only OK or K responses are parsed. Every other message is logged by logError and falls
        // through to the Failure at the end.
        when {
            (CSRInteractionCommandReference.isOKResponse(message) || CSRInteractionCommandReference.isKResponse(message)) -> {
                // The extracted list can hold several complete AT messages, but only the first one
                // is handed to processCompleteATCommand.
                val messagesToRead = CSRInteractionCommandReference.extractMessagesToRead(message)

                // FIXME handle multiple responses appropriately for messages of this type
                messagesToRead.firstOrNull()?.let { singleFullAtMessage ->
                    return processCompleteATCommand(singleFullAtMessage)
                }
            }
            else -> {
                logError(message)
            }
        }

        // Reached for messages that are neither OK nor K, and for OK or K messages that held no
        // complete message, because the let returns only when the list has a first element.
        return BtCommunicationResult.Failure(
            message = message,
            additionalInfo = "Can't process response"
        )
    }

    /**
     * Process messages sent from the peripheral.
     *
     * @param message The AT command message from the peripheral.
     */
    @Suppress("CyclomaticComplexMethod", "ComplexMethod")
    open fun processCompleteATCommand(message: String): BtCommunicationResult {
        Logger.d(TAG, "processCompleteATCommand - $message")

        // The first matching predicate wins, so if two predicates overlap, their order decides
        // which parser runs.
        when {
            // The old and new device state formats both go to processDeviceState, which reads the
            // same character positions for each.
            CSRInteractionCommandReference.isReadDeviceStateResponse(message) -> {
                return processDeviceState(message)
            }
            CSRInteractionCommandReference.isNewReadDeviceStateResponse(message) -> {
                return processDeviceState(message)
            }
            // Write confirmations succeed with null data because the response only acknowledges
            // the setting.
            CSRInteractionCommandReference.isSendEqAllBandsSettingResponse(message) -> {
                Logger.d(TAG, "processCompleteATCommand - Filter EQ settings was set successfully")
                return BtCommunicationResult.Success(
                    data = null,
                    message = "Filter EQ settings was set successfully",
                    additionalInfo = PeripheralInteractionRequestType.SEND_EQ
                )
            }
            CSRInteractionCommandReference.isReadEQResponse(message) -> {
                return processEQ(message)
            }
            CSRInteractionCommandReference.isReadDeviceNameResponse(message) -> {
                return processDeviceName(message)
            }
            CSRInteractionCommandReference.isReadScanNumberResponse(message) -> {
                return processScanNumber(message)
            }
            CSRInteractionCommandReference.isReadFirmwareResponse(message) -> {
                return processFirmware(message)
            }
            CSRInteractionCommandReference.isReadModelResponse(message) -> {
                return processModel(message)
            }
            CSRInteractionCommandReference.isReadVariantResponse(message) -> {
                return processColorVariant(message)
            }
            CSRInteractionCommandReference.isReadSerialNumberResponse(message) -> {
                return processSerialNumber(message)
            }
            CSRInteractionCommandReference.isSetDeviceNameResponse(message) -> {
                Logger.d(TAG, "processCompleteATCommand - Device Name was set successfully: $message")
                return BtCommunicationResult.Success(
                    data = null,
                    message = "Device Name was set successfully: $message",
                    additionalInfo = PeripheralInteractionRequestType.SET_DEVICE_NAME
                )
            }
            CSRInteractionCommandReference.isSetSpeakerOrientationNormalResponse(message) -> {
                Logger.d(
                    TAG,
                    "processCompleteATCommand - Speaker orientation normal was set successfully."
                )
                return BtCommunicationResult.Success(
                    data = null,
                    message = "Speaker orientation was set successfully.",
                    additionalInfo = PeripheralInteractionRequestType.SPEAKER_NORMAL
                )
            }
            CSRInteractionCommandReference.isReadInterfaceAndTypeResponse(message) -> {
                return processInterfaceAndType(message)
            }
            // Version responses go to processDeviceFunctionState, which returns NotSupported
            // unless a subclass overrides it.
            CSRInteractionCommandReference.isReadVersionResponse(message) -> {
                return processDeviceFunctionState(message)
            }
            // Every UI setting change returns the same Success, tagged SET_VOICE_PROMPT_ON,
            // whichever setting was changed.
            CSRInteractionCommandReference.isSetUIResponse(message) -> {
                Logger.d(
                    TAG,
                    "processCompleteATCommand - UI set successfully - Voice Assist/Audio Prompts/Master-Slave. Restarting..."
                )
                return BtCommunicationResult.Success(
                    data = null,
                    message = "Settings changed successfully",
                    additionalInfo = PeripheralInteractionRequestType.SET_VOICE_PROMPT_ON
                )
            }
            CSRInteractionCommandReference.isAudioTransparencyChangeResponse(message) -> {
                Logger.d(
                    TAG,
                    "processCompleteATCommand - Audio Transparency Change successful - Gain change or ON/OFF"
                )
                return BtCommunicationResult.Success(
                    data = null,
                    message = "Audio Transparency Change successful - Gain change or ON/OFF",
                    additionalInfo = PeripheralInteractionRequestType.SET_AUDIO_TRANSPARENCY_GAIN
                )
            }
            else -> {
                // An unmatched message gives a Failure rather than an Error, and nothing is
                // thrown.
                Logger.e(
                    TAG,
                    "processCompleteATCommand: invalid message, does not start with a recognizeable token, message=<$message>"
                )
                return BtCommunicationResult.Failure(
                    message = message,
                    additionalInfo = "Invalid message"
                )
            }
        }
    }

    /**
     * Called from processCompleteATCommand for read version responses; returning NotSupported
     * tells the caller this processor does not parse them.
     */
    open fun processDeviceFunctionState(msg: String): BtCommunicationResult {
        // Not supported here; subclasses may override.
        return BtCommunicationResult.NotSupported
    }

    /**
     * Process read device state messages returned from the peripheral.
     *
     * @param msg The message from the peripheral.
     */
    @Suppress("MagicNumber")
    open fun processDeviceState(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processDeviceState - Got device totalState: $msg")

        return try {
            // Fields by character index: 5 to 8 hold the version, 9 and 10 the orientation, 11 and
            // 12 the state, 13 the battery scale digit and 14 to 16 the raw battery. A message
            // that is too short throws, and the catch returns an Error.
            val version: String = msg.substring(5, 9)
            // The two hex digits index DeviceState.Status.values(), so the enum's declaration
            // order must match the device codes. An index past the last constant throws and
            // becomes an Error.
            val state: DeviceState.Status =
                DeviceState.Status.values()[msg.substring(
                    11,
                    13
                ).toInt(16)]
            // Scale digit 8 means the raw value is already a percent; any other hex digit gives
            // steps of 20, so raw "004" becomes 80. A non-hex digit throws.
            val batteryScalingValue: Int =
                if (msg.substring(13, 14).toInt(16) == 8) BATTERY_PERCENT_SCALE_1 else BATTERY_PERCENT_SCALE_20
            // The default details stay in place when parseLevelPercent returns null for the
            // unreadable value, so the single battery level keeps its default.
            var audioDeviceBatteryDetails = AudioDeviceBatteryDetails()
            parseLevelPercent(
                msg.substring(14, 17),
                batteryScalingValue
            )?.let { singleBattery ->
                audioDeviceBatteryDetails = AudioDeviceBatteryDetails(singleBatteryLevel = singleBattery)
            } ?: kotlin.run {
                Logger.e("processDeviceState - Battery Level not parsed correctly: ${msg.substring(14, 17)} $msg")
            }
            // Set after the object is chosen, so parsed and default details both get NO_CRADLE.
            audioDeviceBatteryDetails.cradleStatus = CradleStatus.NO_CRADLE
            // Orientation value 1 inverts the volume orientation, 2 inverts the speaker, and 3
            // inverts both. Every other value, 0 or anything above 3, leaves both NORMAL.
            val orientationInt: Int = HexUtil.convertIntFromHex(msg.substring(9, 11))
            val headOrientation: DeviceState.Orientation =
                if (orientationInt == 1 || orientationInt == 3) DeviceState.Orientation.INVERTED else DeviceState.Orientation.NORMAL
            val speakerOrientation: DeviceState.Orientation =
                if (orientationInt == 2 || orientationInt == 3) DeviceState.Orientation.INVERTED else DeviceState.Orientation.NORMAL
            Logger.d(
                TAG,
                "processDeviceState - Device state: version: $version, state: $state, batLevel: ${audioDeviceBatteryDetails.singleBatteryLevel}, volumeOrientation: $headOrientation"
            )
            // settingStateSet is left null by this parser.
            val deviceState = CsrModel.DeviceState(
                deviceVersion = version,
                status = state,
                batteryLevel = audioDeviceBatteryDetails,
                volumeOrientation = headOrientation,
                speakerOrientation = speakerOrientation,
                settingStateSet = null
            )
            BtCommunicationResult.Success(
                data = deviceState,
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_STATE
            )
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "processDeviceState - invalid state, message: $msg, exception: ${ex.message}",
                ex
            )
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_STATE
            )
        }
    }

    @Suppress("MagicNumber")
    private fun processInterfaceAndType(msg: String): BtCommunicationResult {
        // This parser has no try, so a stripped payload under four characters throws out through
        // processCompleteATCommand. For example, "0102ABCD" splits into interface "0102" and
        // device version "ABCD".
        val stripMessage = CSRInteractionCommandReference.stripReadInterfaceAndTypeResponseHeader(msg)
        val interf = stripMessage.substring(0, 4)
        val deviceVersion = stripMessage.substring(4)
        val instance = CsrModel.Interface(interfaceVersion = interf, deviceVersion = deviceVersion)
        Logger.d(TAG, "processInterfaceAndType - interface: $interf, deviceVersion: $deviceVersion")
        return BtCommunicationResult.Success(
            data = instance,
            additionalInfo = PeripheralInteractionRequestType.READ_INTERFACE
        )
    }

    /**
     * Process read model message returned from the peripheral.
     *
     * @param msg The message from the peripheral.
     */
    @Suppress("MagicNumber")
    private fun processModel(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processModel - msg: $msg")
        val psKeyMsg = CSRInteractionCommandReference.stripResponseHeaderWithComma(
            CsrAttentionCommand.READ_MODEL,
            msg
        )
        Logger.d(TAG, "processModel - psKeyMsg: $psKeyMsg")

        return if (psKeyMsg.trim().isNotEmpty()) {
            try {
                // The last four payload characters are read as hex and rendered as decimal text,
                // so "0010" becomes "16", which DeviceType.getForDeviceModel then looks up.
                val modelValue: String =
                    psKeyMsg.substring(psKeyMsg.length - 4, psKeyMsg.length)
                val modelId = "${HexUtil.convertIntFromHex(modelValue)}"
                Logger.d(TAG, "processModel - modelId: $modelId")
                if (modelId.isNotEmpty()) {
                    // An unknown model id returns a Failure straight from inside the try, carrying
                    // the decimal id.
                    val deviceType: DeviceType = DeviceType.getForDeviceModel(modelId)
                        ?: return BtCommunicationResult.Failure(
                            message = modelId,
                            additionalInfo = PeripheralInteractionRequestType.READ_MODEL
                        )
                    Logger.d(TAG, "processModel - deviceType is now: $deviceType")
                    BtCommunicationResult.Success(
                        data = deviceType,
                        additionalInfo = PeripheralInteractionRequestType.READ_MODEL
                    )
                } else {
                    BtCommunicationResult.Failure(
                        message = modelId,
                        additionalInfo = PeripheralInteractionRequestType.READ_MODEL
                    )
                }
            } catch (ex: Exception) {
                Logger.e(
                    TAG,
                    "processModel - invalid return value, msg: $psKeyMsg, exception: ${ex.message}",
                    ex
                )
                BtCommunicationResult.Error(
                    exception = ex,
                    message = "Invalid return value, msg: $psKeyMsg",
                    additionalInfo = PeripheralInteractionRequestType.READ_MODEL
                )
            }
        } else {
            BtCommunicationResult.Failure(
                message = psKeyMsg,
                additionalInfo = PeripheralInteractionRequestType.READ_MODEL
            )
        }
    }

    /**
     * Process read scan number message returned from the peripheral.
     *
     * @param msg The message from the peripheral.
     */
    @Suppress("TooGenericExceptionCaught", "MagicNumber")
    private fun processScanNumber(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processScanNumber - msg: $msg")
        val psKeyMsg = CSRInteractionCommandReference.stripResponseHeaderWithComma(
            CsrAttentionCommand.READ_SCAN_NUMBER,
            msg
        )
        Logger.d(TAG, "processScanNumber - psKeyMsg: $psKeyMsg")

        return try {
            // Characters 4 to 7 hold the encoded scan number. A payload shorter than eight
            // characters throws and becomes an Error.
            val scannumberVal: String = psKeyMsg.substring(4, 8)
            val scanNumber = parseScanNumberValue(scannumberVal)
            Logger.d(TAG, "processScanNumber - scanNumber: $scanNumber")
            // The Failure message is null when parseScanNumberValue returned null for a "0000"
            // field.
            if (scanNumber.isNullOrBlank()) {
                BtCommunicationResult.Failure(
                    message = scanNumber,
                    additionalInfo = PeripheralInteractionRequestType.READ_SCAN_NUMBER
                )
            } else {
                BtCommunicationResult.Success(
                    data = scanNumber,
                    additionalInfo = PeripheralInteractionRequestType.READ_SCAN_NUMBER
                )
            }
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "processScanNumber - invalid return value, msg: $psKeyMsg, exception: ${ex.message}",
                ex
            )
            BtCommunicationResult.Error(
                exception = ex,
                message = "Invalid return value, msg: $psKeyMsg",
                additionalInfo = PeripheralInteractionRequestType.READ_SCAN_NUMBER
            )
        }
    }

    /**
     * Process message for read serial number. Return a result with the parsed value or null.
     *
     * @param msg The message from the peripheral.
     */
    @Suppress("TooGenericExceptionCaught")
    open fun processSerialNumber(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processSerialNumber - msg: $msg")
        val psKeyMsg = CSRInteractionCommandReference.stripResponseHeaderWithComma(
            CsrAttentionCommand.READ_SERIAL_NUMBER,
            msg
        )
        Logger.d(TAG, "processSerialNumber - psKeyMsg: $psKeyMsg")

        return try {
            // The hex payload is decoded to ASCII. AudioDeviceSerialNumberDetails.isPopulated then
            // decides between Success and a Failure carrying the decoded text.
            val serialNumber: String = HexUtil.convertHexToAscii(psKeyMsg)
            val serialNumberDetails: AudioDeviceSerialNumberDetails =
                AudioDeviceSerialNumberDetails(serialNumber)
            Logger.d(TAG, "processSerialNumber - serialNumberDetails: $serialNumberDetails")
            if (serialNumberDetails.isPopulated()) {
                BtCommunicationResult.Success(
                    data = serialNumberDetails,
                    additionalInfo = PeripheralInteractionRequestType.READ_SERIAL_NUMBER
                )
            } else {
                BtCommunicationResult.Failure(
                    message = serialNumber,
                    additionalInfo = PeripheralInteractionRequestType.READ_SERIAL_NUMBER
                )
            }
        } catch (ex: Exception) {
            Logger.e(
                TAG,
                "processSerialNumber - invalid return value, msg: $psKeyMsg, exception: ${ex.message}",
                ex
            )
            BtCommunicationResult.Error(
                exception = ex,
                message = "Invalid return value, msg: $psKeyMsg",
                additionalInfo = PeripheralInteractionRequestType.READ_SERIAL_NUMBER
            )
        }
    }

    /**
     * Convert a four digit hex firmware value into a "major.minor.mod" version string.
     *
     * @param valueToTranslate The hex firmware value.
     * @return The version string, or null for a missing or empty value.
     */
    fun parseFirmwareValue(
        valueToTranslate: String?
    ): String? {
        // Null and "0000" return null. An input shorter than four characters throws from substring
        // to the caller, where processFirmware catches it.
        if (valueToTranslate != null && valueToTranslate != EMPTY_VERSION_HEX) {
            // Major takes two hex digits while minor and mod take one each. For "1A23", major "1A"
            // is 26, minor "2" is 2 and mod "3" is 3, giving "26.2.3"; minor and mod can only
            // range from 0 to 15.
            val majorVersion: String = valueToTranslate.substring(0, 2)
            val minorVersion: String = valueToTranslate.substring(2, 3)
            val modVersion: String = valueToTranslate.substring(3, 4)
            val majorVersionStr: String = HexUtil.convertIntFromHex(majorVersion).toString()
            val minorVersionStr: String = HexUtil.convertIntFromHex(minorVersion).toString()
            val modVersionStr: String = HexUtil.convertIntFromHex(modVersion).toString()
            return String.format("%s.%s.%s", majorVersionStr, minorVersionStr, modVersionStr)
        }
        return null
    }

    /**
     * Parse integer battery level from hex string.
     *
     * @param value String battery level from hex string.
     * @param scale Battery level scale to convert into percent.
     * @return The battery level percent between 0 and 100.
     */
    fun parseLevelPercent(value: String, scale: Int): Int? {
        // Either unreadable value returns null, so the caller keeps its default battery details.
        if (value != INVALID_BATTERY_LEVEL_HEX && value != INVALID_BATTERY_LEVEL_SHORT_HEX) {
            // toInt(16) throws NumberFormatException on non-hex characters and accepts a leading
            // minus sign.
            val numericBatteryValue: Int = value.toInt(16)
            var level: Int = numericBatteryValue * scale
            // Anything at 95 or above becomes 100, and so do values past 100. With scale 1, "05F"
            // (95) becomes 100; with scale 20, any raw value of 5 or more reads as 100.
            if (level >= 95) {
                level = 100
            }
            // Only a negative parse such as "-01" reaches this check, and it is clamped to 0.
            if (level < 0) {
                level = 0
            }
            return level
        }
        return null
    }
}
