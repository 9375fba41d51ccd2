/*
 * Turns text responses from a CSR peripheral into BtCommunicationResult values: serial numbers,
 * function state (firmware, hardware, press mapping) and device state (status, batteries, setting
 * flags). processInStreamMsg is the entry point. OK or K responses either go straight to
 * processCompleteATCommand, or are appended to fragmentedDataBuilder until the end token appears
 * and the joined text is parsed. The synchronous processDeviceState, processDeviceFunctionState
 * and processSerialNumber overrides strip their response header. Each then reads fixed-width hex
 * fields by character offset, and a malformed field ends in Failure or Error.
 */
package com.quarinia.bluetooth.communicator

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.csr.CSRInteractionCommandReference
import com.quarinia.bluetooth.communicate.csr.CSRInteractionProcessor
import com.quarinia.bluetooth.communicate.csr.CsrAttentionCommand
import com.quarinia.bluetooth.communicator.model.CsrModel
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

import java.util.HashMap
import java.util.HashSet

class RunResponseProcessor : CsrResponseProcessor() {

    companion object {
        const val TAG = "RunResponseProcessor"
    }

    /**
     * Null means no fragmented response is being collected. While it is non-null,
     * processInStreamMsg sends every OK or K message into aggregateFragmentedData, whatever the
     * request type, until the end token resets it to null.
     */
    private var fragmentedDataBuilder: StringBuilder? = null

    /**
     * Walks every SettingStateCheckValue. A flag is added when its bit is set and
     * applyStateForMatch is true, or when its bit is clear and applyStateForMatch is false. For
     * example, with value 0x05, a check value 0x04 whose applyStateForMatch is false is skipped,
     * because bit 0x04 is set.
     */
    private fun addSettingState(deviceStateValue: Int): HashSet<DeviceState.SettingState> {
        val settingStateSet = hashSetOf<DeviceState.SettingState>()
        CSRInteractionProcessor.SettingStateCheckValue.values().forEach {
            if (isStateAsAsked(deviceStateValue, it)) {
                if (it.applyStateForMatch) {
                    settingStateSet.add(it.settingState)
                    Logger.d(TAG, "processParameterState - settingState: ${it.settingState}")
                }
            } else if (!it.applyStateForMatch) {
                settingStateSet.add(it.settingState)
                Logger.d(TAG, "processParameterState - settingState: ${it.settingState}")
            }
        }
        return settingStateSet
    }

    /**
     * The buffer is cleared before parsing, so the next message starts a fresh buffer even when
     * parsing fails. Only the first extracted message is processed. If the token is present but
     * nothing is extracted, the result is Continue with an empty state.
     */
    private fun aggregateFragmentedData(msg: String): BtCommunicationResult {
        Logger.d(TAG, "aggregateFragmentedData - msg: $msg")
        if (fragmentedDataBuilder == null) {
            fragmentedDataBuilder = StringBuilder()
        }
        fragmentedDataBuilder?.append(msg)
        val lastMsg = fragmentedDataBuilder.toString()
        // The whole buffer is checked for the end token, so a token split across two
        // fragments is still detected.
        if (CSRInteractionCommandReference.OK_RESPONSE_END_TOKEN in lastMsg) {
            val aggregatedString = fragmentedDataBuilder.toString()
            fragmentedDataBuilder = null
            Logger.d(TAG, "aggregateFragmentedData - aggregatedString: $aggregatedString")
            val atCommands = CSRInteractionCommandReference.extractMessagesToRead(aggregatedString)
            if (atCommands.isNotEmpty()) {
                return processAggregatedATCommand(atCommands[0])
            }
        }
        return BtCommunicationResult.Continue
    }

    private fun isStateAsAsked(
            deviceStateValue: Int,
            settingStateCheckValue: CSRInteractionProcessor.SettingStateCheckValue
    ): Boolean {
        // A negative value counts as having no bits set, so only the entries with
        // applyStateForMatch false are added for it. Example: 0x06 against 0x02 gives 0x02, which
        // is not zero, so the result is true.
        return deviceStateValue >= 0 && (deviceStateValue and settingStateCheckValue.value) != 0
    }

    private fun processAggregatedATCommand(message: String): BtCommunicationResult {
        Logger.d(TAG, "processAggregatedATCommand - msg: $message")
        // Aggregated text is accepted only as a secondary serial number reply; any other complete
        // message collected this way ends as Failure.
        return if (CSRInteractionCommandReference.isReadSerialNumberSecondaryResponse(message)) {
            processSecondarySerialNumber(message)
        } else {
            BtCommunicationResult.Failure(message, "Not secondary serial number response")
        }
    }

    /**
     * Reads the parameter state, status and battery levels from fixed hex positions after the
     * 4-character prefix.
     */
    private fun processNewerModelDeviceState(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processNewerModelDeviceState - Got device totalState: $msg")
        try {
            // Fields are two hex characters each. For example, "05021E28" at indexes 4 to 11 gives
            // parameter "05", status "02", right battery "1E" and left battery "28".
            var position = 4
            val parameterType = msg.substring(position, position + 2)
            position += 2

            val totalState = msg.substring(position, position + 2)
            position += 2

            val rightBatLevel = msg.substring(position, position + 2)
            position += 2
            val leftBatLevel = msg.substring(position, position + 2)

            // The status hex value is used as an ordinal into Status.values(). An out-of-range
            // value throws, and so does a message too short for any substring; both land in the
            // catch and return Error.
            val newDeviceState = DeviceState.Status.values()[HexUtil.convertIntFromHex(totalState)]
            val rightBatteryLevel = parseLevelPercent(rightBatLevel, 1)
            val leftBatteryLevel = parseLevelPercent(leftBatLevel, 1)

            val audioDeviceBatteryDetails =
                    AudioDeviceBatteryDetails(leftBatteryLevel, rightBatteryLevel)
            // No cradle field is read from this message, so UNKNOWN is set explicitly.
            audioDeviceBatteryDetails.cradleStatus = CradleStatus.UNKNOWN

            // The parameter byte becomes the bitmask that addSettingState tests against each
            // SettingStateCheckValue.
            val parameterState = HexUtil.convertIntFromHex(parameterType)
            // parse state info
            val settingStateSet = addSettingState(parameterState)

            Logger.d(TAG, "processNewerModelDeviceState - " + "parameter: " + parameterType + ", parameterState: " + parameterState)

            Logger.d(
                    TAG, "processNewerModelDeviceState - Device state: status: " + newDeviceState
                    .toString() + ", left " + "batLevel: " + audioDeviceBatteryDetails
                    .leftBatteryLevel.toString() + ", right batLevel : " + audioDeviceBatteryDetails
                    .rightBatteryLevel.toString() + ", speakerOrientation: " + DeviceState
                    .Orientation.NORMAL + ", parameter: " + parameterType + ", parameterState: " +
                    "" + parameterState + ", settingStates: " + settingStateSet
            )

            // The two null fields and the NORMAL orientation are fixed values here and are not
            // read from the message.
            val deviceState = CsrModel.DeviceState(
                    null,
                    newDeviceState,
                    audioDeviceBatteryDetails,
                    null,
                    DeviceState.Orientation.NORMAL,
                    settingStateSet
            )
            return BtCommunicationResult.Success(
                    deviceState, additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW
            )
        } catch (exception: Exception) {
            Logger.e(TAG, "processNewerModelDeviceState - invalid state, message: $msg, exception: " + "${exception.message}", exception)
            return BtCommunicationResult.Error(
                    exception,
                    "invalid state, message: $msg",
                    PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW
            )
        }
    }

    private fun processSecondarySerialNumber(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processSecondarySerialNumber - msg: $msg")
        // The header and comma are removed first, so only the hex payload reaches the ASCII
        // conversion.
        val psKeyMsg = CSRInteractionCommandReference.stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_SERIAL_NUMBER_SECONDARY, msg
        )
        Logger.d(TAG, "processSecondarySerialNumber - psKeyMsg: $psKeyMsg")
        try {
            // convert the hex string to ASCII to get the serial number
            val leftBudSNo = HexUtil.convertHexToAscii(psKeyMsg)
            Logger.d(TAG, "processSecondarySerialNumber - leftBudSNo: $leftBudSNo")
            return BtCommunicationResult.Success(
                    leftBudSNo, additionalInfo = PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY
            )
        } catch (exception: Exception) {
            Logger.e(
                    TAG,
                    "processSecondarySerialNumber - invalid return value, msg: $psKeyMsg, exception: ${exception.message}",
                    exception
            )
            // Any exception from decoding becomes Error tagged READ_SERIAL_NUMBER_SECONDARY, so
            // the caller can match it to the request.
            return BtCommunicationResult.Error(
                    exception,
                    "Unable to retrieve secondary S.No.",
                    PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY
            )
        }
    }

    /**
     * Fixed-width hex fields: firmware info, hardware info, left and right firmware versions,
     * followed by three single-character flags.
     */
    override fun processDeviceFunctionState(msg: String): BtCommunicationResult {
        val stripMsg = CSRInteractionCommandReference.stripReadVersionResponseHeader(msg)
        Logger.d(TAG, "processDeviceFunctionState - msg: $stripMsg")
        // The fields need 2+2+4+4+1+1+1 = 15 characters. A shorter payload returns Failure before
        // any substring can throw.
        if (stripMsg.length < 15) {
            return BtCommunicationResult.Failure(stripMsg, additionalInfo = PeripheralInteractionRequestType.READ_FUNCTION_STATE)
        }
        var position = 0
        val firmwareInfo = stripMsg.substring(position, position + 2)
        position += 2
        val hardwareInfo = stripMsg.substring(position, position + 2)
        position += 2

        val leftFirmwareVersion = stripMsg.substring(position, position + 4)
        position += 4
        val rightFirmwareVersion = stripMsg.substring(position, position + 4)
        position += 4

        // The three one-character flags sit at indexes 12, 13 and 14 of the stripped payload.
        val ffTrackFunction = stripMsg.substring(position, position + 1)
        position += 1

        val futureXXPlaceholder = stripMsg.substring(position, position + 1)
        position += 1

        val futureUse1 = stripMsg.substring(position, position + 1)

        val pressEventFunctions = HashMap<Any, Any>()

        // Only SHORT_PRESS is mapped: flag value 0 selects VOICE_COMMAND and any other value
        // selects VOLUME.
        if (HexUtil.convertIntFromHex(ffTrackFunction) == 0) {
            pressEventFunctions[PressEvent.SHORT_PRESS] = AudioDevicePressEvent(
                    PressEvent.SHORT_PRESS, PressEventFunction.VOICE_COMMAND
            )
        } else {
            pressEventFunctions[PressEvent.SHORT_PRESS] = AudioDevicePressEvent(
                    PressEvent.SHORT_PRESS, PressEventFunction.VOLUME
            )
        }

        Logger.d(TAG, "processDeviceFunctionState - call notifyDeviceFunctionStateReceived")
        val functionState = CsrModel.FunctionState(
                firmwareInfo,
                hardwareInfo,
                pressEventFunctions,
                futureXXPlaceholder,
                futureUse1,
                BudFirmwareVersion(
                        parseFirmwareValue(leftFirmwareVersion),
                        parseFirmwareValue(rightFirmwareVersion)
                )
        )
        return BtCommunicationResult.Success(
                functionState, additionalInfo = PeripheralInteractionRequestType.READ_FUNCTION_STATE
        )
    }

    override fun processDeviceState(msg: String): BtCommunicationResult {
        // Removing the response header here leaves a 4-character prefix, which
        // processNewerModelDeviceState skips by starting at position 4.
        val stripMsg = CSRInteractionCommandReference.stripNewReadDeviceStateResponseHeader(msg)
        return processNewerModelDeviceState(stripMsg)
    }

    override suspend fun processInStreamMsg(
            type: PeripheralInteractionRequestType?,
            message: String
    ): BtCommunicationResult {
        Logger.d(
                TAG,
                "processInStreamMsg - $message - is K response: ${CSRInteractionCommandReference.isKResponse(message)}"
        )
        if (CSRInteractionCommandReference.isOKResponse(message) || CSRInteractionCommandReference
                        .isKResponse(message)
        ) {
            // sometimes we don't receive the full response
            if (fragmentedDataBuilder != null || type == PeripheralInteractionRequestType
                            .READ_SERIAL_NUMBER_SECONDARY
            ) {
                return aggregateFragmentedData(message)
            }
            // The return inside forEach leaves the function with the result of the first extracted
            // message, and the rest are ignored. With none extracted, control falls through to the
            // final Failure.
            val atCommands = CSRInteractionCommandReference.extractMessagesToRead(message)
            atCommands.forEach {
                return processCompleteATCommand(it)
            }
        } else {
            // this is when S.No. for secondary bud is read; it arrives fragmented
            if (type == PeripheralInteractionRequestType.READ_SERIAL_NUMBER_SECONDARY) {
                return aggregateFragmentedData(message)
            }

            logError(message)
        }
        // Reached when an OK or K message yields no extractable message, or when an unrecognised
        // message is not part of a secondary serial read.
        return BtCommunicationResult.Failure(message = "Can't process response", additionalInfo = message)
    }

    override fun processSerialNumber(msg: String): BtCommunicationResult {
        Logger.d(TAG, "processSerialNumber- msg: $msg")

        // The same header stripping as the secondary read, but keyed on READ_SERIAL_NUMBER.
        val psKeyMsg = CSRInteractionCommandReference.stripResponseHeaderWithComma(
                CsrAttentionCommand.READ_SERIAL_NUMBER, msg
        )

        Logger.d(TAG, "processSerialNumber - psKeyMsg: $psKeyMsg")

        try {
            // convert the hex string to ASCII to get the serial number
            val value = HexUtil.convertHexToAscii(psKeyMsg)
            Logger.d(TAG, "processSerialNumber: $value")
            // A null decode result is reported as Failure rather than Success, with the null
            // carried as the message.
            return if (value == null) {
                BtCommunicationResult.Failure(value, additionalInfo = PeripheralInteractionRequestType.READ_SERIAL_NUMBER)
            } else {
                BtCommunicationResult.Success(
                        value, additionalInfo = PeripheralInteractionRequestType.READ_SERIAL_NUMBER
                )
            }
        } catch (exception: Exception) {
            Logger.e(
                    TAG,
                    "processSerialNumber - invalid return value, msg: $psKeyMsg, exception: ${exception.message}", exception
            )
            // A decoding exception becomes Error carrying the stripped payload, so the log and the
            // result show the hex that failed.
            return BtCommunicationResult.Error(
                    exception, "Invalid return value, msg: $psKeyMsg", PeripheralInteractionRequestType.READ_SERIAL_NUMBER
            )
        }
    }
}
