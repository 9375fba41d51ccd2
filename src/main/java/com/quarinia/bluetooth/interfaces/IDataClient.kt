package com.quarinia.bluetooth.interfaces

import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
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

/**
 * Callbacks for data read from the device and for OTA progress. Device state arrives as a set, so
 * a repeated setting appears once. Press events arrive as a LinkedHashMap, which keeps the order
 * in which press types were added. In startCradleDiscovery only scanType has a default, so a
 * caller that wants the BLE default must pass scanPeriod by name.
 */
interface IDataClient {

    /**
     * Invoked when FW version is received
     *
     */
    fun onFirmwareVersion(fwVersion: BudFirmwareVersion)

    /**
     * Invoked when device variant is received
     *
     */
    fun onDeviceVariant(variant: AudioDeviceVariant)

    /**
     * Invoked when Device Language is received
     *
     */
    fun onDeviceLanguage(deviceLanguage: AudioDeviceLanguage)

    /**
     * Invoked when device serial number is received
     *
     */
    fun onSerialNumber(serialNumber: AudioDeviceSerialNumberDetails)

    /**
     * Invoked when auto off is received
     *
     */
    fun onAutoOff(duration: Long)

    /**
     * Invoked when device state is received
     *
     */
    fun onDeviceState(deviceState: HashSet<DeviceState.SettingState>)

    /**
     * Invoked when audio PressEvents are received
     *
     * @param [pressEvents]
     */
    fun onAudioPressEventList(pressEvents: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>)

    /**
     * Invoked when Audio device Battery details are received
     *
     * @param [audioDeviceBatteryDetails] battery details of the [AudioDeviceBatteryDetails]
     */
    fun onDeviceBatteryDetails(audioDeviceBatteryDetails: AudioDeviceBatteryDetails)

    /**
     * Invoked when Audio device orientation is received
     *
     * @param [deviceOrientation] orientation of the [DeviceState.Orientation]
     */
    fun onDeviceOrientation(deviceOrientation: DeviceState.Orientation)

    /**
     * Invoked when Audio device name is received [deviceName]
     */
    fun onDeviceName(deviceName: String)

    /**
     * Invoked when Audio device functionality is received
     *
     * @param [deviceFunctionality] of the [DeviceFunctionality]
     */
    fun onDeviceFunctionality(deviceFunctionality: DeviceFunctionality)

    /**
     * Invoked when cradle status is received
     */
    fun onCradleStatus(cradleStatus: CradleStatus)

    /**
     * Invoked when the type of the connected device is reported.
     */
    fun onConnectedDeviceType(deviceType: DeviceType)

    /**
     * Invoked when audio device EQ is received
     */
    fun onEQSupplied(eq: EQ)

    /**
     * Invoked to get Scan for cradle
     */
    fun startCradleDiscovery(scanType: BtManager.ScanType = BtManager.ScanType.BLE, scanPeriod: Long)

    /**
     * Invoked when OTA initiated
     */
    fun onOtaStarted(otaTargetType: OTATargetType)

    /**
     * Invoked when OTA progress is received
     */
    fun onOtaProgressReceived(otaTargetType: OTATargetType, progress: Int)

    /**
     * Invoked when OTA is completed successfully
     */
    fun onOtaCompleted(otaTargetType: OTATargetType)

    /**
     * Invoked when OTA is failed due to unspecified reasons
     * @param otaTargetType - type of part being upgraded
     * @param reason - a string to describe why it has failed
     */
    fun onOtaError(otaTargetType: OTATargetType, reason: String)

    /**
     * Invoked when OTA aborted due to unspecified reasons
     */
    fun onOtaAborted(otaTargetType: OTATargetType)

    /**
     * Invoked when OTA transfer is completed
     */
    fun onOtaTransferCompleted(targetType: OTATargetType)

    /**
     * Invoked when OTA transfer is completed but reboot is required
     */
    fun onOtaRebootRequired(otaTargetType: OTATargetType)

    /**
     * Invoked when the function state is received
     */
    fun onFunctionStateReceived(isFunctionReceived: Boolean)

    /**
     * Invoked when Audio configuration is received
     */
    fun onAudioConfig(audioConfig: AudioConfig)

    /**
     * Invoked when the scan number is received
     */
    fun onScanNumber(scanNumber: String)

    /**
     * Invoked when the cradle configuration is received
     */
    fun onCradleConfigReceived(cradleConfigEnabled: Int)

    /**
     * Unlike onAudioPressEventList, keys and values here are untyped, so implementers must cast
     * them.
     */
    fun onPressEvents(pressEvents: HashMap<Any, Any>)
}
