/*
 * Enables or disables auto pause according to the stored flag and returns the service's result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal class SetAutoPauseAction(private val isEnabled: Boolean) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.setAutoPause(isEnabled)
    }
}
