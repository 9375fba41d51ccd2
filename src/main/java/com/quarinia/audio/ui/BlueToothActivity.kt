/*
 * An abstract activity base that follows the Bluetooth adapter's on/off state and turns it into
 * overridable hooks for subclasses. While the activity is started, it registers a receiver for
 * adapter state broadcasts and subscribes itself to the event coordinator. State events arrive on
 * the main thread in onBluetoothStateChanged, which closes or shows the enable-Bluetooth fragment
 * and then calls onBluetoothEnabled or onBluetoothDisabled. Choices made in that fragment reach
 * this class through the view model callback set in onCreate. onEnableBluetooth opens the system
 * enable request, and an OK result from it also ends in onBluetoothEnabled.
 */
package com.quarinia.audio.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import com.quarinia.audio.controller.event.EventCoordinator
import com.quarinia.audio.manager.BatteryCheckManager
import com.quarinia.audio.receiver.BluetoothStateBroadcastReceiver
import com.quarinia.audio.ui.common.BlueToothPermissionFragment
import com.quarinia.audio.ui.common.viewmodel.BluetoothPermissionViewModel
import com.quarinia.audio.util.LocationServiceHandler
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BlueToothActivity - Implements the BlueToothPermissionFragment.BluetoothPermissionCallback interface.
 *
 * To use, override the methods:
 *  onBluetoothCancelled()
 *  onBluetoothDisabled()
 *  onBluetoothEnabled()
 *
 * These methods will be called as the appropriate state changes.
 *
 */
abstract class BlueToothActivity : MySoundBaseActivity(), BlueToothPermissionFragment.BluetoothPermissionCallback {

    companion object {
        private const val TAG = "BlueToothActivity"
        /**
         * Request code that onActivityResult matches to tell the system enable-Bluetooth result
         * apart from any other result this activity receives.
         */
        private const val BLUETOOTH_ENABLE_REQUEST_ID = 10101
    }

    /**
     * Boolean flag for showing or dismissing the enable bluetooth
     * fragment. Pass from the activity that extends this one.
     */
    protected var fromOnBoarding = false

    // Bluetooth Enabled/Disabled handler
    private val bluetoothStateBroadcastReceiver = BluetoothStateBroadcastReceiver()

    /**
     * The viewModels delegate scopes this to the activity; onCreate stores the activity as its
     * callback so fragment choices reach the override methods below.
     */
    private val bluetoothPermissionViewModel by viewModels<BluetoothPermissionViewModel>()

    /**
     * Receives the Bluetooth enabled permission grant/denial from the user.
     *
     * Results:
     *      RESULT_OK   : if the Bluetooth permission was granted successfully
     *      RESULT_CANCELED : if the user has denied the Bluetooth permission/error
     *
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BLUETOOTH_ENABLE_REQUEST_ID) {
            // Only RESULT_OK and RESULT_CANCELED are handled; any other result code does nothing.
            // RESULT_OK reuses the fragment's grant path, so both routes end in
            // onBluetoothEnabled.
            when (resultCode) {
                Activity.RESULT_OK -> onBluetoothPermissionGranted()

                Activity.RESULT_CANCELED -> {
                    // The user has denied the Bluetooth permission or an error occurred.
                    Logger.e(TAG, "Unable to enable Bluetooth programmatically")
                }
            }
        }
    }

    /**
     * These default hooks only log; subclasses override them to react to each state.
     */
    open fun onBluetoothCancelled() {
        Logger.d(TAG, "onBluetoothCancelled")
    }

    open fun onBluetoothDisabled() {
        Logger.d(TAG, "onBluetoothDisabled")
    }

    open fun onBluetoothEnabled() {
        Logger.d(TAG, "onBluetoothEnabled")
    }

    override fun onBluetoothPermissionCancelled() {
        Logger.d(TAG, "onBluetoothPermissionCancelled")
        onBluetoothCancelled()
    }

    override fun onBluetoothPermissionGranted() {
        Logger.d(TAG, "onBluetoothPermissionGranted")
        onBluetoothEnabled()
    }

    override fun onBluetoothPermissionSkipped() {
        Logger.d(TAG, "onBluetoothPermissionSkipped")
        onBluetoothSkipped()
    }

    open fun onBluetoothSkipped() {
        Logger.d(TAG, "onBluetoothSkipped")
    }

    /**
     * Subscribe to bluetooth on/off event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onBluetoothStateChanged(bluetoothState: BluetoothStateBroadcastReceiver.BluetoothState) {
        Logger.d(TAG, "onBluetoothStateChanged")
        // The subscription is sticky, so a state posted before EventCoordinator.register in
        // onStart is still delivered once registration happens.
        when (bluetoothState.state) {
            BluetoothAdapter.STATE_ON -> {
                Logger.d(TAG, "Notifying EnablingBluetoothListener - bluetooth enabled")
                // The enable screen is closed before the hook runs, so subclass code in
                // onBluetoothEnabled sees the fragment already dismissed.
                BlueToothPermissionFragment.close(supportFragmentManager)
                onBluetoothEnabled()
                if (SharedPreferenceAccessor.isFindMyBudsFeatureOn(applicationContext) &&
                    PermissionRequester.isFineLocationPermissionGiven(applicationContext)) {
                    Logger.d(TAG, "Starting headphoneLocation lookup schedule")
                }
            }
            // Transitional states trigger no UI change; only STATE_ON and STATE_OFF show, close or
            // notify.
            BluetoothAdapter.STATE_TURNING_ON -> {
                // nothing
            }
            BluetoothAdapter.STATE_TURNING_OFF -> {
                Logger.d(TAG, "Turning Off")
            }
            BluetoothAdapter.STATE_OFF -> {
                Logger.d(TAG, "Notifying EnablingBluetoothListener - bluetooth not enabled")
                // Once the adapter is off, the stored fresh ACL connection is dropped, buds
                // tracking stops, the enable screen is shown, and the battery alarm loop and
                // notification are cleared.
                if (SharedPreferenceAccessor.getFreshACLConnection(this) != null) {
                    SharedPreferenceAccessor.removeLastFreshACLConnection(this)
                }
                LocationServiceHandler.getInstance(this).stopBudsTracking()
                onBluetoothDisabled()
                BlueToothPermissionFragment.showEnableBluetoothScreen(supportFragmentManager, fromOnBoarding)
                BatteryCheckManager(applicationContext).apply {
                    stopBatteryAlarmLoop(null, null)
                    removeBatteryNotification()
                }
            }
        }
        // Removing the sticky event after handling stops the same state from being delivered again
        // at the next registration, for example after an onStop and onStart cycle.
        EventCoordinator.removeStickyEvent(BluetoothStateBroadcastReceiver.BluetoothState::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launch extras may carry a nested "arguments" bundle; if it is absent the flag keeps its
        // default of false. The flag is then passed to every showEnableBluetoothScreen call.
        intent.extras?.getBundle("arguments")?.let { args: Bundle ->
            fromOnBoarding = args.getBoolean("from_onboarding")
        }

        bluetoothPermissionViewModel.apply {
            bluetoothStateCallback = this@BlueToothActivity
        }

        // Show the enable bluetooth screen when bluetooth is off.
        if (!PermissionRequester.isBlueToothEnabled()) {
            // Checked at creation so the screen appears even though no state-change event has
            // arrived yet.
            BlueToothPermissionFragment.showEnableBluetoothScreen(supportFragmentManager, fromOnBoarding)
        }
    }

    /**
     * Called from the permission fragment; the system result returns in onActivityResult under
     * BLUETOOTH_ENABLE_REQUEST_ID.
     */
    override fun onEnableBluetooth() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBtIntent, BLUETOOTH_ENABLE_REQUEST_ID)
    }

    open fun onLocationPermissionGranted() {
        Logger.d(TAG, "onLocationPermissionGranted")
    }

    /**
     * onStart - override to register Bluetooth State Receiver (see LifeCycle table)
     */
    override fun onStart() {
        super.onStart()
        // The state-change broadcast only reports later transitions, so an adapter that is already
        // off is reported here directly.
        if (!PermissionRequester.isBlueToothEnabled()) {
            onBluetoothDisabled()
        }
        // Register for Bluetooth's current state changes.
        applicationContext.registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        // Every registration here is undone in onStop. Both calls use applicationContext, so the
        // receiver has to be unregistered on that same context.
        EventCoordinator.register(this)
    }

    /**
     * onStop - override to unregister Bluetooth State Receiver (see LifeCycle table)
     */
    override fun onStop() {
        super.onStop()
        applicationContext.unregisterReceiver(bluetoothStateBroadcastReceiver)
        EventCoordinator.unregister(this)
    }
}
