/*
 * Switches the installing screen into its restart display. It shows the rebooting title and
 * target-specific instructions, makes the reboot indicator visible and fills the progress bar.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.audio.R
import com.quarinia.bluetooth.otau.OTATargetType

class ShowRebootStatusAction(private val viewModel: FirmwareUpdateViewModel) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.otaInstallingTitleText.set(viewModel.context.getString(R.string.rebooting))
        viewModel.otaInstallingInstructionText.set(
            viewModel.context.getString(
                if (viewModel.otaTargetType == OTATargetType.OTA_TARGET_BUDS)
                    R.string.almost_there_your_buds_are_restarting
                else
                    R.string.almost_there_your_case_is_restarting
            )
        )
        viewModel.otaRebootProgressVisibility.set(true)
        // Progress is pinned at 100 for the whole reboot phase.
        viewModel.otaInstallProgress.set(100)
    }
}
