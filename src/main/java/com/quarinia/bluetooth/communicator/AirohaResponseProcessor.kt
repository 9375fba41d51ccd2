/*
 * Turns responses from an Airoha-protocol audio peripheral into BtCommunicationResult values. Each
 * response arrives as an Android Bundle keyed by PeripheralInteractionRequestArg names. The one
 * public entry point, processIncomingPeripheralInteraction, switches on the request type and hands
 * the Bundle to one private handler per type, and each handler reads its keys, logs and wraps the
 * value. Most handlers catch any exception and return Error tagged with their request type, a
 * missing string yields Failure, and an unhandled type yields an untagged Failure. The class keeps
 * no state between calls, so handlers need no particular call order.
 */
package com.quarinia.bluetooth.communicator

import android.os.Bundle

import com.quarinia.audio.util.Version
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.communicate.airoha.AirohaDeviceLanguage
import com.quarinia.bluetooth.communicator.model.AirohaModel
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class AirohaResponseProcessor {

    /**
     * Maps the device's one-byte flag to a Boolean: 0 gives false and 1 gives true. Any other
     * value, such as 2 or -1, logs a warning and is treated as false instead of throwing, so
     * callers always get a Boolean.
     */
    private fun isEnabled(response: Byte): Boolean =
        when (response.toInt()) {
            0 -> false
            1 -> true
            else -> {
                Logger.w(TAG, "isEnabled - Received unexpected response byte value")
                false
            }
        }

    /**
     * Needs the DeviceType because the colour code is resolved per device type. Returns null when
     * the VARIANT_COLOR byte array is absent, and otherwise whatever AudioDeviceColor yields for
     * the hex text of those bytes, which may itself be null.
     */
    private fun processIdentifyDeviceColor(deviceType: DeviceType,
                                           args: Bundle): AudioDeviceVariant? {
        // If we can't get the "color", then we can't return a valid color
        val colorBytes = args.getByteArray(PeripheralInteractionRequestArg.VARIANT_COLOR.name)
                ?: return null

        val colorCode = HexUtil.convertBytesToHex(colorBytes)
        return AudioDeviceColor.getAudioDeviceVariantForColor(deviceType, colorCode)
    }

    /**
     * The language arrives as raw bytes holding character codes. They are turned into hex text and
     * then back to ASCII, and that string is the key looked up in AirohaDeviceLanguage. Returns
     * null when the DEVICE_LANGUAGE array is absent.
     */
    private fun processIdentifyDeviceLanguage(args: Bundle): AudioDeviceLanguage? {
        // If we can't get the language data, then we can't return a valid language
        val languageBytes = args.getByteArray(PeripheralInteractionRequestArg.DEVICE_LANGUAGE.name)
                ?: return null

        val languageHexValues = HexUtil.convertBytesToHex(languageBytes)
        val languageValue = HexUtil.convertHexToAscii(languageHexValues)

        Logger.d(TAG, "processIdentifyDeviceLanguage - language: $languageValue")

        return AirohaDeviceLanguage.getAudioDeviceLanguage(languageValue)
    }

    /**
     * MODEL_ID is a single byte, and Bundle.getByte returns 0 when the key is absent, so a missing
     * key is still looked up with the value 0.
     */
    private fun processIdentifyDeviceType(args: Bundle): DeviceType? {
        val modelHexValue = args.getByte(PeripheralInteractionRequestArg.MODEL_ID.name)

        // The byte goes through hex text to an integer, and the decimal form of that integer is
        // the lookup key. For example, if the hex text is 1A, it parses to 26 and the key passed
        // to getForDeviceModel is the string 26.
        val hexString = HexUtil.convertByteToHex(modelHexValue)
        val modelValue = HexUtil.convertIntFromHex(hexString)
        val model = DeviceType.getForDeviceModel("$modelValue")

        return model ?: return null
    }

    private fun processIdentifySerialNumber(
        args: Bundle
    ): AudioDeviceSerialNumberDetails? {
        // A missing SERIAL_NUMBER array ends the method with null, which processReadProductInfo
        // then stores as a null serial number in the product info.
        val serialNumberBytes = args.getByteArray(PeripheralInteractionRequestArg.SERIAL_NUMBER.name)
                ?: return null

        // Responses from device are in Hex, but UI desires a String
        val serialNumberHex = HexUtil.convertBytesToHex(serialNumberBytes)
        val serialNumberCharSequence = HexUtil.convertHexToAscii(serialNumberHex)

        return AudioDeviceSerialNumberDetails(serialNumberCharSequence)
    }

    /**
     * AUTO_OFF_DURATION is read as an Int, which defaults to 0 when the key is absent. It is
     * multiplied by 1000 as a Long before being returned, so a stored 30 yields 30000 in the
     * Success data.
     */
    private fun processReadAutoOffDuration(args: Bundle): BtCommunicationResult =
        try {
            val duration = args.getInt(PeripheralInteractionRequestArg.AUTO_OFF_DURATION.name) * 1000L
            Logger.d(TAG, "processReadAutoOffDuration - $duration seconds")
            BtCommunicationResult.Success(
                data = duration,
                additionalInfo = PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadAutoOffDuration args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION
            )
        }

    /**
     * The ENABLE byte goes through isEnabled, so only 1 reports true. A missing key reads as byte
     * 0 and reports false, still inside a Success.
     */
    private fun processReadAutoOffStatus(args: Bundle): BtCommunicationResult =
        try {
            val isEnabled = isEnabled(args.getByte(PeripheralInteractionRequestArg.ENABLE.name))
            Logger.d(TAG, "processReadAutoOffStatus - enabled: $isEnabled ")
            BtCommunicationResult.Success(
                data = isEnabled,
                additionalInfo = PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadAutoOffStatus args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS
            )
        }

    /**
     * The battery level is one byte widened to Int for AudioDeviceBatteryDetails. The cradle
     * status is fixed to NO_CRADLE on every reading, since no cradle key is read from the Bundle.
     */
    private fun processReadBattery(args: Bundle): BtCommunicationResult =
        try {
            val batteryPercent = args.getByte(PeripheralInteractionRequestArg.MASTER_BATTERY_LEVEL.name)
            val batteryDetails = AudioDeviceBatteryDetails(batteryPercent.toInt())
            batteryDetails.cradleStatus = CradleStatus.NO_CRADLE

            BtCommunicationResult.Success(
                data = batteryDetails,
                additionalInfo = PeripheralInteractionRequestType.READ_BATTERY
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadBattery args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_BATTERY
            )
        }

    /**
     * Shared by the single-press and double-press button requests, so the incoming type is echoed
     * back as additionalInfo to let the caller tell them apart. A failed read is logged and
     * reported as disabled, so this handler returns Success and not Error.
     */
    private fun processReadCustomButton(
        args: Bundle,
        incomingInteractionRequestType: PeripheralInteractionRequestType
    ): BtCommunicationResult {
        val isButtonActionEnabled: Boolean = try {
            args.getBoolean(PeripheralInteractionRequestArg.CUSTOM_BUTTON_ENABLED.name)
        } catch (exception: Exception) {
            Logger.e(TAG, "processReadCustomButton CUSTOM_BUTTON_ENABLED args: $args", exception)
            false
        }

        return BtCommunicationResult.Success(
            data = isButtonActionEnabled,
            additionalInfo = incomingInteractionRequestType
        )
    }

    /**
     * A missing DEVICE_NAME gives Failure carrying the whole Bundle as data, so the caller can
     * inspect what did arrive. A present name, even an empty one, gives Success with the string.
     */
    private fun processReadDeviceName(args: Bundle): BtCommunicationResult =
        try {
            val deviceName = args.getString(PeripheralInteractionRequestArg.DEVICE_NAME.name)
            if (deviceName == null) {
                BtCommunicationResult.Failure(
                    data = args,
                    additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_NAME
                )
            } else {
                BtCommunicationResult.Success(
                    data = deviceName,
                    additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_NAME
                )
            }
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadDeviceName args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_DEVICE_NAME
            )
        }

    /**
     * getParcelable returns null when the EQ key is absent, and that null is passed on as Success
     * data, so callers of READ_EQ must handle a null EQ.
     */
    private fun processReadEq(args: Bundle): BtCommunicationResult =
        try {
            val eq = args.getParcelable<EQ>(PeripheralInteractionRequestArg.EQ.name)
            Logger.d(TAG, "processReadEq: $eq")
            BtCommunicationResult.Success(
                data = eq,
                additionalInfo = PeripheralInteractionRequestType.READ_EQ
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadEq args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_EQ
            )
        }

    /**
     * Uses the same pattern as processReadDeviceName. A null VERSION string becomes Failure
     * holding the Bundle; otherwise the result is Success with the raw version text, unparsed.
     */
    private fun processReadFirmware(args: Bundle): BtCommunicationResult =
        try {
            val version = args.getString(PeripheralInteractionRequestArg.VERSION.name)
            if (version == null) {
                BtCommunicationResult.Failure(
                    data = args,
                    additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
                )
            } else {
                BtCommunicationResult.Success(
                    data = version,
                    additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
                )
            }
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadFirmware args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE
            )
        }

    /**
     * STATUS is read as an Int here, while processReadVoicePromptStatus reads the same key as a
     * Boolean. The value is passed through without interpretation, and a missing key yields 0.
     */
    private fun processReadFirmwareType(args: Bundle): BtCommunicationResult =
        try {
            val status = args.getInt(PeripheralInteractionRequestArg.STATUS.name)
            Logger.d(TAG, "processReadFirmwareType - status: $status")

            BtCommunicationResult.Success(
                data = status,
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE_TYPE
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadFirmwareType args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_FIRMWARE_TYPE
            )
        }

    /**
     * Builds the product info from four independent lookups, each in its own try, so that one
     * failing field becomes null without discarding the others. The colour is looked up only when
     * a DeviceType was found, because the colour table is keyed by it. The result is always
     * Success tagged READ_SERIAL_NUMBER, the type under which the dispatcher routes here, even
     * when every field is null.
     */
    private fun processReadProductInfo(args: Bundle): BtCommunicationResult {
        val model = try {
            processIdentifyDeviceType(args)
        } catch (ex: Exception) {
            Logger.e(TAG, "processIdentifyDeviceType FAILED args: $args", ex)
            null
        }

        val serialNumber = try {
            processIdentifySerialNumber(args)
        } catch (ex: java.lang.Exception) {
            Logger.e(TAG, "processIdentifySerialNumber FAILED args: $args", ex)
            null
        }

        val color = try {
            when (model) {
                null -> null
                else -> processIdentifyDeviceColor(model, args)
            }
        } catch (ex: java.lang.Exception) {
            Logger.e(TAG, "processIdentifyDeviceColor FAILED", ex)
            null
        }

        val language = try {
            processIdentifyDeviceLanguage(args)
        } catch (ex: java.lang.Exception) {
            Logger.e(TAG, "processIdentifySerialNumber FAILED args: $args", ex)
            null
        }

        // Any of the four fields may be null here, so consumers of ProductInfo must check each one
        // separately and not assume a found model implies a found colour or language.
        val productInfo = AirohaModel.ProductInfo(
            deviceType = model,
            serialNumber = serialNumber,
            color = color,
            language = language
        )

        return BtCommunicationResult.Success(
            data = productInfo,
            additionalInfo = PeripheralInteractionRequestType.READ_SERIAL_NUMBER
        )
    }

    /**
     * The sample rate is returned as the raw signed Byte with no conversion, and is 0 when the key
     * is absent.
     */
    private fun processReadSampleRate(args: Bundle): BtCommunicationResult =
        try {
            val sampleRate = args.getByte(PeripheralInteractionRequestArg.SAMPLE_RATE.name)
            BtCommunicationResult.Success(
                data = sampleRate,
                additionalInfo = PeripheralInteractionRequestType.READ_SAMPLE_RATE
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadSampleRate args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_SAMPLE_RATE
            )
        }

    /**
     * A missing STATUS reads as false, so an absent value is reported inside Success as a disabled
     * voice prompt.
     */
    private fun processReadVoicePromptStatus(args: Bundle): BtCommunicationResult =
        try {
            val status = args.getBoolean(PeripheralInteractionRequestArg.STATUS.name)
            Logger.d(TAG, "Voice prompt status: $status")
            BtCommunicationResult.Success(
                data = status,
                additionalInfo = PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadVoicePromptStatus args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS
            )
        }

    /**
     * The set and send handlers share one shape: the device's SUCCESSFUL flag, false when absent,
     * becomes the Success data. A rejected write therefore still returns Success, and callers must
     * check the Boolean.
     */
    private fun processSendEq(args: Bundle): BtCommunicationResult =
        try {
            val success = args.getBoolean(PeripheralInteractionRequestArg.SUCCESSFUL.name)
            Logger.d(TAG, "EQ was set successfully: $success")

            BtCommunicationResult.Success(
                data = success,
                additionalInfo = PeripheralInteractionRequestType.SEND_EQ
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processSendEq args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.SEND_EQ
            )
        }

    /**
     * Uses the same SUCCESSFUL-flag pattern as processSendEq, tagged SET_AUTO_OFF_DURATION so the
     * caller can match the result to its request.
     */
    private fun processSetAutoOffDuration(args: Bundle): BtCommunicationResult =
        try {
            val success = args.getBoolean(PeripheralInteractionRequestArg.SUCCESSFUL.name)
            Logger.d(TAG, "Set voice prompt Successful: $success")

            BtCommunicationResult.Success(
                data = success,
                additionalInfo = PeripheralInteractionRequestType.SET_AUTO_OFF_DURATION
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processSetAutoOffStatus args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.SET_AUTO_OFF_DURATION
            )
        }

    /**
     * Uses the same SUCCESSFUL-flag pattern as processSendEq, tagged SET_AUTO_OFF_STATUS. A false
     * flag arrives as Success data and not as Failure.
     */
    private fun processSetAutoOffStatus(args: Bundle): BtCommunicationResult =
        try {
            val success = args.getBoolean(PeripheralInteractionRequestArg.SUCCESSFUL.name)
            Logger.d(TAG, "Set Auto Off Status Successful: $success")

            BtCommunicationResult.Success(
                data = success,
                additionalInfo = PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processSetAutoOffStatus args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS
            )
        }

    /**
     * Uses the same SUCCESSFUL-flag pattern as processSendEq, tagged SET_DEVICE_NAME. The name
     * that was sent is not echoed back, only the flag.
     */
    private fun processSetDeviceName(args: Bundle): BtCommunicationResult =
        try {
            val success = args.getBoolean(PeripheralInteractionRequestArg.SUCCESSFUL.name)
            Logger.d(TAG, "Device Name was set successfully: $success")

            BtCommunicationResult.Success(
                data = success,
                additionalInfo = PeripheralInteractionRequestType.SET_DEVICE_NAME
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processReadDeviceName args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.SET_DEVICE_NAME
            )
        }

    /**
     * Uses the same SUCCESSFUL-flag pattern as processSendEq, tagged SET_VOICE_PROMPT.
     */
    private fun processSetVoicePrompt(args: Bundle): BtCommunicationResult =
        try {
            val success = args.getBoolean(PeripheralInteractionRequestArg.SUCCESSFUL.name)
            Logger.d(TAG, "Set voice prompt Successful: $success")

            BtCommunicationResult.Success(
                data = success,
                additionalInfo = PeripheralInteractionRequestType.SET_VOICE_PROMPT
            )
        } catch (ex: Exception) {
            Logger.e(TAG, "processSetAutoOffStatus args: $args", ex)
            BtCommunicationResult.Error(
                exception = ex,
                additionalInfo = PeripheralInteractionRequestType.SET_VOICE_PROMPT
            )
        }

    /**
     * Picks the handler by request type and returns its result. Each listed type maps to exactly
     * one handler, and the two button-event types share one handler that also receives the type
     * itself.
     */
    fun processIncomingPeripheralInteraction(
        incomingInteractionRequestType: PeripheralInteractionRequestType,
        response: Bundle
    ): BtCommunicationResult =
        when (incomingInteractionRequestType) {
            PeripheralInteractionRequestType.READ_BATTERY -> processReadBattery(response)
            // READ_SERIAL_NUMBER returns the full product info, with model, serial number, colour
            // and language, and not only the serial number.
            PeripheralInteractionRequestType.READ_SERIAL_NUMBER -> processReadProductInfo(response)
            PeripheralInteractionRequestType.READ_FIRMWARE -> processReadFirmware(response)
            PeripheralInteractionRequestType.READ_FIRMWARE_TYPE -> processReadFirmwareType(response)
            PeripheralInteractionRequestType.READ_DEVICE_NAME -> processReadDeviceName(response)
            PeripheralInteractionRequestType.READ_EQ -> processReadEq(response)
            PeripheralInteractionRequestType.SEND_EQ -> processSendEq(response)
            PeripheralInteractionRequestType.SET_DEVICE_NAME -> processSetDeviceName(response)
            PeripheralInteractionRequestType.READ_SAMPLE_RATE -> processReadSampleRate(response)
            PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION -> processReadAutoOffDuration(response)
            PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS -> processReadAutoOffStatus(response)
            PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS -> processSetAutoOffStatus(response)
            PeripheralInteractionRequestType.SET_VOICE_PROMPT -> processSetVoicePrompt(response)
            PeripheralInteractionRequestType.SET_AUTO_OFF_DURATION -> processSetAutoOffDuration(response)
            PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS -> processReadVoicePromptStatus(response)
            PeripheralInteractionRequestType.READ_SINGLE_PRESS_BUTTON_EVENTS,
            PeripheralInteractionRequestType.READ_DOUBLE_PRESS_BUTTON_EVENTS -> processReadCustomButton(
                response,
                incomingInteractionRequestType
            )
            else -> {
                // Any other request type is logged and answered with a Failure that carries the
                // Bundle and a message but, unlike the per-type results, no additionalInfo.
                Logger.w(
                    TAG,
                    "processIncomingPeripheralInteraction - Currently do not process for $incomingInteractionRequestType"
                )

                BtCommunicationResult.Failure(
                    message = "Invalid message",
                    data = response
                )
            }
        }

    companion object {
        /**
         * Log tag passed to every Logger call in this class.
         */
        val TAG: String = "AirohaResponseProcessor"

        val CUSTOM_BUTTON_MIN_VERSION: Version = Version("0.3.7.11")
    }
}
