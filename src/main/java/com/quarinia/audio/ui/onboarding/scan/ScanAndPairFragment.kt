/*
 * Runs the scan-and-pair screen. After the view is created, it copies the device type and
 * onboarding flag from a nested "arguments" bundle into ScanAndPairViewModel. It then watches that
 * view model's pairingStatus to show or hide progress, navigate to the success screen, or open
 * BudConnectErrorFragment. Every scan attempt goes through checkForPermissionsAndInitiateScan,
 * which needs fine location permission and an enabled GPS provider. The permission,
 * location-service, activity-result, retry, Bluetooth and GPS callbacks all call back into it.
 * Because navController and scanAndPairViewModel are assigned in onViewCreated, all other methods
 * here must run after it.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.quarinia.audio.AppHelper
import com.quarinia.audio.R
import com.quarinia.audio.common.model.PairingStatus.Status
import com.quarinia.audio.controller.fmb.ILocationCallback
import com.quarinia.audio.controller.fmb.LocationServiceHelper
import com.quarinia.audio.databinding.FragmentScanBinding
import com.quarinia.audio.ui.common.IScanFragment
import com.quarinia.audio.ui.common.LocationPermissionFragment
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.LocationPermissionViewModel
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class ScanAndPairFragment : Fragment(), IScanFragment, CoroutineScope {

    private var deviceType: DeviceType? = null

    private lateinit var navController: NavController

    private val locationPermissionViewModel: LocationPermissionViewModel by activityViewModels()

    private var locationPermissionFragment: LocationPermissionFragment? = null

    private lateinit var scanAndPairViewModel: ScanAndPairViewModel

    private lateinit var fragmentScanBinding: FragmentScanBinding

    /**
     * Each read of this property builds a new SupervisorJob on the main dispatcher, so coroutines
     * launched from separate reads share no parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    /**
     * Starts at 0 and holds the count last reported by the error screen's onRetry; it is passed
     * into the next error screen so the count carries across attempts.
     */
    private var retryCount = 0

    /**
     * Tells the launching activity the scan was abandoned: result code 100 with
     * is_scan_cancelled=true, then finish. If the fragment is detached, activity is null and
     * neither call happens.
     */
    private fun cancelScan() {
        val intent = Intent()
        intent.putExtra("is_scan_cancelled", true)
        activity?.setResult(100, intent)
        activity?.finish()
    }

    /**
     * There are two gates, permission first and then GPS. When a gate fails, control passes to a
     * prompt whose success callback re-enters this method, so doScan is only reached on a pass
     * where both checks hold.
     */
    private fun checkForPermissionsAndInitiateScan() {
        Logger.d(TAG, "checkForPermissionsAndInitiateScan")

        // Check if fine location permission given, if not, launch location permission screen.
        val givenFineLocationPermission = PermissionRequester.isFineLocationPermissionGiven(requireContext())

        if (!givenFineLocationPermission) {
            Logger.d(TAG, "fromOnBoarding:" + scanAndPairViewModel.fromOnBoarding)

            // The callback is set on the activity-scoped view model before the dialog is shown on
            // the activity's fragment manager. This lets LocationPermissionFragment reach it even
            // though it is not a child of this fragment.
            locationPermissionViewModel.locationPermissionCallback = object : LocationPermissionFragment.LocationPermissionCallback {
                override fun onLocationPermissionGranted() {
                    Logger.i(TAG, "Location Permission Granted:")
                    // Re-running the whole check means that, once permission is granted, the next
                    // pass goes on to the GPS test.
                    checkForPermissionsAndInitiateScan()
                }

                override fun onLocationPermissionDialogCancelled() {
                    Logger.i(TAG, "onLocationPermissionDialogCancelled")
                    scanAndPairViewModel.cancelScan()
                    cancelScan()
                }

                override fun onLocationPermissionDialogSkipped() {
                    Logger.i(TAG, "onLocationPermissionDialogSkipped")
                    // During onboarding the dashboard replaces the activity stack; otherwise
                    // only this activity closes.
                    scanAndPairViewModel.cancelScan()

                    if (scanAndPairViewModel.fromOnBoarding) {
                        activity?.finishAffinity()
                        DashboardActivity.start(activity!!)
                    } else {
                        activity?.finish()
                    }
                }
            }

            LocationPermissionFragment.askLocationPermission(requireActivity().supportFragmentManager, scanAndPairViewModel.fromOnBoarding)
        } else {
            //Do GPS capability check, open location
            //allow user to go ahead with scan only if the gps access is on.
            val locationManager = (context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            // Permission alone is not enough; with the GPS provider switched off, the flow goes to
            // the location-service prompt instead of scanning.
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            if (gpsEnabled) {
                Logger.w(TAG, "Use Location Access is Enabled")

                doScan()
            } else {
                Logger.w(TAG, "Use Location Access is Disabled")

                checkLocationPermission()
            }
        }
    }

    /**
     * Despite its name, this asks LocationServiceHelper to check location services, not
     * permission. onSuccess restarts the check chain, while onFailure does nothing, so no scan
     * starts from this path on failure.
     */
    private fun checkLocationPermission() {
        LocationServiceHelper.checkLocationService(requireActivity(), object : ILocationCallback {
            override fun onFailure() {
            }

            override fun onSuccess() {
                checkForPermissionsAndInitiateScan()
            }
        })
    }

    private fun clearObservers() {
        scanAndPairViewModel.clearStatus()
    }

    private fun doScan() {
        Logger.d(TAG, "doScan")
        scanAndPairViewModel.scanDevice()
    }

    private fun hideScanProgress() {
        fragmentScanBinding.progress.visibility = View.GONE
    }

    private fun initialize() {
        Logger.d(TAG, "Initialize")

        // Values are read from a bundle stored under the key "arguments" inside the fragment
        // arguments, not from the fragment arguments themselves.
        val arguments = arguments?.getBundle("arguments")

        arguments?.let {

            it.get("bud_type")?.let {
                Logger.d(TAG, "initialize, bud type available, assigning to view model: type: " + it)

                var bud = it as DeviceType

                // The SE variant is stored as KILIAN_2_BUDS, so the view model gets the same type
                // for both models.
                if (bud == DeviceType.KILIAN_2_SE_BUDS) {
                    bud = DeviceType.KILIAN_2_BUDS
                }

                scanAndPairViewModel.selectedDeviceType = bud
            }

            // getBoolean returns false when the key is missing. When the nested bundle itself is
            // absent, the view model keeps whatever value it already had.
            scanAndPairViewModel.fromOnBoarding = arguments.getBoolean("from_onboarding")
        }

        // Order matters here: the view model stops scanning, the analytics tap is logged, and then
        // the activity finishes with the cancelled result.
        fragmentScanBinding.cancel.setOnClickListener {
            scanAndPairViewModel.cancelScan()
            HeadphonesAnalyticsUtils.tapHeadphonesPairingButton("Headphones Scanning Cancel Button")
            cancelScan()
        }
    }

    private fun initializeObservers() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding and navController are never touched after that.
        scanAndPairViewModel.pairingStatus.observe(viewLifecycleOwner) { pairingStatus ->

            when (pairingStatus.status) {
                // Both in-progress states only reveal the progress view; hiding it is left to the
                // success and failure branches.
                Status.DEVICE_PAIRING_IN_PROGRESS, Status.DEVICE_CONNECTION_IN_PROGRESS -> {
                    Logger.d(TAG, "showProgress for status:${pairingStatus.status}")
                    showScanProgress()
                }

                Status.DEVICE_PAIRED_AND_CONNECTED -> {
                    val deviceBasicData = pairingStatus.deviceBasicData

                    Logger.d(TAG, "Device Paired and Connected, Basic Data:$deviceBasicData")

                    if (deviceBasicData != null) {

                        // At this point, all info should be available successfully
                        if (deviceBasicData.isAllDataAvailable()) {

                            // Progress is hidden and success is recorded only when
                            // isAllDataAvailable passes; a partial result just logs and leaves the
                            // screen as it is.
                            hideScanProgress()

                            // Save the scan and pair flow success
                            SharedPreferenceAccessor.setDeviceScannedAndPairedSuccess(activity, true)

                            val navArgsCheck = navController.currentDestination

                            // The scan screen must still be the current destination. A repeated
                            // DEVICE_PAIRED_AND_CONNECTED emission after navigation would
                            // otherwise call an action that the new destination does not have,
                            // which Navigation rejects with an exception.
                            if (navArgsCheck?.id == R.id.fragment_scan) {
                                Logger.d(TAG, "Navigating to ScanAndPairSuccessFragment: Device Data:$deviceBasicData")

                                // This local controller comes from the binding root, the same view
                                // passed to onViewCreated, so it resolves the same controller as
                                // the field it shadows.
                                val navController = fragmentScanBinding.root.findNavController()
                                val action = ScanAndPairFragmentDirections.actionScanFragmentToScanSuccessFragment(deviceBasicData, scanAndPairViewModel.fromOnBoarding)

                                navController.navigate(action)
                            }
                        } else {
                            Logger.w(TAG, "Check this case, basic device data is not available during pairing status:" + pairingStatus.status)
                        }
                    } else {
                        Logger.w(TAG, "Device paired and connected, but data not available, this has to be checked")
                    }
                }

                // Pairing and connection failures both hide progress and open the same error
                // screen; cancellation below does the same.
                Status.DEVICE_PAIRING_FAILED, Status.DEVICE_CONNECTION_FAILED -> {
                    hideScanProgress()

                    // Launch Error Screen
                    launchErrorScreen()
                }

                Status.DEVICE_PAIRING_CANCELLED -> {
                    hideScanProgress()
                    launchErrorScreen()
                }

                else -> {
                    Logger.d(TAG, "Ignoring Pairing Status:" + pairingStatus.status)
                }
            }
        }
    }

    private fun launchErrorScreen() {
        // The screen is shown only while still on fragment_scan, so a failure status that arrives
        // after navigating to the success screen opens nothing.
        val navArgsCheck = navController.currentDestination

        if (navArgsCheck?.id == R.id.fragment_scan) {
            AnalyticsUtil.sendScreenHit("No Headphones Found")

            BudConnectErrorFragment.showBudConnectErrorScreen(
                childFragmentManager,
                deviceType,
                object : BudConnectErrorFragment.BudErrorActionListener {

                    // A retry stores the count from the error screen and restarts from the
                    // permission check rather than calling doScan directly, so permission and GPS
                    // are re-verified.
                    override fun onRetry(fromOnBoarding: Boolean, retryCount: Int) {
                        this@ScanAndPairFragment.retryCount = retryCount
                        checkForPermissionsAndInitiateScan()
                    }

                    override fun onGetHelp(fromOnBoarding: Boolean) {
                        activity?.finish()
                        // finish() only schedules the activity's end, so requireActivity() still
                        // returns it here to start BudSelectorActivity.
                        BudSelectorActivity.start(requireActivity(), true, scanAndPairViewModel.fromOnBoarding)
                    }

                    override fun onSkip() {
                        // Unlike the Bluetooth and location skip paths, this always clears the
                        // task and opens the dashboard, whatever the value of fromOnBoarding.
                        activity?.finishAffinity()
                        DashboardActivity.start(requireContext())
                    }

                    override fun onCancel() {
                        scanAndPairViewModel.cancelScan()
                        cancelScan()
                    }
                },
                true, retryCount
            )
        }
    }

    private fun launchLocationPermissionScreen() {
        locationPermissionFragment = LocationPermissionFragment()
        locationPermissionFragment?.show(childFragmentManager, LocationPermissionFragment::class.simpleName)
    }

    private fun showScanProgress() {
        fragmentScanBinding.progress.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(TAG, "onActivityResult: requestCode:$requestCode,resultCode:$resultCode,data:$data")

        // Result of the location settings request
        if (requestCode == 1005) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    checkForPermissionsAndInitiateScan()
                }
                Activity.RESULT_CANCELED -> {
                    // External Dialog, enable location requires manual update
                    LocationServiceHelper.enableLocationServicesManually(requireContext())
                }
            }
        }
    }

    /**
     * The activity closes with the cancelled result, but scanAndPairViewModel.cancelScan is not
     * called on this path.
     */
    override fun onBluetoothCancelled() {
        Logger.d(TAG, "onBluetoothCancelled")
        cancelScan()
    }

    override fun onBluetoothDisabled() {
        Logger.d(TAG, "onBluetoothDisabled")
        // Only the view model's scan is stopped; the activity stays open, unlike
        // onBluetoothCancelled.
        scanAndPairViewModel.cancelScan()
    }

    override fun onBluetoothEnabled() {
        Logger.d(TAG, "onBluetoothEnabled")
        checkForPermissionsAndInitiateScan()
    }

    override fun onBluetoothSkipped() {
        Logger.d(TAG, "onBluetoothSkipped")
        scanAndPairViewModel.cancelScan()

        // During onboarding the dashboard replaces the whole task; otherwise only this activity
        // closes, as in onLocationPermissionDialogSkipped.
        if (scanAndPairViewModel.fromOnBoarding) {
            activity?.finishAffinity()
            DashboardActivity.start(requireContext())
        } else {
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.d(TAG, "onCreateView")

        fragmentScanBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan, container, false)

        // Both analytics hits are sent on each view creation, so recreating the view reports them
        // again.
        AnalyticsUtil.sendScreenHit("Scanning")

        HeadphonesAnalyticsUtils.tapHeadphonesPairingButton("Headphones Pairing Scan Button")

        return fragmentScanBinding.root
    }

    override fun onGpsDisabled() {
        LocationServiceHelper.enableLocationServicesManually(requireActivity())
    }

    override fun onGpsEnabled() {
        checkForPermissionsAndInitiateScan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()

        // The view model is scoped to this fragment, not the activity, and built through the
        // factory with the Application. It therefore outlives configuration changes but not the
        // fragment itself.
        val viewModelProvider = activity?.let {
            val jaybirdViewModelFactory = BaseViewModel.JaybirdViewModelFactory(it.application)
            ViewModelProvider(this@ScanAndPairFragment, jaybirdViewModelFactory)
        }

        viewModelProvider?.get(ScanAndPairViewModel::class.java)?.let { viewModel ->
            scanAndPairViewModel = viewModel
            fragmentScanBinding.viewModel = scanAndPairViewModel
        }

        // This must follow the view-model assignment, because initialize writes to
        // scanAndPairViewModel and the observers read from it.
        initialize()
        initializeObservers()
    }

    companion object {
        const val TAG = "ScanAndPairFragment"
    }
}
