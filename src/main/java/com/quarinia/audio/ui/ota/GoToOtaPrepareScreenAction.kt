/*
 * Shows the OTA prepare progress and, when prepare data is given, passes it to the view model's
 * prepare screen.
 */
package com.quarinia.audio.ui.ota

class GoToOtaPrepareScreenAction(
    private val viewModel: FirmwareUpdateViewModel,
    private val data: FirmwareUpdateViewModel.OTAPrepareData?
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.otaPrepareProgress.set(true)
        data?.let {
            viewModel.updatePrepareScreen(data)
        }
    }
}
