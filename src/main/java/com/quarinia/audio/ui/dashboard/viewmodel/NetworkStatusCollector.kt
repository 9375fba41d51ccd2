/*
 * Maps connectivity status changes onto the dashboard: the two internet states refresh the
 * discover sections, and not-connected raises the load error.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.repos.connectivity.ConnectivityReceiver
import com.quarinia.util.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStatusCollector(
        private val viewModel: DashboardViewModel
): FlowCollector<ConnectivityReceiver.Status?> {

    override suspend fun emit(value: ConnectivityReceiver.Status?) {
        Logger.d("DiscoverPresetsViewModel", "Network Connection Status Collector::${value}")
        // Null becomes -1, which matches no ordinal, so null and any status not listed here have
        // no effect.
        when (value?.ordinal ?: -1) {

            ConnectivityReceiver.Status.ACTIVE_INTERNET.ordinal,
            ConnectivityReceiver.Status.INTERNET_AVAILABLE.ordinal -> viewModel.refreshDiscoverSections()

            ConnectivityReceiver.Status.NOT_CONNECTED.ordinal -> viewModel._loadError.postValue(true)
        }
    }

}
