/*
 * Places the service's cradle connection status into the caller's ObjectRef and always returns
 * true, so the status is read from the box afterwards.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.HeadsetService
import com.quarinia.bluetooth.product.CradleConnectionStatus
import kotlin.jvm.internal.Ref

internal class CradleConnectionStatusReader(private val cradleConnectionStatus: Ref.ObjectRef<CradleConnectionStatus>) :
    (HeadsetService) -> Boolean {
    override fun invoke(it: HeadsetService): Boolean {
        cradleConnectionStatus.element = it.getCradleConnectionStatus()
        return true
    }
}
