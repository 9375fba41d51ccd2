/*
 * Shows a bud selector for the connected device type and opens the first guide page of the
 * matching device when a bud is picked. onCreateView inflates the layout, gets the guides view
 * model scoped to this fragment and the connection view model scoped to the activity, then binds
 * the selector with the current device type. onViewCreated stores the NavController that the click
 * listener uses and records an analytics hit for the selection screen.
 */
package com.quarinia.audio.ui.howtoguides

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
import com.quarinia.audio.databinding.FragmentHowToGuidesBudSelectorBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.DeviceConnectionViewModel
import com.quarinia.audio.ui.views.budselector.BudItem
import com.quarinia.audio.ui.views.budselector.BudSelectorViewGroup
import com.quarinia.audio.util.analytics.HowToGuidesAnalyticsUtils
import com.quarinia.bluetooth.peripheral.DeviceType

class HowToGuidesBudSelectorFragment : Fragment() {

    private lateinit var fragmentHowToGuidesBudSelectorBinding: FragmentHowToGuidesBudSelectorBinding
    private lateinit var howToGuidesViewModel: HowToGuidesViewModel
    private lateinit var navController : NavController

    companion object {
        private const val TAG = "HowToGuidesBudSelectorFragment"
    }

    private fun loadData(deviceType: DeviceType) {
        fragmentHowToGuidesBudSelectorBinding.howToGuidesBudSelectorViewGroup.bindData(onBudItemClickListener, deviceType)
    }

    /**
     * Takes the last device whose type string equals the enum name of the picked bud's type; with
     * no match the tap does nothing. The bundle keys are the argument names the page destination
     * reads.
     */
    private val onBudItemClickListener = object : BudSelectorViewGroup.OnBudItemClickListener {
        override fun onBudSelected(budItem: BudItem) {
            val howToGuidesDevice = howToGuidesViewModel.devices.
            lastOrNull { it.type == budItem.type.name }
            if (howToGuidesDevice != null) {
                val bundle = bundleOf("how_to_guide_device" to howToGuidesDevice)
                // Each matched device is expected to have at least one page; the first one is the
                // guide's entry page.
                val howToGuidesPage = howToGuidesDevice.pages[0]
                bundle.putSerializable("how_to_guide_page", howToGuidesPage)
                // The title is resolved to a string here so the destination can show it without
                // the resource id.
                bundle.putString("dynamicTitle", resources.getString(howToGuidesPage.titleResourceId))
                navController.navigate(R.id.action_to_how_to_guides_page, bundle)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentHowToGuidesBudSelectorBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_how_to_guides_bud_selector, container, false)
        // Load View Models
        activity?.let { activityReference ->
            // HowToGuidesViewModel
            val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(activityReference.application)
            // Scoped to this fragment, so the guide data lives only as long as the fragment does.
            howToGuidesViewModel = ViewModelProvider(this, viewModelFactory)[(HowToGuidesViewModel::class.java)]
            // DeviceConnectionViewModel
            val deviceConnectionViewModel =
                ViewModelProvider(requireActivity(), BaseViewModel.JaybirdViewModelFactory(activityReference.application))[DeviceConnectionViewModel::class.java]
            // The connection view model is scoped to the activity, so it reports the device type
            // shared with other screens; an unknown type falls back to UNRECOGNISED_DEVICE.
            loadData(deviceConnectionViewModel.getDeviceType() ?: DeviceType.UNRECOGNISED_DEVICE)
        }
        return fragmentHowToGuidesBudSelectorBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize NavController
        navController = Navigation.findNavController(view)
        // Analytics
        HowToGuidesAnalyticsUtils.sendGuidesSelectionScreenHit()
    }
}
