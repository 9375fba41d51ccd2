/*
 * Callback contract for earbud events: implementers get LOGI_EARBUD as their default subscription
 * but must supply their own executionType.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.LogiEarBudInfo
import g.f.a.a.a.c.Reason
import g.f.a.a.a.f.d.ExecutionType
import g.f.a.a.a.f.d.Subscriber
import g.f.a.a.a.f.d.Subscription

interface LogiEarbudSubscriber : Subscriber {

    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_EARBUD

    override val executionType: ExecutionType

    fun onEarbudError(info: LogiEarBudInfo?, reason: Reason)

    /**
     * The type of data follows info, e.g. DEVICE_NAME carries a String and BATTERY_LEVEL a
     * BatteryLevel.
     */
    fun onEarbudInfo(info: LogiEarBudInfo, data: Any)

    fun onOTAPrgoressNoti()

}
