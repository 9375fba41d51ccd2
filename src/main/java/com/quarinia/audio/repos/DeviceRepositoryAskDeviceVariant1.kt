/*
 * Stateless callback that runs askDeviceVariant on the given HeadsetService and returns its
 * Boolean result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

private object DeviceRepositoryAskDeviceVariant1 : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.askDeviceVariant()
    }
}
