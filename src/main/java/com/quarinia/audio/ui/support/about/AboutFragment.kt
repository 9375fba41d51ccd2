/*
 * Shows the About screen. It fills in the app version, the build number and the device id, and
 * lets the user copy that id. It opens the privacy and terms pages through a network check and can
 * move on to the open-source library list. onCreateView inflates the binding and builds the
 * connectivity view model. onViewCreated then fills the text and attaches the click handlers to
 * that same binding.
 */
package com.quarinia.audio.ui.support.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.AppHelper
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentAboutBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.NetworkConnectivityViewModel
import com.quarinia.audio.ui.support.SupportAnalyticsUtils
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.Utils

class AboutFragment : Fragment() {
    private lateinit var aboutBinding:FragmentAboutBinding
    /**
     * Assigned in onCreateView only when the fragment is attached to an activity, so it stays
     * uninitialized otherwise.
     */
    private lateinit var networkConnectivityViewModel: NetworkConnectivityViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        aboutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)

        activity?.let {
            // Scoped to this fragment's own viewModelStore, so the instance lives with this
            // fragment and is not shared with the activity.
            networkConnectivityViewModel = ViewModelProvider(
                viewModelStore,
                BaseViewModel.JaybirdViewModelFactory(it.application)
            )[NetworkConnectivityViewModel::class.java]
        }

        return aboutBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The about_jaybird_version resource is used as a format string, and the version text is
        // substituted into its placeholder.
        aboutBinding.jaybirdVersion.setText(
            String.format(
                resources.getString(R.string.about_jaybird_version),
                "4.0.11"
            )
        )

        // An Int is passed here, so the placeholder in build_version must accept an integer
        // argument.
        aboutBinding.buildVersion.setText(
            String.format(
                resources.getString(R.string.build_version),
                559
            )
        )

        aboutBinding.deviceId.setText(AppHelper.instance.deviceId)

        // Copies whatever device id text is shown, using about_device_id as the clip label. It
        // then shows the copied text and disables the label, so it can be pressed once per created
        // view.
        aboutBinding.copyLabel.setOnClickListener {
            Utils.copyText(
                requireContext(),
                getString(R.string.about_device_id),
                aboutBinding.deviceId.text.toString()
            )
            aboutBinding.copyLabel.text = getString(R.string.copied)
            aboutBinding.copyLabel.isEnabled = false
        }

        aboutBinding.privacyPolicyContainer.setOnClickListener {
            // Navigation is passed as a lambda to ConnectivityUtils.checkNetworkAndPerform
            // together with childFragmentManager. Whether the privacy page opens therefore depends
            // on that check.
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                GlobalNavigator.privacyAndPolicy(
                    requireContext(),
                    resources.getString(R.string.privacy_url),
                    resources.getString(R.string.privacy_title)
                )
            }
        }

        aboutBinding.termsOfUseContainer.setOnClickListener {
            // The terms page uses the same connectivity-gated pattern, with its own URL and title
            // resources.
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                GlobalNavigator.openTermsOfUse(
                    requireContext(),
                    resources.getString(R.string.terms_url),
                    resources.getString(R.string.terms_title)
                )
            }
        }

        aboutBinding.openSourceLibrariesContainer.setOnClickListener {
            // The tap is logged before navigating to the library list through the nav graph
            // action.
            SupportAnalyticsUtils.tapOpenSourceLibraries()
            findNavController().navigate(R.id.action_fragment_about_to_open_source_libraries)
        }
    }
}
