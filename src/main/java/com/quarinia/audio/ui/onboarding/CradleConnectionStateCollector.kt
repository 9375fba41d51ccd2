/*
 * Forwards cradle connection statuses to the view model's cradle event. It uses the same state
 * mapping as the device collector but attaches no device data.
 */
package com.quarinia.audio.ui.onboarding

import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.util.Logger

import kotlinx.coroutines.flow.FlowCollector

class CradleConnectionStateCollector (private val viewModel: DeviceViewModel) :
    FlowCollector<DeviceConnectionStatus> {
    override suspend fun emit(status: DeviceConnectionStatus) {
        Logger.d(
            DeviceViewModel.TAG,
            "deviceRepository.cradleConnectionState.collect status: $status"
        )
        // IDLE maps to null, so it posts nothing and the cradle event keeps its last value.
        viewModel.getUIStates(status.connectionStatus)?.let { uiState ->
            viewModel.cradleConnectionStatusEvent.postValue(
                ConnectionStatus(uiState)
            )
        }
    }
}
