/*
 * Calls clearButtonPressEvents on the communicator's listener when invoked, and does nothing if no
 * listener is set.
 */
package com.quarinia.bluetooth.communicate

internal class ClearButtonPressEvents(
    private val communicator: BaseCommunicator
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.clearButtonPressEvents()
    }
}
