/*
 * Backs the email sign-in screen: onTextChanged copies each field into email or password and
 * recomputes whether sign-in is enabled, while focus changes add the visual email check. login
 * either shows inline errors for invalid fields or starts profileManager.login, shows a progress
 * animation on the button and watches the returned LiveData with observeForever.
 * loginResultObserver turns success into loginStatus and a preset refresh, an unauthorized error
 * into a password message that escalates the forgot-password colour after repeated failures, and
 * other errors into a snackbar, then restores the button. The observer is detached in onCleared.
 */
package com.quarinia.audio.ui.account.viewmodels

import android.app.Application
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.CustomEditText
import com.quarinia.audio.ui.views.CustomTextInputLayout
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.ProfileAnalyticsUtils
import com.quarinia.audio.util.extension.isValidEmail
import com.quarinia.audio.util.progressbar.ButtonAnimation
import java.lang.ref.WeakReference

class LoginViewModel(application: Application) : BaseViewModel(application) {
    private val profileManager = ProfileManager.getInstance(context)
    private val authRepository = AuthRepository.getInstance(context)
    /**
     * Replaced on each login call; onCleared detaches the observer only from the last one.
     */
    var loginLiveData: LiveData<Result<*>>? = null
    private var loginButtonView: WeakReference<View>? = null
    /**
     * Counts unauthorized failures: the first and second raise it to 2, and from the third on it
     * stops counting and forgotPasswordTextColor is set instead.
     */
    private var loginAttempt = 0

    var email = ObservableField<String>()

    var shouldEnableViewEdit = ObservableBoolean(true)
    var password = ObservableField("")
    val passwordError = ObservableField("")
    val emailError = ObservableField("")
    val isLoginEnabled = ObservableBoolean(false)
    /**
     * Holds a colour resource id, set only by the result observer; it starts at -1.
     */
    val forgotPasswordTextColor = ObservableInt(-1)
    private val _loginStatus = MutableLiveData<Boolean>()
    private val _needEmailVerification = LiveEvent<Boolean>()
    val needEmailVerification: LiveData<Boolean> = _needEmailVerification

    private val loginResultObserver = Observer<Result<*>> { result ->
        val view = loginButtonView?.get()
        val button = view as Button?
        if (result.status == Result.Status.SUCCESS) {
            AnalyticsUtil.sendEventHit("LoggedIn", "Completed", null)
            // postValue queues the update, so observers see it after this callback returns.
            _loginStatus.postValue(true)
            profileManager.refreshUserPresetData(true)
            if (button != null) ButtonAnimation.dismissProgressButton(
                button,
                button.context.getString(R.string.sign_in),
                false,
                true
            )
        } else if (result.status == Result.Status.ERROR) {
            // Only an unauthorized response is treated as wrong credentials; every other error
            // code falls through to the snackbar.
            when(result.error.errorCode) {
                Result.ErrorCode.ERROR_HTTP_UNAUTHORIZED -> {
                    if(loginAttempt > 1) {
                        forgotPasswordTextColor.set(R.color.error_d)
                    } else {
                        loginAttempt++
                    }
                    passwordError.set(context.getString(R.string.login_error))
                }
                else -> {
                    if (view != null) UIUtil.showSnackBar(
                        view, view.context.getString(R.string.server_error)
                    )
                }
            }
            // Only the ERROR branch re-enables editing; after success the fields stay locked.
            updateViewEditStatus(true)
            if (button != null) ButtonAnimation.dismissProgressButton(
                button,
                button.context.getString(R.string.sign_in),
                false,
                false
            )
        }
    }

    val loginStatus: LiveData<Boolean>
        get() = _loginStatus

    private fun isAllFieldsAreValid(): Boolean {
        // Both checks read the bound fields, so they reflect the last text copied in by
        // onTextChanged.
        return isEmailValid() && isPasswordValid()
    }

    private fun isEmailValid(): Boolean {
        return email.get().toString().isValidEmail()
    }

    private fun isPasswordValid(): Boolean {
        return password.get().toString().isNotEmpty()
    }

    private fun updateViewEditStatus(status: Boolean) {
        shouldEnableViewEdit.set(status)
    }

    /**
     * A valid address is always styled valid; an invalid one is marked as an error only when
     * hasFocus is true, so partial typing is not flagged.
     */
    private fun validateEmail(email: CharSequence, editText: CustomEditText, inputLayout: CustomTextInputLayout, hasFocus: Boolean) {
        val isValid = email.isValidEmail()
        when {
           isValid ->  {
                editText.setValid()
                inputLayout.error = null
                editText.background = ContextCompat.getDrawable(editText.context, R.drawable.edit_text_selector)
            }
            hasFocus -> {
                editText.setError()
                inputLayout.error = editText.context.resources.getString(R.string.invalid_email)
            }
        }
    }

    fun onEmailFocusChanged(hasFocus: Boolean, customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout) {
        if (!hasFocus) {
            validateEmail(customEditText.text.toString(), customEditText, customTextInputLayout, true)
        }
        // Recomputed on every focus change, including when the field gains focus.
        isLoginEnabled.set(isAllFieldsAreValid())
    }

    fun onTextChanged(sequence: CharSequence, customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout) {
        // The field is picked by view id; text from any other view is ignored but still triggers
        // the enable check below.
        when(customEditText.id) {
            R.id.email -> {
                email.set(sequence.toString())
                validateEmail(sequence, customEditText, customTextInputLayout, false)
            }
            R.id.password -> {
                password.set(sequence.toString())
            }
        }
        isLoginEnabled.set(isAllFieldsAreValid())
    }

    override fun onCleared() {
        super.onCleared()
        loginLiveData?.removeObserver(loginResultObserver)
    }

    fun login(view: View) {
        // When invalid, nothing is sent and each failing field gets its own inline message; both
        // can be set at once.
        if (isAllFieldsAreValid()) {
            loginButtonView = WeakReference(view)
            passwordError.set(null)
            ProfileAnalyticsUtils.tapLogIn("Email")
            updateViewEditStatus(false)
            UIUtil.hideKeyboard(view)
            val button = view as Button
            ButtonAnimation.showProgressButton(button, button.context.getString(R.string.signing_in))
            loginLiveData = profileManager.login(email.get().toString(), password.get().toString(), UserAccountType.JAYBIRD, null)
            // Keeping the LiveData in loginLiveData is what lets onCleared detach this observer.
            loginLiveData?.observeForever(loginResultObserver)
        } else {
            if (!isEmailValid()) {
                emailError.set(view.context.getString(R.string.invalid_email))
            }
            if (!isPasswordValid()) {
                passwordError.set(view.context.getString(R.string.empty_password))
            }
        }
    }

    fun onPasswordFocusChanged() {
        // Only recomputes enablement; unlike the email field, the password gets no visual check on
        // focus loss.
        isLoginEnabled.set(isAllFieldsAreValid())
    }

}
