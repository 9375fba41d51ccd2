/*
 * Shows the onboarding EQ preset screen with a pager of at most PRESET_COUNT discover presets and
 * an image of the connected bud. onCreateView inflates the binding, gets an EQPresetViewModel
 * scoped to this fragment, rebinds the pager on each top-three section emission and hands the view
 * model to the layout. onActivityCreated then reads the connection status from the activity-scoped
 * OnBoardingDeviceConnectionViewModel and asks the EQ view model to load the bud image. That step
 * relies on onCreateView having assigned eqPresetViewModel first.
 */
package com.quarinia.audio.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.common.model.DeviceBasicData
import com.quarinia.audio.databinding.FragmentOnboardingEqPresetBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.presets.DiscoverPresetsViewModel
import com.quarinia.bluetooth.data.AudioDeviceVariant

class OnBoardingEQPresetFragment : Fragment() {
    private lateinit var eqPresetViewModel: EQPresetViewModel

    private lateinit var binding: FragmentOnboardingEqPresetBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, not the fragment, so this is the instance shared by any fragment
        // hosted in that activity.
        activity?.let {
            val viewModel = ViewModelProvider(
                requireActivity(),
                BaseViewModel.JaybirdViewModelFactory(it.application)
            ).get(OnBoardingDeviceConnectionViewModel::class.java)

            // Read once rather than observed, so if no status is present yet no image is loaded
            // and this is not retried.
            val info = viewModel.connectionStatusEvent.value
            info?.let {
                val deviceData: DeviceBasicData? = info.deviceData
                val deviceVariant: AudioDeviceVariant? = deviceData?.deviceVariant
                val deviceColor = deviceVariant?.getAudioDeviceColor()
                deviceData?.let {
                    // loadBudImage runs only when deviceData, its type and its color are all
                    // non-null.
                    deviceData.deviceType?.let {deviceType ->
                        deviceColor?.let {deviceColor ->
                            eqPresetViewModel.loadBudImage(deviceType, deviceColor)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_eq_preset,
            container,
            false
        )

        activity?.let {
            eqPresetViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(it.application)
            ).get(EQPresetViewModel::class.java)
            eqPresetViewModel.top3PresetsDiscoverSection.observe(viewLifecycleOwner) {
                // This is rebound on every emission of the top-three section, showing at most
                // PRESET_COUNT presets.
                // A section that has not loaded yet binds nothing.
                val section = it ?: return@observe
                // Binds with the onboarding page name and caps the pager at PRESET_COUNT.
                binding.eqPager.bindData(
                            DiscoverPresetsViewModel.PageName.PAGE_ONBOARDING,
                            section,
                            null,
                            PRESET_COUNT,
                            false,
                            null,
                            false
                )
            }
            // Set after the observer is registered; the layout reads its data from this view
            // model.
            binding.viewModel = eqPresetViewModel
        }

        return binding.root
    }

    companion object {
        /**
         * Number of presets the pager shows from the top-three section, here 3.
         */
        const val PRESET_COUNT = 3
    }
}
