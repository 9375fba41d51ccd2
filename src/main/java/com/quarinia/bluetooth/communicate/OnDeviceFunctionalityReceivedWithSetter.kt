/*
 * Hands the listener's onDeviceFunctionalityReceived overload a setter callback instead of a
 * value; this class never calls the setter itself, it only passes it on.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.AudioDeviceFunctionality

internal class OnDeviceFunctionalityReceivedWithSetter(
    private val communicator: BaseCommunicator,
    private val setDeviceFunctionality: (AudioDeviceFunctionality) -> Unit
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived(
            setDeviceFunctionality
        )
    }
}
