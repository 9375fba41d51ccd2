/*
 * Reports whether the service says a device is connected, passing its answer straight through.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

internal object IsDeviceConnectedCheck : (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        return it.isDeviceConnected()
    }
}
