package com.quarinia.audio.ui.profile.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.quarinia.audio.controller.event.EventCoordinator
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.DiscoverSectionsRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.ui.presets.EditPresetDetailsFragment
import com.quarinia.audio.util.SharedPreferenceAccessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  The ViewModel for the profile view
 *
 *  @property[_favoriteSectionsContent] holds all favorites data
 *  @property[_yourPresetSectionsContent] holds all the custom preset data
 *  @property[discoverSectionsContent] externally accessible live data of favorites
 *  @property[yourPresetsSection] externally accessible live data of custom presets
 *  @property[isLogoutSuccess] indicates if the logout was successful
 *  @property[discoverSectionsRepo] builds the discover sections from preset lists
 *  @property[authRepository] provides access to current user data
 *  @property[presetsRepository] interacts with the repository of all presets
 *  @property[logoutSuccess] externally accessible live data logout result
 *
 *  @constructor
 *
 *  @param[application] interacts with application context for resource
 *  @param[savedStateHandle] to save UI state
 *  @param[newAccount] to determine if this is a new account
 */

class ViewProfileViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val newAccount: Boolean
) : DeviceViewModel(application) {

    companion object {
        private const val IS_FRESH_ACCOUNT = "is_fresh_account"
    }

    private val _favoriteSectionsContent = MutableLiveData<DiscoverSection>()
    private val _yourPresetSectionsContent = MutableLiveData<DiscoverSection>()

    private val isLogoutSuccess = MutableLiveData<Boolean>()

    private val discoverSectionsRepo: DiscoverSectionsRepository
    private val authRepository: AuthRepository
    private val presetsRepository: PresetsRepository

    private val _userImage = MutableLiveData<String?>()
    val userImage: LiveData<String?> = _userImage

    val discoverSectionsContent: MutableLiveData<DiscoverSection>
        get() = _favoriteSectionsContent

    val logoutSuccess: MutableLiveData<Boolean>
        get() = isLogoutSuccess

    fun getSavedStateHandle(): SavedStateHandle = savedStateHandle

    val yourPresetsSection: MutableLiveData<DiscoverSection>
        get() = _yourPresetSectionsContent

    fun isFreshAccount() = savedStateHandle.get<Boolean>(IS_FRESH_ACCOUNT)

    fun isNewAccount() = newAccount

    init {
        // The application context is used so these repositories never hold an Activity.
        discoverSectionsRepo = DiscoverSectionsRepository.getInstance(application.applicationContext)
        authRepository = AuthRepository.getInstance(application.applicationContext)
        presetsRepository = PresetsRepository.getInstance(application.applicationContext)
        // isFreshAccount reads this key, and updateFreshAccountState later sets it to false. Every
        // new instance writes newAccount here first.
        savedStateHandle.set(IS_FRESH_ACCOUNT, newAccount)

        // Load profile image for logged-in user
        val userId = SharedPreferenceAccessor.getLoggedInUserId(context)
        // With no stored user id the repository is never queried, and userImage keeps no value.
        if (!userId.isNullOrBlank()) {
            viewModelScope.launch {
                val user = authRepository.getLoggedInUser()
                // This posts null when there is no logged-in user or the user has no profile
                // image.
                _userImage.postValue(user?.profileImage)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            presetsRepository.getFavoritesPresets().collect { presets ->
                presets?.let {
                    val section = discoverSectionsRepo.createFavoritePresetsDiscoverSection(it)
                    // postValue is used because this runs on Dispatchers.IO. If several posts
                    // arrive before the main thread runs, observers get only the latest.
                    _favoriteSectionsContent.postValue(section)
                }
            }
        }

        requestUserCustomPresets()
    }

    /**
     * Loads custom presets for the current user
     */
    private fun requestUserCustomPresets() {
        // Each call launches another collector in viewModelScope. Collectors run until the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            presetsRepository.getUserCustomPresets().collect { presets ->
                presets?.let {
                    val section = discoverSectionsRepo
                        .createUserCustomPresetsDiscoverSection(it)
                    _yourPresetSectionsContent.postValue(section)
                }
            }
        }
    }

    /**
     * Listens for [EditPresetDetailsFragment.PresetCreated] event objects from the
     * [EventCoordinator] to be notified when custom Presets are saved
     *
     * @param[presetCreated] event object emitted when a custom preset is created
     *
     * @see[Subscribe] defines a method that listens for event objects
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPresetCreated(presetCreated: EditPresetDetailsFragment.PresetCreated) {
        // The subscription is sticky, so the most recent PresetCreated posted before
        // registerForEvents is delivered on registration too. This call also runs then, not only
        // on new saves.
        requestUserCustomPresets()
    }

    /**
     * Registers this view model with the [EventCoordinator]
     */
    fun registerForEvents() {
        EventCoordinator.register(this)
    }

    /**
     * Unregisters this view model from the [EventCoordinator]
     */
    fun unregisterForEvents() {
        EventCoordinator.unregister(this)
    }

    fun logout() {
        viewModelScope.launch {
            authRepository.logoutUser()
            // viewModelScope runs on the main thread, so the value can be set directly. It is set
            // only after logoutUser returns normally. If it throws, observers never see true.
            isLogoutSuccess.value = true
        }
    }

    fun updateFreshAccountState() {
        savedStateHandle.set(IS_FRESH_ACCOUNT, false)
    }

    /**
     *  The ViewModel Factory for ViewModel with arguments
     *
     *  @property[application] interacts with application context for resources
     *  @property[isNewAccount] to determine if this is a new account
     *  @property[defaultArgs] default arguments for the saved state
     */
    class ViewProfileViewModelFactory(
        owner: SavedStateRegistryOwner,
        val application: Application,
        val isNewAccount: Boolean,
        val defaultArgs: Bundle? = null
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // modelClass is ignored, so this factory always builds a ViewProfileViewModel. It
            // passes the handle supplied for this owner.
            return ViewProfileViewModel(application, handle, isNewAccount) as T
        }
    }
}
