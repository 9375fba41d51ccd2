package com.quarinia.bluetooth

import com.quarinia.bluetooth.state.BluetoothCommunicationState

/**
 * Function to notify of a failedConnectionState
 */
internal fun connectionListenerOnDisconnected(manager: AudioDeviceManager) {
    // Runs on the caller's thread; the connected counterpart switches to Main.
    manager.notifyOfDeviceState(BluetoothCommunicationState.failedConnectionState)
}
