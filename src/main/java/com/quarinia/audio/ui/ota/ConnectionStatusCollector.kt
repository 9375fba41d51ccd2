/*
 * Reacts to bud connection-status emissions on behalf of FirmwareUpdateViewModel, reading and
 * writing its OTA flags (rebooting, otaInProgress, cradleOtaStatus, isCradleUpdateRequired)
 * instead of keeping state of its own. A reconnect while rebooting ends the bud update. It then
 * either shows the success screen or hands over to the cradle OTA. A disconnect leads to the error
 * screen only in the middle of an update with the cradle OTA started. Failed connects and any
 * other state are only logged.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.DeviceConnectionStatus
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStatusCollector(private val viewModel: FirmwareUpdateViewModel) :
    FlowCollector<DeviceConnectionStatus> {
    override suspend fun emit(status: DeviceConnectionStatus) {
        Logger.d(
            TAG,
            "ConnectionState Collector: ${status.connectionStatus}"
        )
        Logger.d(TAG, "ConnectionState Collector rebooting: ${viewModel.rebooting}")
        Logger.d(
            TAG,
            "ConnectionState Collector isCradleUpdateRequired: ${viewModel.isCradleUpdateRequired}"
        )
        when (status.connectionStatus) {
            ConnectionState.DEVICE_CONNECTED -> {
                // Every DEVICE_CONNECTED status must carry a deviceType, because the non-null
                // assertion throws otherwise.
                viewModel.currentDeviceType = status.deviceType!!
                Logger.i(
                    TAG,
                    "Currently Connected Device: ${viewModel.currentDeviceType.name}; usesGAIA? ${viewModel.deviceRepo.getConnectedDevice()?.deviceFunctionality?.usesGaia}",
                )

                // Any successful connection resets the attempt counter to zero, whatever the
                // rebooting state.
                viewModel.connectionAttemptTry = 0
                if (viewModel.rebooting) {

                    Logger.d(
                        TAG,
                        "Connection Status Collector: Going to Success Screen as Device got connected in rebooting state"
                    )
                    // Cleared first, so a later DEVICE_CONNECTED emission is not taken as another
                    // post-reboot reconnect and does not repeat the success or cradle steps below.
                    viewModel.rebooting = false

                    if (!viewModel.isCradleUpdateRequired)
                    {
                        viewModel.goToOtaSuccessScreen()
                        viewModel.updateSuccessScreen()
                    } else {
                        // A forced cradle update passes the stored cradleOtaFiles, while the other
                        // call passes null for the files. Both pass null as the second argument
                        // and the same cradleUpdateInstruction.
                        if (viewModel.isForceCradleOta) {
                            viewModel.startCradleOTA(viewModel.cradleOtaFiles, null,
                                viewModel.cradleUpdateInstruction)
                        } else {
                            viewModel.startCradleOTA(null, null, viewModel.cradleUpdateInstruction)
                        }
                    }
                }
            }
            ConnectionState.DEVICE_CONNECT_FAILED -> {
                Logger.d(
                    TAG,
                    "Device Re-connection Attempt Failed"
                )
            }
            ConnectionState.DEVICE_DISCONNECTED -> {
                Logger.i(
                    TAG,
                    "Connection Status Collector: rebooting:${viewModel.rebooting}, otaInProgress:${viewModel.otaInProgress}"
                )
                // The error screen needs all three conditions: not rebooting, otaInProgress true
                // and cradleOtaStatus STARTED. A drop while the update runs with the cradle status
                // in any other state is only logged.
                if (!viewModel.rebooting) {
                    if (viewModel.otaInProgress) {
                        Logger.i(TAG, "Not in Rebooting step and OTA In progress as well. cradleOtaStatus: ${viewModel.cradleOtaStatus}; currentDeviceType: ${viewModel.currentDeviceType}")
                        if (viewModel.cradleOtaStatus == FirmwareUpdateViewModel.CradleOTAStatus.STARTED) {
                            Logger.i(TAG, "The bud has disconnected, going to error screen.")
                            viewModel.goToErrorScreen()
                        }
                    }
                }
            }
            else -> {
                Logger.d(
                    TAG,
                    "ConnectionState Collector Not handled state: " + status.connectionStatus.name
                )
            }
        }
    }

    companion object {
        const val TAG = "FirmwareUpdateViewModel"
    }
}
