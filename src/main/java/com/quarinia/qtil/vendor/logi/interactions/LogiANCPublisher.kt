/*
 * Sends ANC results to every LogiANCSubscriber registered under LOGI_ANC. Each publish method tags
 * its value with a LogiANCInfo key and passes it to onANCInfo as Any, so subscribers must use the
 * key to cast the value. Errors go to onANCError with the key that failed and its Reason.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.ANCState
import com.quarinia.qtil.vendor.logi.plugins.model.LeakthroughMode
import com.quarinia.qtil.vendor.logi.plugins.model.LogiANCInfo

import g.f.a.a.a.c.Reason
import g.f.a.a.a.f.d.Publisher
import g.f.a.a.a.f.d.Subscription

class LogiANCPublisher : Publisher<LogiANCSubscriber>() {
    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_ANC

    fun publishANCMode(ancMode: Int) {
        // The mode arrives as a boxed Int, under ANC_MODE.
        forEachSubscriber { it.onANCInfo(LogiANCInfo.ANC_MODE, ancMode) }
    }

    fun publishANCState(ancState: ANCState) {
        forEachSubscriber { it.onANCInfo(LogiANCInfo.ANC_STATE, ancState) }
    }

    fun publishError(info: LogiANCInfo, reason: Reason) {
        forEachSubscriber { it.onANCError(info, reason) }
    }

    fun publishLeakthroughGain(gain: Int) {
        forEachSubscriber { it.onANCInfo(LogiANCInfo.LEAKTHROUGH_GAIN, gain) }
    }

    fun publishLeakthroughMode(mode: LeakthroughMode) {
        forEachSubscriber { it.onANCInfo(LogiANCInfo.LEAKTHROUGH_MODE, mode) }
    }
}
