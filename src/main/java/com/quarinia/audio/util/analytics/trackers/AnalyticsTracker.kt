package com.quarinia.audio.util.analytics.trackers

/**
 * An interface that defines the common behaviour for tracking analytics.
 */
interface AnalyticsTracker {
    /**
     * Sends an analytics event that tracks an event based on the category and action specified.
     * @param category The event category.
     * @param action The action being tracked.
     * @param label A descriptor to identify the event action.
     */
    fun sendEventHit(category: String, action: String, label: String)
    /**
     * Sends an analytics event that tracks an event based on the category, action, label specified and adds a value to it
     * @param category The event category.
     * @param action The action being tracked.
     * @param label A descriptor to identify the event action.
     * @param value A value associated with the event.
     */
    fun sendEventHitWithValue(category: String, action: String, label: String, value: Long)
    /**
     * Sends an analytics event that tracks that a screen was shown.
     * @param screenName The name of the screen shown.
     */
    fun sendScreenHit(screenName: String)
}
