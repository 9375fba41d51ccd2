/*
 * Sends one analytics event for each tap on the support screen through AnalyticsUtil.sendEventHit.
 * Every method passes its own fixed label as the first argument, "Tap" as the second and null as
 * the third, so the events differ only by label.
 */
package com.quarinia.audio.ui.support

import com.quarinia.audio.util.analytics.AnalyticsUtil

object SupportAnalyticsUtils {
    fun tapFindMyFitSupport() {
        AnalyticsUtil.sendEventHit("Support Find My Fit Button", "Tap", null)
    }

    fun tapSerialNumbersSupport() {
        AnalyticsUtil.sendEventHit("Support Serial Numbers Button", "Tap", null)
    }

    fun tapFaqSupport() {
        AnalyticsUtil.sendEventHit("Support FAQ Button", "Tap", null)
    }

    fun tapFirmwareSupport() {
        AnalyticsUtil.sendEventHit("Support Firmware Button", "Tap", null)
    }

    fun tapAboutSupport() {
        AnalyticsUtil.sendEventHit("Support About Button", "Tap", null)
    }

    /**
     * This label differs from the one in tapContactUsSupport, so the two contact taps are reported
     * as separate events.
     */
    fun tapContactSupport() {
        AnalyticsUtil.sendEventHit("Support Contact", "Tap", null)
    }

    fun tapHowToGuideSupport() {
        AnalyticsUtil.sendEventHit("Support How to Guide Button", "Tap", null)
    }

    /**
     * The label reads Terms of Use while the method name says conditions; reports show only the
     * label.
     */
    fun tapTermsAndConditions() {
        AnalyticsUtil.sendEventHit("Support Terms of Use", "Tap", null)
    }

    fun tapPrivacyAndPolicy() {
        AnalyticsUtil.sendEventHit("Support Privacy Policy", "Tap", null)
    }

    fun tapOpenSourceLibraries() {
        AnalyticsUtil.sendEventHit("Support Open Source Libraries", "Tap", null)
    }

    fun tapContactUsSupport() {
        AnalyticsUtil.sendEventHit("Support Contact Us Button", "Tap", null)
    }
}
