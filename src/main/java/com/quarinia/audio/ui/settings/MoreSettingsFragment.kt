/*
 * Builds the "more settings" screen for an audio device, filling a SettingsViewGroup menu from the
 * connection status and the device info that two view models publish as LiveData. onCreateView
 * inflates the binding, attaches the click listener, creates the MenuHandler and gets both view
 * models. onViewCreated then calls setObservers, which applies the values already present and
 * keeps observing. Connection status decides which menu state updateMenu shows, and device info
 * fills the item descriptions through updateMenuDescription. A click navigates to a detail screen,
 * and the auto-off click passes the duration that getDuration last cached in autoOffDuration.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.FragmentMoreSettingsBinding
import com.quarinia.audio.ui.common.MenuHandler
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.settings.viewmodel.SharedSettingsViewModel
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.audio.util.UIUtil
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.util.Logger

/**
 * Fragment whose menu state depends on both the connection status and the device info, so either
 * LiveData changing can redraw the menu.
 */
class MoreSettingsFragment : Fragment() {

    companion object {
        /**
         * Tag for every Logger.d call in this fragment.
         */
        const val TAG = "MoreSettingsFragment"
    }

    /**
     * Assigned in onCreateView; any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentMoreSettingsBinding: FragmentMoreSettingsBinding
    /**
     * Assigned only inside activity?.run in onCreateView, so a null activity leaves it unset and
     * setObservers would then throw.
     */
    private lateinit var moreSettingsViewModel: MoreSettingsViewModel
    private lateinit var menuHandler: MenuHandler
    private lateinit var sharedSettingsViewModel: SharedSettingsViewModel
    /**
     * Last auto-off value passed to getDuration, later sent as the AutoOff navigation argument; it
     * stays 0 until device info with an auto-off duration has been described.
     */
    private var autoOffDuration: Long = 0L

    /**
     * Matches the clicked item against SettingsMenu ordinals, so itemType must be an ordinal of
     * that enum; an item that matches no branch is ignored.
     */
    private val menuActionListener = object : SettingsViewGroup.SettingsItemClickListener {
        override fun onSettingsItemClicked(itemType: Int) {

            if (itemType == SettingsViewGroup.SettingsMenu.NAME_YOUR_BUD.ordinal) {
                // Reads the current value once rather than observing, so if device info or its
                // name is still null the click does nothing.
                val moreSettingsInfo: MoreSettingsViewModel.MoreSettingsDeviceInfo? = moreSettingsViewModel.moreSettingsDeviceInfo.value
                val deviceName: String? = moreSettingsInfo?.deviceName
                Logger.d(TAG, "onSettingsItemClicked, deviceName:$deviceName")
                if (deviceName != null) {
                    val navDirection: NavDirections = MoreSettingsFragmentDirections.actionSettingsToNameYourBud(deviceName)
                    // findNavController walks up from the binding root to the NavController that
                    // hosts this fragment.
                    val navController: NavController = Navigation.findNavController(fragmentMoreSettingsBinding.root)
                    navController.navigate(navDirection)
                }
            }
            else if (itemType == SettingsViewGroup.SettingsMenu.VOICE_PROMPTS.ordinal) {
                val navDirection: NavDirections = MoreSettingsFragmentDirections.actionSettingsToVoicePrompt()
                val navController: NavController = Navigation.findNavController(fragmentMoreSettingsBinding.root)
                navController.navigate(navDirection)
            }

            else if (itemType == SettingsViewGroup.SettingsMenu.AUTO_PAUSE.ordinal) {
                // The auto-pause screen gets its title as a localized string argument instead of
                // an id.
                val navDirection: NavDirections = MoreSettingsFragmentDirections.actionSettingsToAudioOnOff(getString(R.string.auto_pause))
                val navController: NavController = Navigation.findNavController(fragmentMoreSettingsBinding.root)
                navController.navigate(navDirection)
            } else if (itemType == SettingsViewGroup.SettingsMenu.AUTO_OFF.ordinal) {
                // Sends the cached duration, which is 0 when no auto-off description has been
                // computed yet.
                val navDirection: NavDirections = MoreSettingsFragmentDirections.actionSettingsToAutoOff(autoOffDuration)
                val navController: NavController = Navigation.findNavController(fragmentMoreSettingsBinding.root)
                navController.navigate(navDirection)
            } else if (itemType == SettingsViewGroup.SettingsMenu.SWITCH_LEFT_RIGHT_AUDIO.ordinal) {
                val navDirection: NavDirections = MoreSettingsFragmentDirections.actionSettingsToSwitchAudio()
                val navController: NavController = Navigation.findNavController(fragmentMoreSettingsBinding.root)
                navController.navigate(navDirection)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentMoreSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_settings, container, false)

        // The listener is attached before MenuHandler wraps the same menu view.
        fragmentMoreSettingsBinding.moreSettingsMenu.bindData(menuActionListener)

        menuHandler = MenuHandler(requireContext(), fragmentMoreSettingsBinding.moreSettingsMenu)

        activity?.run {
            val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(application)
            // Scoped to this fragment's own viewModelStore, so each fragment instance gets its own
            // MoreSettingsViewModel.
            moreSettingsViewModel = ViewModelProvider(
                this@MoreSettingsFragment.viewModelStore,
                viewModelFactory
            ).get(MoreSettingsViewModel::class.java)
            // This factory takes the fragment as well as the application, and the provider below
            // uses the fragment as its ViewModelStoreOwner.
            val moreSettingsViewModelFactory = SharedSettingsViewModel.SharedSettingsViewModelFactory(
                this@MoreSettingsFragment,
                application
            )
            sharedSettingsViewModel = ViewModelProvider(this@MoreSettingsFragment, moreSettingsViewModelFactory).get(SharedSettingsViewModel::class.java)
        }
        return fragmentMoreSettingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered here and not in onCreateView because viewLifecycleOwner can
        // only be read once the view exists.
        setObservers()
    }

    /**
     * Maps a stored auto-off value to its label and, as a side effect, caches it for the AUTO_OFF
     * navigation. For example, 1800000 gives min_30 and sets autoOffDuration to 1800000.
     */
    private fun getDuration(autoOffDuration: Long): String {
        this.autoOffDuration = autoOffDuration
        return when {
            autoOffDuration == 900000L -> {
                getString(R.string.min_15)
            }
            autoOffDuration == 1800000L -> {
                getString(R.string.min_30)
            }
            autoOffDuration == 3600000L -> {
                getString(R.string.min_60)
            }
            else -> {
                getString(R.string.turned_off)
            }
        }
    }

    /**
     * Null and any language not listed here fall back to the generic english string.
     */
    private fun getLanguageName(language: AudioDeviceLanguage?): String {
        return when (language) {
            AudioDeviceLanguage.ENGLISH_US -> {
                getString(R.string.lang_english_us)
            }
            AudioDeviceLanguage.ENGLISH_GB -> {
                getString(R.string.lang_english_uk)
            }
            AudioDeviceLanguage.MANDARIN -> {
                getString(R.string.lang_mandarin)
            }
            AudioDeviceLanguage.GERMAN -> {
                getString(R.string.lang_german)
            }
            AudioDeviceLanguage.SPANISH -> {
                getString(R.string.lang_spanish)
            }
            AudioDeviceLanguage.FRENCH -> {
                getString(R.string.lang_french)
            }
            AudioDeviceLanguage.JAPANESE -> {
                getString(R.string.lang_japanese)
            }
            AudioDeviceLanguage.KOREAN -> {
                getString(R.string.lang_korean)
            }
            else -> {
                getString(R.string.english)
            }
        }
    }

    /**
     * Applies the values already present first, so the menu is filled at once. A LiveData observer
     * also gets the latest value when it becomes active, so updateMenu can run twice with the same
     * status.
     */
    private fun setObservers() {
        // -- Set the menu based on connection status and device
        // -- Shared VM is the holder of connection status for settings
        val connectionEstablishedStatus = sharedSettingsViewModel.connectionStatusEvent.value
        connectionEstablishedStatus?.apply {
            Logger.d(TAG, "connectionStatusEvent Value: $this")
            updateMenu(this)
        }
        // -- Shared VM is the holder of connection status for settings
        sharedSettingsViewModel.connectionStatusEvent.observe(viewLifecycleOwner) { connectionEstablished ->
            Logger.d(TAG, "connectionStatus Observer: $connectionEstablished")
            updateMenu(connectionEstablished)
            // Descriptions are refreshed from the last device info only while connected; other
            // states keep whatever descriptions are already shown.
            if (connectionEstablished.status == ConnectionStatus.Status.CONNECTED) {
                moreSettingsViewModel.moreSettingsDeviceInfo.value?.apply {
                    updateMenuDescription(this)
                }
            }
        }

        // -- This is populated with the device functionality and device status
        moreSettingsViewModel.moreSettingsDeviceInfo.value?.apply {
            updateMenuDescription(this)
        }

        moreSettingsViewModel.moreSettingsDeviceInfo.observe(viewLifecycleOwner) { moreSettingsInfo ->
            val connectionEstablishedStatus = moreSettingsViewModel.connectionStatusEvent.value
            connectionEstablishedStatus?.also {
                updateMenu(it)
                if (it.status == ConnectionStatus.Status.CONNECTED && moreSettingsInfo != null) {
                    updateMenuDescription(moreSettingsInfo)
                }
            }
        }
    }

    /**
     * Chooses the menu state from the connection status. It always hides the progress view and
     * shows the menu first, even for a null status.
     */
    private fun updateMenu(connectionStatus: ConnectionStatus?) {
        fragmentMoreSettingsBinding.progress.visibility = View.GONE
        fragmentMoreSettingsBinding.moreSettingsMenu.visibility = View.VISIBLE

        // A null status is treated like NEVER_CONNECTED: only the minimal menu is shown.
        if (connectionStatus == null) {
            menuHandler.updateMenuToMinimalState()
            return
        }

        when (connectionStatus.status) {
            ConnectionStatus.Status.NEVER_CONNECTED -> {
                menuHandler.updateMenuToMinimalState()
            }

            ConnectionStatus.Status.IDLE,
            ConnectionStatus.Status.CONNECTING,
            ConnectionStatus.Status.DISCONNECTED,
            ConnectionStatus.Status.FAILED -> {
                // We show the menu with DeviceFunctionality set to default mode, when we have
                // a device type available
                menuHandler.disableAllMenuItems()
                // Without a device type, or with no functionality for it, every item stays
                // disabled.
                connectionStatus.deviceData?.deviceType?.let { deviceType ->
                    val deviceFunctionality = moreSettingsViewModel.getDeviceFunctionality(deviceType)
                    if (deviceFunctionality != null) {
                        menuHandler.updateMenu(MenuHandler.MenuType.MENU_MORE_SETTINGS, deviceFunctionality, connected = false)
                    }
                }
            }
            ConnectionStatus.Status.CONNECTED -> {
                // Functionality comes from device info, not from the status. If device info hasn't
                // arrived, the menu stays unchanged until the device info observer calls this
                // again.
                val deviceFunctionality: DeviceFunctionality? = moreSettingsViewModel.moreSettingsDeviceInfo.value?.audioDeviceFunctionality
                Logger.d(TAG, "updateMenu: deviceFunctionality:$deviceFunctionality")
                deviceFunctionality?.let { menuHandler.updateMenu(MenuHandler.MenuType.MENU_MORE_SETTINGS, it, connected = true) }
            }
            // Cradle statuses leave the bud settings menu as it is.
            else -> {}
        }

        // Reconnect snackbar for FAILED and DISCONNECTED only, anchored to snackBarRoot.
        if (connectionStatus.status == ConnectionStatus.Status.FAILED || connectionStatus.status == ConnectionStatus.Status.DISCONNECTED) {
            UIUtil.showSnackBar(
                fragmentMoreSettingsBinding.snackBarRoot,
                getString(R.string.buds_not_connected),
                getString(R.string.buds_reconnect_desc)
            )
        }
    }

    /**
     * Each description is written only when the device reports that function, and a missing value
     * skips that item, leaving its previous description in place.
     */
    private fun updateMenuDescription(moreSettingsInfo: MoreSettingsViewModel.MoreSettingsDeviceInfo) {
        moreSettingsInfo.audioDeviceFunctionality?.also { functionality ->
            if (functionality.hasRenameFunction()) {
                moreSettingsInfo.deviceName?.also { deviceName ->
                    Logger.d(TAG, "updateMenuDescription for Name: ${moreSettingsInfo.deviceName}")
                    menuHandler.updateMenuDescription(SettingsViewGroup.SettingsMenu.NAME_YOUR_BUD, deviceName)
                }
            }
            if (functionality.hasChangeAudioPromptFunction()) {
                Logger.d(TAG, "updateMenuDescription for Audio Prompt: ${moreSettingsInfo.deviceLanguage}")
                menuHandler.updateMenuDescription(SettingsViewGroup.SettingsMenu.VOICE_PROMPTS, getLanguageName(moreSettingsInfo.deviceLanguage))
            }
            if (functionality.hasAutoOffFunction()) {
                moreSettingsInfo.deviceAutoOffDuration?.also { duration ->
                    Logger.d(TAG, "updateMenuDescription for Auto Off Duration: ${moreSettingsInfo.deviceAutoOffDuration}")
                    menuHandler.updateMenuDescription(SettingsViewGroup.SettingsMenu.AUTO_OFF, getDuration(duration))
                }
            }
            if (functionality.hasAutoPauseFunction()) {
                // Auto pause counts as on only when the value equals 1; null or any other number
                // shows turned off.
                val autoPauseValue = moreSettingsInfo.audioConfig?.isAutoPauseEnabled
                menuHandler.updateMenuDescription(
                    SettingsViewGroup.SettingsMenu.AUTO_PAUSE,
                    if (autoPauseValue == 1) getString(R.string.turned_on) else getString(R.string.turned_off)
                )
            }
            if (functionality.hasSwitchAudioChannelsFunction()) {
                moreSettingsInfo.deviceOrientation?.also {
                    Logger.d(TAG, "updateMenuDescription for Switch Audio: ${moreSettingsInfo.deviceOrientation}")
                    // Used as an expression, this when has to cover both Orientation entries to
                    // compile, so a new entry would need a branch here.
                    val orientationText = when (it) {
                        DeviceState.Orientation.NORMAL -> getString(R.string.normal)
                        DeviceState.Orientation.INVERTED -> getString(R.string.inverted)
                    }
                    menuHandler.updateMenuDescription(SettingsViewGroup.SettingsMenu.SWITCH_LEFT_RIGHT_AUDIO, orientationText)
                }
            }
        }
    }

    /**
     * Overload that takes the functionality directly and derives connected from the status, then
     * shows the menu. Its snackbar is anchored to the binding root rather than snackBarRoot.
     */
    private fun updateMenu(functionality: DeviceFunctionality, connectionEstablished: ConnectionStatus) {
        val connected = connectionEstablished.status == ConnectionStatus.Status.CONNECTED
        Logger.d(TAG, "updateMenu:functionality:${functionality}, connected:$connected ")
        menuHandler.updateMenu(MenuHandler.MenuType.MENU_MORE_SETTINGS, functionality, connected = connected)
        fragmentMoreSettingsBinding.progress.visibility = View.GONE
        fragmentMoreSettingsBinding.moreSettingsMenu.visibility = View.VISIBLE

        if (!connected && (connectionEstablished.status == ConnectionStatus.Status.FAILED || connectionEstablished.status == ConnectionStatus.Status.DISCONNECTED)) {
            UIUtil.showSnackBar(
                fragmentMoreSettingsBinding.root,
                getString(R.string.buds_not_connected),
                getString(R.string.buds_reconnect_desc)
            )
        }
    }

}
