/*
 * Receives the connected device's functionality, skips nulls and posts each value to the UI.
 */
package com.quarinia.audio.ui.onboarding

import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.util.Logger

import kotlinx.coroutines.flow.FlowCollector

class DeviceFunctionalityCollector(private val viewModel: DeviceViewModel) :
    FlowCollector<DeviceFunctionality?> {
    override suspend fun emit(deviceFunctionality: DeviceFunctionality?) {
        Logger.d(
            DeviceViewModel.TAG,
            "Received Device functionality :$deviceFunctionality"
        )
        deviceFunctionality?.let {
            // Only updates a DeviceFunctions already built from saved preferences; when there is
            // none, the value is posted but not kept.
            viewModel.deviceFunctions?.deviceFunctionality = it
            viewModel.deviceFunctionsEvent.postValue(it)
        }
    }
}
