/*
 * Sends the stored name to the service as the device name and returns its success flag.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal class SetDeviceNameAction(private val deviceName: String) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.setDeviceName(deviceName)
    }
}
