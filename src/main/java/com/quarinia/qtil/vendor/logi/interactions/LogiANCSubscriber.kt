package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.LogiANCInfo

import g.f.a.a.a.c.i_2
import g.f.a.a.a.f.d.c
import g.f.a.a.a.f.d.f_2
import g.f.a.a.a.f.d.g_2

interface LogiANCSubscriber : f_2 {
    override val executionType: c

    override val subscription: g_2
        get() = LogiSubscriptions.LOGI_ANC

    fun onANCError(info: LogiANCInfo, reason: i_2)

    /**
     * The type of data follows info: Int for ANC_MODE and LEAKTHROUGH_GAIN, ANCState for
     * ANC_STATE, LeakthroughMode for LEAKTHROUGH_MODE.
     */
    fun onANCInfo(info: LogiANCInfo, data: Any)
}
