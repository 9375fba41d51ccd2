/*
 * Posts whether a user is logged in, deriving it only from whether the emitted user is null.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.database.tables.User
import kotlinx.coroutines.flow.FlowCollector

internal class UserLoggedInCollector(
        private val viewModel: DashboardViewModel
): FlowCollector<User?> {

    override suspend fun emit(value: User?) {
        viewModel._isUserLoggedIn.postValue(value != null)
    }
}
