/*
 * Shows the preparation step before a firmware install and moves on when the shared update view
 * model changes screen. onCreateView inflates the binding, and onViewCreated obtains the
 * activity-scoped FirmwareUpdateViewModel, binds it and observes showScreen.
 * OTA_SCREEN_INSTALLING_SCREEN leads to the installing destination and OTA_SCREEN_ERROR to the
 * error destination, both through FirmwarePrepareReadyToInstallFragmentDirections. All other
 * screens are logged and ignored.
 */
package com.quarinia.audio.ui.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentOtaPrepareReadyToInstallBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.safeNavigate
import com.quarinia.util.Logger

class FirmwarePrepareReadyToInstallFragment : Fragment() {
    private lateinit var fragmentReadyToInstallBinding: FragmentOtaPrepareReadyToInstallBinding
    private lateinit var firmwareUpdateViewModel: FirmwareUpdateViewModel

    companion object {
        const val TAG = "FirmwarePrepareReadyToInstallFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d(TAG, "onCreateView")
        // The binding is inflated without attaching to container because the fragment adds the
        // returned root. onViewCreated relies on this lateinit binding already being set.
        fragmentReadyToInstallBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_ota_prepare_ready_to_install, container, false
            )
        return fragmentReadyToInstallBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is keyed to the activity, so this view model outlives the fragment. The
        // installing fragment later receives this same instance, which carries the update state
        // across the navigation.
        firmwareUpdateViewModel =
            ViewModelProvider(
                requireActivity(),
                BaseViewModel.JaybirdViewModelFactory(requireActivity().application)
            ).get(FirmwareUpdateViewModel::class.java)
        fragmentReadyToInstallBinding.viewModel = firmwareUpdateViewModel


        // The subscription is bound to viewLifecycleOwner, so screen changes are only acted on
        // while this fragment's view exists.
        firmwareUpdateViewModel.showScreen.observe(
            viewLifecycleOwner,
            Observer {screen ->
                Logger.d(TAG, "showScreen :${screen.name}")
                when (screen) {
                    FirmwareUpdateViewModel.OTAScreen.OTA_SCREEN_INSTALLING_SCREEN -> {
                        Logger.d(
                            TAG,
                            "Navigating from OTA_SCREEN_PREPARE_WARN " +
                                    "to OTA_SCREEN_INSTALLING_SCREEN"
                        )
                        findNavController().safeNavigate(
                            FirmwarePrepareReadyToInstallFragmentDirections.firmwarePrepareToFirmwareInstalling()
                        )
                    }
                    FirmwareUpdateViewModel.OTAScreen.OTA_SCREEN_ERROR -> {
                        Logger.d(
                            TAG,
                            "Navigating from OTA_SCREEN_PREPARE_WARN " +
                                    "to OTA_SCREEN_ERROR"
                        )
                        findNavController().safeNavigate(
                            FirmwarePrepareReadyToInstallFragmentDirections.firmwarePrepareToFirmwareError()
                        )
                    }
                    else -> {
                        // Screens with no action from this destination, such as
                        // OTA_SCREEN_SUCCESS, leave the user here and are only logged.
                        Logger.d(
                            TAG,
                            "No navigation possibility for this screen from OTA_SCREEN_PREPARE_WARN " +
                                    " to :${screen.name} "
                        )
                    }
                }
            }
        )
    }
}
