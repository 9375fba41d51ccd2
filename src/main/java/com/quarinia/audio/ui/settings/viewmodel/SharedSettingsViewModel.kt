package com.quarinia.audio.ui.settings.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.quarinia.audio.ui.onboarding.DeviceViewModel

/**
 * state is the SavedStateHandle the factory receives, so values kept there survive configuration
 * changes.
 */
class SharedSettingsViewModel(
    private val state: SavedStateHandle,
    val application: Application
) : DeviceViewModel(application) {

    //region INNER CLASSES
    class SharedSettingsViewModelFactory(
        owner: SavedStateRegistryOwner,
        val application: Application,
        val defaultArgs: Bundle? = null
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

        /**
         * Method `create()` creates a new [SharedSettingsViewModel] object.
         *
         * @param key The key used to uniquely identify the ViewModel.
         * @param modelClass The [SharedSettingsViewModel] [Class].
         * @param handle The [SavedStateHandle] used to store and retrieve state across
         *      configuration changes.
         *
         * @return A new [SharedSettingsViewModel] object.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // key and modelClass are ignored and the cast is unchecked. This factory only fits
            // requests for SharedSettingsViewModel.
            return SharedSettingsViewModel(
                handle,
                application
            ) as T
        }
    }
    //endregion
}
