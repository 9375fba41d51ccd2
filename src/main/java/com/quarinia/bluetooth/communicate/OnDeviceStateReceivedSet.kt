/*
 * Passes a whole HashSet of setting states to the set overload of onDeviceStateReceived; this
 * class hands over the same set reference it was given.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.peripheral.DeviceState

internal class OnDeviceStateReceivedSet(
    private val communicator: BaseCommunicator,
    private val settingStateSet: HashSet<DeviceState.SettingState>
) : () -> Unit {

    override fun invoke() {
        communicator.connectedDeviceCommunicationListener?.onDeviceStateReceived(settingStateSet)
    }
}
