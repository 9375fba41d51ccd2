/*
 * Adapts a map of press types to candidate button functions for one earbud model. It collapses
 * long-press volume up and volume down entries into a single volume entry, and each lookup picks
 * the list at a given position in the map's insertion order. The position lookup matches the
 * inherited selectedPressEventsData for the requested side against that list, and the action-title
 * lookup builds on the index it returns. Lists are changed in place and the same map instance is
 * returned, so callers share the changed entries.
 */
package com.quarinia.audio.ui.buttoncontrols.kilian2

import android.app.Application
import com.quarinia.audio.R
import com.quarinia.audio.ui.onboarding.ButtonControlsViewModel
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction

class Kilian2ButtonControlsViewModel(application: Application) :
    ButtonControlsViewModel(application) {

    companion object {
        const val TAG = "Kilian2ButtonControlsViewModel"
    }

    /**
     * True for the five ambient-sound functions; it is only consulted when matching a double press
     * or double tap.
     */
    private fun isSurroundSense(pressEvent: AudioDevicePressEvent): Boolean {
        return pressEvent.eventFunction == PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE ||
            pressEvent.eventFunction == PressEventFunction.ANC_TOGGLE ||
            pressEvent.eventFunction == PressEventFunction.ANC_TRANSPARENCY_TOGGLE ||
            pressEvent.eventFunction == PressEventFunction.TRANSPARENCY_TOGGLE ||
            pressEvent.eventFunction == PressEventFunction.SURROUND_SENSE_SWITCH
    }

    /**
     * True for volume up, volume down and the combined volume function.
     */
    private fun isVolumeControlEvent(pressEvent: AudioDevicePressEvent): Boolean {
        return pressEvent.eventFunction == PressEventFunction.VOLUME_DOWN ||
            pressEvent.eventFunction == PressEventFunction.VOLUME_UP ||
            pressEvent.eventFunction == PressEventFunction.VOLUME
    }

    /**
     * Filter function to apply to buds and get button controls functions to show in list
     */
    fun getFilteredPressEventList(
        pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
        budSide: BudSide
    ): LinkedHashMap<PressEvent, List<AudioDevicePressEvent>> {
        // Only the long-press list is touched, and each entry's eventFunction is overwritten in
        // place; a missing key leaves the map unchanged. For example, a long-press VOLUME_UP entry
        // becomes VOLUME.
        pressEventList[PressEvent.LONG_PRESS]?.forEach {
            if (it.pressEvent == PressEvent.LONG_PRESS) {
                when (it.eventFunction) {
                    PressEventFunction.VOLUME_UP, PressEventFunction.VOLUME_DOWN -> {
                        it.eventFunction = PressEventFunction.VOLUME
                    }
                    else -> Unit // No need to add anything here
                }
            }
        }

        // Returns the same map instance as the argument, not a copy.
        return pressEventList
    }

    /**
     * function to find selected bud action from user controls
     */
    fun getSelectedBudActionForSide(
        pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
        position: Int,
        side: BudSide
    ): String {
        // position indexes the map's values in insertion order; elementAt throws if it is outside
        // the map's size.
        val selectedPressEvents = pressEventList.values.elementAt(position)
        val selectedEventPosition = getSelectedButtonControlPositionForSide(pressEventList, position, side)
        val budAction = selectedPressEvents[selectedEventPosition]
        val functionType = budAction.eventFunction
        // Long-press volume up or down shows one shared volume-control label instead of a
        // per-direction title.
        return if (budAction.pressEvent == PressEvent.LONG_PRESS &&
            (functionType == PressEventFunction.VOLUME_UP || functionType == PressEventFunction.VOLUME_DOWN)
        ) {
            resourceProvider.getString(R.string.button_functionality_item_volume_control)
        } else {
            getTitleFromEventFunction(functionType)
        }
    }

    /**
     * function to find selected bud position from user controls
     */
    fun getSelectedButtonControlPositionForSide(
        pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
        position: Int,
        side: BudSide
    ): Int {
        // With no selection data yet, this falls through to index 0.
        val selectedEvents = selectedPressEventsData.value
        if (selectedEvents != null) {
            // The cast throws if the side has no entry or its entry is not a HashMap.
            val selectedEvent = selectedEvents[side] as HashMap<Any, Any>
            selectedEvent.forEach {
                val selectedValue = it.value
                // For each stored selection, scans the candidate list in order and returns at the
                // first match; a later selection is checked only if the earlier one matched
                // nothing.
                pressEventList.values.elementAt(position).forEachIndexed { index, eventFunction ->
                    val selectedEventFunction = selectedValue as AudioDevicePressEvent
                    when {
                        // Any candidate with eventIndex -1 reached before a match ends the search
                        // with 0.
                        eventFunction.eventIndex?.let { eventIndex -> eventIndex == -1 } == true -> {
                            return 0
                        }
                        // An exact match on both press type and function returns that candidate's
                        // own index.
                        selectedEventFunction.pressEvent == eventFunction.pressEvent && eventFunction.eventFunction == selectedEventFunction.eventFunction -> {
                            return index
                        }
                        // A double press or double tap selection with an ambient-sound function
                        // returns the fixed index 3 as soon as a candidate of the same press type
                        // is reached.
                        selectedEventFunction.pressEvent == PressEvent.DOUBLE_PRESS || selectedEventFunction.pressEvent == PressEvent.DOUBLE_TAP -> {
                            if (selectedEventFunction.pressEvent == eventFunction.pressEvent && isSurroundSense(selectedEventFunction)) {
                                return 3
                            }
                        }
                        // A long-press selection with any volume function returns the fixed index
                        // 1 at the first long-press candidate. For example, a stored VOLUME_UP
                        // selection still lands here after its candidates were rewritten to
                        // VOLUME.
                        selectedEventFunction.pressEvent == PressEvent.LONG_PRESS -> {
                            if (selectedEventFunction.pressEvent == eventFunction.pressEvent && isVolumeControlEvent(selectedEventFunction)) {
                                return 1
                            }
                        }
                        else -> Unit // do nothing. Required to skip else part
                    }
                }
            }
        }
        // If there is no selection data or no candidate matches, the first entry is used.
        return 0
    }

    /**
     * function to get particular list of one press event
     */
    fun getSelectedPressEventList(
        pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
        position: Int
    ): ArrayList<AudioDevicePressEvent> {
        val pressEvents = pressEventList.values.elementAt(position)
        // This is an unchecked cast that throws ClassCastException for another list type. It
        // returns the map's own list, so edits change the map's entry.
        return pressEvents as ArrayList<AudioDevicePressEvent>
    }
}
