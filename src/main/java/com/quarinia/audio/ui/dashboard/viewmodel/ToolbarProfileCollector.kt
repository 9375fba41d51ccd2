/*
 * On true, reloads the toolbar's user profile and posts a null user image URL; false emissions do
 * nothing.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarProfileCollector(
        private val viewModel: DashboardViewModel
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.toolBarViewModel.loadUserProfile()
            viewModel._userImageUrl.postValue(null)
        }
    }
}
