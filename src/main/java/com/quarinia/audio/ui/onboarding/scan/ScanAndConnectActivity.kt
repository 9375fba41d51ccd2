/*
 * Hosts the scan-and-pair navigation graph and passes Bluetooth, location-permission and
 * activity-result events on to the currently shown fragment when it implements IScanFragment. On
 * creation it first checks for bonded legacy devices, then installs the graph with the intent
 * extras as start arguments and resets the stored scanned-and-paired flag. The screen stays on
 * while the activity lives, and back presses are ignored. Callers enter through start or
 * startActivityForResult, which wrap the bud type and onboarding flag in a nested bundle.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.annotation.RequiresPermission
import androidx.core.os.bundleOf
import androidx.navigation.Navigation

import com.quarinia.audio.R
import com.quarinia.audio.ui.BlueToothActivity
import com.quarinia.audio.ui.common.IScanFragment
import com.quarinia.audio.ui.common.LocationPermissionFragment
import com.quarinia.audio.ui.onboarding.OnBoardingBudsActivity
import com.quarinia.audio.util.BluetoothManager
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.extension.getCurrentNavigationFragment
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class ScanAndConnectActivity : BlueToothActivity() {

    /**
     * Bluetooth that is already on at each start is reported through the same onBluetoothEnabled
     * forwarding, so the fragment also hears of it after the user returns to the screen.
     */
    override fun onStart() {
        super.onStart()
        if (PermissionRequester.isBlueToothEnabled()) {
            onBluetoothEnabled()
        }

    }

    /**
     * Returns null when no navigation fragment is shown or the shown one does not implement
     * IScanFragment, and every forwarder below then drops the event.
     */
    private fun getBtSupportFragment(): IScanFragment? {
        return supportFragmentManager.getCurrentNavigationFragment()?.let {
            if (it is IScanFragment) {
                Logger.d(TAG, "Current Fragment is a Bluetooth Fragment")
                it
            } else {
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Checks bonded legacy devices first; if any are found, the user is sent to
        // OnBoardingBudsActivity and this activity is closed.
        validatePairedDevice()
        // The extras become the start destination's arguments, and start() places its values in a
        // nested bundle under ARGUMENTS rather than at the top level.
        Navigation.findNavController(this, R.id.nav_host_fragment)
            .setGraph(R.navigation.scan_pair_nav_graph, intent?.extras)
        // setting default device info scan status in Pref
        SharedPreferenceAccessor.setDeviceScannedAndPairedSuccess(
            application, false)
        AnalyticsUtil.sendScreenHit("Pair Buds")
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back is swallowed without calling super, so the user can leave only through the actions
        // the fragments offer.
        Logger.d(TAG, "onBackPressed, Back key not entertained")
    }

    private fun validatePairedDevice()
    {
        val bluetoothManager = BluetoothManager(this)
        val bondedLegacyDevice= bluetoothManager.queryPairedLegacyDevices()
        if(!bondedLegacyDevice.isEmpty()) {
            OnBoardingBudsActivity.start(this)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        super.onActivityResult(requestCode, resultCode, data).also {
            Logger.d(TAG, "onActivityResult: requestCode:$requestCode,resultCode:$resultCode,data:$data")
            when (requestCode) {
                // Only request 1005 is handled: RESULT_OK forwards onGpsEnabled and
                // RESULT_CANCELED forwards onGpsDisabled, while other codes or results are only
                // logged.
                1005 -> when (resultCode) {
                    Activity.RESULT_OK -> getBtSupportFragment()?.onGpsEnabled()
                    Activity.RESULT_CANCELED -> getBtSupportFragment()?.onGpsDisabled()
                }
            }
        }

    override fun onBluetoothCancelled() {
        Logger.d(TAG, "onBluetoothSkipped")
        getBtSupportFragment()?.onBluetoothCancelled()
    }

    override fun onBluetoothDisabled() {
        Logger.d(TAG, "onBluetoothDisabled")
        getBtSupportFragment()?.onBluetoothDisabled()
    }

    override fun onBluetoothEnabled() {
        Logger.d(TAG, "onBluetoothEnabled")
        getBtSupportFragment()?.onBluetoothEnabled()
    }

    override fun onBluetoothSkipped() {
        Logger.d(TAG, "onBluetoothSkipped")
        getBtSupportFragment()?.onBluetoothSkipped()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        super.onRequestPermissionsResult(requestCode, permissions, grantResults).also {
            // After the base handling, the raw results go to LocationPermissionFragment together
            // with this activity's fragment manager.
            LocationPermissionFragment.onRequestPermissionsResult(supportFragmentManager,requestCode, permissions, grantResults)
        }

    companion object {
        const val TAG = "ScanAndConnectActivity"

        const val ARGS_FROM_ONBOARDING = "from_onboarding"

        const val ARGUMENTS = "arguments"

        const val BUD_TYPE = "bud_type"

        const val IS_SCAN_CANCELLED = "is_scan_cancelled"

        const val SCAN_CONNECT_REQUEST_CODE = 100

        fun start(context: Context, deviceType: DeviceType? = null, fromOnBoarding: Boolean = false) {
            val intent = Intent(context, ScanAndConnectActivity::class.java).apply {
                // The values are nested under ARGUMENTS, and a null deviceType is stored as a null
                // entry rather than left out.
                putExtra(ARGUMENTS, bundleOf(
                    BUD_TYPE to deviceType,
                    ARGS_FROM_ONBOARDING to fromOnBoarding))
            }
            context.startActivity(intent)
        }

        @SuppressLint("SupportAnnotationUsage")
        @RequiresPermission(value = Manifest.permission.BLUETOOTH, conditional = true)
        fun startActivityForResult(context: Activity) {
            val intent = Intent(context, ScanAndConnectActivity::class.java).apply {
                putExtra(ARGUMENTS, bundleOf(
                    BUD_TYPE to null,
                    ARGS_FROM_ONBOARDING to false))
            }
            // Always starts with no bud type and not from onboarding, and the result comes back to
            // the caller's onActivityResult under SCAN_CONNECT_REQUEST_CODE.
            context.startActivityForResult(intent, SCAN_CONNECT_REQUEST_CODE)
        }
    }
}
