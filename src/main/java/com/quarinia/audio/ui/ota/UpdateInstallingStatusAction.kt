/*
 * Resets the installing screen for the start of a bud or case update. It bumps the update counter
 * for devices with case connectivity and hides the reboot indicator. It also loads the image for
 * the given device type and variant colour, shows 0% progress and picks the bottom guidance text.
 * That text, like the counter, depends on the view model's currentDeviceType, not on the
 * deviceType argument.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.audio.R
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class UpdateInstallingStatusAction(
        private val viewModel: FirmwareUpdateViewModel,
        private val deviceType: DeviceType
) : Function0<Unit> {
    override operator fun invoke() {
        if (DeviceIdentifier.doesDeviceHaveCaseConnectivity(viewModel.currentDeviceType)) {
            // The counter is incremented before updateBudOrCaseInstallStatus runs, so that call
            // sees the new count. Devices without case connectivity hide the bud/case indicator
            // instead.
            viewModel.currentUpdateCount++
            viewModel.updateBudOrCaseInstallStatus()
        } else {
            viewModel.budOrCaseUpdateVisibility.set(false)
        }
        // Clears any reboot display left from an earlier stage before showing install progress.
        viewModel.otaRebootProgressVisibility.set(false)
        Logger.d(TAG,"updateInstallingStatus - deviceType: $deviceType" +
                "; color: ${viewModel.currentDeviceVariant?.getAudioDeviceColor()}")
        viewModel.otaInstallingBudImage.set(
            viewModel.budImageLoader.getBudImageForOTAInstalling(deviceType,
                viewModel.currentDeviceVariant?.getAudioDeviceColor(),
                )
        )
        viewModel.otaInstallingTitleText.set(
                viewModel.context.getString(
                        R.string.fw_installing,
                        0
                )
        )
        viewModel.otaInstallingInstructionText.set(viewModel.otaInstructionText)
        // Two buds with case connectivity get the with-case text, two buds without it get the
        // plain text, and any other device gets the wireless text.
        viewModel.otaInstallingBottomText.set(
                viewModel.context.getString(
                        if (DeviceIdentifier.doesDeviceHaveTwoBuds(viewModel.currentDeviceType)) {
                            if (DeviceIdentifier.doesDeviceHaveCaseConnectivity(viewModel.currentDeviceType)) R.string.ota_installing_bottom_guideline_text_with_case
                            else R.string.ota_installing_bottom_guideline_text
                        } else {
                            R.string.ota_installing_bottom_guideline_text_wireless
                        }
                )
        )
    }

    companion object {
        const val TAG = "FirmwareUpdateViewModel"
    }
}
