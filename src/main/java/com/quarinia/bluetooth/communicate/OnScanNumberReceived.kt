/*
 * Delivers the captured scan number string to onScanNumberReceived when invoked, if a listener is
 * present.
 */
package com.quarinia.bluetooth.communicate

internal class OnScanNumberReceived(
    private val communicator: BaseCommunicator,
    private val scanNumber: String
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onScanNumberReceived(scanNumber)
    }
}
