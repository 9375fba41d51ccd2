/*
 * Shows a full-screen dialog that asks the user to open the charging case so the app can connect
 * to it for find my case. Tapping the connect button shows a progress spinner and asks
 * FindMyCaseViewModel to connect. The cradle connection status it reports either enables the
 * cradle config or switches the layout to an error and retry state. Once the view model reports
 * the find-my-case state, the registered OnOpenCaseListener hears that the case is connected and
 * the dialog dismisses itself. Any dismissal while isCaseConnected is still false disables find my
 * case and reports cancellation to the listener.
 */
package com.quarinia.audio.ui.fmb

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentOpenCradlePermissionLayoutBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.ThemeMode
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.audio.util.progressbar.ButtonAnimation
import com.quarinia.util.Logger

class OpenCradlePermissionFragment: FullScreenDialogFragment() {

    private lateinit var fragmentOpenCradlePermissionLayoutBinding: FragmentOpenCradlePermissionLayoutBinding
    /**
     * Set only through registerPermissionCallBack; while it is null, both the connected and the
     * cancelled outcomes go unreported.
     */
    private var onOpenCaseListener: OnOpenCaseListener? = null

    private lateinit var findMyCaseViewModel: FindMyCaseViewModel
    private lateinit var findMyBudSettingsViewModel: FindMyBudSettingsViewModel

    /**
     * Decides in onDismiss whether to turn the feature back off: it becomes true on
     * CRADLE_CONNECTED and false on any other status.
     */
    private var isCaseConnected = false

    /**
     * Read from ARGS_THEME_SELECTED and compared with the ordinal of THEME_MODE_DARK to pick a
     * white or black spinner; a missing argument reads as 0.
     */
    private var themeSelected = 0

    /**
     * The observers are bound to viewLifecycleOwner, so they stop with the view; onCreateView
     * calls this only after the binding and view models exist.
     */
    private fun registerObservers() {
        findMyCaseViewModel.cradleConnectionStatusEvent.observe(viewLifecycleOwner) { connectionStatus ->
            Logger.i(TAG,"registerObservers - findMyCaseViewModel.cradleConnectionStatusEvent connectionStatus: $connectionStatus")
            // Only CRADLE_CONNECTED counts as success; any other status stops the spinner,
            // relabels the button as retry and shows the error text.
            if (connectionStatus.status == ConnectionStatus.Status.CRADLE_CONNECTED) {
                isCaseConnected = true
                findMyCaseViewModel.enableCradleConfig()
            } else {
                ButtonAnimation.dismissProgressButton(fragmentOpenCradlePermissionLayoutBinding.connectCase,getString(R.string.bud_connect_retry),false,false)
                updateErrorLayout()
                isCaseConnected = false
            }
        }

        // The emitted value is only logged; any emission reports success, sends analytics and
        // closes the dialog.
        findMyCaseViewModel.isFindMyCaseEnabled.observe(viewLifecycleOwner) { isCradleEnabled ->
            Logger.i(TAG,"registerObservers - findMyCaseViewModel.isFindMyCaseEnabled? $isCradleEnabled")
            onOpenCaseListener?.onChargeCaseConnected()
            HeadphonesAnalyticsUtils.tapFindMyCaseConnected()
            // If a connected status already set isCaseConnected, onDismiss leaves the feature on.
            dismiss()
        }
    }

    private fun turnOffFindMyCase() {
        findMyCaseViewModel.disableFindMyCase()
        onOpenCaseListener?.onChargeCaseConnectivityCancelled()
    }

    /**
     * Reuses the permission layout for the failure case; mayBeLater becomes a cancel label but
     * still just dismisses, and onDismiss then turns the feature off.
     */
    private fun updateErrorLayout() {
        with(fragmentOpenCradlePermissionLayoutBinding) {
            fmbTurnOnTitle.text = getString(R.string.find_my_case_error)
            fmbTurnOnDesc.text = getString(R.string.find_my_case_error_desc)
            mayBeLater.text = getString(R.string.common_cancel)
            scanError.visibility = View.VISIBLE
        }
    }

    companion object {
        const val TAG = "FindMyCasePermissionFragment"
        const val ARGS_FROM_FIRMWARE_UPDATE = "is_from_firmware_update"
        const val ARGS_FROM_FMB_SETTINGS = "is_From_fmb_settings"
        const val ARGS_THEME_SELECTED = "theme_selected"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentOpenCradlePermissionLayoutBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_open_cradle_permission_layout,container,false)

        // Both view models are scoped to this fragment, not the activity, and are created only
        // when an activity is attached.
        activity?.let {
            findMyCaseViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(it.application)).get(FindMyCaseViewModel::class.java)

            findMyBudSettingsViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(it.application)).get(FindMyBudSettingsViewModel::class.java)
        }

        arguments?.let { bundle ->
            val isFmbFirmwareUpdate = bundle.getBoolean(ARGS_FROM_FIRMWARE_UPDATE)
            themeSelected = bundle.getInt(ARGS_THEME_SELECTED)
            // Entry from a firmware update swaps in open-the-case wording; otherwise the layout
            // keeps its own text.
            if (isFmbFirmwareUpdate) {
                fragmentOpenCradlePermissionLayoutBinding.fmbTurnOnTitle.text = getString(R.string.open_charge_case)
                fragmentOpenCradlePermissionLayoutBinding.fmbTurnOnDesc.text = getString(R.string.open_charge_case_desc)
                fragmentOpenCradlePermissionLayoutBinding.mayBeLater.text = getString(R.string.common_cancel)
            }
        }

        fragmentOpenCradlePermissionLayoutBinding.apply {
            // Dismissing here leads to onDismiss, which disables find my case unless a connection
            // was already confirmed.
            mayBeLater.setOnClickListener {
                dismiss()
                HeadphonesAnalyticsUtils.tapFindMyCaseCancel()
            }

            connectCase.setOnClickListener { view ->
                ButtonAnimation.showProgressButton(view as Button,  getString(R.string.scanning),if (themeSelected == ThemeMode.THEME_MODE_DARK.ordinal) Color.WHITE else Color.BLACK)

                findMyCaseViewModel.connectCradle()

                // Chooses between the retry and first-connect analytics events by comparing the
                // button label with the retry string.
                if (fragmentOpenCradlePermissionLayoutBinding.connectCase.text == getString(R.string.bud_connect_retry)) {
                    HeadphonesAnalyticsUtils.tapFindMyCaseRetryPermission()
                } else {
                    HeadphonesAnalyticsUtils.tapFindMyCaseConnect()
                }
            }
        }

        registerObservers()

        AnalyticsUtil.sendScreenHit("Kilian 2 - Enable Find my case")
        return fragmentOpenCradlePermissionLayoutBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after both the cancel button and the success path; only the success path normally
        // finds isCaseConnected set.
        if (!isCaseConnected) {
            turnOffFindMyCase()
        }
    }

    /**
     * The listener is held only in this field and is not read from arguments, so the host must set
     * it on each instance.
     */
    fun registerPermissionCallBack(openCaseListener: OnOpenCaseListener) {
        this.onOpenCaseListener = openCaseListener
    }
}
