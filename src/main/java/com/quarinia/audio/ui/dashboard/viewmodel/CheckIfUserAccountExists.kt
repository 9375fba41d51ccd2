/*
 * Extension that only hands the user-account check to the auth repository.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

internal suspend fun DashboardViewModel.checkIfUserAccountExists() {
    authRepository.checkUserAccount()
}
