/*
 * Forwards the raw sample-rate byte unchanged to onSampleRate on the communicator's listener, if
 * one is set.
 */
package com.quarinia.bluetooth.communicate

internal class OnSampleRate(
    private val communicator: BaseCommunicator,
    private val sampleRate: Byte
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onSampleRate(sampleRate)
    }
}
