/*
 * Passes the captured string to onBytesReceived on the communicator's listener, when one is
 * present.
 */
package com.quarinia.bluetooth.communicate

internal class OnBytesReceived(
    private val communicator: BaseCommunicator,
    private val bytes: String
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onBytesReceived(bytes)
    }
}
