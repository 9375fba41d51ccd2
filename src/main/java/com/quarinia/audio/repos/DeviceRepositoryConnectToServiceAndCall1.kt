/*
 * Callback for a connection result that passes the repository's headsetService, read at the moment
 * of the call, on success, and null on failure.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService

private class DeviceRepositoryConnectToServiceAndCall1(
    private val call: (HeadsetService?) -> Unit,
    private val repository: DeviceRepository
) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) call.invoke(repository.headsetService)
        else call.invoke(null)
    }
}
