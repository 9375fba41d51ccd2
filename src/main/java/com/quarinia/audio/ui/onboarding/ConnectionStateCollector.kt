/*
 * Turns each device connection status from the repository into view-model state and a UI event. A
 * disconnect or failed connect clears the device data still being gathered. After that, any status
 * that has a UI mapping is posted together with the last promoted device data.
 */
package com.quarinia.audio.ui.onboarding

import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.util.Logger

import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(private val viewModel: DeviceViewModel) :
    FlowCollector<DeviceConnectionStatus> {
    override suspend fun emit(status: DeviceConnectionStatus) {
        Logger.d(
            DeviceViewModel.TAG,
            "ConnectionState Collector: status:$status"
        )
        // Only DEVICE_CONNECTED sets the flag; every other state, connecting included, clears it.
        viewModel.deviceConnected =
            status.connectionStatus == ConnectionState.DEVICE_CONNECTED
        if (status.connectionStatus == ConnectionState.DEVICE_DISCONNECTED ||
            status.connectionStatus == ConnectionState.DEVICE_CONNECT_FAILED) {
            Logger.d(
                DeviceViewModel.TAG,
                "Device Connection Failed, Resetting Device Data"
            )
            // Runs before posting, so the posted event follows the cleared battery and connecting
            // data.
            viewModel.resetDeviceInfo()
        }
        viewModel.getUIStates(status.connectionStatus)?.let { uiState ->
            viewModel.connectionStatusEvent.postValue(
                ConnectionStatus(uiState, viewModel.deviceBasicData.getData())
            )
        }
    }
}
