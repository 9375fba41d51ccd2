/*
 * Mirrors the connected device's installed language and the firmware languages for its device type
 * into LiveData for a language-selection screen. Two collectors started in init fill
 * currentDeviceLanguage and currentlyAvailableLanguages. Each collector calls
 * updateInstalledLanguage, which posts the installed language's position in the available list
 * once both values are known. The UI reports picks through updateSelectedLanguageIndex, and
 * updateEnable becomes true when the pick differs from the installed language. The collectors run
 * on Dispatchers.IO, so every LiveData is updated with postValue.
 */
package com.quarinia.audio.ui.settings.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.extension.getLanguageText
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Tracks the language installed on the connected device, the languages available in the cached
 * firmware for the connected device type, and the language the user has selected.
 */
class LanguageSelectorViewModel(application: Application) :
    DeviceViewModel(application) {

    companion object {
        const val TAG = "LanguageSelectorViewModel"
    }

    internal val firmwareRepository: FirmwareRepository by lazy {
        FirmwareRepository.getInstance(application)
    }

    private val _currentSelectedLanguageIndex = LiveEvent<Int>()
    val currentSelectedLanguageIndex: LiveData<Int> = _currentSelectedLanguageIndex

    /** Display names of the languages available for the connected device type. */
    internal val _listOfAvailableLanguages = LiveEvent<List<String>>()
    val listOfAvailableLanguages: LiveData<List<String>> = _listOfAvailableLanguages

    private val _updateEnable = LiveEvent<Boolean>()
    val updateEnable: LiveData<Boolean> = _updateEnable

    private val _shouldLanguageUpdateSuccess = LiveEvent<Boolean>()
    val shouldLanguageUpdateSuccess: LiveData<Boolean> = _shouldLanguageUpdateSuccess

    /** Language codes available in the cached firmware for the connected device type. */
    var currentlyAvailableLanguages: List<String>? = null

    var currentDeviceLanguage: AudioDeviceLanguage? = null
    var currentlySelectedLanguage: AudioDeviceLanguage? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceLanguage.collect {
                Logger.d(
                    TAG, "Current Device Language Collector: Language:$it Primary Lang: ${it?.primaryLanguageCode}"
                            + " : Secondary: ${it?.secondaryLanguageCode} Selected: ${it?.selectedLanguage}"
                )
                // Null emissions are skipped, so the last non-null device language is kept.
                if (it != null) {
                    currentDeviceLanguage = it
                    updateInstalledLanguage()
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.connectedDeviceType.collect{
                Logger.d(TAG, "Connected Device Type Collector: Device Type: $it")
                // Codes that getForCode does not recognise are dropped here, so the `!!` below
                // holds. Because of this filtering, the positions in this list match those of the
                // posted display names.
                currentlyAvailableLanguages =  firmwareRepository.getCachedFirmwareLanguageCodes(it)
                    ?.filter { code -> AudioDeviceLanguage.getForCode(code) != null }
                val availableLanguages = currentlyAvailableLanguages?.map {
                    AudioDeviceLanguage.getForCode(it)!!.getLanguageText(context)
                }
                // When the firmware cache gives null or an empty list, nothing is posted.
                // currentlyAvailableLanguages has still been replaced, though, so later index
                // lookups see the new, empty state.
                if(!availableLanguages.isNullOrEmpty()) {
                    _listOfAvailableLanguages.postValue(
                        availableLanguages
                    )
                    updateInstalledLanguage()
                }
            }
        }
    }

    private fun enableOrDisableLanguageUpdate() {
        // Nothing is posted until the user has picked a language. The installed language must also
        // be known.
        if(currentlySelectedLanguage != null && currentDeviceLanguage != null) {
            _updateEnable.postValue(currentlySelectedLanguage != currentDeviceLanguage)
        }
    }

    internal fun updateInstalledLanguage() {

        Logger.d(TAG, "updateInstalledLanguage: currentlyAvailableLanguages:${_listOfAvailableLanguages.value}")
        var selectedLanguageIndex : Int? = null

        if (currentDeviceLanguage != null) {
            // The last matching position wins. For example, with codes ["en", "fr"] and French
            // installed, index 1 is posted.
            currentlyAvailableLanguages?.forEachIndexed { index, it ->
                if (AudioDeviceLanguage.getForCode(it) == currentDeviceLanguage)
                    selectedLanguageIndex = index
            }
            Logger.d(TAG, "Selected Language Index: $selectedLanguageIndex")
            // If the installed language is not among the available codes, no index is posted and
            // updateEnable is left unchanged.
            if(selectedLanguageIndex != null) {
                _currentSelectedLanguageIndex.postValue(selectedLanguageIndex)
                enableOrDisableLanguageUpdate()
            }
        }
    }

    fun isInstalledAndSelectedLanguageSame(): Boolean {
        // Also returns true when neither language is known yet.
        return (currentDeviceLanguage == currentlySelectedLanguage)
    }

    /**
     * selectedIndex is a position in the posted display list, which lines up with
     * currentlyAvailableLanguages. An index outside that list throws IndexOutOfBoundsException.
     */
    fun updateSelectedLanguageIndex(selectedIndex: Int) {
        currentlyAvailableLanguages?.let {
            currentlySelectedLanguage = AudioDeviceLanguage.getForCode(
                it[selectedIndex]
            )
            enableOrDisableLanguageUpdate()
        }
    }

}
