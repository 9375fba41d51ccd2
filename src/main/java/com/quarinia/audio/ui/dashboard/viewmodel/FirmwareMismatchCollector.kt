/*
 * Mirrors each firmware-mismatch boolean from the flow into _isFirmwareVersionMismatched on the
 * view model.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class FirmwareMismatchCollector(
        private val viewModel: DashboardViewModel
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel._isFirmwareVersionMismatched.postValue(value)
    }
}
