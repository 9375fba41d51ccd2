/*
 * Holds the observable bindings for one dashboard panel that shows a bud device and a connect
 * button. The device is shown either as two buds plus an optional case, or as a single wireless
 * unit. updateState chooses a branch from the connection status and from whether both a device
 * type and a color are known, then sets visibility, images, opacity and button styling.
 * updateBudsCardForBatteryLevel first forces the connected layout through updateState, then fills
 * each part's battery text and drawable through enableAndSetBatteryLevel. Methods that take a
 * Button also start or stop its progress animation, and updateCradleState keeps its own flag for
 * analytics.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.Button
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.ui.common.ThemeMode
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.audio.util.image.BudImageLoader
import com.quarinia.audio.util.progressbar.ButtonAnimation
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

/**
 * Gets updated when state of bud changes.
 * Currently represents the state of bud at one panel in Dashboard screen
 */
class BudInfoBindingModel(val context: Context) : BaseObservable() {

    enum class State {
        NEVER_CONNECTED,
        CONNECTING,
        DISCONNECTED,
        CONNECTED
    }

    companion object {
        const val NO_BATTERY_LEVEL = "-"
        /**
         * The two opacities are the only alpha values used: full for a connected part or one with
         * a known battery level, half otherwise.
         */
        const val VIEW_OPACITY_HALF = 0.5f
        const val VIEW_OPACITY_FULL = 1f
        const val TAG = "BudInfoBindingModel"
    }

    /**
     * updateState sets this to 1 when the device supports case connectivity and to 0 otherwise; a
     * battery update for a device without case support also sets it back to 0.
     */
    val twsImagesChainStyle = ObservableField<Int>(0)
    /*******************************Tws bindings start*********************************************/
    val twsLeftBudBatteryLevel = ObservableField<String>()
    val twsRightBudBatteryLevel = ObservableField<String>()
    val twsCaseBatteryLevel = ObservableField<String>()

    val twsLeftBudBatteryDrawable = ObservableField<Drawable>()
    val twsRightBudBatteryDrawable = ObservableField<Drawable>()
    val twsCaseBatteryDrawable = ObservableField<Drawable>()

    val twsLeftBudImage = ObservableField<Drawable>()
    val twsRightBudImage = ObservableField<Drawable>()
    val twsCaseImage = ObservableField<Drawable>()

    /**
     * updateState sets this field and wirelessBudVisibility as opposites, so one layout shows once
     * a device is known; the never-connected path hides both.
     */
    val twsBudsVisibility = ObservableBoolean(false)

    val twsLeftBatteryTextVisibility = ObservableBoolean(false)
    val twsRightBatteryTextVisibility = ObservableBoolean(false)
    val twsCaseBatteryTextVisibility = ObservableBoolean(false)

    /**
     * These labels are shown when the matching battery level is null, and hideAllBatteryStatus
     * clears them.
     */
    val twsLeftNotConnectedVisibility = ObservableBoolean(false)
    val twsRightNotConnectedVisibility = ObservableBoolean(false)
    val twsCaseNotConnectedVisibility = ObservableBoolean(false)

    val wirelessBatteryTextVisibility = ObservableBoolean(false)

    val twsCaseVisibility = ObservableBoolean(false)

    /**
     * Alphas start at half, so every part looks dimmed until a CONNECTED state or a reported
     * battery level raises it.
     */
    val twsLeftBudsAlpha = ObservableField(VIEW_OPACITY_HALF)
    val twsRightBudsAlpha = ObservableField(VIEW_OPACITY_HALF)
    val twsCaseAlpha = ObservableField(VIEW_OPACITY_HALF)

    /*******************************Tws bindings end*********************************************/

    /*******************************Wireless bud bindings start*********************************************/
    val wirelessBudBatteryLevel = ObservableField<String>()
    val wirelessBudBatteryDrawable = ObservableField<Drawable>()
    val wirelessBudImage = ObservableField<Drawable>()
    val wirelessBudVisibility = ObservableBoolean(false)
    val wirelessBudAlpha = ObservableField(VIEW_OPACITY_HALF)

    /*******************************Wireless bud bindings end*********************************************/

    val connectBudButtonVisibility = ObservableBoolean(true)
    val connectBudButtonText = ObservableField(context.getString(R.string.bud_connect_text))
    val buttonBackgroundTint = ObservableField(R.color.primary_button_green_bg_selector)
    val buttonTextColor = ObservableField(R.color.primary_button_green_text_selector)

    /**
     * Reset to the default cradle status string whenever a battery update arrives without a case
     * level.
     */
    val cradleConnectionStatusText =
        ObservableField(context.getString(R.string.dashboard_cradle_status))

    /**
     * Set by a CRADLE_CONNECTED status and cleared only when a later non-connected cradle status
     * arrives while the bud reports CONNECTED.
     */
    private var wasCradleConnected = false


    /**
     * Calls updateState with CONNECTED first; since type and color are non-null it takes the
     * known-device branch, sets the layout and images, and hides the connect button. A null button
     * leaves any animation alone. Left and right are then filled independently: left 80 and right
     * null gives a full-opacity left bud with text and a dimmed right bud with its not-connected
     * label.
     */
    fun updateBudsCardForBatteryLevel(
        batteryDetails: AudioDeviceBatteryDetails,
        deviceType: DeviceType,
        color: AudioDeviceColor
    ) {
        // Enable bud first
        updateState(
            connectButton = null,
            status = ConnectionStatus.Status.CONNECTED,
            deviceType = deviceType,
            deviceColor = color
        )
        val isDeviceWithTwoBuds = DeviceIdentifier.doesDeviceHaveTwoBuds(deviceType)
        Logger.d(TAG, "updateBudsCardForBatteryLevel, tws:$isDeviceWithTwoBuds")
        // A fresh loader is built for each update and supplies every battery drawable set below.
        val budImageLoader = BudImageLoader(context)
        if (isDeviceWithTwoBuds) {
            Logger.d(TAG, "updateBudsCardForBatteryLevel, TWS, Left:[${batteryDetails.leftBatteryLevel}]")
            enableAndSetBatteryLevel(
                budImageLoader = budImageLoader,
                budAlpha = twsLeftBudsAlpha,
                batteryDrawable = twsLeftBudBatteryDrawable,
                batteryTextVisibility = twsLeftBatteryTextVisibility,
                batteryLevelText = twsLeftBudBatteryLevel,
                notConnectedTextVisibility = twsLeftNotConnectedVisibility,
                batteryLevel = batteryDetails.leftBatteryLevel
            )
            Logger.d(TAG, "updateBudsCardForBatteryLevel, TWS, Right:[${batteryDetails.rightBatteryLevel}]")
            enableAndSetBatteryLevel(
                budImageLoader = budImageLoader,
                budAlpha = twsRightBudsAlpha,
                batteryDrawable = twsRightBudBatteryDrawable,
                batteryTextVisibility = twsRightBatteryTextVisibility,
                batteryLevelText = twsRightBudBatteryLevel,
                notConnectedTextVisibility = twsRightNotConnectedVisibility,
                batteryLevel = batteryDetails.rightBatteryLevel
            )

            // Cradle connectivity
            val hasCableConnectivitySupport = DeviceIdentifier.doesDeviceHaveCaseConnectivity(deviceType)
            Logger.d(TAG, "Case Connectivity Supported: $hasCableConnectivitySupport")

            if (hasCableConnectivitySupport) {
                Logger.d(TAG, "updateBudsCardForBatteryLevel, TWS, Case:[${batteryDetails.cradleBatteryLevel}]")
                // A missing case level dims the case, shows its not-connected label, restores the
                // default status text and reports it to analytics. Otherwise the case is filled
                // like a bud, with a null charging flag treated as not charging.
                if (batteryDetails.cradleBatteryLevel == null) {
                    twsCaseAlpha.set(VIEW_OPACITY_HALF)
                    twsCaseBatteryTextVisibility.set(false)
                    twsCaseNotConnectedVisibility.set(true)
                    // Else, this status is same as bud battery not available
                    cradleConnectionStatusText.set(context.getString(R.string.dashboard_cradle_status))
                    HeadphonesAnalyticsUtils.cradleBatteryNotAvailable()
                } else {
                    Logger.d(
                        TAG, "updateBudsCardForBatteryLevel, TWS, Case:[$batteryDetails]"
                    )
                    enableAndSetBatteryLevel(
                        budImageLoader = budImageLoader,
                        budAlpha = twsCaseAlpha,
                        batteryDrawable = twsCaseBatteryDrawable,
                        batteryTextVisibility = twsCaseBatteryTextVisibility,
                        batteryLevelText = twsCaseBatteryLevel,
                        notConnectedTextVisibility = twsCaseNotConnectedVisibility,
                        batteryLevel = batteryDetails.cradleBatteryLevel,
                        charging = batteryDetails.isCradleCharging ?: false
                    )
                }
            } else {
                Logger.d(TAG, "No Cradle connectivity support for device: $deviceType")
                // Without case support the case is hidden and the chain style goes back to 0, the
                // same values updateState sets for such a device.
                twsCaseVisibility.set(false)
                twsImagesChainStyle.set(0)
            }
        } else {
            // Example: singleBatteryLevel null and leftBatteryLevel 60 shows 60. If both are null
            // the unit is dimmed and its text hidden, and no not-connected label exists for this
            // layout.
            var wirelessBattery = batteryDetails.singleBatteryLevel
            // Fall back to the left bud level when no single level is reported
            if (wirelessBattery == null) {
                wirelessBattery = batteryDetails.leftBatteryLevel
            }
            Logger.d(TAG, "updateBudsCardForBatteryLevel, Wireless:[$wirelessBattery]")
            enableAndSetBatteryLevel(
                budImageLoader = budImageLoader,
                budAlpha = wirelessBudAlpha,
                batteryDrawable = wirelessBudBatteryDrawable,
                batteryTextVisibility = wirelessBatteryTextVisibility,
                batteryLevelText = wirelessBudBatteryLevel,
                notConnectedTextVisibility = null,
                batteryLevel = wirelessBattery
            )
        }
    }

    /**
     * A null level sets half alpha, hides the text and shows the not-connected label when one is
     * given. A level sets full alpha, a drawable chosen by level and charging, the formatted level
     * text, and hides the label. The drawable and text fields are not cleared on null, so they
     * keep their previous values.
     */
    private fun enableAndSetBatteryLevel(
        budImageLoader: BudImageLoader,
        budAlpha: ObservableField<Float>,
        batteryDrawable: ObservableField<Drawable>,
        batteryTextVisibility: ObservableBoolean,
        batteryLevelText: ObservableField<String>,
        notConnectedTextVisibility: ObservableBoolean?,
        batteryLevel: Int?,
        charging: Boolean = false
    ) {
        budAlpha.set(if (batteryLevel != null) VIEW_OPACITY_FULL else VIEW_OPACITY_HALF)
        if (batteryLevel != null) {
            batteryDrawable.set(budImageLoader.getBatteryLevelImage(batteryLevel, charging))
            batteryTextVisibility.set(true)
            batteryLevelText.set(context.getString(R.string.battery_view_level, batteryLevel))
            notConnectedTextVisibility?.set(false)
        } else {
            batteryTextVisibility.set(false)
            notConnectedTextVisibility?.set(true)
        }
    }

    /**
     * Hides both device layouts, shows the green connect button and stops any progress animation
     * on the given button, restoring the connect text on the button view.
     */
    private fun updateForNeverConnectedState(connectButton: Button?) {
        twsBudsVisibility.set(false)
        wirelessBudVisibility.set(false)
        connectBudButtonVisibility.set(true)
        buttonBackgroundTint.set(R.color.primary_button_green_bg_selector)
        buttonTextColor.set(R.color.primary_button_green_text_selector)
        connectButton?.let {
            ButtonAnimation.dismissProgressButton(it, context.getString(R.string.bud_connect_text), false, false)
        }
    }

    /**
     * Used when no device is known yet: only the button progress and the battery labels change,
     * and images and button colors keep their current values.
     */
    private fun updateForConnecting(connectButton: Button?) {
        connectBudButtonVisibility.set(true)
        connectButton?.let {
            ButtonAnimation.showProgressButton(it, context.getString(R.string.bud_connecting))
        }
        hideAllBatteryStatus()
    }

    /* Tracks the cradle connection state and reports it to analytics */
    fun updateCradleState(
        status: ConnectionStatus.Status,
        budConnectionStatus: ConnectionStatus.Status?
    ) {
        Logger.d(TAG, "updateCradleState: connectionStatus: ${status.name}")
        // Any status other than CRADLE_CONNECTED is reported as a connectivity failure. The flag
        // is cleared only when the bud status is CONNECTED, so with a null or disconnected bud it
        // stays true. No binding field is changed here.
        if (status == ConnectionStatus.Status.CRADLE_CONNECTED) {
            HeadphonesAnalyticsUtils.cradleConnectedEvent(label = "Dashboard")
            wasCradleConnected = true
        } else {
            HeadphonesAnalyticsUtils.triggerCradleConnectivityFailure(label = "Dashboard")
            if (wasCradleConnected
                && budConnectionStatus != null
                && (budConnectionStatus == ConnectionStatus.Status.CONNECTED)
            ) {
                Logger.w(TAG, "Something's wrong!! Bud is connected but cradle is disconnected")
                wasCradleConnected = false
            }
        }
    }
    /*
        Updates the bindings based on the status of the device whose status was updated recently.
        Other states without a known deviceType and deviceColor fall back
        to the never connected state.
     */
    fun updateState(
        connectButton: Button? = null,
        status: ConnectionStatus.Status,
        deviceType: DeviceType? = null,
        deviceColor: AudioDeviceColor?=null
    ) {
        Logger.d(TAG, "updateState: connectionStatus:${status.name}, deviceType:$deviceType," +
                "deviceColor:$deviceColor")
        // Order matters. NEVER_CONNECTED wins even when a device is known. CONNECTING without both
        // type and color only animates the button. Any status with both known takes the device
        // branch. Everything else, for example DISCONNECTED with a null type, falls back to the
        // never-connected layout.
        when {
            // No device has been connected yet, so show the "Not connected" state
            status == ConnectionStatus.Status.NEVER_CONNECTED -> {
                Logger.d(TAG, "updateState , Updating for status:$status")
                updateForNeverConnectedState(connectButton)
            }

            // Connecting without a known device: only show the progress on the button
            (deviceType == null || deviceColor == null) && status == ConnectionStatus.Status.CONNECTING -> {
                Logger.d(TAG, "updateState , Updating for status:$status")
                updateForConnecting(connectButton)
            }

            deviceType != null && deviceColor != null -> {
                val isDeviceWithTwoBuds = DeviceIdentifier.doesDeviceHaveTwoBuds(deviceType)
                // Only CONNECTED gives full opacity and battery text; CONNECTING, DISCONNECTED and
                // FAILED leave the device visible but dimmed.
                val viewOpacity =
                    if (status == ConnectionStatus.Status.CONNECTED) VIEW_OPACITY_FULL else VIEW_OPACITY_HALF
                val shouldShowBatteryText =
                    status == ConnectionStatus.Status.CONNECTED
                Logger.d(
                    TAG,
                    "updateState, tws:$isDeviceWithTwoBuds," +
                            " opacity:$viewOpacity,showBattery:$shouldShowBatteryText"
                )

                twsBudsVisibility.set(isDeviceWithTwoBuds)
                wirelessBudVisibility.set(!isDeviceWithTwoBuds)

                val budImageLoader = BudImageLoader(context)

                if (isDeviceWithTwoBuds) {
                    // Case support decides both whether the case image shows and which chain style
                    // value the layout gets.
                    val isCaseConnectivitySupported = DeviceIdentifier.doesDeviceHaveCaseConnectivity(deviceType!!)
                    twsCaseVisibility.set(isCaseConnectivitySupported)
                    if (isCaseConnectivitySupported) {
                        twsImagesChainStyle.set(1)
                    } else {
                        twsImagesChainStyle.set(0)
                    }
                    // Each of the three images is requested with its own part type, so left, right
                    // and case drawables come from the same type and color.
                    twsLeftBudImage.set(
                        budImageLoader.getBudImageForDashboard(
                            deviceType = deviceType, deviceColor = deviceColor!!, twsType = BudImageLoader.TWSType.TWS_LEFT_BUD
                        )
                    )
                    twsRightBudImage.set(
                        budImageLoader.getBudImageForDashboard(
                            deviceType = deviceType, deviceColor = deviceColor, twsType = BudImageLoader.TWSType.TWS_RIGHT_BUD
                        )
                    )
                    twsCaseImage.set(
                        budImageLoader.getBudImageForDashboard(
                            deviceType = deviceType, deviceColor = deviceColor, twsType = BudImageLoader.TWSType.TWS_CASE
                        )
                    )
                    twsLeftBatteryTextVisibility.set(shouldShowBatteryText)
                    twsRightBatteryTextVisibility.set(shouldShowBatteryText)
                    // Do not update the case battery views while connected as we might receive updates
                    // for the battery level from the device before we get updates for connectionStatus
                    if (status != ConnectionStatus.Status.CONNECTED) {
                        twsCaseBatteryTextVisibility.set(false)
                        twsCaseNotConnectedVisibility.set(false)
                    }

                    twsLeftBudsAlpha.set(viewOpacity)
                    twsRightBudsAlpha.set(viewOpacity)
                    // The same guard as above keeps a case opacity that enableAndSetBatteryLevel
                    // derived from the case level while connected.
                    if (status != ConnectionStatus.Status.CONNECTED) {
                        twsCaseAlpha.set(viewOpacity)
                    }
                } else {
                    wirelessBudImage.set(
                        budImageLoader.getBudImageForDashboard(deviceType = deviceType!!, deviceColor = deviceColor!!)
                    )
                    wirelessBatteryTextVisibility.set(shouldShowBatteryText)
                    wirelessBudAlpha.set(viewOpacity)
                }
                // The button turns grey for every status in this branch, including CONNECTED,
                // where it is then hidden.
                updateButtonForConnectedState()
                when (status) {
                    ConnectionStatus.Status.CONNECTING -> {
                        // Clears the battery text just set above, so a connecting device shows
                        // only its dimmed images while the button shows progress in a
                        // theme-dependent color.
                        hideAllBatteryStatus()
                        connectBudButtonVisibility.set(true)
                        connectButton?.let {
                            ButtonAnimation.showProgressButton(
                                it,
                                context.getString(R.string.bud_connecting),
                                getProgressColor(it)
                            )
                        }
                    }

                    // Both the observable text and the button view get the connect text back, and
                    // any running progress is stopped.
                    ConnectionStatus.Status.DISCONNECTED, ConnectionStatus.Status.FAILED -> {
                        hideAllBatteryStatus()
                        connectBudButtonVisibility.set(true)
                        connectBudButtonText.set(context.getString(R.string.bud_connect_text))

                        connectButton?.let {
                            ButtonAnimation.dismissProgressButton(
                                it,
                                context.getString(R.string.bud_connect_text),
                                false,
                                false
                            )
                        }
                    }

                    // Only the button is hidden here; battery values are filled later by
                    // updateBudsCardForBatteryLevel.
                    ConnectionStatus.Status.CONNECTED -> {
                        connectBudButtonVisibility.set(false)
                    }

                    else -> Logger.d(TAG, "Shouldn't come here")
                }
            }

            else -> {
                Logger.d(TAG, "updateState ,Updating to never connected state for status:$status")
                updateForNeverConnectedState(connectButton)
            }
        }
    }

    private fun disableBatteryStat(budAlpha: ObservableField<Float>, batteryTextVisibility: ObservableBoolean, notConnectedTextVisibility: ObservableBoolean) {
    }

    private fun updateButtonForConnectedState() {
        // These colors are resource IDs stored in the fields, for the bound layout to resolve.
        buttonBackgroundTint.set(R.color.primary_button_grey_bg_selector)
        buttonTextColor.set(R.color.primary_button_grey_text_selector)
    }

    /**
     * Only stops the button animation and restores its connect text; no observable field is
     * changed.
     */
    fun resetConnectBudState(connectButton: Button? = null) {
        connectButton?.let {
            ButtonAnimation.dismissProgressButton(it, context.getString(R.string.bud_connect_text), false, false)
        }
    }

    private fun getProgressColor(button: Button): Int {
        // Reads the night-mode bits from the button's own resources, so the result follows that
        // view's configuration: white when night mode is on, black otherwise.
        val isDarkMode = (button.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val theme = if (isDarkMode) {
            ThemeMode.THEME_MODE_DARK
        } else {
            ThemeMode.THEME_MODE_LIGHT
        }

        return if (theme == ThemeMode.THEME_MODE_DARK) {
            Color.WHITE
        } else {
            Color.BLACK
        }
    }

    /**
     * Hides the battery text and not-connected labels for every part of both layouts. Alpha,
     * drawables and level strings are left untouched, so a later CONNECTED state can show them
     * again with their earlier values.
     */
    private fun hideAllBatteryStatus() {
        twsLeftNotConnectedVisibility.set(false)
        twsRightNotConnectedVisibility.set(false)
        twsCaseNotConnectedVisibility.set(false)
        twsLeftBatteryTextVisibility.set(false)
        twsRightBatteryTextVisibility.set(false)
        twsCaseBatteryTextVisibility.set(false)
        wirelessBatteryTextVisibility.set(false)
    }
}
