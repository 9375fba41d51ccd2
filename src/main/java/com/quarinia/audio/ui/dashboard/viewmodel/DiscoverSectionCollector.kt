/*
 * Publishes discover sections to the dashboard. A null emission is only logged, so the earlier
 * sections and error flag stay; a non-null one clears the load error before posting the sections.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class DiscoverSectionCollector(
        private val viewModel: DashboardViewModel
): FlowCollector<DiscoverSection?> {

    override suspend fun emit(value: DiscoverSection?) {
        Logger.d("DiscoverPresetsViewModel", "Discover Sections Repo : sections:${value}")
        value?.let {
            viewModel._loadError.postValue(false)
            viewModel._dashboardPickPresets.postValue(value)
        }
    }
}
