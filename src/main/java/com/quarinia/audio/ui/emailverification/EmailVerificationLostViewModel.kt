package com.quarinia.audio.ui.emailverification

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View Model behind the [EmailVerificationLostFragment]
 */
class EmailVerificationLostViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Initializing our repository
     */
    private val authRepository: AuthRepository = AuthRepository.getInstance(context)

    /**
     * Method to log the current user out
     */
    fun logoutUser() {
        // The work runs on Dispatchers.IO within viewModelScope. The call returns at once, and the
        // work is cancelled if this ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.logoutUser()
        }
    }
}
