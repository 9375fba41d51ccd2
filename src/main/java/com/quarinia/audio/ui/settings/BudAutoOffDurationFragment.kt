/*
 * Lets the user view and change the auto-off duration of the connected buds. onCreateView inflates
 * the data-bound layout, hands the duration from the fragment arguments to the view model, calls
 * its updateAutoOffDuration and binds it to the layout, then wires the observers. The observers
 * show a snackbar when an update fails, mirror the connection state into the view model's
 * isBudConnected flag, and leave the screen once the device reports no auto-off support.
 * setObservers reads the lateinit view model, so it must run after that model is assigned.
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
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel.JaybirdViewModelFactory
import com.quarinia.audio.ui.settings.viewmodel.BudAutoOffDurationViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.peripheral.DeviceFunctionality

/**
 * [Fragment] to provide UI and implementation to update the bud auto turn off duration
 */
class BudAutoOffDurationFragment : Fragment() {

    private lateinit var fragmentMoreSettingsAutoOffBinding: FragmentMoreSettingsAutoOffBinding
    private lateinit var budAutoOffViewModel: BudAutoOffDurationViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        fragmentMoreSettingsAutoOffBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_more_settings_auto_off,
                container,
                false)

        activity?.let {
            // getLong yields 0 when the key is absent; the result is null only when there is no
            // arguments bundle, in which case the !! below throws.
            val autoOffDuration = arguments?.getLong("autoOffDuration")
            budAutoOffViewModel = ViewModelProvider(this, JaybirdViewModelFactory(it.application)).get(BudAutoOffDurationViewModel::class.java)
            budAutoOffViewModel.durationSelected = autoOffDuration!!
            budAutoOffViewModel.updateAutoOffDuration()
            fragmentMoreSettingsAutoOffBinding.viewModel = budAutoOffViewModel
        }
        // Runs outside the activity block, so if activity were null the lateinit view model would
        // still be unassigned and this call would throw UninitializedPropertyAccessException.
        setObservers()

        AnalyticsUtil.sendScreenHit("Auto Off")
        return fragmentMoreSettingsAutoOffBinding.root
    }

    private fun setObservers() {
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so no callback touches a released binding.
        budAutoOffViewModel.isAutoOffUpdateSuccess.observe(viewLifecycleOwner, { result: Boolean ->
            if (!result) {
                // auto off duration failed to update
                UIUtil.showSnackBar(fragmentMoreSettingsAutoOffBinding.root, getString(R.string.auto_off_duration_change_error))
            }
        })

        // set initial connection state in case event comes after fragment init
        budAutoOffViewModel.connectionStatusEvent.value?.let { status ->
            handleConnectionStatus(status)
        }
        budAutoOffViewModel.connectionStatusEvent.observe(viewLifecycleOwner, { status: ConnectionStatus ->
            handleConnectionStatus(status)
        })

        budAutoOffViewModel.deviceFunctionsEvent.observe(viewLifecycleOwner, { deviceFunctionality: DeviceFunctionality ->
            if (!deviceFunctionality.hasAutoOffFunction()) {
                // A device without auto-off support closes this screen by popping back to the
                // previous destination.
                findNavController().navigateUp()
            }
        })
    }

    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        // Only connected, disconnected and failed change the UI; every other status is ignored.
        when (connectionStatus.status) {
            ConnectionStatus.Status.CONNECTED -> {
                budAutoOffViewModel.isBudConnected.set(true)
            }
            // A failed connection is treated the same as a disconnect: the flag is cleared, a
            // screen hit is logged and a reconnect hint is shown.
            ConnectionStatus.Status.DISCONNECTED, ConnectionStatus.Status.FAILED -> {
                AnalyticsUtil.sendScreenHit("Left Bud Off")
                budAutoOffViewModel.isBudConnected.set(false)
                UIUtil.showSnackBar(fragmentMoreSettingsAutoOffBinding.root,
                        getString(R.string.buds_not_connected),
                        getString(R.string.buds_reconnect_desc))
            }
            else -> {
            }
        }
    }
}
