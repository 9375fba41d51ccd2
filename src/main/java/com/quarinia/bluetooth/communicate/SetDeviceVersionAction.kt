package com.quarinia.bluetooth.communicate

/**
 * Passes a peripheral version on to the connected device listener of the communicator, if one is
 * registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property deviceVersion the value passed to the listener.
 */
internal class SetDeviceVersionAction(
    private val communicator: BaseCommunicator,
    private val deviceVersion: String
) : () -> Unit {
    /**
     * Reads the listener when invoked, so the version goes to whichever listener is registered at
     * that moment.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setDeviceVersion(deviceVersion)
    }
}
