/*
 * Lets the user pick a bud model to get fit help. When the view is created, it reads the detected
 * device type from the activity-scoped DeviceConnectionViewModel and passes it, with a click
 * listener, to the bud selector view. A tap runs through ConnectivityUtils.checkNetworkAndPerform,
 * finds the matching fit-support device from FindMyFitDataManager and sends an analytics screen
 * hit. It then navigates to the bud index screen or straight to the video screen, depending on how
 * many fit types that device has.
 */
package com.quarinia.audio.ui.findmyfit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.FindMyFitDataManager
import com.quarinia.audio.controller.fitsupport.model.FitSupportDevice
import com.quarinia.audio.databinding.FragmentFindMyFitBudSelectorBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.DeviceConnectionViewModel
import com.quarinia.audio.ui.views.budselector.BudItem
import com.quarinia.audio.ui.views.budselector.BudSelectorViewGroup
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.peripheral.DeviceType

class FindMyFitBudSelectorFragment : Fragment() {
    private lateinit var fragmentFindMyFitBudSelectorBinding: FragmentFindMyFitBudSelectorBinding
    /**
     * Assigned in onViewCreated from the fragment's own view. The bud click listener relies on it
     * being set by the time a tap arrives.
     */
    private lateinit var navController: NavController

    /**
     * Needs the binding to be inflated first, so it is only called from onCreateView.
     */
    private fun loadData(deviceType: DeviceType) {
        fragmentFindMyFitBudSelectorBinding.fitBudSelectorViewGroup.bindData(onBudItemClickListener, deviceType)
    }

    /**
     * A property built when the fragment is constructed, so it already exists when onCreateView
     * passes it to loadData.
     */
    private val onBudItemClickListener = object : BudSelectorViewGroup.OnBudItemClickListener {
        override fun onBudSelected(budItem: BudItem) {
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                val fitSupportDevices = FindMyFitDataManager.getInstance(requireContext()).supportDevices
                // Matches the device's deviceType string against the enum constant's name. For
                // example, DeviceType.X4 matches a device whose deviceType is "X4". If several
                // match, the last one is used. With no match, the tap does nothing.
                val fitSupportDevice: FitSupportDevice? = fitSupportDevices.findLast { it.deviceType == budItem.type.name }
                fitSupportDevice?.let {
                    val bundle = bundleOf("fit_support_device" to fitSupportDevice)
                    // Wrapped in an ArrayList so the whole list can be stored as a Serializable
                    // for the bud index screen.
                    bundle.putSerializable("fit_support_type", ArrayList(fitSupportDevice.types))
                    bundle.putString("dynamicTitle", requireContext().getString(it.mainTitleResourceId))
                    // Only the listed models send a screen hit. Any other type falls into the
                    // empty else.
                    when (budItem.type) {
                        DeviceType.X3 -> AnalyticsUtil.sendScreenHit("Find Your Fit X3")
                        DeviceType.FREEDOM -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom")
                        DeviceType.FREEDOM_2 -> AnalyticsUtil.sendScreenHit("Find Your Fit Freedom 2")
                        DeviceType.TRUE_2_L -> AnalyticsUtil.sendScreenHit("Find Your Fit Run")
                        DeviceType.X4 -> AnalyticsUtil.sendScreenHit("Find Your Fit X4")
                        DeviceType.BOLT -> AnalyticsUtil.sendScreenHit("Find Your Fit Tarah")
                        DeviceType.FELIX -> AnalyticsUtil.sendScreenHit("Find Your Fit Tarah Pro")
                        DeviceType.KILIAN -> AnalyticsUtil.sendScreenHit("Find Your Fit Vista")
                        DeviceType.KILIAN_2_BUDS -> AnalyticsUtil.sendScreenHit("Find Your Fit Vista2")
                        else -> {}
                    }
                    // A device with two types goes to the bud index with the full list. A device
                    // with one type goes straight to the video screen. With zero types the else
                    // branch also runs, and the key then holds null.
                    if (fitSupportDevice.types.size > 1) {
                        navController.navigate(R.id.action_bud_selector_to_bud_index, bundle)
                    } else {
                        // The video screen reads one type under this key.
                        bundle.putSerializable("fit_support_type", fitSupportDevice.types.firstOrNull())
                        navController.navigate(R.id.action_bud_selector_to_video_fragment, bundle)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentFindMyFitBudSelectorBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_find_my_fit_bud_selector, container, false
        )
        activity?.let {
            // The activity is the owner, so this is the same DeviceConnectionViewModel instance
            // the activity and its other fragments get.
            val detectedDeviceType = ViewModelProvider(
                requireActivity(),
                BaseViewModel.JaybirdViewModelFactory(it.application)
            )[DeviceConnectionViewModel::class.java].getDeviceType()

            // A null type from the view model is replaced with UNRECOGNISED_DEVICE, so the
            // selector is always bound. This happens only when an activity is present.
            loadData(detectedDeviceType ?: DeviceType.UNRECOGNISED_DEVICE)
        }
        return fragmentFindMyFitBudSelectorBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
    }

    companion object {
        const val TAG = "FindMyFitBudSelectorFragment"
    }
}
