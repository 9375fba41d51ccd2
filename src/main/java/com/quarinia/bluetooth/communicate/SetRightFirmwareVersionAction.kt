package com.quarinia.bluetooth.communicate

/**
 * Passes a peripheral's right firmware version on to the connected device listener of the
 * communicator, if one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property rightFirmwareVersion the value passed to the listener.
 */
internal class SetRightFirmwareVersionAction(
    private val communicator: BaseCommunicator,
    private val rightFirmwareVersion: String
) : () -> Unit {
    /**
     * The listener is looked up when this runs, so a listener registered after construction still
     * gets the version.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setRightFirmwareVersion(rightFirmwareVersion)
    }
}
