/*
 * Forwards one setting state together with the shouldAdd flag to onDeviceStateReceived in a single
 * call; OnDeviceStateReceivedSet covers the whole-set overload instead.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.peripheral.DeviceState

internal class OnDeviceStateReceived(
    private val communicator: BaseCommunicator,
    private val shouldAdd: Boolean,
    private val settingState: DeviceState.SettingState
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onDeviceStateReceived(
            shouldAdd,
            settingState
        )
    }
}
