/*
 * Stores each non-null device variant in the data gathered for a connecting device, then checks
 * whether that data is complete enough to promote.
 */
package com.quarinia.audio.ui.onboarding

import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.util.Logger

import kotlinx.coroutines.flow.FlowCollector

class DeviceVariantCollector(private val viewModel: DeviceViewModel) :
    FlowCollector<AudioDeviceVariant?> {
    override suspend fun emit(deviceVariant: AudioDeviceVariant?) {
        Logger.d(
            DeviceViewModel.TAG,
            "Received variant : $deviceVariant"
        )
        deviceVariant?.let {
            viewModel.deviceBasicDataConnectingState.deviceVariant = deviceVariant
            viewModel.updateConnectedDeviceInfo()
        }
    }
}
