/*
 * Turns the cradle alert on or off according to the stored flag and returns the service's success
 * result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal class SendAlertToCradleAction(private val enableAlert: Boolean) : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.sendAlertToCradle(enableAlert)
    }
}
