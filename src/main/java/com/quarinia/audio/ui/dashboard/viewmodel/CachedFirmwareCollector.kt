/*
 * Forwards every cached-firmware value from the flow, null included, to the view model's
 * forceUpdateFirmware through postValue, without filtering.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.database.tables.CachedFirmware
import kotlinx.coroutines.flow.FlowCollector

internal class CachedFirmwareCollector(
        private val viewModel: DashboardViewModel
): FlowCollector<CachedFirmware?> {

    override suspend fun emit(value: CachedFirmware?) {
        viewModel.forceUpdateFirmware.postValue(value)
    }
}
