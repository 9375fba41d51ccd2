/*
 * Supplies a device's button-press configuration to the button controls screen. Two coroutines
 * started in init collect repository flows on the IO dispatcher and post the current selections
 * and the supported options per press type into LiveData. Each tab position indexes the insertion
 * order of the supported map, so pressEvents[position] and
 * pressEventList.values.elementAt(position) describe the same tab.
 * getSelectedButtonControlPosition matches the selection against one tab's options, and the title
 * and name methods map enum values to display or analytics strings. The getters read LiveData
 * values directly, so until the flows emit they return defaults or throw.
 */
package com.quarinia.audio.ui.onboarding

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

open class ButtonControlsViewModel(application: Application) : DeviceViewModel(application) {

    /**
     * Keys and values are typed Any, and getSelectedButtonControlPosition reads only the values
     * that are AudioDevicePressEvent.
     */
    private val selectedPressEvents = MutableLiveData<HashMap<Any, Any>>()
    val selectedPressEventsData: LiveData<HashMap<Any, Any>> = selectedPressEvents

    /**
     * List of available Button Controls tab names that the user can select from
     */

    private val pressEventList = MutableLiveData<LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>>()
    /**
     * The LinkedHashMap keeps press types in the order the repository supplied them, and that
     * order is what lines elementAt(position) up with pressEvents[position].
     */
    val pressEventListData: LiveData<LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>> =
        pressEventList

    /**
     * Reading this before the first non-null supported map arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pressEvents: List<PressEvent>

    init {
        // postValue is needed because collection runs off the main thread, and rapid posts may
        // coalesce so observers see only the latest map.
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.devicePressEvents.collect { pressEvents ->
                selectedPressEvents.postValue(pressEvents)
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceSupportedPressEvents.collect { deviceSupportedPressEvents ->
                deviceSupportedPressEvents?.let { it ->
                    pressEvents = ArrayList(it.keys)
                    // pressEvents is assigned at once while the list is only posted, so for a
                    // moment pressEvents can already hold the new order while pressEventList.value
                    // still holds the old one.
                    pressEventList.postValue(it)
                }
            }
        }
    }

    /**
     * Function that returns the image resource for the respective number of button events
     */
    @DrawableRes
    fun getButtonControlsImage(pressEventList: List<AudioDevicePressEvent>): Int {
        // For example, three options give the three-line image, while zero or six or more give the
        // four-lines-active image.
        return when (pressEventList.size) {
            1 -> { R.drawable.ic_btn_controls_1_line }
            2 -> { R.drawable.ic_btn_controls_2_lines }
            3 -> { R.drawable.ic_btn_controls_3_lines }
            4 -> { R.drawable.ic_btn_controls_4_lines }
            5 -> { R.drawable.ic_btn_controls_5_lines }
            else -> R.drawable.ic_btn_controls_4_lines_active
        }
    }

    /**
     * Takes the options of the tab at position, picks the entry at the selected index and returns
     * its title. The inner return exits the function directly. The result is null before any list
     * is posted, and a position past the last tab throws from elementAt.
     */
    open fun getSelectedBudAction(position: Int): String? {
        return pressEventList.value?.run {
            val pressEventList = this.values.elementAt(position)
            val selectedPressEvent = pressEventList[getSelectedButtonControlPosition(position)]
            return getTitleFromEventFunction(selectedPressEvent.eventFunction)
        }
    }

    /**
     * Returns the index of the option in tab position that matches a selected event, or 0. Every
     * selected value is checked against every option of that tab, and the search stops at the
     * first match or at the first option whose eventIndex is -1.
     */
    fun getSelectedButtonControlPosition(position: Int): Int {
        var defaultPosition = 0

        // If either LiveData has no value yet, the result stays 0.
        selectedPressEventsData.value?.let { valueToSelect ->
            pressEventList.value?.let { availablePressEvents ->
                outer@ for ((_, it) in valueToSelect) {
                    for ((index, pressEvent) in availablePressEvents.values.elementAt(position).withIndex()) {
                        Logger.d(TAG, "Audio Press Event $it")
                        if (it is AudioDevicePressEvent) {
                            val selectedValue = it
                                // An eventIndex of -1 ends the whole search with 0 as soon as that
                                // option is reached. For example, with options [A, B(-1), C] and a
                                // selection matching C, A fails, B stops the search, and 0 is
                                // returned.
                                if (pressEvent.eventIndex != null && pressEvent.eventIndex == -1) {
                                    defaultPosition = 0
                                    break@outer
                                } else {
                                    // Both the press type and the function must be equal. A
                                    // selection of DOUBLE_PRESS with NEXT_TRACK matches only an
                                    // option holding the same pair.
                                    if (selectedValue.pressEvent == pressEvent.pressEvent && pressEvent.eventFunction == selectedValue.eventFunction) {
                                        defaultPosition = index
                                        break@outer
                                    }
                                }
                        }
                    }
                }
            }
        }

        return defaultPosition
    }

    open fun getSelectedPressEventList(position: Int): ArrayList<AudioDevicePressEvent> {
        // The cast requires the repository's lists to be ArrayList instances, and !! throws if no
        // list has been posted yet.
        return pressEventList.value!!.values.elementAt(position) as ArrayList<AudioDevicePressEvent>
    }

    fun getSelectedTabName(position: Int): String {
        // Every press type not listed here falls through to the long-press label.
        return when (pressEvents[position]) {
            PressEvent.SHORT_PRESS -> resourceProvider.getString(R.string.single_press)
            PressEvent.DOUBLE_PRESS -> resourceProvider.getString(R.string.double_press)
            PressEvent.SHORT_PRESS_LEFT -> resourceProvider.getString(R.string.single_press_left)
            PressEvent.SHORT_PRESS_RIGHT -> resourceProvider.getString(R.string.single_press_right)
            PressEvent.DOUBLE_TAP -> resourceProvider.getString(R.string.double_tap)
            else -> {
                resourceProvider.getString(R.string.long_press)
            }
        }
    }

    /**
     * For the five noise-control and surround functions, true gives the full item label and false
     * the shorter surround sense title. Other functions ignore the flag, and unlisted functions
     * give an empty string.
     */
    fun getTitleFromEventFunction(
        eventFunction: PressEventFunction,
        shouldShowFullPressEventTitleFully: Boolean = true
    ): String {
        return when (eventFunction) {
            PressEventFunction.PLAY_PAUSE -> resourceProvider.getString(R.string.button_functionality_item_play_pause)
            PressEventFunction.CALL -> resourceProvider.getString(R.string.button_functionality_item_accept_call)
            PressEventFunction.SWITCH_DEVICE -> resourceProvider.getString(R.string.button_functionality_item_switch_devices)
            PressEventFunction.NEXT_TRACK -> resourceProvider.getString(R.string.button_functionality_item_next_song)
            PressEventFunction.ANC_TOGGLE,
            PressEventFunction.ANC_TRANSPARENCY_TOGGLE,
            PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE,
            PressEventFunction.SURROUND_SENSE_SWITCH,
            PressEventFunction.TRANSPARENCY_TOGGLE -> {
                if (shouldShowFullPressEventTitleFully)
                    resourceProvider.getString(R.string.button_functionality_item_surround_sense) else
                    resourceProvider.getString(R.string.surround_sense_title)
            }
            PressEventFunction.PREVIOUS_TRACK -> resourceProvider.getString(R.string.button_functionality_item_prev_song)
            PressEventFunction.DISABLED -> resourceProvider.getString(R.string.button_functionality_item_disabled)
            PressEventFunction.LEFT_PREV_RIGHT_NEXT -> resourceProvider.getString(R.string.button_functionality_item_next_prev_song)
            PressEventFunction.VOICE_COMMAND -> resourceProvider.getString(R.string.button_functionality_item_assistant)
            PressEventFunction.VOLUME -> resourceProvider.getString(R.string.button_functionality_item_volume_control)
            PressEventFunction.VOLUME_UP -> resourceProvider.getString(R.string.button_functionality_item_volume_up)
            PressEventFunction.VOLUME_DOWN -> resourceProvider.getString(R.string.button_functionality_item_volume_down)
            PressEventFunction.POWER_OFF -> resourceProvider.getString(R.string.button_functionality_item_power_off)
            else -> ""
        }
    }

    /**
     * Uses the same mapping as getTitleFromEventFunction but with analytics strings. The short
     * variant returns the same surround_sense_title as the display version.
     */
    fun getTitleFromEventFunctionForAnalytics(
        eventFunction: PressEventFunction,
        shouldShowFullPressEventTitleFully: Boolean = true
    ): String {
        return when (eventFunction) {
            PressEventFunction.PLAY_PAUSE -> resourceProvider.getString(R.string.analytics_button_functionality_item_play_pause)
            PressEventFunction.CALL -> resourceProvider.getString(R.string.analytics_button_functionality_item_accept_call)
            PressEventFunction.SWITCH_DEVICE -> resourceProvider.getString(R.string.analytics_button_functionality_item_switch_devices)
            PressEventFunction.NEXT_TRACK -> resourceProvider.getString(R.string.analytics_button_functionality_item_next_song)
            PressEventFunction.ANC_TOGGLE,
            PressEventFunction.ANC_TRANSPARENCY_TOGGLE,
            PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE,
            PressEventFunction.SURROUND_SENSE_SWITCH,
            PressEventFunction.TRANSPARENCY_TOGGLE -> {
                if (shouldShowFullPressEventTitleFully)
                    resourceProvider.getString(R.string.analytics_button_functionality_item_surround_sense) else
                    resourceProvider.getString(R.string.surround_sense_title)
            }
            PressEventFunction.PREVIOUS_TRACK -> resourceProvider.getString(R.string.analytics_button_functionality_item_prev_song)
            PressEventFunction.DISABLED -> resourceProvider.getString(R.string.analytics_button_functionality_item_disabled)
            PressEventFunction.LEFT_PREV_RIGHT_NEXT -> resourceProvider.getString(R.string.analytics_button_functionality_item_next_prev_song)
            PressEventFunction.VOICE_COMMAND -> resourceProvider.getString(R.string.analytics_button_functionality_item_assistant)
            PressEventFunction.VOLUME -> resourceProvider.getString(R.string.analytics_button_functionality_item_volume_control)
            PressEventFunction.VOLUME_UP -> resourceProvider.getString(R.string.analytics_button_functionality_item_volume_up)
            PressEventFunction.VOLUME_DOWN -> resourceProvider.getString(R.string.analytics_button_functionality_item_volume_down)
            PressEventFunction.POWER_OFF -> resourceProvider.getString(R.string.analytics_button_functionality_item_power_off)
            else -> ""
        }
    }

    /**
     * Every press type not listed here falls through to the long-press analytics name.
     */
    fun getPressEventName(pressEvent: PressEvent): String {
        return when (pressEvent) {
            PressEvent.SHORT_PRESS -> resourceProvider.getString(R.string.analytics_single_press)
            PressEvent.SHORT_PRESS_LEFT -> resourceProvider.getString(R.string.analytics_single_press_left)
            PressEvent.SHORT_PRESS_RIGHT -> resourceProvider.getString(R.string.analytics_single_press_right)
            PressEvent.DOUBLE_PRESS -> resourceProvider.getString(R.string.analytics_double_press)
            PressEvent.DOUBLE_TAP -> resourceProvider.getString(R.string.analytics_double_tap)
            else -> {
                resourceProvider.getString(R.string.analytics_long_press)
            }
        }
    }

    companion object {
        private const val TAG = "ButtonControlsViewModel"
    }
}
