package com.quarinia.bluetooth

import com.quarinia.bluetooth.state.BluetoothCommunicationState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Function to notify of a connectedState on the main thread
 */
internal suspend fun connectionListenerOnConnected(manager: AudioDeviceManager) {
    // Suspends the caller until the notification has run on the main thread.
    withContext(Dispatchers.Main) {
        manager.notifyOfDeviceState(BluetoothCommunicationState.connectedState)
    }
}
