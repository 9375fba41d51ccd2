package com.quarinia.audio.ui.onboarding

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.util.Logger

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends battery data straight out once the shown device is complete.
 */
class BatteryDetailsCollector(private val viewModel: DeviceViewModel) :
    FlowCollector<AudioDeviceBatteryDetails?> {
    override suspend fun emit(value: AudioDeviceBatteryDetails?) {
        // The repository starts with no battery details; there is nothing to report until some arrive.
        val batteryDetails = value ?: return
        Logger.d(
            DeviceViewModel.TAG,
            "Received Battery Data: $batteryDetails"
        )
        // Kept before the check, so a device promoted meanwhile by updateConnectedDeviceInfo posts it.
        viewModel.batteryDetails = batteryDetails
        if (viewModel.deviceBasicData.isAllDataAvailable()) {
            Logger.d(
                DeviceViewModel.TAG,
                "Battery Event Received, device in connected state, sending to client"
            )
            viewModel.batteryEvent.postValue(
                batteryDetails
            )
        } else {
            Logger.d(
                DeviceViewModel.TAG,
                "Battery Details received, before the connected event is received, storing the data"
            )
            // updateConnectedDeviceInfo posts the latest value when the device data is promoted.
        }
    }
}
