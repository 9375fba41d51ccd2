/*
 * Stateless callback that runs abortOTA on the given HeadsetService and returns its result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

private object DeviceRepositoryAbortOTA1 : (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        return it.abortOTA()
    }
}
