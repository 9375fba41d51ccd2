/*
 * Holds a duration and, when invoked, passes it to onAutoOffDurationReceived on the communicator's
 * listener, if one is set.
 */
package com.quarinia.bluetooth.communicate

internal class OnAutoOffDurationReceived(
    private val communicator: BaseCommunicator,
    private val duration: Long
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onAutoOffDurationReceived(duration)
    }
}
