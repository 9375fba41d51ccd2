/*
 * Captures a map of press events and delivers it through onButtonConfigReceived when invoked, if a
 * listener exists.
 */
package com.quarinia.bluetooth.communicate

internal class OnButtonConfigReceived(
    private val communicator: BaseCommunicator,
    private val pressEvents: Map<Any, Any>
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onButtonConfigReceived(pressEvents)
    }
}
