/*
 * Feeds the device name into the data gathered for a connecting device, then asks the view model
 * to promote that data once it is complete.
 */
package com.quarinia.audio.ui.onboarding

import com.quarinia.util.Logger

import kotlinx.coroutines.flow.FlowCollector

class DeviceNameCollector(private val viewModel: DeviceViewModel) : FlowCollector<String?> {
    override suspend fun emit(deviceName: String?) {
        Logger.d(
            DeviceViewModel.TAG,
            "Received Connected Device Name: $deviceName"
        )
        deviceName?.let {
            viewModel.deviceBasicDataConnectingState.deviceName = deviceName
            viewModel.updateConnectedDeviceInfo()
        } ?: kotlin.run {
            Logger.d(
                DeviceViewModel.TAG,
                "Ignoring default values"
            )
        }
    }
}
