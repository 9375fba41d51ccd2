/*
 * Edits which function each headphone button gesture triggers, writes the edited map to the device
 * through the inherited device repository, and reports the result through LiveData for the screen
 * to observe. updateButtonControls edits a flat map keyed by press event.
 * updateButtonControlsForKilian2 edits a map keyed by bud side, whose values are maps keyed by
 * press event, and keeps both buds' long-press settings consistent. Both paths raise the progress
 * flag while they run and send analytics before the write. The remaining helpers turn press events
 * and descriptions into display text.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.controller.event.EventCoordinator
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.ui.onboarding.ButtonControlsViewModel
import com.quarinia.audio.ui.surroundsense.SoundManagementSettingsFragment
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventDescription
import com.quarinia.bluetooth.peripheral.PressEventFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ButtonControlsDetailViewModel(application: Application) :
    ButtonControlsViewModel(application) {

    var title : String = ""
    // Loading indicator
    val shouldShowProgress = ObservableField(false)

    // Get the last connected headphone to get surround sense switch mode
    val headPhonesRepository: HeadPhonesRepository = HeadPhonesRepository.getInstance(context)

    /**
     * This property is used to get the update status of the press events
     */
    private var _isPressEventUpdateSuccess = LiveEvent<Boolean>()
    /**
     * Set with value on the caller's thread by updateButtonControls and with postValue from the IO
     * coroutine in updateButtonControlsForKilian2; it carries whatever setPressEvents returned.
     */
    val isPressEventUpdateSuccess: LiveData<Boolean>
        get() = _isPressEventUpdateSuccess

    /**
     * This property is used to indicate whether button functionality for Volume Control changed or not
     */
    private var doesVolumeControlChanged = LiveEvent<BudSide>()
    /**
     * Posted with the edited bud side only when a long press was set to a volume function and both
     * buds were rewritten as a down/up pair.
     */
    val isVolumeControlChanged: LiveData<BudSide>
        get() = doesVolumeControlChanged

    /**
     * get long press switch option from surroundSwitch
     */
    private fun getSwitchOption(lastConnectedHeadPhone: Headphones): PressEventFunction {
        // Any surround switch value other than the three listed falls back to
        // ANC_TRANSPARENCY_OFF_TOGGLE.
        return when (lastConnectedHeadPhone.surroundSwitch) {
            Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE -> PressEventFunction.ANC_TRANSPARENCY_TOGGLE
            Communicator.SwitchOption.TRANSPARENCY_TOGGLE -> PressEventFunction.TRANSPARENCY_TOGGLE
            Communicator.SwitchOption.ANC_TOGGLE -> PressEventFunction.ANC_TOGGLE
            else -> PressEventFunction.ANC_TRANSPARENCY_OFF_TOGGLE
        }
    }
    /**
     * This function is used to check whether either bud has volume control button functionality
     */
    private fun isBudHasVolumeControl(budEvents: HashMap<Any, Any>): Boolean {
        // Expects a map keyed by BudSide whose inner maps are keyed by PressEvent; if a side or
        // its long-press entry is missing, the cast throws instead of returning false.
        val leftPressEvents = budEvents[BudSide.LEFT] as HashMap<Any, Any>
        val rightPressEvents = budEvents[BudSide.RIGHT] as HashMap<Any, Any>

        val leftBudVolumeControl = leftPressEvents[PressEvent.LONG_PRESS] as AudioDevicePressEvent
        val rightBudVolumeControl = rightPressEvents[PressEvent.LONG_PRESS] as AudioDevicePressEvent

        // True if either side's long press is a volume function, so left VOLUME_DOWN with the
        // right on any other function still gives true.
        return (isVolumeControlEvent(leftBudVolumeControl) || isVolumeControlEvent(rightBudVolumeControl))
    }
    /**
     * This function is used to get the current long press event function is volume control or not
     * for volume control peripheral function should be [PressEventFunction.VOLUME_DOWN],
     * [PressEventFunction.VOLUME_UP] or [PressEventFunction.VOLUME]
     */
    private fun isVolumeControlEvent(audioDevicePressEvent: AudioDevicePressEvent): Boolean {
        return (audioDevicePressEvent.eventFunction == PressEventFunction.VOLUME_DOWN || audioDevicePressEvent.eventFunction == PressEventFunction.VOLUME_UP || audioDevicePressEvent.eventFunction == PressEventFunction.VOLUME)
    }

    /**
     * Updates the peripheral event (long press or double press)
     */
    fun updateButtonControls(audioDevicePressEvent: AudioDevicePressEvent) {
        shouldShowProgress.set(true)
        selectedPressEventsData.value?.let {
            // Replaces only an entry whose key already matches the gesture, so a gesture missing
            // from the map is not added; changing a value while walking the keys leaves the map's
            // structure alone, so the loop can write in place.
            for (peripheralPressEvent in it.keys) {
                if (peripheralPressEvent == audioDevicePressEvent.pressEvent) {
                    it[peripheralPressEvent] = audioDevicePressEvent
                }
            }

            // The analytics label is the gesture name and the function title joined by a colon,
            // with no side prefix because this map has no sides.
            val event= getPressEventName(audioDevicePressEvent.pressEvent)+":"+getTitleFromEventFunction(audioDevicePressEvent.eventFunction)
            HeadphonesAnalyticsUtils.tapButtonFunction(event)
            // Custom-slot analytics is sent only when the event carries an index.
            audioDevicePressEvent.eventIndex?.let { it1 ->
                HeadphonesAnalyticsUtils.customButtonSet(
                    audioDevicePressEvent.pressEvent,
                    it1.toInt()
                )
            }

            // The write runs on the calling thread and its result is set with value, which
            // LiveData only allows on the main thread, unlike the posting done by the Kilian2
            // variant.
            _isPressEventUpdateSuccess.value = deviceRepository.setPressEvents(it)

            shouldShowProgress.set(false)
        }
    }

    fun getPressEventDescription(eventFunction: PressEventDescription?): String {
        // A null or unlisted description yields an empty string; VOLUME and
        // VOLUME_CONTROL_LEFT_RIGHT share one text.
        return when (eventFunction) {
            PressEventDescription.NEXT_PREV_SONG -> {
                resourceProvider.getString(R.string.next_prev_song)
            }
            PressEventDescription.VOLUME_UP_DOWN -> {
                resourceProvider.getString(R.string.volume_up_down)
            }
            PressEventDescription.VOLUME,PressEventDescription.VOLUME_CONTROL_LEFT_RIGHT -> {
                resourceProvider.getString(R.string.volume_control_up_down)
            }
            PressEventDescription.ASSISTANT_STOP -> {
                resourceProvider.getString(R.string.assistant_stop)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * This function is used to get the press event title based on current peripheral function
     */
    fun getPressEventTitle(audioDevicePressEvent: AudioDevicePressEvent, deviceType: DeviceType?): String {

        // On a Kilian2 device a long press set to any volume function gets one combined volume
        // title, since the Kilian2 path stores it as down on the left and up on the right; every
        // other case uses the function's own title.
        return if (DeviceIdentifier.isKilian2Device(deviceType) && audioDevicePressEvent.pressEvent== PressEvent.LONG_PRESS && isVolumeControlEvent(audioDevicePressEvent))
            resourceProvider.getString(R.string.button_functionality_item_volume_control)
        else
            getTitleFromEventFunction(audioDevicePressEvent.eventFunction)
    }
    /**
     * This function is used to the update peripheral event (long press or double press).
     */
    fun updateButtonControlsForKilian2(
        audioDevicePressEvent: AudioDevicePressEvent,
        side: BudSide?
    ) {
        // Runs on the IO dispatcher, so the LiveData results below are sent with postValue rather
        // than set.
        viewModelScope.launch(Dispatchers.IO) {
            shouldShowProgress.set(true)

            var isVolumeChanged=false
            // The casts do not copy, so these are the very maps held by selectedPressEventsData
            // and each write below changes the selection directly; side must not be null or the !!
            // throws before any change.
            var pressEvents = selectedPressEventsData.value as HashMap<Any, Any>
            val budPressEvents = pressEvents[side!!] as HashMap<Any, Any>

            // Walks the chosen bud's gestures and acts only on the one matching the new event.
            for (eventFunction in budPressEvents.keys) {
                if (eventFunction == audioDevicePressEvent.pressEvent) {
                    // budPressEvents is the same map as pressEvents[side], so the volume check
                    // below sees the new value on this side and the old value on the other.
                    // Example: left long press VOLUME_DOWN, right VOLUME_UP, user sets right to a
                    // non-volume function; the left still reports volume, so both buds get the new
                    // function.
                    budPressEvents[eventFunction] = audioDevicePressEvent

                    // Rule: If any of the bud have volume control functionality then both buds should have same
                    if (audioDevicePressEvent.pressEvent == PressEvent.LONG_PRESS && isBudHasVolumeControl(
                            pressEvents
                        ) && !isVolumeControlEvent(audioDevicePressEvent)) {
                        // Change both earbud's event to this audio device press event
                        val tempBudEvents = pressEvents[BudSide.LEFT] as HashMap<Any, Any>
                        // Copies the new non-volume long press onto both buds so neither keeps a
                        // one-sided volume setting.
                        tempBudEvents[eventFunction] = audioDevicePressEvent
                        pressEvents[BudSide.LEFT] = tempBudEvents

                        val tempBudEvents2 = pressEvents[BudSide.RIGHT] as HashMap<Any, Any>
                        tempBudEvents2[eventFunction] =
                            audioDevicePressEvent
                        pressEvents[BudSide.RIGHT] = tempBudEvents2

                    }

                    // Choosing any volume function for a long press on either side always yields
                    // VOLUME_DOWN on the left and VOLUME_UP on the right, each with index 1 and
                    // the VOLUME description, whichever volume function was picked.
                    if (audioDevicePressEvent.pressEvent == PressEvent.LONG_PRESS && isVolumeControlEvent(audioDevicePressEvent)) {

                        val leftBudEvents = pressEvents[BudSide.LEFT] as HashMap<Any, Any>
                        leftBudEvents[eventFunction] =
                            AudioDevicePressEvent(
                                PressEvent.LONG_PRESS,
                                PressEventFunction.VOLUME_DOWN,
                                1,
                                PressEventDescription.VOLUME
                            )
                        pressEvents[BudSide.LEFT] = leftBudEvents


                        val rightBudEvents = pressEvents[BudSide.RIGHT] as HashMap<Any, Any>
                        rightBudEvents[eventFunction] =
                            AudioDevicePressEvent(
                                PressEvent.LONG_PRESS,
                                PressEventFunction.VOLUME_UP,
                                1,
                                PressEventDescription.VOLUME
                            )
                        pressEvents[BudSide.RIGHT] = rightBudEvents
                        // Flags the pair rewrite so the edited side is posted after the write.
                        isVolumeChanged=true

                    } else {
                        // For other changes only the edited side is stored back; it is already the
                        // same map, so the outer entry stays as it was.
                        side?.let {
                            // Update the value
                            pressEvents[side] = budPressEvents
                        }
                    }

                    // Surround Sense switch update
                    if (audioDevicePressEvent.eventFunction == PressEventFunction.SURROUND_SENSE_SWITCH) {
                        // Without a last connected headphone the loop moves on to the next key,
                        // skipping the switch mapping and the sticky event, but the write after
                        // the loop still sends the map.
                        val getLastConnectedDevice = headPhonesRepository.getLastConnectedDevice()
                            ?: continue
                        val switchOption = getSwitchOption(getLastConnectedDevice)

                        val secondBudPressEventMap =
                            pressEvents[side!!] as HashMap<Any, Any>
                        // Replaces the entry just stored on the edited side with the concrete
                        // switch mode taken from the headphone record, using index 3 and no
                        // description argument.
                        secondBudPressEventMap[eventFunction] =
                            AudioDevicePressEvent(
                                audioDevicePressEvent.pressEvent,
                                switchOption,
                                3
                            )

                        // Writes to RIGHT when the edited side is RIGHT and to LEFT otherwise.
                        pressEvents[(if (side == BudSide.RIGHT) BudSide.RIGHT else BudSide.LEFT)] =
                            secondBudPressEventMap

                        // Posted as a sticky event carrying the headphone's stored surround switch
                        // value.
                        EventCoordinator.postSticky(
                            SoundManagementSettingsFragment.SurroundSenseChange(
                                getLastConnectedDevice.surroundSwitch
                            )
                        )
                    }
                }
            }

            // Label is prefixed with the side name, for example LEFT_ followed by the gesture
            // name, a colon and the function title.
            val event= side?.name+"_"+getPressEventName(audioDevicePressEvent.pressEvent)+":"+getTitleFromEventFunction(audioDevicePressEvent.eventFunction)
            HeadphonesAnalyticsUtils.tapButtonFunction(event)
            audioDevicePressEvent.eventIndex?.let { it1 ->
                HeadphonesAnalyticsUtils.customButtonSet(
                    audioDevicePressEvent.pressEvent,
                    it1.toInt()
                )
            }

            // One write sends both buds' maps, including any mirrored or paired changes made
            // above.
            val status =  deviceRepository.setPressEvents(pressEvents)
            _isPressEventUpdateSuccess.postValue(status)
            // Notifies that button functionality for Volume control changed
            if(isVolumeChanged){
                // Posts only the edited side, although the volume pairing changed both buds.
                doesVolumeControlChanged.postValue(side)
            }
            shouldShowProgress.set(false)
        }
    }
}
