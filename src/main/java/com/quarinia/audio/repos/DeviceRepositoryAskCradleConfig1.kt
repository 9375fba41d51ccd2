/*
 * Stateless callback that runs askCradleConfig on the given HeadsetService and returns its result.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

private object DeviceRepositoryAskCradleConfig1 : (HeadsetService) -> Boolean {
    override fun invoke(service: HeadsetService) = service.askCradleConfig()
}
