/*
 * Full-screen dialog that asks the user to open the charging case so its battery level can be
 * read. In onCreateView it inflates the layout, gets a FindMyCaseViewModel scoped to this
 * fragment, wires the close button, sends a screen hit and starts observing battery events. Each
 * event that carries a case battery level is checked against the view model. If the case is
 * connected, a connect event is logged, a top snackbar is shown, and the dialog closes after
 * SNACK_BAR_DURATION. Otherwise a connectivity failure is logged. Events with no case level are
 * ignored.
 */
package com.quarinia.audio.ui.dashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentCradleBatteryConnectionLayoutBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.fmb.FindMyCaseViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.AudioDeviceBatteryDetails

class OpenCradleBatteryRequestFragment : FullScreenDialogFragment() {

    /**
     * This is assigned in onCreateView before registerObservers runs, because the snackbar is
     * anchored to its snackBarRoot.
     */
    private lateinit var fragmentOpenCradlePermissionLayoutBinding:
            FragmentCradleBatteryConnectionLayoutBinding

    private lateinit var findMyCaseViewModel: FindMyCaseViewModel
    /**
     * It is reassigned on every connected event, and the delayed task reads this field when it
     * runs, so it dismisses whichever snackbar was stored last.
     */
    private lateinit var snackbar: Snackbar

    companion object {
        /**
         * The delay is in milliseconds and is used for both the snackbar and the dialog close.
         */
        const val SNACK_BAR_DURATION: Long = 5000
        const val TAG = "OpenCradleBatteryRequestFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentOpenCradlePermissionLayoutBinding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_cradle_battery_connection_layout, container,
                false
            )

        // Passing this fragment as the owner keeps the view model separate from the activity's own
        // instances.
        activity?.let { activity ->
            findMyCaseViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(
                    activity.application
                )
            )
                .get(FindMyCaseViewModel::class.java)
        }

        with(fragmentOpenCradlePermissionLayoutBinding) {
            close.setOnClickListener { dismiss() }
        }

        AnalyticsUtil.sendScreenHit("Kilian2 Open charge case screen.")

        // This must run after findMyCaseViewModel is assigned above, because the observers read it
        // immediately.
        registerObservers()

        return fragmentOpenCradlePermissionLayoutBinding.root
    }

    private fun registerObservers() {
        // With the fragment as lifecycle owner, events stop being delivered once the fragment is
        // destroyed.
        findMyCaseViewModel.batteryEvent
            .observe(this) { jayBirdsBatteryDetails: AudioDeviceBatteryDetails ->
                val batteryPercentage = jayBirdsBatteryDetails.cradleBatteryLevel
                // A null cradleBatteryLevel skips both branches, so no analytics event is sent for
                // that update.
                batteryPercentage?.let { batteryPercentageValue: Int ->

                    if (findMyCaseViewModel.isCradleConnected()) {
                        HeadphonesAnalyticsUtils.cradleConnectedEvent("Cradle Connect From Battery Screen")
                        snackbar = UIUtil.showTopSnackBar(
                            view = fragmentOpenCradlePermissionLayoutBinding.snackBarRoot,
                            message = getString(R.string.cradle_missing_battery_status_updated),
                            iconResourceId = R.drawable.ic_tiny_green_info
                        )

                        // After SNACK_BAR_DURATION (5000 ms) the snackbar and the dialog close
                        // together. This leaves time to read the confirmation. By then the app may
                        // be in the background, its state saved, or the screen rebuilt, which
                        // leaves this dialog no longer added.
                        Handler(Looper.getMainLooper()).postDelayed({
                            snackbar.dismiss()
                            if (isAdded) dismissAllowingStateLoss()
                        }, SNACK_BAR_DURATION)
                    } else {
                        HeadphonesAnalyticsUtils
                            .triggerCradleConnectivityFailure("Cradle Connect From Battery Screen")
                    }
                }
            }
    }
}
