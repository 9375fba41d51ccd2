/*
 * Backs a settings screen that switches a headset between voice-and-tones and tones-only prompts,
 * and shows the prompt language, download progress and snackbars. Collectors started in init turn
 * deviceRepository's connection, functionality, language and device-state flows into observable
 * fields and LiveEvents. The click handlers pass a new choice to performVoicePromptChange, which
 * updates the ticks at once, sends the command, and then either asks for fresh device state or
 * waits for the device to reboot. When the device reconnects after that reboot, the connection
 * collector restores the ticks. setVoicePromptInitialValue seeds the selection and is the only
 * call that starts watching firmware downloads.
 */
package com.quarinia.audio.ui.settings.viewmodel

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.audio.util.extension.getLanguageText
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VoicePromptViewModel(application: Application) : DeviceViewModel(application) {

    /**
     * Last language the device reported; it stays null until the language flow emits a non-null
     * value.
     */
    var currentlyInstalledLanguage: AudioDeviceLanguage? = null

    companion object {
        const val TAG = "VoicePromptViewModel"
    }

    /**
     * True while a rebooting device applies a change; the connection collector uses it to pick a
     * snackbar, and the click handlers ignore taps while it is set.
     */
    var isRebootingToApplySettings = false
    /**
     * Id of the checked radio button, starting on voice-and-tones.
     */
    val voicePromptSelected: ObservableField<Int> = ObservableField(R.id.radio_voice_tones)
    /**
     * The chosen mode; ticks and language enablement are derived from it.
     */
    val isVoiceSelected = ObservableBoolean(true)
    private val firmwareRepository: FirmwareRepository =
        FirmwareRepository.getInstance(application)

    private val _isVoicePromptEnabled = LiveEvent<Boolean>()
    val isVoicePromptEnabled: LiveData<Boolean> = _isVoicePromptEnabled

    val selectedLanguage = ObservableField<String>()

    val voiceLanguageSelectorVisibility = ObservableBoolean(true)
    val voiceLanguageEnable = ObservableBoolean(true)
    val isFirmwareDownloading = ObservableBoolean(false)
    val voiceToneLanguageNameVisibility = ObservableBoolean(false)

    val enableViews = ObservableBoolean(true)

    /**
     * The progress indicators are switched on only by performVoicePromptChange for devices that
     * reboot, and updateTickVisibility clears them.
     */
    val shouldShowToneProgress = ObservableBoolean(false) // Tone Selected
    val shouldShowVoiceProgress = ObservableBoolean(false) // Voice Prompt Selected
    val shouldShowTonesTick = ObservableBoolean(false)
    val shouldShowVoiceTick = ObservableBoolean(false)

    private val _showDisconnectedSnackbar = LiveEvent<Boolean>()
    val showDisconnectedSnackbar: LiveEvent<Boolean> = _showDisconnectedSnackbar

    private val _showSettingsUpdateSnackBar = LiveEvent<Boolean>()
    val showSettingsUpdateSnackBar: LiveEvent<Boolean> = _showSettingsUpdateSnackBar

    private val _isFirmwareDownloaded = LiveEvent<Boolean>()
    val isFirmwareDownloaded = _isFirmwareDownloaded

    /**
     * All four collectors run on Dispatchers.IO; observable fields are set directly and LiveEvents
     * are updated with postValue.
     */
    init {

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.connectionState.collect {
                Logger.d(TAG, "Connection Status Collector: status: $it")
                when (it.connectionStatus) {
                    ConnectionState.DEVICE_CONNECTED -> {
                        // This is a reconnect after a reboot to apply a change, so the ticks come
                        // back and the settings-update snackbar is hidden.
                        if (isRebootingToApplySettings) {
                            updateTickVisibility()
                            _showSettingsUpdateSnackBar.postValue(false)
                        }
                        isRebootingToApplySettings = false
                        enableViews.set(true)
                        // The language selector is enabled only when voice prompts are selected.
                        voiceLanguageEnable.set(isVoiceSelected.get())
                    }

                    ConnectionState.DEVICE_DISCONNECTED -> {
                        enableViews.set(false)
                        voiceLanguageEnable.set(false)
                        // A disconnect is expected during a reboot to apply settings, so that case
                        // shows the settings-update snackbar instead of the disconnected one.
                        if (!isRebootingToApplySettings) {
                            _showDisconnectedSnackbar.postValue(true)
                        } else {
                            _showSettingsUpdateSnackBar.postValue(true)
                        }

                    }
                    else -> {
                        Logger.d(TAG, "No UI State change for this state: ${it.connectionStatus}")
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceFunctionality.collect {
                if (it != null) {
                    // A device with the firmware update function shows the language selector and
                    // hides the language name; a device without it shows the name instead.
                    voiceLanguageSelectorVisibility.set(it.hasFirmwareUpdateFunction())
                    voiceToneLanguageNameVisibility.set(!it.hasFirmwareUpdateFunction())
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceLanguage.collect {
                Logger.d(TAG, "Device Language Collector:$it")
                if (it != null) {
                    currentlyInstalledLanguage = it
                    updatedSelectedLanguage(it)
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceState.collect {

                Logger.d(TAG, "Device State Collector: $it")
                // A null state counts as prompts off.
                _isVoicePromptEnabled.postValue(
                    it?.contains(DeviceState.SettingState.AUDIO_PROMPTS_ON) ?: false
                )
            }
        }
    }

    /**
     * Nothing is observed when prompts are off, and each call with true launches another
     * collector.
     */
    private fun checkForFirmWareDownload(isVoicePromptOn: Boolean) {
        if (isVoicePromptOn) {
            viewModelScope.launch(Dispatchers.IO) {
                firmwareRepository.isFirmwareDownloading.collect {
                    Logger.d(TAG, "Should show progress: $it")
                    isFirmwareDownloading.set(it)
                    // While a download runs (it = true), progress shows, false is posted as
                    // downloaded and the language selector is disabled; once the download ends,
                    // all three flip.
                    _isFirmwareDownloaded.postValue(!it)
                    voiceLanguageEnable.set(isVoicePromptOn && !it)
                }
            }
        }
    }

    private fun performVoicePromptChange(isVoicePromptEnabled: Boolean) {

            Logger.d(TAG, "performVoicePromptChange : isVoicePromptEnabled:$isVoicePromptEnabled")
            HeadphonesAnalyticsUtils.tapVoicePrompts(isVoicePromptEnabled)

        // The UI is updated before the device confirms the change.
        isVoiceSelected.set(isVoicePromptEnabled)
        shouldShowVoiceTick.set(isVoicePromptEnabled)
        shouldShowTonesTick.set(!isVoicePromptEnabled)

        viewModelScope.launch(Dispatchers.IO) {
            // Only device types that DeviceIdentifier reports as isATrueDevice or isATrue2Device
            // take the reboot path.
            val deviceType = deviceRepository.connectedDeviceType.value as DeviceType?
            // These devices reboot to apply the new setting
            val deviceRequiresReboot = DeviceIdentifier.isATrue2Device(deviceType) || DeviceIdentifier.isATrueDevice(
                deviceType
            )

            Logger.d(TAG, "performVoicePromptChange : deviceRequireReboot:$deviceRequiresReboot")

            if (deviceRequiresReboot) {
                // The tick on the chosen option is replaced by its progress indicator until the
                // reconnect.
                shouldShowToneProgress.set(!isVoicePromptEnabled)
                shouldShowVoiceProgress.set(isVoicePromptEnabled)
                shouldShowTonesTick.set(false)
                shouldShowVoiceTick.set(false)
                isRebootingToApplySettings = true
            }

            // A false result means the command was not sent successfully.
            if (deviceRepository.sendVoicePromptChange(isVoicePromptEnabled)) {
                if (!deviceRequiresReboot) {
                    Logger.d(TAG, "Asking for updated device state to update the UI")
                    // The requested state comes back through the deviceState collector, which
                    // updates isVoicePromptEnabled.
                    deviceRepository.askDeviceState()
                } else {
                    Logger.d(TAG, "Updated device state shall be received after the device reboots")
                    isRebootingToApplySettings = true
                }

            } else {
                Logger.d(TAG, "deviceRepository.sendVoicePromptChange(isVoicePromptEnabled) returned false")
                // A rebooting device that rejects the change gets the previous choice back; for
                // example, a failed enable sets isVoiceSelected to false and checks radio_tones.
                // Non-rebooting devices keep the ticks set earlier.
                if (deviceRequiresReboot) {
                    isRebootingToApplySettings = false
                    isVoiceSelected.set(!isVoicePromptEnabled)
                    voicePromptSelected.set(if (isVoicePromptEnabled) R.id.radio_tones else R.id.radio_voice_tones)
                    updateTickVisibility()
                }
            }
        }

    }

    /**
     * Called on reconnect after a reboot and after a failed send on a rebooting device.
     */
    internal fun updateTickVisibility() {
        shouldShowVoiceTick.set(isVoiceSelected.get())
        shouldShowTonesTick.set(!isVoiceSelected.get())
        shouldShowToneProgress.set(false)
        shouldShowVoiceProgress.set(false)
    }

    /**
     * The language text is resolved through context and set inside runInMain.
     */
    internal fun updatedSelectedLanguage(deviceLanguage: AudioDeviceLanguage) {
        viewModelScope.launch {
            runInMain {
                selectedLanguage.set(deviceLanguage.getLanguageText(context))
            }
        }
    }

    /**
     * Must be called with the current device setting before any clicks, because the click handlers
     * compare against isVoiceSelected.
     */
    fun setVoicePromptInitialValue(isVoicePromptOn: Boolean) {

        isVoiceSelected.set(isVoicePromptOn)
        voicePromptSelected.set(if (isVoicePromptOn) R.id.radio_voice_tones else R.id.radio_tones)
        shouldShowVoiceTick.set(isVoicePromptOn)
        shouldShowTonesTick.set(!isVoicePromptOn)
        voiceLanguageEnable.set(isVoicePromptOn)
        checkForFirmWareDownload(isVoicePromptOn)
    }

    /**
     * Ignored while a reboot is pending or when tones-only is already selected.
     */
    fun tonesOnlyClicked(view: View) {
        Logger.d(TAG, "tonesOnlyClicked")
        if (isRebootingToApplySettings) {
            return
        }

        if (!isVoiceSelected.get()) {
            return
        }
        voicePromptSelected.set(R.id.radio_tones)
        performVoicePromptChange(false)
    }

    /**
     * Ignored while a reboot is pending or when voice prompts are already selected.
     */
    fun voiceAndToneLanguageClicked(view: View) {
        Logger.d(TAG, "voiceAndToneLanguageClicked")
        if (isRebootingToApplySettings) {
            return
        }

        if (isVoiceSelected.get()) {
            return
        }
        voicePromptSelected.set(R.id.radio_voice_tones)
        performVoicePromptChange(true)
    }
}
