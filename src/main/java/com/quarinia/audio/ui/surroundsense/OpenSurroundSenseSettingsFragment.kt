/*
 * Shows surround sense settings: a wind filter entry, an ambient level slider and a switch entry,
 * with the controls dimmed and disabled while the buds are not connected. The slider writes each
 * position to shared preferences while it moves, then passes the change on through the view
 * model's updateSurroundSense once the touch ends. An activity-scoped SurroundSenseViewModel
 * supplies connection status events and, on back, the mode returned to the calling activity.
 * onCreateView must obtain the view model before registerObservers runs, because that method reads
 * it.
 */
package com.quarinia.audio.ui.surroundsense

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentOpenSurroundSenseSettingsBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.communicator.Communicator

class OpenSurroundSenseSettingsFragment : Fragment() {

    /**
     * Root layout alpha: full while connected, half after a disconnect or failure.
     */
    companion object {
        const val ALPHA_FULL = 1f
        const val ALPHA_HALF = .5f
    }

    private lateinit var navController: NavController
    private lateinit var surroundSenseViewModel: SurroundSenseViewModel
    private lateinit var fragmentOpenSurroundSenseSettingsBinding: FragmentOpenSurroundSenseSettingsBinding

    //------------------------------------------------------------------------------------------
    // Overriding lifecycle methods
    //------------------------------------------------------------------------------------------/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                // Back runs updateSurroundSense, then returns updatedSurroundSenseMode under
                // updated_sense_mode with RESULT_OK and finishes the activity. Nothing happens if
                // the fragment is no longer attached.
                override fun handleOnBackPressed() {
                    surroundSenseViewModel.updateSurroundSense()
                    val returnIntent = Intent()
                    returnIntent.putExtra(
                        "updated_sense_mode",
                        surroundSenseViewModel.updatedSurroundSenseMode
                    )
                    activity?.let {
                        it.setResult(
                            Activity.RESULT_OK,
                            returnIntent
                        )
                        it.finish()
                    }
                }
            }
        // Tied to the view lifecycle, so the handler is removed along with this view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating binding and setting up Observer

        fragmentOpenSurroundSenseSettingsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_open_surround_sense_settings,
            container,
            false
        )

        activity?.let {
            // Scoping to requireActivity() shares one view model instance with the other surround
            // sense screens of this activity.
            surroundSenseViewModel = ViewModelProvider(
                requireActivity(),
                it.application.let { it1 ->
                    BaseViewModel.JaybirdViewModelFactory(
                        it1
                    )
                }
            ).get(SurroundSenseViewModel::class.java)
            fragmentOpenSurroundSenseSettingsBinding.switchOption.switchOffSelection.setOnClickListener {
                findNavController().navigate(
                    OpenSurroundSenseSettingsFragmentDirections.openSurroundSenseToSwitchSurroundSense()
                )
            }
            fragmentOpenSurroundSenseSettingsBinding.windFilterSelection.setOnClickListener {
                findNavController().navigate(
                    OpenSurroundSenseSettingsFragmentDirections.openSurroundSenseToWindFilter()
                )
            }
            // The stored awareness profile is compared with ordinals of
            // Communicator.AwarenessProfile. LOW and NORMAL get their own titles, and any other
            // stored number falls through to the high title. For example, a stored value equal to
            // NORMAL.ordinal selects wind_filter_normal.
            fragmentOpenSurroundSenseSettingsBinding.windSelectTitle.text = when (SharedPreferenceAccessor.getSelectedAwarenessProfile(requireContext())) {
                Communicator.AwarenessProfile.LOW.ordinal -> getString(
                    R.string.wind_filter_low
                )
                Communicator.AwarenessProfile.NORMAL.ordinal -> getString(
                    R.string.wind_filter_normal
                )
                else -> getString(R.string.wind_filter_high)
            }
            // The preference is read a second time with the same mapping to pick the matching
            // description.
            fragmentOpenSurroundSenseSettingsBinding.windSelectDesc.text = when (SharedPreferenceAccessor.getSelectedAwarenessProfile(requireContext())) {
                Communicator.AwarenessProfile.LOW.ordinal -> getString(
                    R.string.wind_filter_low_desc
                )
                Communicator.AwarenessProfile.NORMAL.ordinal -> getString(
                    R.string.wind_filter_normal_desc
                )
                else -> getString(R.string.wind_filter_high_desc)
            }
            // An empty description removes the view from the layout rather than leaving blank
            // space. Nothing shown here makes it visible again.
            if (fragmentOpenSurroundSenseSettingsBinding.windSelectDesc.text.toString().isEmpty())
                fragmentOpenSurroundSenseSettingsBinding.windSelectDesc.visibility = View.GONE
            // The slider starts at the stored level. This is set before the listener is attached,
            // so the initial assignment does not write back to preferences.
            fragmentOpenSurroundSenseSettingsBinding.ambientProgress.progress =
                SharedPreferenceAccessor.getSelectedAwarenessLevel(requireContext())
            fragmentOpenSurroundSenseSettingsBinding.ambientProgress.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int, fromUser: Boolean
                    ) {
                        // This stores every change, from the user or from code, so preferences
                        // follow the thumb while it is dragged.
                        SharedPreferenceAccessor.setSelectedAwarenessLevel(
                            requireContext(),
                            progress
                        )
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // Analytics and updateSurroundSense run once per drag, with the final
                        // progress, not on each intermediate value.
                        HeadphonesAnalyticsUtils.changeAmbientValue(seekBar.progress)
                        surroundSenseViewModel.updateSurroundSense()
                    }
                })
        }
        registerObservers()
        return fragmentOpenSurroundSenseSettingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
    }

    private fun registerObservers() {
        // A status the LiveData already holds is applied at once. observe also delivers the
        // current value once the view lifecycle is started, and every later change after that.
        surroundSenseViewModel.connectionStatusEvent.value?.let {
            handleConnectionStatus(it)
        }
        surroundSenseViewModel.connectionStatusEvent.observe(viewLifecycleOwner, Observer<ConnectionStatus> {
            handleConnectionStatus(it)
        })
    }

    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        when {
            // CONNECTED restores full alpha and enables the controls. DISCONNECTED and FAILED dim
            // them, send the screen hit and show the reconnect snackbar. Any other status leaves
            // the screen as it is.
            connectionStatus.status == ConnectionStatus.Status.CONNECTED -> {
                updateRootLayout(true)
            }
            connectionStatus.status == ConnectionStatus.Status.DISCONNECTED || connectionStatus.status == ConnectionStatus.Status.FAILED -> {
                AnalyticsUtil.sendScreenHit("Left Bud Off")
                updateRootLayout(false)
                UIUtil.showSnackBar(
                    fragmentOpenSurroundSenseSettingsBinding.root,
                    getString(R.string.buds_not_connected),
                    getString(R.string.buds_reconnect_desc)
                )
            }
            else -> {
            }
        }
    }

    private fun updateRootLayout(isDeviceConnected: Boolean) {
        // Only the wind filter entry and the slider are disabled. The switch entry stays clickable
        // whatever the status.
        fragmentOpenSurroundSenseSettingsBinding.rootLayout.alpha = if (isDeviceConnected) ALPHA_FULL else ALPHA_HALF
        fragmentOpenSurroundSenseSettingsBinding.windFilterSelection.isEnabled = isDeviceConnected
        fragmentOpenSurroundSenseSettingsBinding.ambientProgress.isEnabled = isDeviceConnected
    }
}
