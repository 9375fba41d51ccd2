/*
 * Stateless callback that runs askDeviceFirmware on the given HeadsetService and returns its
 * result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

private object DeviceRepositoryAskDeviceFirmware1 : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService) = service.askDeviceFirmware()
}
