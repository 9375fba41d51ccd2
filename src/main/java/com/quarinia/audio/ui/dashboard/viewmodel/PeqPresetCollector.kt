/*
 * Posts true to _isPEQPresetAvailable whenever the flow emits a preset and false whenever it emits
 * null.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.database.tables.joins.UserPresetBands
import kotlinx.coroutines.flow.FlowCollector

internal class PeqPresetCollector(private val viewModel: DashboardViewModel) : FlowCollector<UserPresetBands?> {

    override suspend fun emit(value: UserPresetBands?) {
        viewModel._isPEQPresetAvailable.postValue(value != null)
    }
}
