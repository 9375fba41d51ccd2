/*
 * Turns a display preset into a user preset and returns early if that fails. It marks and sends
 * the preset only while a device is connected, then records analytics and notifies the headset
 * widget either way.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils

internal fun DisplayPreset.installEqPreset(model: DashboardViewModel) {
    val preset = toUserPreset() ?: return
    with(model) {
        if (deviceConnected) {
            presetsRepository.markAsInstalled(preset)
            deviceRepository.sendEQ(preset)
        }
        PresetAnalyticsUtils.selectPreset(preset)
        HeadsetWidgetProvider.sendPresetInstalledEvent(context)
    }
}
