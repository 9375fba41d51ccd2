/*
 * Shows the firmware-installing step of an over-the-air update and leaves it once the shared
 * update view model reports a final screen. onCreateView inflates the data-binding layout.
 * onViewCreated then fetches the activity-scoped FirmwareUpdateViewModel, hands it to the binding
 * and observes showScreen. OTA_SCREEN_SUCCESS or OTA_SCREEN_ERROR triggers navigation through the
 * actions in FirmwareInstallingFragmentDirections, and every other screen is only logged.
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
import com.quarinia.audio.databinding.FragmentOtaInstallingBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.safeNavigate
import com.quarinia.util.Logger

class FirmwareInstallingFragment : Fragment() {
    private lateinit var fragmentReadyToInstallBinding: FragmentOtaInstallingBinding
    private lateinit var firmwareUpdateViewModel: FirmwareUpdateViewModel

    companion object {
        const val TAG = "FirmwareInstallingFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.d(TAG, "onCreateView")
        // The binding is inflated with attachToParent false because the fragment attaches the
        // returned root itself. This lateinit binding must be set here, since onViewCreated reads
        // it with no initialisation check.
        fragmentReadyToInstallBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_ota_installing, container, false
            )
        return fragmentReadyToInstallBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the provider is scoped to the activity rather than to this fragment, it returns
        // the same FirmwareUpdateViewModel instance the preparation fragment obtained. That shared
        // instance is how state set before installing stays visible here.
        firmwareUpdateViewModel =
            ViewModelProvider(
                requireActivity(),
                BaseViewModel.JaybirdViewModelFactory(requireActivity().application)
            ).get(FirmwareUpdateViewModel::class.java)
        // Assigning the view model to the binding's viewModel variable lets the layout's binding
        // expressions read it directly.
        fragmentReadyToInstallBinding.viewModel = firmwareUpdateViewModel

        // Observing with viewLifecycleOwner ties the subscription to this fragment's view, so the
        // callback stops when the view is destroyed and a re-created view registers exactly one
        // new observer.
        firmwareUpdateViewModel.showScreen.observe(
            viewLifecycleOwner,
            Observer {screen ->
                Logger.d(TAG, "showScreen :${screen.name}")
                when (screen) {
                    FirmwareUpdateViewModel.OTAScreen.OTA_SCREEN_SUCCESS -> {
                        Logger.d(
                            "FirmwarePrepareReadyToInstallFragment",
                            "Navigating from OTA_SCREEN_INSTALLING_SCREEN to OTA_SCREEN_SUCCESS"
                        )
                        findNavController().safeNavigate(
                            FirmwareInstallingFragmentDirections.firmwareInstallingToFirmwareSuccess()
                        )
                    }
                    FirmwareUpdateViewModel.OTAScreen.OTA_SCREEN_ERROR -> {
                        Logger.d(
                            "FirmwarePrepareReadyToInstallFragment",
                            "Navigating from OTA_SCREEN_INSTALLING_SCREEN to OTA_SCREEN_ERROR"
                        )
                        findNavController().safeNavigate(
                            FirmwareInstallingFragmentDirections.firmwareInstallingToFirmwareError()
                        )
                    }
                    else -> {
                        // Any other screen, including OTA_SCREEN_INSTALLING_SCREEN itself, keeps
                        // the user on this destination; only the screen name is logged.
                        Logger.d(
                            "FirmwarePrepareReadyToInstallFragment",
                            "No navigation possibility for this screen from " +
                                    "OTA_SCREEN_INSTALLING_SCREEN to :${screen.name} "
                        )
                    }
                }
            }
        )
    }
}
