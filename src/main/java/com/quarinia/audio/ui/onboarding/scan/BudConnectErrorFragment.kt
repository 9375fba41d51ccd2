/*
 * Shows a full-screen dialog after a headphone connection attempt fails, and hands the user's
 * choice (retry, skip, get help or cancel) to a BudErrorActionListener. The companion function
 * packs the onboarding flag, device type and retry count into the fragment arguments, sets the
 * listener on the instance and shows the dialog. onCreateView reads those arguments back before
 * initViews wires the buttons. Every action dismisses the dialog, and retry reports the count plus
 * one so the caller can pass it into the next showing.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentBudConnectErrorBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

class BudConnectErrorFragment : FullScreenDialogFragment() {

    private lateinit var fragmentBudConnectErrorBinding: FragmentBudConnectErrorBinding
    /**
     * Set only by showBudConnectErrorScreen and not stored in the arguments bundle, so every call
     * through it uses a null-safe call and is skipped when it is null.
     */
    private var onErrorCallBack: BudErrorActionListener? = null
    private var deviceType: DeviceType? = null
    /**
     * Stays true only when the fragment has no arguments at all, because getBoolean returns false
     * for a missing key.
     */
    private var fromOnboarding: Boolean = true
    private var retryCount: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's back press goes through cancelDialog, so it sends the same analytics and
        // onCancel as the cancel button. Super is not called, which is why the missing-super lint
        // check is suppressed.
        return object : Dialog(requireActivity(), theme) {
            @SuppressLint("MissingSuperCall")
            override fun onBackPressed() {
                Logger.d(TAG, "onBackPressed")
                cancelDialog()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        fragmentBudConnectErrorBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_bud_connect_error, container, false
        )
        val args = arguments
        if (args != null) {
            // The cast gives null when the key is absent or was stored as null.
            deviceType = args.get(ARG_DEVICE_TYPE) as DeviceType?
            fromOnboarding = args.getBoolean(ARG_FROM_ONBOARDING)
            retryCount = args.getInt(RETRY_COUNT)
        }
        initViews()
        return fragmentBudConnectErrorBinding.root
    }

    private fun initViews() {
        fragmentBudConnectErrorBinding.skipButton
                .visibility = if (fromOnboarding) View.VISIBLE else View.GONE
        // Help appears only from the second showing on. For example, the first showing with
        // retryCount 0 hides it, retry then reports 1, and the next showing displays it. INVISIBLE
        // keeps its layout space, unlike GONE.
        fragmentBudConnectErrorBinding.getHelpBtn
                .visibility = if (retryCount > 0) View.VISIBLE else View.INVISIBLE
        if (retryCount > 0) {
            HeadphonesAnalyticsUtils.enableHeadphonesNotFoundGetSupport()
        }
        fragmentBudConnectErrorBinding.getHelpBtn.setOnClickListener {
            // Acts only while the fragment is attached to an activity, so taps that arrive after
            // detachment do nothing.
            if (activity != null) {
                AnalyticsUtil.sendScreenHit("How To Pair")
                HeadphonesAnalyticsUtils.tapHeadphonesNotFoundGetSupport()
                HeadphonesAnalyticsUtils.tapHeadphonesPairingButton("Headphones Pairing Help Button")
                onErrorCallBack?.onGetHelp(fromOnboarding)
                dismiss()
            }
        }
        fragmentBudConnectErrorBinding.cancel.setOnClickListener { cancelDialog() }
        fragmentBudConnectErrorBinding.skipButton.setOnClickListener {
            if (activity != null) {
                onErrorCallBack?.onSkip()
                dismiss()
            }
        }
        fragmentBudConnectErrorBinding.retryConnectAction.setOnClickListener {
            if (activity != null) {
                // Passes the incremented count so that a caller re-showing this dialog moves the
                // help-button rule forward.
                onErrorCallBack?.onRetry(fromOnboarding, retryCount + 1)
                dismiss()
            }
        }
    }

    /**
     * Shared by the cancel button and the back press. It dismisses first, then records the close
     * tap and notifies the listener.
     */
    private fun cancelDialog() {
        dismiss()
        HeadphonesAnalyticsUtils.tapHeadphonesPairingButton("Headphones Not Found Close Button")
        onErrorCallBack?.onCancel()
    }

    interface BudErrorActionListener {
        fun onCancel()
        fun onSkip()
        fun onRetry(fromOnBoarding: Boolean, retryCount: Int)
        fun onGetHelp(fromOnBoarding: Boolean)
    }

    companion object {
        const val ARG_DEVICE_TYPE = "device_type"
        const val ARG_FROM_ONBOARDING = "from_onboarding"
        const val RETRY_COUNT = "retry_count"
        const val TAG = "BudConnectErrorFragment"
        fun showBudConnectErrorScreen(
                fragmentManager: FragmentManager, deviceType: DeviceType?,
                onErrorCallBack: BudErrorActionListener, fromOnBoarding: Boolean, retryCount: Int
        ) {
            Logger.d(
            TAG,
            "showBudConnectErrorScreen,deviceType:$deviceType,fromOnBoarding:$fromOnBoarding"
            )
            val args = bundleOf(
                    ARG_DEVICE_TYPE to deviceType,
                    ARG_FROM_ONBOARDING to fromOnBoarding,
                    RETRY_COUNT to retryCount
            )
            val budErrorFragment = BudConnectErrorFragment()
            budErrorFragment.arguments = args
            budErrorFragment.onErrorCallBack = onErrorCallBack
            budErrorFragment.show(fragmentManager, TAG)
        }
    }
}
