package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.AudioDevicePressEvent

/**
 * Passes a user event from a connected peripheral on to the connected device listener of the
 * communicator, if one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property pressEvent the value passed to the listener.
 */
internal class UserEventAction(
    private val communicator: BaseCommunicator,
    private val pressEvent: AudioDevicePressEvent
) : () -> Unit {
    /**
     * Does nothing when no connected device listener is registered at the time this runs; the
     * event is then dropped.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onUserEvent(pressEvent)
    }
}
