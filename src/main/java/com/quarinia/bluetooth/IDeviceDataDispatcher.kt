/*
 * Declares the sink that receives device data, one method per kind of value, from audio settings,
 * battery, firmware and serial details to cradle status and over-the-air update progress. Only
 * notifyCradleFeatureOn and notifyAudioPressEventList have empty default bodies, so every other
 * method must be implemented.
 */
package com.quarinia.bluetooth

import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.state.BluetoothCommunicationState

interface IDeviceDataDispatcher {
    fun notifyAudioConfig(audioConfig: AudioConfig)
    fun notifyDeviceFunctionality(deviceFunctionality: DeviceFunctionality)
    /**
     * Keys and values are untyped, so implementations must cast what they read.
     */
    fun notifyPressEvents(pressEvents: HashMap<Any, Any>)
    fun notifyBluetoothState(bluetoothState: BluetoothCommunicationState)
    fun notifyDeviceOrientation(deviceOrientation: DeviceState.Orientation?)
    /**
     * Passed as a set, so each setting state appears at most once.
     */
    fun notifyDeviceState(deviceState: HashSet<DeviceState.SettingState>)
    fun notifyFunctionStateReceived(isFunctionReceived: Boolean)
    fun notifyLanguage(language: AudioDeviceLanguage?)
    fun notifyUserEvent(pressEvent: AudioDevicePressEvent)
    fun notifyAudioDeviceBatteryDetails(audioDeviceBatteryDetails: AudioDeviceBatteryDetails)
    fun notifyAutoOffDuration(duration: Long?)
    fun notifyScanNumber(scanNumber: String?)
    fun notifyCradleFeatureOn(cradleConfig: Int) {}
    fun notifyEQ(eq: EQ?)
    fun notifyDeviceName(deviceName: String)
    fun notifyVariant(variant: AudioDeviceVariant?)
    fun notifyFirmware(firmwareVersion: BudFirmwareVersion)
    fun notifyCradleStatus(deviceType: DeviceType, cradleStatus: CradleStatus?)
    /**
     * scanType defaults to BLE but comes before the required scanPeriod, so callers that omit it
     * must name the argument: startCradleScan(scanPeriod = 5000L).
     */
    fun startCradleScan(scanType: BtManager.ScanType = BtManager.ScanType.BLE, scanPeriod: Long)
    fun notifyCommunicationState(btState: BluetoothCommunicationState)
    fun notifyDeviceType(deviceType: DeviceType?)
    fun notifySerialNumber(serialNumber: AudioDeviceSerialNumberDetails)
    /**
     * Every OTA callback defaults its target to the buds, so cradle or other targets must be
     * passed explicitly.
     */
    fun onOtaStarted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)
    /**
     * Since progress follows the defaulted target, a buds update is reported as
     * onOtaProgressReceived(progress = 40); onOtaError needs reason = in the same way.
     */
    fun onOtaProgressReceived(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS, progress: Int)
    fun onOtaTransferCompleted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)
    fun onOtaAborted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)
    fun onOtaError(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS, reason: String)
    fun onOtaRebootRequired(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)
    fun onOtaCompleted(targetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS)
    fun notifyAudioPressEventList(pressEvents: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>) {}
}
