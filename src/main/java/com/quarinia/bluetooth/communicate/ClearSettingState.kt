/*
 * Calls clearSettingState on the communicator's listener when invoked, and does nothing if the
 * listener is null.
 */
package com.quarinia.bluetooth.communicate

internal class ClearSettingState(
    private val communicator: BaseCommunicator
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.clearSettingState()
    }
}
