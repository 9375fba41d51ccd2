package com.quarinia.bluetooth.communicate

/**
 * Passes an idle transparency gain on to the connected device listener of the communicator, if
 * one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property idleTransparencyGain the value passed to the listener.
 */
internal class SetIdleTransparencyGainAction(
    private val communicator: BaseCommunicator,
    private val idleTransparencyGain: Int
) : () -> Unit {
    /**
     * With no connected device listener registered, the gain is dropped; nothing is queued for a
     * later listener.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setIdleTransparencyGain(idleTransparencyGain)
    }
}
