/*
 * Holds the state for the email verification screens. On creation it loads the logged-in user's
 * email into userEmail. Two methods ask the auth repository to resend the confirmation email or to
 * check verification, and each posts a Boolean outcome. Every repository call runs on the IO
 * dispatcher in viewModelScope, so values are posted rather than set, and the work ends when the
 * view model is cleared.
 */
package com.quarinia.audio.ui.emailverification

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailVerificationViewModel(application: Application) : BaseViewModel(application) {
    private val authRepository = AuthRepository.getInstance(context)

    private val _verificationSuccess = LiveEvent<Boolean>()
    val verificationSuccess: LiveData<Boolean> = _verificationSuccess

    private val _resendingEmailSuccess = LiveEvent<Boolean>()
    val resendingEmailSuccess: LiveData<Boolean> = _resendingEmailSuccess

    private val _userEmail = MutableLiveData<String>()
    val userEmail: LiveData<String> = _userEmail

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val user = authRepository.getLoggedInUser()
            // With no logged-in user, userEmail is never given a value.
            user?.let {
                _userEmail.postValue(it.email)
            }
        }
    }

    fun resendVerificationEmail() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = authRepository.requestUserConfirmationEmail()
            Logger.d(TAG, "Requesting confirmation email result: ${result.status}")
            // Any status other than SUCCESS, including an error, posts false.
            _resendingEmailSuccess.postValue(result.status == Result.Status.SUCCESS)
        }
    }

    fun verifyUserEmail() {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository's Boolean is posted as it is, so false is also delivered to
            // observers.
            val verifiedEmail = authRepository.doesEmailVerified()
            _verificationSuccess.postValue(verifiedEmail)
        }
    }

    companion object {
        private const val TAG = "EmailVerificationViewModel"
    }
}
