/*
 * Forwards device data, cradle, OTA and scan events to the IDataClient stored in data, and does
 * nothing while that reference is null. Nullable values such as EQ, language, variant, orientation
 * and scan number are unwrapped first. A null value therefore produces no client call at all.
 * Communication state, user press events and Bluetooth state are accepted but discarded. Some
 * calls also write debug logs, and no state is kept beyond the client reference.
 */
package com.quarinia.bluetooth

import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.interfaces.IDataClient
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.state.BluetoothCommunicationState
import com.quarinia.util.Logger
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class DeviceDataDispatcher: IDeviceDataDispatcher {

    companion object {
        const val TAG = "DeviceDataDispatcher"
    }

    /**
     * Assigned by the owner to receive events; anything dispatched before it is set or after it is
     * cleared is dropped without buffering.
     */
    var data: IDataClient? = null

    /**
     * Accepts and discards the state; nothing reaches the client.
     */
    override fun notifyCommunicationState(btState: BluetoothCommunicationState) {
    }

    /**
     * Discarded; press data reaches the client only through notifyAudioPressEventList and
     * notifyPressEvents.
     */
    override fun notifyUserEvent(pressEvent: AudioDevicePressEvent) {
    }

    override fun notifyAudioConfig(audioConfig: AudioConfig) {
        data?.onAudioConfig(audioConfig)
    }

    override fun notifyAudioDeviceBatteryDetails(audioDeviceBatteryDetails: AudioDeviceBatteryDetails) {
        data?.onDeviceBatteryDetails(audioDeviceBatteryDetails)
    }

    /**
     * The LinkedHashMap is passed through as is, so the client sees press types in their insertion
     * order.
     */
    override fun notifyAudioPressEventList(pressEvents: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>) {
        data?.onAudioPressEventList(pressEvents)
    }

    override fun notifyAutoOffDuration(duration: Long?) {
       // Unwrapping here means the client's onAutoOff never receives null.
       duration?.let { data?.onAutoOff(it) }
    }

    override fun notifyCradleFeatureOn(cradleConfig: Int) {
        data?.onCradleConfigReceived(cradleConfig)
    }

    /**
     * Only the cradle status is forwarded; deviceType is used for nothing here.
     */
    override fun notifyCradleStatus(deviceType: DeviceType, cradleStatus: CradleStatus?) {
        cradleStatus?.let { data?.onCradleStatus(it) }
    }

    override fun notifyDeviceFunctionality(deviceFunctionality: DeviceFunctionality) {
        data?.onDeviceFunctionality(deviceFunctionality)
    }

    override fun notifyDeviceName(deviceName: String) {
        data?.onDeviceName(deviceName)
        // Logged after forwarding, so the line is written even when no client is attached.
        Logger.d(TAG, "deviceName: $deviceName")

    }

    /**
     * Like the other nullable values, a null orientation is dropped.
     */
    override fun notifyDeviceOrientation(deviceOrientation: DeviceState.Orientation?) {
        deviceOrientation?.let { data?.onDeviceOrientation(it) }
    }

    override fun notifyDeviceState(deviceState: HashSet<DeviceState.SettingState>) {
        data?.onDeviceState(deviceState)
    }

    override fun notifyDeviceType(deviceType: DeviceType?) {
        deviceType?.let { data?.onConnectedDeviceType(it) }
    }

    override fun notifyEQ(eq: EQ?) {
        eq?.let { data?.onEQSupplied(it) }
    }

    override fun notifyFirmware(firmwareVersion: BudFirmwareVersion) {
        // The string comes from BudFirmwareVersion.toString, so all four firmware fields,
        // including nulls, appear in the log.
        Logger.d(TAG, "firmwareVersion: $firmwareVersion")
        data?.onFirmwareVersion(firmwareVersion)
    }

    override fun notifyFunctionStateReceived(isFunctionReceived: Boolean) {
        data?.onFunctionStateReceived(isFunctionReceived)
    }

    override fun notifyLanguage(language: AudioDeviceLanguage?) {
        language?.let { data?.onDeviceLanguage(it) }
    }

    /**
     * The untyped map is forwarded unchanged; this class does no key or value checks.
     */
    override fun notifyPressEvents(pressEvents: HashMap<Any, Any>) {
        data?.onPressEvents(pressEvents)
    }

    override fun notifyScanNumber(scanNumber: String?) {
        scanNumber?.let { data?.onScanNumber(it) }
    }

    override fun notifySerialNumber(serialNumber: AudioDeviceSerialNumberDetails) {
        data?.onSerialNumber(serialNumber)
    }

    override fun notifyVariant(variant: AudioDeviceVariant?) {
        variant?.let { data?.onDeviceVariant(it) }
    }

    /**
     * Every OTA callback carries targetType through so the client can tell which target the event
     * concerns.
     */
    override fun onOtaAborted(targetType: OTATargetType) {
        Logger.d(TAG, "onOtaAborted: targetType:$targetType")
        data?.onOtaAborted(targetType)
    }

    override fun onOtaCompleted(targetType: OTATargetType) {
        Logger.d(TAG, "onOtaCompleted: targetType:$targetType")
        data?.onOtaCompleted(targetType)
    }

    override fun onOtaError(targetType: OTATargetType, reason: String) {
        Logger.d(TAG, "onOtaError: targetType:$targetType")
        // The reason goes to the client but is not included in the log line above.
        data?.onOtaError(targetType, reason)
    }

    override fun onOtaProgressReceived(targetType: OTATargetType, progress: Int) {
        Logger.d(TAG, "onOtaProgressReceived: targetType:$targetType, progress:$progress")
        data?.onOtaProgressReceived(targetType, progress)
    }

    override fun onOtaRebootRequired(targetType: OTATargetType) {
        Logger.d(TAG, "onOtaRebootRequired: targetType:$targetType")
        data?.onOtaRebootRequired(targetType)
    }

    /**
     * Unlike the other OTA callbacks, the start of an update is not logged.
     */
    override fun onOtaStarted(targetType: OTATargetType) {
        data?.onOtaStarted(targetType)
    }

    override fun onOtaTransferCompleted(targetType: OTATargetType) {
        Logger.d(TAG, "onOtaTransferCompleted: targetType:$targetType")
        data?.onOtaTransferCompleted(targetType)
    }

    /**
     * Runs the opposite way to the notify methods: it asks the client to start cradle discovery
     * with the given scan type and period.
     */
    override fun startCradleScan(scanType: BtManager.ScanType, scanPeriod: Long) {
        data?.startCradleDiscovery(scanType, scanPeriod)
    }

    /**
     * Ignored, like notifyCommunicationState.
     */
    override fun notifyBluetoothState(bluetoothState: BluetoothCommunicationState) {
    }

}
