/*
 * Holds the observable state a toolbar binds to: a bud name and status, a logged-in flag and a
 * profile image value. On each resume, login state is re-read from shared preferences. When a user
 * is logged in, the stored user is loaded from AuthRepository so its profile image can be shown. A
 * profile click opens the profile screen, or fires checkNetwork when no user id is stored.
 */
package com.quarinia.audio.ui

import android.annotation.SuppressLint
import android.app.Application
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ToolBarViewModel(val application: Application) : BaseViewModel(application) {

    val title = ObservableField<String>()
    val budConnectivityStatus = ObservableField<String>()
    val budName = ObservableField<String>()
    /**
     * [ObservableBoolean] telling whether a user is logged in.
     */
    val isUserLoggedIn = ObservableBoolean(false)
    /**
     * Starts empty, the same value loadUserProfile restores when nobody is logged in.
     */
    var userImage = ObservableField<String>("")
    val compositeDisposable = CompositeDisposable()
    private val mutableUserData = MutableLiveData<User>()
    private var authRepository = AuthRepository.getInstance(application)

    /**
     * One-shot event, posted only by onProfileClick.
     */
    private val _checkNetwork = LiveEvent<Boolean>()
    val checkNetwork: LiveData<Boolean> get() = _checkNetwork

    /**
     * Seeds budName and budConnectivityStatus from two string resources, so bound views have text
     * before updateToolbar is first called.
     */
    init {
        val title = application.getString(R.string.jaybird)
        val deviceNameDefault = application.getString(R.string.bud_never_connected)
        updateToolbar(title, deviceNameDefault)
    }

    /**
     * Runs only if this instance is added as a lifecycle observer; the flag is then refreshed on
     * every resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun loadUserProfile() {
        val userLoggedIn = checkUserLoggedIn()
        isUserLoggedIn.set(userLoggedIn)
        if (isUserLoggedIn.get()) {
            // The fetch runs in viewModelScope, so it is cancelled when the ViewModel is cleared;
            // a null user or image leaves userImage null.
            viewModelScope.launch {
                val user = authRepository.getLoggedInUser()
                mutableUserData.value = user
                withContext(Dispatchers.Main) {
                    userImage.set(mutableUserData.value?.profileImage)
                }
            }
        } else {
            userImage.set("")
        }
    }

    @SuppressLint("CheckResult")
    fun onProfileClick(view: View) {
        val userId = SharedPreferenceAccessor.getLoggedInUserId(view.context)
        // This uses isNullOrEmpty while checkUserLoggedIn uses isNullOrBlank, so an id of only
        // spaces counts as logged in here but not there.
        val isUserLoggedIn = userId.isNullOrEmpty().not()
        if (isUserLoggedIn.not()) {
            _checkNetwork.postValue(true)
        } else {
            AnalyticsUtil.sendScreenHit("Profile Logged In")
            UIUtil.openProfileScreen(view.context)
        }
    }

    fun updateToolbar(deviceName: String, deviceStatus: String) {
        budName.set(deviceName)
        budConnectivityStatus.set(deviceStatus)
    }

    private fun checkUserLoggedIn(): Boolean {
        val userId = SharedPreferenceAccessor.getLoggedInUserId(application.applicationContext)
        // Null, "" and " " all give false.
        return !userId.isNullOrBlank()
    }

    companion object {
        const val TAG = "ToolBarViewModel"
    }
}
