/*
 * Implements IDataClient for the product tests by appending a short "kind:value" text for the
 * reports they wait on to a shared list: firmware, state, battery, name, device type and each OTA
 * stage. It ignores every other report, so those leave no trace. The class is open, so a test can
 * change how one report is recorded, as the Kipsang test does for battery.
 */
package com.quarinia.bluetooth

import com.quarinia.bluetooth.interfaces.IDataClient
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

/** The app's side of the device layer in the product tests: records what a product reports as "kind:value" events. */
open class RecordingDataClient(val events: MutableList<String>) : IDataClient {
    override fun onFirmwareVersion(fwVersion: BudFirmwareVersion) { events.add("firmware:${fwVersion.primaryBudFirmware}") }
    override fun onDeviceVariant(variant: AudioDeviceVariant) {}
    override fun onDeviceLanguage(deviceLanguage: AudioDeviceLanguage) {}
    override fun onSerialNumber(serialNumber: AudioDeviceSerialNumberDetails) {}
    override fun onAutoOff(duration: Long) {}
    /**
     * Only the fact that a state report came is kept, not its contents.
     */
    override fun onDeviceState(deviceState: HashSet<DeviceState.SettingState>) { events.add("state") }
    override fun onAudioPressEventList(pressEvents: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>) {}
    override fun onDeviceBatteryDetails(audioDeviceBatteryDetails: AudioDeviceBatteryDetails) {
        // Tests expect battery:<level> from singleBatteryLevel; a device that reports per-bud
        // levels needs an override such as the Kipsang test's.
        events.add("battery:${audioDeviceBatteryDetails.singleBatteryLevel}")
    }
    override fun onDeviceOrientation(deviceOrientation: DeviceState.Orientation) {}
    override fun onDeviceName(deviceName: String) { events.add("name:$deviceName") }
    override fun onDeviceFunctionality(deviceFunctionality: DeviceFunctionality) {}
    override fun onCradleStatus(cradleStatus: CradleStatus) {}
    override fun onConnectedDeviceType(deviceType: DeviceType) { events.add("type:$deviceType") }
    override fun onEQSupplied(eq: EQ) {}
    override fun startCradleDiscovery(scanType: BtManager.ScanType, scanPeriod: Long) {}
    override fun onOtaStarted(otaTargetType: OTATargetType) { events.add("ota:started") }
    /**
     * Progress entries are ota:<number>, so they never equal the ota:started, ota:completed or
     * ota:transferred entries the tests look for.
     */
    override fun onOtaProgressReceived(otaTargetType: OTATargetType, progress: Int) { events.add("ota:$progress") }
    override fun onOtaCompleted(otaTargetType: OTATargetType) { events.add("ota:completed") }
    /**
     * The reason follows a space, so an error never equals any of the fixed OTA entries.
     */
    override fun onOtaError(otaTargetType: OTATargetType, reason: String) { events.add("ota:error $reason") }
    override fun onOtaAborted(otaTargetType: OTATargetType) {}
    /**
     * The OTA tests wait for this entry to know the image has been sent.
     */
    override fun onOtaTransferCompleted(targetType: OTATargetType) { events.add("ota:transferred") }
    override fun onOtaRebootRequired(otaTargetType: OTATargetType) {}
    override fun onFunctionStateReceived(isFunctionReceived: Boolean) {}
    override fun onAudioConfig(audioConfig: AudioConfig) {}
    override fun onScanNumber(scanNumber: String) {}
    override fun onCradleConfigReceived(cradleConfigEnabled: Int) {}
    override fun onPressEvents(pressEvents: HashMap<Any, Any>) {}
}
