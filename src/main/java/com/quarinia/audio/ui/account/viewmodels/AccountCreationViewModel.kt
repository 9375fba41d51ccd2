/*
 * Looks up an email through the auth repository on the IO dispatcher and publishes the boolean
 * answer through accountCreationStatus for the screen to observe; resetObserver clears that
 * answer.
 */
package com.quarinia.audio.ui.account.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountCreationViewModel(application: Application) : BaseViewModel(application) {
    private val authRepository = AuthRepository.getInstance(application)
    private val _accountCreationStatus = MutableLiveData<Boolean>()
    val accountCreationStatus: LiveData<Boolean>
        get() = _accountCreationStatus

    fun resetObserver() {
        // Observers must accept null, since this is how the last answer is cleared.
        _accountCreationStatus.postValue(null)
    }

    fun validateEmail(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val status = authRepository.searchUser(email)
            // postValue is needed because this runs on the IO dispatcher, not the main thread.
            _accountCreationStatus.postValue(status)
        }
    }

}
