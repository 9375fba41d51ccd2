/*
 * Pairs a device type with a cradle status and reports both to onCradleStatusChanged when invoked;
 * a missing listener makes the call a no-op.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.peripheral.DeviceType

internal class OnCradleStatusChanged(
    private val communicator: BaseCommunicator,
    private val deviceType: DeviceType,
    private val status: CradleStatus
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onCradleStatusChanged(deviceType, status)
    }
}
