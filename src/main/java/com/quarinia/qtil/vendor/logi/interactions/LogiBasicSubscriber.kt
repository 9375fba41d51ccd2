/*
 * Receives basic info from LogiBasicPublisher. The subscription defaults to LOGI_BASIC to match
 * it, and each implementer supplies its own executionType.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo

import g.f.a.a.a.c.Reason
import g.f.a.a.a.f.d.ExecutionType
import g.f.a.a.a.f.d.Subscriber
import g.f.a.a.a.f.d.Subscription

interface LogiBasicSubscriber : Subscriber {
    override val executionType: ExecutionType

    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_BASIC

    fun onBasicError(info: LogiBasicInfo, reason: Reason)

    /**
     * Data is nullable because AUTH_CHALLENGE is published with no value.
     */
    fun onBasicInfo(info: LogiBasicInfo, data: Any?)
}
