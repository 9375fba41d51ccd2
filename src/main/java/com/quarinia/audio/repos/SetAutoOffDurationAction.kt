/*
 * Sets the auto-off duration to the stored value, returning the service's success flag.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal class SetAutoOffDurationAction(private val duration: Long) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.setAutoOffDuration(duration)
    }
}
