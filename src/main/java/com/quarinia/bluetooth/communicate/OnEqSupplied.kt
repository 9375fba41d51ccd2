/*
 * Supplies the captured EQ to onEqSupplied on the communicator's listener, if one is set, when
 * invoked.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.data.EQ

internal class OnEqSupplied(
    private val communicator: BaseCommunicator,
    private val eq: EQ
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onEqSupplied(eq)
    }
}
