package com.quarinia.bluetooth

/**
 * Function used by [AudioDeviceManager.forceReconnect] to scan for the connected device.
 *
 * @see scanForConnectedDevice
 */
internal suspend fun forceReconnectScan(manager: AudioDeviceManager) {
    // Same scan as both connect helpers; adds no behaviour.
    manager.scanForConnectedDevice()
}
