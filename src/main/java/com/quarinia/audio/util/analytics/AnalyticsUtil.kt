/*
 * Keeps process-wide analytics state (the connected headset and cradle, firmware, serial number,
 * login and Spotify link status) and fans event and screen hits out to the registered trackers.
 * Each send method starts a coroutine on a fresh background scope, reads the current tracker list
 * through the synchronized getTrackers, and forwards the hit to every tracker or to one tracker
 * type. The setters turn device types and flags into readable labels such as "Jaybird X3" or
 * "Yes", and default to "None", "No" or -1. setConnectedHeadset and setConnectedCradle both write
 * connectedHeadset, so whichever runs last decides its value.
 */
package com.quarinia.audio.util.analytics

import com.quarinia.audio.util.analytics.trackers.AnalyticsTracker
import com.quarinia.audio.util.analytics.trackers.FirebaseAnalyticsTracker
import com.quarinia.audio.util.analytics.trackers.JaybirdAnalyticsTracker
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.DeviceType.*
import com.quarinia.util.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

object AnalyticsUtil {

    private val TAG = "AnalyticsUtil"

    /**
     * Codes stored in connectedHeadset, from 0 to 10; -1 means no listed device.
     */
    private const val CONNECTED_HEADSET_FREEDOM = 0
    private const val CONNECTED_HEADSET_X3 = 1
    private const val CONNECTED_HEADSET_TRUE = 2
    private const val CONNECTED_HEADSET_FREEDOM_2 = 3
    private const val CONNECTED_HEADSET_BOLT = 4
    private const val CONNECTED_HEADSET_FELIX = 5
    private const val CONNECTED_HEADSET_X4 = 6
    private const val CONNECTED_HEADSET_KILIAN = 7
    private const val CONNECTED_HEADSET_TRUE_2 = 8
    private const val CONNECTED_HEADSET_KILIAN_2 = 9
    private const val CONNECTED_HEADSET_KILIAN_2_SE = 10

    var connectedHeadsetTypeName = "None"
        private set
    var connectedCradleTypeName = "None"
        private set
    var connectedHeadset = -1
        private set
    var userLoggedIn = "No"
        private set
    var userConnectedToSpotify = "No"
        private set
    var lastConnectedHeadsetFirmware = "None"
        private set
    var lastConnectedCradleFirmware = "None"
        private set
    /**
     * Declared nullable, but the setters here only ever assign non-null, non-empty text.
     */
    var lastConnectedSerialNumber: String? = "None"
        private set

    /**
     * Both the getter and the setter log, so every read leaves a debug line.
     */
    var pairedHeadsetCount: Int = 0
        get() {
            Logger.d(TAG, "getPairedHeadsetCount: $field")
            return field
        }
        set(numberOfHeadsets) {
            Logger.d(TAG, "setPairedHeadsetCount: $numberOfHeadsets")
            field = numberOfHeadsets
        }

    /**
     * Null means no trackers; getTrackers then returns an empty list and every hit is dropped.
     */
    var trackers: ArrayList<AnalyticsTracker>? = null

    private fun getScope(): CoroutineScope {
        // Each call makes a new scope with its own Job and keeps no reference to it, so launched
        // sends can't be cancelled from here, and hits from separate calls may run in any order on
        // the Default pool.
        return CoroutineScope(Dispatchers.Default + Job())
    }

    // EventHit methods

    fun sendEventHit(category: String, action: String, label: String?) {
        getScope().launch {
            // The list is read when the coroutine runs, not when the send method is called, so it
            // picks up trackers assigned in between.
            getTrackers().forEach {
                // A null label is sent as an empty string; every send method here does the same.
                it.sendEventHit(category, action, label ?: "")
            }
        }
    }

    fun sendEventHitWithGoogleAnalytics(category: String, action: String, label: String?, value: Number) {
        getScope().launch {
            getTrackers().forEach {
                // Only FirebaseAnalyticsTracker instances get this hit; other trackers are
                // skipped.
                if (it is FirebaseAnalyticsTracker) {
                    // toLong truncates toward zero, so a value of 2.9 is sent as 2 and -2.9 as -2.
                    it.sendEventHitWithValue(category, action, label ?: "", value.toLong())
                }
            }
        }
    }

    fun sendEventHitWithJaybirdAnalytics(category: String, action: String, label: String?) {
        getScope().launch {
            // filterIsInstance works like the `is` check above, but selects
            // JaybirdAnalyticsTracker instances.
            getTrackers().filterIsInstance<JaybirdAnalyticsTracker>().forEach {
                it.sendEventHit(category, action, label ?: "")
            }
        }
    }

    fun sendEventHitWithValue(category: String, action: String, label: String?, value: Number) {
        getScope().launch {
            getTrackers().forEach {
                // Goes to every tracker, with the same Long truncation as the Firebase-only
                // variant.
                it.sendEventHitWithValue(category, action, label ?: "", value.toLong())
            }
        }
    }

    // ScreenHit methods

    fun sendScreenHit(screenName: String) {
        getScope().launch {
            getTrackers().forEach {
                it.sendScreenHit(screenName)
            }
        }
    }

    // Hands out the trackers
    @Synchronized private fun getTrackers(): List<AnalyticsTracker>  {
        // Synchronized on the object, so only one reader at a time gets the list.
        return trackers ?: listOf()
    }

    fun setConnectedCradle(deviceTypeReceived: DeviceType?) {
        // A null type becomes UNRECOGNISED_DEVICE, which falls to the else branch and leaves
        // "None" and -1.
        val deviceType = deviceTypeReceived ?: UNRECOGNISED_DEVICE
        Logger.d(TAG, "setConnectedCradle: ${deviceType.name}")
        connectedCradleTypeName = "None"
        // This also resets the headset code. For example, setConnectedHeadset(X4) followed by
        // setConnectedCradle(null) leaves connectedHeadsetTypeName as "Jaybird X4" but sets
        // connectedHeadset to -1.
        connectedHeadset = -1
        when (deviceType) {
            // Both the buds type and the cradle type map to the same cradle label and code.
            KILIAN_2_BUDS, KILIAN_2_CRADLE -> {
                connectedCradleTypeName = "Jaybird Vista 2 Cradle"
                connectedHeadset = CONNECTED_HEADSET_KILIAN_2
            }
            KILIAN_2_SE_BUDS, KILIAN_2_SE_CRADLE -> {
                connectedCradleTypeName = "Jaybird Vista 2 SE Cradle"
                connectedHeadset = CONNECTED_HEADSET_KILIAN_2_SE
            }
            else -> Logger.i(TAG, "Other than listed cradle type connected")
        }
    }

    fun setConnectedHeadset(deviceTypeArg: DeviceType?) {
        val deviceType = deviceTypeArg ?: UNRECOGNISED_DEVICE
        Logger.d(TAG, "setConnectedHeadset: ${deviceType.name}")
        connectedHeadsetTypeName = "None"
        // Both fields are reset first, so an unlisted type never keeps the previous device's
        // values.
        connectedHeadset = -1
        when (deviceType) {
            FREEDOM -> {
                connectedHeadsetTypeName = "Jaybird Freedom"
                connectedHeadset = CONNECTED_HEADSET_FREEDOM
            }
            X3 -> {
                connectedHeadsetTypeName = "Jaybird X3"
                connectedHeadset = CONNECTED_HEADSET_X3
            }
            TRUE_R -> {
                connectedHeadsetTypeName = "Jaybird RUN"
                connectedHeadset = CONNECTED_HEADSET_TRUE
            }
            FREEDOM_2 -> {
                connectedHeadsetTypeName = "Jaybird Freedom 2"
                connectedHeadset = CONNECTED_HEADSET_FREEDOM_2
            }
            BOLT -> {
                connectedHeadsetTypeName = "Jaybird Tarah"
                connectedHeadset = CONNECTED_HEADSET_BOLT
            }
            FELIX -> {
                connectedHeadsetTypeName = "Jaybird Tarah Pro"
                connectedHeadset = CONNECTED_HEADSET_FELIX
            }
            X4 -> {
                connectedHeadsetTypeName = "Jaybird X4"
                connectedHeadset = CONNECTED_HEADSET_X4
            }
            KILIAN -> {
                connectedHeadsetTypeName = "Jaybird Vista"
                connectedHeadset = CONNECTED_HEADSET_KILIAN
            }
            TRUE_2_R -> {
                connectedHeadsetTypeName = "Jaybird RUN XT"
                connectedHeadset = CONNECTED_HEADSET_TRUE_2
            }
            KILIAN_2_BUDS -> {
                connectedHeadsetTypeName = "Jaybird Vista 2"
                connectedHeadset = CONNECTED_HEADSET_KILIAN_2
            }
            KILIAN_2_SE_BUDS -> {
                connectedHeadsetTypeName = "Jaybird Vista 2 SE"
                connectedHeadset = CONNECTED_HEADSET_KILIAN_2_SE
            }
            else -> Logger.i(TAG, "Other than listed bud type connected")
        }
    }

    fun setConnectedToSpotify(connected: Boolean) {
        Logger.d(TAG, "setConnectedToSpotify: $connected")
        userConnectedToSpotify = if (connected) "Yes" else "No"
    }

    fun setLastConnectedCradleFirmware(connectedCradleFirmware: String?) {
        Logger.d(TAG, "setLastConnectedCradleFirmware: $connectedCradleFirmware")
        // Null becomes "None". Unlike the headset firmware setter, this overwrites the previous
        // value every time.
        lastConnectedCradleFirmware = connectedCradleFirmware ?: "None"
    }

    fun setLastConnectedHeadsetFirmware(connectedHeadsetFirmware: String?) {
        Logger.d(TAG, "setLastConnectedHeadsetFirmware: $connectedHeadsetFirmware")
        // On null or empty input the previous value is kept, so the last known firmware survives a
        // disconnect.
        if (connectedHeadsetFirmware != null) {
            if (StringUtils.isNotEmpty(connectedHeadsetFirmware)) {
                lastConnectedHeadsetFirmware = connectedHeadsetFirmware
            }
        }
    }

    fun setLastConnectedSerialNumber(connectedHeadsetSerialNumber: String?) {
        Logger.d(TAG, "setLastConnectedSerialNumber: $connectedHeadsetSerialNumber")
        // Same rule as the firmware setter: only non-empty input replaces the stored serial
        // number.
        if (connectedHeadsetSerialNumber != null) {
            if (StringUtils.isNotEmpty(connectedHeadsetSerialNumber)) {
                lastConnectedSerialNumber = connectedHeadsetSerialNumber
            }
        }
    }

    fun setLoggedIn(loggedIn: Boolean) {
        Logger.d(TAG, "setLoggedIn: $loggedIn")
        userLoggedIn =  if (loggedIn) "Yes" else "No"
        // Logging out also marks Spotify as disconnected. Logging in does not change the Spotify
        // flag.
        if (!loggedIn) setConnectedToSpotify(false)
    }

    /**
     * This overload has no value and calls sendEventHit instead of sendEventHitWithValue on
     * FirebaseAnalyticsTracker instances only.
     */
    fun sendEventHitWithGoogleAnalytics(category: String, action: String, label: String?) {
        getScope().launch {
            getTrackers().forEach {
                if (it is FirebaseAnalyticsTracker) {
                    it.sendEventHit(category, action, label ?: "")
                }
            }
        }
    }
}
