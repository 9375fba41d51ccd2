/*
 * Shows the screen that follows a successful pairing. It reads the paired device and an onboarding
 * flag from its arguments, picks a bud image by device type and color, and sets texts and buttons
 * to match the flag. onCreateView must fill deviceData and fromOnBoarding before initViews and
 * setUpButtonActions read them. The continue button clears the task and opens onboarding or the
 * dashboard. The skip button is shown and wired only during onboarding, and it goes to the
 * dashboard.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.quarinia.audio.R
import com.quarinia.audio.common.model.DeviceBasicData
import com.quarinia.audio.databinding.FragmentPairSuccessBinding
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.onboarding.OnBoardingBudsActivity
import com.quarinia.audio.util.image.BudImageLoader
import com.quarinia.util.Logger

class PairingSuccessFragment : Fragment() {

    private lateinit var fragmentPairSuccessBinding: FragmentPairSuccessBinding

    private lateinit var deviceData: DeviceBasicData

    /**
     * The default true is overwritten in onCreateView before any read, and a missing
     * from_onboarding argument yields false there.
     */
    private var fromOnBoarding: Boolean = true

    companion object {
        const val TAG = "PairingSuccessFragment"
    }

    private fun initViews() {
        // device image based on color
        val deviceColor =  deviceData.deviceVariant?.getAudioDeviceColor()
        Logger.d(TAG, "onCreateView, Device Color : $deviceColor ")

        // A null variant or a null color skips the image and leaves the layout's default. When a
        // color exists, deviceType must be non-null or the !! throws.
        if (deviceColor == null){
            Logger.e(TAG,"Problem with device variant color")
        } else {
            val image = BudImageLoader(requireContext()).getBudImageForPairingSuccess(deviceData.deviceType!!, deviceColor)
            fragmentPairSuccessBinding.budPairSuccessImage.setImageDrawable(image)
        }
        // Both branches set the same four views, so each state fully overrides whatever the other
        // or the layout left behind.
        if (fromOnBoarding) {
            // show skip button
            fragmentPairSuccessBinding.skipButton.visibility = View.VISIBLE

            // change the button text
            fragmentPairSuccessBinding.continueAction.text = getString(R.string.continue_text)

            // show custom desc
            fragmentPairSuccessBinding.pairSuccessDescription.text = getString(R.string.pairing_success_desc)
            fragmentPairSuccessBinding.pairSuccessDescriptionOne.visibility = View.VISIBLE
        } else {
            // hide skip button
            fragmentPairSuccessBinding.skipButton.visibility = View.GONE

            // change button text
            fragmentPairSuccessBinding.continueAction.text = getString(R.string.common_close)

            fragmentPairSuccessBinding.pairSuccessDescription.text = getString(R.string.you_are_all_set_and_go)
            fragmentPairSuccessBinding.pairSuccessDescriptionOne.visibility = View.GONE
        }
    }

    private fun setUpButtonActions() {
        // Click handling
        fragmentPairSuccessBinding.continueAction.setOnClickListener {
            Logger.d(TAG, "Continue button clicked: fromOnBoarding:$fromOnBoarding")

            // Closes this activity and the ones below it in the task that share its affinity,
            // before the next screen is started.
            activity?.finishAffinity()

            if (fromOnBoarding)
                OnBoardingBudsActivity.start(requireContext())
            else DashboardActivity.start(requireContext())
        }

        // Skip button click handling
        if (fromOnBoarding) {
            // Registered only in onboarding, matching the branch in initViews that makes the
            // button visible. Here the dashboard starts before the stack is cleared.
            fragmentPairSuccessBinding.skipButton.setOnClickListener {
                activity?.let { DashboardActivity.start(it); it.finishAffinity() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflation comes first. The cast that follows needs arguments holding a DeviceBasicData
        // under device_info, as ScanAndPairFragmentDirections stores it, and it throws otherwise.
        fragmentPairSuccessBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pair_success, container, false)

        // Get Device data
        deviceData = arguments?.get("device_info") as DeviceBasicData

        //Is it from Onboarding.
        fromOnBoarding = arguments?.getBoolean("from_onboarding") ?: false

        Logger.d(TAG, "Device Data : $deviceData, fromOnBoarding:$fromOnBoarding")

        // initialize the views
        initViews()

        // setup button click actions
        setUpButtonActions()

        return fragmentPairSuccessBinding.root
    }
}
