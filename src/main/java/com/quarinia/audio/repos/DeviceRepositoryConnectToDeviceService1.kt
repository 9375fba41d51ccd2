/*
 * Callback that resumes the stored Continuation with the HeadsetService it receives, or null,
 * letting a suspended connect call continue.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class DeviceRepositoryConnectToDeviceService1(
    private val continuation: Continuation<HeadsetService?>
) : (HeadsetService?) -> Unit {
    override fun invoke(service1: HeadsetService?) {
        continuation.resume(service1)
    }
}
