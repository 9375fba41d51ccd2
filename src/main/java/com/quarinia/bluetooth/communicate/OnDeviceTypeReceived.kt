/*
 * Reports the captured device type through onDeviceTypeReceived when invoked, and does nothing if
 * the communicator has no listener.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.peripheral.DeviceType

internal class OnDeviceTypeReceived(
    private val communicator: BaseCommunicator,
    private val deviceType: DeviceType
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onDeviceTypeReceived(deviceType)
    }
}
