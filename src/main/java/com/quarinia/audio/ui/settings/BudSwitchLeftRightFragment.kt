/*
 * A settings screen that lets the user swap the left and right audio channels of connected buds
 * with a two-option radio group. onCreateView inflates the data-bound layout and obtains a
 * SwitchAudioViewModel scoped to this fragment, then onViewCreated attaches the radio listener and
 * the LiveData observers, so the view model must exist before the view is set up. Observers copy
 * the device's reported orientation into the radio buttons, set the connected flag, and leave the
 * screen when the device lacks the switch function. The view model's player is stopped in onStop.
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
import com.quarinia.audio.databinding.FragmentSettingsSwitchLeftRightBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.util.Logger

class BudSwitchLeftRightFragment : Fragment() {

    private lateinit var fragmentSettingsSwitchLeftRightBinding: FragmentSettingsSwitchLeftRightBinding
    private lateinit var switchAudioViewModel: SwitchAudioViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentSettingsSwitchLeftRightBinding = DataBindingUtil.inflate(inflater,
                                                                         R.layout.fragment_settings_switch_left_right,
                                                                         container,
                                                                         false)

        @Suppress("DEPRECATION")
        activity?.apply {
            // The provider is keyed to this fragment and the activity only supplies the
            // application, so switchAudioViewModel is assigned only while an activity is attached;
            // setObservers and onStop read it and depend on this assignment having run.
            switchAudioViewModel = ViewModelProvider(this@BudSwitchLeftRightFragment,
                                                     BaseViewModel.JaybirdViewModelFactory(application))
                    .get(SwitchAudioViewModel::class.java)

            fragmentSettingsSwitchLeftRightBinding.viewModel = switchAudioViewModel
        }

        AnalyticsUtil.sendScreenHit("Switch Audio")

        return fragmentSettingsSwitchLeftRightBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setObservers()
    }

    override fun onStop() {
        // Stop the player
        switchAudioViewModel.stopPlayer()
        super.onStop()
    }

    /**
     * Method to set view listeners.
     */
    private fun setListeners() {
        fragmentSettingsSwitchLeftRightBinding.audioGroup.setOnCheckedChangeListener(getSwitchAudioListener())
    }

    /**
     * Method to set LiveData observers.
     */
    private fun setObservers() {
        // The current value is applied at once, and observe also delivers it when the view
        // lifecycle starts, so updateOrientationStatus can run twice with the same value; that
        // only re-checks the same button.
        switchAudioViewModel.deviceOrientationChangedEvent.value?.let {
            updateOrientationStatus(it)
        }
        switchAudioViewModel.deviceOrientationChangedEvent.observe(viewLifecycleOwner) {
            updateOrientationStatus(it)
        }
        switchAudioViewModel.connectionStatusEvent.value?.let {
            handleConnectionStatus(it)
        }
        switchAudioViewModel.connectionStatusEvent.observe(viewLifecycleOwner) {
            handleConnectionStatus(it)
        }

        // Leave this screen if the device no longer has the switch audio channels function
        switchAudioViewModel.deviceFunctionsEvent.observe(viewLifecycleOwner) {
            // Each new device-functions value is checked, so losing the function at any point
            // while the view is alive pops this screen.
            if (!it.hasSwitchAudioChannelsFunction()) {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Method to handle updating UI for connected and disconnected states. Other statuses are ignored.
     *
     * @param connectionStatus ConnectionStatus with current connection state.
     */
    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        // Only CONNECTED and the two failure statuses change the UI; any other status keeps the
        // previous enable state.
        when (connectionStatus.status) {
            ConnectionStatus.Status.CONNECTED -> {
                updateAudioOptionEnableState(true)
            }
            // DISCONNECTED and FAILED are treated alike: each emission sends the analytics hit,
            // disables the options and shows the reconnect snackbar again.
            ConnectionStatus.Status.DISCONNECTED, ConnectionStatus.Status.FAILED -> {
                AnalyticsUtil.sendScreenHit("Left Bud Off")
                updateAudioOptionEnableState(false)
                UIUtil.showSnackBar(fragmentSettingsSwitchLeftRightBinding.root,
                                    getString(R.string.buds_not_connected),
                                    getString(R.string.buds_reconnect_desc))
            }
            else -> {
                // Nothing to do.
            }
        }
    }

    /**
     * Provides a checked change listener for the radio group that contains the On, Off options
     * and switches the audio orientation accordingly.
     */
    private fun getSwitchAudioListener() = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        Logger.d(TAG, "OnCheckedChangeListener: checkedId:$ checkedId")
        // "On" means swapped channels (INVERTED) and "Off" means NORMAL; any other id, such as the
        // one a cleared group reports, sends nothing.
        when (checkedId) {
            R.id.on_radio -> {
                Logger.d(TAG, "On Selected")
                switchAudioViewModel.switchAudio(DeviceState.Orientation.INVERTED)
            }
            R.id.off_radio -> {
                Logger.d(TAG, "Off Selected")
                switchAudioViewModel.switchAudio(DeviceState.Orientation.NORMAL)
            }
        }
    }

    private fun updateAudioOptionEnableState(isBudConnected: Boolean) {
        // The flag is kept on the view model's observable field rather than set on views here.
        switchAudioViewModel.isBudConnected.set(isBudConnected)
    }

    private fun updateOrientationStatus(orientation: DeviceState.Orientation) {
        // The listener is removed before setting isChecked so that mirroring the device's
        // orientation does not fire switchAudio and send that same orientation back as a new
        // command; setListeners reattaches it once the button is set.
        fragmentSettingsSwitchLeftRightBinding.audioGroup.setOnCheckedChangeListener(null)
        when (orientation) {
            DeviceState.Orientation.NORMAL -> fragmentSettingsSwitchLeftRightBinding.offRadio.isChecked = true
            DeviceState.Orientation.INVERTED -> fragmentSettingsSwitchLeftRightBinding.onRadio.isChecked = true
            else -> {
                // Other orientations leave the selection unchanged
            }
        }
        setListeners()
    }

    companion object {
        /**
         * Tag passed to Logger for this screen's debug output.
         */
        const val TAG = "BudSwitchLeftRightFragment"
    }
}
