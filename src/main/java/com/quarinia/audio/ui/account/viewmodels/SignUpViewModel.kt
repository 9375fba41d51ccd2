/*
 * Backs a sign-up form: the screen's text and focus callbacks validate first name, last name,
 * email and password, copy them into observable fields, and enable the sign-up button once all
 * four pass. createAccount hands the form to ProfileManager and observes the returned LiveData
 * forever; on success it logs in with the same credentials, and a successful login sends the
 * marketing opt-in to UserPresetRepository before posting account creation status. On errors, the
 * fields are re-enabled, the progress button is reset, and emailError or a snackbar reports the
 * problem. The button is shared by both result handlers through one weak reference, and onCleared
 * detaches both observers.
 */
package com.quarinia.audio.ui.account.viewmodels

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.network.models.JaybirdUserSettings
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.UserPresetRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.CustomEditText
import com.quarinia.audio.ui.views.CustomTextInputLayout
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.extension.isValidEmail
import com.quarinia.audio.util.progressbar.ButtonAnimation
import com.quarinia.util.Logger
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignUpViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "SignUpViewModel"
    }

    /**
     * Pairs one password check with whether the current text passes it; validatePassword posts
     * five of these, one per PasswordValidity value.
     */
    data class PasswordRule(
        val passwordValidity: PasswordValidity,
        val enabled: Boolean
    )

    val firstName = ObservableField<String>()
    val shouldEnableSignUpButton = ObservableBoolean(false)
    val shouldEnableFieldsEditable = ObservableBoolean(true)
    val receiveJaybirdEmails = ObservableBoolean(false)
    var lastName = ObservableField<String>()
    var email = ObservableField<String>()
    val emailError = ObservableField<String>("")
    var password = ObservableField<String>()
    var passwordFieldFocus = MutableLiveData<Boolean>()
    var passwordValidity = MutableLiveData<List<PasswordRule>>()
    private val _accountCreationStatus = MutableLiveData<Boolean>()
    /**
     * Kept only so onCleared can remove the forever observer from whatever LiveData the last login
     * returned.
     */
    private var loginLiveData: LiveData<Result<*>>? = null
    /**
     * Set in createAccount only when online, then read by both result handlers to reset the same
     * button.
     */
    private var loginView: WeakReference<View>? = null
    private var signUpLiveData: LiveData<Result<*>>? = null
    /**
     * Starts false so allFieldsAreValid can safely read value!! before any password has been
     * typed.
     */
    private var isPasswordValid: MutableLiveData<Boolean> = MutableLiveData(false)
    private val profileManager = ProfileManager.getInstance(context)
    private val _offlineState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Held in fields, not created at the call site, so the same instance can be passed to
     * removeObserver in onCleared.
     */
    private val signUpResultObserver = Observer<Result<*>> {
        checkSignUpResult(it)
    }

    private val loginResultObserver = Observer<Result<*>> {
        checkLoginResult(it)
    }

    enum class PasswordValidity {
        LOWERCASE,
        UPPERCASE,
        NUMERAL,
        SPECIAL_CHARACTER,
        LENGTH
    }

    /**
     * The password condition reads the flag last written by validatePassword, not the password
     * field itself.
     */
    private fun allFieldsAreValid(): Boolean {
        return (!TextUtils.isEmpty(firstName.get()) &&
            !TextUtils.isEmpty(lastName.get()) &&
            "${email.get()}".isValidEmail() && isPasswordValid.value!!)
    }

    fun getAccountCreationStatus(): LiveData<Boolean> {
        return _accountCreationStatus
    }

    fun getOfflineState(): LiveData<Boolean> {
        return _offlineState
    }

    /**
     * observeForever is not tied to a lifecycle, so without these removals the observers would
     * stay registered on the repository's LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        loginLiveData?.removeObserver(loginResultObserver)
        signUpLiveData?.removeObserver(signUpResultObserver)
    }

    private fun checkLoginResult(result: Result<*>) {
        // The button is held weakly, so it may be gone when a result arrives after the screen was
        // recreated.
        val view = loginView?.get()
        // On success, fields stay disabled and the button keeps its progress state; completion is
        // signalled later from updateUserSettings. A status that is neither SUCCESS nor ERROR
        // changes nothing here.
        if (result.status == Result.Status.SUCCESS) {
            updateUserSettings()
            AnalyticsUtil.sendEventHit("LoggedIn", "Completed", null)
        } else if (result.status == Result.Status.ERROR) {
            // Unauthorized shows a message under the email field; any other error code shows a
            // snackbar, but only if the button is still alive.
            when (result.error.errorCode) {
                Result.ErrorCode.ERROR_HTTP_UNAUTHORIZED -> emailError.set(context.getString(R.string.login_error))
                else -> {
                    if (view != null) UIUtil.showSnackBar(view, view.context.getString(R.string.server_error))
                }
            }
            updateFieldsEnableState(true)
            if (view != null) ButtonAnimation.dismissProgressButton(
                view as Button,
                view.context.getString(R.string.sign_in),
                false, false
            )
        }
    }

    private fun checkSignUpResult(result: Result<*>) {
        // The button is held weakly, so it may be gone when a result arrives after the screen was
        // recreated.
        val view = loginView?.get()
        // Success chains into a login with the same email and password, and the button stays in
        // progress for checkLoginResult to reset.
        if (result.status == Result.Status.SUCCESS) {
            initiateLogin()
        } else if (result.status == Result.Status.ERROR &&
            result.error.errorCode == Result.ErrorCode.ERROR_HTTP_CONFLICT
        ) {
            emailError.set(context.getString(R.string.email_exists))
            // ObservableField.set notifies only when the value changes, so this forces a rebind
            // even when the same message is set twice.
            emailError.notifyChange()
            if (view != null) ButtonAnimation.dismissProgressButton(
                view as Button,
                view.context.getString(R.string.sign_up),
                false, false
            )
        } else {
            emailError.set(context.getString(R.string.server_error))
            emailError.notifyChange()
            if (view != null) ButtonAnimation.dismissProgressButton(
                view as Button,
                view.context.getString(R.string.sign_up),
                false, false
            )
        }
        // Runs after every branch, success included, so the fields become editable again while the
        // login is still running.
        updateFieldsEnableState(true)
    }

    private fun initiateLogin() {
        // The credentials are read back from the observable fields, which onTextChanged keeps in
        // sync with the inputs.
        loginLiveData =
            profileManager.login("${email.get()}", "${password.get()}", UserAccountType.JAYBIRD, null)
        loginLiveData?.observeForever(loginResultObserver)
    }

    private fun isPasswordConditionsMet(password: CharSequence): List<PasswordRule> {
        return isValidPassword(password)
    }

    /**
     * Rules are added in a fixed order: special, uppercase, lowercase, numeral, length. Example:
     * "abcDEF12" passes uppercase, lowercase, numeral and length (8 characters), but fails
     * special, because every character is a letter or digit.
     */
    private fun isValidPassword(password: CharSequence): List<PasswordRule> {
        val passwordRules = ArrayList<PasswordRule>()
        // Any character other than a, b, …, z (either case), a digit or whitespace counts, so a
        // space does not satisfy this rule but a non-ASCII letter does.
        val specialCharacterPattern: Pattern =
            Pattern.compile("[^a-z0-9\\s]", Pattern.CASE_INSENSITIVE)
        val upperCasePattern: Pattern = Pattern.compile("[A-Z]")
        val lowerCasePattern: Pattern = Pattern.compile("[a-z]")
        val numberPattern: Pattern = Pattern.compile("[0-9]")
        passwordRules.add(
            PasswordRule(
                PasswordValidity.SPECIAL_CHARACTER,
                specialCharacterPattern.matcher(password.toString()).find()
            )
        )
        passwordRules.add(
            PasswordRule(
                PasswordValidity.UPPERCASE,
                upperCasePattern.matcher(password.toString()).find()
            )
        )
        passwordRules.add(
            PasswordRule(
                PasswordValidity.LOWERCASE,
                lowerCasePattern.matcher(password.toString()).find()
            )
        )
        passwordRules.add(
            PasswordRule(
                PasswordValidity.NUMERAL,
                numberPattern.matcher(password.toString()).find()
            )
        )
        // Counts UTF-16 chars of the CharSequence, not user-visible characters.
        val atLeastLengthEight: Boolean = password.length >= 8
        passwordRules.add(PasswordRule(PasswordValidity.LENGTH, atLeastLengthEight))
        return passwordRules

    }

    fun onEmailFocusChanged(
        focus: Boolean,
        customEditText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout
    ) {
        // An error is shown only on focus loss; while typing, validateEmail is called with
        // verifyEmail false and never flags the field.
        if (!focus) {
            validateEmail("${customEditText.text}", customEditText, customTextInputLayout, true)
        }
    }

    fun onNameFocusChanged(
        focus: Boolean,
        customEditText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout
    ) {
        if (!focus) {
            validateNames(customEditText, customTextInputLayout)
        }
    }

    fun onPasswordFocusChanged(
        focus: Boolean,
        customEditText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout
    ) {
        // postValue applies later on the main thread, so rapid focus changes may reach observers
        // only as the last value.
        passwordFieldFocus.postValue(focus)
        if (!focus) {
            validatePassword("${customEditText.text}", customEditText, customTextInputLayout, true)
        }
    }

    fun onTextChanged(
        text: CharSequence,
        customEditText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout
    ) {
        // Dispatch is by view id; an unknown id only recomputes the button state below. Name
        // fields show errors while typing, since validateNames has no verify flag.
        when (customEditText.id) {
            R.id.first_name -> {
                validateNames(customEditText, customTextInputLayout)
                firstName.set("$text")
            }
            R.id.last_name -> {
                validateNames(customEditText, customTextInputLayout)
                lastName.set("$text")
            }
            R.id.email -> {
                validateEmail(text, customEditText, customTextInputLayout, false)
            }
            R.id.password -> {
                passwordFieldFocus.postValue(true)
                validatePassword(text, customEditText, customTextInputLayout, false)
            }
        }
        // Recomputed after every keystroke in any field, so editing one field can disable the
        // button again.
        shouldEnableSignUpButton.set(allFieldsAreValid())
    }

    fun onToggleClicked(isChecked: Boolean) {
        // Touching the opt-in toggle marks the password field as no longer focused.
        passwordFieldFocus.postValue(false)
        receiveJaybirdEmails.set(isChecked)
    }

    fun createAccount(view: View) {
        // Fields are disabled before the connectivity check. When offline, they are re-enabled and
        // _offlineState is posted.
        if (allFieldsAreValid()) {
            updateFieldsEnableState(false)
            // Casts the passed view; a view that is not a Button throws ClassCastException here.
            view as Button
            if (ConnectivityUtils.hasActiveConnection(context)) {
                // Weak, because this ViewModel outlives the screen and must not keep its views
                // alive.
                loginView = WeakReference(view)
                ButtonAnimation.showProgressButton(view, view.context.getString(R.string.signing_up))
                signUpLiveData =
                    profileManager.createAccount(
                        "${firstName.get()}",
                        "${lastName.get()}",
                        "${email.get()}",
                        "${password.get()}"
                    )
                signUpLiveData?.observeForever(signUpResultObserver)
            } else {
                updateFieldsEnableState(true)
                _offlineState.postValue(true)
            }
        }
    }

    private fun validateEmail(
        text: CharSequence,
        editText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout,
        verifyEmail: Boolean
    ): Boolean {
        // Stored even when invalid, so allFieldsAreValid always sees the latest text.
        email.set("$text")
        val isEmailValid = text.isValidEmail()
        // A valid email clears any error at once; an invalid one while typing leaves the previous
        // state, so an error shown on focus loss stays until the text becomes valid.
        if (isEmailValid) {
            editText.setValid()
            customTextInputLayout.setError(null)
            editText.background =
                ContextCompat.getDrawable(editText.context, R.drawable.edit_text_selector)
        } else if (verifyEmail) {
            editText.setError()
            customTextInputLayout.setError(
                editText.context.resources.getString
                    (R.string.invalid_email)
            )
        }
        return isEmailValid
    }

    private fun validateNames(
        editText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout
    ): Boolean {
        // Whitespace-only text passes here and also passes the TextUtils.isEmpty check in
        // allFieldsAreValid.
        val isNameValid = "${editText.text}".isNotEmpty()
        if (isNameValid) {
            editText.setValid()
            customTextInputLayout.setError(null)
            editText.background =
                ContextCompat.getDrawable(editText.context, R.drawable.edit_text_selector)
        } else {
            editText.setError()
            customTextInputLayout.setError(
                editText.context.resources.getString
                    (R.string.invalid_name)
            )
        }
        return isNameValid
    }

    private fun validatePassword(
        text: CharSequence,
        editText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout,
        verifyPassword: Boolean
    ): Boolean {
        password.set("$text")
        // Uses setValue, so this must run on the main thread; observers see the full rule list on
        // each keystroke.
        passwordValidity.value = isPasswordConditionsMet(text)
        var isInvalidPassword = false
        // A single failing rule makes the whole password invalid.
        passwordValidity.value!!.forEach {
            if (!it.enabled) {
                isInvalidPassword = true
            }
        }
        isPasswordValid.value = !isInvalidPassword
        // While typing, an invalid password is still styled as valid; the error appears only on
        // focus loss.
        if (isInvalidPassword && verifyPassword) {
            editText.setError()
            customTextInputLayout.setError(
                editText.context.resources.getString
                    (R.string.invalid_password)
            )
        } else {
            editText.setValid()
            customTextInputLayout.setError(null)
            editText.background =
                ContextCompat.getDrawable(editText.context, R.drawable.edit_text_selector)
        }
        return !isInvalidPassword
    }

    private fun updateFieldsEnableState(enable: Boolean) {
        shouldEnableFieldsEditable.set(enable)
    }

    private fun updateUserSettings() {
        // The returned status is only logged, so a failed settings update still leads to account
        // creation status true.
        viewModelScope.launch(Dispatchers.IO) {
            val jaybirdUserSettings = JaybirdUserSettings()
            jaybirdUserSettings.marketingOptIn = receiveJaybirdEmails.get()
            val status =
                UserPresetRepository.getInstance(context).updateUserSettings(jaybirdUserSettings)
            Logger.d(TAG, "Settings Response : $status")
            // Switched to Main because setValue must run there; the preset refresh is started
            // after the status is posted.
            withContext(Dispatchers.Main) {
                _accountCreationStatus.value = true
                profileManager.refreshUserPresetData(true)
            }
        }
    }
}
