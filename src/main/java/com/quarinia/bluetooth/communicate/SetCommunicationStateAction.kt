package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.state.BluetoothCommunicationState

/**
 * Passes a bluetooth communication state on to the connected device listener of the communicator,
 * if one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property communicationState the value passed to the listener.
 */
internal class SetCommunicationStateAction(
    private val communicator: BaseCommunicator,
    private val communicationState: BluetoothCommunicationState
) : () -> Unit {
    /**
     * The listener is read at invoke time; if none is registered then, the state is lost, not
     * stored for later.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setCommunicationState(communicationState)
    }
}
