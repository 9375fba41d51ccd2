/*
 * Delegates to the manager's scanForConnectedDevice and suspends until that call returns.
 */
package com.quarinia.bluetooth

internal suspend fun connectCompatibleBTDeviceScan(manager: AudioDeviceManager) {
    manager.scanForConnectedDevice()
}
