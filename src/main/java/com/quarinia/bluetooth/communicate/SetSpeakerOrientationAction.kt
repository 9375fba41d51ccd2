package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.peripheral.DeviceState

/**
 * Passes the speaker orientation of the peripheral on to the connected device listener of the
 * communicator, if one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property orientation the value passed to the listener.
 */
internal class SetSpeakerOrientationAction(
    private val communicator: BaseCommunicator,
    private val orientation: DeviceState.Orientation
) : () -> Unit {
    /**
     * Reads the listener at invoke time; when none is registered, the orientation is dropped and
     * nothing is retried.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setSpeakerOrientation(orientation)
    }
}
