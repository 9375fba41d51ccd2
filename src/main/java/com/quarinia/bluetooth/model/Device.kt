/*
 * Holds the mutable state of one audio device: its Bluetooth handle, identity, firmware, battery,
 * EQ, press-event mappings and on/off settings. Most fields are public vars written directly by
 * callers. The boolean setting flags are not stored on their own; they are read from membership in
 * settingStateSet, so a setting changes by adding or removing its enum value. Subclasses may
 * override cradleStatus, isPeerConnected and the setting flags. The deviceName getter fills its
 * backing field the first time it is read while empty.
 */
package com.quarinia.bluetooth.model

import android.bluetooth.BluetoothDevice
import com.quarinia.audio.model.DeviceTypeName
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.util.Logger

@Suppress("unused")
abstract class Device {
	var btDevice: BluetoothDevice? = null
	var isConnected = false
	var deviceType: DeviceType? = null
	var interfaceVersion = ""
	var deviceVersion = ""
	// Falls back to the Bluetooth name, then to the default name for the device type, when no name is set
	var deviceName = ""
		get() {
			// The fallback runs only while the stored name is empty. Once a name has been filled
			// in, it is kept, so later changes to btDevice or deviceType no longer affect it.
			if (field.isEmpty()) {
				when {
					btDevice != null && btDevice?.name != null -> {
						Logger.d(TAG, "getDeviceName - Device Name is blank. Using connected device default name.")
						// Writes the Bluetooth name into the backing field, so later reads return
						// it without querying btDevice again.
						field = btDevice?.name!!
					}
					deviceType != null -> {
						Logger.d(TAG, "getDeviceName - Device name is blank. Using deviceType ($deviceType) to get default name.")
						val name = DeviceTypeName.getNameForType(deviceType)
						if (name.isNullOrBlank()) {
							Logger.e(TAG, "getDeviceName - Device name is still null or blank DeviceTypeName.getNameForType($deviceType): $name. " +
							"This shouldn't happen!!!")
						}
						// The name for the type is stored even if it is blank. An empty result
						// leaves the field empty, so the next read tries the fallback again.
						field = name
					}
					else -> {
						// The field stays empty here, so each read logs this error again and
						// returns an empty string.
						Logger.e(TAG, "getDeviceName - Device name is still null or blank btDevice: $btDevice; btDevice.name: ${btDevice?.name}; " +
						"deviceType: $deviceType. This shouldn't happen!!!")
					}
				}
			}
			return field
		}
	var modelId: String = ""
	var deviceAddress: String = ""
	var scanNumber: String? = null
	var serialNumberDetails = AudioDeviceSerialNumberDetails()
	var status= DeviceState.Status.deviceUnknown
	var language: AudioDeviceLanguage? = null
	var variant: AudioDeviceVariant? = null
	var firmwareVersion: BudFirmwareVersion? = null
	var audioDeviceBatteryDetails = AudioDeviceBatteryDetails()
	var audioConfig: AudioConfig? = null
	open var cradleStatus: CradleStatus = CradleStatus.NO_CRADLE
	var eq: EQ? = EQ(5)
	var autoOffDuration: Long? = null
	var pressEvents = HashMap<Any,Any>()
	var audioPressEventList =  LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>()
	var speakerOrientation: DeviceState.Orientation? = null
	var volumeOrientation: DeviceState.Orientation? = null
	/**
	 * Backs the flag properties below. Each flag is true only while its enum value is in the set,
	 * and adding the same value twice has no further effect.
	 */
	val settingStateSet = HashSet<DeviceState.SettingState>()
	open val isAudioPromptsOn: Boolean
		get() {return settingStateSet.contains(DeviceState.SettingState.AUDIO_PROMPTS_ON)}
	open val isAudioPromptLanguageLocal: Boolean
		get() {return settingStateSet.contains(DeviceState.SettingState.AUDIO_PROMPT_LANGUAGE_LOCAL)}
	open val isAutoOffTimerOn: Boolean
		get() { return settingStateSet.contains(DeviceState.SettingState.AUTO_OFF_TIMER_ON)}
	/**
	 * The base class has no peer tracking and always reports false. TWS overrides this.
	 */
	open val isPeerConnected: Boolean
		get() { return false }
	var idleTransparencyGain: Int = -1
	open val isAudioTransparencyOn: Boolean
		get() { return settingStateSet.contains(DeviceState.SettingState.AUDIO_TRANSPARENCY_ON)}
	var audioTransparencyGain: Int = -1
	var deviceFunctionality = AudioDeviceFunctionality()

	companion object {
		const val TAG = "Device"
	}
}
