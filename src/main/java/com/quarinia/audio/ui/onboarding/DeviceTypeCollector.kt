/*
 * Feeds the connected device type into the data gathered for a connecting device and tries to
 * promote that data once every field is present.
 */
package com.quarinia.audio.ui.onboarding

import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

import kotlinx.coroutines.flow.FlowCollector

class DeviceTypeCollector(private val viewModel: DeviceViewModel) : FlowCollector<DeviceType> {
    override suspend fun emit(deviceType: DeviceType) {
        Logger.d(
            DeviceViewModel.TAG,
            "Received connected device Type: $deviceType"
        )
        // UNRECOGNISED_DEVICE counts as the flow's default value, so it neither overwrites an
        // earlier type nor triggers a promotion.
        if (deviceType != DeviceType.UNRECOGNISED_DEVICE) {
            viewModel.deviceBasicDataConnectingState.deviceType = deviceType
            viewModel.updateConnectedDeviceInfo()
        } else {
            Logger.d(
                DeviceViewModel.TAG,
                "Ignoring default values"
            )
        }
    }
}
