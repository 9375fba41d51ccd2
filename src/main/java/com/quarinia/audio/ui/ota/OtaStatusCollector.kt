/*
 * Drives the firmware update state in FirmwareUpdateViewModel from OTA progress emissions. It sets
 * otaInProgress, otaTargetType, rebooting and cradleOtaStatus, and it moves the screens to
 * progress, reboot, success or error. Cradle completion only puts the cradle into REBOOTING, and
 * CradleConnectionStateCollector finishes the flow once the cradle is seen again. Other states are
 * logged and ignored.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.audio.services.model.OTAData
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

class OtaStatusCollector(private val viewModel: FirmwareUpdateViewModel) : FlowCollector<OTAData?> {
    override suspend fun emit(otaData: OTAData?) {
        Logger.d(TAG, "otaStatus Collector: otaStatus:$otaData")
        // A null emission does nothing at all.
        otaData?.let { data ->
            when (data.state) {
                OTAData.OTAState.START -> {
                    viewModel.otaInProgress = true
                    Logger.d(
                        TAG, "OTA Started , InstallingScreen should have been shown already," +
                                " not doing here as onStarted is not triggered for all the devices"
                    )
                    // The target is the cradle only while the cradle OTA is STARTED, using the
                    // emitted targetType if there is one. Otherwise the target is the buds,
                    // whatever the data says.
                    viewModel.otaTargetType =
                        if (viewModel.cradleOtaStatus == FirmwareUpdateViewModel.CradleOTAStatus.STARTED) {
                            data.targetType ?: OTATargetType.OTA_TARGET_CRADLE
                        } else {
                            OTATargetType.OTA_TARGET_BUDS
                        }
                }
                OTAData.OTAState.PROGRESS -> {
                    // PROGRESS also sets otaInProgress, so the flag is true even if no START
                    // emission arrived.
                    viewModel.otaInProgress = true
                    Logger.d(TAG, "OTA Progress: ${data.progress} ")
                    val progress = data.progress
                    viewModel.updateInstallProgress(progress)
                }
                OTAData.OTAState.COMPLETE -> {
                    Logger.d(
                        TAG,
                        "COMPLETE otaData.targetType: ${data.targetType}; isCradleUpdateRequired: ${viewModel.isCradleUpdateRequired}"
                    )
                    // For cradle, once the ota is complete, we need to wait for "rebooting" state
                    if ( data.targetType == OTATargetType.OTA_TARGET_BUDS &&
                            !viewModel.isCradleUpdateRequired ) {
                        // A buds COMPLETE while a cradle update is still required matches neither
                        // branch. otaInProgress stays as it was and no screen changes here.
                        viewModel.otaInProgress = false
                        viewModel.goToOtaSuccessScreen()
                    } else if (data.targetType == OTATargetType.OTA_TARGET_CRADLE){
                        viewModel.otaInProgress = false
                        // REBOOTING makes CradleConnectionStateCollector treat the next connected
                        // or not-found cradle status as success.
                        viewModel.cradleOtaStatus = FirmwareUpdateViewModel.CradleOTAStatus.REBOOTING
                        viewModel.showRebootStatus()
                    }

                    // The mismatch flag is cleared on every COMPLETE, including the case where
                    // neither branch above ran.
                    viewModel.deviceRepo.setFirmwareValueMismatched(false)
                    Logger.d(TAG, "OTA Complete ")
                }
                OTAData.OTAState.TRANSFER_COMPLETE -> {
                    viewModel.otaInProgress = true
                    Logger.d(TAG, "OTA Transfer Complete, device shall reboot now ")
                    viewModel.showRebootStatus()
                }
                OTAData.OTAState.REBOOT_ERROR -> {
                    viewModel.otaInProgress = false
                    // Both flags are set before the reboot request, so the reconnect collectors
                    // read the next connection as post-reboot.
                    viewModel.rebooting = true
                    viewModel.cradleOtaStatus =
                        FirmwareUpdateViewModel.CradleOTAStatus.REBOOTING
                    viewModel.deviceRepo.sendReboot(true)
                }
                OTAData.OTAState.ERROR -> {
                    viewModel.otaInProgress = false
                    viewModel.rebooting = false
                    // The cradle status goes back to NOT_STARTED, so a later cradle disconnect no
                    // longer triggers the error path.
                    viewModel.cradleOtaStatus = FirmwareUpdateViewModel.CradleOTAStatus.NOT_STARTED
                    viewModel.goToErrorScreen()
                    Logger.d(TAG,"OTA_DEBUG :OTA REBOOT_ERROR ,ERROR")
                }
                else -> {
                    Logger.d(TAG, "No Action for this case: ${data.state.name}, Ignore it")
                }
            }
        }
    }

    companion object {
        const val TAG = "FirmwareUpdateViewModel"
    }
}
