/*
 * Backs an edit-profile screen: it loads the logged-in user, copies name and email into
 * data-binding fields, and checks name edits as they are typed. Saving starts up to two background
 * commands, a name change and a profile image backup, each observed with observeForever until it
 * reports a status. The command that finishes when the other's LiveData is already null publishes
 * the overall update status and clears the updating flag. Account deletion runs separately on the
 * IO dispatcher and turns the HTTP code into a boolean result.
 */
package com.quarinia.audio.ui.profile.viewmodel

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.background.commands.Command
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.CustomEditText
import com.quarinia.audio.ui.views.CustomTextInputLayout
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils
import com.quarinia.audio.util.analytics.ProfileAnalyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.springframework.http.HttpStatus

class EditProfileViewModel(application: Application) : BaseViewModel(application) {
    val firstName = ObservableField<String>()
    val lastName = ObservableField<String>()
    val email = ObservableField<String>()
    var isUpdating = ObservableBoolean(false)
    val shouldEnableFieldsEditable = ObservableBoolean(true)

    private val mutableUserData = MutableLiveData<User>()
    private val _shouldEnableSaveButton = MutableLiveData<Boolean>()
    private val isProfilePicEdited = MutableLiveData<Boolean>()

    private val authRepository = AuthRepository.getInstance(application)
    private var changeUserNameLiveData: LiveData<Command.Status>? = null
    private var changeUserImageLiveData: LiveData<Command.Status>? = null

    private var imageURI: String? = null
    var hasImageEdited = ObservableBoolean(false)

    val updateStatus: LiveData<Boolean>
        get() = _updateStatus
    private val _updateStatus = MutableLiveData<Boolean>()

    val deleteAccountStatus: LiveData<Boolean>
        get() = _deleteAccountStatus
    private val _deleteAccountStatus = MutableLiveData<Boolean>()

    val onProfileImageReceived: LiveData<String>
        get() = _onProfileImageReceived
    private val _onProfileImageReceived = MutableLiveData<String>()

    private val profileManager = ProfileManager.getInstance(context)

    private var getUserJob: Job? = null

    /**
     * The user is stored on the main dispatcher before updateFields runs, so the fields read the
     * loaded value; updateFields then runs on IO, which is why it posts the image path instead of
     * setting it.
     */
    init {
        getUserJob?.cancel()
        getUserJob = viewModelScope.launch {
            mutableUserData.value = authRepository.getLoggedInUser()
            withContext(Dispatchers.IO) {
                updateFields()
            }
        }
    }

    val shouldEnableSaveButton: LiveData<Boolean>
        get() = _shouldEnableSaveButton

    val isProfileImageEdited: LiveData<Boolean>
        get() = isProfilePicEdited

    /**
     * On success, analytics gets true when the first name changed, otherwise false when only the
     * last name changed.
     */
    private val changeUserNameResultObserver = Observer<Command.Status> {
        if (it == Command.Status.SUCCESS) {
            if (isFirstNameEdited())
                ProfileAnalyticsUtils.changeName(true)
            else if (isLastNameEdited())
                ProfileAnalyticsUtils.changeName(false)
        }
        // Only the last command to finish reports: if the image command is still pending, its
        // observer publishes the result instead.
        if (changeUserImageLiveData == null) {
            _updateStatus.value = it == Command.Status.SUCCESS
            isUpdating.set(false)
        }
        releaseUserNameCommand()
    }

    private val changeUserImageResultObserver = Observer<Command.Status> {
        if (it == Command.Status.SUCCESS)
            PresetAnalyticsUtils.changeAvatar(false)
        if (changeUserNameLiveData == null) {
            _updateStatus.value = it == Command.Status.SUCCESS
            isUpdating.set(false)
        }
        releaseUserImageCommand()
    }

    /**
     * True only when the text differs from the stored value and is non-empty, e.g. stored "Ann"
     * and typed "Anna" gives true, while an empty field gives false.
     */
    private fun isFirstNameEdited() = firstName.get() != mutableUserData.value?.firstName &&
            firstName.get()?.isNotEmpty()!!

    private fun isLastNameEdited() = lastName.get()?.let {
        it != mutableUserData.value?.lastName && it.isNotEmpty()
    }!!

    /**
     * Requires the user to be loaded; editing either name, or both, is enough.
     */
    private fun isValuesEditedAndValid(): Boolean {
        return mutableUserData.value != null &&
                (isFirstNameEdited() || isLastNameEdited())
    }

    /**
     * Nulling the reference is what lets the name observer see this command as finished and
     * publish the status itself.
     */
    private fun releaseUserImageCommand() {
        _shouldEnableSaveButton.postValue(true)
        changeUserImageLiveData?.removeObserver(changeUserImageResultObserver)
        changeUserImageLiveData = null
    }

    /**
     * Nulling the reference is what lets the image observer see this command as finished and
     * publish the status itself.
     */
    private fun releaseUserNameCommand() {
        _shouldEnableSaveButton.postValue(true)
        changeUserNameLiveData?.removeObserver(changeUserNameResultObserver)
        changeUserNameLiveData = null
    }

    /**
     * With no loaded user all three fields become null; the image path is posted only when it is
     * non-empty.
     */
    fun updateFields() {
        firstName.set(mutableUserData.value?.firstName)
        lastName.set(mutableUserData.value?.lastName)
        email.set(mutableUserData.value?.email)
        mutableUserData.value?.profileImage?.let {
            if (it.isNotEmpty()) {
                _onProfileImageReceived.postValue(it)
            }
        }
    }

    /**
     * Does nothing while no image path has been picked.
     */
    private fun updateUserImage() {
        imageURI?.let {
            changeUserImageLiveData = profileManager.backupProfileImage(it)
            changeUserImageLiveData?.observeForever(changeUserImageResultObserver)
        }
    }

    /**
     * Text made only of whitespace counts as blank and shows the invalid_name error; valid text
     * clears the error and restores the selector background.
     */
    private fun validateFields(customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout) {
        if (customEditText.text.toString().isNotBlank()) {
            customEditText.setValid()
            customTextInputLayout.error = null
            customEditText.background = ContextCompat.getDrawable(customEditText.context, R.drawable.edit_text_selector)
        } else {
            customEditText.setError()
            customTextInputLayout.error = customEditText.context.resources.getString(R.string.invalid_name)
        }
    }

    /**
     * Observers added with observeForever are not tied to a lifecycle, so they are removed here to
     * stop the command LiveData from holding this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        releaseUserNameCommand()
        releaseUserImageCommand()
    }

    fun onNameFocusChanged(focus: Boolean, customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout) {
        if (!focus)
            validateFields(customEditText, customTextInputLayout)
    }

    fun onProfileEdit() {
        isProfilePicEdited.value = true
    }

    /**
     * Enables save for an image change even when no name was edited.
     */
    fun onProfileUpdated(realPathFromURI: String?) {
        imageURI = realPathFromURI
        hasImageEdited.set(true)
        _shouldEnableSaveButton.value = true
    }

    /**
     * Only the first_name and last_name ids update a field; any other view is just validated.
     */
    fun onTextChanged(text: CharSequence, customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout) {
        when (customEditText.id) {
            R.id.first_name -> firstName.set(text.toString())
            R.id.last_name -> lastName.set(text.toString())
        }
        validateFields(customEditText, customTextInputLayout)
        // Computed from the names alone, so this replaces a true set earlier by onProfileUpdated.
        _shouldEnableSaveButton.value = isValuesEditedAndValid()
    }

    fun updateUserProfile() {
        isUpdating.set(true)
        // Save stays disabled until a command's release, or the no-command case below, posts true
        // again.
        _shouldEnableSaveButton.postValue(false)
        // The name command is started before the image command, so both may run at once.
        if (isValuesEditedAndValid()) {
            changeUserNameLiveData =
                profileManager.changeUserName(firstName.get().toString(), lastName.get().toString())
            changeUserNameLiveData?.observeForever(changeUserNameResultObserver)
        }
        imageURI?.let {
            updateUserImage()
        }
        // Nothing was started, so the flags are reset at once and no update status is published.
        if (changeUserNameLiveData == null && changeUserImageLiveData == null) {
            isUpdating.set(false)
            _shouldEnableSaveButton.postValue(true)
        }
    }

    /**
     * Status codes 200 and 204 count as success and every other code as failure.
     */
    fun deleteAccount() {
        isUpdating.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            val response = authRepository.deleteUser()
            // Setting LiveData values needs the main thread, hence the switch back before
            // publishing.
            withContext(Dispatchers.Main) {
                when (response.code()) {
                    HttpStatus.OK.value(), HttpStatus.NO_CONTENT.value() -> {
                        _deleteAccountStatus.value = true
                    }
                    else -> {
                        _deleteAccountStatus.value = false
                    }
                }
                isUpdating.set(false)
            }
        }
    }

    companion object {
        const val TAG = "EditProfileViewModel"
    }
}
