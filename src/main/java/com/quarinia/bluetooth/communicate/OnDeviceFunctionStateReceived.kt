/*
 * Signals onDeviceFunctionStateReceived, with no data, to the communicator's listener if one is
 * set.
 */
package com.quarinia.bluetooth.communicate

internal class OnDeviceFunctionStateReceived(
    private val communicator: BaseCommunicator
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onDeviceFunctionStateReceived()
    }
}
