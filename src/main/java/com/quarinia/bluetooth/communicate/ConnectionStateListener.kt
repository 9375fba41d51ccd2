package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.state.BluetoothCommunicationState

/**
 * Notified when the device communication state has changed
 */
interface ConnectionStateListener {
    /**
     * This is the only member, so any implementer has just this one method to provide.
     */
    fun onDeviceStateNotification(state: BluetoothCommunicationState)
}
