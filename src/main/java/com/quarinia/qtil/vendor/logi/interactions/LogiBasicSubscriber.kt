package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo

import g.f.a.a.a.c.i_2
import g.f.a.a.a.f.d.c
import g.f.a.a.a.f.d.f_2
import g.f.a.a.a.f.d.g_2

interface LogiBasicSubscriber : f_2 {
    override val executionType: c

    override val subscription: g_2
        get() = LogiSubscriptions.LOGI_BASIC

    fun onBasicError(info: LogiBasicInfo, reason: i_2)

    /**
     * data is nullable because AUTH_CHALLENGE is published with null. Cast data according to info.
     */
    fun onBasicInfo(info: LogiBasicInfo, data: Any?)
}
