/*
 * Shows a fit image chosen for the connected device type, and lets the user open that image full
 * screen. onActivityCreated observes the activity-scoped connection view model. Each status that
 * carries a device type picks an image resource through BudImageLoader, shows it, and rebinds the
 * enlarge button to that same resource. Tapping the button opens the nested dialog fragment, which
 * receives the resource ID in its arguments bundle.
 */
package com.quarinia.audio.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentOnboardingFindMyFitBinding
import com.quarinia.audio.databinding.LayoutFindYourFitEnlargedBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel.JaybirdViewModelFactory
import com.quarinia.audio.util.image.BudImageLoader

class OnBoardingFindYourFitFragment : Fragment() {

    private lateinit var fragmentOnBoardingFindMyFitBinding: FragmentOnboardingFindMyFitBinding

    /**
     * Shows the dialog on the activity's fragment manager under TAG, not on this fragment's child
     * manager.
     */
    private fun openEnlargedImage(imageRes: Int) {
        val dialog = FindYourFitEnlargedImageDialogFragment().apply { arguments = bundleOf(IMAGE_RES to imageRes) }
        dialog.show(requireActivity().supportFragmentManager, TAG)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            val connectionViewModel =
                ViewModelProvider(
                    requireActivity(),
                    JaybirdViewModelFactory(it.application)
                )[OnBoardingDeviceConnectionViewModel::class.java]
            // Observed with viewLifecycleOwner, so this observer stops once the fragment's view is
            // destroyed and does not touch a stale binding.
            connectionViewModel.connectionStatusEvent.observe(viewLifecycleOwner) { connectionStatus ->
                connectionStatus.deviceData?.deviceType?.let {
                    val imageForOnBoardingFindYourFit =
                        BudImageLoader(requireContext()).getImageForOnBoardingFindYourFit(it)
                    fragmentOnBoardingFindMyFitBinding.fitImage.setImageResource(
                        imageForOnBoardingFindYourFit
                    )
                    // Replaced on every update, so the enlarge button opens the image most
                    // recently shown.
                    fragmentOnBoardingFindMyFitBinding.enlarge.setOnClickListener {
                        openEnlargedImage(imageForOnBoardingFindYourFit)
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
        fragmentOnBoardingFindMyFitBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_onboarding_find_my_fit,
                container,
                false
            )
        return fragmentOnBoardingFindMyFitBinding.root
    }

    /**
     * Full-screen view of one fit image resource, passed in the arguments under IMAGE_RES, so the
     * dialog can be rebuilt with it. The close button dismisses it.
     */
    class FindYourFitEnlargedImageDialogFragment :
        FullScreenDialogFragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val binding: LayoutFindYourFitEnlargedBinding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.layout_find_your_fit_enlarged,
                    container,
                    false
                )
            binding.closeButton.run { setOnClickListener { dismiss() } }
            binding.findYourFitImage.let {
                // The dialog must be created with arguments, as openEnlargedImage does, because
                // requireArguments throws when there are none.
                it.setImageResource(requireArguments().getInt(IMAGE_RES))
                it.setZoom(1.5f)
            }
            return binding.root
        }

    }

    companion object {
        /**
         * Tag under which the enlarged-image dialog is added to the fragment manager.
         */
        const val TAG = "FindYourFitEnlargedImageDialogFragment"
        /**
         * Bundle key that openEnlargedImage writes and the dialog reads back.
         */
        private const val IMAGE_RES = "image_res"
    }
}
