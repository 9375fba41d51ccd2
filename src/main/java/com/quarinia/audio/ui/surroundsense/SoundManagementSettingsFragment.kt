/*
 * Shows sound management settings for a connected audio device: which modes a switch cycles
 * through, a wind filter profile and an ambient level, and hands the result back to its host
 * activity. On creation it reads the current switch option from the activity's intent and unchecks
 * the matching list item. It also restores the ambient level from shared preferences and observes
 * an activity-scoped SurroundSenseViewModel. Device capability events decide whether the wind
 * filter and ambient controls are shown, and connection events dim or re-enable all controls. Back
 * converts the checked switch items into a SwitchOption, sends it through the view model and
 * finishes the activity once a sense mode is reported.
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentSoundManagementSettingsBinding
import com.quarinia.audio.ui.common.MenuListItem
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup.MenuList
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup.MenuListItemClickListener
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.util.Logger

class SoundManagementSettingsFragment : Fragment() {

    companion object {
        /**
         * Alpha for the base layout in updateRootLayout: full while connected, half when
         * disconnected or failed so the controls read as inactive.
         */
        const val ALPHA_FULL = 1.0f
        const val ALPHA_HALF = 0.5f
    }

    data class SurroundSenseChange(val switchOptions: Communicator.SwitchOption?)

    private lateinit var navController: NavController
    private lateinit var fragmentSoundManagementSettingsBinding: FragmentSoundManagementSettingsBinding
    private lateinit var surroundSenseViewModel: SurroundSenseViewModel

    /**
     * Maps the tapped item's type against MenuList ordinals: HIGH and LOW map directly and any
     * other item falls back to NORMAL. The profile's ordinal is saved to preferences before
     * updateSurroundSense is called.
     */
    private val windFilterActionListener = object : MenuListItemClickListener {
        override fun onMenuListItemClicked(menuListItem: MenuListItem) {
            val awarenessProfile =
                when (menuListItem.itemType) {
                    MenuList.WIND_FILTER_HIGH.ordinal -> Communicator.AwarenessProfile.HIGH
                    MenuList.WIND_FILTER_LOW.ordinal -> Communicator.AwarenessProfile.LOW
                    else -> Communicator.AwarenessProfile.NORMAL
                }

            SharedPreferenceAccessor.setSelectedAwarenessProfile(
                requireContext(),
                awarenessProfile.ordinal
            )

            HeadphonesAnalyticsUtils.setWindFiltering(
                awarenessProfile.name
            )

            surroundSenseViewModel.updateSurroundSense()
        }

        override fun onSettingsClicked(menuListItem: MenuListItem){
            return
        }
    }

    private val customListActionListener = object : MenuListItemClickListener {
        override fun onMenuListItemClicked(menuListItem: MenuListItem) {
            when (menuListItem.itemType) {
                MenuList.SURROUND_SENSE_OPEN.ordinal -> {
                    return
                }
                MenuList.SURROUND_SENSE_CLOSE.ordinal -> {
                    return
                }
            }
        }
        override fun onSettingsClicked(menuListItem: MenuListItem){
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        fragmentSoundManagementSettingsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sound_management_settings,
            container,
            false
        )

        // The view model, intent and ambient setup run only while an activity is attached;
        // registerObservers below uses surroundSenseViewModel as set here.
        activity?.let {
            val factory = BaseViewModel.JaybirdViewModelFactory(it.application)
            // Scoped to the activity, so this instance is shared within the activity and survives
            // recreation of this fragment.
            surroundSenseViewModel =
                ViewModelProvider(
                    requireActivity(),
                    factory
                ).get(SurroundSenseViewModel::class.java)

            val intent = it.intent

            // Precondition: the launching intent must carry a Communicator.SwitchOption under this
            // key; the non-null cast throws if the extra is missing or of another type.
            val selectedSwitchOption =
                intent.getSerializableExtra("switch_option_selected") as Communicator.SwitchOption

            surroundSenseViewModel.selectedSwitchOptions = selectedSwitchOption

            val surroundSenseMenuListSelection =
                fragmentSoundManagementSettingsBinding.surroundSenseCard
            surroundSenseMenuListSelection.bindData(
                customListActionListener,
                true,
                true,
                true,
                listTitle = getString(R.string.swich_option_title)
            )

            // Unchecks the one mode the current option leaves out, the inverse of
            // getSelectedSwitchOrdinal: ANC_TOGGLE clears OPEN, TRANSPARENCY_TOGGLE clears CLOSE,
            // ANC_TRANSPARENCY_TOGGLE clears OFF. Any other option leaves the list as bindData set
            // it.
            surroundSenseViewModel.selectedSwitchOptions?.let { selectedSwitchOption ->
                when (selectedSwitchOption) {
                    Communicator.SwitchOption.ANC_TOGGLE ->
                        surroundSenseMenuListSelection.uncheck(MenuList.SURROUND_SENSE_OPEN)
                    Communicator.SwitchOption.TRANSPARENCY_TOGGLE ->
                        surroundSenseMenuListSelection.uncheck(MenuList.SURROUND_SENSE_CLOSE)
                    Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE -> {
                        surroundSenseMenuListSelection.uncheck(MenuList.SURROUND_SENSE_OFF)
                    }
                    else -> {
                    }
                }
            }

            val ambientProgress = fragmentSoundManagementSettingsBinding.ambientProgress

            // The stored level is applied before the listener is attached, so restoring it does
            // not write the same value back to preferences.
            ambientProgress.progress = SharedPreferenceAccessor.getSelectedAwarenessLevel(
                requireContext()
            )
            ambientProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    areFromUser: Boolean
                ) {
                    // Every change is saved, from the user or from code, since areFromUser is not
                    // checked; the device update waits until the drag ends.
                    SharedPreferenceAccessor.setSelectedAwarenessLevel(
                        requireContext(),
                        progress
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // No-op
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    HeadphonesAnalyticsUtils.changeAmbientValue(seekBar.progress)
                    // One device update per drag, sent on release, instead of one per progress
                    // step.
                    surroundSenseViewModel.updateSurroundSense()
                }
            })
        }

        registerObservers()

        return fragmentSoundManagementSettingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
    }

    private fun registerObservers() {

        // Applies the current status at once so the controls start dimmed or enabled; the observer
        // handles later changes, and LiveData may redeliver this value when the view lifecycle
        // starts.
        surroundSenseViewModel.connectionStatusEvent.value?.let(::handleConnectionStatus)

        surroundSenseViewModel.connectionStatusEvent.observe(viewLifecycleOwner, {
            handleConnectionStatus(it)
        })

        // On each capability report the wind filter list is bound, checked to the saved profile
        // and shown only if supported. isWindFilteringEnabled is set true here and never reset in
        // this class, which tells updateRootLayout the list is bound. Ambient layout visibility
        // follows its own capability independently.
        surroundSenseViewModel.deviceFunctionsEvent.observe(viewLifecycleOwner, {
            fragmentSoundManagementSettingsBinding.windFilterList.visibility =
                if (it.hasWindFilteringFunction()) {
                    surroundSenseViewModel.isWindFilteringEnabled = true
                    fragmentSoundManagementSettingsBinding.windFilterList.bindData(
                        windFilterActionListener,
                        isMultiSelect = false,
                        shouldShowHeader = true,
                        shouldShowDivider = true,
                        shouldChangeRadioSelector = true,
                        listTitle = getString(R.string.wind_filter_title)
                    )
                    fragmentSoundManagementSettingsBinding.windFilterList.setChecked(
                        surroundSenseViewModel.getSelectedAwarenessProfile()
                    )
                    View.VISIBLE
                } else {
                    View.GONE
                }

            fragmentSoundManagementSettingsBinding.ambientNoiseLayout.visibility =
                if (it.hasAmbientNoiseChangeFunction()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        })
    }

    /**
     * CONNECTED restores the controls; DISCONNECTED and FAILED dim and disable them, log a screen
     * hit and show a reconnect snackbar; any other status changes nothing. Neither caller uses the
     * returned value.
     */
    private fun handleConnectionStatus(connectionStatus: ConnectionStatus): Any? {
        return when {
            connectionStatus.status == ConnectionStatus.Status.CONNECTED ->
                updateRootLayout(true)

            connectionStatus.status == ConnectionStatus.Status.DISCONNECTED ||
                    connectionStatus.status == ConnectionStatus.Status.FAILED -> {
                AnalyticsUtil.sendScreenHit("Left Bud Off")
                updateRootLayout(false)
                UIUtil.showSnackBar(
                    fragmentSoundManagementSettingsBinding.root,
                    getString(R.string.buds_not_connected),
                    getString(R.string.buds_reconnect_desc)
                )
            }
            else -> null
        }
    }

    private fun updateRootLayout(isDeviceConnected: Boolean) {
        fragmentSoundManagementSettingsBinding.baseLayout.alpha =
            if (isDeviceConnected) {
                ALPHA_FULL
            } else {
                ALPHA_HALF
            }

        // The wind filter list is toggled only after a capability report has bound it, so an
        // unbound, hidden list is left alone.
        if (surroundSenseViewModel.isWindFilteringEnabled) {
            fragmentSoundManagementSettingsBinding.windFilterList.enableItems(isDeviceConnected)
        }
        fragmentSoundManagementSettingsBinding.surroundSenseCard.enableItems(isDeviceConnected)
        fragmentSoundManagementSettingsBinding.ambientProgress.isEnabled = isDeviceConnected
    }

    /**
     * Turns the checked switch items back into a SwitchOption. Three checked gives
     * ANC_TRANSPARENCY_OFF_TOGGLE; OPEN with CLOSE gives ANC_TRANSPARENCY_TOGGLE; OPEN with OFF
     * gives TRANSPARENCY_TOGGLE. Every other case, including CLOSE with OFF, one item or none,
     * gives ANC_TOGGLE.
     */
    private fun getSelectedSwitchOrdinal(menuListItemList: List<MenuListItem>): Communicator.SwitchOption {
        val checkedMenuList = menuListItemList.filter { it.isChecked }

        // if there are 3 selection, means all switch option has been selected
        if (checkedMenuList.size == 3) {
            return Communicator.SwitchOption.ANC_TRANSPARENCY_OFF_TOGGLE
        }

        val checkedMenuListExtracted = checkedMenuList.map { it.itemType }

        return when {
            checkedMenuListExtracted.contains(MenuList.SURROUND_SENSE_OPEN.ordinal) &&
                    checkedMenuListExtracted.contains(MenuList.SURROUND_SENSE_CLOSE.ordinal) -> {
                Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE
            }
            checkedMenuListExtracted.contains(MenuList.SURROUND_SENSE_OPEN.ordinal) &&
                    checkedMenuListExtracted.contains(MenuList.SURROUND_SENSE_OFF.ordinal) -> {
                Communicator.SwitchOption.TRANSPARENCY_TOGGLE
            }
            else -> Communicator.SwitchOption.ANC_TOGGLE
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Enabled from the start and tied to the view lifecycle, so back never runs the default
        // handling while this view exists; the activity closes itself from the mode observer
        // below.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val selectedMenulist =
                        fragmentSoundManagementSettingsBinding.surroundSenseCard.getSelectedMenuList()
                    val selectedSwitchOption = getSelectedSwitchOrdinal(selectedMenulist)

                    surroundSenseViewModel.updateSurroundSenseSwitchOption(
                        selectedSwitchOption
                    )
                    // The switch progress indicator follows the view model's loading flag; a null
                    // value leaves its visibility unchanged.
                    surroundSenseViewModel.shouldShowLoadingProgress.observe(
                        viewLifecycleOwner,
                        {
                            it?.let {
                                fragmentSoundManagementSettingsBinding.switchProgress.visibility =
                                    if (it) View.VISIBLE else View.GONE
                            }
                        }
                    )

                    // The activity finishes only from this observer, once surroundSenseMode
                    // delivers a value, which can be at once if it already holds one. senseValue
                    // is a string resource id resolved with getString; a null mode keeps the
                    // previously stored updatedSurroundSenseMode as the result.
                    surroundSenseViewModel.surroundSenseMode.observe(viewLifecycleOwner) {
                        it?.let {
                            surroundSenseViewModel.updatedSurroundSenseMode =
                                getString(it.senseValue)
                        }
                        // The host receives RESULT_OK with the mode text under
                        // "updated_sense_mode"; nothing is set or finished if no activity is
                        // attached.
                        val resultIntent = Intent()
                        resultIntent.putExtra(
                            "updated_sense_mode",
                            surroundSenseViewModel.updatedSurroundSenseMode
                        )

                        activity?.let { mainActivity ->
                            Logger.d("Switch: Closing Settings")
                            mainActivity.setResult(
                                Activity.RESULT_OK,
                                resultIntent
                            )
                            mainActivity.finish()
                        }
                    }
                }
            })
    }
}
