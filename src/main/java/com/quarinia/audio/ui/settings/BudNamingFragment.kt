/*
 * Lets the user rename the connected bud. onCreateView seeds the view model's name and
 * remaining-byte count from the "budName" argument, turns on the options menu and wires the
 * observers. The save item is enabled only while the view model reports that saving is allowed and
 * the device is connected; each change to either condition calls invalidateOptionsMenu so
 * onPrepareOptionsMenu recomputes it. Tapping save hides the keyboard and calls updateBudName.
 * Connection events lock or unlock the name field, and on connect the field takes the device's
 * reported name.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentNamingBudBinding
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel.JaybirdViewModelFactory
import com.quarinia.audio.ui.settings.viewmodel.BudNamingViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.peripheral.DeviceFunctionality

/**
 * [Fragment] to show Naming page for bud with function to rename the bud name
 */
class BudNamingFragment : Fragment() {

    private lateinit var fragmentNamingBudBinding: FragmentNamingBudBinding
    private lateinit var budNamingViewModel: BudNamingViewModel
    /**
     * Last value from shouldEnableSaveButton; combined with isDeviceConnected in
     * onPrepareOptionsMenu.
     */
    private var shouldEnableSave: Boolean = false
    /**
     * Starts true so the save item is not held disabled before any connection event arrives.
     */
    private var isDeviceConnected = true

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        fragmentNamingBudBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_naming_bud, container, false)

        // With a bundle but no "budName" key this is the empty string; it is null only when there
        // are no arguments, which skips the seeding below.
        var savedName = arguments?.getString("budName", "")
        activity?.let {
            budNamingViewModel = ViewModelProvider(
                    this,
                    JaybirdViewModelFactory(it.application)
            )
                    .get(BudNamingViewModel::class.java)
            fragmentNamingBudBinding.viewModel = budNamingViewModel

            // The remaining count is 20 minus the UTF-8 byte length of the name, not its character
            // count: "Bud" is 3 bytes and gives "17", while "é" takes 2 bytes. A name longer than
            // 20 bytes gives a negative count.
            savedName?.let { name ->
                budNamingViewModel.budName.set(name)
                // reset remaining count (names are limited to 20 bytes)
                savedName = name.toByteArray().size.let { bytes -> 20 - bytes }.toString()
                budNamingViewModel.nameCount.set(savedName)
            }
        }

        setHasOptionsMenu(true)

        setObservers()

        return fragmentNamingBudBinding.root
    }

    /**
     * Setup observers for this fragment
     */
    private fun setObservers() {
        // Caches the flag and forces the menu to be rebuilt so the save item reflects it.
        budNamingViewModel.shouldEnableSaveButton.observe(viewLifecycleOwner, { enable ->
            shouldEnableSave = enable
            activity?.invalidateOptionsMenu()
        })

        budNamingViewModel.isNameUpdateSuccess.observe(viewLifecycleOwner, { result ->
            if (!result) {
                // error occurred updating the new bud name
                UIUtil.showSnackBar(fragmentNamingBudBinding.root, getString(R.string.renaming_bud_error))
            }
        })

        // set initial connection state in case event comes after fragment init
        budNamingViewModel.connectionStatusEvent.value?.let { status ->
            handleConnectionStatus(status)
        }

        budNamingViewModel.connectionStatusEvent.observe(viewLifecycleOwner, { status: ConnectionStatus ->
            handleConnectionStatus(status)
        })

        budNamingViewModel.deviceFunctionsEvent.observe(viewLifecycleOwner, { deviceFunctionality: DeviceFunctionality ->
            if (!deviceFunctionality.hasRenameFunction()) {
                findNavController().navigateUp()
            }
        })
    }

    private fun handleConnectionStatus(connectionStatus: ConnectionStatus) {
        when (connectionStatus.status) {
            ConnectionStatus.Status.CONNECTED -> {
                updateBudNameEnableState(true)
                // On connect, the device's own name overwrites whatever the argument or the user
                // put in the field.
                connectionStatus.deviceData?.deviceName?.let {
                    budNamingViewModel.budName.set(it)
                }
            }
            // Failed and disconnected are handled alike: the field is locked and a reconnect hint
            // is shown.
            ConnectionStatus.Status.DISCONNECTED, ConnectionStatus.Status.FAILED -> {
                AnalyticsUtil.sendScreenHit("Left Bud Off")
                updateBudNameEnableState(false)
                UIUtil.showSnackBar(fragmentNamingBudBinding.root,
                        getString(R.string.buds_not_connected),
                        getString(R.string.buds_reconnect_desc))
            }
            else -> {
            }
        }
    }

    /**
     * Disables the name input, dims its labels to half opacity when disconnected, and records the
     * state that gates the save item.
     */
    private fun updateBudNameEnableState(deviceConnected: Boolean) {
        isDeviceConnected = deviceConnected
        val enableTextAlpha = if (deviceConnected) 1.0f else 0.5f
        fragmentNamingBudBinding.budName.isEnabled = deviceConnected
        fragmentNamingBudBinding.budName.alpha = enableTextAlpha
        fragmentNamingBudBinding.budNameError.alpha = enableTextAlpha
        fragmentNamingBudBinding.budNameErrorCharacter.alpha = enableTextAlpha
        fragmentNamingBudBinding.budNameTitle.alpha = enableTextAlpha
        fragmentNamingBudBinding.budNameError.alpha = enableTextAlpha
        activity?.invalidateOptionsMenu()
    }

    /**
     * Hides the soft keyboard
     */
    private fun hideSoftKeyboard() {
        UIUtil.hideKeyboard(fragmentNamingBudBinding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Hiding the keyboard on stop keeps it from staying open after the user leaves this screen.
     */
    override fun onStop() {
        super.onStop()
        hideSoftKeyboard()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Both conditions must hold; a valid name cannot be saved while the bud is disconnected.
        menu.findItem(R.id.menu_item_save).isEnabled = shouldEnableSave && isDeviceConnected
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_save) {
            // Closes the keyboard before the update so an error snackbar is not hidden behind it.
            hideSoftKeyboard()
            budNamingViewModel.updateBudName()
        }
        return super.onOptionsItemSelected(item)
    }
}
