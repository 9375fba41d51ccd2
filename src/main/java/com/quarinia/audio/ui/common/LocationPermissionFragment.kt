/*
 * A full-screen dialog that guides the user through granting location permission, choosing the
 * request to make by Android version (before Q, Q, R and later). The companion's
 * askLocationPermission dismisses any instance under TAG, then shows a new one with its flags in
 * the arguments. The host must forward permission results through the companion's
 * onRequestPermissionsResult, which finds the dialog by TAG. Outcomes go to the callback stored in
 * the activity-scoped LocationPermissionViewModel. After a permanent denial the action button
 * opens Settings instead, and onResume reports the grant once the user returns.
 */
package com.quarinia.audio.ui.common

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentLocationPermissionBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.LocationPermissionViewModel
import com.quarinia.audio.ui.common.viewmodel.NetworkConnectivityViewModel
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.IntentUtil
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.PermissionRequester.PermissionCheckCallback
import com.quarinia.util.Logger

class LocationPermissionFragment : FullScreenDialogFragment() {

    /**
     * Assigned in onCreateView; the UI update methods write through it, so they may run only after
     * the view exists.
     */
    private lateinit var fragmentLocationPermissionBinding: FragmentLocationPermissionBinding

    /**
     * Created in onCreateView only when an activity is attached; every request path uses it.
     */
    private lateinit var permissionRequester: PermissionRequester

    private lateinit var networkConnectivityViewModel: NetworkConnectivityViewModel
    /**
     * Scoped to the host activity, so the host sets locationPermissionCallback there before
     * showing the dialog and reads outcomes through it.
     */
    private val locationPermissionViewModel: LocationPermissionViewModel by activityViewModels()
    private val runningQOrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
    private val running11OrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R

    private var shouldAskBackgroundPermission: Boolean = false
    private var fromOnBoarding: Boolean = false

    /**
     * Set to true only by updateNeverAskUI; it turns the action button into a Settings link and
     * enables the grant check in onResume.
     */
    private var isUserDeniedPermission = false

    /**
     * Receives the outcome of the location permission dialog
     */
    interface LocationPermissionCallback {
        fun onLocationPermissionDialogCancelled()

        fun onLocationPermissionDialogSkipped()

        fun onLocationPermissionGranted()
    }

    companion object {
        /**
         * Dismissing any instance first means repeated calls replace the dialog instead of
         * stacking copies under the same TAG.
         */
        fun askLocationPermission(fragmentManager: FragmentManager, fromOnBoarding: Boolean = false,
                shouldAskBackgroundPermission: Boolean = false) {
            close(fragmentManager)
            LocationPermissionFragment().apply {
                arguments = bundleOf(
                    IS_FROM_ONBOARDING_SCREEN to fromOnBoarding,
                    SHOULD_SHOW_BACKGROUND_PERMISSION to shouldAskBackgroundPermission
                )
            }.show(fragmentManager, TAG)
        }

        /**
         * Function to pass the [androidx.fragment.app.Fragment.onRequestPermissionsResult] results
         * to the dialog if it is showing
         *
         * @param fragmentManager [FragmentManager] from the calling Activity/Fragment
         * @param requestCode [Int]
         * @param permissions [Array<String>]
         * @param grantResults [IntArray]
         *
         * @return true if the permission callback needs to be consumed otherwise false
         */
        fun onRequestPermissionsResult(
            fragmentManager: FragmentManager,
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ): Boolean {
            // Returns false when no dialog is showing, so the caller handles the result itself;
            // the cast below assumes the fragment under TAG is this class.
            val dialog = fragmentManager.findFragmentByTag(TAG) ?: return false
            Logger.d(TAG, "Location Permission Fragment available, passing the Requires " +
                    "Permission Results")

            return (dialog as LocationPermissionFragment).onRequestPermissionResults(requestCode,
                    permissions, grantResults)
        }


        const val SHOULD_SHOW_BACKGROUND_PERMISSION = "should_show_background_permission"
        const val IS_FROM_ONBOARDING_SCREEN = "is_from_onboarding"
        const val TAG = "LocationPermissionFragment"

        /**
         * Does nothing when no fragment is registered under TAG.
         */
        fun close(fragmentManager: FragmentManager) {
            val dialog = fragmentManager.findFragmentByTag(TAG) ?: return
            (dialog as DialogFragment).dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        fragmentLocationPermissionBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_location_permission, container, false)
        // Back presses and outside touches cannot close the dialog, so it ends only through
        // cancel, skip or a grant.
        isCancelable = false
        activity?.let {
            networkConnectivityViewModel =
                ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(it.application)).get(
                    NetworkConnectivityViewModel::class.java)
            permissionRequester = PermissionRequester(it)
        }

        // A missing key reads as false, which matches the defaults of askLocationPermission.
        arguments?.let {
            fromOnBoarding = it.getBoolean(IS_FROM_ONBOARDING_SCREEN)
            shouldAskBackgroundPermission = it.getBoolean(SHOULD_SHOW_BACKGROUND_PERMISSION)
        }

        // For a background request, the denial description is shown from the start.
        if (shouldAskBackgroundPermission) {
            fragmentLocationPermissionBinding.locationPermissionDescription
                .text = getString(R.string.location_deny_desc)
        }

        fragmentLocationPermissionBinding.locationPermissionAction.setOnClickListener {

            // After a permanent denial the system will not prompt again, so the user is sent to
            // Settings and onResume detects the grant on return.
            if(isUserDeniedPermission) {
                activity?.let {
                    IntentUtil.openSettingsScreen(it)
                }
            } else {
                requestLocationPermission()
            }
        }

        // Dismisses before notifying, so the callback runs after dismissal has begun.
        fragmentLocationPermissionBinding.cancel.setOnClickListener {
            dismiss()
            locationPermissionViewModel.locationPermissionCallback?.
                onLocationPermissionDialogCancelled()
        }

        fragmentLocationPermissionBinding.locationPrivacyLink.setOnClickListener {
            // The privacy page opens only if the network check passes.
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                GlobalNavigator.navigateToWebPage(requireContext(), getString(R.string.privacy_url),
                    getString(R.string.privacy_title))
            }
        }

        fragmentLocationPermissionBinding.skipButton.visibility = if (fromOnBoarding)
            View.VISIBLE
        else View.GONE

        // The skip listener is attached only in onboarding, matching the button's visibility.
        if(fromOnBoarding) {
            fragmentLocationPermissionBinding.skipButton.setOnClickListener {
                dismiss()
                locationPermissionViewModel.locationPermissionCallback?.
                    onLocationPermissionDialogSkipped()
            }
        }

        return fragmentLocationPermissionBinding.root
    }

    /**
     * True only when a background permission is wanted and no rationale is due for
     * ACCESS_BACKGROUND_LOCATION.
     */
    private fun canIgnoreBackgroundPermission() =
        shouldAskBackgroundPermission && !shouldShowRequestPermissionRationale(
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /**
     * True when the user denied permanently but fine location is now granted, such as after a
     * visit to Settings.
     */
    private fun isPermissionGrantedAfterDenial() =
        isUserDeniedPermission && PermissionRequester.isFineLocationPermissionGiven(requireContext())

    /**
     * Notifies the host before dismissing.
     */
    private fun onPermissionGranted() {
        Logger.d(TAG, "onPermissionGranted: isAdded:$isAdded")
        locationPermissionViewModel.locationPermissionCallback?.onLocationPermissionGranted()
        dismiss()
    }

    /**
     * Passed to the requester's check methods; each outcome maps to a system request, a UI update
     * or a grant.
     */
    private val permissionCheckCallback = object: PermissionCheckCallback {

        override fun onBackgroundPermissionRequired() {
            super.onBackgroundPermissionRequired()
        }

        // On R and later, one call is chosen by whether fine location is already held; on Q and
        // earlier, the choice depends only on the version.
        override fun onPermissionRequestRequired() {
            if (running11OrLater) {
                if(permissionRequester.isFineLocationPermissionGiven()) {
                    permissionRequester.requestLocationPermissionFor11OrLaterFromUser()
                } else {
                    permissionRequester.requestFineLocationPermissionFromUser()
                }
            } else if (runningQOrLater) {
                permissionRequester.requestLocationPermissionForQOrLaterFromUser()
            } else {
                permissionRequester.requestFineLocationPermissionFromUser()
            }
        }

        // Changes only the title; isUserDeniedPermission stays false, so the button still issues
        // requests.
        override fun onForegroundPermissionRequired() {
            updateFirstDenialUI()
        }

        override fun onPermissionDisabled() {
            updateNeverAskUI()
        }

        override fun onPermissionGranted() {
            this@LocationPermissionFragment.onPermissionGranted()
        }
    }

    /**
     * On R and later: if background access is wanted, fine is held and background is missing, it
     * asks for more; otherwise fine alone counts as a grant. Example:
     * shouldAskBackgroundPermission true with fine and background both held reaches the second
     * branch and grants.
     */
    private fun requestLocationPermission() {
        if(permissionRequester.running11OrLater) {
            if (shouldAskBackgroundPermission
                && permissionRequester.isFineLocationPermissionGiven()
                && !PermissionRequester.hasLocationBackgroundPermission(requireContext())) {
                permissionRequester.requestLocationPermissionFor11OrLaterFromUser()
            } else if (permissionRequester.isFineLocationPermissionGiven()) {
                onPermissionGranted()
            } else {
                permissionRequester.checkLocationPermissionProcessFor11OrLater(permissionCheckCallback)
            }
        } else if (runningQOrLater) {
            permissionRequester.checkLocationPermissionProcessForQOrLater(permissionCheckCallback)
        } else {
            permissionRequester.checkFineLocationPermissionProcessRequired(permissionCheckCallback)
        }
    }

    private fun updateFirstDenialUI() {
        fragmentLocationPermissionBinding.locationPermissionTitle.text =
            getString(R.string.location_deny_title)
    }

    /**
     * Moves the dialog into its permanent-denial state; the action button now opens Settings.
     */
    private fun updateNeverAskUI() {
        isUserDeniedPermission = true

        fragmentLocationPermissionBinding.locationPermissionAction.text =
            getString(R.string.location_go_to_settings)
        fragmentLocationPermissionBinding.locationPermissionDescription
            .text = getString(R.string.location_deny_desc)
    }

    override fun onDismiss(dialog: DialogInterface) {
        Logger.d(TAG, "onDismiss")
    }

    /**
     * Handles only request codes 3 and 5 and returns true for both, including an empty permissions
     * array, which changes nothing in the UI.
     */
    fun onRequestPermissionResults(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The loop moves on while each permission still needs a rationale, meaning it was denied
        // but can be asked again. The first permission without one decides the result and returns.
        if (requestCode == 3 || requestCode == 5) {
            // See if user clicked on "Never Ask Again"
            for (index in permissions.indices) {
                if (activity?.let {
                        ActivityCompat.shouldShowRequestPermissionRationale(it, permissions[index])
                    }!!) {
                    updateFirstDenialUI()
                } else {
                    // This branch is also reached when the permission was granted, since no
                    // rationale is shown for granted permissions. For example, if fine location is
                    // granted, the check passes and onPermissionGranted runs.
                    if (activity?.let {
                            ContextCompat.checkSelfPermission(it, permissions[index])
                        } != PackageManager.PERMISSION_GRANTED
                        && !permissionRequester.isFineLocationPermissionGiven()
                    ) {
                        updateNeverAskUI()
                    } else {
                        onPermissionGranted()
                    }
                    return true
                }
            }
            return true
        }
        return false
    }

    /**
     * Because && binds tighter than ||, the first three conditions form one branch and
     * isPermissionGrantedAfterDenial alone forms the other; this catches a grant made in Settings
     * while the dialog was in the background.
     */
    override fun onResume() {
        if (!shouldAskBackgroundPermission && PermissionRequester.isFineLocationPermissionGiven(requireContext())
            && canIgnoreBackgroundPermission() || isPermissionGrantedAfterDenial()) {
            onPermissionGranted()
        }
        super.onResume()
    }
}
