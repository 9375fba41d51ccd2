/*
 * Drives the forgot-password screen: text and focus callbacks check the email format and toggle
 * the reset action, and resetPassword starts the request through ProfileManager while showing a
 * progress animation on the pressed button. The returned LiveData is watched with observeForever
 * by resetPasswordResultObserver, which maps success to resetPasswordStatus, a forbidden error to
 * an inline email message and other outcomes to a server-error snackbar, then re-enables editing
 * and restores the button. The button is held only through a WeakReference, and the observer is
 * detached in onCleared.
 */
package com.quarinia.audio.ui.account.viewmodels

import android.app.Application
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quarinia.audio.R
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.repos.Result
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.CustomEditText
import com.quarinia.audio.ui.views.CustomTextInputLayout
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.ProfileAnalyticsUtils
import com.quarinia.audio.util.extension.isValidEmail
import com.quarinia.audio.util.progressbar.ButtonAnimation
import java.lang.ref.WeakReference

class ForgotPasswordViewModel(application: Application) : BaseViewModel(application) {
    private val profileManager = ProfileManager.getInstance(context)
    private var resetPasswordLiveData: LiveData<Result<*>>? =
        null
    /**
     * Weak, so the pending request does not keep the button alive; the observer reads it back when
     * the result arrives.
     */
    private var resetButtonView: WeakReference<View>? = null

    var email = ObservableField<String>()
    var isResetActionEnabled = ObservableBoolean(false)
    var isEditActionEnabled = ObservableBoolean(true)
    val emailError = ObservableField("")
    private val _resetPasswordStatus = MutableLiveData<Boolean>()

    /**
     * hasFocus only controls whether the field is restyled; the reset action follows the format
     * check in every case, so typing updates the button without flashing errors.
     */
    private fun validateEmail(email: CharSequence, editText: CustomEditText, layout: CustomTextInputLayout, hasFocus: Boolean) {
        val isValid = email.isValidEmail()
        if (hasFocus) {
            if (isValid) {
                editText.setValid()
                layout.error = null
                editText.background = ContextCompat.getDrawable(editText.context, R.drawable.edit_text_selector)
            } else {
                editText.setError()
                layout.error = editText.context.resources.getString(R.string.invalid_email)
            }
        }
        isResetActionEnabled.set(isValid)
    }

    private val resetPasswordResultObserver = Observer<Result<*>?> { result ->
        val view = resetButtonView?.get()
        // If the view was collected, the button stays null and the animation step below is
        // skipped.
        val button = view as Button?
        if (result?.status == Result.Status.SUCCESS) {
            _resetPasswordStatus.value = true
        } else if (result != null && result.status == Result.Status.ERROR &&
            result.error.errorCode == Result.ErrorCode.ERROR_HTTP_FORBIDDEN) {
            emailError.set(context.getString(R.string.reset_pass_incorrect_email))
        } else if (view != null) {
            UIUtil.showSnackBar(
                view, view.context.getString(R.string.server_error)
            )
        }
        // Runs for every result, success included, so the fields become editable again.
        isEditActionEnabled.set(true)
        if (button != null) ButtonAnimation.dismissProgressButton(
            button,
            button.context.getString(R.string.reset_password),
            false,
            false
        )
    }

    fun onEmailFocusChanged(hasFocus: Boolean, customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout) {
        if (!hasFocus) {
            // Passing true here is what lets validateEmail style the field, so errors appear only
            // when focus leaves it.
            validateEmail(customEditText.text.toString(), customEditText, customTextInputLayout, true)
        }
    }

    fun onTextChanged(sequence: CharSequence, customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout) {
        validateEmail(sequence, customEditText, customTextInputLayout, false)
    }

    val resetPasswordStatus: LiveData<Boolean>
        get() = _resetPasswordStatus

    override fun onCleared() {
        super.onCleared()
        // observeForever has no lifecycle owner, so without this removal the observer would stay
        // attached after the view model is gone.
        resetPasswordLiveData?.removeObserver(resetPasswordResultObserver)
    }

    fun resetPassword(view: View) {
        emailError.set(null)
        ProfileAnalyticsUtils.tapResetPassword()
        isEditActionEnabled.set(false)
        UIUtil.hideKeyboard(view)
        resetButtonView = WeakReference(view)
        val button = view as Button
        ButtonAnimation.showProgressButton(
            button,
            button.context.getString(R.string.reset_pass_send_email)
        )
        // Each call replaces the stored LiveData; onCleared detaches the observer only from the
        // latest one.
        resetPasswordLiveData = profileManager.resetPassword(email.get().toString())
        resetPasswordLiveData?.observeForever(resetPasswordResultObserver)
    }
}
