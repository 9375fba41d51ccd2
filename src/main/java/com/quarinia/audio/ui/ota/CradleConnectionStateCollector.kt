/*
 * Tracks the cradle's connection status for FirmwareUpdateViewModel and mirrors each emission into
 * its cradleConnectionState. While the cradle OTA is in REBOOTING, a connected or not-found cradle
 * completes the update with the success screen. A disconnect mid-update with the cradle OTA
 * started, a failed connect and any unlisted state each send the user to the error screen.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

class CradleConnectionStateCollector(private val viewModel: FirmwareUpdateViewModel) :
        FlowCollector<DeviceConnectionStatus> {
    override suspend fun emit(status: DeviceConnectionStatus) {
        // Stored before branching, so the when below and any other reader of the view model see
        // the newest state.
        viewModel.cradleConnectionState = status.connectionStatus
        Logger.d(TAG, "cradleConnectionState collector, Status: ${viewModel.cradleConnectionState}; cradleOtaStatus: ${viewModel.cradleOtaStatus}")
        when (viewModel.cradleConnectionState) {
            // Both CRADLE_CONNECTED and CRADLE_NOT_FOUND end the reboot wait. The success path
            // runs only while cradleOtaStatus is REBOOTING, which OtaStatusCollector sets on
            // cradle COMPLETE or REBOOT_ERROR.
            ConnectionState.CRADLE_CONNECTED, ConnectionState.CRADLE_NOT_FOUND -> {
                if (viewModel.cradleOtaStatus == FirmwareUpdateViewModel.CradleOTAStatus.REBOOTING) {
                    Logger.d(
                            TAG,
                            "ConnectionState.${status.connectionStatus}: Going to Success Screen as Device got connected in rebooting state"
                    )
                    viewModel.goToOtaSuccessScreen()
                    viewModel.updateSuccessScreen()
                    viewModel.rebooting = false
                    // Moving to COMPLETED takes the status out of REBOOTING, so a repeated
                    // connected or not-found emission does not show success again.
                    viewModel.cradleOtaStatus = FirmwareUpdateViewModel.CradleOTAStatus.COMPLETED
                }
            }
            ConnectionState.CRADLE_DISCONNECTED -> {
                Logger.i(
                        TAG,
                        "ConnectionState.CRADLE_DISCONNECTED: rebooting:${viewModel.rebooting}, otaInProgress:${viewModel.otaInProgress}"
                )
                // The same gate as for the buds applies: not rebooting, otaInProgress true and
                // cradle OTA STARTED. Otherwise the disconnect is only logged.
                if (!viewModel.rebooting) {
                    if (viewModel.otaInProgress) {
                        if (viewModel.cradleOtaStatus == FirmwareUpdateViewModel.CradleOTAStatus.STARTED) {
                            Logger.d(TAG, "Not in Rebooting step and OTA In progress as well, so go to Error Screen")
                            viewModel.goToErrorScreen()
                        }
                    }
                }
            }
            // A failed cradle connect always shows the error screen, whatever the OTA status.
            ConnectionState.CRADLE_CONNECT_FAILED -> {
                Logger.d(TAG, "ConnectionState.CRADLE_CONNECT_FAILED")
                viewModel.goToErrorScreen()
            }
            else -> {
                Logger.d(TAG, "ConnectionState Collector Not handled state: " + status.connectionStatus.name)
                viewModel.goToErrorScreen()
            }
        }
    }

    companion object {
        const val TAG = "FirmwareUpdateViewModel"
    }
}
