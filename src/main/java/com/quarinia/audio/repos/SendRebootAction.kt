/*
 * Sends a reboot request with the stored onlyReboot flag and returns the service's Boolean result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal class SendRebootAction(private val onlyReboot: Boolean) : (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        return it.sendReboot(onlyReboot)
    }
}
