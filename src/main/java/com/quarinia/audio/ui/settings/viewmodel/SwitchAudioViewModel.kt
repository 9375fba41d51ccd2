/*
 * Backs a settings screen that changes the device's speaker orientation and plays per-channel test
 * sounds. An IO coroutine started at construction follows the repository's orientation flow,
 * caching each non-null value in deviceOrientationData and republishing it through the orientation
 * event. switchAudio writes a new orientation through the repository: on success it updates the
 * cache and clears showProgress on the main thread, and on failure it re-emits the cached value so
 * the UI can fall back to it. The play methods toggle one shared test-sound manager, and a
 * completion listener resets the bindable playing flags when a test ends.
 */
package com.quarinia.audio.ui.settings.viewmodel

import android.app.Application
import android.media.MediaPlayer
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.media.ChannelTestSoundManager
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.peripheral.DeviceState.Orientation
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SwitchAudioViewModel(application: Application) : DeviceViewModel(application) {

    /**
     * Indicates current radio selected on RadioGroup for audio change.
     */
    val audioSelected = ObservableField(R.id.audio_group)

    /**
     * Posted both by the IO collector and by a failed switchAudio, so live orientation changes and
     * rollbacks reach observers through the same stream.
     */
    private val _deviceOrientationChangedEvent = LiveEvent<Orientation>()
    val deviceOrientationChangedEvent: LiveData<Orientation> get() = _deviceOrientationChangedEvent
    /**
     * Last orientation known to be applied, written from IO coroutines and read by switchAudio's
     * failure path. It stays NORMAL until the flow delivers a value.
     */
    var deviceOrientationData: Orientation = Orientation.NORMAL

    val isRightAudioPlaying = ObservableBoolean(false)
    val isLeftAudioPlaying = ObservableBoolean(false)
    val isBudConnected = ObservableBoolean(false)
    val showProgress = ObservableBoolean(false)
    private val channelTestSoundManager: ChannelTestSoundManager =
        ChannelTestSoundManager.getInstance(application)
    /**
     * Shared by both play methods, so whichever test finishes, both playing flags go false.
     */
    private val onAnyTestEndedListener = MediaPlayer.OnCompletionListener {
        updatePlayButtonsUI(false, false)
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceOrientation
                .collect { orientation ->
                    orientation ?: return@collect
                    Logger.d("DeviceViewModel", "deviceOrientation collector orientation:$orientation")
                    // postValue is used because this runs on Dispatchers.IO, off the main thread.
                    _deviceOrientationChangedEvent.postValue(orientation)
                    deviceOrientationData = orientation
                }
        }
    }

    private fun updatePlayButtonsUI(
        leftAudio: Boolean,
        rightAudio: Boolean,
    ) {
        isLeftAudioPlaying.set(leftAudio)
        isRightAudioPlaying.set(rightAudio)
    }

    /**
     * Acts as a toggle. A tap while the left test plays stops it; otherwise the tap is logged and
     * the left test starts, with only the left flag marked as playing.
     */
    fun playLeftAudio(view: View) {
        if (channelTestSoundManager.isLeftTestPlaying()) {
            channelTestSoundManager.stop()
            updatePlayButtonsUI(false, false)
        } else {
            HeadphonesAnalyticsUtils.tapTestChannel(true)
            channelTestSoundManager.playLeftTest(onAnyTestEndedListener)
            updatePlayButtonsUI(true, false)
        }
    }

    /**
     * Mirror of playLeftAudio for the right channel.
     */
    fun playRightAudio(view: View) {
        if (channelTestSoundManager.isRightTestPlaying()) {
            channelTestSoundManager.stop()
            updatePlayButtonsUI(false, false)
        } else {
            HeadphonesAnalyticsUtils.tapTestChannel(false)
            channelTestSoundManager.playRightTest(onAnyTestEndedListener)
            updatePlayButtonsUI(false, true)
        }
    }

    /**
     * Stops playback without touching the playing flags.
     */
    fun stopPlayer() {
        channelTestSoundManager.stop()
    }

    /**
     * change audio of the device with the passed [Orientation]
     */
    fun switchAudio(orientation: Orientation) {
        Logger.d("DeviceViewModel", "orientation:$orientation")
        // The analytics flag is true for any orientation other than NORMAL.
        HeadphonesAnalyticsUtils.tapToggleChannel(orientation != Orientation.NORMAL)
        viewModelScope.launch(Dispatchers.IO) {
            // The cache changes only when the repository reports that the write succeeded.
            if (deviceRepository.setSpeakerOrientation(orientation)) {
                deviceOrientationData = orientation
                withContext(Dispatchers.Main) {
                    showProgress.set(false)
                }
            } else {
                // Override the subject's value with the current orientation data.
                _deviceOrientationChangedEvent.postValue(deviceOrientationData)
            }
        }
    }
}
