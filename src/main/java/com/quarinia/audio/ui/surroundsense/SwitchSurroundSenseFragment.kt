/*
 * Lets the user pick which surround-sense modes form the switch option, and saves that choice when
 * back is pressed. onCreateView inflates the binding, gets the view model shared with the
 * activity, and unchecks the one mode that the current switch option leaves out. The back callback
 * turns the card's checked items into a SwitchOption with getSelectedSwitchOrdinal and passes it
 * to the view model. It then waits for the next surroundSenseMode value to store its label, post a
 * sticky SurroundSenseChange and navigate up. The binding and view model are set in onCreateView,
 * which must run before back is pressed.
 */
package com.quarinia.audio.ui.surroundsense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import com.quarinia.audio.R
import com.quarinia.audio.controller.event.EventCoordinator
import com.quarinia.audio.databinding.FragmentSwitchSurroundSenseBinding
import com.quarinia.audio.ui.common.MenuListItem
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup
import com.quarinia.bluetooth.communicator.Communicator

class SwitchSurroundSenseFragment : Fragment() {

    /**
     * Assigned only inside the activity?.let block in onCreateView; the back handler reads it, so
     * it must be set by then.
     */
    private lateinit var surroundSenseViewModel: SurroundSenseViewModel

    private lateinit var fragmentSwitchSurroundSenseBinding: FragmentSwitchSurroundSenseBinding

    private lateinit var navController: NavController

    /**
     * Handed to the card through bindData in onCreateView; item types are compared against
     * MenuList ordinals.
     */
    private var customListActionListener = object : MenuListSelectionViewGroup.MenuListItemClickListener {

        override fun onMenuListItemClicked(surroundSense: MenuListItem) {
            when (surroundSense.itemType) {
                MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OPEN.ordinal -> {

                }
                MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_CLOSE.ordinal -> {

                }
            }
        }
        override fun onSettingsClicked(surroundSense: MenuListItem) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Enabled from the start and tied to viewLifecycleOwner, so it is dropped with the view;
        // it takes over back so the selection is saved before leaving.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val selectedMenuList = fragmentSwitchSurroundSenseBinding
                    .surroundSenseCard.getSelectedMenuList()
                val switchOption = getSelectedSwitchOrdinal(selectedMenuList)

                surroundSenseViewModel.updateSurroundSenseSwitchOption(switchOption)
                // The observer is tied to viewLifecycleOwner and runs on the first emitted mode only.
                surroundSenseViewModel.surroundSenseMode.removeObservers(viewLifecycleOwner)
                // If surroundSenseMode already holds a value, LiveData delivers it at once to the
                // active owner, so navigation can finish within this back press.
                surroundSenseViewModel.surroundSenseMode.observe(viewLifecycleOwner, { mode ->
                    surroundSenseViewModel.surroundSenseMode.removeObservers(viewLifecycleOwner)
                    if (mode != null) {
                        // A null mode skips only the label update. The sticky event below is still
                        // posted.
                        surroundSenseViewModel.updatedSurroundSenseMode = getString(mode.senseValue)
                    }
                    // The subscribers listen for this event class; it carries the chosen switch option.
                    EventCoordinator.postSticky(SoundManagementSettingsFragment.SurroundSenseChange(switchOption))
                    // Runs only after the event is posted, so the screen closes with the new
                    // option already sent out.
                    NavHostFragment.findNavController(this@SwitchSurroundSenseFragment).navigateUp()
                })
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentSwitchSurroundSenseBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_switch_surround_sense,
            container,
            false
        )

        activity?.let {
            // Scoped to the activity, so selectedAudioConfig and updatedSurroundSenseMode outlive
            // this fragment and are shared with other users of the same activity.
            surroundSenseViewModel = ViewModelProvider(requireActivity(),
                BaseViewModel.JaybirdViewModelFactory(it.application)).get(SurroundSenseViewModel::class.java)

            val surroundSenseCard: MenuListSelectionViewGroup =
                fragmentSwitchSurroundSenseBinding.surroundSenseCard

            surroundSenseCard.bindData(customListActionListener, true, false, true)

            val selectedAudioConfig = surroundSenseViewModel.selectedAudioConfig
            // Mirrors getSelectedSwitchOrdinal: ANC_TOGGLE unchecks OPEN, TRANSPARENCY_TOGGLE
            // unchecks CLOSE and ANC_TRANSPARENCY_TOGGLE unchecks OFF. A null config or option, or
            // any other value, leaves the card as bound.
            selectedAudioConfig?.switchOption?.let {
                when (it) {
                    Communicator.SwitchOption.ANC_TOGGLE -> {
                        surroundSenseCard.uncheck(MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OPEN)
                    }
                    Communicator.SwitchOption.TRANSPARENCY_TOGGLE -> {
                        surroundSenseCard.uncheck(MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_CLOSE)
                    }
                    Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE -> {
                        surroundSenseCard.uncheck(MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OFF)
                    }
                    else -> {

                    }
                }
            }
        }

        return fragmentSwitchSurroundSenseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = Navigation.findNavController(view)
        this.navController = navController
    }

    // Maps the set of checked modes to the switch option the headset should cycle through
    fun getSelectedSwitchOrdinal(surroundSenseList: List<MenuListItem>): Communicator.SwitchOption {

        // Counts checked items, not distinct types, so the result depends on how many entries the
        // card reports as checked.
        val checkedSurroundSense = surroundSenseList.filter { it.isChecked }

        return when {
            // Three checked entries means every mode, so the option covering all three is returned
            // without looking at types.
            checkedSurroundSense.size == 3 -> {
                Communicator.SwitchOption.ANC_TRANSPARENCY_OFF_TOGGLE
            }
            else -> {
                // Example: OPEN and OFF checked gives [OPEN.ordinal, OFF.ordinal]; the first test
                // fails for lack of CLOSE, and the second returns TRANSPARENCY_TOGGLE.
                val checkedMenuList = checkedSurroundSense.map { it.itemType }

                when {
                    // Branches are tried in order and the first match wins.
                    checkedMenuList.contains(MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OPEN.ordinal)
                            && checkedMenuList.contains(MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_CLOSE.ordinal) -> {
                        Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE
                    }
                    checkedMenuList.contains(MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OPEN.ordinal)
                            && checkedMenuList.contains(MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OFF.ordinal) -> {
                        Communicator.SwitchOption.TRANSPARENCY_TOGGLE
                    }
                    else -> {
                        // Covers CLOSE with OFF, and also a single checked entry or none at all,
                        // so an empty selection still yields ANC_TOGGLE.
                        Communicator.SwitchOption.ANC_TOGGLE
                    }
                }
            }
        }
    }
}
