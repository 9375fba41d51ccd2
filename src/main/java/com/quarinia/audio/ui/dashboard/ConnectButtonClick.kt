/*
 * Handles a tap on the dashboard connect button. With Bluetooth on, it turns the button into a
 * progress state labelled "connecting" and then branches on the view model's last connection
 * status. If that status has no device, it starts the scan-and-connect flow. Otherwise it asks the
 * view model to reconnect. With Bluetooth off, it makes the activity the Bluetooth state callback
 * and shows the enable-Bluetooth screen.
 */
package com.quarinia.audio.ui.dashboard

import android.graphics.Color
import android.view.View
import android.widget.Button

import com.quarinia.audio.R
import com.quarinia.audio.ui.common.BlueToothPermissionFragment
import com.quarinia.audio.ui.common.ThemeMode
import com.quarinia.audio.ui.onboarding.scan.ScanAndConnectActivity
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.audio.util.progressbar.ButtonAnimation
import com.quarinia.util.Logger

internal suspend fun connectButtonClick(
    view: View,
    dashboardActivity: DashboardActivity
) {

    if (PermissionRequester.isBlueToothEnabled()) {

        val updateStatus = dashboardActivity.getString(R.string.bud_connecting)
        // The dark theme gets white progress text and every other theme value gets black, so the
        // label contrasts with the background.
        val textColor =
            if (dashboardActivity.themeMode.value == ThemeMode.THEME_MODE_DARK) {
                Color.WHITE
            } else Color.BLACK

        // The cast throws ClassCastException if this is called with a view that is not a Button.
        ButtonAnimation.showProgressButton(view as Button, updateStatus, textColor)
        // This is null when the status event has no value yet or when its value carries no
        // deviceData, and both cases lead to the new-pairing flow.
        val lastConnectedBud = dashboardActivity.dashboardViewModel
            .connectionStatusEvent.value?.deviceData

        if (lastConnectedBud == null) {
            Logger.d(
                "DashboardActivity",
                "No Previously Connected Devices, So going for Scan And Connect Flow"
            )
            HeadphonesAnalyticsUtils.tapHeadphonesPairingButton("Headphones Pair New Button")
            ScanAndConnectActivity.startActivityForResult(dashboardActivity)
        } else {
            Logger.d(
                "DashboardActivity",
                "Previously connected device : lastConnectedHeadphone:$lastConnectedBud"
            )
            HeadphonesAnalyticsUtils.tapHeadphonesPairingButton("Headphones Pairing Scan Button")
            dashboardActivity.dashboardViewModel.checkAndConnectToDevice()
        }
    } else {
        // The activity is registered as the callback before the enable-Bluetooth screen is shown.
        dashboardActivity.bluetoothPermissionViewModel
            .bluetoothStateCallback = dashboardActivity
        BlueToothPermissionFragment
            .showEnableBluetoothScreen(
                dashboardActivity.supportFragmentManager,
                dashboardActivity.fromOnBoarding
            )
    }
}
