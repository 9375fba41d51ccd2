package com.quarinia.audio.ui.buttoncontrols.tws

import android.app.Application
import com.quarinia.audio.R
import com.quarinia.audio.ui.onboarding.ButtonControlsViewModel
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction

/**
 * ViewModel for TWS bud button controls that maps each press-event section to the item selected
 * for a bud and to its display title.
 */
class TWSButtonControlsViewModel(application: Application) :
    ButtonControlsViewModel(application) {

    companion object {
        const val TAG = "TWSButtonControlsViewModel"
    }

    /**
     * This function is to check whether the event function is a volume control function
     * (VOLUME_UP, VOLUME_DOWN or VOLUME)
     */
    private fun isVolumeControlEvent(audioDevicePressEvent: AudioDevicePressEvent): Boolean {
        return (audioDevicePressEvent.eventFunction == PressEventFunction.VOLUME_DOWN
                        || audioDevicePressEvent.eventFunction == PressEventFunction.VOLUME_UP
                        || audioDevicePressEvent.eventFunction == PressEventFunction.VOLUME)
    }

    /**
     * This function is to check whether the event function is to be treated Surround Sense Event
     */
    private fun isSurroundSense(audioDevicePressEvent: AudioDevicePressEvent): Boolean =
            (audioDevicePressEvent.eventFunction == PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE
                    || audioDevicePressEvent.eventFunction == PressEventFunction.ANC_TOGGLE
                    || audioDevicePressEvent.eventFunction == PressEventFunction.ANC_TRANSPARENCY_TOGGLE
                    || audioDevicePressEvent.eventFunction == PressEventFunction.TRANSPARENCY_TOGGLE
                    || audioDevicePressEvent.eventFunction == PressEventFunction.SURROUND_SENSE_SWITCH)


    /**
     * Iterates through the long press events of the pressEventList and replaces every
     * VOLUME_UP or VOLUME_DOWN function mapped on a long press with VOLUME.
     *
     * @param pressEventList ButtonFunctionalityList from DevicePreset
     * @param budSide This is from which side the request is initiated.
     */
    fun getFilteredPressEventList(pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
                                  budSide: BudSide):
            LinkedHashMap<PressEvent, List<AudioDevicePressEvent>> {

        // Edits the AudioDevicePressEvent objects in place, so anyone holding the same objects
        // sees VOLUME afterwards. Only entries under the LONG_PRESS key whose own pressEvent is
        // LONG_PRESS change; without a LONG_PRESS key nothing changes.
        pressEventList[PressEvent.LONG_PRESS]?.forEach {
            if (it.pressEvent == PressEvent.LONG_PRESS
                    && (it.eventFunction == PressEventFunction.VOLUME_UP
                            || it.eventFunction == PressEventFunction.VOLUME_DOWN)) {
                it.eventFunction = PressEventFunction.VOLUME
            }
        }

        // The same map instance is returned, not a copy.
        return pressEventList
    }

    /**
     * This function is to get the position of the item that has been selected in a
     * button control for a given side
     *
     * @param pressEventList : Complete List of the PressEvent List
     * @param position       : Position of the press event list whose action needs to be read
     * @param side           : Left or Right Bud Side
     * @return the selected action for side
     */
    fun getSelectedBudActionForSide(pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>, position: Int, side: BudSide): String {
        val selectedPressEvent = getSelectedPressEventForSide(pressEventList, position, side)
        val eventFunction = selectedPressEvent.eventFunction
        // Every long-press volume function shows one "volume control" title, so the text is the
        // same whether or not the list was filtered first.
        return if (selectedPressEvent.pressEvent == PressEvent.LONG_PRESS && (eventFunction == PressEventFunction.VOLUME
            || eventFunction == PressEventFunction.VOLUME_UP
            || eventFunction == PressEventFunction.VOLUME_DOWN)
        ) {
            resourceProvider.getString(R.string.button_functionality_item_volume_control)
        } else {
            getTitleFromEventFunction(selectedPressEvent.eventFunction)
        }
    }

    /**
     * This function is to get the position of item in list to be selected for a bud
     * @param pressEventList : Complete List of the PressEvent List
     * @param position       : Position of the press event list for which the position of the item
     *                       that needs to be selected is required
     * @param side           : Left or Right Bud Side
     * @return position
     */
    fun getSelectedButtonControlPositionForSide(pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
                                                position: Int,
                                                side: BudSide): Int {

        (selectedPressEventsData.value as HashMap<*, *>?)?.let { selectedPressEvents ->
            (selectedPressEvents[side] as HashMap<*, *>).forEach { (_, audioDevicePressEvent) ->
                pressEventList.values.elementAt(position).forEachIndexed { index, pressEvent ->
                    // An event with index -1 selects the first item
                    if (pressEvent.eventIndex == -1) {
                        // This check runs before any match, so an item with eventIndex -1 reached
                        // before the matching item forces position 0.
                        return 0
                    }

                    // An exact match on press event and function wins over the fixed positions
                    // below, because items are checked in order.
                    if ((audioDevicePressEvent as AudioDevicePressEvent).pressEvent == pressEvent.pressEvent
                            && pressEvent.eventFunction == audioDevicePressEvent.eventFunction) {
                        return index
                    }

                    if (audioDevicePressEvent.pressEvent == PressEvent.DOUBLE_PRESS
                            || audioDevicePressEvent.pressEvent == PressEvent.DOUBLE_TAP) {
                        if (audioDevicePressEvent.pressEvent == pressEvent.pressEvent
                                && isSurroundSense(audioDevicePressEvent)) {
                            // A double press or tap with a surround-sense function selects
                            // position 3 whatever the item's own index; the section list needs at
                            // least four items for that lookup.
                            return 3
                        }
                    } else if (audioDevicePressEvent.pressEvent == PressEvent.LONG_PRESS
                            && audioDevicePressEvent.pressEvent == pressEvent.pressEvent
                            && isVolumeControlEvent(audioDevicePressEvent)) {
                        //Volume control
                        return 1
                    }


                }
            }
        }
        // Falls back to the first item when nothing is selected for this side or nothing matched.
        return 0
    }

    /**
     * This function is to get the dynamic press event which needs to be shown against the press event
     * @param pressEventList   : Complete List of the PressEvent List
     * @param position        : Position of the press event list for which the position of the item
     *                         that needs to be selected is required
     * @param side            : Left or Right Bud Side
     * @return the selected press event
     */
    fun getSelectedPressEventForSide(pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
                                     position: Int,
                                     side: BudSide): AudioDevicePressEvent {
        // position must be below the number of sections, or elementAt throws; the returned index
        // comes from the lookup above, including the fixed 1 and 3.
        return pressEventList.values.elementAt(position)[getSelectedButtonControlPositionForSide(pressEventList,
                position, side)]
    }

    /**
     * This function is to get the dynamic list of press events for the section (Single, Double, Triple and long press or tap)
     *
     * @param pressEventList       : Complete List of the PressEvent List
     * @param position             : Position of the section in the press event list
     * @return list of press events of the section
     */
    fun getSelectedPressEventList(pressEventList: LinkedHashMap<PressEvent, List<AudioDevicePressEvent>>,
                                  position: Int): ArrayList<AudioDevicePressEvent> {
        // The cast requires the section list to be an ArrayList; the list itself is returned, so
        // changes to it change the map.
        return pressEventList.values.elementAt(position) as ArrayList<AudioDevicePressEvent>
    }
}
