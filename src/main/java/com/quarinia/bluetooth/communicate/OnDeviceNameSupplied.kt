/*
 * Delivers the captured device name to onDeviceNameSupplied when invoked, and skips the call
 * without a listener.
 */
package com.quarinia.bluetooth.communicate

internal class OnDeviceNameSupplied(
    private val communicator: BaseCommunicator,
    private val deviceName: String
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onDeviceNameSupplied(deviceName)
    }
}
