/*
 * With no logged-in user it returns early and leaves _needEmailVerification unchanged; otherwise
 * it posts whether the auth repository mandates email verification.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.util.Logger

internal suspend fun DashboardViewModel.checkIfUserEmailVerified() {

    val loggedInUser = authRepository.getLoggedInUser() ?: return
    val emailVerificationMandated = authRepository.isEmailVerificationMandated()
    Logger.d("DashboardViewModel","Logged in user: ${loggedInUser.email}, is email verified? $emailVerificationMandated")
    _needEmailVerification.postValue(emailVerificationMandated)
}
