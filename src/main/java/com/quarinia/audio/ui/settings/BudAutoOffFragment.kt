/*
 * Shows the bud auto-off settings screen and keeps it in step with the device. onCreateView
 * inflates the data-bound layout and gets the view model. It seeds the view model with the
 * duration passed in the fragment arguments, turns that duration into a radio selection and then
 * binds the view model. setObservers then wires up three streams: failed duration writes show a
 * snackbar, connection changes drive the view model's connected flag, and a device without
 * auto-off support sends the user back. Every observer is tied to viewLifecycleOwner, so it stops
 * when the view is destroyed, not when the fragment is.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentMoreSettingsAutoOffBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.settings.viewmodel.BudAutoOffViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil

class BudAutoOffFragment : Fragment() {

    private lateinit var budAutoOffViewModel: BudAutoOffViewModel
    private lateinit var fragmentMoreSettingsAutoOffBinding: FragmentMoreSettingsAutoOffBinding

    /**
     * Maps a connection status onto isBudConnected. Only CONNECTED, DISCONNECTED and FAILED act;
     * any other status leaves the flag and the screen unchanged.
     */
    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        when (connectionStatus.status) {
            ConnectionStatus.Status.CONNECTED -> {
                budAutoOffViewModel.isBudConnected.set(true)
            }

            ConnectionStatus.Status.DISCONNECTED,
            ConnectionStatus.Status.FAILED -> {
                // Loss of connection, whether a disconnect or a failure, sends an analytics hit,
                // clears the flag and shows a snackbar with a title and a reconnect description.
                AnalyticsUtil.sendScreenHit("Left Bud Off")
                budAutoOffViewModel.isBudConnected.set(false)

                UIUtil.showSnackBar(
                    fragmentMoreSettingsAutoOffBinding.root,
                    getString(R.string.buds_not_connected),
                    getString(R.string.buds_reconnect_desc)
                )
            }

            else -> {
            }
        }
    }
    private fun setObservers() {
        // Only a false result reaches the user. A successful write shows nothing, because the
        // radio group already reflects the choice.
        budAutoOffViewModel.isAutoOffUpdateSuccess.observe(viewLifecycleOwner) { success ->
            if (!success) {
                UIUtil.showSnackBar(
                    fragmentMoreSettingsAutoOffBinding.root,
                    getString(R.string.auto_off_duration_change_error)
                )
            }
        }

        // Apply the current connection status before observing further changes
        budAutoOffViewModel.connectionStatusEvent.value?.let { connectionStatus ->
            handleConnectionStatus(connectionStatus)
        }

        budAutoOffViewModel.connectionStatusEvent.observe(viewLifecycleOwner) {connectionStatus ->
            handleConnectionStatus(connectionStatus)
        }

        // If the device reports no auto-off function, the screen pops itself, so the user cannot
        // set an option the buds do not support.
        budAutoOffViewModel.deviceFunctionsEvent.observe(viewLifecycleOwner) { deviceFunctionality ->
            if (!deviceFunctionality.hasAutoOffFunction()) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentMoreSettingsAutoOffBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_more_settings_auto_off, container, false)

        activity?.let {
            val autoOffDuration = arguments?.getLong("autoOffDuration")
            // Scoped to this fragment, so the same view model instance is returned when the view
            // is recreated for this fragment.
            budAutoOffViewModel = ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(it.application))
                .get(BudAutoOffViewModel::class.java)

            // durationSelected must be set before updateAutoOffDuration, which reads it to pick
            // the radio id. For example, 1,800,000 ms selects turn_off_30.
            budAutoOffViewModel.durationSelected = autoOffDuration!!
            budAutoOffViewModel.updateAutoOffDuration()
            // Binding is assigned after the radio id is set, so the layout first renders with the
            // correct button checked.
            fragmentMoreSettingsAutoOffBinding.viewModel = budAutoOffViewModel
        }

        // Observers are registered after the view model is created, because each one reads
        // budAutoOffViewModel.
        setObservers()
        AnalyticsUtil.sendScreenHit("Auto Off")

        return fragmentMoreSettingsAutoOffBinding.root
    }
}
