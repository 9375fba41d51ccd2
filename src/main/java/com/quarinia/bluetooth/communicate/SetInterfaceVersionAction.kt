package com.quarinia.bluetooth.communicate

/**
 * Passes a peripheral's interface version on to the connected device listener of the
 * communicator, if one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property interfaceVersion the value passed to the listener.
 */
internal class SetInterfaceVersionAction(
    private val communicator: BaseCommunicator,
    private val interfaceVersion: String
) : () -> Unit {
    /**
     * The listener is looked up on each call; a missing listener means the interface version is
     * silently dropped.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setInterfaceVersion(interfaceVersion)
    }
}
