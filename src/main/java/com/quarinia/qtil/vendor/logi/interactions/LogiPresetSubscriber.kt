/*
 * Callback contract for preset events, keyed to LOGI_PRESETS by default; implementers supply
 * executionType.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.LogiPresetInfo
import g.f.a.a.a.c.Reason
import g.f.a.a.a.f.d.ExecutionType
import g.f.a.a.a.f.d.Subscriber
import g.f.a.a.a.f.d.Subscription

interface LogiPresetSubscriber : Subscriber {

    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_PRESETS

    override val executionType: ExecutionType

    fun onPresetError(info: LogiPresetInfo, reason: Reason)

    /**
     * For the PRESET tag, data holds the EQ passed to LogiPresetPublisher.publishPresets.
     */
    fun onPresetInfo(info: LogiPresetInfo, data: Any)

}
