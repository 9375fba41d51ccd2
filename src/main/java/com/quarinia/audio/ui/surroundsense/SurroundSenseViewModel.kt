/*
 * Holds the state for the surround-sense screen and pushes the user's awareness and switch choices
 * to the connected headset. A forever observer, registered in init and removed in onCleared,
 * mirrors the repository's audio config into a private copy. Each update method reads that copy on
 * an IO coroutine, changes fields on it and sends it back through deviceRepository.setAudioConfig,
 * so nothing is sent until a config has arrived. The awareness profile is stored in shared
 * preferences as an enum ordinal, and any value that is neither LOW nor NORMAL is treated as HIGH.
 * A switch change also rewrites button presses that already trigger a surround toggle, and it
 * reports the resulting mode through surroundSenseMode.
 */
package com.quarinia.audio.ui.surroundsense

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.ui.buttoncontrols.ButtonControlsDetailViewModel
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup.MenuList
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SurroundSenseViewModel(val application: Application): ButtonControlsDetailViewModel(application) {

    companion object {
        const val TAG = "SurroundSenseViewModel"
    }

    var selectedSwitchOptions: Communicator.SwitchOption? = null
    var updatedSurroundSenseMode: String? = null
    var isWindFilteringEnabled = false

    private val _audioConfig = MutableLiveData<AudioConfig>()
    /**
     * Set on the main thread after a switch update: the new mode when it differs from the previous
     * one, otherwise null.
     */
    internal val _surroundSenseMode = MutableLiveData<Communicator.SurroundSenseMode>()
    /**
     * A LiveEvent carrying the loading flag. It is posted true when a switch update starts and
     * false on both of that update's normal ways out.
     */
    private val _shouldShowLoadingProgress = LiveEvent<Boolean>()

    val shouldShowLoadingProgress: LiveData<Boolean>
        get() = _shouldShowLoadingProgress

    val surroundSenseMode: LiveData<Communicator.SurroundSenseMode>
        get() = _surroundSenseMode

    /** The headset's audio config as last received, null until one arrives. */
    val selectedAudioConfig: AudioConfig?
        get() = _audioConfig.value

    /**
     * postValue defers the copy to a later main-thread pass, so _audioConfig.value can briefly lag
     * behind the repository's value.
     */
    private val audioConfigObserver = Observer<AudioConfig> {
        _audioConfig.postValue(it)
    }

    /**
     * Per bud side, the press events whose function is one of the surround toggles. It is rebuilt
     * by doesSelectedPressEventHasSurroundSense and then read by updatePressEvents.
     */
    private var surroundSensePressEventMapList: HashMap<BudSide, List<AudioDevicePressEvent>> = HashMap()

  /**
   * A ViewModel has no lifecycle owner, so the observer is added forever here and removed in
   * onCleared.
   */
  init {
    deviceRepository.audioConfig.observeForever(audioConfigObserver)
  }

  override fun onCleared() {
    deviceRepository.audioConfig.removeObserver(audioConfigObserver)
  }

    /**
     * Maps the stored profile ordinal to a wind-filter menu entry. For example, NORMAL's ordinal
     * gives WIND_FILTER_NORMAL, while any value matching neither LOW nor NORMAL, including an
     * out-of-range one, gives WIND_FILTER_HIGH.
     */
    fun getSelectedAwarenessProfile(): MenuList {
        val awarnessProfileValue: Int = SharedPreferenceAccessor.getSelectedAwarenessProfile(context)
        return if (awarnessProfileValue == Communicator.AwarenessProfile.LOW.ordinal) {
            MenuList.WIND_FILTER_LOW
        } else {
            if (awarnessProfileValue == Communicator.AwarenessProfile.NORMAL.ordinal)
                MenuList.WIND_FILTER_NORMAL
            else
                MenuList.WIND_FILTER_HIGH
        }
    }

    /**
     * Resolves the profile on the calling thread, then on IO applies the stored level and profile
     * to the cached config and sends it. Nothing is sent if no config has been received yet.
     */
    fun updateSurroundSense() {
        val awarnessProfileValue: Int = SharedPreferenceAccessor.getSelectedAwarenessProfile(context)

        var awarnessProfile: Communicator.AwarenessProfile

        when(awarnessProfileValue) {
            Communicator.AwarenessProfile.LOW.ordinal -> awarnessProfile = Communicator.AwarenessProfile.LOW
            Communicator.AwarenessProfile.NORMAL.ordinal -> awarnessProfile = Communicator.AwarenessProfile.NORMAL
            else -> awarnessProfile = Communicator.AwarenessProfile.HIGH
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The cached object is changed in place, so _audioConfig also holds the new level and
            // profile afterwards.
            val audioConfig = _audioConfig.value
            if(audioConfig != null) {
                val awarnessLevelValue: Int = SharedPreferenceAccessor.getSelectedAwarenessLevel(context)
                audioConfig.awarenessLevel = awarnessLevelValue
                audioConfig.awarenessProfile = awarnessProfile
                deviceRepository.setAudioConfig(audioConfig)
            }
        }
    }

    /**
     * Posts loading true straight away; the decision and the send run on IO.
     */
    fun updateSurroundSenseSwitchOption(switchOption: Communicator.SwitchOption) {
        _shouldShowLoadingProgress.postValue(true)
        var isSwitchModeChanged = false
        var switchMode: Communicator.SurroundSenseMode? = null

        CoroutineScope(Dispatchers.IO).launch {

            val audioConfig = _audioConfig.value ?: run {
                _shouldShowLoadingProgress.postValue(false)
                return@launch
            }
            // Each toggle option replaces exactly one current mode and keeps any other. For
            // example, with ANC_TOGGLE a current mode of OPEN becomes OFF, while CLOSED stays
            // CLOSED. Options other than the three toggles keep the current mode.
            switchMode =
                when (switchOption) {
                    Communicator.SwitchOption.ANC_TOGGLE -> {
                        HeadphonesAnalyticsUtils.chooseSurroundSwitchMode(2)
                        if (audioConfig.mode == Communicator.SurroundSenseMode.OPEN) {
                            Communicator.SurroundSenseMode.OFF
                        } else
                            audioConfig.mode
                    }
                    Communicator.SwitchOption.TRANSPARENCY_TOGGLE -> {
                        HeadphonesAnalyticsUtils.chooseSurroundSwitchMode(4)
                        if (audioConfig.mode == Communicator.SurroundSenseMode.CLOSED) {
                            Communicator.SurroundSenseMode.OPEN
                        } else
                            audioConfig.mode
                    }
                    Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE -> {
                        HeadphonesAnalyticsUtils.chooseSurroundSwitchMode(3)
                        if (audioConfig.mode == Communicator.SurroundSenseMode.OFF) {
                            Communicator.SurroundSenseMode.CLOSED
                        } else
                            audioConfig.mode
                    }
                    else -> {
                        HeadphonesAnalyticsUtils.chooseSurroundSwitchMode(1)
                        audioConfig.mode
                    }
                }
            // Stores the chosen option on the last connected headphone record, if there is one.
            val headPhone = headPhonesRepository.getLastConnectedDevice()

            headPhone?.let {
                it.surroundSwitch = switchOption
                headPhonesRepository.updateSurroundSwitchHeadPhone(it)
            }

            val awarnessProfileValue: Int = SharedPreferenceAccessor.getSelectedAwarenessProfile(context)
            val awarnessProfile: Communicator.AwarenessProfile
            if (awarnessProfileValue == Communicator.AwarenessProfile.LOW.ordinal)
                awarnessProfile = Communicator.AwarenessProfile.LOW
            else {
                if (awarnessProfileValue == Communicator.AwarenessProfile.NORMAL.ordinal)
                     awarnessProfile = Communicator.AwarenessProfile.NORMAL
                else
                    awarnessProfile = Communicator.AwarenessProfile.HIGH
            }

            audioConfig.awarenessLevel = SharedPreferenceAccessor.getSelectedAwarenessLevel(context)
            audioConfig.awarenessProfile = awarnessProfile
            audioConfig.switchOption = switchOption
            // Must be compared before the assignment below, since afterwards the two values would
            // always match.
            isSwitchModeChanged = audioConfig.mode != switchMode
            audioConfig.mode = switchMode
            // Press events are rewritten only when at least one mapped press currently triggers a
            // surround toggle.
            if(doesSelectedPressEventHasSurroundSense()) {
                updatePressEvents(switchOption)
            }

            // The result is only logged; the mode is reported below whatever it is.
            val configSwitchResult: Boolean = deviceRepository.setAudioConfig(audioConfig)
            Logger.d(TAG, "Config Switch Result: " + configSwitchResult)

            // LiveData.value may only be set on the main thread, hence the switch. Null tells
            // observers that the mode did not change.
            withContext(Dispatchers.Main) {
                    if(isSwitchModeChanged) {
                        switchMode?.let { HeadphonesAnalyticsUtils.changeSurroundSenseMode(it.name) }
                        _surroundSenseMode.value = switchMode
                    } else {
                        _surroundSenseMode.value = null
                    }
            }
            _shouldShowLoadingProgress.postValue(false)
        }
    }

    /**
     * Clears and refills the shared map from selectedPressEventsData, adding a bud side only if at
     * least one of its presses has a surround-toggle function. Returns true when any side
     * qualifies; with no selected data the map stays empty and the result is false.
     */
    private fun doesSelectedPressEventHasSurroundSense(): Boolean {
        val buttonControlPressEvent = selectedPressEventsData.value
        var buttonControlPressEventForSideHashMap: HashMap<PressEvent, AudioDevicePressEvent>?
        var unMappedPress: AudioDevicePressEvent
        surroundSensePressEventMapList.clear()
        buttonControlPressEvent?.let {
            for ( (budSide, pressEventMap) in it) {
                val pressEventList: ArrayList<AudioDevicePressEvent> = ArrayList()
                buttonControlPressEventForSideHashMap = pressEventMap as HashMap<PressEvent, AudioDevicePressEvent>
                for((key, pressEvent) in buttonControlPressEventForSideHashMap!!){
                    println("$key = $pressEvent")
                    unMappedPress = pressEvent
                    println("$key = $unMappedPress")
                    if (isSurroundSwitchEvent(unMappedPress.eventFunction)) {
                        pressEventList.add(unMappedPress)
                        // Re-put on each match with the same list instance, so the side's entry
                        // ends up holding every match.
                        surroundSensePressEventMapList[budSide as BudSide] = pressEventList
                    }
                }
            }
        }
        return surroundSensePressEventMapList.isNotEmpty()
    }

    /**
     * True for the four surround toggle functions, the same four that updatePressEvents can
     * assign.
     */
    private fun isSurroundSwitchEvent(eventFunction: PressEventFunction): Boolean {
        return eventFunction == PressEventFunction.TRANSPARENCY_TOGGLE
                || eventFunction ==  PressEventFunction.ANC_TRANSPARENCY_TOGGLE
                || eventFunction ==  PressEventFunction.ANC_TOGGLE
                || eventFunction ==  PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE

    }

    /**
     * For every collected press, builds a copy that keeps the press, index and description but
     * swaps in the function matching switchOption. Options other than the three named toggles map
     * to ANC_TRANSPARENCY_OFF_TOGGLE.
     */
    private fun updatePressEvents(switchOption: Communicator.SwitchOption) {

        for( (budSide, pressEventList) in surroundSensePressEventMapList) {
            for (pressEvent in pressEventList) {
                val eventFunction = when(switchOption) {
                    Communicator.SwitchOption.ANC_TOGGLE -> PressEventFunction.ANC_TOGGLE
                    Communicator.SwitchOption.TRANSPARENCY_TOGGLE -> PressEventFunction.TRANSPARENCY_TOGGLE
                    Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE -> PressEventFunction.ANC_TRANSPARENCY_TOGGLE
                    else -> PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE
                }

                Logger.d(TAG,"Audio Config Press Event Fnx: " + eventFunction)
                val updatedPressEvent = AudioDevicePressEvent(
                    pressEvent.pressEvent,
                    eventFunction,
                    pressEvent.eventIndex,
                    pressEvent.eventDescription
                    )

                // One call per rebuilt press, each with that press's bud side.
                updateButtonControlsForKilian2(updatedPressEvent, budSide)
            }
        }
    }
}
