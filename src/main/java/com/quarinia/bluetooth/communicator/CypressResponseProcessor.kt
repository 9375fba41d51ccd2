/*
 * Turns hex-string replies from the earbuds into BtCommunicationResult values. processIncomingMsg
 * converts the hex to bytes, rejects messages under five bytes, drops the five header bytes and
 * passes the rest to processStatusOfIncomingHCIData. That method reads the first payload byte as a
 * status, and only on APPCOM_STATUS_OK does it run a caller-supplied parser on the payload, with
 * the status byte still included. processInStreamMsg supplies a parser chosen by request type; the
 * readers slice off the status byte, decode fields at fixed offsets and turn exceptions from short
 * payloads into Error results. processInStreamOtaMsg repeats the header handling but maps only OTA
 * status codes, and processUserEvent decodes button press events.
 */
package com.quarinia.bluetooth.communicator

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.cypress.CypressCommandEventAssistant
import com.quarinia.bluetooth.communicate.cypress.CypressDeviceLanguage
import com.quarinia.bluetooth.communicate.cypress.CypressEQConverter
import com.quarinia.bluetooth.communicate.cypress.CypressNoHCICommandEvent
import com.quarinia.bluetooth.communicator.model.CypressModel
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

/**
 * The class and many of its readers are open, so a subclass can replace how single replies are
 * decoded. For example, a subclass can give readAudioConfig, writeAudioConfig or readFindMyDevice
 * real parsing in place of NotSupported without touching the dispatch in processInStreamMsg.
 */
open class CypressResponseProcessor {

    /**
     * Maps the double-press selection byte read by readFunctionStateResponse to a function. Values
     * 0 to 3 and 5 are mapped; 4 or any other value gives null, and readFunctionStateResponse then
     * leaves DOUBLE_PRESS out of its map. Example: 5 gives LEFT_PREV_RIGHT_NEXT.
     */
    private fun getDoublePressEvent(pressValue: Int): PressEventFunction? {
        val pressEvent: PressEventFunction? = when (pressValue) {
            0 -> PressEventFunction.PLAY_PAUSE
            1 -> PressEventFunction.VOICE_COMMAND
            2 -> PressEventFunction.USER_EVENT
            3 -> PressEventFunction.NEXT_TRACK
            5 -> PressEventFunction.LEFT_PREV_RIGHT_NEXT
            else -> null
        }
        return pressEvent
    }

    /**
     * Maps the long-press selection byte: 0 is VOLUME and 1 is POWER_OFF. Any other value gives
     * null, so LONG_PRESS is then missing from the map built in readFunctionStateResponse.
     */
    private fun getLongPressEvent(pressValue: Int): PressEventFunction? {
        val pressEvent: PressEventFunction? = when (pressValue) {
            0 -> PressEventFunction.VOLUME
            1 -> PressEventFunction.POWER_OFF
            else -> null
        }
        return pressEvent
    }

    /**
     * Maps the short-press selection byte: 0 to 2 give PLAY_PAUSE, VOICE_COMMAND or USER_EVENT,
     * the same meanings those codes have in getDoublePressEvent. Values above 2 give null here,
     * even 3 and 5, which the double-press table accepts.
     */
    private fun getShortPressEvent(pressValue: Int): PressEventFunction? {
        val pressEvent: PressEventFunction? = when (pressValue) {
            0 -> PressEventFunction.PLAY_PAUSE
            1 -> PressEventFunction.VOICE_COMMAND
            2 -> PressEventFunction.USER_EVENT
            else -> null
        }
        return pressEvent
    }

    /**
     * Decides the outcome from the status byte at index 0 of the payload left after the five
     * header bytes. Only APPCOM_STATUS_OK and OTA_UPGRADE_STATUS_OK give a Success, and only
     * APPCOM_STATUS_OK calls processSuccessfulResult. That call receives the whole payload with
     * the status byte still at index 0, which is why every reader slices from index 1. The other
     * listed codes give a Failure tagged with requestType.
     */
    private fun processStatusOfIncomingHCIData(
        methodName: String,
        responseValue: ByteArray,
        requestType: PeripheralInteractionRequestType?,
        processSuccessfulResult: (ByteArray) -> BtCommunicationResult,
    ): BtCommunicationResult {

        Logger.d(TAG, "$methodName - processStatusOfIncomingHCIData dataValue.size: ${responseValue.size}")
        // An empty payload arises when the message is exactly five bytes long. Indexing [0] on it
        // would throw, so this check sends it to the closing Failure instead.
        if (responseValue.isNotEmpty()) {
            val upState = responseValue[0]
            // Branches are tested from top to bottom. If an OTA code ever shared a byte value with
            // an APPCOM code, the APPCOM branch would win.
            when (upState) {
                CypressCommandEventAssistant.APPCOM_STATUS_OK -> {
                    Logger.i(TAG, "$methodName - upstate: APPCOM_STATUS_OK")

                    // Parsing stays out of status handling. The lambda from processInStreamMsg or
                    // processUserEvent decides the payload format and builds its own Success,
                    // Failure or Error.
                    return processSuccessfulResult(responseValue)
                }
                CypressCommandEventAssistant.APPCOM_PARAMETER_ERROR -> {
                    Logger.e(TAG, "$methodName - upstate: APPCOM_PARAMETER_ERROR.")
                    // The APPCOM failures carry the numeric status as data, so callers can compare
                    // it with the CypressCommandEventAssistant constants.
                    return BtCommunicationResult.Failure(
                        data = CypressCommandEventAssistant.APPCOM_PARAMETER_ERROR.toInt(),
                        message = "APPCOM_PARAMETER_ERROR",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.APPCOM_UNKNOWN_COMMAND -> {
                    Logger.e(TAG, "$methodName - upstate: APPCOM_UNKNOWN_COMMAND.")
                    return BtCommunicationResult.Failure(
                        data = CypressCommandEventAssistant.APPCOM_UNKNOWN_COMMAND.toInt(),
                        message = "APPCOM_UNKNOWN_COMMAND",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.APPCOM_ALREADY_IN_PROGRESS -> {
                    Logger.e(TAG, "$methodName - upstate: APPCOM_ALREADY_IN_PROGRESS.")
                    return BtCommunicationResult.Failure(
                        data = CypressCommandEventAssistant.APPCOM_ALREADY_IN_PROGRESS.toInt(),
                        message = "APPCOM_ALREADY_IN_PROGRESS",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.APPCOM_GENERAL_ERROR -> {
                    // methodName is compared with the enum name, so this extra warning appears
                    // only when the call came through processInStreamMsg with READ_EQ.
                    // processUserEvent passes a different name and never reaches it. The returned
                    // Failure is the same either way.
                    if (PeripheralInteractionRequestType.READ_EQ.name == methodName) {
                        Logger.w(
                            TAG,
                            "READ_EQ - upstate: APPCOM_GENERAL_ERROR, so will pass null EQ back for app to install default preset onto the buds.",
                        )
                    }
                    Logger.e(TAG, "$methodName - upstate: APPCOM_GENERAL_ERROR.")
                    return BtCommunicationResult.Failure(
                        data = CypressCommandEventAssistant.APPCOM_GENERAL_ERROR.toInt(),
                        message = "APPCOM_GENERAL_ERROR",
                        additionalInfo = requestType,
                    )
                }
                // APPCOM_COMPLETED is logged at info level but still returned as a Failure
                // carrying its code. A caller that wants to act on it has to look at the Failure's
                // data rather than the result type.
                CypressCommandEventAssistant.APPCOM_COMPLETED -> {
                    Logger.i(TAG, "$methodName - upstate: APPCOM_COMPLETED.")
                    return BtCommunicationResult.Failure(
                        data = CypressCommandEventAssistant.APPCOM_COMPLETED.toInt(),
                        message = "APPCOM_COMPLETED",
                        additionalInfo = requestType,
                    )
                }
                // OTA
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_OK -> {
                    Logger.d(TAG, "$methodName - upstate: OTA_UPGRADE_STATUS_OK")
                    // This Success carries only the message, with no data and no additionalInfo.
                    // The Success in processInStreamOtaMsg for the same code carries both.
                    return BtCommunicationResult.Success(message = "OK")
                }

                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_CONTINUE -> {
                    Logger.i(TAG, "$methodName - upstate: OTA_UPGRADE_STATUS_CONTINUE. Do nothing?")
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND -> {
                    // In this method the OTA failures put methodName into data, not the status
                    // value. processInStreamOtaMsg puts upState.toInt() there instead.
                    return BtCommunicationResult.Failure(
                        data = methodName,
                        message = "ERROR OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_ILLEGAL_STATE -> {
                    return BtCommunicationResult.Failure(
                        data = methodName,
                        message = "ERROR OTA_UPGRADE_STATUS_ILLEGAL_STATE",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_VERIFICATION_FAILED -> {
                    return BtCommunicationResult.Failure(
                        data = methodName,
                        message =
                        "ERROR upstate: OTA_UPGRADE_STATUS_VERIFICATION_FAILED - Verification of the stored image on the peripheral failed",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_INVALID_IMAGE -> {
                    return BtCommunicationResult.Failure(
                        data = methodName,
                        message =
                        "ERROR upstate: OTA_UPGRADE_STATUS_INVALID_IMAGE - Verification of the configuration of the active and the inactive partitions on the peripheral failed",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE -> {
                    return BtCommunicationResult.Failure(
                        data = methodName,
                        message =
                        "ERROR upstate: OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE - Image size too large",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_OTHER_EARBUD_NOT_CONNECTED -> {
                    return BtCommunicationResult.Failure(
                        data = methodName,
                        message =
                        "ERROR upstate: OTA_UPGRADE_STATUS_OTHER_EARBUD_NOT_CONNECTED - Indicates that both earbuds are not connected",
                        additionalInfo = requestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED -> {
                    return BtCommunicationResult.Failure(
                        data = methodName,
                        message =
                        "ERROR upstate: OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED - Indicates that a reboot is required by the user",
                        additionalInfo = requestType,
                    )
                }
                else -> {
                    // Any status byte not listed lands here, and its value goes into data through
                    // Byte.toInt(). That conversion keeps the sign, so a status of 0x80 is
                    // reported as -128.
                    Logger.e(TAG, "$methodName - ERROR upstate: $upState")
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message = "Unknown error", additionalInfo = requestType,
                    )
                }
            }
        } else {
            Logger.e(TAG, "$methodName - ERROR responseValue does not contain status: ${responseValue.size}")
        }
        // The closing Failure returns the payload array itself as data and repeats its size in the
        // message, so an empty payload shows up as size 0.
        return BtCommunicationResult.Failure(
            data = responseValue,
            message = "$methodName - ERROR responseValue does not contain status: ${responseValue.size}",
            additionalInfo = requestType,
        )
    }

    /**
     * Decodes the name as UTF-8 from every byte after the status byte. A payload holding only the
     * status byte gives sliceArray(1..0), an empty range, so the name is an empty string rather
     * than an error. Zero characters in the name are kept, because removeZeroValues is not applied
     * here.
     */
    private fun readDeviceNameResponse(dataInBytes: ByteArray): BtCommunicationResult {
        return try {
            // Removing status from beginning of array
            val deviceNameResponseWithoutStatus = dataInBytes.sliceArray(1..(dataInBytes.size - 1))
            val deviceName = deviceNameResponseWithoutStatus.toString(Charsets.UTF_8)
            Logger.d(TAG, "readDeviceNameResponse - READ_DEVICE_NAME for $deviceName")
            BtCommunicationResult.Success(
                data = deviceName,
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_NAME,
            )
        } catch (e: Exception) {
            Logger.e(TAG, "readDeviceNameResponse - READ_DEVICE_NAME", e)
            BtCommunicationResult.Error(
                exception = e,
                message = "Error: READ_DEVICE_NAME - ${e.message}",
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_NAME,
            )
        }
    }

    /**
     * Strips the status byte and hands the rest to CypressEQConverter. A null EQ becomes a Failure
     * carrying the stripped bytes, so the caller can see what could not be converted. An exception
     * from the converter becomes an Error instead.
     */
    private fun readEQFromResponse(dataInBytes: ByteArray): BtCommunicationResult {
        return try {
            // Removing status from beginning of array
            val eqResponseWithoutStatus = dataInBytes.sliceArray(1..(dataInBytes.size - 1))
            val eq: EQ? = CypressEQConverter.convertEQBytesToEQ(eqResponseWithoutStatus)
            if (eq == null) {
                BtCommunicationResult.Failure(
                    data = eqResponseWithoutStatus,
                    message = "EQ is null",
                    additionalInfo = PeripheralInteractionRequestType.READ_EQ,
                )
            } else {
                Logger.d(TAG, "processIncomingNotification - READ_EQ : $eq")
                BtCommunicationResult.Success(data = eq, additionalInfo = PeripheralInteractionRequestType.READ_EQ)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_EQ", e)
            BtCommunicationResult.Error(exception = e, additionalInfo = PeripheralInteractionRequestType.READ_EQ)
        }
    }

    /**
     * Parses the longer configuration layout: byte 0 is the voice prompt flag, then five two-byte
     * timers sit at 1..2, 3..4, 5..6, 7..8 and 9..10. At least 11 bytes are needed, or sliceArray
     * throws and readDeviceConfiguration returns an Error. Only the first timer and the voice
     * prompt flag reach the model; the other four timers are only logged.
     */
    private fun readNewDeviceConfiguration(dataToRead: ByteArray): CypressModel.DeviceConfiguration {
        // dataIndex walks through the layout, and each field read is followed by advancing it by
        // that field's width. Inserting a field therefore shifts every later read.
        var dataIndex = 0
        val voicePromptOn = ByteUtil.byteToBoolean(dataToRead[dataIndex])
        Logger.d(TAG, "readNewDeviceConfiguration - voicePromptOn: $voicePromptOn")
        dataIndex++

        val autoOffTimerDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.sliceArray(dataIndex..dataIndex + 1))

        Logger.d(
            TAG,
            "readNewDeviceConfiguration - autoOffTimerIdleConnectedDurationInSecs: $autoOffTimerDurationInSecs",
        )

        // A duration of 0 means the auto-off timer is off, and any positive value turns it on.
        // Example: bytes 0x2C 0x01 read as little-endian give 300, so the timer is enabled and
        // autoOffTimerDuration becomes 300 * 1_000L = 300000 milliseconds.
        val autoOffActive = autoOffTimerDurationInSecs > 0
        Logger.d(
            TAG,
            "readNewDeviceConfiguration - autoOffTimerEnabled: $autoOffActive",
        )
        // Steps past the two bytes of the first timer. The voice prompt took index 0 and this
        // timer took 1..2, so the next timer starts at 3.
        dataIndex += 2

        val autoOffTimerIdleNotConnectedDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.sliceArray(dataIndex..dataIndex + 1))
        dataIndex += 2

        val autoOffTimerInactivityDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.sliceArray(dataIndex..dataIndex + 1))
        dataIndex += 2

        val autoOffTimerVibrationDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.sliceArray(dataIndex..dataIndex + 1))
        dataIndex += 2

        val autoOffTimerMagnetDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.sliceArray(dataIndex..dataIndex + 1))
        Logger.d(
            TAG,
            "readNewDeviceConfiguration - READ_DEVICE_CONFIG autoOffTimerIdleNotConnectedDurationInSecs: $autoOffTimerIdleNotConnectedDurationInSecs, autoOffTimerInactivityDurationInSecs: $autoOffTimerInactivityDurationInSecs, autoOffTimerVibrationDurationInSecs: $autoOffTimerVibrationDurationInSecs, autoOffTimerMagnetDurationInSecs: $autoOffTimerMagnetDurationInSecs",
        )

        // The second positional argument is true here and false in readOldDeviceConfiguration,
        // which marks the layout that produced the model. Multiplying by the Long literal 1_000L
        // makes the millisecond duration a Long.
        return CypressModel.DeviceConfiguration(
            null,
            true,
            isAutoOffTimerEnabled = autoOffActive,
            autoOffTimerDuration = autoOffTimerDurationInSecs * 1_000L,
            isVoicePromptOn = voicePromptOn,
        )
    }

    /**
     * Parses the three-byte layout: bytes 0..1 hold the auto-off duration in seconds and byte 2 is
     * the voice prompt flag, the reverse of the order in readNewDeviceConfiguration. A shorter
     * array throws on the slice or on dataToRead[2], and readDeviceConfiguration turns that into
     * an Error.
     */
    private fun readOldDeviceConfiguration(dataToRead: ByteArray): CypressModel.DeviceConfiguration {
        val autoOffTimerDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.sliceArray(0..1))
        Logger.d(
            TAG,
            "readOldDeviceConfiguration - autoOffTimerDurationInSecs: $autoOffTimerDurationInSecs",
        )

        val autoOffActive = autoOffTimerDurationInSecs > 0
        Logger.d(
            TAG,
            "readOldDeviceConfiguration - autoOffTimerEnabled: $autoOffActive",
        )

        val voicePromptOn = ByteUtil.byteToBoolean(dataToRead[2])
        Logger.d(TAG, "readOldDeviceConfiguration - voicePromptOn: $voicePromptOn")

        return CypressModel.DeviceConfiguration(
            null,
            false,
            isAutoOffTimerEnabled = autoOffActive,
            autoOffTimerDuration = autoOffTimerDurationInSecs * 1_000L,
            isVoicePromptOn = voicePromptOn,
        )
    }

    /**
     * Builds the FirmwareResponse from strings already decoded by readNewFirmwareResponse or
     * readOldFirmwareResponse. serialNo is taken from the left bud's value and stays null when
     * that value was rejected below. Device type and variant are not set here;
     * readFirmwareResponse writes them onto the result afterwards.
     */
    open fun assignFirmwareResponse(
        deviceType: DeviceType?,
        firmwareVersion: String,
        leftSerialNumber: String,
        rightSerialNumber: String,
        language: AudioDeviceLanguage?,
    ): CypressModel.FirmwareResponse {
        // A serial of "0" or one that is blank after trimming becomes null. Example: "0" and "   "
        // give null, while "AB12" is kept. The strings have already passed through
        // removeZeroValues, so a field of twelve zero bytes arrives as an empty string and also
        // gives null.
        val leftBudSNo = if (leftSerialNumber != "0" && leftSerialNumber.trim().isNotEmpty()) {
            leftSerialNumber
        } else {
            null
        }
        val rightBudSNo = if (rightSerialNumber != "0" && rightSerialNumber.trim().isNotEmpty()) {
            rightSerialNumber
        } else {
            null
        }
        return CypressModel.FirmwareResponse(
            null,
            firmwareVersion = BudFirmwareVersion(firmwareVersion),
            null,
            language = language,
            serialNo = leftBudSNo?.let {
                AudioDeviceSerialNumberDetails(it)
            },
        )
    }

    /**
     * Splits the string on '_' and takes the last part, or the second-last part when the last
     * one is empty, then removes any zero characters from it.
     */
    open fun extractFirmwareVersion(stringValue: String): String {
        // Example: "X_Y_1.2.3" splits into X, Y and 1.2.3, which gives "1.2.3". "X_1.2.3_" ends
        // with an empty part, so the part before it, "1.2.3", is used. With trailing zero bytes,
        // as in "X_1.2.3" followed by zeros, the last part is not empty, so it is chosen and its
        // zeros are removed afterwards.
        val leftBudFirmwareVersionStrArray: List<String> = stringValue.split("_")
        val leftBudFirmwareVersion =
            if (leftBudFirmwareVersionStrArray.isNotEmpty()) {
                val secondLastVersion =
                    leftBudFirmwareVersionStrArray[leftBudFirmwareVersionStrArray.size - 1]
                if (secondLastVersion.isNotEmpty()) {
                    secondLastVersion
                } else {
                    // Pick second last
                    leftBudFirmwareVersionStrArray[leftBudFirmwareVersionStrArray.size - 2]
                }
            } else {
                stringValue
            }
        // removeZeroValues is open, so a subclass that overrides it changes the result here as
        // well as in both firmware readers.
        return this.removeZeroValues(leftBudFirmwareVersion)
    }

    /**
     * Looks up the variant from the color code text that readFirmwareResponse decoded. Any
     * exception from AudioDeviceColor is logged and swallowed, so the caller gets null and the
     * firmware response simply has no variant.
     */
    fun processIdentifyDeviceColor(deviceType: DeviceType, colorVariantHex: String): AudioDeviceVariant? {
        try {
            Logger.d(
                TAG,
                "processIdentifyDeviceColor - variantColor: $colorVariantHex",
            )
            val audioDeviceVariant = AudioDeviceColor.getAudioDeviceVariantForColor(
                deviceType,
                colorVariantHex,
            )
            return audioDeviceVariant
        } catch (e: Exception) {
            Logger.e(TAG, "processIdentifyDeviceColor FAILED", e)
        }
        return null
    }

    /**
     * Entry point for replies to requests. processIncomingMsg handles the header and status, and
     * the lambda below runs only for APPCOM_STATUS_OK, choosing a reader by
     * interactionRequestType. Request types that only send something have nothing to parse, so
     * they answer with a fixed Success message tagged with the request type.
     */
    fun processInStreamMsg(
        interactionRequestType: PeripheralInteractionRequestType,
        responseMessage: String,
    ): BtCommunicationResult {
        Logger.d(TAG, "processInStreamMsg - $interactionRequestType : $responseMessage")
        return processIncomingMsg(
            methodName = interactionRequestType.name,
            responseMessage = responseMessage,
            requestType = interactionRequestType,
        ) { dataInBytes ->

            when (interactionRequestType) {
                PeripheralInteractionRequestType.READ_EQ -> {
                    // Reply as Equaliser
                    readEQFromResponse(dataInBytes = dataInBytes)
                }
                // SEND_EQ, SET_DEVICE_NAME, WRITE_DEVICE_CONFIG, REBOOT, POWER_OFF, STOP_TONE,
                // PLAY_TONE and WRITE_FUNCTION_STATE ignore every byte after the status; an OK
                // status alone means success.
                PeripheralInteractionRequestType.SEND_EQ -> {
                    Logger.d(TAG, "processInStreamMsg - SEND_EQ successful")
                    // Reply as Success
                    BtCommunicationResult.Success(
                        data = "${PeripheralInteractionRequestType.SEND_EQ} processed successfully",
                        additionalInfo = PeripheralInteractionRequestType.SEND_EQ,
                    )
                }
                PeripheralInteractionRequestType.READ_DEVICE_NAME -> {
                    readDeviceNameResponse(dataInBytes)
                }
                PeripheralInteractionRequestType.READ_BATTERY -> {
                    // Reply as BatteryDetail
                    readBattery(dataInBytes = dataInBytes)
                }
                PeripheralInteractionRequestType.SET_DEVICE_NAME -> {
                    // Reply as Success
                    Logger.d(TAG, "processInStreamMsg - SET_DEVICE_NAME successful")
                    BtCommunicationResult.Success(
                        data = "${PeripheralInteractionRequestType.SET_DEVICE_NAME} processed successfully",
                        additionalInfo = PeripheralInteractionRequestType.SET_DEVICE_NAME,
                    )
                }
                PeripheralInteractionRequestType.READ_FIRMWARE -> {
                    readFirmwareResponse(dataInBytes = dataInBytes)
                }
                PeripheralInteractionRequestType.READ_FUNCTION_STATE -> {
                    // Reply as Map<PressEvent, AudioDevicePressEvent>
                    readFunctionStateResponse(dataInBytes = dataInBytes)
                }
                PeripheralInteractionRequestType.READ_DEVICE_CONFIG -> {
                    readDeviceConfiguration(dataInBytes = dataInBytes)
                }
                PeripheralInteractionRequestType.WRITE_DEVICE_CONFIG -> {
                    // Reply as Success
                    Logger.d(TAG, "processInStreamMsg - WRITE_DEVICE_CONFIG successful")
                    BtCommunicationResult.Success(
                        data = "${PeripheralInteractionRequestType.WRITE_DEVICE_CONFIG} processed successfully",
                        additionalInfo = PeripheralInteractionRequestType.WRITE_DEVICE_CONFIG,
                    )
                }
                PeripheralInteractionRequestType.REBOOT -> {
                    // Reply as Success
                    Logger.d(TAG, "processInStreamMsg - REBOOT successful")
                    BtCommunicationResult.Success(
                        data = "${PeripheralInteractionRequestType.REBOOT} processed successfully",
                        additionalInfo = PeripheralInteractionRequestType.REBOOT,
                    )
                }
                PeripheralInteractionRequestType.POWER_OFF -> {
                    // Reply as Success
                    Logger.d(TAG, "processInStreamMsg - POWER_OFF successful")
                    BtCommunicationResult.Success(
                        data = "${PeripheralInteractionRequestType.POWER_OFF} processed successfully",
                        additionalInfo = PeripheralInteractionRequestType.POWER_OFF,
                    )
                }
                PeripheralInteractionRequestType.STOP_TONE -> {
                    // Reply as Success
                    Logger.d(TAG, "processInStreamMsg - STOP_TONE successful")
                    BtCommunicationResult.Success(
                        data = "${PeripheralInteractionRequestType.STOP_TONE} processed successfully",
                        additionalInfo = PeripheralInteractionRequestType.STOP_TONE,
                    )
                }
                PeripheralInteractionRequestType.PLAY_TONE -> {
                    // Reply as Success
                    Logger.d(TAG, "processInStreamMsg - PLAY_TONE successful")
                    BtCommunicationResult.Success(
                        data = "${PeripheralInteractionRequestType.PLAY_TONE} processed successfully",
                        additionalInfo = PeripheralInteractionRequestType.PLAY_TONE,
                    )
                }
                PeripheralInteractionRequestType.WRITE_FUNCTION_STATE -> {
                    // Reply as Success
                    Logger.d(TAG, "processInStreamMsg - WRITE_FUNCTION_STATE successful")
                    BtCommunicationResult.Success(
                        data = "${PeripheralInteractionRequestType.WRITE_FUNCTION_STATE} processed successfully",
                        additionalInfo = PeripheralInteractionRequestType.WRITE_FUNCTION_STATE,
                    )
                }
                // READ_AUDIO_CONFIG, WRITE_AUDIO_CONFIG and FIND_DEVICE go through open methods
                // that return NotSupported here, so supporting them means overriding those
                // methods. Any request type not listed falls to the last branch, a Failure whose
                // data is the request type and which has no additionalInfo.
                PeripheralInteractionRequestType.READ_AUDIO_CONFIG -> {
                    readAudioConfig(dataInBytes)
                }
                PeripheralInteractionRequestType.WRITE_AUDIO_CONFIG -> {
                    writeAudioConfig(dataInBytes)
                }
                PeripheralInteractionRequestType.FIND_DEVICE -> {
                    readFindMyDevice(dataInBytes)
                }

                else -> {
                    // This is a Request type that is not supported
                    BtCommunicationResult.Failure(
                        data = interactionRequestType,
                        message = "Unknown requestType: $interactionRequestType",
                    )
                }
            }
        }
    }

    /**
     * Handles replies during a firmware upgrade. The header parsing matches processIncomingMsg,
     * but the status byte is checked only against OTA codes and no payload parser runs. An OK
     * status gives a Success whose data is the status value itself. APPCOM codes are not listed
     * here, so unless one shares a value with an OTA code it lands in the unknown-error branch.
     */
    fun processInStreamOtaMsg(
        interactionRequestType: PeripheralInteractionRequestType,
        responseMessage: String,
    ): BtCommunicationResult {
        val responseMessageInBytes = HexUtil.convertHexToBytes(responseMessage)

        // Five bytes is the fixed header, and a shorter message cannot hold the two length bytes
        // at 3..4, so it is rejected before any slicing. This Failure has no additionalInfo,
        // unlike the status failures below.
        if (responseMessageInBytes.size < 5) {
            Logger.e(TAG, "processInStreamOtaMsg - Cannot process response message as message bytes < 5. It is ${responseMessageInBytes.size}")
            return BtCommunicationResult.Failure(data = responseMessageInBytes, message = "Size less than 5")
        }

        // Skip the 5 header bytes; bytes 3..4 hold the stated data length
        val messageBytesRemoved = 5
        val size = 2
        // Reads the two length bytes at indexes 3 and 4. statedLen is only logged and never
        // compared with the real payload size, so a mismatch does not change the result.
        val lenInBytes: ByteArray =
            responseMessageInBytes.sliceArray(3..(3 + size - 1))
        val statedLen: Int =
            HexUtil.convertIntFromHex(HexUtil.convertBytesToHex(ByteUtil.getLittleEndianBytes(lenInBytes)))
        Logger.d(
            TAG,
            "processInStreamOtaMsg - Stated Data length is $statedLen. DataLengthInBytes = ${
                ByteUtil.getIntFromLEByteArray(lenInBytes)
            }",
        )

        // The payload is everything after the header, whatever statedLen says. Example: a 9-byte
        // message gives a 4-byte payload, with the status at index 0 and 3 data bytes after it,
        // which the next log reports as 3 (+ 1).
        val responseValueInBytes = responseMessageInBytes.sliceArray(messageBytesRemoved..(responseMessageInBytes.size - 1))

        Logger.d(TAG, "processInStreamOtaMsg - Actual Data length is ${(responseValueInBytes.size - 1)} (+ 1 for error code).")
        val methodName = interactionRequestType.name
        Logger.d(TAG, "$methodName - processStatusOfIncomingHCIData dataValue.size: ${responseValueInBytes.size}")
        if (responseValueInBytes.isNotEmpty()) {
            val upState = responseValueInBytes[0]
            when (upState) {
                // OTA
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_OK -> {
                    Logger.d(TAG, "$methodName - upstate: OTA_UPGRADE_STATUS_OK")
                    // Data is the status value as an Int, and additionalInfo keeps the request
                    // type so the caller can route the result.
                    return BtCommunicationResult.Success(data = upState.toInt(), message = "OK", additionalInfo = interactionRequestType)
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_CONTINUE -> {
                    Logger.i(TAG, "$methodName - upstate: OTA_UPGRADE_STATUS_CONTINUE. Do nothing?")
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND -> {
                    // Every failure here carries upState.toInt() as data and starts its message
                    // with methodName.
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message =
                        "$methodName - ERROR OTA_UPGRADE_STATUS_UNSUPPORTED_COMMAND",
                        additionalInfo = interactionRequestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_ILLEGAL_STATE -> {
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message = "$methodName - ERROR OTA_UPGRADE_STATUS_ILLEGAL_STATE",
                        additionalInfo = interactionRequestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_VERIFICATION_FAILED -> {
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message =
                        "$methodName - ERROR upstate: OTA_UPGRADE_STATUS_VERIFICATION_FAILED - Verification of the stored image on the peripheral failed",
                        additionalInfo = interactionRequestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_INVALID_IMAGE -> {
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message =
                        "$methodName - ERROR upstate: OTA_UPGRADE_STATUS_INVALID_IMAGE - Verification of the configuration of the active and the inactive partitions on the peripheral failed",
                        additionalInfo = interactionRequestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE -> {
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message =
                        "$methodName - ERROR upstate: OTA_UPGRADE_STATUS_INVALID_IMAGE_SIZE - Image size too large",
                        additionalInfo = interactionRequestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_OTHER_EARBUD_NOT_CONNECTED -> {
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message =
                        "$methodName - ERROR upstate: OTA_UPGRADE_STATUS_OTHER_EARBUD_NOT_CONNECTED - Indicates that both earbuds are not connected",
                        additionalInfo = interactionRequestType,
                    )
                }
                CypressCommandEventAssistant.OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED -> {
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message =
                        "$methodName - ERROR upstate: OTA_UPGRADE_STATUS_REBOOT_HEADSET_REQUIRED - Indicates that a reboot is required by the user",
                        additionalInfo = interactionRequestType,
                    )
                }
                else -> {
                    // Unlisted codes keep the signed byte value, as in
                    // processStatusOfIncomingHCIData.
                    Logger.e(TAG, "$methodName - ERROR upstate: $upState")
                    return BtCommunicationResult.Failure(
                        data = upState.toInt(),
                        message = "Unknown error", additionalInfo = interactionRequestType,
                    )
                }
            }
        } else {
            Logger.e(TAG, "$methodName - ERROR responseValue does not contain status: ${responseValueInBytes.size}")
        }
        // The payload array is returned as data, so a message of exactly 5 bytes yields an empty
        // array here.
        return BtCommunicationResult.Failure(
            data = responseValueInBytes,
            message = "$methodName - ERROR responseValue does not contain status: ${responseValueInBytes.size}",
            additionalInfo = interactionRequestType,
        )
    }

    /**
     * Does the shared first half of parsing: converts the hex string, checks and strips the five
     * header bytes and passes the rest on with the caller's lambda. processInStreamMsg and
     * processUserEvent both go through it. methodName appears in logs and failure messages, and
     * for READ_EQ it also triggers the extra warning in processStatusOfIncomingHCIData.
     */
    fun processIncomingMsg(
        methodName: String,
        responseMessage: String,
        requestType: PeripheralInteractionRequestType?,
        processSuccessfulResult: (ByteArray) -> BtCommunicationResult,
    ): BtCommunicationResult {
        val responseMessageInBytes = HexUtil.convertHexToBytes(responseMessage)

        // Example: a message of 4 bytes fails here. A message of exactly 5 bytes passes but leaves
        // an empty payload, which processStatusOfIncomingHCIData turns into a Failure.
        if (responseMessageInBytes.size < 5) {
            Logger.e(TAG, "processInStreamMsg - Cannot process response message as message bytes < 5. It is ${responseMessageInBytes.size}")
            return BtCommunicationResult.Failure(data = responseMessageInBytes, message = "Size less than 5")
        }

        // Skip the 5 header bytes; bytes 3..4 hold the stated data length
        val messageBytesRemoved = 5
        val statedLength = 2
        val lenInBytes = responseMessageInBytes.sliceArray(3..(3 + statedLength - 1))
        // The stated length is decoded twice for the log, once through
        // ByteUtil.getLittleEndianBytes and hex, and once with getIntFromLEByteArray. Neither
        // value affects which bytes are used.
        val dataLengthInBytes =
            HexUtil.convertIntFromHex(HexUtil.convertBytesToHex(ByteUtil.getLittleEndianBytes(lenInBytes)))
        Logger.d(
            TAG,
            "processInStreamMsg - Stated Data length is $dataLengthInBytes. DataLengthInBytes = ${
                ByteUtil.getIntFromLEByteArray(lenInBytes)
            }",
        )
        // When size is 5, 5..(size - 1) is an empty range, so sliceArray returns an empty array
        // instead of throwing.
        val responseValueInBytes = responseMessageInBytes.sliceArray(messageBytesRemoved..(responseMessageInBytes.size - 1))

        Logger.d(TAG, "processInStreamMsg - Actual Data length is ${(responseValueInBytes.size - 1)} (+ 1 for error code).")
        return processStatusOfIncomingHCIData(
            methodName,
            responseValueInBytes,
            requestType,
            processSuccessfulResult,
        )
    }

    /**
     * Decodes button events sent by the device. requestType is null, so the results carry no
     * request type. After the status byte, byte 0 gives the press (1 short, 2 double, 3 long) and
     * byte 1 the event index. Example: payload 00 02 05 gives DOUBLE_PRESS with eventIndex 5, and
     * the function is always USER_EVENT whatever the index.
     */
    fun processUserEvent(message: String): BtCommunicationResult {
        return processIncomingMsg(
            methodName = CypressNoHCICommandEvent.USER_EVENT.name,
            responseMessage = message,
            requestType = null,
        ) { dataInBytes ->
            try {
                // Removing status from beginning of array
                val allUserEvents = dataInBytes.sliceArray(1..(dataInBytes.size - 1))
                // If fewer than two bytes follow the status, this throws, and the catch turns it
                // into an Error rather than a Failure.
                val controlByte = ByteUtil.getIntFromByte(allUserEvents[0])
                val controlByteValue = ByteUtil.getIntFromByte(allUserEvents[1])
                val pressEvent: PressEvent? =
                    when (controlByte) {
                        1 -> {
                            PressEvent.SHORT_PRESS
                        }
                        2 -> {
                            PressEvent.DOUBLE_PRESS
                        }
                        3 -> {
                            PressEvent.LONG_PRESS
                        }
                        else -> {
                            null
                        }
                    }
                // Reply as AudioDevicePressEvent
                if (pressEvent == null) {
                    // A control byte other than 1, 2 or 3 gives a Failure with no data. A valid
                    // one is logged and returned with the index from byte 1.
                    BtCommunicationResult.Failure(message = "PressEvent is null")
                } else {
                    Logger.i(TAG, "processUserEvent - $pressEvent :: $controlByteValue")
                    BtCommunicationResult.Success(
                        data = AudioDevicePressEvent(
                            pressEvent = pressEvent,
                            eventFunction = PressEventFunction.USER_EVENT,
                            eventIndex = controlByteValue,
                        ),
                    )
                }
            } catch (e: Exception) {
                Logger.e(TAG, "processUserEvent", e)
                BtCommunicationResult.Error(exception = e)
            }
        }
    }

    /**
     * Returns NotSupported for every payload, even after an OK status, unless a subclass overrides
     * it.
     */
    open fun readAudioConfig(dataInBytes: ByteArray): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * Takes the first byte after the status as the battery percentage; any further bytes are only
     * logged, and cradleStatus is always set to NO_CRADLE here. A payload holding only the status
     * byte throws on index 0 and becomes an Error, whose log shows the full payload including the
     * status.
     */
    open fun readBattery(dataInBytes: ByteArray): BtCommunicationResult {
        return try {
            // Removing status from beginning of array
            val supportedReadBatteryDataWithoutStatus = dataInBytes.sliceArray(1..(dataInBytes.size - 1))
            Logger.i(
                TAG,
                "readBattery - READ_BATTERY for ${
                    HexUtil.convertBytesToHex(
                        supportedReadBatteryDataWithoutStatus,
                    )
                }",
            )
            val budBatteryPercentage = ByteUtil.getIntFromByte(supportedReadBatteryDataWithoutStatus[0])
            val device = AudioDeviceBatteryDetails(budBatteryPercentage)
            device.cradleStatus = CradleStatus.NO_CRADLE
            BtCommunicationResult.Success(
                data = device,
                additionalInfo = PeripheralInteractionRequestType.READ_BATTERY,
            )
        } catch (e: Exception) {
            Logger.e(TAG, "readBattery for READ_BATTERY ${HexUtil.convertBytesToHex(dataInBytes)}", e)
            BtCommunicationResult.Error(
                exception = e,
                additionalInfo = PeripheralInteractionRequestType.READ_BATTERY,
            )
        }
    }

    /**
     * Chooses the layout by the length of the data after the status byte: more than 3 bytes
     * selects readNewDeviceConfiguration, and 3 or fewer selects readOldDeviceConfiguration.
     * Example: an 11-byte block goes to the new reader and a 3-byte block to the old one. A block
     * of 4 to 10 bytes takes the new path, throws on a short slice and returns an Error.
     */
    open fun readDeviceConfiguration(dataInBytes: ByteArray): BtCommunicationResult {
        try {
            // Removing status from beginning of array
            val deviceConfigDataWithoutStatus = dataInBytes.sliceArray(1..(dataInBytes.size - 1))
            Logger.d(
                TAG,
                "readDeviceConfiguration - READ_DEVICE_CONFIG for ${HexUtil.convertBytesToHex(deviceConfigDataWithoutStatus)}",
            )
            // Reply as DeviceConfiguration
            val deviceConfig = if (deviceConfigDataWithoutStatus.size > 3) {
                // 6 entries
                readNewDeviceConfiguration(dataToRead = deviceConfigDataWithoutStatus)
            } else {
                // 2 entries in 3 bytes
                readOldDeviceConfiguration(dataToRead = deviceConfigDataWithoutStatus)
            }

            // Records the raw length after the status byte on the model, for example 11 for the
            // full new layout or 3 for the old one.
            deviceConfig.deviceConfigReadLength = deviceConfigDataWithoutStatus.size

            return BtCommunicationResult.Success(
                data = deviceConfig,
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_CONFIG,
            )
        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg - READ_DEVICE_CONFIG", e)
            return BtCommunicationResult.Error(
                exception = e,
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_CONFIG,
            )
        }
    }

    /**
     * Returns NotSupported for FIND_DEVICE replies unless a subclass overrides it.
     */
    open fun readFindMyDevice(dataInBytes: ByteArray): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    /**
     * Decodes the firmware block after the status byte. Bytes 0..4 are the model id text used to
     * find the DeviceType, byte 5 is not read, and bytes 6..13 are the color code text. A block of
     * exactly 74 bytes is read by readNewFirmwareResponse; any other size goes to
     * readOldFirmwareResponse, which needs at least 66 bytes. Slicing past the end throws, and the
     * catch returns an Error.
     */
    open fun readFirmwareResponse(dataInBytes: ByteArray): BtCommunicationResult {
        try {
            // Removing status from beginning of array
            val firmwareDataWithoutUpstateAndCommandId = dataInBytes.sliceArray(1..(dataInBytes.size - 1))
            Logger.i(
                TAG,
                "readFirmwareResponse - READ_FIRMWARE for ${String(firmwareDataWithoutUpstateAndCommandId)}",
            )

            val modelId: String?
            val fwResponse: CypressModel.FirmwareResponse?
            val deviceColor: String
            // sliceArray(0..4) takes five bytes, and any zero bytes among them are not removed
            // before the getForDeviceModel lookup.
            val modelIdBytes = firmwareDataWithoutUpstateAndCommandId.sliceArray(0..4)
            val modelIdAsStr = modelIdBytes.toString(Charsets.UTF_8)
            modelId = modelIdAsStr

            val device = DeviceType.getForDeviceModel(modelId)

            // In the new layout the language field ends at index 73, which is why the block must
            // be exactly 74 bytes long.
            if (firmwareDataWithoutUpstateAndCommandId.size == 74) {
                // Both branches read the color code the same way, from bytes 6..13 as raw UTF-8
                // text with no zero removal.
                val colorCodeBytes = firmwareDataWithoutUpstateAndCommandId.sliceArray(6..13)
                val colorCodeAsStr = colorCodeBytes.toString(Charsets.UTF_8)
                deviceColor = colorCodeAsStr

                // Newer firmware data set
                fwResponse =
                    readNewFirmwareResponse(deviceType = device, dataToRead = firmwareDataWithoutUpstateAndCommandId)
            } else {
                val colorCodeBytes = firmwareDataWithoutUpstateAndCommandId.sliceArray(6..13)
                val colorCodeAsStr = colorCodeBytes.toString(Charsets.UTF_8)
                deviceColor = colorCodeAsStr

                fwResponse =
                    this.readOldFirmwareResponse(deviceType = device, dataToRead = firmwareDataWithoutUpstateAndCommandId)
            }

            // processIdentifyDeviceColor needs a non-null DeviceType, so an unrecognised model id
            // leaves the variant null.
            val variantColor = if (device == null) {
                null
            } else {
                processIdentifyDeviceColor(
                    deviceType = device,
                    colorVariantHex = deviceColor,
                )
            }

            // The device type and variant are written onto the response here, after the
            // layout-specific reader has built it.
            fwResponse?.let {
                it.deviceType = device
                it.deviceVariant = variantColor
            }
            Logger.i(
                TAG,
                "readFirmwareResponse - modelId: $modelId, " +
                    "colorCode: ${variantColor?.getAudioDeviceColor()}, " +
                    "firmwareVersion: ${fwResponse?.firmwareVersion}, " +
                    "Serial No.: ${fwResponse?.serialNo}, language: ${fwResponse?.language}",
            )
            // Reply as FirmwareResponse
            return BtCommunicationResult.Success(
                data = fwResponse,
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE,
            )
        } catch (e: Exception) {
            Logger.e(TAG, "readFirmwareResponse - READ_FIRMWARE", e)
            return BtCommunicationResult.Error(
                exception = e,
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE,
            )
        }
    }

    /**
     * Reads three selection/status byte pairs after the status byte: short press at 0..1, double
     * at 2..3 and long at 4..5. Each selection goes through its own table, and an unmapped value
     * leaves that press out of the map rather than failing. The status byte becomes eventIndex
     * only when the function is USER_EVENT. Example: 02 07 00 00 01 00 gives short USER_EVENT
     * index 7, double PLAY_PAUSE and long POWER_OFF.
     */
    open fun readFunctionStateResponse(dataInBytes: ByteArray): BtCommunicationResult {
        // The map is filled press by press, but on an exception the partial map is dropped and an
        // Error is returned. A block under 6 bytes therefore yields no events at all.
        val pressEvents: HashMap<PressEvent, AudioDevicePressEvent> = hashMapOf()
        try {
            // Removing status from beginning of array
            val functionStateResponseWithoutStatus = dataInBytes.sliceArray(1..(dataInBytes.size - 1))
            Logger.i(
                TAG,
                "readFunctionStateResponse - READ_FUNCTION_STATE for ${
                    HexUtil.convertBytesToHex(
                        functionStateResponseWithoutStatus,
                    )
                }",
            )

            // Short Press Event
            val shortPressIndex = 0
            val shortPressSelection = ByteUtil.getIntFromByte(functionStateResponseWithoutStatus[shortPressIndex])
            val shortPressEvent: PressEventFunction? = getShortPressEvent(pressValue = shortPressSelection)
            val shortPressStatus = ByteUtil.getIntFromByte(functionStateResponseWithoutStatus[shortPressIndex + 1])
            if (shortPressEvent != null) {
                val shortPressId = PressEvent.SHORT_PRESS
                val shortPressData = AudioDevicePressEvent(
                    pressEvent = shortPressId,
                    eventFunction = shortPressEvent,
                    eventIndex =
                    if (shortPressEvent == PressEventFunction.USER_EVENT) {
                        shortPressStatus
                    } else {
                        null
                    },
                )
                pressEvents[shortPressId] = shortPressData
            }

            // Double Press Event
            val doublePressIndex = 2
            val doublePressSelection = ByteUtil.getIntFromByte(functionStateResponseWithoutStatus[doublePressIndex])
            val doublePressEvent: PressEventFunction? = getDoublePressEvent(pressValue = doublePressSelection)
            val doublePressStatus = ByteUtil.getIntFromByte(functionStateResponseWithoutStatus[doublePressIndex + 1])
            if (doublePressEvent != null) {
                val doublePressId = PressEvent.DOUBLE_PRESS
                val doublePressData = AudioDevicePressEvent(
                    pressEvent = doublePressId,
                    eventFunction = doublePressEvent,
                    eventIndex =
                    if (doublePressEvent == PressEventFunction.USER_EVENT) {
                        doublePressStatus
                    } else {
                        null
                    },
                )
                pressEvents[doublePressId] = doublePressData
            }

            // Long Press Event
            val longPressIndex = 4
            val longPressSelection = ByteUtil.getIntFromByte(functionStateResponseWithoutStatus[longPressIndex])
            val longPressEvent: PressEventFunction? = getLongPressEvent(pressValue = longPressSelection)
            val longPressStatus = ByteUtil.getIntFromByte(functionStateResponseWithoutStatus[longPressIndex + 1])
            if (longPressEvent != null) {
                val longPressId = PressEvent.LONG_PRESS
                val longPressData = AudioDevicePressEvent(
                    pressEvent = longPressId,
                    eventFunction = longPressEvent,
                    eventIndex =
                    if (longPressEvent == PressEventFunction.USER_EVENT) {
                        longPressStatus
                    } else {
                        null
                    },
                )
                pressEvents[longPressId] = longPressData
            }

            // Reply as Map<PressEvent, AudioDevicePressEvent>
            return BtCommunicationResult.Success(
                data = pressEvents,
                additionalInfo = PeripheralInteractionRequestType.READ_FUNCTION_STATE,
            )
        } catch (e: Exception) {
            Logger.e(TAG, "readFunctionStateResponse - READ_FUNCTION_STATE", e)
            return BtCommunicationResult.Error(
                exception = e,
                additionalInfo = PeripheralInteractionRequestType.READ_FUNCTION_STATE,
            )
        }
    }

    /**
     * Parses the 74-byte layout from index 14: firmware version 14..29 (16 bytes), hardware id
     * 30..44 (15), left serial 45..56 (12), right serial 57..68 (12) and language 69..73 (5). The
     * version goes through extractFirmwareVersion, while the serials only lose their zero
     * characters. The hardware id is logged but not stored.
     */
    fun readNewFirmwareResponse(
        deviceType: DeviceType?,
        dataToRead: ByteArray,
    ): CypressModel.FirmwareResponse {
        val leftBudFirmwareVersionBytes = dataToRead.sliceArray(14..29)
        val leftBudFirmwareVersionStr =
            String(leftBudFirmwareVersionBytes, Charsets.UTF_8)
        val leftBudFirmwareVersion = extractFirmwareVersion(leftBudFirmwareVersionStr)

        // Next 15
        var dataIndex = 30
        val hardwareIdBytes = dataToRead.sliceArray(dataIndex..dataIndex + 14)
        val hardwareIdStr = String(hardwareIdBytes, Charsets.UTF_8)
        // Each field moves dataIndex on by its width, so the offsets follow from 30 plus 15, then
        // 12, then 12.
        dataIndex += 15

        // Next 12
        val budSerialNoLeftBytes = dataToRead.sliceArray(dataIndex..dataIndex + 11)
        val budSerialNoLeftStr = String(budSerialNoLeftBytes, Charsets.UTF_8)
        val budSerialNoLeft = this.removeZeroValues(budSerialNoLeftStr)
        dataIndex += 12

        // Next 12
        val budSerialNoRightBytes = dataToRead.sliceArray(dataIndex..dataIndex + 11)
        val budSerialNoRightStr = String(budSerialNoRightBytes, Charsets.UTF_8)
        val budSerialNoRight = this.removeZeroValues(budSerialNoRightStr)
        dataIndex += 12

        // Next 5
        val languageBytes = dataToRead.sliceArray(dataIndex..dataIndex + 4)
        val languageStr = String(languageBytes, Charsets.UTF_8)
        // The five language bytes are passed on as UTF-8 text with zero bytes still in them, since
        // removeZeroValues is not applied to this field.
        val language = CypressDeviceLanguage.getAudioDeviceLanguage(languageStr)
        Logger.d(
            TAG,
            "readNewFirmwareResponse - hardwareId: ${this.removeZeroValues(hardwareIdStr)}",
        )

        return this.assignFirmwareResponse(
            deviceType = deviceType,
            firmwareVersion = leftBudFirmwareVersion,
            leftSerialNumber = budSerialNoLeft,
            rightSerialNumber = budSerialNoRight,
            language = language,
        )
    }

    /**
     * Parses the shorter layout at fixed offsets: firmware version 14..21 (8 bytes), hardware id
     * 22..36, left serial 37..48, right serial 49..60 and language 61..65, so the block needs at
     * least 66 bytes. Unlike the new layout, the version is used whole after zero removal, with no
     * underscore splitting.
     */
    fun readOldFirmwareResponse(
        deviceType: DeviceType?,
        dataToRead: ByteArray,
    ): CypressModel.FirmwareResponse {
        val leftBudFirmwareVersionBytes = dataToRead.sliceArray(14..21)
        val leftBudFirmwareVersionStr =
            String(leftBudFirmwareVersionBytes, Charsets.UTF_8)
        val leftBudFirmwareVersion =
            this.removeZeroValues(leftBudFirmwareVersionStr)

        val hardwareIdBytes = dataToRead.sliceArray(22..36)
        val hardwareIdStr = String(hardwareIdBytes, Charsets.UTF_8)
        // Next 12
        val budSerialNoLeftBytes = dataToRead.sliceArray(37..48)
        val budSerialNoLeftStr = String(budSerialNoLeftBytes, Charsets.UTF_8)
        val budSerialNoLeft = this.removeZeroValues(budSerialNoLeftStr)

        // Next 12
        val budSerialNoRightBytes = dataToRead.sliceArray(49..60)
        val budSerialNoRightStr = String(budSerialNoRightBytes, Charsets.UTF_8)
        val budSerialNoRight = this.removeZeroValues(budSerialNoRightStr)

        // Next 5
        val languageBytes = dataToRead.sliceArray(61..65)
        val languageStr = String(languageBytes, Charsets.UTF_8)
        val language = CypressDeviceLanguage.getAudioDeviceLanguage(languageStr)
        // The hardware id is logged raw here, zero characters included, whereas
        // readNewFirmwareResponse cleans it first.
        Logger.d(
            TAG,
            "readOldFirmwareResponse - hardwareId: $hardwareIdStr",
        )

        return this.assignFirmwareResponse(
            deviceType = deviceType,
            firmwareVersion = leftBudFirmwareVersion,
            leftSerialNumber = budSerialNoLeft,
            rightSerialNumber = budSerialNoRight,
            language = language,
        )
    }

    /**
     * String values read from the device may contain zero characters.
     * These are removed from the result.
     */
    open fun removeZeroValues(stringValue: String): String {
        val builder = StringBuilder()
        // Example: "A1" followed by two zero characters gives "A1". A field of only zero bytes
        // gives an empty string, which assignFirmwareResponse treats as no serial number.
        for (c in stringValue.toCharArray()) {
            if (c != '\u0000') {
                builder.append(c)
            }
        }
        return builder.toString()
    }

    /**
     * Returns NotSupported for WRITE_AUDIO_CONFIG replies, even after an OK status, unless a
     * subclass overrides it.
     */
    open fun writeAudioConfig(dataInBytes: ByteArray): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    companion object {
        /**
         * Log tag shared by every Logger call in the class.
         */
        val TAG = "CypressResponseProcessor"
    }
}
