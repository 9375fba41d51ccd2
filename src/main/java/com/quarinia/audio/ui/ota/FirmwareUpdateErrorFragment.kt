/*
 * Shows the failure step of the update and offers a retry. It takes the activity's
 * FirmwareUpdateViewModel and binds it to the layout. On retry it returns the navigation back
 * stack to the prepare step, then asks the view model to update again.
 */
package com.quarinia.audio.ui.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentOtaFailureBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.util.Logger

/**
 * Shows why the firmware update failed. Cancel closes the update screen (through the layout's
 * binding); retry goes back to the prepare step and starts the update again.
 */
class FirmwareUpdateErrorFragment : Fragment() {

    private lateinit var fragmentOtaFailureBinding: FragmentOtaFailureBinding

    private lateinit var firmwareUpdateViewModel: FirmwareUpdateViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentOtaFailureBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ota_failure, container, false)
        return fragmentOtaFailureBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The owner is the activity and the factory is the same, so this is the instance the
        // activity and the other steps use, not a fresh one.
        firmwareUpdateViewModel = ViewModelProvider(
            requireActivity(),
            BaseViewModel.JaybirdViewModelFactory(requireActivity().application)
        ).get(FirmwareUpdateViewModel::class.java)
        fragmentOtaFailureBinding.setViewModel(firmwareUpdateViewModel)

        fragmentOtaFailureBinding.otaFailureRetryButton.setOnClickListener {
            Logger.d(TAG, "Retry firmware update")
            // inclusive is false, so the error step and anything above firmware_prepare are popped
            // and prepare stays on top. If prepare is not on the stack, nothing is popped.
            findNavController().popBackStack(R.id.firmware_prepare, false)
            firmwareUpdateViewModel.retryUpdate()
        }
    }

    companion object {
        const val TAG = "FirmwareUpdateErrorFragment"
    }
}
