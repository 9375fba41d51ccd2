/*
 * Loads the logged-in user when constructed and copies the user's name, email and profile image
 * into observable fields for data binding. updateUserImage fetches the user from AuthRepository on
 * the IO dispatcher. It then switches to the main thread, stores the user in mutableUserData and
 * calls updateFields, which reads only that stored value.
 */
package com.quarinia.audio.ui.profile.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserProfileItemBindingViewModel(
    val application: Application
) : BaseViewModel(application) {
    val userName = ObservableField<String>()
    val email = ObservableField<String>()
    var userImage = ObservableField<String>()
    /**
     * Holds the last fetched user. updateFields reads nothing else, so this must be assigned
     * before updateFields runs.
     */
    private val mutableUserData = MutableLiveData<User>()
    private val authRepository = AuthRepository.getInstance(application)

    init {
        updateUserImage()
    }

    private fun updateFields() {
        // A null user leaves all three fields at their previous values.
        mutableUserData.value?.let { user ->
            userName.set(
                resourceProvider.getString(R.string.profile_user_name)
                    ?.format(user.firstName, user.lastName)
            )
            email.set(user.email)
            userImage.set(user.profileImage)
        }
    }

    fun updateUserImage() {
        // Load the user off the main thread, then publish it on the main thread
        viewModelScope.launch(Dispatchers.IO) {
            val user = authRepository.getLoggedInUser()
            withContext(Dispatchers.Main) {
                // Assigning value directly is allowed only on the main thread, hence the
                // withContext switch.
                mutableUserData.value = user
                updateFields()
            }
        }
    }
}
