/*
 * Sends an EQ preset to LogiPresetSubscriber implementations through forEachSubscriber, calling
 * onPresetInfo with the PRESET tag; its LOGI_PRESETS key matches the subscriber interface default.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.EQ
import com.quarinia.qtil.vendor.logi.plugins.model.LogiPresetInfo
import g.f.a.a.a.f.d.Publisher
import g.f.a.a.a.f.d.Subscription

internal class LogiPresetPublisher : Publisher<LogiPresetSubscriber>() {

    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_PRESETS

    fun publishPresets(preset: EQ) {
        forEachSubscriber { it.onPresetInfo(LogiPresetInfo.PRESET, preset) }
    }

}
