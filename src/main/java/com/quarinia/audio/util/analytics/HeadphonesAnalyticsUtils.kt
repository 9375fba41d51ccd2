/*
 * Turns headphone-screen, Find My Buds and Find My Case user actions into analytics events. Most
 * methods map their arguments to a fixed category, action and label and make a single
 * AnalyticsUtil call. Two methods keep state between calls. headphonesConnectionState relies on
 * connectedDeviceSerialNumber, and twsBudsConnectedState relies on
 * mPreviouslyConnectedTWSBudsState, so it only reports a bud combination when it changes. Because
 * that state lives in a singleton object, every caller in the process shares it.
 */
package com.quarinia.audio.util.analytics

import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.util.Logger

/**
 * Singleton holding the two mutable fields, so their values carry over between calls from anywhere
 * in the app.
 */
object HeadphonesAnalyticsUtils {
    /**
     * Used only by the debug log in getBudsConnectedValue.
     */
    private val TAG: String = HeadphonesAnalyticsUtils::class.java.simpleName


    /**
     * Gives the three known press kinds a readable label and returns an empty string for any other
     * PressEvent value, so callers always get a non-null label.
     */
    private fun getLabelForPressEvent(event: PressEvent): String =
        when (event) {
            PressEvent.SHORT_PRESS -> {
                "Short Press"
            }
            PressEvent.DOUBLE_PRESS -> {
                "Double Press"
            }
            PressEvent.LONG_PRESS -> {
                "Long Press"
            }
            else -> {
                ""
            }
        }

    fun selectFMBDistanceUnit(unit: String) {
        AnalyticsUtil.sendEventHit("Find My Buds Distance Unit", "Select", unit)
    }

    fun toggleFindMyBuds(isEnabled: Boolean) {
        // The boolean becomes an "On"/"Off" label, the same convention the other toggle methods
        // use.
        val value = if (isEnabled) "On" else "Off"
        AnalyticsUtil.sendEventHit("Find My Buds Switch", "Toggle", value)
    }

    fun tapFindMyBudsOn() {
        AnalyticsUtil.sendEventHit("Find My Buds", "Enable", null)
    }

    fun tapFindMyBudsRetryPermission() {
        AnalyticsUtil.sendEventHit("Find My Buds Retry Permission", "Tap", "Retry")
    }

    fun findMyBudsSelectPair(label: String?) {
        AnalyticsUtil.sendEventHit("Find My Buds Select Pair", "Tap", label)
    }

    fun findMyBudsBudMarker(label: String?) {
        AnalyticsUtil.sendEventHit("Find My Buds Bud Marker", "Tap", label)
    }

    fun findMyCaseMarker(label: String?) = AnalyticsUtil.sendEventHit("Find My Case Marker", "Tap", label)

    fun findMyBudsGetDirections() {
        AnalyticsUtil.sendEventHit("Find My Buds Get Directions", "Tap", null)
    }

    /**
     * Only LEFT produces the Left category; any other BudSide value is reported as Right.
     */
    fun tapFindMyBudBuzzingForSingleBud(budSide: HeadphoneLocation.BudSide) {
        AnalyticsUtil.sendEventHit(
            if (budSide == HeadphoneLocation.BudSide.LEFT)
                "Find My Bud Play Left"
            else "Find My Bud Play Right", "Tap", "Play"
        )
    }

    fun tapFindMyBudsBuzzingForSingleBud() {
        AnalyticsUtil.sendEventHit("Find My Bud Play Both", "Tap", "Play")
    }

    fun toggleFindMyCase(isEnable: Boolean) {
        AnalyticsUtil.sendEventHit("Find My Case Switch", "Toggle", if (isEnable) "On" else "Off")
    }

    fun tapFindMyCaseConnect() {
        AnalyticsUtil.sendEventHit("Find My Case", "Tap", "Start Connect")
    }

    fun tapFindMyCaseConnected() {
        AnalyticsUtil.sendEventHit("Find My Case", "Tap", "Connected")
    }

    fun tapFindMyCaseCancel() {
        AnalyticsUtil.sendEventHit("Find My Case", "Tap", "Cancel")
    }

    fun tapFindMyCaseBuzzing() {
        AnalyticsUtil.sendEventHit("Find my Buds Flash LED", "Tap", "Play")
    }

    fun toggleFindMyCaseWithoutUserConsent() {
        AnalyticsUtil.sendEventHit("Find My Case", "Enable", null)
    }

    fun tapFindMyCaseRetryPermission() {
        AnalyticsUtil.sendEventHit("Find My Case", "Tap", "Retry")
    }

    fun tapShopJaybird() {
        AnalyticsUtil.sendEventHit("Headphones Shop Jaybird", "Tap", null)
    }

    fun tapShopJaybirdNeverConnected() {
        AnalyticsUtil.sendEventHit("Headphones Shop Jaybird Never Connected", "Tap", null)
    }

    /**
     * The press count goes out as the event's numeric value, not as a label.
     */
    fun customButtonNotificationPress(presses: Int) {
        AnalyticsUtil.sendEventHitWithValue("Custom Button Notification", "Play", null, presses)
    }

    /**
     * With a null type nothing is sent and only the reset at the end runs. Otherwise the method
     * takes AnalyticsUtil's last serial unless it is null or "None". It then sends one Google
     * Analytics event with the paired-headset count and two Jaybird events, one carrying the
     * serial and one the firmware. Example: lastConnectedSerialNumber is null and the field still
     * holds "None", so the method returns with no event.
     */
    fun headphonesConnectionState(headphonesType: String?) {
        headphonesType?.let {
            AnalyticsUtil.lastConnectedSerialNumber?.let { serialNumber ->
                if (serialNumber != "None") {
                    connectedDeviceSerialNumber = serialNumber
                }
            }
            // The field is reset to "None" after every completed call, so in practice this check
            // requires a fresh serial from AnalyticsUtil on each call; the early return leaves the
            // field at "None" anyway.
            if (connectedDeviceSerialNumber == "None") {
                return
            }
            AnalyticsUtil.sendEventHitWithGoogleAnalytics(
                "Headphones", "Connected",
                headphonesType, AnalyticsUtil.pairedHeadsetCount
            )

            AnalyticsUtil.sendEventHitWithJaybirdAnalytics(
                headphonesType, "Connected",
                connectedDeviceSerialNumber
            )

            AnalyticsUtil.sendEventHitWithJaybirdAnalytics(
                headphonesType, "Connected_Firmware",
                AnalyticsUtil.lastConnectedHeadsetFirmware
            )
        }
        // The reset stops the next connection report from reusing this device's serial.
        connectedDeviceSerialNumber = "None"
    }

    /**
     * The Google Analytics event is sent even for a null type; the Jaybird event needs a non-null
     * type and passes lastConnectedSerialNumber through as it is.
     */
    fun headphonesDisconnectionState(headphonesType: String?) {
        AnalyticsUtil.sendEventHitWithGoogleAnalytics(
            "Headphones", "Disconnected",
            headphonesType, AnalyticsUtil.pairedHeadsetCount
        )
        headphonesType?.let {
            AnalyticsUtil.sendEventHitWithJaybirdAnalytics(
                headphonesType,
                "Disconnected",
                AnalyticsUtil.lastConnectedSerialNumber
            )
        }
    }

    fun changeAutoOffConfiguration(duration: String) {
        AnalyticsUtil.sendEventHit("Auto off", "Tap", duration)
    }

    fun changeSurroundSenseMode(mode: String) {
        AnalyticsUtil.sendEventHit("Surroundsense Mode Changed To", "Tap", mode)
    }

    fun chooseSurroundSwitchMode(mode: Int) {
        // The integer mode is sent as its decimal string, so 3 is reported as "3".
        AnalyticsUtil.sendEventHit("Surroundsense Switch Updated", "Tap", mode.toString())
    }

    fun tapButtonControlsOnDashboard() {
        AnalyticsUtil.sendEventHit("Dashboard Button Controls", "Tap", null)
    }

    fun tapButtonFunction(strMode: String?) {
        AnalyticsUtil.sendEventHit("Button Controls Changed To", "Tap", strMode)
    }

    fun tapTestChannel(isLeft: Boolean) {
        // Here the side decides the event category, and the event has no label.
        val action = if (isLeft) "Switch Audio Test Left Button" else "Switch Audio Test Right Button"
        AnalyticsUtil.sendEventHit(action, "Tap", null)
    }

    fun tapToggleChannel(isLeft: Boolean) {
        val value = if (isLeft) "On" else "Off"
        // The label reports "On" for left and "Off" for right, not a real switch state.
        AnalyticsUtil.sendEventHit("Switch Audio L/ R Switch", "Tap", value)
    }

    fun tapPeripheralBar(isConnected: Boolean) {
        val action = if (isConnected) "Connected" else "Not Connected"
        AnalyticsUtil.sendEventHit("Peripheral Bar", "Tap", action)
    }

    fun cradleConnectedEvent(label: String) {
        AnalyticsUtil.sendEventHit("Dashboard Case Battery", "Available", label)
    }

    fun cradleBatteryNotAvailable() {
        AnalyticsUtil.sendEventHit("Dashboard Case Battery", "Unavailable", null)
    }

    fun tapUnAvailableCradle() {
        AnalyticsUtil.sendEventHit("Dashboard Case Battery", "Tap", null)
    }

    fun enableHeadphonesNotFoundGetSupport() {
        AnalyticsUtil.sendEventHit("Headphones Not Found Get Support", "Enable", null)
    }

    fun tapHeadphonesNotFoundGetSupport() {
        AnalyticsUtil.sendEventHit("Headphones Not Found Get Support Button", "Tap", null)
    }

    fun triggerCradleConnectivityFailure(label: String) {
        AnalyticsUtil.sendEventHit("Cradle Connection", "Failed", label)
    }

    fun changeDeviceAutoPauseConfiguration(isEnable: Boolean) {
        AnalyticsUtil.sendEventHit("Headphones Auto Pause", "Tap", if (isEnable) "On" else "Off")
    }

    fun setWindFiltering(state: String) {
        AnalyticsUtil.sendEventHit("Wind Filtering Level Set", "Tap", state)
    }

    fun audioDetected(isAudioPlaying: Boolean) {
        AnalyticsUtil.sendEventHit(
            "Headphones", "Audio",
            if (isAudioPlaying) "Playing" else "Not Playing")
    }

    fun playVideo(headphoneType: String?) {
        AnalyticsUtil.sendEventHit("View Products Video", "Tap", headphoneType)
    }

    fun shopAccessories(headphoneType: String?) {
        AnalyticsUtil.sendEventHit("View Products Accessories", "Tap", headphoneType)
    }

    fun customButtonPress(pressEvent: PressEvent, presses: Int) {
        AnalyticsUtil.sendEventHitWithValue(
            "Custom Button Press", "Tap",
            getLabelForPressEvent(pressEvent), presses
        )
    }

    fun goToWebshop(headphonesType: String?) {
        AnalyticsUtil.sendEventHit("View Products Webshop", "Tap", headphonesType)
    }

    fun tapHeadphonesPairingButton(buttonCategory: String?) {
        // The nullable category is forced with !!, so a null argument throws NullPointerException
        // before any event is sent.
        AnalyticsUtil.sendEventHit(buttonCategory!!, "Tap", null)
    }

    fun dismissSupportModal() {
        AnalyticsUtil.sendEventHit("Support Dismiss Button", "Tap", null)
    }

    fun changeDeviceName() {
        AnalyticsUtil.sendEventHit("Headphones Rename", "Tap", null)
    }

    fun customButtonSet(pressEvent: PressEvent, presses: Int) {
        AnalyticsUtil.sendEventHitWithValue(
            "Custom Button Set", "Tap",
            getLabelForPressEvent(pressEvent), presses
        )
    }

    fun gotToWebshopFromHeader(type: String?) {
        AnalyticsUtil.sendEventHit("Headphones Products Webshop", "Tap", type)
    }

    /**
     * The level is sent as a string label, so 5 becomes "5".
     */
    fun changeAmbientValue(level: Int) {
        AnalyticsUtil.sendEventHit("Transparency level", "Adjust", level.toString())
    }

    fun tapVoicePrompts(onOff: Boolean) {
        AnalyticsUtil.sendEventHit("True Voice Prompts", "Tap", if (onOff) "On" else "Off")
    }

    /**
     * Only devices with multiple batteries are handled. A side counts as connected when its
     * battery level is non-null, and the sides combine as bits (left 1, right 2). An event is sent
     * only when the combination is non-zero and differs from the last one reported. Example: left
     * only gives 1, reported as value 2. Then both gives 3, reported as value 0. A second call
     * with both sends nothing.
     */
    fun twsBudsConnectedState(
        headphoneType: String?,
        deviceType: DeviceType?,
        batteryDetails: AudioDeviceBatteryDetails
    ) {
        if (batteryDetails.hasMultipleBatteries()) {
            var budsConnectedState = TWS_NO_BUDS_CONNECTED
            if (batteryDetails.leftBatteryLevel != null) {
                budsConnectedState = budsConnectedState or TWS_LEFT_BUDS_CONNECTED
            }
            if (batteryDetails.rightBatteryLevel != null) {
                budsConnectedState = budsConnectedState or TWS_RIGHT_BUDS_CONNECTED
            }
            // A state of zero neither sends an event nor updates the stored state. So if both buds
            // drop out and the same buds come back, no new event is sent.
            if ((budsConnectedState != mPreviouslyConnectedTWSBudsState) &&
                budsConnectedState != TWS_NO_BUDS_CONNECTED) {
                mPreviouslyConnectedTWSBudsState = budsConnectedState
                val connectedStateValue = getBudsConnectedValue(budsConnectedState)
                AnalyticsUtil.sendEventHitWithGoogleAnalytics(
                    "Headphones",
                    "Connected_Tws_Buds", headphoneType, connectedStateValue
                )
            }
        }
    }

    // Maps the connected-buds bitmask to the value reported with the event
    private fun getBudsConnectedValue(budsConnectedState: Int): Int {
        // Example: bitmask 3 gives 0, 1 (left) gives 2 and 2 (right) gives 1. The -1 branch cannot
        // be reached from twsBudsConnectedState, which filters out zero first.
        val eventValue = when (budsConnectedState) {
            TWS_BOTH_BUDS_CONNECTED -> {
                0
            }
            TWS_LEFT_BUDS_CONNECTED -> {
                2
            }
            TWS_RIGHT_BUDS_CONNECTED -> {
                1
            }
            else -> -1
        }
        // Logs each mapped value for debugging.
        Logger.d(TAG, "getBudsConnectedValue: eventValue:$eventValue")
        return eventValue
    }

    fun tapToggleAudioTransparency(isOn: Boolean) {
        AnalyticsUtil.sendEventHit("Headphones Toggle Audio Transparency Switch",
            "Tap", if (isOn) "On" else "Off")
    }

    fun tapToggleImportantUpdatesNotifications(isOn: Boolean) {
        AnalyticsUtil.sendEventHit("Headphones Important Updates Notifications Switch",
            "Tap", if (isOn) "On" else "Off")
    }

    fun tapToggleBatteryNotifications(isOn: Boolean) {
        AnalyticsUtil.sendEventHit("Headphones Battery Notifications Switch",
            "Tap", if (isOn) "On" else "Off")
    }

    fun tapToggleAllNotifications(isOn: Boolean) {
        AnalyticsUtil.sendEventHit("Headphones All Notifications Switch",
            "Tap", if (isOn) "On" else "Off")
    }

    const val SURROUND_SENSE_SWITCH_OPEN_CLOSED = 3
    const val SURROUND_SENSE_SWITCH_OPEN_OFF = 4
    const val SURROUND_SENSE_SWITCH_OPEN_CLOSED_OFF = 1
    const val SURROUND_SENSE_SWITCH_CLOSED_OFF = 2

    /**
     * Holds a serial only while headphonesConnectionState runs. The string "None" marks "no
     * serial" both here and in AnalyticsUtil's value.
     */
    private var connectedDeviceSerialNumber = "None"
    /**
     * Bit flags combined with or: both buds give left (1) or right (2), which is 3 and matches
     * TWS_BOTH_BUDS_CONNECTED.
     */
    private const val TWS_RIGHT_BUDS_CONNECTED = 2
    private const val TWS_LEFT_BUDS_CONNECTED = 1
    private const val TWS_NO_BUDS_CONNECTED = 0
    private const val TWS_BOTH_BUDS_CONNECTED = 3
    /**
     * The last non-zero combination reported. It starts at no buds, and the code here never sets
     * it back to zero.
     */
    private var mPreviouslyConnectedTWSBudsState: Int = TWS_NO_BUDS_CONNECTED
}
