package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

/**
 * With no service, discovery is skipped; there is no result.
 */
internal class StartCradleDiscoveryAction(private val scanPeriod: Long) : (HeadsetService?) -> Unit {
    override fun invoke(service: HeadsetService?) {
        // The first parameter keeps its default value.
        service?.startCradleDiscovery(scanPeriod = scanPeriod)
    }
}
