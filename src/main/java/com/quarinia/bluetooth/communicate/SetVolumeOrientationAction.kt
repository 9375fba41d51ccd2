package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.peripheral.DeviceState

/**
 * Passes the volume orientation of the peripheral on to the connected device listener of the
 * communicator, if one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property orientation the value passed to the listener.
 */
internal class SetVolumeOrientationAction(
    private val communicator: BaseCommunicator,
    private val orientation: DeviceState.Orientation
) : () -> Unit {
    /**
     * The listener is looked up on each call, so the current registration, not the one at
     * construction, gets the orientation.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setVolumeOrientation(orientation)
    }
}
