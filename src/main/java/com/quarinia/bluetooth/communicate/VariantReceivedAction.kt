package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.data.AudioDeviceVariant

/**
 * Passes a received peripheral variant on to the connected device listener of the communicator, if
 * one is registered.
 *
 * @property communicator the [BaseCommunicator] instance.
 * @property variant the value passed to the listener.
 */
internal class VariantReceivedAction(
    private val communicator: BaseCommunicator,
    private val variant: AudioDeviceVariant
) : () -> Unit {
    /**
     * The listener is looked up on each call, so a listener swapped after construction still
     * receives the variant.
     */
    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onVariantReceived(variant)
    }
}
