package com.quarinia.bluetooth.communicate

/**
 * Passes an audio transparency gain on to the connected device listener of the communicator, if
 * one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property audioTransparencyGain the value passed to the listener.
 */
internal class SetAudioTransparencyGainAction(
    private val communicator: BaseCommunicator,
    private val audioTransparencyGain: Int
) : () -> Unit {
    /**
     * With no connected device listener registered, the gain is dropped; nothing is queued for a
     * later listener.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.setAudioTransparencyGain(audioTransparencyGain)
    }
}
