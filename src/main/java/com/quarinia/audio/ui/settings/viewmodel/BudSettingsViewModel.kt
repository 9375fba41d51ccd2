/*
 * Mirrors the repository's audio config into its own LiveData and writes auto-pause changes back.
 * An observer attached forever in init copies each update, and onCleared detaches it.
 * updateBudSettings edits the current config in place, logs analytics and saves it on the IO
 * dispatcher.
 */
package com.quarinia.audio.ui.settings.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.AudioConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BudSettingsViewModel(val application: Application) : DeviceViewModel(application) {

    private val _audioConfig = MutableLiveData<AudioConfig>()

    enum class BudSettings {
        AUTO_PAUSE
    }

    private val audioConfigObserver = Observer<AudioConfig> {
        // postValue hands the copy to the main thread.
        _audioConfig.postValue(it)
    }

    val audioConfig: LiveData<AudioConfig>
        get() = _audioConfig


    init {
        deviceRepository.audioConfig.observeForever(audioConfigObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this removal, the repository's LiveData would keep holding this observer after
        // the ViewModel is cleared.
        deviceRepository.audioConfig.removeObserver(audioConfigObserver)
    }


    fun updateBudSettings(selectedID: Int, budSettings: BudSettings) {
        // Does nothing until a config has arrived; budSettings is never read.
        _audioConfig.value?.let {
            // The shared config object is changed in place and then saved; a selectedID of 1 is
            // logged as enabled.
            it.isAutoPauseEnabled = selectedID
            HeadphonesAnalyticsUtils.changeDeviceAutoPauseConfiguration(selectedID == 1)
            viewModelScope.launch(Dispatchers.IO) { deviceRepository.setAudioConfig(it) }
        }
    }
}
