/*
 * Shows a full-screen dialog asking the user to turn on the find-my-buds feature. On creation it
 * inflates the layout, gets a view model through the app's factory, picks the description text by
 * platform version and wires the cancel and turn-on buttons. Turning on enables find-me
 * advertising, saves the feature flag, notifies the registered callback and dismisses, then turns
 * on case finding too for devices with case connectivity. registerPermissionCallBack must be
 * called before the turn-on button is tapped.
 */
package com.quarinia.audio.ui.fmb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentFmbPermissionLayoutBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.Utils
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.peripheral.DeviceIdentifier

class FMBPermissionFragment : FullScreenDialogFragment() {

    private lateinit var fragmentFmbPermissionLayoutBinding: FragmentFmbPermissionLayoutBinding
    /**
     * Set only by registerPermissionCallBack; tapping turn-on before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onFMBPermissionCallBack: OnFMBPermissionCallBack
    private lateinit var permissionRequester: PermissionRequester

    companion object {
        const val TAG = "FMBSuccessFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentFmbPermissionLayoutBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_fmb_permission_layout,
            container, false)

        // The view model is scoped to this fragment; the non-null assertion throws if the fragment
        // has no activity.
        val findMyBudSettingsViewModel = ViewModelProvider(this,
            BaseViewModel.JaybirdViewModelFactory(activity?.application!!)).get(
            FindMyBudSettingsViewModel::class.java)

        permissionRequester = PermissionRequester(requireActivity())

        fragmentFmbPermissionLayoutBinding.cancel.setOnClickListener {
            dismiss()
        }

        // Devices running Q or later get a different HTML description text.
        fragmentFmbPermissionLayoutBinding.fmbTurnOnDesc.text =
            if (permissionRequester.runningQOrLater)
                Utils.fromHtml(getString(R.string.find_my_buds_turn_on_dialog_text_q_or_higher))
            else
                Utils.fromHtml(getString(R.string.find_my_buds_turn_on_dialog_text))


        fragmentFmbPermissionLayoutBinding.turnOn.setOnClickListener {
            turnOnFMB(findMyBudSettingsViewModel)
            // Case finding is turned on only for device types that DeviceIdentifier reports as
            // having case connectivity, and it runs after the buds feature call.
            if (DeviceIdentifier.doesDeviceHaveCaseConnectivity(findMyBudSettingsViewModel.getDeviceType())) {
                turnOnFindMyCase(findMyBudSettingsViewModel)
            }
        }

        // Sent each time the view is created, so a recreated view sends another hit.
        AnalyticsUtil.sendScreenHit("Find My Buds Activation")

        return fragmentFmbPermissionLayoutBinding.root
    }

    /**
     * Advertising is enabled and the preference saved before the callback runs, so the callback
     * sees the feature already on.
     */
    private fun turnOnFMB(findMyBudSettingsViewModel: FindMyBudSettingsViewModel) {
        findMyBudSettingsViewModel.enableFindMeAdvertise(true)
        SharedPreferenceAccessor.setFindMyBudsFeatureOn(requireContext(), true)
        onFMBPermissionCallBack.onFMBEnabled()
        dismiss()
    }

    private fun turnOnFindMyCase(findMyBudSettingsViewModel: FindMyBudSettingsViewModel) {
        findMyBudSettingsViewModel.turnOnFindMyCase(true, true)
        HeadphonesAnalyticsUtils.toggleFindMyCaseWithoutUserConsent()
    }

    fun registerPermissionCallBack(onFMBPermissionCallBack: OnFMBPermissionCallBack) {
        this.onFMBPermissionCallBack = onFMBPermissionCallBack
    }
}
