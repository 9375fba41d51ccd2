/*
 * Plays fit support videos for one device and fit type, and lets the user jump between sections.
 * onCreateView inflates the binding and turns the device and type from the arguments into a
 * FitSupportVideoTypeStatus. onActivityCreated then sets up the player inside the block passed to
 * ConnectivityUtils.checkNetworkAndPerform and handles back presses. The player's more-options
 * listener opens a section sheet as a child fragment, and a section picked there comes back
 * through onItemSelected to the player. Pause and back stop playback, destroy releases the player,
 * and resuming offline opens a network error screen.
 */
package com.quarinia.audio.ui.findmyfit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportDevice
import com.quarinia.audio.controller.fitsupport.model.FitSupportType
import com.quarinia.audio.controller.fitsupport.model.FitSupportTypeSection
import com.quarinia.audio.controller.fitsupport.model.FitSupportVideoTypeStatus
import com.quarinia.audio.databinding.FragmentFitSupportVideoBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.NetworkConnectivityViewModel
import com.quarinia.audio.ui.views.fitvideo.FitSupportVideoPlayerViewGroup
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.FitSupportAnalyticsUtils

/**
 * Implements the sheet's selection listener so a section chosen in
 * VideoSectionListSheetDialogFragment can be forwarded to the player.
 */
class FitSupportVideoFragment : Fragment(),
    VideoSectionListSheetDialogFragment.VideoSectionAdapter.OnItemSelectedListener {
    /**
     * Assigned in onCreateView; every later hook, onDestroy included, relies on it being set
     * first.
     */
    private lateinit var fragmentFitSupportVideoBinding: FragmentFitSupportVideoBinding
    /**
     * Built once in onCreateView and shared by the player, the section sheet and the offline
     * analytics in onResume.
     */
    private lateinit var fitSupportTypeStatus: FitSupportVideoTypeStatus
    /**
     * Stays null when the fragment has no activity at creation time.
     */
    private var networkConnectivityViewModel: NetworkConnectivityViewModel? = null

    /**
     * Handed to the player in init, so the player's more-options control opens the section sheet.
     */
    private val moreOptionSelectListener = object :
        FitSupportVideoPlayerViewGroup.OnMoreOptionSelectListener {
        override fun onMoreOptionSelected() {
            VideoSectionListSheetDialogFragment().apply {
                val bundle = Bundle()
                // The sheet reads the current status from its arguments under this key, so the
                // status must be Serializable.
                bundle.putSerializable(
                    "fit_support_type_status",
                    fitSupportTypeStatus
                )
                arguments = bundle
                // Showing it on the child fragment manager makes the sheet a child of this
                // fragment.
                show(
                    this@FitSupportVideoFragment.childFragmentManager,
                    "VideoSectionListSheetDialogFragment"
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentFitSupportVideoBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_fit_support_video, container, false
        )

        activity?.let {
            networkConnectivityViewModel = ViewModelProvider(
                viewModelStore,
                BaseViewModel.JaybirdViewModelFactory(it.application)
            )[NetworkConnectivityViewModel::class.java]
        }

        // Reads the keys written by FitSupportDeviceIndexFragmentDirections; when a key is
        // missing, the cast to a non-null type throws.
        val fitSupportDevice = arguments?.get("fit_support_device") as FitSupportDevice
        val fitSupportType = arguments?.get("fit_support_type") as FitSupportType
        // Must exist before onActivityCreated, which passes it to the player.
        fitSupportTypeStatus = FitSupportVideoTypeStatus(fitSupportDevice, fitSupportType)

        return fragmentFitSupportVideoBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ConnectivityUtils.checkNetworkAndPerform(requireContext(), null) {
            with(fragmentFitSupportVideoBinding) {
                // Player setup and the close button wiring only happen if ConnectivityUtils runs
                // this block.
                videoPlayerViewGroup.init(fitSupportTypeStatus, moreOptionSelectListener)

                closeIcon.setOnClickListener {
                    findNavController().popBackStack()
                }
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view; while enabled it
        // replaces the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(
                true // default to enabled
            ) {
                override fun handleOnBackPressed() {
                    with(fragmentFitSupportVideoBinding) {
                        // Stops playback before popping, so the video does not keep playing while
                        // the fragment leaves.
                        videoPlayerViewGroup.stopVideoPlayer()
                        findNavController().popBackStack()
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player through the binding, which still holds it because the field is never
        // cleared.
        fragmentFitSupportVideoBinding.videoPlayerViewGroup.onDestroy()
    }

    override fun onItemSelected(fitSupportTypeSection: FitSupportTypeSection) {
        fragmentFitSupportVideoBinding.videoPlayerViewGroup.playSection(fitSupportTypeSection)
    }

    override fun onPause() {
        super.onPause()
        // Nothing in this file restarts playback when the fragment resumes.
        fragmentFitSupportVideoBinding.videoPlayerViewGroup.stopVideoPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the screen while offline logs the offline event
        // again and opens the error screen again.
        if (!ConnectivityUtils.hasInternetConnection(requireContext())) {
            // With no current section, the analytics event is skipped but the error screen still
            // opens.
            fitSupportTypeStatus.getCurrentSection()?.apply {
                FitSupportAnalyticsUtils.sendEventOffline(context, this)
            }

            UIUtil.openNetworkErrorScreen(childFragmentManager)
        }
    }
}
