/*
 * Turns the latest new-firmware result into the dashboard's firmware update cards. It forwards the
 * mismatch flag to the device repository, resets every card flag and text, then fills them from
 * the buds status or, when that has no cached firmware, from the cradle statuses. Which card can
 * appear depends on device update support and on whether the how-to card was already shown for the
 * last connected headset.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class NewFirmwareCollector(
        private val viewModel: DashboardViewModel
): FlowCollector<FirmwareRepository.NewFirmware?> {

    override suspend fun emit(value: FirmwareRepository.NewFirmware?) {
        Logger.d("DashboardViewModel","newFirmwareAvailable Collector: ${value}")
        // False when no device type is known or no functionality is found for it.
        val deviceFunctionality: DeviceFunctionality? = viewModel.getDeviceType()?.let { viewModel.getDeviceFunctionality(it) }
        val isFirmwareUpdateFunctionalSupported = deviceFunctionality?.hasFirmwareUpdateFunction() ?: false
        // True when the last connected headset address is among those for which the how-to card
        // was already shown.
        val isCardShown = SharedPreferenceAccessor.getHowToUpdateCardShownDeviceAddresses(viewModel.context).contains(
            SharedPreferenceAccessor.getLastConnectedHeadsetAddress(viewModel.context)
        )

        // A null value counts as not mismatched.
        if (value?.isFirmwareMismatched == true) {
            Logger.d("DashboardViewModel","newFirmwareAvailable Collector - setting _isFirmwareVersionMismatched to true")
            viewModel.deviceRepository.setFirmwareValueMismatched(true)
        } else {
            Logger.d("DashboardViewModel","newFirmwareAvailable Collector - setting _isFirmwareVersionMismatched to false")
            viewModel.deviceRepository.setFirmwareValueMismatched(false)
        }

        // Resetting first means a null value, or cradle statuses with none AVAILABLE, leaves both
        // cards hidden and both texts empty.
        viewModel.showFirmwareUpdateCard.set(false)
        viewModel.showHowToUpdateFirmwareCard.set(false)
        viewModel.isFirmwareUpdateUrgent.set(false)
        viewModel.firmwareUpdateInstruction.set("")
        viewModel.firmwareUpdateTitle.set("")
        val cachedFirmware = value?.budsUpdateStatus?.cachedFirmware
        if (cachedFirmware != null) {
            val notify = isFirmwareUpdateFunctionalSupported && cachedFirmware.notify
            Logger.d("DashboardViewModel","newFirmwareAvailable Collector - setting show buds FirmwareUpdateCard to true")
            viewModel.showFirmwareUpdateCard.set(notify)
            viewModel.isFirmwareUpdateUrgent.set(cachedFirmware.urgent)
            // The two cards exclude each other: with updates unsupported and the card never shown
            // for this headset, the update card is false and the how-to card true.
            viewModel.showHowToUpdateFirmwareCard.set(!isFirmwareUpdateFunctionalSupported && !isCardShown)
            // Empty texts are skipped, so the reset empty strings remain.
            if (!cachedFirmware.instructionTitle.isNullOrEmpty()) viewModel.firmwareUpdateTitle.set(cachedFirmware.instructionTitle)
            if (!cachedFirmware.instructionText.isNullOrEmpty()) viewModel.firmwareUpdateInstruction.set(cachedFirmware.instructionText)
        } else {
            value?.cradleUpdateStatuses?.let { statuses ->
                Logger.d("DashboardViewModel","newFirmwareAvailable Collector - setting show cradle FirmwareUpdateCard to true")
                for (status in statuses) {
                    val notify = isFirmwareUpdateFunctionalSupported && status.cachedFirmware?.notify == true
                    // Each AVAILABLE status overwrites the previous one's flags; the loop stops at
                    // the first AVAILABLE status with instruction text, so if none has text the
                    // last AVAILABLE status's flags win, and a title set earlier survives a later
                    // empty title.
                    if (status.status == FirmwareRepository.FirmwareUpgradeStatus.AVAILABLE) {
                        viewModel.showFirmwareUpdateCard.set(notify)
                        viewModel.isFirmwareUpdateUrgent.set(status.cachedFirmware?.urgent == true)
                        viewModel.showHowToUpdateFirmwareCard.set(!isFirmwareUpdateFunctionalSupported && !isCardShown)
                        if (!status.cachedFirmware?.instructionTitle.isNullOrEmpty()) {
                            viewModel.firmwareUpdateTitle.set(status.cachedFirmware?.instructionTitle)
                        }
                        if (!status.cachedFirmware?.instructionText.isNullOrEmpty()) {
                            viewModel.firmwareUpdateInstruction.set(status.cachedFirmware?.instructionText)
                            break
                        }
                    }
                }
            }
        }
    }
}
