/*
 * Receives ANC values from LogiANCPublisher. The subscription defaults to LOGI_ANC to match the
 * publisher, and each implementer supplies its own executionType.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.LogiANCInfo

import g.f.a.a.a.c.Reason
import g.f.a.a.a.f.d.ExecutionType
import g.f.a.a.a.f.d.Subscriber
import g.f.a.a.a.f.d.Subscription

interface LogiANCSubscriber : Subscriber {
    override val executionType: ExecutionType

    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_ANC

    fun onANCError(info: LogiANCInfo, reason: Reason)

    /**
     * Data is never null here, unlike in the basic subscriber.
     */
    fun onANCInfo(info: LogiANCInfo, data: Any)
}
