/*
 * Writes the service's connected device into the shared ObjectRef box and returns true every time,
 * so callers read the device from the box.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.model.Device
import kotlin.jvm.internal.Ref

internal class ConnectedDeviceReader(private val connectedDevice: Ref.ObjectRef<Device>) :
    (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        connectedDevice.element = it.getConnectedDevice()
        return true
    }
}
