package com.quarinia.bluetooth

/**
 * ReconnectRunnable is a [Runnable] used by the connection communication listener to force a reconnect
 * of the [AudioDeviceManager].
 */
internal class ReconnectRunnable(private val manager: AudioDeviceManager) : Runnable {

    override fun run() {
        // Always passes false; the runnable holds nothing beyond the manager.
        manager.forceReconnect(false)
    }
}
