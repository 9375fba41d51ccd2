/*
 * Suspends on manager.scanForConnectedDevice, the same call the compatible-device helper makes.
 */
package com.quarinia.bluetooth

internal suspend fun connectSPPDeviceScan(manager: AudioDeviceManager) {
    manager.scanForConnectedDevice()
}
