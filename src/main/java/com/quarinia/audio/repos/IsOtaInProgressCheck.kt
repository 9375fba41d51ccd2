/*
 * Passes through the service's report of whether an OTA is in progress.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal object IsOtaInProgressCheck : (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        return it.isOtaInProgress()
    }
}
