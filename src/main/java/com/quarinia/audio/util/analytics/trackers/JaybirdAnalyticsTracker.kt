package com.quarinia.audio.util.analytics.trackers

import android.content.Context
import android.os.Build

import com.quarinia.audio.database.tables.JaybirdEvent
import com.quarinia.audio.util.analytics.JaybirdAnalyticsRepository
import com.quarinia.util.LocalizationUtil

import java.util.Locale
import java.util.TimeZone

/**
 * Saves each hit as a JaybirdEvent by calling the repository directly on the caller's thread, with
 * no coroutine.
 */
class JaybirdAnalyticsTracker(val context: Context) : AnalyticsTracker {

    private var repository: JaybirdAnalyticsRepository

    init {
        repository = JaybirdAnalyticsRepository.getInstance(context)
    }

    /**
     * Builds a JaybirdEvent based on the category, action, label and value provided
     */
    private fun buildEvent(category: String, action: String, label: String? = null, value: Long? = null) : JaybirdEvent {
        val time = System.currentTimeMillis()
        val localeString = getLocale()
        // Raw offset in milliseconds from UTC, without daylight saving; a UTC+5:30 zone gives
        // 19800000.
        val timezone = TimeZone.getDefault().rawOffset //TODO Make sure timezone offset saved here is valid

        val event = JaybirdEvent(timestampMs = time, category = category, action = action, locale = localeString,
                timezone = timezone, platform = "android", appVersion = "4.0.11",
                osVersion = android.os.Build.VERSION.RELEASE)
        // Only a null label is skipped, so an empty label is stored as an empty string.
        if (label != null) event.label = label
        if (value != null) event.value = value

        return event
    }

    /**
     * Gets the locale of the device.
     * */
    private fun getLocale(): String {
        var locale = Locale.getDefault()
        // When the default locale has no language, fall back to the first resource locale. Before
        // API 24 that is the single configuration locale.
        if (locale.language.isEmpty()) {
            locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
        }
        return LocalizationUtil.getLocaleStringForServer(locale)
    }

    /**
     * Sends an analytics event that tracks an event based on the category and action specified.
     * @param category The event category.
     * @param action The action being tracked.
     * @param label A descriptor to identify the event action.
     */
    override fun sendEventHit(category: String, action: String, label: String) {
        val event = buildEvent(category, action, label)
        repository.saveEvent(event)
    }

    /**
     * Sends an analytics event that tracks an event based on the category, action, label specified and adds a value to it
     * @param category The event category.
     * @param action The action being tracked.
     * @param label A descriptor to identify the event action.
     * @param value A value associated with the event.
     */
    override fun sendEventHitWithValue(category: String, action: String, label: String, value: Long) {
        val event = buildEvent(category, action, label, value)
        repository.saveEvent(event)
    }

    /**
     * Sends an analytics event that tracks that a screen was shown.
     * @param screenName The name of the screen shown.
     */
    override fun sendScreenHit(screenName: String) {
        // A screen is stored as an ordinary event with category "Screen", action "View" and the
        // screen name as its label.
        val event = buildEvent("Screen", "View", screenName)
        repository.saveEvent(event)
    }

}
