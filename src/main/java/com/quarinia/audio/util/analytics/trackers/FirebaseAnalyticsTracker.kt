package com.quarinia.audio.util.analytics.trackers

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every category/action hit goes to Firebase under the one event name "event", with category,
 * action, label and value carried as bundle parameters.
 */
class FirebaseAnalyticsTracker(val context: Context) : AnalyticsTracker {

    private var firebaseAnalytics: FirebaseAnalytics
    private val APP_FLAVOUR = "app_flavour"

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // This runs once per instance, so every event logged through this tracker carries the
        // app_flavour user property "prod".
        firebaseAnalytics.setUserProperty(APP_FLAVOUR, "prod")
    }

    companion object {
        val TAG = "FirebaseAnalyticsTracker"
    }

    private fun buildEvent(eventCategory: String, action: String, label: String? = null, value: Long? = null) : Bundle {
        val eventBundle = Bundle()
        eventBundle.putString("category", eventCategory)
        eventBundle.putString("action", action)
        addDimensions(eventBundle)

        // A label is left out when it is empty as well as when it is null.
        if (!label.isNullOrEmpty())
            eventBundle.putString("label", label)
        if (value != null)
            eventBundle.putLong("value", value)
        return eventBundle
    }

    private fun addDimensions(eventBundle: Bundle) {
        eventBundle.putString("logged_in", AnalyticsUtil.userLoggedIn)
        eventBundle.putString("headset_connected", AnalyticsUtil.connectedHeadsetTypeName)
        eventBundle.putString("connected_headset_firmware", AnalyticsUtil.lastConnectedHeadsetFirmware)
        eventBundle.putString("cradle_connected", AnalyticsUtil.connectedCradleTypeName)
        eventBundle.putString("connected_cradle_firmware", AnalyticsUtil.lastConnectedCradleFirmware)
    }

    /**
     * Used only for the debug log. It includes Spotify state and leaves out the cradle fields, so
     * it differs from the parameters actually sent.
     */
    private fun getDimensions() : String {
        return " LoggedIn: ${AnalyticsUtil.userLoggedIn}" +
                " DeviceType: ${AnalyticsUtil.connectedHeadsetTypeName}" +
                " Connected to spotify: ${AnalyticsUtil.userConnectedToSpotify}" +
                " Last connected headset firmware: ${AnalyticsUtil.lastConnectedHeadsetFirmware}"

    }

    /**
     * Sends an analytics event that tracks an event based on the category and action specified.
     * @param category The event category.
     * @param action The action being tracked.
     * @param label A descriptor to identify the event action.
     */
    override fun sendEventHit(category: String, action: String, label: String) {
        Logger.d(TAG, "EventHit category: $category action:$action label: $label${getDimensions()}")
        // The bundle and its dimensions are built inside the coroutine, so they reflect state when
        // it runs, not when the hit was made.
        CoroutineScope(Dispatchers.IO).launch {
            firebaseAnalytics.logEvent("event", buildEvent(category, action, label))
        }
    }

    /**
     * Sends an analytics event that tracks an event based on the category, action, label specified and adds a value to it
     * @param category The event category.
     * @param action The action being tracked.
     * @param label A descriptor to identify the event action.
     * @param value A value associated with the event.
     */
    override fun sendEventHitWithValue(category: String, action: String, label: String, value: Long) {
        Logger.d(TAG, "EventHitWithValue category: $category action:$action label: $label value: $value${getDimensions()}")
        // Built before launching, so the dimensions are captured at call time.
        val event = buildEvent(category, action, label, value)
        CoroutineScope(Dispatchers.IO).launch {
            firebaseAnalytics.logEvent("event", event)
        }
    }

    /**
     * Sends an analytics event that tracks that a screen was shown.
     * @param screenName The name of the screen shown.
     */
    override fun sendScreenHit(screenName: String) {
        Logger.d(TAG, "ScreenHit: $screenName${getDimensions()}")
        val screenEvent = Bundle()
        screenEvent.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Screen")
        screenEvent.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName)
        addDimensions(screenEvent)
        // Each hit gets its own unscoped coroutine, so the call returns before logging and hits
        // have no guaranteed order.
        CoroutineScope(Dispatchers.IO).launch {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, screenEvent)
        }
    }


}
