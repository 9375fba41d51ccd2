/*
 * Carries a bud firmware version and forwards it to onFirmwareReceived when invoked; a null
 * listener turns the call into a no-op.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.BudFirmwareVersion

internal class OnFirmwareReceived(
    private val communicator: BaseCommunicator,
    private val firmwareVersion: BudFirmwareVersion
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onFirmwareReceived(firmwareVersion)
    }
}
