/*
 * Chooses the first screen at launch and finishes itself after it navigates. onCreate shows a
 * dialog that closes the activity when the device lacks Bluetooth. A user with no recorded
 * pairing, no skipped welcome screen and no dashboard visit is routed by paired devices if
 * Bluetooth is on, or straight to onboarding if it is off. Everyone else goes to the dashboard,
 * which is opened only once a database-initialised preference flag is true, watched through a live
 * preference when it is not yet set.
 */
package com.quarinia.audio.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quarinia.audio.R
import com.quarinia.audio.SharedPreferenceKey
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.onboarding.WelcomeActivity
import com.quarinia.audio.util.BluetoothManager
import com.quarinia.audio.util.MySoundUtil
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger
import kotlinx.coroutines.launch

class EntryActivity : MySoundBaseActivity() {

    /**
     * Assigned at the start of onCreate, before any helper that reads it is called.
     */
    private lateinit var bluetoothManager : BluetoothManager

    @SuppressLint("MissingPermission")
    private fun decidePathWithBluetoothOn() {
        val pairedHeadphones = bluetoothManager.queryPairedDevices()
        Logger.d(TAG, "Bluetooth on. Paired Devices: ${pairedHeadphones.size}")
        for (headphone in pairedHeadphones) Logger.d(TAG, " -> ${headphone.name}")
        Logger.i(TAG, "pairedHeadphones.isEmpty(): ${pairedHeadphones.isEmpty()}")
        Logger.i(TAG, "MySoundUtil.isFirstInstall(this): ${MySoundUtil.isFirstInstall(this)}")
        Logger.i(TAG, "SharedPreferenceAccessor.hasLandedOnDashboard(this): ${SharedPreferenceAccessor.hasLandedOnDashboard(this)}")
        // && binds tighter than ||. Onboarding is chosen when no devices are paired, or on a first
        // install without a dashboard visit. onCreate only calls this when hasLandedOnDashboard is
        // false, so the second part reduces to isFirstInstall. Example: two paired devices and a
        // first install lead to onboarding; two paired devices without a first install lead to the
        // dashboard.
        if (pairedHeadphones.isEmpty() ||
            MySoundUtil.isFirstInstall(this) &&
            !SharedPreferenceAccessor.hasLandedOnDashboard(this)
        ) {
            Logger.i(TAG, "Navigating to onboarding!")
            navigateToOnBoarding()
        } else {
            Logger.i(TAG, "Navigating to dashboard!")
            navigateToDashboard()
        }
    }

    private fun displayBluetoothNotAvailableDialog() {
        // The dialog's button finishes the activity, so the app leaves this screen without
        // navigating anywhere.
        SimpleDialog.showOkDialog(this, false, getString(R.string.bluetooth_not_supported), null) { _, _ -> finish() }
        AnalyticsUtil.sendScreenHit("Bluetooth Unavailable")
    }

    private fun navigateToDashboard() {
        val isDBInitDone = SharedPreferenceAccessor.getNewUIDBInitialized(this)
        Logger.d(TAG, "navigateToDashboard, isDBInitDone:$isDBInitDone")
        // Fast path: when the flag is already set, the dashboard opens right away.
        if (isDBInitDone) {
            DashboardActivity.start(this)
            finish()
        } else {
            // Otherwise the activity waits on the live preference, which defaults to false when
            // the key is absent. The observer is bound to this activity's lifecycle, ignores false
            // values and opens the dashboard on the first true, so the activity stays visible
            // until the flag flips.
            lifecycleScope.launch {
                Logger.d(TAG, "navigateToDashboard, lifecycleScope launch")
                val dbInitializedLiveData = liveSharedPreferences
                    .getBoolean(SharedPreferenceKey.NEWUI_DB_INITIALIZED.name, false)

                dbInitializedLiveData.observe(this@EntryActivity) { dbInitialized ->
                    Logger.d(TAG, "navigateToDashboard, livepreference observer dbInitialized:$dbInitialized")
                    if (dbInitialized) {
                        DashboardActivity.start(this@EntryActivity)
                        finish()
                    }
                }
            }
        }
    }

    private fun navigateToOnBoarding() {
        WelcomeActivity.start(this)
        // Finishing removes the entry screen, so back navigation from onboarding does not return
        // here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(TAG, "EntryActivity: onCreate()")
        super.onCreate(savedInstanceState)
        bluetoothManager = BluetoothManager(this)
        Logger.i(TAG, "hasPreviouslyPairedHeadphones: ${SharedPreferenceAccessor.hasPreviouslyPairedHeadphones(applicationContext)}")
        Logger.i(TAG, "hasSkippedWelcomeScreen: ${SharedPreferenceAccessor.hasSkippedWelcomeScreen(applicationContext)}")
        Logger.i(TAG, "hasLandedOnDashboard: ${SharedPreferenceAccessor.hasLandedOnDashboard(applicationContext)}")
        // Order matters: missing Bluetooth support is checked first, and only the three all-false
        // preferences lead to the paired-device or onboarding decision.
        if (!bluetoothManager.doesDeviceSupportBluetooth()) {
            displayBluetoothNotAvailableDialog()
        } else if (!SharedPreferenceAccessor.hasPreviouslyPairedHeadphones(applicationContext) &&
            !SharedPreferenceAccessor.hasSkippedWelcomeScreen(applicationContext) &&
            !SharedPreferenceAccessor.hasLandedOnDashboard(applicationContext)
        ) {
                if (PermissionRequester.isBlueToothEnabled()) {
                    decidePathWithBluetoothOn()
                } else {
                    navigateToOnBoarding()
                }
        } else {

            navigateToDashboard()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only logs; the routing in onCreate is not run again for the new intent.
        Logger.w(TAG, "EntryActivity.onNewIntent - Looks like multiple instances of EntryActivity is started simultaneously!!!")
    }

    companion object {
        private const val TAG = "EntryActivity"
    }
}
