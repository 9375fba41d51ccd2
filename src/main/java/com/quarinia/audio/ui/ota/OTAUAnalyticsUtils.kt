/*
 * Reports over-the-air firmware update stages to analytics. Every event uses the category "OTAU",
 * an action naming the stage and the firmware version as the label. otaStarted and
 * firmwareUpdatesAvailable also write the version to the log before sending.
 */
package com.quarinia.audio.ui.ota

import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger

object OTAUAnalyticsUtils {

    fun otaStarted(version: String) {
        Logger.i("OTA Label > ", version)
        AnalyticsUtil.sendEventHit(
            "OTAU",
            "Begin",
            version
        )
    }

    fun otaDeviceDisconnected(version: String) {
        AnalyticsUtil.sendEventHit(
            "OTAU",
            "Disconnected",
            version
        )
    }

    fun otaFailed(version: String) {
        AnalyticsUtil.sendEventHit(
            "OTAU",
            "Failed",
            version
        )
    }

    fun otaCompleted(version: String) {
        AnalyticsUtil.sendEventHit(
            "OTAU",
            "Completed",
            version
        )
    }

    /**
     * Same category and label as the other stages, so the action text alone separates
     * forced-update events in reports.
     */
    fun otaForceUpdate(version: String) {
        AnalyticsUtil.sendEventHit(
            "OTAU",
            "Force Update",
            version
        )
    }

    fun firmwareUpdatesAvailable(version: String) {
        Logger.i("OTA Firmware Version > ", version)
        AnalyticsUtil.sendEventHit(
            "OTAU",
            "Available",
            version
        )
    }
}
