/*
 * Holds a functionality value and hands it to onDeviceFunctionalityReceived on invoke; the
 * listener is looked up at that moment, not at construction.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.AudioDeviceFunctionality

internal class OnDeviceFunctionalityReceived(
    private val communicator: BaseCommunicator,
    private val deviceFunctionality: AudioDeviceFunctionality
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived(deviceFunctionality)
    }
}
