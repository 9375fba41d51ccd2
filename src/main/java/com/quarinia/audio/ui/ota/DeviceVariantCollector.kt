/*
 * Keeps FirmwareUpdateViewModel.currentDeviceVariant in step with a flow of device variants.
 * Install screens later read its colour to pick images.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

class DeviceVariantCollector(private val viewModel: FirmwareUpdateViewModel) :
    FlowCollector<AudioDeviceVariant?> {
    override suspend fun emit(variant: AudioDeviceVariant?) {
        Logger.d(TAG, "Device Variant Collector: Variant: $variant")
        // Null emissions are skipped, so the last non-null variant stays in place.
        variant?.let {
            viewModel.currentDeviceVariant = it
        }
    }

    companion object {
        const val TAG = "FirmwareUpdateViewModel"
    }
}
