package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.ANCState
import com.quarinia.qtil.vendor.logi.plugins.model.LeakthroughMode
import com.quarinia.qtil.vendor.logi.plugins.model.LogiANCInfo

import g.f.a.a.a.c.i_2
import g.f.a.a.a.f.d.d
import g.f.a.a.a.f.d.g_2

/**
 * Sends each ANC value to every LogiANCSubscriber on LOGI_ANC, tagged with a LogiANCInfo key.
 */
class LogiANCPublisher : d<LogiANCSubscriber>() {
    override val subscription: g_2
        get() = LogiSubscriptions.LOGI_ANC

    /**
     * Mode and gain go out as raw Ints; state and leakthrough mode use their own types.
     */
    fun publishANCMode(ancMode: Int) {
        forEachSubscriber { it.onANCInfo(LogiANCInfo.ANC_MODE, ancMode) }
    }

    fun publishANCState(ancState: ANCState) {
        forEachSubscriber { it.onANCInfo(LogiANCInfo.ANC_STATE, ancState) }
    }

    fun publishError(info: LogiANCInfo, reason: i_2) {
        forEachSubscriber { it.onANCError(info, reason) }
    }

    fun publishLeakthroughGain(gain: Int) {
        forEachSubscriber { it.onANCInfo(LogiANCInfo.LEAKTHROUGH_GAIN, gain) }
    }

    fun publishLeakthroughMode(mode: LeakthroughMode) {
        forEachSubscriber { it.onANCInfo(LogiANCInfo.LEAKTHROUGH_MODE, mode) }
    }
}
