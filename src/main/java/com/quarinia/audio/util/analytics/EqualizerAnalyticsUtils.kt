/*
 * Sends analytics events for the equalizer, its history controls and the tone-by-tone PEQ flow.
 * Most EQ events carry the screen orientation as their numeric value: the orientation is read from
 * the given Context's configuration and mapped to 0 or 1 by getScreenOrientationValue. PEQ events
 * carry a tone label and level, or nothing at all. No method keeps state between calls.
 */
package com.quarinia.audio.util.analytics

import android.content.Context
import android.content.res.Configuration

object EqualizerAnalyticsUtils {

    private val TAG = EqualizerAnalyticsUtils::class.java.simpleName

    @JvmStatic
    fun eqHistoryBackButton(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ History Button Back", "Tap",
                null, getAnalyticsOrientation(context))
    }

    @JvmStatic
    fun eqHistoryForwardButton(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ History Button Forward", "Tap",
                null, getAnalyticsOrientation(context))
    }

    @JvmStatic
    fun eqHistorySliderAdjust(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ History Slider", "Adjust",
                null, getAnalyticsOrientation(context))
    }

    private fun getDeviceOrientation(context: Context): Int {
        return context.resources.configuration.orientation
    }

    /**
     * The Next and Previous handlers share this method, so both log the same category; action
     * "Next" with toneNumber 2 and value 7 gives label "Tone 2" and value 7.
     */
    private fun peqToneLevelSet(action: String, toneNumber: Int, value: Int) {
        AnalyticsUtil.sendEventHitWithValue("PEQ Tone Level", action,
                "Tone " + toneNumber, value)
    }

    /**
     * Reads the orientation through the application context, as adjustEqHandle, adjustQHandle and
     * eqCancelButton also do; the other orientation events pass the context they are given.
     */
    fun adjustAllBandsWithEqCurve(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ Curve", "Adjust Position",
                null, getAnalyticsOrientation(context.applicationContext))
    }

    fun adjustEqHandle(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ Handle", "Adjust Position",
                null, getAnalyticsOrientation(context.applicationContext))
    }

    fun adjustQHandle(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ Handle", "Adjust Q",
                null, getAnalyticsOrientation(context.applicationContext))
    }

    fun editDetailsFromEq(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ Save", "Tap",
                "Edit Details", getAnalyticsOrientation(context))
    }

    fun eqBackButton(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ Back Button", "Tap",
                null, getAnalyticsOrientation(context))
    }

    fun eqCancelButton(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ Cancel Button", "Tap",
                null, getAnalyticsOrientation(context.applicationContext))
    }

    /**
     * Combines the two private helpers: a portrait configuration gives 0, while landscape or an
     * undefined orientation gives 1.
     */
    fun getAnalyticsOrientation(context: Context): Int {
        return getScreenOrientationValue(getDeviceOrientation(context))
    }

    fun peqBudsDisconnected() {
        AnalyticsUtil.sendEventHit("PEQ Disconnected", "Disconnected", null)
    }

    /**
     * A null tone leaves the label as an empty string instead of null; tone 3 gives "Tone 3".
     */
    fun peqDismissedBeforeTheEnd(toneNumber: Int?) {
        var label = ""

        if (toneNumber != null)
            label = "Tone $toneNumber"

        AnalyticsUtil.sendEventHit("PEQ Cancelled", "Cancel", label)
    }

    fun peqEditButtonTapped() {
        AnalyticsUtil.sendEventHit("PEQ Edit", "Tap", null)
    }

    fun peqGoToDashboardTapped() {
        AnalyticsUtil.sendEventHit("PEQ Go To Dashboard", "Tap", null)
    }

    fun peqResetButtonTapped() {
        AnalyticsUtil.sendEventHit("PEQ Reset", "Tap", null)
    }

    fun peqToneLevelSetNextTapped(toneNumber: Int, value: Int) {
        peqToneLevelSet("Next", toneNumber, value)
    }

    fun peqToneLevelSetPreviousTapped(toneNumber: Int, value: Int) {
        peqToneLevelSet("Previous", toneNumber, value)
    }

    fun saveAsFromEq(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ Save", "Tap",
                "Save As", getAnalyticsOrientation(context))
    }

    fun saveFromEq(context: Context) {
        AnalyticsUtil.sendEventHitWithValue("EQ Save", "Tap",
                "Save", getAnalyticsOrientation(context))
    }

    /**
     * isCreate picks the label "Create" for a new preset or "Update" otherwise, with the
     * orientation as the value.
     */
    fun savePreset(context: Context, isCreate: Boolean) {
        AnalyticsUtil.sendEventHitWithValue("EQ Detail Save", "Tap",
                if (isCreate) "Create" else "Update", getAnalyticsOrientation(context))
    }

    /**
     * Only an exact landscape match is labelled "Landscape", so an undefined orientation reads
     * "Portrait" here while getAnalyticsOrientation would report it as 1.
     */
    fun sendRotateScreen(context: Context) {
        AnalyticsUtil.sendEventHit("EQ Screen", "Rotate",
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "Landscape" else "Portrait")
    }

    fun toggleSharing(context: Context, sharingOn: Boolean) {
        AnalyticsUtil.sendEventHitWithValue("EQ Detail Sharing", "Tap",
                if (sharingOn) "On" else "Off", getAnalyticsOrientation(context))
    }

    // Portrait is reported as 0, any other orientation as 1
    private fun getScreenOrientationValue(orientation: Int): Int {
        val orientationValue = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            0
        } else {
            1
        }

        return orientationValue
    }
}
