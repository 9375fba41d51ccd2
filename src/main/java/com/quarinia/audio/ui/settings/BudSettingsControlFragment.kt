/*
 * Shows an on/off radio pair for the buds' auto-pause setting and keeps it in sync with an
 * activity-scoped BudSettingsViewModel. onCreateView inflates the binding, gets the view model,
 * sets the feature from the arguments and registers observers. The radio listener is attached only
 * after the first config value has set the checked radio. Config updates choose the checked radio,
 * connection status enables or dims the radios and may show a reconnect snackbar, and device
 * capability updates navigate back when auto-pause is unsupported. User toggles flow back to the
 * view model as 1 or 0.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.common.model.ConnectionStatus.Status
import com.quarinia.audio.databinding.FragmentMoreSettingsOnOffBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.settings.viewmodel.BudSettingsViewModel
import com.quarinia.audio.ui.settings.viewmodel.BudSettingsViewModel.BudSettings
import com.quarinia.audio.util.UIUtil
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.util.Logger

/**
 * [BudSettingsControlFragment] is a simple Fragment that controls on/off
 * preference type features.
 * It observes updates from a [BudSettingsViewModel] and updates view accordingly.
 */
class BudSettingsControlFragment : Fragment() {

    private lateinit var fragmentMoreSettingsOnOffBinding: FragmentMoreSettingsOnOffBinding

    private lateinit var budSettingsViewModel: BudSettingsViewModel

    /**
     * Which feature this screen edits; it is set only when arguments are present, and both the
     * radio listener and the capability observer read it.
     */
    private lateinit var budSettings: BudSettings


    companion object {
        const val TAG = "MoreSettingsFragment"
        /**
         * Alpha values for the radio group: full when the buds are connected, half when they are
         * not.
         */
        const val OPACITY_FULL = 1.0f
        const val OPACITY_HALF = 0.5f
    }

    /**
     * Maps the checked radio to the flag sent to the view model, paired with budSettings: on_radio
     * gives 1, and off_radio or any other id gives 0.
     */
    private val onRadioChangeListener: RadioGroup.OnCheckedChangeListener =
    RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val isOn = when (checkedId) {
            R.id.on_radio-> 1
            else-> 0
        }
        budSettingsViewModel.updateBudSettings(isOn, budSettings)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View= DataBindingUtil.inflate<FragmentMoreSettingsOnOffBinding>(
        inflater, R.layout.fragment_more_settings_on_off, container, false)
        .apply {
            fragmentMoreSettingsOnOffBinding = this
        }.run {

            // If the fragment has no activity, no view model or observers are set up and only the
            // inflated root is returned.
            activity?.let { activity ->
                budSettingsViewModel = BaseViewModel.JaybirdViewModelFactory(activity.application).run {
                    // Scoped to the activity, so fragments in the same activity get the same
                    // BudSettingsViewModel instance.
                    ViewModelProvider(requireActivity(), this)
                            .get(BudSettingsViewModel::class.java)
                }

                this@BudSettingsControlFragment.apply {
                    arguments?.let {
                        it.getString("dynamicTitle")
                        fragmentMoreSettingsOnOffBinding.autoVolumeDesc.text =
                                getString(R.string.auto_pause_on_desc)
                        budSettings = BudSettings.AUTO_PAUSE
                    }
                    registerObservers()
                    // The listener is cleared here so that the observer's first check() call does
                    // not send the loaded value straight back; the observer attaches the listener
                    // afterwards.
                    fragmentMoreSettingsOnOffBinding.audioGroup
                            .setOnCheckedChangeListener(null)
                }
            }

            fragmentMoreSettingsOnOffBinding.root

        }

    private fun registerObservers() {

        budSettingsViewModel.audioConfig.observe(viewLifecycleOwner, { config ->

            config?.let { config ->
                val isAutoPauseOn = when {
                    config.isAutoPauseEnabled == null -> {
                        false
                    }
                    else -> {
                        config.isAutoPauseEnabled == 1
                    }
                }

                fragmentMoreSettingsOnOffBinding.audioGroup.check(
                        when {
                            isAutoPauseOn -> {
                                R.id.on_radio
                            }
                            else -> {
                                R.id.off_radio
                            }
                        }

                )

                fragmentMoreSettingsOnOffBinding.audioGroup.setOnCheckedChangeListener(
                    onRadioChangeListener
                )
            }
        })

        // Applies the status already held so the radios are enabled or dimmed at once, before
        // observing later changes.
        budSettingsViewModel.connectionStatusEvent.value?.let { connectionStatus ->
            Logger.d(TAG, "connectionStatusEvent Value: $connectionStatus")
            updateMenu(connectionStatus)
        }

        budSettingsViewModel.connectionStatusEvent.observe(viewLifecycleOwner, { connectionStatus ->
            Logger.d(TAG, "connectionStatus Observer: $connectionStatus")
            updateMenu(connectionStatus)
        })

        budSettingsViewModel.deviceFunctionsEvent.observe(viewLifecycleOwner,
            { deviceFunction: DeviceFunctionality ->
                when (budSettings) {
                    BudSettings.AUTO_PAUSE -> {
                        if (!deviceFunction.hasAutoPauseFunction()) {
                            findNavController().navigateUp()
                        }
                    }
                }
            })
    }

    private fun updateMenu(connectionStatus: ConnectionStatus) {

        // Only CONNECTED enables the radios; every other status dims and disables them.
        val isConnected: Boolean = when (connectionStatus.status) {
            Status.CONNECTED -> true
            else -> false
        }

        handleConnectionState(
                isConnected
        )

        // FAILED and DISCONNECTED also show a reconnect snackbar, while other non-connected
        // statuses only dim the radios.
        if (connectionStatus.status == Status.FAILED || connectionStatus.status == Status.DISCONNECTED) {
            UIUtil.showSnackBar(
                fragmentMoreSettingsOnOffBinding.root, getString(R.string.buds_not_connected),
                    getString(R.string.buds_reconnect_desc)
            )
        }
    }

    private fun handleConnectionState(areBudsConnected: Boolean) {

        fragmentMoreSettingsOnOffBinding.audioGroup.alpha = if (areBudsConnected) {
            OPACITY_FULL
        } else OPACITY_HALF

        fragmentMoreSettingsOnOffBinding.onRadio.apply {
            isEnabled = areBudsConnected
        }

        fragmentMoreSettingsOnOffBinding.offRadio.apply {
            isEnabled = areBudsConnected
        }
    }
}
