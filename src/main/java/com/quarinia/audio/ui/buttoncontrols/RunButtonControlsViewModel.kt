/*
 * This view model backs a screen where the user chooses what a single press on the device does,
 * and it sends that choice to the device. Three collectors started in init run on the IO
 * dispatcher. They turn the repository's press-event map, connection state and device state into
 * one-shot LiveData events. updateButtonEvents writes the chosen function into the map held in
 * selectedPressEventsData and sends the whole map through deviceRepository. It then sets
 * rebooting, which makes the press-event collector drop maps until a DEVICE_CONNECTED state clears
 * the flag. While selectedPressEventsData holds no map, updateButtonEvents does nothing.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RunButtonControlsViewModel(application: Application) :
    DeviceViewModel(application) {

    companion object {
        const val TAG = "RunButtonControlsViewModel"
    }

    private val _isPressEventUpdateSuccess = LiveEvent<Boolean>()
    val isPressEventUpdateSuccess: LiveData<Boolean> = _isPressEventUpdateSuccess

    /**
     * Holds the press-event map last forwarded by the collector, keyed by PressEvent.
     * updateButtonEvents edits this same map in place before sending it back to the device.
     */
    val _selectedPressEvents = LiveEvent<HashMap<Any, Any>>()
    val selectedPressEventsData: LiveData<HashMap<Any, Any>> = _selectedPressEvents

    /**
     * Boolean value to capture events when device is rebooting (Single Press updates)
     */
    var rebooting = false

    /**
     * Posts true on DEVICE_CONNECTED, and false on a failed connect or a disconnect.
     */
    val _deviceConnected = LiveEvent<Boolean>()
    val isDeviceConnected: LiveData<Boolean> = _deviceConnected

    /**
     * Posts whether the latest device state contains PEER_CONNECTED.
     */
    val _isPeerConnected = LiveEvent<Boolean>()
    val peerConnected: LiveData<Boolean> = _isPeerConnected

    /**
     * Run button Functionality list
     */
    val selectorList = arrayListOf<RunButtonFunctionItem>()

    /**
     * Gets the analytics name of a PressEvent
     */
    private fun getPressEventName(pressEvent: PressEvent): String {
        // Any press event not listed here, including long presses, gets the long-press analytics
        // label.
        return when (pressEvent) {
            PressEvent.SHORT_PRESS -> resourceProvider.getString(R.string.analytics_single_press)
            PressEvent.DOUBLE_PRESS -> resourceProvider.getString(R.string.analytics_double_press)
            PressEvent.SHORT_PRESS_LEFT -> resourceProvider.getString(R.string.analytics_single_press_left)
            PressEvent.SHORT_PRESS_RIGHT -> resourceProvider.getString(R.string.analytics_single_press_right)
            PressEvent.DOUBLE_TAP -> resourceProvider.getString(R.string.analytics_double_tap)
            else -> resourceProvider.getString(R.string.analytics_long_press)
        }
    }

    /**
     * Gets the analytics title of an Event Function (Voice,Call,Volume)
     */
    private fun getTitleFromEventFunction(eventFunction: PressEventFunction): String {
        // Any other function gets an empty title, so the analytics label built in
        // updateButtonEvents ends with a bare colon.
        return when (eventFunction) {
            PressEventFunction.VOICE_COMMAND -> resourceProvider.getString(R.string.analytics_button_functionality_item_assistant)
            PressEventFunction.VOLUME -> resourceProvider.getString(R.string.analytics_button_functionality_item_volume_control)
            PressEventFunction.CALL -> resourceProvider.getString(R.string.analytics_button_functionality_item_accept_call)
            else -> {
                ""
            }
        }
    }

    /**
     * This method is update the PressEvent based on the Title selected value (Voice,Calls,Volume)
     */
    fun updateButtonEvents(runButtonFunctionItem: RunButtonFunctionItem) {

        Logger.d(TAG, "updateButtonEvents:" + "runButtonFunctionItem:" + runButtonFunctionItem + " ")
        // The press type is always SHORT_PRESS, so only the single-press entry of the map can
        // change here.
        val audioDevicePressEvent = AudioDevicePressEvent(
            PressEvent.SHORT_PRESS,
            runButtonFunctionItem.pressEventFunction
        )


        Logger.d(
            TAG,
            "updateButtonEvents:" + "audioDevicePressEvent:" + audioDevicePressEvent + " "
        )

        val pressEventMapList =  selectedPressEventsData.value

        pressEventMapList?.let {
            // Replaces the value under the SHORT_PRESS key with the new event. If the map has no
            // such key, nothing is replaced, yet the unchanged map is still sent below.
            pressEventMapList.keys.map { pressEventType ->
                if(pressEventType == audioDevicePressEvent.pressEvent) {
                    pressEventMapList.put(pressEventType, audioDevicePressEvent)
                }
            }
            // Builds the analytics label as pressName:functionTitle. For example, a VOLUME item
            // gives the single-press label, a colon, then the volume-control title.
            val selectedButtonControl =
                getPressEventName(audioDevicePressEvent.pressEvent).plus(":")
                    .plus(getTitleFromEventFunction(audioDevicePressEvent.eventFunction))
            HeadphonesAnalyticsUtils.tapButtonFunction(selectedButtonControl)
            // The custom-button analytics event is sent only when the press event carries an
            // index.
            audioDevicePressEvent.eventIndex?.let { eventIndex ->
                HeadphonesAnalyticsUtils.customButtonSet(
                    audioDevicePressEvent.pressEvent,
                    eventIndex.toInt()
                )
            }

            Logger.d(
                TAG,
                "updateButtonEvents:" + "pressEventMapList:" + pressEventMapList
            )

            // Sends the whole map, not just the changed entry. Right after this call rebooting
            // becomes true, so maps the device reports are ignored until it connects again.
            deviceRepository.setPressEvents(
                pressEventMapList!!
            )

            /**
             * Set reboot mode to ignore press events
             * reset to false when device sent back with connected state again
             */
            rebooting = true

        }

    }

    init {

        // Builds the two choices on offer, voice assistant and volume control, both starting
        // unselected. Their texts come from string resources.
        val voiceAssisstant = RunButtonFunctionItem(
            resourceProvider.getString(R.string.run_default_controls),
            resourceProvider.getString(R.string.button_functionality_item_assistant),
            resourceProvider.getString(R.string.button_functionality_item_play_pause),
            resourceProvider.getString(R.string.button_functionality_item_accept_call),
            PressEventFunction.VOICE_COMMAND,
            RunButtonFunctionItem.State.NOT_SELECTED
        )
        val volumeControl = RunButtonFunctionItem(
            resourceProvider.getString(R.string.button_functionality_item_volume_down_title),
            resourceProvider.getString(R.string.button_functionality_item_volume_down_label_left),
            resourceProvider.getString(R.string.button_functionality_item_volume_up),
            resourceProvider.getString(R.string.button_functionality_item_accept_call),
            PressEventFunction.VOLUME,
            RunButtonFunctionItem.State.NOT_SELECTED
        )
        selectorList.add(voiceAssisstant)
        selectorList.add(volumeControl)

        // Each collector lives as long as viewModelScope and runs off the main thread, so results
        // go out with postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.devicePressEvents.collect { pressEvents ->
                Logger.d(
                    TAG,
                    "DevicePressEvents Collector: pressEvents:" + pressEvents + "," +
                            "rebooting:" + rebooting
                )
                // rebooting is a plain var, written here and in the connection collector. While it
                // is true, incoming maps never reach the UI. Otherwise a map is forwarded only
                // when getDeviceType passes isATrue2Device or isATrueDevice, and a null map is
                // skipped.
                if (rebooting) {
                    Logger.d(
                        TAG,
                        "Device Rebooting, ignoring the pressEvents"
                    )
                } else if (DeviceIdentifier.isATrue2Device(getDeviceType()) || DeviceIdentifier.isATrueDevice(getDeviceType())) {
                    pressEvents?.let {
                        // Reads rebooting again just before posting.
                        if (!rebooting) {
                        _selectedPressEvents.postValue(pressEvents)
                        }
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.connectionState.collect { connectionStatus ->
                Logger.d(
                    TAG,
                    "Device Connection Status Collector: " + connectionStatus + "," +
                            " rebooting:" + rebooting
                )
                when (connectionStatus.connectionStatus) {
                    ConnectionState.DEVICE_CONNECTED -> {
                        Logger.d(
                            TAG, "Current connected Device Type: " +
                                    connectionStatus.deviceType
                        )
                        // Any DEVICE_CONNECTED state ends the reboot window, including the first
                        // connection, so the next press-event map is forwarded again.
                        rebooting = false
                        _deviceConnected.postValue(true)
                    }
                    // A failed connect and a disconnect both report false. States that fall to
                    // else change nothing.
                    ConnectionState.DEVICE_CONNECT_FAILED -> {
                        _deviceConnected.postValue(false)
                    }
                    ConnectionState.DEVICE_DISCONNECTED -> {
                        _deviceConnected.postValue(false)
                    }
                    else -> {
                        // Ignore other status
                        Logger.d(
                            TAG,
                            "Device Connection Status Collector, No action for state:" +
                                    connectionStatus.connectionStatus.name
                        )
                    }
                }
            }

        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceState.collect { deviceState ->
                Logger.d(
                    TAG,
                    "DeviceState Collector: " + "state:" + deviceState
                )
                // A null device state is skipped, so observers keep the last peer flag that was
                // posted.
                deviceState?.let {
                    val isPeerConnected =
                        deviceState.contains(DeviceState.SettingState.PEER_CONNECTED)
                    Logger.d(
                        TAG,
                        "Device State Collector: " + "peerState:" + isPeerConnected
                    )
                    _isPeerConnected.postValue(isPeerConnected)
                }
            }
        }

    }

}
