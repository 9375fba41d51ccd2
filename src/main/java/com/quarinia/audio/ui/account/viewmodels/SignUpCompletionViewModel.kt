/*
 * Drives the last step of sign-up, where the user may enter a first and last name and sets a
 * marketing opt-in. The name fields are checked as they change, and the finish button is enabled
 * only when both names are non-empty. On finish, the name path creates the account, then logs in,
 * and also saves the opt-in; the picture-only path just saves the opt-in. Results from
 * ProfileManager LiveData reach checkSignUpResult and then checkLoginResult, which set
 * accountCreationStatus or error text. initiateFields must run before a finish that reaches login,
 * because it assigns the lateinit userAccountType.
 */
package com.quarinia.audio.ui.account.viewmodels

import android.app.Application
import android.os.Bundle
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
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.network.models.JaybirdUserSettings
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.UserPresetRepository
import com.quarinia.audio.ui.account.ArgumentKey
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.CustomEditText
import com.quarinia.audio.ui.views.CustomTextInputLayout
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.progressbar.ButtonAnimation
import com.quarinia.util.Logger
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignUpCompletionViewModel(val application: Application) :
    BaseViewModel(application) {

    /**
     * Assigned only in initiateFields; reading it in initiateLogin before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userAccountType: UserAccountType

    private val _accountCreationStatus = MutableLiveData<Boolean>()
    val accountCreationStatus: LiveData<Boolean>
        get() = _accountCreationStatus

    private val _isProfilePicEdited = MutableLiveData<Boolean>()
    val isProfileImageEdited: LiveData<Boolean>
        get() = _isProfilePicEdited

    val description = ObservableField<String>()
    val firstName = ObservableField<String>()
    val lastName = ObservableField<String>()
    /**
     * Starts as an empty string; the sign-up and login callbacks put server or login error text
     * here.
     */
    val lastNameError = ObservableField<String>().apply { set("") }

    val userImage = MutableLiveData<String>()

    /**
     * Starts false; initiateFields and onTextChanged recompute it.
     */
    var isFinishSignUpEnabled = ObservableBoolean(false)
    var shouldEnableFieldsEditable = ObservableBoolean(true)
    private var loginLiveData: LiveData<Result<*>>? = null
    private var signUpLiveData: LiveData<Result<*>>? = null

    /**
     * Holds the clicked button weakly, so the view model does not keep a destroyed view alive
     * while requests run.
     */
    private var loginView: WeakReference<View>? = null
    private var userDetails: Bundle? = null

    private var imageURI: String? = null

    val shouldShowNameFields = ObservableBoolean(false)
    val receiveJaybirdEmails = ObservableBoolean(false)

    private val _needEmailVerification = LiveEvent<Boolean>()
    val needEmailVerification: LiveData<Boolean>
        get() = _needEmailVerification

    private val profileManager = ProfileManager.getInstance(context)
    /**
     * Kept as fields so that onCleared can remove the same observer instances that observeForever
     * registered.
     */
    private val signUpResultObserver = Observer<Result<*>> { signUpResult ->
        checkSignUpResult(signUpResult)
    }

    private val loginResultObserver = Observer<Result<*>> { loginResult ->
        checkLoginResult(loginResult)
    }

    fun initiateFields(
        shouldShowNameField: Boolean,
        userDetails: Bundle?,
        userAccountType: UserAccountType,
        receiveJaybirdMails: Boolean?
    ) {
        this.userDetails = userDetails
        this.userAccountType = userAccountType
        // A null argument keeps the current opt-in value, which defaults to false.
        receiveJaybirdMails?.let { receiveJaybirdEmails.set(it) }
        shouldShowNameFields.set(shouldShowNameField)
        // With no name fields shown nothing has to be typed, so finishing is allowed at once.
        isFinishSignUpEnabled.set(!shouldShowNameField)

        if (shouldShowNameField) {
            description.set(application.getString(R.string.sign_up_complete_desc))
        } else {
            description.set(application.getString(R.string.sign_up_complete_desc_only_pic))
        }
    }

    fun onProfileEdit() {
        _isProfilePicEdited.value = true
    }

    /**
     * Callback on a change of the name fields' text.
     */
    fun onTextChanged(
        text: CharSequence,
        customEditText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout
    ) {

        // The changed field is validated and its text stored, then the button state is computed
        // from both stored names; for example, first "Ann" with last "" gives false.
        when (customEditText.id) {
            R.id.first_name -> {
                validateNames(customEditText, customTextInputLayout)
                firstName.set(text.toString())
            }
            R.id.last_name -> {
                validateNames(customEditText, customTextInputLayout)
                lastName.set(text.toString())
            }
        }

        isFinishSignUpEnabled.set(allFieldsAreValid())
    }

    fun onNameFocusChanged(
        focus: Boolean,
        customEditText: CustomEditText,
        customTextInputLayout: CustomTextInputLayout
    ) {
        // Validating on focus loss shows the error for a field the user left empty without typing
        // in it.
        if (!focus) {
            validateNames(customEditText, customTextInputLayout)
        }
    }

    fun onImageUploaded(uri: String?) {
        imageURI = uri
    }

    /**
     * The method validates name, refer the {@link CustomEditText} for its validation rules.
     * @param customEditText the EditText name.
     */

    private fun validateNames(
        customEditText: CustomEditText,
        inputLayout: CustomTextInputLayout
    ): Boolean {

        // The only rule is non-empty text, so a single space passes.
        return if (customEditText.text.toString().isNotEmpty()) {
            customEditText.setValid()

            // Clear the error
            inputLayout.error = null

            customEditText.background = ContextCompat.getDrawable(
                customEditText.context,
                R.drawable.edit_text_selector
            )
            true
        } else {
            customEditText.setError()
            inputLayout.error = customEditText.context.resources.getString(
                R.string.invalid_name
            )
            false
        }
    }

    /**
     * Login user
     */
    private fun initiateLogin() {
        // Missing email or password values become empty strings. With no userDetails, no login is
        // sent and no observer is added.
        if (userDetails != null) {
            loginLiveData = profileManager.login(
                userDetails?.getString(ArgumentKey.EMAIL.key()).orEmpty(),
                userDetails?.getString(ArgumentKey.PASSWORD.key()).orEmpty(),
                userAccountType,
                imageURI
            )

            // observeForever has no lifecycle owner, so the observer stays until onCleared removes
            // it.
            loginLiveData?.observeForever(loginResultObserver)
        }
    }

    /**
     * Callback on SignUp result.
     * If sign up succeeded or the email id is already registered, then we initiate Login request, else we show the error.
     * @param result: The Result object that contains the result of SignUp request.
     */
    private fun checkSignUpResult(result: Result<*>) {
        val view = loginView?.get()
        // An HTTP conflict on sign-up counts as registered. For example, an ERROR with
        // ERROR_HTTP_CONFLICT still goes on to login, just as SUCCESS does.
        val isRegistered: Boolean = result.status
            .let { it == Result.Status.SUCCESS } || (result.status == Result.Status.ERROR && result.error.errorCode == Result.ErrorCode.ERROR_HTTP_CONFLICT)

        when {
            isRegistered -> {
                // if the account exists, initiate login
                initiateLogin()
            }
            else -> {
                lastNameError.set(application.getString(R.string.server_error))
                if (view != null) {
                    ButtonAnimation.dismissProgressButton(
                        view as Button,
                        view.context.getString(R.string.sign_up),
                        false,
                        false
                    )
                }
            }
        }

        // Runs on both branches, so the fields become editable again even while the login started
        // above is still pending.
        updateFieldsEnableState(true)
    }

    /**
     * Callback on Login response.
     */
    private fun checkLoginResult(result: Result<*>) {
        val view = loginView?.get()
        when (result.status) {
            Result.Status.SUCCESS -> {
                AnalyticsUtil.sendEventHit(
                    "LoggedIn",
                    "Completed",
                    null
                )

                // Completion is reported here on the name path; user presets are refreshed after a
                // successful login.
                _accountCreationStatus.value = true
                // User preset should be refreshed on login
                profileManager.refreshUserPresetData(true)
            }
            Result.Status.ERROR -> {
                // A 401 puts a login message in lastNameError; any other error shows a snackbar,
                // but only if the button is still alive.
                when (result.error.errorCode) {
                    Result.ErrorCode.ERROR_HTTP_UNAUTHORIZED -> {
                        lastNameError.set(application.getString(R.string.login_error))
                    }
                    else -> {
                        if (view != null) UIUtil.showSnackBar(view, view.context.getString(R.string.server_error))
                    }
                }

                updateFieldsEnableState(true)
                // The button label goes back to the finish text rather than the sign-up label used
                // in checkSignUpResult.
                if (view != null) ButtonAnimation.dismissProgressButton(
                    view as Button,
                    view.context.getString(R.string.finish_sign_up),
                    false,
                    false
                )
            }
            else -> {
            }
        }
    }

    /**
     * Callback of progress button click
     */
    fun finishAccountCreation(view: View) {
        // The cast throws ClassCastException if the clicked view is not a Button.
        val button = view as Button
        loginView = WeakReference(view)
        updateFieldsEnableState(false)
        ButtonAnimation.showProgressButton(
            button,
            button.context.getString(R.string.signing_up)
        )

        // On the name path, both the settings update and account creation run only when
        // userDetails carries an email.
        if (shouldShowNameFields.get()) {
            userDetails?.let {
                it.getString(ArgumentKey.EMAIL.key())?.let { email ->
                    updateUserSettings()

                    // Runs alongside updateUserSettings; the two requests are not ordered relative
                    // to each other.
                    signUpLiveData = profileManager.createAccount(
                        firstName.get().toString(), lastName.get().toString(),
                        email, it.getString(ArgumentKey.PASSWORD.key()).orEmpty()
                    )
                    signUpLiveData?.observeForever(signUpResultObserver)
                }
            }
        } else {
            updateUserSettings()
        }
    }

    private fun updateUserSettings() {
        // Update the user's marketing opt-in setting
        viewModelScope.launch(Dispatchers.IO) {
            // The settings request runs on the IO dispatcher, inside viewModelScope, so it is
            // cancelled when the view model is cleared.
            val userSettings = JaybirdUserSettings().apply {
                marketingOptIn = receiveJaybirdEmails.get()
            }

            val jaybirdUserCommonRepository = UserPresetRepository.getInstance(context)
            val result = jaybirdUserCommonRepository.updateUserSettings(userSettings)
            // The update result is only logged; success or failure does not change what the
            // main-thread block does.
            Logger.d(TAG, result.toString())

            // LiveData.value may only be set on the main thread, hence the switch back before
            // reporting completion.
            withContext(Dispatchers.Main) {
                // With name fields shown, completion is reported by the login result instead.
                if (!shouldShowNameFields.get()) {
                    _accountCreationStatus.value = true
                }
            }
        }
    }

    /**
     * Update the fields editables state
     * @param enable: The bool value (true or false).
     */
    private fun updateFieldsEnableState(enable: Boolean) {
        shouldEnableFieldsEditable.set(enable)
    }

    /**
     * The method checks all the fields of the matches the validation rules
     * set to the respective fields.
     * @return true if all the fields are valid; false otherwise.
     */
    private fun allFieldsAreValid(): Boolean {
        // TextUtils.isEmpty treats both null and "" as empty, so names never typed count as
        // missing.
        return !TextUtils.isEmpty(firstName.get()) &&
                !TextUtils.isEmpty(lastName.get())
    }

    /**
     * Removes the observeForever observers; without this, the result LiveData would keep
     * referencing this view model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loginLiveData?.removeObserver(loginResultObserver)
        signUpLiveData?.removeObserver(signUpResultObserver)
    }

    companion object {
        private const val TAG = "SignUpCompletionViewModel"
    }
}
