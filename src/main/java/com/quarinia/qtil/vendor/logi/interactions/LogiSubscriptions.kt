/*
 * Subscription keys; each publisher and subscriber pair here returns the same value.
 */
package com.quarinia.qtil.vendor.logi.interactions

import g.f.a.a.a.f.d.Subscription

internal enum class LogiSubscriptions : Subscription {

    LOGI_BASIC, LOGI_EARBUD, LOGI_ANC, LOGI_PRESETS, LOGI_VOICEUI

}
