/*
 * Wraps battery details as a no-argument function; invoking it hands them to the communicator's
 * listener, and it does nothing when the listener is null.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.AudioDeviceBatteryDetails

internal class OnBatteryReceived(
    private val communicator: BaseCommunicator,
    private val deviceBatteryDetails: AudioDeviceBatteryDetails
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onBatteryReceived(deviceBatteryDetails)
    }
}
