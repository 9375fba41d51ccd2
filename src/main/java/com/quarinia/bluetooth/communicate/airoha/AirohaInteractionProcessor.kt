/*
 * Turns replies from a connected headset, each given as a request type plus a Bundle of arguments,
 * into app-level callbacks. processIncomingPeripheralInteraction sends each type to a handler. The
 * handler reads the Bundle keys named by PeripheralInteractionRequestArg, turns raw bytes, hex or
 * strings into app objects and passes them to the ConnectedDeviceCommunicationListener. Only the
 * EQ send result and the firmware version string also go to interactionListener. The communication
 * listener stays null until setConnectedDeviceCommunicationListener is called, and results for it
 * that arrive before then are dropped. Custom button readings build up in pressEvents across calls
 * and are reported together once two different events are held.
 */
package com.quarinia.bluetooth.communicate.airoha

import android.os.Bundle

import com.quarinia.audio.AppHelper
import com.quarinia.audio.util.Version
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.communicate.ConnectedDeviceCommunicationListener
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger

/**
 * interactionListener is required at construction and is called directly, so its callbacks fire
 * even when no communication listener has been set.
 */
class AirohaInteractionProcessor(
    var interactionListener: AirohaInteractionListener
) {

    companion object {

        val TAG = "AirohaInteractionProcessor"

        val CUSTOM_BUTTON_MIN_VERSION = Version("0.3.7.11")

    }

    /**
     * Keyed by PressEvent, so reading the same event again replaces its entry instead of adding a
     * second one; it is public and mutable, so outside code can also change what is reported.
     */
    var pressEvents = hashMapOf<PressEvent, AudioDevicePressEvent>()
    private var connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener? = null

    /**
     * Builds a fresh object on every access with fixed flags that do not depend on the firmware
     * version read. Button changes, personal EQ test, channel switching and transparency are
     * reported as unsupported; firmware update, language, rename, auto off and colour knowledge
     * are reported as supported.
     */
    private val deviceFunctionality: AudioDeviceFunctionality
        get() {
            val deviceFunctionality = AudioDeviceFunctionality()
            deviceFunctionality.changeAudioPromptFunction = true
            deviceFunctionality.changeButtonFunction = false
            deviceFunctionality.firmwareUpdateFunction = true
            deviceFunctionality.changeLanguageFunction = true
            deviceFunctionality.renameFunction = true
            deviceFunctionality.changeAudioPromptFunction = true
            deviceFunctionality.autoOffFunction = true
            deviceFunctionality.colorVariantKnowledge = true
            deviceFunctionality.personalEQTestFunction = false
            deviceFunctionality.switchAudioChannels = false
            deviceFunctionality.audioTransparency = false
            Logger.d(TAG, "setDeviceFunctionality - $deviceFunctionality")
            return deviceFunctionality
        }

    /**
     * Only logs the status; nothing is forwarded to either listener.
     */
    fun processReadFirmwareType(args: Bundle) {
        val status = args.getInt(PeripheralInteractionRequestArg.STATUS.name)
        Logger.d(TAG, "processReadFirmwareType - status: $status")
    }

    /**
     * The single model byte goes to a hex string and back to an integer, whose decimal text is the
     * lookup key for DeviceType. Bundle.getByte returns 0 when the key is missing, so that case is
     * looked up rather than failing. Any exception is logged and gives null.
     */
    private fun processIdentifyDeviceType(args: Bundle): DeviceType? {
        try {
            val modelId = args.getByte(PeripheralInteractionRequestArg.MODEL_ID.name)
            val modelHex: String = HexUtil.convertByteToHex(modelId)
            val modelHexAsIntString = HexUtil.convertIntFromHex(modelHex).toString()
            return DeviceType.getForDeviceModel(modelHexAsIntString)
        } catch (e: Exception) {
            Logger.e(TAG,"processIdentifyDeviceType FAILED", e)
        }
        return null
    }

    /**
     * A missing SERIAL_NUMBER key makes getByteArray return null, so nothing is reported;
     * otherwise the bytes are read as ASCII text through their hex form.
     */
    private fun processIdentifySerialNumber(args: Bundle) {
        try {
            val serialNumBytes = args.getByteArray(PeripheralInteractionRequestArg.SERIAL_NUMBER.name)
            if (serialNumBytes != null) {
                val serialNumHex: String = HexUtil.convertBytesToHex(serialNumBytes)
                val serialNumAscii: String = HexUtil.convertHexToAscii(serialNumHex)
                val serialNumber = AudioDeviceSerialNumberDetails(serialNumAscii)
                connectedDeviceCommunicationListener?.onSerialNumberReceived(serialNumber)
            }
        } catch (e: Exception) {
            Logger.e(TAG,"processIdentifySerialNumber FAILED", e)
        }
    }

    /**
     * The colour lookup needs the device type, because the same hex colour is matched against that
     * type's variants; an unknown colour gives null and nothing is reported.
     */
    private fun processIdentifyDeviceColor(deviceType: DeviceType, args: Bundle) {
        try {
            val colorBytes = args.getByteArray(PeripheralInteractionRequestArg.VARIANT_COLOR.name)
            if (colorBytes != null) {
                val colorHex: String = HexUtil.convertBytesToHex(colorBytes)
                val variant = AudioDeviceColor.getAudioDeviceVariantForColor(deviceType, colorHex)
                if (variant != null) {
                    connectedDeviceCommunicationListener?.onVariantReceived(variant)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG,"processIdentifyDeviceColor FAILED", e)
        }
    }

    /**
     * The language bytes become an ASCII code that AirohaDeviceLanguage maps to a language; an
     * unrecognised code is logged but not reported.
     */
    private fun processIdentifyDeviceLanguage(args: Bundle) {
        try {
            val langBytes = args.getByteArray(PeripheralInteractionRequestArg.DEVICE_LANGUAGE.name)
            if (langBytes != null) {
                val langHex: String = HexUtil.convertBytesToHex(langBytes)
                val languageCode = HexUtil.convertHexToAscii(langHex)
                Logger.d(TAG, "processIdentifyDeviceLanguage - language: $languageCode")
                val language = AirohaDeviceLanguage.getAudioDeviceLanguage(languageCode)
                if (language != null) {
                    Logger.d(TAG, "processIdentifyDeviceLanguage - connectedAudioDevice.language: $languageCode")
                    connectedDeviceCommunicationListener?.onLanguageReceived(language)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG,"processIdentifyDeviceLanguage FAILED", e)
        }
    }

    /**
     * A missing SUCCESSFUL key reads as false, so it is reported as a failed EQ send.
     */
    private fun processSendEq(args: Bundle) {
        val successful = args.getBoolean(PeripheralInteractionRequestArg.SUCCESSFUL.name)
        Logger.d(TAG, "EQ was set successfully: $successful")
        interactionListener.onSendEq(successful)
    }

    /**
     * The device type is resolved first because the colour step needs it. Serial number and
     * language do not depend on it. Each step catches its own exceptions, so one bad field does
     * not stop the others. The colour is reported before the device type.
     */
    fun processReadProductInfo(args: Bundle) {
        val deviceType = processIdentifyDeviceType(args)
        processIdentifySerialNumber(args)
        if (deviceType != null) {
            processIdentifyDeviceColor(deviceType, args)
            connectedDeviceCommunicationListener?.onDeviceTypeReceived(deviceType)
        }
        processIdentifyDeviceLanguage(args)
    }

    /**
     * With no VERSION string nothing is reported, including the functionality flags. Otherwise the
     * order is firmware version, then functionality, then the raw string to interactionListener.
     */
    fun processReadFirmware(args: Bundle) {
        val versionStr = args.getString(PeripheralInteractionRequestArg.VERSION.name)
        if (versionStr != null) {
            val deviceFunctionality = deviceFunctionality
            connectedDeviceCommunicationListener?.onFirmwareReceived(BudFirmwareVersion(versionStr))
            connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived(deviceFunctionality)
            interactionListener.onVersion(versionStr)
        }
    }

    fun processReadBattery(args: Bundle) {
        // A missing key reads as 0, which is reported as a battery level of 0.
        val batteryLevel = args.getByte(PeripheralInteractionRequestArg.MASTER_BATTERY_LEVEL.name)
        val batteryDetails = AudioDeviceBatteryDetails(batteryLevel.toInt())
        // This reply carries no cradle information, so every battery report here says there is no
        // cradle.
        batteryDetails.cradleStatus = CradleStatus.NO_CRADLE
        connectedDeviceCommunicationListener?.onBatteryReceived(batteryDetails)
    }

    /**
     * A null name, which includes a missing key, is ignored.
     */
    fun processReadDeviceName(args: Bundle) {
        val name = args.getString(PeripheralInteractionRequestArg.DEVICE_NAME.name)
        if (name != null) {
            connectedDeviceCommunicationListener?.onDeviceNameSupplied(name)
        }
    }

    //--- Voice Prompts ---
    private fun processReadVoicePromptStatus(args: Bundle) {
        // Both branches report the AUDIO_PROMPTS_ON setting, with the boolean as its on or off
        // value; a missing key reads as false and is reported as off.
        val voicePromptStatus = args.getBoolean(PeripheralInteractionRequestArg.STATUS.name)
        Logger.d(TAG, "Voice prompt status: $voicePromptStatus")
        if (voicePromptStatus) {
            connectedDeviceCommunicationListener?.onDeviceStateReceived(true, DeviceState.SettingState.AUDIO_PROMPTS_ON)
        } else {
            connectedDeviceCommunicationListener?.onDeviceStateReceived(false, DeviceState.SettingState.AUDIO_PROMPTS_ON)
        }
    }

    //--- EQ ---
    fun processReadEq(args: Bundle) {
        // A missing EQ key gives null, which is passed on unchanged.
        val eq = args.getParcelable<EQ>(PeripheralInteractionRequestArg.EQ.name)
        Logger.d(TAG, "processReadEq: $eq")
        connectedDeviceCommunicationListener?.onEqSupplied(eq)
    }

    //--- Sample Rate ---
    fun processReadSampleRate(args: Bundle) {
        // The raw byte is forwarded with no conversion.
        val sampleRate = args.getByte(PeripheralInteractionRequestArg.SAMPLE_RATE.name)
        connectedDeviceCommunicationListener?.onSampleRate(sampleRate)
    }

    //--- Auto Off ---
    fun processReadAutoOffDuration(args: Bundle) {
        //Firmware deals in seconds, the app works in mills so we convert
        val duration = args.getInt(PeripheralInteractionRequestArg.AUTO_OFF_DURATION.name) * 1000L
        Logger.d(TAG,"processReadAutoOffDuration - $duration seconds")
        // The Long multiplier keeps the product from overflowing Int; for example, a firmware
        // value of 300 becomes 300000.
        connectedDeviceCommunicationListener?.onAutoOffDurationReceived(duration)
    }

    fun processReadAutoOffStatus(args: Bundle) {
        // Only a byte of 1 counts as enabled; 0, a missing key (read as 0) or any other value is
        // reported as off.
        val isEnabled = isEnabled(args.getByte(PeripheralInteractionRequestArg.ENABLE.name))
        if (isEnabled) {
            connectedDeviceCommunicationListener?.onDeviceStateReceived(true, DeviceState.SettingState.AUTO_OFF_TIMER_ON)
            return
        }
        connectedDeviceCommunicationListener?.onDeviceStateReceived(false, DeviceState.SettingState.AUTO_OFF_TIMER_ON)
        Logger.d(TAG,"processReadAutoOffStatus - enabled: $isEnabled ")
    }

    /**
     * Only logged; no listener hears whether the change worked.
     */
    fun processSetAutoOffStatus(args: Bundle) {
        val successful = args.getBoolean(PeripheralInteractionRequestArg.SUCCESSFUL.name)
        Logger.i(TAG, "Set Auto Off Status Successful: $successful")
    }

    /**
     * Only logged, like the auto off result above.
     */
    fun processSetDeviceName(args: Bundle) {
        val successful = args.getBoolean(PeripheralInteractionRequestArg.SUCCESSFUL.name)
        Logger.d(TAG, "Device Name was set successfully: $successful")
    }

    //--- Custom Button ---
    private fun processReadCustomButton(args: Bundle) {
        val enabled = args.getBoolean(PeripheralInteractionRequestArg.CUSTOM_BUTTON_ENABLED.name)
        // The Bundle must carry CUSTOM_BUTTON_EVENT as a PressEvent; a missing or different value
        // makes this cast throw, and nothing in this method catches it.
        val event = args.getSerializable(PeripheralInteractionRequestArg.CUSTOM_BUTTON_EVENT.name) as PressEvent
        val buttonNumber = args.getInt(PeripheralInteractionRequestArg.CUSTOM_BUTTON_VALUE.name)

        // Valid button numbers run from 0 to one less than the option count; for example, with 4
        // options, 0 to 3 are known and 4 is not. A missing value reads as 0.
        val knownButton = buttonNumber in 0 until AppHelper.instance.customButtonControlOptionsSize
        // An enabled, known button maps the event to a user event carrying its number. Otherwise
        // short press falls back to play/pause and double press to voice command. Any other event
        // is logged and not stored.
        if (enabled && knownButton) {
            pressEvents[event] = AudioDevicePressEvent(event, PressEventFunction.USER_EVENT, buttonNumber)
        } else if (event == PressEvent.SHORT_PRESS) {
            pressEvents[event] = AudioDevicePressEvent(event, PressEventFunction.PLAY_PAUSE)
        } else if (event == PressEvent.DOUBLE_PRESS) {
            pressEvents[event] = AudioDevicePressEvent(event,  PressEventFunction.VOICE_COMMAND)
        } else {
            Logger.e(TAG, "Unhanded press event $event")
        }

        Logger.d(TAG, "Custom button $event: enabled[$enabled] buttonNumber[$buttonNumber]")

        // Report the configuration once more than one press event has been collected
        if (pressEvents.size > 1) {
            // With more than one distinct event held (for example, after both short and double
            // press were read), the whole map goes out at once and is then cleared to start the
            // next round. Reading the same event twice does not trigger a report.
            @Suppress("UNCHECKED_CAST")
            connectedDeviceCommunicationListener?.onButtonConfigReceived(pressEvents as Map<Any, Any>)
            pressEvents.clear()
        }
    }

    //--- Commands ---
    fun processIncomingPeripheralInteraction(incomingInteractionRequestType: PeripheralInteractionRequestType, args: Bundle) {
        // READ_SERIAL_NUMBER runs the full product info handler, which reads type, serial, colour
        // and language from one Bundle. Both button request types share one handler, which takes
        // the press kind from the Bundle. Types not listed are only logged.
        when (incomingInteractionRequestType) {
            PeripheralInteractionRequestType.READ_BATTERY -> processReadBattery(args)
            PeripheralInteractionRequestType.READ_SERIAL_NUMBER -> processReadProductInfo(args)
            PeripheralInteractionRequestType.READ_FIRMWARE -> processReadFirmware(args)
            PeripheralInteractionRequestType.READ_FIRMWARE_TYPE -> processReadFirmwareType(args)
            PeripheralInteractionRequestType.READ_DEVICE_NAME -> processReadDeviceName(args)
            PeripheralInteractionRequestType.READ_EQ -> processReadEq(args)
            PeripheralInteractionRequestType.SEND_EQ -> processSendEq(args)
            PeripheralInteractionRequestType.SET_DEVICE_NAME -> processSetDeviceName(args)
            PeripheralInteractionRequestType.READ_SAMPLE_RATE -> processReadSampleRate(args)
            PeripheralInteractionRequestType.READ_AUTO_OFF_DURATION -> processReadAutoOffDuration(args)
            PeripheralInteractionRequestType.READ_AUTO_OFF_STATUS -> processReadAutoOffStatus(args)
            PeripheralInteractionRequestType.SET_AUTO_OFF_STATUS -> processSetAutoOffStatus(args)
            PeripheralInteractionRequestType.READ_DOUBLE_PRESS_BUTTON_EVENTS,
            PeripheralInteractionRequestType.READ_SINGLE_PRESS_BUTTON_EVENTS -> processReadCustomButton(args)
            PeripheralInteractionRequestType.READ_VOICE_PROMPT_STATUS -> processReadVoicePromptStatus(args)
            else -> Logger.w(TAG, "processIncomingPeripheralInteraction - Currently do not process for $incomingInteractionRequestType")
        }
    }

    /**
     * Forwards the event unchanged; it is dropped if no communication listener has been set.
     */
    fun onCustomButtonEvent(userEvent: AudioDevicePressEvent) {
        connectedDeviceCommunicationListener?.onUserEvent(userEvent)
    }

    /**
     * Only 0 and 1 are defined; any other byte logs a warning and counts as disabled.
     */
    private fun isEnabled(response: Byte): Boolean = when (response) {
        0.toByte() -> false
        1.toByte() -> true
        else -> {
            Logger.w(TAG, "isEnabled - Received unexpected response byte value")
            false
        }
    }

    //--- Set connected device communication listener ---
    fun setConnectedDeviceCommunicationListener(connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener) {
        // Replaces any earlier listener; only one is held at a time, and the shown code never
        // clears it.
        this.connectedDeviceCommunicationListener = connectedDeviceCommunicationListener
    }

}
