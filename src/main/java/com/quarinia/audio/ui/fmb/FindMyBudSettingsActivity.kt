/*
 * Settings screen with two switches, one for finding the buds and one for finding the case, whose
 * changes are forwarded to FindMyBudSettingsViewModel and mirrored back through its LiveData
 * observers. Turning the buds feature on leads into a location permission flow that depends on the
 * Android version: fine location first, then background location. Once permission is satisfied,
 * the screen finishes itself, opens FindMyBudActivity and starts bud tracking. The flags
 * isBackgroundPermissionDenied and allaysAllowTapped and the stored snackbar carry state between
 * the snackbar tap, the permission result and onResume. onCreate must assign the view model before
 * any listener or observer can fire.
 */
package com.quarinia.audio.ui.fmb

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityFindMyBudSettingsBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.LocationPermissionFragment
import com.quarinia.audio.ui.common.makeLinks
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.LocationPermissionViewModel
import com.quarinia.audio.util.IntentUtil
import com.quarinia.audio.util.LocationServiceHandler
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class FindMyBudSettingsActivity : MySoundBaseActivity(),
        LocationPermissionFragment.LocationPermissionCallback {

    /**
     * Lazy, so the layout is inflated and set as the content view the first time any member reads
     * this property, which happens in onCreate when the view model is bound.
     */
    private val activityFindMyBudSettingsBinding: ActivityFindMyBudSettingsBinding  by lazy {
        DataBindingUtil.setContentView(this@FindMyBudSettingsActivity,
                R.layout.activity_find_my_bud_settings) as ActivityFindMyBudSettingsBinding
    }

    /**
     * Assigned in onCreate; the switch listeners and the permission callback dereference it, so
     * they must not run before onCreate has set it.
     */
    private lateinit var findMyBudSettingsViewModel: FindMyBudSettingsViewModel

    private val permissionRequester = PermissionRequester(this)
    /**
     * True from Android 10 (API 29) upward; used to choose the Q-specific permission check and
     * request when the device is below the 11-or-later path.
     */
    private val runningQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    private val locationPermissionViewModel: LocationPermissionViewModel by viewModels()

    /**
     * Set from the result of request code 5; once true, tapping the snackbar opens the system
     * settings screen instead of asking for background location again.
     */
    private var isBackgroundPermissionDenied: Boolean = false

    /**
     * Set when a snackbar tap fires the background request, then cleared in
     * onRequestPermissionsResult for code 5, which then opens the settings screen.
     */
    private var allaysAllowTapped: Boolean = false

    /**
     * Kept so setPhoneSettingsLink does not stack a second snackbar over a visible one, and so
     * onResume can dismiss it after permission is granted elsewhere.
     */
    private var locationSettingsSnackBar: Snackbar? = null

    companion object {
        const val TAG: String = "FindMyBudSettingsActivity"
        /**
         * Extra key under which closeFmbSettings returns the stored buds-feature state to the
         * caller.
         */
        const val FMB_TOGGLE_STATE: String = "fmb_state"
        fun start(context: Context) {
            val starter = Intent(context, FindMyBudSettingsActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * The second argument to turnOnFindMyCase is true here, while the case-connected path in
     * openFindMyCasePermissionDialog calls the single-argument form.
     */
    private val onFindMyCaseSwitchChangeListener =
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                Logger.i(TAG, "FMC Enabled: $isChecked")
                   findMyBudSettingsViewModel.turnOnFindMyCase(isChecked, true)
            }

    /**
     * Example: a device whose functionality reports case connectivity, buds switched off, forces
     * the case switch off and disabled, and switching buds on only re-enables it. For other
     * devices, switching on starts checkLocationPermission and switching off does nothing more
     * here.
     */
    private val onFindMyBudsSwitchChangeListener =
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                Logger.i(TAG, "FMB Enabled: $isChecked")
                findMyBudSettingsViewModel.onToggleClicked(isChecked)
                val deviceType: DeviceType? = findMyBudSettingsViewModel.getDeviceType()
                val deviceFunctionality: DeviceFunctionality? =
                        deviceType?.let { findMyBudSettingsViewModel.getDeviceFunctionality(it) }
                // A null device type gives a null functionality, so such devices fall into the
                // else-if branch and run the location check when switched on.
                if (deviceFunctionality != null && deviceFunctionality.hasCaseConnectivity()) {
                    if (!isChecked) {
                        activityFindMyBudSettingsBinding.findMyCaseSwitch.apply {
                            this.isChecked = false
                            isEnabled = false
                        }
                    } else {
                        activityFindMyBudSettingsBinding.findMyCaseSwitch.apply{
                            this.isEnabled = true
                        }

                    }

                } else if (isChecked) {
                    checkLocationPermission()
                }
            }

    /**
     * Receives the outcome of the PermissionRequester checks started by checkLocationPermission
     * and turns it into opening the buds screen, a new request, or the settings link.
     */
    private val permissionCheckCallback = object : PermissionRequester.PermissionCheckCallback {
        override fun onPermissionDisabled() {
            // Even when the check reports the permission as disabled, already-granted fine
            // location is enough to proceed to the buds screen.
            if (permissionRequester.isFineLocationPermissionGiven()) {
                openFindMyBud()
            } else {
                requestLocationPermission()
                HeadphonesAnalyticsUtils.tapFindMyBudsRetryPermission()
            }
        }

        override fun onPermissionGranted() {
            openFindMyBud()
        }

        override fun onPermissionRequestRequired() {
            requestLocationPermission()
            HeadphonesAnalyticsUtils.tapFindMyBudsRetryPermission()
            AnalyticsUtil.sendScreenHit("Find My Buds Location Permissions")
        }

        // Background location is still missing, so the snackbar and description link point the
        // user to grant it.
        override fun onBackgroundPermissionRequired() {
            setPhoneSettingsLink()
        }
    }

    /**
     * Shown after the case-connected success dialog; closing it turns the buds feature on and then
     * runs the same location check as the buds switch.
     */
    private val onSuccessScreenCloseListener =
            object : FindMyBudActivity.FMBSuccessFragment.OnSuccessScreenCloseListener {
                override fun onCloseClicked() {
                    findMyBudSettingsViewModel.turnOnFMB(true)
                    checkLocationPermission()
                }
            }

    private fun setFindByBudObserver() {
        // Observers are bound to this activity's lifecycle, so they only deliver while it is
        // started.
        findMyBudSettingsViewModel.findMyBudAction.observe(this) {
            if (it) {
                checkLocationPermission()
            }
        }

        findMyBudSettingsViewModel.findMyCaseState.observe(this) { isChecked ->
            activityFindMyBudSettingsBinding.findMyCaseSwitch.setOnCheckedChangeListener(null)
            activityFindMyBudSettingsBinding.findMyCaseSwitch.isChecked = isChecked
            activityFindMyBudSettingsBinding.findMyCaseSwitch.setOnCheckedChangeListener(
                onFindMyCaseSwitchChangeListener)
        }

        findMyBudSettingsViewModel.findMyCaseAction.observe(this) {
            if (it) {
                // The case dialog is only needed when the cradle is not already connected.
                if (!findMyBudSettingsViewModel.isCradleConnected()) {
                    openFindMyCasePermissionDialog()
                }
            }
        }

        findMyBudSettingsViewModel.isFindMyCaseToggleSuccess.observe(this) {
            if (!it) {
                // Revert the switch without triggering the listener, then report the failure
                activityFindMyBudSettingsBinding.findMyCaseSwitch.setOnCheckedChangeListener(null)
                activityFindMyBudSettingsBinding.findMyCaseSwitch.apply {
                    // Flips the switch back to the state it had before the failed toggle; the
                    // listener is detached so this undo does not trigger another toggle request.
                    isChecked = !activityFindMyBudSettingsBinding.findMyCaseSwitch.isChecked
                }
                UIUtil.showSnackBar(activityFindMyBudSettingsBinding.rootLayout,
                    getString(R.string.find_my_case_error),
                    getString(R.string.find_my_case_connect_error))
                activityFindMyBudSettingsBinding.findMyCaseSwitch.setOnCheckedChangeListener(
                    onFindMyCaseSwitchChangeListener)
            }
        }
    }

    /**
     * Shown only when a device is connected; otherwise nothing is displayed and the case switch
     * keeps the value the user set.
     */
    private fun openFindMyCasePermissionDialog() {
        if (findMyBudSettingsViewModel.isDeviceConnected()) {
            val openCradlePermissionFragment = OpenCradlePermissionFragment()
            openCradlePermissionFragment.registerPermissionCallBack(object : OnOpenCaseListener {
                override fun onChargeCaseConnected() {
                    val successFragment: FindMyBudActivity.FMBSuccessFragment =
                            FindMyBudActivity.FMBSuccessFragment()
                    val bundle = Bundle()
                    // The case feature is turned on before the success dialog is shown, and
                    // "fmb_case_connected" tells that dialog the case connected.
                    findMyBudSettingsViewModel.turnOnFindMyCase(true)
                    bundle.putBoolean("fmb_case_connected", true)
                    successFragment.apply {
                        arguments = bundle
                        this.setSuccessScreenCloseListener(onSuccessScreenCloseListener)
                        show(supportFragmentManager, "FMBSuccessFragment")
                    }
                }

                // Cancelling puts the case switch back to off without notifying the view model,
                // because the listener is detached during the change.
                override fun onChargeCaseConnectivityCancelled() {
                    activityFindMyBudSettingsBinding.findMyCaseSwitch.setOnCheckedChangeListener(null)
                    activityFindMyBudSettingsBinding.findMyCaseSwitch.isChecked = false
                    activityFindMyBudSettingsBinding.findMyCaseSwitch.setOnCheckedChangeListener(
                        onFindMyCaseSwitchChangeListener)
                }
            })
            val bundle = Bundle().apply {
                putBoolean("is_From_fmb_settings", true)
                // Passes the ordinal of the current theme, or 0 when themeMode holds no value.
                putInt("theme_selected", themeMode.value?.ordinal ?: 0)
            }
            openCradlePermissionFragment.apply {
                arguments = bundle
                show(supportFragmentManager, "FindMyCasePermissionFragment")
            }
        }
    }

    /**
     * Selects the check by OS version: 11 or later with fine location granted uses the 11-or-later
     * process, 11 or later without it and anything below 10 check fine location only, and 10 uses
     * the Q process. Each result comes back through permissionCheckCallback.
     */
    private fun checkLocationPermission() {
        if (permissionRequester.running11OrLater) {
            if (permissionRequester.isFineLocationPermissionGiven()) {
                permissionRequester.checkLocationPermissionProcessFor11OrLater(
                        permissionCheckCallback)
            } else {
                permissionRequester.checkFineLocationPermissionProcessRequired(
                        permissionCheckCallback)
            }
        } else {
            if (runningQOrLater) {
                permissionRequester.checkLocationPermissionProcessForQOrLater(
                        permissionCheckCallback)
            } else {
                permissionRequester.checkFineLocationPermissionProcessRequired(
                        permissionCheckCallback)
            }
        }
    }

    private fun closeFmbSettings(enable: Boolean) {
        val returnIntent = Intent()
        returnIntent.putExtra(FMB_TOGGLE_STATE, enable)
        // RESULT_OK is always sent; the caller reads the enabled state from FMB_TOGGLE_STATE.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun openFindMyBud() {
        // This settings screen is finished before the buds screen is started, so returning from
        // FindMyBudActivity does not come back here.
        finish()
        val intent = Intent(this, FindMyBudActivity::class.java)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Returns the stored preference, not the switch position, as the toggle state.
        closeFmbSettings(SharedPreferenceAccessor.isFindMyBudsFeatureOn(this))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the shared factory built with the Application, so the view model lives in this
        // activity's ViewModelStore.
        findMyBudSettingsViewModel = ViewModelProvider(this,
                BaseViewModel.JaybirdViewModelFactory(getApplication())).get(
                FindMyBudSettingsViewModel::class.java)
        activityFindMyBudSettingsBinding.setViewModel(findMyBudSettingsViewModel)
        val isBudsOn: Boolean = SharedPreferenceAccessor.isFindMyBudsFeatureOn(application)
        // Set before the listener is attached so restoring the stored state does not start the
        // permission flow.
        activityFindMyBudSettingsBinding.findMyBudSwitch.isChecked = isBudsOn
        activityFindMyBudSettingsBinding.findMyBudSwitch.setOnCheckedChangeListener(
                onFindMyBudsSwitchChangeListener)
        activityFindMyBudSettingsBinding.findMyCaseSwitch.setOnCheckedChangeListener(
                onFindMyCaseSwitchChangeListener)
        val toolbar = activityFindMyBudSettingsBinding.toolbar.toolbar
        val screenName = resources.getString(R.string.find_my_bud_settings_title)
        initToolBar(toolbar, screenName)
        // Run at start so the description link and snackbar reflect whether background location is
        // already granted.
        setPhoneSettingsLink()
        setFindByBudObserver()
        AnalyticsUtil.sendScreenHit("Find My Buds Settings")
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            eventPermission: Array<String>,
                                            eventGrantResult: IntArray) {
        super.onRequestPermissionsResult(requestCode, eventPermission, eventGrantResult)
        // Results are first offered to LocationPermissionFragment; only results it does not
        // consume are handled below.
        if (!LocationPermissionFragment.onRequestPermissionsResult(supportFragmentManager,
                    requestCode, eventPermission, eventGrantResult)) {
            Logger.d("DashboardActivity",
                    "Location Permission result not processed by Location Permission Fragments, Check and Launch FMB Screen")
            // Request code 3 on Android 11 or later continues to the background step once fine
            // location is granted; on earlier versions code 3 falls through and is ignored.
            if (permissionRequester.running11OrLater && requestCode == 3) {
                if (permissionRequester.isFineLocationPermissionGiven()) {
                    askBackgroundPermission()
                }
            } else if (requestCode == 5) {
                var isGiven = false
                // handlePermissionResult runs once for each granted entry; with the single
                // background permission requested from the snackbar, that is at most once.
                for (pIndex in eventPermission.indices) {
                    if (ContextCompat.checkSelfPermission(this,
                            eventPermission[pIndex]) == PackageManager.PERMISSION_GRANTED) {
                        handlePermissionResult()
                        isGiven = true
                    }
                }
                if (!isGiven) {
                    setPhoneSettingsLink()
                }
                isBackgroundPermissionDenied = !isGiven
                // After a snackbar-initiated request the flag is cleared and the app settings
                // screen opens, whatever the grant result was.
                if (allaysAllowTapped) {
                    allaysAllowTapped = false
                    IntentUtil.openSettingsScreen(this)
                }
            }
        }
    }

    private fun setPhoneSettingsLink() {
        // Without background location, the snackbar and a tappable description are shown; with it,
        // the description is hidden.
        if (!PermissionRequester.hasLocationBackgroundPermission(this)) {
            // Only show a new snackbar when none is currently visible
            if (locationSettingsSnackBar == null || !locationSettingsSnackBar!!.isShown) {
                locationSettingsSnackBar = UIUtil.showSnackBar(
                        activityFindMyBudSettingsBinding.rootLayout,
                        getString(R.string.find_my_buds_location_always_snackbar_message),
                        getString(R.string.find_my_buds_location_always_snackbar_description),
                        UIUtil.Companion.SnackState.NONE,
                        true)
                // The tap either re-requests background location with code 5 or, after an earlier
                // denial, sends the user to system settings.
                locationSettingsSnackBar?.view?.setOnClickListener {
                    if (isBackgroundPermissionDenied) {
                        IntentUtil.openSettingsScreen(this)
                    } else {
                        allaysAllowTapped = true
                        requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                                5)
                    }
                }
            }
            activityFindMyBudSettingsBinding.findMyBudDesc.text = getString(
                    R.string.find_my_buds_settings_desc)
            // makeLinks turns the phone-settings text inside the description into a link that
            // opens the settings screen.
            activityFindMyBudSettingsBinding.findMyBudDesc.makeLinks(
                    *arrayOf(Pair(getString(R.string.find_my_buds_phone_settings),
                            View.OnClickListener {
                                IntentUtil.openSettingsScreen(this)
                            })))
            activityFindMyBudSettingsBinding.findMyBudDesc.visibility = View.VISIBLE
        } else {
            activityFindMyBudSettingsBinding.findMyBudDesc.visibility = View.GONE
        }
    }

    private fun requestLocationPermission() {
        if (permissionRequester.running11OrLater) {
            if (permissionRequester.isFineLocationPermissionGiven()) {
                askBackgroundPermission()
            } else {
                permissionRequester.requestFineLocationPermissionFromUser()
            }
        } else {
            if (runningQOrLater) {
                permissionRequester.requestLocationPermissionForQOrLaterFromUser()
            } else {
                permissionRequester.requestFineLocationPermissionFromUser()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (locationSettingsSnackBar != null) {
            // Handles background location granted while away: setPhoneSettingsLink then only hides
            // the description, since permission exists, and the stale snackbar is dismissed.
            if (PermissionRequester.hasLocationBackgroundPermission(this) && locationSettingsSnackBar!!.isShown)  {
                setPhoneSettingsLink()
                locationSettingsSnackBar?.dismiss()
            }
        }
    }

    private fun askBackgroundPermission() {
        // When a rationale is due, LocationPermissionFragment explains it and reports back through
        // this activity's callbacks; otherwise the flow goes straight on to the buds screen.
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            locationPermissionViewModel.locationPermissionCallback = this
            LocationPermissionFragment.askLocationPermission(supportFragmentManager, false, true)
        } else {
            handlePermissionResult()
        }
    }

    private fun handlePermissionResult() {
        openFindMyBud()
        // Starts tracking after the buds screen has been launched, through the shared
        // LocationServiceHandler instance.
        LocationServiceHandler.getInstance(this@FindMyBudSettingsActivity).startBudTracking()
    }

    override fun onLocationPermissionGranted() {
        handlePermissionResult()
    }

    /**
     * Cancelling or skipping the permission dialog leaves the screen as it is.
     */
    override fun onLocationPermissionDialogCancelled() {}

    override fun onLocationPermissionDialogSkipped() {}


}
