/*
 * Shows the selectable buds for the current device type. When the user picks one, it navigates to
 * the instruction screen with the chosen BudItem and two flags. onCreateView inflates and stores
 * the binding. onViewCreated then gets the NavController and the activity-scoped
 * DeviceConnectionViewModel and calls initViews, which reads the arguments, sets the header and
 * binds the selector. Clicks can only reach the listener after that binding, so the lateinit
 * binding and navController are always set by then. The "can't see bud" action opens a nested
 * full-screen compatibility dialog, which can open a web page after a network check.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.databinding.AppCompatabilityLayoutBinding
import com.quarinia.audio.databinding.FragmentBudSelectorBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.DeviceConnectionViewModel
import com.quarinia.audio.ui.common.viewmodel.NetworkConnectivityViewModel
import com.quarinia.audio.ui.views.budselector.BudItem
import com.quarinia.audio.ui.views.budselector.BudSelectorViewGroup
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.peripheral.DeviceType

class PairingBudSelectorFragment : Fragment() {
    private lateinit var navController: NavController
    /**
     * These default to false and are overwritten only when arguments exist. The click listener
     * reads them at click time, so it forwards whatever initViews stored.
     */
    var isNewBudPair = false
    var fromOnBoarding: Boolean = false

    companion object {
        const val TAG = "BudSelectorListFragment"

        /**
         * These keys are the same strings PairingBudSelectorFragmentArgs uses, so bundles built
         * here and there are read back the same way.
         */
        const val ARGS_FROM_BUD_CONNECT_ERROR = "is_launched_from_bud_connect_error"
        const val ARGS_FROM_ONBOARDING = "from_onboarding"
    }

    private val onBudItemClickListener = object : BudSelectorViewGroup.OnBudItemClickListener {
        override fun onBudSelected(budItem: BudItem) {
            // bundleOf accepts only types a Bundle can hold, such as Parcelable or Serializable,
            // and throws IllegalArgumentException otherwise, so BudItem must be one of them.
            val navigationBundle = bundleOf("bud_item" to budItem)
            navigationBundle.putBoolean(
                ARGS_FROM_BUD_CONNECT_ERROR,
                isNewBudPair
            )
            navigationBundle.putBoolean(
                ARGS_FROM_ONBOARDING,
                fromOnBoarding
            )
            // The target screen receives three entries: bud_item, the connect-error flag and the
            // onboarding flag.
            navController.navigate(
                R.id.action_bud_selector_to_instruction,
                navigationBundle
            )
        }
    }
    private lateinit var fragmentBudSelectorBinding: FragmentBudSelectorBinding

    private fun initViews(deviceType: DeviceType) {
        fragmentBudSelectorBinding.apply {
            // With null arguments both flags stay false and the title group keeps its layout
            // default. For example, arguments with the connect-error flag true make the title
            // group visible and leave the action bar title unchanged.
            arguments?.let {
                isNewBudPair = it.getBoolean(ARGS_FROM_BUD_CONNECT_ERROR)
                fromOnBoarding = it.getBoolean(ARGS_FROM_ONBOARDING)

                if (isNewBudPair) {
                    cantFindTitleGroup.visibility = View.VISIBLE
                } else {
                    cantFindTitleGroup.visibility = View.GONE
                    (activity as AppCompatActivity).supportActionBar!!.title =
                        resources.getString(R.string.select_bud_title)
                }
            }

            budSelectorViewGroup.bindData(
                listener = onBudItemClickListener,
                deviceType = deviceType
            )

            cantSeeBudAction.setOnClickListener {
                openAppCompatibilityDialog()
            }
        }
    }

    private fun openAppCompatibilityDialog() {
        // The screen hit is sent on every tap, before the dialog is shown.
        AnalyticsUtil.sendScreenHit("App Compatability")
        var appCompatibilityDialogFragment =
            AppCompatibilityDialogFragment()
        // Showing it on childFragmentManager ties the dialog to this fragment's lifecycle.
        appCompatibilityDialogFragment.show(
            childFragmentManager,
            AppCompatibilityDialogFragment.TAG
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FragmentBudSelectorBinding>(
        inflater,
        R.layout.fragment_bud_selector,
        container,
        false
    ).let {
        // The binding must be stored here, because initViews reads it later from onViewCreated.
        fragmentBudSelectorBinding = it

        fragmentBudSelectorBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findNavController looks up the view tree, so this fragment must be hosted inside a
        // navigation host, or the call throws.
        navController = Navigation.findNavController(view)
        // The view model is scoped to the activity, so other fragments of the same activity share
        // this instance. A null device type falls back to UNRECOGNISED_DEVICE, and a null activity
        // skips initViews entirely.
        activity?.let { fragmentActivity ->
            val devicesViewModel = ViewModelProvider(
                requireActivity(),
                BaseViewModel.JaybirdViewModelFactory(fragmentActivity.application)
            )
                .get(DeviceConnectionViewModel::class.java)

            initViews(
                devicesViewModel.getDeviceType() ?: DeviceType.UNRECOGNISED_DEVICE
            )
        }
    }

    /**
     * Full-screen dialog listing compatible buds, with a close button and a shop link.
     */
    class AppCompatibilityDialogFragment : FullScreenDialogFragment() {
        companion object {
            const val TAG = "AppCompatibilityDialogFragment"
        }

        private lateinit var networkConnectivityViewModel: NetworkConnectivityViewModel

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View = DataBindingUtil.inflate<AppCompatabilityLayoutBinding>(
            inflater,
            R.layout.app_compatability_layout,
            container,
            false
        ).let {
            with(it) {
                // The view model is scoped to the dialog's own viewModelStore, so it is cleared
                // along with the dialog.
                activity?.let { fragmentActivity ->
                    networkConnectivityViewModel = ViewModelProvider(
                        viewModelStore,
                        BaseViewModel.JaybirdViewModelFactory(fragmentActivity.application)
                    ).get(NetworkConnectivityViewModel::class.java)

                    closeButton.setOnClickListener { dismiss() }
                    appCompatList.text =
                        getString(R.string.onboarding_compatibility_bud_list)
                }

                // This listener is set outside the activity check, so it is wired even when the
                // close button and list text are not.
                shopJaybird.setOnClickListener {
                    // The navigation and dismiss run only inside this lambda, so whether they
                    // happen depends on checkNetworkAndPerform.
                    ConnectivityUtils.checkNetworkAndPerform(
                        requireContext(),
                        childFragmentManager
                    ) {
                        GlobalNavigator.navigateToWebPage(
                            requireContext(),
                            getString(R.string.shop_url),
                            getString(R.string.shop_title)
                        )
                        dismiss()
                    }
                }
            }

            it.root
        }
    }
}
