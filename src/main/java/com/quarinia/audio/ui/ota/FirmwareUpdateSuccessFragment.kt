/*
 * Shows the screen that follows a successful firmware update. onCreateView inflates the data-bound
 * layout and stores its binding, then onViewCreated fetches a FirmwareUpdateViewModel shared with
 * the host activity and gives it to the binding. The layout then reads its values from that view
 * model.
 */
package com.quarinia.audio.ui.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentOtaSuccessBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.util.Logger

class FirmwareUpdateSuccessFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated. Reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentReadyToInstallBinding: FragmentOtaSuccessBinding

    private lateinit var firmwareUpdateViewModel: FirmwareUpdateViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.d(TAG, "onCreateView")
        // Passing false for attachToParent leaves the view unattached, because the fragment
        // manager adds the returned root to the container itself.
        fragmentReadyToInstallBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ota_success, container, false)
        return fragmentReadyToInstallBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to requireActivity() means every fragment in the same activity gets one shared
        // view model instance, so state from earlier update screens carries over. This call throws
        // if the fragment is detached.
        firmwareUpdateViewModel = ViewModelProvider(
            requireActivity(),
            BaseViewModel.JaybirdViewModelFactory(requireActivity().application)
        ).get(FirmwareUpdateViewModel::class.java)
        fragmentReadyToInstallBinding.viewModel = firmwareUpdateViewModel
    }

    companion object {
        /**
         * Log tag for this fragment's Logger calls.
         */
        const val TAG = "FirmwareUpdateSuccessFragment"
    }

}
