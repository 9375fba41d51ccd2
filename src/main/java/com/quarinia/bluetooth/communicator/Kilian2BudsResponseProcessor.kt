/*
 * Turns raw response payloads from the Kilian 2 buds into BtCommunicationResult values, with one
 * override of CypressResponseProcessor per request type. Each parsing method drops the first byte
 * of the incoming array, reads fields at fixed offsets of what remains, and wraps the decoded
 * model in Success tagged with the matching PeripheralInteractionRequestType. Any exception while
 * parsing, such as a payload too short for the offsets read or an enum ordinal out of range, is
 * logged and returned as Error with the same tag, so callers get a result instead of a throw. The
 * find-device and write-audio-config handlers ignore the payload and report success. Private
 * helpers map press codes and filter serial numbers for the parsers.
 */
package com.quarinia.bluetooth.communicator

import com.quarinia.audio.util.Version
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.cypress.CypressDeviceLanguage
import com.quarinia.bluetooth.communicator.model.CypressModel
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

/**
 * Processes the responses received from the Kilian 2 buds.
 */
class Kilian2BudsResponseProcessor : CypressResponseProcessor() {

    /**
     * Map [pressValue] to PressEventFunction.
     */
    private fun getPressEvent(pressValue: Int): PressEventFunction {
        // Codes 0 through 16 each map to one function, and any other value, including a negative
        // one, falls to UNSUPPORTED instead of throwing. That keeps an unknown code from failing
        // the whole button map: for example, 9 gives SPOTIFY and 17 gives UNSUPPORTED.
        return when (pressValue) {
            0 -> PressEventFunction.DISABLED
            1 -> PressEventFunction.PLAY_PAUSE
            2 -> PressEventFunction.VOICE_COMMAND
            3 -> PressEventFunction.ALEXA
            4 -> PressEventFunction.NEXT_TRACK
            5 -> PressEventFunction.PREVIOUS_TRACK
            6 -> PressEventFunction.TRANSPARENCY_TOGGLE
            7 -> PressEventFunction.ANC_TOGGLE
            8 -> PressEventFunction.SWITCH_DEVICE
            9 -> PressEventFunction.SPOTIFY
            10 -> PressEventFunction.VOLUME_UP
            11 -> PressEventFunction.VOLUME_DOWN
            12 -> PressEventFunction.POWER_OFF
            13 -> PressEventFunction.VPU_TOGGLE
            14 -> PressEventFunction.BATTERY_STATUS
            15 -> PressEventFunction.ANC_TRANSPARENCY_TOGGLE
            16 -> PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE
            else -> PressEventFunction.UNSUPPORTED
        }
    }

    /**
     * Get [AudioDeviceSerialNumberDetails] using [leftSerialNumber], [rightSerialNumber] and [cradleSerialNumber].
     */
    private fun getSerialNumbers(
        leftSerialNumber: String?,
        rightSerialNumber: String?,
        cradleSerialNumber: String?
    ): AudioDeviceSerialNumberDetails {
        // Logs the raw values before filtering, so a serial that is discarded below can still be
        // seen in the log.
        Logger.d(TAG, "left SNo: $leftSerialNumber; right SNo: $rightSerialNumber; cradle SNo: $cradleSerialNumber")

        // A serial becomes null when it is null, exactly "0", or only whitespace; otherwise it is
        // kept untrimmed, so " A1 " passes through with its spaces while "   " becomes null. The
        // cradle value uses a safe call in place of the explicit null test, with the same outcome.
        return AudioDeviceSerialNumberDetails(
            leftSerialNumber = leftSerialNumber.takeUnless { (it == null) || (it == "0") || (it.trim().isEmpty())  },
            rightSerialNumber = rightSerialNumber.takeUnless { (it == null) || (it == "0") || (it.trim().isEmpty()) },
            cradleSerialNumber = cradleSerialNumber?.takeUnless { (it == "0") || (it.trim().isEmpty()) }
        )
    }

    /**
     * Process the data received for READ_AUDIO_CONFIG and return [BtCommunicationResult].
     *
     * @param dataInBytes The [ByteArray] to process.
     *
     * @return [BtCommunicationResult].
     */
    override fun readAudioConfig(dataInBytes: ByteArray): BtCommunicationResult {

        // The trimmed array must reach index 6, so dataInBytes needs at least eight bytes. An
        // empty input slices to an empty array, and any short input throws on the first missing
        // index, which the catch turns into Error. Indices 2 and 5 of the trimmed array are never
        // read.
        return try {
            // Skip the first byte
            val byteArray = dataInBytes.sliceArray(IntRange(1, dataInBytes.size - 1))
            // The hex dump covers the trimmed array, so position 0 in the log is the first field,
            // not the dropped byte.
            Logger.d(TAG, "readAudioConfig - READ_AUDIO_CONFIG for ${HexUtil.convertBytesToHex(byteArray)}")

            // 0 - Surround sense mode
            val surroundSenseModeValue = byteArray[0].toInt()
            Logger.d(
                TAG, "readAudioConfig - surroundSenseMode: $surroundSenseModeValue"
            )
            // The raw byte is used directly as an ordinal through a signed toInt(). A value at or
            // beyond the number of modes, or any byte with the top bit set (negative), throws, and
            // the whole read becomes Error instead of falling back to a default mode.
            val surroundSenseMode = Communicator.SurroundSenseMode.values()[surroundSenseModeValue]
            // 1 - Awareness level
            val surroundSenseLevel = ByteUtil.getIntFromByte(byteArray[1])
            Logger.d(
                TAG, "readAudioConfig - awarenessLevel: $surroundSenseLevel"
            )
            // 6 - Awareness profile
            val surroundSenseProfileValue = byteArray[6].toInt()
            Logger.d(
                TAG, "readAudioConfig - awarenessProfile: $surroundSenseProfileValue"
            )
            // The profile comes from index 6, not index 2. Like the mode, it is an ordinal lookup
            // that fails the whole read when out of range.
            val surroundSenseProfile = Communicator.AwarenessProfile.values()[surroundSenseProfileValue]
            // 3 - Auto volume
            val autoVolume = ByteUtil.getIntFromByte(byteArray[3])
            Logger.d(
                TAG, "readAudioConfig - autoVolume: $autoVolume"
            )
            // 4 - In-ear detect
            val inEarDetect = ByteUtil.getIntFromByte(byteArray[4])
            Logger.d(
                TAG, "readAudioConfig - inEarDetect: $inEarDetect"
            )

            // switchOption is always null here because no byte of this payload is decoded for it.
            BtCommunicationResult.Success(
                data = AudioConfig(
                    mode = surroundSenseMode,
                    awarenessLevel = surroundSenseLevel,
                    awarenessProfile = surroundSenseProfile,
                    isAutoVolumeEnabled = autoVolume,
                    isAutoPauseEnabled = inEarDetect,
                    switchOption = null
                ),
                additionalInfo = PeripheralInteractionRequestType.READ_AUDIO_CONFIG
            )

        } catch (e: Exception) {
            // Index and ordinal errors from short or unexpected payloads land here. The request
            // type is still attached so the caller can tell which read failed.
            Logger.e(TAG, "processInStreamMsg for READ_AUDIO_CONFIG", e)
            BtCommunicationResult.Error(
                e,
                additionalInfo = PeripheralInteractionRequestType.READ_AUDIO_CONFIG
            )
        }
    }

    /**
     * Process the data received for READ_BATTERY and return [BtCommunicationResult].
     *
     * @param dataInBytes The [ByteArray] to process.
     *
     * @return [BtCommunicationResult].
     */
    override fun readBattery(dataInBytes: ByteArray): BtCommunicationResult {

        // Reads four bytes after the dropped first one: the left, right and cradle levels, then
        // the cradle state at index 3.
        return try {
            // Skip the first byte
            val byteArray = dataInBytes.sliceArray(IntRange(1, dataInBytes.size - 1))
            Logger.i(TAG, "processIncomingNotification - READ_BATTERY for ${HexUtil.convertBytesToHex(byteArray)}")

            // A level of 0 is turned into null, so it is reported as no level and not as an empty
            // battery. For example, converted values 50, 0, 80 give left 50, right null and cradle
            // 80.
            val leftBudBatteryLevel = ByteUtil.getIntFromByte(byteArray[0]).takeUnless {
                (it == 0)
            }
            val rightBudBatteryLevel = ByteUtil.getIntFromByte(byteArray[1]).takeUnless {
                (it == 0)
            }
            val cradleBatteryLevel = ByteUtil.getIntFromByte(byteArray[2]).takeUnless {
                (it == 0)
            }

            BtCommunicationResult.Success(
                data = AudioDeviceBatteryDetails(
                    leftBatteryLevel = leftBudBatteryLevel,
                    rightBatteryLevel = rightBudBatteryLevel,
                    cradleBatteryLevel = cradleBatteryLevel
                ).apply {
                    // The status is assigned after construction through apply. A state value the
                    // lookup does not recognise gives null, which is stored as UNKNOWN.
                    val cradleStatus = CradleStatus.getCradleStatusForStateValue(
                        ByteUtil.getIntFromByte(byteArray[3])
                    )
                    this.cradleStatus = cradleStatus ?: CradleStatus.UNKNOWN
                },
                additionalInfo = PeripheralInteractionRequestType.READ_BATTERY
            )

        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_BATTERY", e)
            BtCommunicationResult.Error(
                e,
                additionalInfo = PeripheralInteractionRequestType.READ_BATTERY
            )
        }
    }

    /**
     * Process the data received for READ_DEVICE_CONFIG and return [BtCommunicationResult].
     *
     * @param dataInBytes The [ByteArray] to process.
     *
     * @return [BtCommunicationResult].
     */
    override fun readDeviceConfiguration(dataInBytes: ByteArray): BtCommunicationResult {

        // The trimmed array needs seven bytes: the voice prompt flag at index 0 and three two-byte
        // timer fields at 1–2, 3–4 and 5–6. A shorter payload throws and becomes Error.
        return try {
            // Skip the first byte
            val byteArray = dataInBytes.sliceArray(IntRange(1, dataInBytes.size - 1))

            Logger.d(
                TAG, "processIncomingNotification - READ_DEVICE_CONFIG for ${HexUtil.convertBytesToHex(byteArray)}"
            )

            // 0 - Voice prompt
            val voicePromptOn = ByteUtil.byteToBoolean(byteArray[0])
            Logger.d(
                TAG, "readNewDeviceConfiguration - voicePromptOn: $voicePromptOn"
            )

            // 1 - Auto-Off timers
            // The idle connected timer is in seconds
            val autoOffTimerIdleConnectedDuration = ByteUtil.getIntFromLEByteArray(
                byteArray.sliceArray(IntRange(1, 2))
            )
            Logger.d(
                TAG,
                "readNewDeviceConfiguration - autoOffTimerIdleConnectedDurationInSecs: $autoOffTimerIdleConnectedDuration"
            )
            // A connected idle timeout of 0 seconds is taken to mean the auto-off timer is off;
            // any positive value enables it.
            val isAutoOffTimerEnabled = autoOffTimerIdleConnectedDuration > 0
            Logger.d(
                TAG, "readNewDeviceConfiguration - autoOffTimerEnabled: $isAutoOffTimerEnabled"
            )

            // 3 - Auto-Off timers
            // The idle not connected timer is in seconds
            val autoOffTimerIdleNotConnectedDuration = ByteUtil.getIntFromLEByteArray(
                byteArray.sliceArray(IntRange(3, 4))
            )
            // This value and the idle-not-connected duration are only logged. Neither reaches the
            // returned configuration.
            val autoOffTimerInactivityDuration = ByteUtil.getIntFromLEByteArray(
                byteArray.sliceArray(IntRange(5, 6))
            )
            Logger.d(
                TAG,
                "processIncomingNotification - READ_DEVICE_CONFIG " +
                        "autoOffTimerIdleNotConnectedDurationInSecs: $autoOffTimerIdleNotConnectedDuration, " +
                        "autoOffTimerInactivityDurationInSecs: $autoOffTimerInactivityDuration"
            )

            // The duration is converted from seconds to milliseconds with a Long multiplier, so
            // 300 seconds becomes 300000 ms without Int overflow. hasAutoOffFunction is fixed to
            // false whatever the payload says.
            BtCommunicationResult.Success(
                data = CypressModel.DeviceConfiguration(
                    deviceConfigReadLength = null,
                    hasAutoOffFunction = false,
                    isAutoOffTimerEnabled = isAutoOffTimerEnabled,
                    autoOffTimerDuration = autoOffTimerIdleConnectedDuration * 1000L,
                    isVoicePromptOn = voicePromptOn
                ).apply {
                    // Stores the length of the trimmed array, which is one less than dataInBytes.
                    // It is set after construction, so the constructor's null is always replaced.
                    deviceConfigReadLength = byteArray.size
                },
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_CONFIG
            )

        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_DEVICE_CONFIG", e)
            BtCommunicationResult.Error(
                e,
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_CONFIG
            )
        }
    }

    /**
     * Process the data received for FIND_DEVICE and return [BtCommunicationResult].
     *
     * @param dataInBytes The [ByteArray] to process.
     *
     * @return [BtCommunicationResult].
     */
    override fun readFindMyDevice(dataInBytes: ByteArray): BtCommunicationResult {
        // The payload is not inspected; receiving any response counts as success.
        Logger.d(TAG, "readFindMyDevice - FIND_DEVICE successful")

        return BtCommunicationResult.Success(
            data = "FIND_DEVICE processed successfully",
            additionalInfo = PeripheralInteractionRequestType.FIND_DEVICE
        )
    }

    /**
     * Process the data received for READ_FIRMWARE and return [BtCommunicationResult].
     *
     * @param dataInBytes The [ByteArray] to process.
     *
     * @return [BtCommunicationResult].
     */
    override fun readFirmwareResponse(dataInBytes: ByteArray): BtCommunicationResult {
        // The trimmed array must hold at least 93 bytes, because the cradle serial ends at index
        // 92; anything shorter throws and becomes Error. Each field is decoded as UTF-8, where
        // invalid byte sequences are replaced instead of raising.
        return try {
            // Skip the first byte
            val byteArray = dataInBytes.sliceArray(IntRange(1, dataInBytes.size - 1))

            Logger.d(
                TAG,
                "readFirmwareResponse - READ_FIRMWARE for ${String(byteArray, Charsets.UTF_8)}"
            )

            // The model id is the first five bytes. Index 5 is skipped before the hardware id,
            // which sits at 6–13.
            val modelId = String(byteArray.sliceArray(IntRange(0, 4)), Charsets.UTF_8)
            val hardwareIdWithExtraBytes = String(byteArray.sliceArray(IntRange(6, 13)), Charsets.UTF_8)
            val hardwareId = removeZeroValues(hardwareIdWithExtraBytes)
            // The returned type is nullable. When it is null, deviceVariant below is null too, but
            // the firmware result is still built.
            val deviceType = DeviceType.getDeviceType(
                modelId,
                hardwareId
            )

            // Bytes 14-21 are read but not used.
            val fwVersionTypeWithExtraByte = String(byteArray.sliceArray(IntRange(14, 21)), Charsets.UTF_8)

            // Index 22 is skipped. Each bud's version takes seven bytes, left at 23–29 and right
            // at 30–36, and zero values are removed before the version is extracted.
            val leftBudFWVersion = extractFirmwareVersion(removeZeroValues(String(byteArray.sliceArray(IntRange(23, 29)), Charsets.UTF_8)))
            val rightBudFWVersion = extractFirmwareVersion(removeZeroValues(String(byteArray.sliceArray(IntRange(30, 36)), Charsets.UTF_8)))
            // These fifteen bytes appear only in the log line below and do not reach the result.
            val hardwareIdentifier = String(byteArray.sliceArray(IntRange(37, 51)), Charsets.UTF_8)
            // Each serial is twelve bytes: left at 52–63, right at 64–75, and cradle at 81–92
            // after the region field.
            val leftBudSerialNo = removeZeroValues(String(byteArray.sliceArray(IntRange(52, 63)), Charsets.UTF_8))
            val rightBudSerialNo = removeZeroValues(String(byteArray.sliceArray(IntRange(64, 75)), Charsets.UTF_8))
            // Bytes 76-80 hold the language
            val regionData = String(byteArray.sliceArray(IntRange(76, 80)), Charsets.UTF_8)
            // The five region bytes go to the language lookup as they are, without zero removal.
            val language = CypressDeviceLanguage.getAudioDeviceLanguage(regionData)
            val cradleSerialNo = removeZeroValues(String(byteArray.sliceArray(IntRange(81, 92)), Charsets.UTF_8))
            Logger.d(TAG, "readNewFirmwareResponse - hardwareId: ${removeZeroValues(hardwareIdentifier)}")

            // A firmware version that fails Version validation is stored as null instead of being
            // kept as an unparsable string.
            val firmwareResponse = CypressModel.FirmwareResponse(
                deviceType = deviceType,
                firmwareVersion = BudFirmwareVersion(
                    primaryBudFirmware = leftBudFWVersion.takeIf { Version(it).isValid() },
                    secondaryBudFirmware = rightBudFWVersion.takeIf { Version(it).isValid() }
                ),
                deviceVariant = deviceType?.let {
                    // Uses the zero-stripped hardware id from bytes 6–13, not the fifteen-byte
                    // hardwareIdentifier field.
                    processIdentifyDeviceColor(it, hardwareId)
                },
                language = language,
                serialNo = getSerialNumbers(
                    leftBudSerialNo,
                    rightBudSerialNo,
                    cradleSerialNo
                )
            )

            Logger.d(
                TAG,
                "readFirmwareResponse - modelId: $modelId, " +
                        "colorCode: ${firmwareResponse.deviceVariant?.getAudioDeviceColor()}, " +
                        "firmwareVersion: ${firmwareResponse.firmwareVersion}, Serial No.: ${firmwareResponse.serialNo}, " +
                        "language: ${firmwareResponse.language}"
            )

            BtCommunicationResult.Success(
                data = firmwareResponse,
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
            )

        } catch (e: Exception) {
            Logger.e(TAG, "readFirmwareResponse for READ_FIRMWARE", e)
            BtCommunicationResult.Error(
                e,
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
            )
        }
    }

    /**
     * Process the data received for READ_FUNCTION_STATE and return [BtCommunicationResult].
     *
     * @param dataInBytes The [ByteArray] to process.
     *
     * @return [BtCommunicationResult].
     */
    override fun readFunctionStateResponse(dataInBytes: ByteArray): BtCommunicationResult {
        // The trimmed array needs eight bytes. A shorter payload throws on the first missing index
        // and yields Error, never a partial map.
        return try {
            // Skip the first byte
            val byteArray = dataInBytes.sliceArray(IntRange(1, dataInBytes.size - 1))
            Logger.d(TAG, "processIncomingNotification - READ_FUNCTION_STATE for ${HexUtil.convertBytesToHex(byteArray)}")

            // Bytes alternate between left and right bud for short press, double press, double tap and long press.
            val buttonControlMap = HashMap<BudSide, HashMap<PressEvent, AudioDevicePressEvent>>(2).also {
                // Both inner maps are inserted before any put, so the safe calls below always find
                // a map. A capacity of 4 matches the four press types stored per bud.
                it[BudSide.LEFT] = HashMap(4)
                it[BudSide.RIGHT] = HashMap(4)
            }
            // Even indices belong to the left bud and odd ones to the right, paired as short press
            // (0,1), double press (2,3), double tap (4,5) and long press (6,7). Each code goes
            // through getPressEvent, so unknown values become UNSUPPORTED.
            buttonControlMap[BudSide.LEFT]?.put(
                PressEvent.SHORT_PRESS,
                AudioDevicePressEvent(
                    pressEvent = PressEvent.SHORT_PRESS,
                    eventFunction = getPressEvent(ByteUtil.getIntFromByte(byteArray[0]))
                )
            )
            buttonControlMap[BudSide.RIGHT]?.put(
                PressEvent.SHORT_PRESS,
                AudioDevicePressEvent(
                    pressEvent = PressEvent.SHORT_PRESS,
                    eventFunction = getPressEvent(ByteUtil.getIntFromByte(byteArray[1]))
                )
            )
            buttonControlMap[BudSide.LEFT]?.put(
                PressEvent.DOUBLE_PRESS,
                AudioDevicePressEvent(
                    pressEvent = PressEvent.DOUBLE_PRESS,
                    eventFunction = getPressEvent(ByteUtil.getIntFromByte(byteArray[2]))
                )
            )
            buttonControlMap[BudSide.RIGHT]?.put(
                PressEvent.DOUBLE_PRESS,
                AudioDevicePressEvent(
                    pressEvent = PressEvent.DOUBLE_PRESS,
                    eventFunction = getPressEvent(ByteUtil.getIntFromByte(byteArray[3]))
                )
            )
            buttonControlMap[BudSide.LEFT]?.put(
                PressEvent.DOUBLE_TAP,
                AudioDevicePressEvent(
                    pressEvent = PressEvent.DOUBLE_TAP,
                    eventFunction = getPressEvent(ByteUtil.getIntFromByte(byteArray[4]))
                )
            )
            buttonControlMap[BudSide.RIGHT]?.put(
                PressEvent.DOUBLE_TAP,
                AudioDevicePressEvent(
                    pressEvent = PressEvent.DOUBLE_TAP,
                    eventFunction = getPressEvent(ByteUtil.getIntFromByte(byteArray[5]))
                )
            )
            buttonControlMap[BudSide.LEFT]?.put(
                PressEvent.LONG_PRESS,
                AudioDevicePressEvent(
                    pressEvent = PressEvent.LONG_PRESS,
                    eventFunction = getPressEvent(ByteUtil.getIntFromByte(byteArray[6]))
                )
            )
            buttonControlMap[BudSide.RIGHT]?.put(
                PressEvent.LONG_PRESS,
                AudioDevicePressEvent(
                    pressEvent = PressEvent.LONG_PRESS,
                    eventFunction = getPressEvent(ByteUtil.getIntFromByte(byteArray[7]))
                )
            )
            Logger.d(TAG, "button control buttonMapping: $buttonControlMap")
            // The nested map is returned directly as data, keyed first by bud side and then by
            // press event.
            BtCommunicationResult.Success(
                data = buttonControlMap,
                additionalInfo = PeripheralInteractionRequestType.READ_FUNCTION_STATE
            )

        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_FUNCTION_STATE", e)
            BtCommunicationResult.Error(
                e,
                additionalInfo = PeripheralInteractionRequestType.READ_FUNCTION_STATE
            )
        }
    }

    /**
     * Process the data received for WRITE_AUDIO_CONFIG and return [BtCommunicationResult].
     *
     * @param dataInBytes The [ByteArray] to process.
     *
     * @return [BtCommunicationResult].
     */
    override fun writeAudioConfig(dataInBytes: ByteArray): BtCommunicationResult {
        // As in readFindMyDevice, the acknowledgement bytes are not checked, so any response
        // reports success.
        Logger.d(TAG, "writeAudioConfig - WRITE_AUDIO_CONFIG successful")

        return BtCommunicationResult.Success(
            data = "WRITE_AUDIO_CONFIG processed successfully",
            additionalInfo = PeripheralInteractionRequestType.WRITE_AUDIO_CONFIG
        )
    }

    companion object {
        /**
         * Log tag shared by every message this processor writes.
         */
        val TAG = "Kilian2BudsResponseProcessor"
    }
}
