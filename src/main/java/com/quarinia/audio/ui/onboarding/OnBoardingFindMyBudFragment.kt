/*
 * Shows the selected device's bud image inside a marker circle and starts a ripple animation
 * around it during onboarding. onCreateView inflates the layout, and onActivityCreated then reads
 * the current value of the activity-scoped connection view model to choose the image. The image is
 * set once from that value, and later connection changes are not observed here.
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
import com.quarinia.audio.databinding.FragmentOnboardingFmbBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel.JaybirdViewModelFactory
import com.quarinia.audio.util.fmb.MapUtil
import com.quarinia.audio.util.image.BudImageLoader

class OnBoardingFindMyBudFragment : Fragment() {

    /**
     * Assigned in onCreateView and read in onActivityCreated, which runs after it, so the lateinit
     * is initialized before it is used.
     */
    private lateinit var onBoardingFmbBinding: FragmentOnboardingFmbBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Scoped to the activity, so this fragment gets the same view model instance, and the
            // connection state, as other fragments of that activity.
            val connectionViewModel = ViewModelProvider(requireActivity(), JaybirdViewModelFactory(it.application))[OnBoardingDeviceConnectionViewModel::class.java]

            // Reads the value once rather than observing it; if no status has been posted yet,
            // deviceData is null and no image is set.
            val selectedDeviceData = connectionViewModel.connectionStatusEvent.value?.deviceData
            // In the nested lets, if the context, device type, variant or color is missing, or the
            // loader returns nothing, setImageBitmap receives null.
            selectedDeviceData?.let { deviceData ->
                onBoardingFmbBinding.budImage.setImageBitmap(
                    activity?.applicationContext?.let { applicationContext ->
                        deviceData.deviceType?.let { deviceType ->
                            deviceData.deviceVariant?.getAudioDeviceColor()?.let { audioDeviceColor ->
                                BudImageLoader(requireContext())
                                    .getBudImage(deviceType, audioDeviceColor).let { resBudImage ->
                                        if (resBudImage != null) {
                                            // Passes the bud image and the selected-circle marker
                                            // drawable to MapUtil; the bitmap it returns is what
                                            // the image view shows.
                                            MapUtil.getMarkerBitmapFromView(
                                                applicationContext,
                                                resBudImage,
                                                R.drawable.marker_selected_circle
                                            )
                                        } else {
                                            null
                                        }
                                    }
                            }
                        }
                    }
                )
            }
            // Runs whenever the activity exists, even when no device data was found, so the ripple
            // plays with or without an image.
            onBoardingFmbBinding.rippleLayout.startRippleAnimation()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        onBoardingFmbBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_fmb, container, false)
        return onBoardingFmbBinding.root
    }

}
