/*
 * Keeps one mutable record of an audio device's identity, versions, battery, orientation, settings
 * and Bluetooth communication state. Setting connectedDevice also fills deviceAddress. While its
 * stored value is empty, deviceName returns the Bluetooth device's own name instead. copy() builds
 * a new record that shares eq, serialNumberDetails and pressEvents with the source but gets its
 * own settingStateSet. reset() returns most fields to their defaults in place. The boolean queries
 * only read settingStateSet, so they reflect whichever flags were last added to it.
 */
package com.quarinia.bluetooth

import android.bluetooth.BluetoothDevice

import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceState.Orientation
import com.quarinia.bluetooth.peripheral.DeviceState.SettingState
import com.quarinia.bluetooth.peripheral.DeviceState.Status
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger

/**
 * Holds the information and state of an audio device.
 */
class AudioDevice {

    /**
     * copy() does not carry this over and reset() does not clear it, so a copy starts at null.
     */
    var autoOffDuration: Long? = null

    /**
     * copy() does not carry this over, so a copy gets a fresh AudioDeviceFunctionality; reset()
     * resets this instance in place.
     */
    var deviceFunctionality : AudioDeviceFunctionality = AudioDeviceFunctionality()

    /**
     * reset() restores this same EQ(5) default, while copy() hands the copy the same EQ reference.
     */
    var eq : EQ? = EQ(5)
    var interfaceVersion: String = ""
    var deviceVersion: String = ""
    var firmwareVersion: String = ""
    var modelId: String = ""
    /**
     * Stays null until assigned; reset() sets it back to null.
     */
    var deviceType: DeviceType? = null
    var scanNumber: String? = null

    /**
     * The connected device, or null if there is none. Setting a device also updates [deviceAddress].
     */
    var connectedDevice: BluetoothDevice? = null
        set(value) {
            // Assigning null keeps the previous deviceAddress, so clearing the device alone does
            // not clear the address.
            field = value
            if (value != null) {
                deviceAddress = value.address
            }
        }

    var deviceName: String = ""
        get() {
            val device = connectedDevice
            // For example, with an empty stored name and a connected device named "X", the getter
            // returns "X" but the stored field remains empty.
            if(field.isEmpty() && device != null) {
                Logger.d(this, "getDeviceName - Device Name is Blank. Using connected device default name.")
                return device.name
            } else {
                return field
            }
        }
        set(value) {
            // Every assignment is logged, including the empty name written by reset() and the name
            // written by copy().
            Logger.d(this, "setDeviceName - $value")
            field = value
        }
    /**
     * Filled by the connectedDevice setter or set directly; reset() leaves it unchanged.
     */
    var deviceAddress: String = ""
    /**
     * hasInvertedSpeakerOrientation() reads only speakerOrientation, never volumeOrientation.
     */
    var speakerOrientation: Orientation? = null
    var volumeOrientation: Orientation? = null

    /**
     * The status of the device.
     */
    var status: Status =
        Status.deviceUnknown

    /**
     * The device Audio Device Battery Details.
     */
    var audioDeviceBatteryDetails: AudioDeviceBatteryDetails =
        AudioDeviceBatteryDetails()
    var cradleStatus: CradleStatus =
        CradleStatus.UNKNOWN
    var rightFirmwareVersion: String? = null
    var leftFirmwareVersion: String? = null
    var variant: AudioDeviceVariant? = null
    /**
     * reset() resets this object in place, and any copy holds the same reference, so the copy sees
     * that reset as well.
     */
    var serialNumberDetails: AudioDeviceSerialNumberDetails =
        AudioDeviceSerialNumberDetails()
    /**
     * Neither copied nor reset, yet it is printed by toString().
     */
    var secretNumber: String? = null

    /**
     * Copied by copy() but left unchanged by reset().
     */
    var language: AudioDeviceLanguage?=null


    /**
     * copy() shares this map, so the clear() in reset() also empties the map that a copy holds.
     */
    var pressEvents: HashMap<PressEvent, AudioDevicePressEvent> = HashMap()

    /**
     * The set of flags for the device
     */
    val settingStateSet = HashSet<SettingState>()

    /**
     * The Idle Transparency Gain
     */
    var idleTransparencyGain: Int = -1

    /**
     * The Audio Transparency Gain
     */
    var audioTransparencyGain: Int = -1

    /**
     * The Communication State of the device
     */
    var communicationState: BluetoothCommunicationState =
        BluetoothCommunicationState.startState

    /**
     * reset() logs under TAG.
     */
    companion object {
        val COMPATIBLE_DEVICE = "COMPATIBLE"
        val TAG = "AudioDevice"
    }

    /**
     * Copies the necessary audio device data into a new audio device object and returns it.
     * @return A new copy of the [AudioDevice]
     */
    fun copy(): AudioDevice {
        // Starts from default values, so any field not assigned below (autoOffDuration,
        // secretNumber, deviceFunctionality) keeps the new object's default.
        val newAudioDevice = AudioDevice()
        // The setter also fills the copy's deviceAddress, but the assignment of deviceAddress
        // further down overwrites it with the source's value, even when connectedDevice is null.
        newAudioDevice.connectedDevice = connectedDevice
        newAudioDevice.eq = eq
        newAudioDevice.interfaceVersion = interfaceVersion
        newAudioDevice.deviceVersion = deviceVersion
        newAudioDevice.firmwareVersion = firmwareVersion
        newAudioDevice.modelId = modelId
        newAudioDevice.deviceType = deviceType
        newAudioDevice.scanNumber = scanNumber
        // Reads through the getter, so an empty name with a connected device stores the device's
        // own name in the copy's field.
        newAudioDevice.deviceName = deviceName
        newAudioDevice.deviceAddress = deviceAddress
        newAudioDevice.speakerOrientation = speakerOrientation
        newAudioDevice.volumeOrientation = volumeOrientation
        newAudioDevice.status = status
        // Uses the battery details' own copy(), unlike serialNumberDetails, whose reference is
        // shared.
        newAudioDevice.audioDeviceBatteryDetails = audioDeviceBatteryDetails.copy()
        newAudioDevice.cradleStatus = cradleStatus
        newAudioDevice.rightFirmwareVersion = rightFirmwareVersion
        newAudioDevice.leftFirmwareVersion = leftFirmwareVersion
        newAudioDevice.variant = variant
        newAudioDevice.serialNumberDetails = serialNumberDetails
        newAudioDevice.language = language
        // Copies only the reference, so later changes to either map are visible through both
        // devices.
        newAudioDevice.pressEvents = pressEvents
        // Adds the elements into the copy's own set, so flags added to or removed from one device
        // later do not affect the other.
        newAudioDevice.settingStateSet.addAll(this.settingStateSet)
        newAudioDevice.idleTransparencyGain = idleTransparencyGain
        newAudioDevice.audioTransparencyGain = audioTransparencyGain
        newAudioDevice.communicationState = communicationState

        return newAudioDevice
    }

    /**
     * Do we have an inverted [DeviceState.Orientation]?
     * @return true if we do, false otherwise
     */
    fun hasInvertedSpeakerOrientation() =
        speakerOrientation == Orientation.INVERTED

    /**
     * @return true if [DeviceState.SettingState.AUDIO_PROMPT_LANGUAGE_LOCAL] is enabled, false otherwise
     */
    fun isAudioPromptLanguageLocal() = settingStateSet.contains(SettingState.AUDIO_PROMPT_LANGUAGE_LOCAL)

    /**
     * @return true if [DeviceState.SettingState.AUDIO_PROMPTS_ON] is enabled, false otherwise
     */
    fun isAudioPromptsOn() = settingStateSet.contains(SettingState.AUDIO_PROMPTS_ON)

    /**
     * @return true if [DeviceState.SettingState.AUDIO_TRANSPARENCY_ON] is enabled, false otherwise
     */
    fun isAudioTransparencyOn() = settingStateSet.contains(SettingState.AUDIO_TRANSPARENCY_ON)

    /**
     * @return true if [DeviceState.SettingState.AUTO_OFF_TIMER_ON] is enabled, false otherwise
     */
    fun isAutoOffTimerOn() = settingStateSet.contains(SettingState.AUTO_OFF_TIMER_ON)

    /**
     * @return true if [DeviceState.SettingState.CHARGER_CONNECTED] is enabled, false otherwise
     */
    fun isChargerConnected() = settingStateSet.contains(SettingState.CHARGER_CONNECTED)

    /**
     * @return true if the peer is connected, false otherwise
     */
    fun isPeerConnected() = settingStateSet.contains(SettingState.PEER_CONNECTED) ||
            audioDeviceBatteryDetails.isPeerConnected

    /**
     * Resets the current audio device's settings and state, including the reference to the connected
     * device
     */
    fun reset() {
        Logger.d(TAG, "reset")

        // Cleared before deviceName is blanked, so the name getter cannot fall back to the old
        // device's name afterwards.
        connectedDevice = null
        eq = EQ(5)
        interfaceVersion = ""
        deviceVersion = ""
        firmwareVersion = ""
        modelId = ""
        deviceType = null
        scanNumber = null
        deviceName = ""
        speakerOrientation = null
        volumeOrientation = null
        status = Status.deviceUnknown
        // Resets the existing details object instead of replacing it.
        audioDeviceBatteryDetails.reset()
        cradleStatus = CradleStatus.UNKNOWN
        rightFirmwareVersion = null
        leftFirmwareVersion = null
        serialNumberDetails.reset()
        variant = null
        // Clears the shared map, which also empties it for any copy made earlier.
        pressEvents.clear()
        settingStateSet.clear()
        idleTransparencyGain = -1
        audioTransparencyGain = -1
        // The safe call has no effect here because the property type is non-null.
        deviceFunctionality?.reset()

        // The state is left unchanged while it is restarting or equals noBluetoothState; from any
        // other state it returns to startState.
        if (!communicationState.isRestarting && communicationState !=
            BluetoothCommunicationState.Companion.noBluetoothState) {
            communicationState = BluetoothCommunicationState.Companion.startState
        }
    }

    /**
     * Reports only the sizes of pressEvents and settingStateSet, and reads deviceName through its
     * getter, so the fallback name can appear in the output.
     */
    override fun toString(): String {
        return "AudioDevice{" +
                "connectedDevice=" + connectedDevice +
                ", deviceAddress=" + deviceAddress +
                ", eq=" + eq +
                ", interfaceVersion='" + interfaceVersion + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", modelId='" + modelId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", status=" + status +
                ", speakerOrientation=" + speakerOrientation +
                ", volumeOrientation=" + volumeOrientation +
                ", audioDeviceBatteryDetails=" + audioDeviceBatteryDetails +
                ", cradleStatus=" + cradleStatus +
                ", rightFirmwareVersion=" + rightFirmwareVersion +
                ", leftFirmwareVersion=" + leftFirmwareVersion +
                ", variant=" + variant +
                ", pressEvents=" + pressEvents.size +
                ", settingStateSet=" + settingStateSet.size +
                ", idleTransparencyGain=" + idleTransparencyGain +
                ", audioTransparencyGain=" + audioTransparencyGain +
                ", communicationState=" + communicationState +
                ", serialNumberDetails='" + serialNumberDetails + '\'' +
                ", scanNumber='" + scanNumber + '\'' +
                ", secretNumber='" + secretNumber + '\'' +
                ", language='" + language + '\'' +
                ", autoOffDuration='" + autoOffDuration + '\'' +
                '}'
    }
}
