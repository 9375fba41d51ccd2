/*
 * Exposes one action that asks AuthRepository to check the user account on the IO dispatcher. The
 * launch is tied to viewModelScope, so clearing the view model cancels it. The result is neither
 * returned nor published.
 */
package com.quarinia.audio.ui.profile.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserProfileViewModel(application: Application) : BaseViewModel(application) {
    private val authRepository = AuthRepository.getInstance(context)

    companion object {
        private const val TAG = "UserProfileViewModel"
    }

    fun checkIfUserAccountExists() {
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.checkUserAccount()
        }
    }
}
