/*
 * Holds serial number details and hands them to onSerialNumberReceived when invoked; like its
 * siblings, it runs as a no-argument function value.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails

internal class OnSerialNumberReceived(
    private val communicator: BaseCommunicator,
    private val serialNumberDetails: AudioDeviceSerialNumberDetails
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onSerialNumberReceived(serialNumberDetails)
    }
}
