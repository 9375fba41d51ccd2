/*
 * A stateless function object that asks a HeadsetService to stop its tone and returns that call's
 * Boolean result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal object StopToneFunction : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService): Boolean {
        return service.stopTone()
    }
}
