package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.peripheral.DeviceState

/**
 * Passes a received device status on to the connected device listener of the communicator, if one
 * is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property deviceStatus the value passed to the listener.
 */
internal class StatusReceivedAction(
    private val communicator: BaseCommunicator,
    private val deviceStatus: DeviceState.Status
) : () -> Unit {
    /**
     * The listener is read when this runs, not when the action is built, so the current
     * registration decides who receives the status.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onStatusReceived(deviceStatus)
    }
}
