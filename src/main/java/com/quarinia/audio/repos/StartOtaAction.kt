/*
 * Starts an OTA on the service and returns its Boolean result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal object StartOtaAction : (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        return it.startOta()
    }
}
