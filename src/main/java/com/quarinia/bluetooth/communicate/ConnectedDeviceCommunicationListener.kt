/*
 * Defines how a communicator pushes data parsed from the peripheral back to its owner and reads
 * the owner's current view of the device. Members fall into on-callbacks for received values,
 * getters the communicator queries, and setters. Many setters and every OTA callback have empty
 * default bodies, so implementers override only what they use. The OTA callbacks default their
 * target to the buds.
 */
package com.quarinia.bluetooth.communicate

import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import java.util.HashSet

/**
 * The connected device communication listener notifies the parent when the device data has been
 * extracted from the peripheral and provides callbacks for retrieving the device state
 */
interface ConnectedDeviceCommunicationListener {
    /**
     * Incoming data is delivered as a String, not a byte array.
     */
    fun onBytesReceived(bytes: String)
    fun onDeviceFunctionalityReceived(audioDeviceFunctionality: AudioDeviceFunctionality)
    /**
     * This overload takes a function that consumes an AudioDeviceFunctionality instead of the
     * value; when it is invoked is up to the implementer.
     */
    fun onDeviceFunctionalityReceived(callback: (AudioDeviceFunctionality) -> Unit)
    fun onFirmwareReceived(budFirmwareVersion: BudFirmwareVersion)
    fun onVariantReceived(audioDeviceVariant: AudioDeviceVariant)
    fun onSerialNumberReceived(audioDeviceSerialNumberDetails: AudioDeviceSerialNumberDetails)
    fun onBatteryReceived(batteryDetails: AudioDeviceBatteryDetails)
    fun onScanNumberReceived(scanNumber: String)
    /**
     * The getter may return null when no state is held; setCommunicationState takes a non-null
     * state.
     */
    fun getCommunicationState(): BluetoothCommunicationState?
    fun setCommunicationState(communicationState: BluetoothCommunicationState)
    fun getConnectedDevice(): BluetoothDevice?
    fun getDeviceType(): DeviceType?
    fun onDeviceTypeReceived(deviceType: DeviceType?)
    fun getDeviceAddress(): String?
    fun getDeviceName(): String?
    fun onDeviceNameSupplied(deviceName: String)
    fun isPeerConnected(): Boolean
    /**
     * A null return lets the owner report that no duration is known; onAutoOffDurationReceived
     * does nothing unless overridden.
     */
    fun getAutoOffDuration(): Long?
    fun onAutoOffDurationReceived(duration: Long) {}
    fun isAudioPromptsOn(): Boolean
    fun getDeviceVersion(): String?
    fun setDeviceVersion(deviceVersion: String) {}
    fun setLeftFirmwareVersion(version: String?) {}
    fun setRightFirmwareVersion(version: String?) {}
    fun setInterfaceVersion(interfaceVersion: String) {}
    fun getRightSerialNumber(): String?
    fun onDeviceStateReceived(deviceStateSettingValues: HashSet<DeviceState.SettingState>?)
    fun onDeviceStateReceived(isOn: Boolean, settingState: DeviceState.SettingState)
    /**
     * The signature matches ConnectionStateListener, but this interface does not extend it, so
     * implementers must declare both to be used as either.
     */
    fun onDeviceStateNotification(state: BluetoothCommunicationState)
    fun getCradleStatus(): CradleStatus?
    fun onCradleStatusChanged(deviceType: DeviceType, cradleStatus: CradleStatus)
    fun startCradleScan(period: Long) {}
    fun clearSettingState() {}
    fun onDeviceFunctionStateReceived()
    fun onEqSupplied(eq: EQ?)
    fun onUserEvent(pressEvent: AudioDevicePressEvent)
    /**
     * Keys and values are untyped, so producer and consumer must agree on what the map holds.
     */
    fun onButtonConfigReceived(pressEvents: Map<Any, Any>)
    fun setVolumeOrientation(orientation: DeviceState.Orientation) {}
    fun setSpeakerOrientation(orientation: DeviceState.Orientation) {}
    fun setAudioTransparencyGain(gain: Int) {}
    fun setIdleTransparencyGain(gain: Int) {}
    fun clearButtonPressEvents() {}
    fun onSampleRate(sampleRate: Byte)
    fun onLanguageReceived(language: AudioDeviceLanguage) {}
    fun onButtonPressActionReceived(pressEvent: PressEvent, audioDevicePressEvent: AudioDevicePressEvent) {}


    fun onStatusReceived(deviceStatus: DeviceState.Status) {}
    fun onOtaAborted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS) {}
    fun onOtaCompleted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS) {}
    fun onOtaRebootRequired(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS) {}
    /**
     * targetType comes before the required progress, as does reason in onOtaError. A caller
     * relying on the default target must therefore pass progress or reason by name.
     */
    fun onOtaProgressReceived(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS, progress: Int) {}
    fun onOtaError(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS, reason: String) {}
    fun onOtaTransferCompleted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS) {}
    fun onOtaStarted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS) {}

}
