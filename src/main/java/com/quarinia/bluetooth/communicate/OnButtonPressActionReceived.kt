/*
 * Bundles a press event with its audio-device counterpart so both reach
 * onButtonPressActionReceived in one call; the listener is read at invoke time, so a listener
 * cleared beforehand receives nothing.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.peripheral.PressEvent

internal class OnButtonPressActionReceived(
    private val communicator: BaseCommunicator,
    private val pressEvent: PressEvent,
    private val audioDevicePressEvent: AudioDevicePressEvent
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onButtonPressActionReceived(
            pressEvent,
            audioDevicePressEvent
        )
    }
}
