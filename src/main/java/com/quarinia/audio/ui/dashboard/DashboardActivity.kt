/*
 * Builds the home screen from an ActivityDashboardBinding and wires its cards and buttons to
 * DashboardViewModel, ToolBarViewModel and a find-my-bud binding model. onCreate binds the views,
 * registers the LiveData observers and starts the first loads. onStart and onStop bracket the view
 * model's event registration. Connection status, device functionality and story updates all lead
 * into updateSettingsMenu, which keeps the last functionality so a later story update can rebuild
 * the same menu. Results from the scan screen and the Bluetooth permission callbacks reset the
 * connect button or retry the connection.
 */
package com.quarinia.audio.ui.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.ActivityDashboardBinding
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.ToolBarViewModel
import com.quarinia.audio.ui.buttoncontrols.ButtonControlsActivity
import com.quarinia.audio.ui.common.BlueToothPermissionFragment
import com.quarinia.audio.ui.common.MenuHandler
import com.quarinia.audio.ui.common.MenuListItem
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.common.viewmodel.BluetoothPermissionViewModel
import com.quarinia.audio.ui.dashboard.viewmodel.DashboardFindMyBudBindingModel
import com.quarinia.audio.ui.dashboard.viewmodel.DashboardViewModel
import com.quarinia.audio.ui.emailverification.EmailVerificationActivity
import com.quarinia.audio.ui.onboarding.scan.BudConnectErrorFragment
import com.quarinia.audio.ui.onboarding.scan.ScanAndConnectActivity
import com.quarinia.audio.ui.ota.FirmwareUpdatePreviewActivity
import com.quarinia.audio.ui.presets.AddEditPresetActivity
import com.quarinia.audio.ui.presets.ArrangePresetsActivity
import com.quarinia.audio.ui.presets.DiscoverActionListener
import com.quarinia.audio.ui.presets.DiscoverPresetsActivity
import com.quarinia.audio.ui.presets.DiscoverPresetsViewModel
import com.quarinia.audio.ui.presets.PresetsNavigator
import com.quarinia.audio.ui.settings.MoreSettingsActivity
import com.quarinia.audio.ui.stories.JaybirdStoryActivity
import com.quarinia.audio.ui.support.DeviceSupportActivity
import com.quarinia.audio.ui.surroundsense.SurroundSenseActivity
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.communicator.Communicator.SurroundSenseMode
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.util.Logger
import kotlinx.coroutines.launch

/**
 * Home screen: the connected buds with their battery and connection state, the preset picks, the
 * find-my-bud card, the firmware prompts and the settings menu. Every other screen returns here.
 */
class DashboardActivity : MySoundBaseActivity(),
    BlueToothPermissionFragment.BluetoothPermissionCallback {

    companion object {
        const val TAG = "DashboardActivity"

        /** Number of presets shown in the dashboard's preset row before "see all". */
        private const val PRESET_LIMIT = 5

        fun start(context: Context) {
            // The intent has no extras, so fromOnBoarding stays false on this path.
            context.startActivity(Intent(context, DashboardActivity::class.java))
        }
    }

    /**
     * Built on first use, which is the with block in onCreate. The initializer's result is cast,
     * so it must be the binding for activity_dashboard.
     */
    private val activityDashboardBinding: ActivityDashboardBinding by lazy {
        DashboardBindingInitializer(this, R.layout.activity_dashboard).invoke()
                as ActivityDashboardBinding
    }

    private val toolBarViewModel: ToolBarViewModel by lazy {
        // Scoped to this activity's ViewModelStore, so the same instance comes back after a
        // configuration change. It must exist before dashboardViewModel, whose factory receives
        // it.
        ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(application))
            .get(ToolBarViewModel::class.java)
    }

    /**
     * Resolved on first access through the given store and factory producers.
     */
    val bluetoothPermissionViewModel: BluetoothPermissionViewModel by ViewModelLazy(
        BluetoothPermissionViewModel::class, DashboardViewModelStoreA(this), DashboardDefaultFactoryA(this)
    )

    val dashboardViewModel: DashboardViewModel by lazy {
        // Building this also builds toolBarViewModel, because the factory takes it as an argument.
        ViewModelProvider(
            this,
            BaseViewModel.JaybirdViewModelFactory(application, toolBarViewModel)
        ).get(DashboardViewModel::class.java)
    }

    /** Whether the dashboard was opened at the end of onboarding; the error screens read it. */
    var fromOnBoarding = false

    /** Connection attempts made from the bud connect error screen. */
    var retryCount = 0

    /**
     * Set in onCreate before registerObservers, whose callbacks use it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menuHandler: MenuHandler

    /** The buds' functionality the settings menu was last built for. */
    private var menuFunctionality: DeviceFunctionality? = null

    /**
     * Created when onCreate binds it to findMyBudLayout; the location and FMB observers update it
     * afterwards.
     */
    private val findMyBudBindingModel by lazy { DashboardFindMyBudBindingModel(this) }

    /**
     * Receives the clicked item's type, which onSettingsItemClicked matches against SettingsMenu
     * ordinals.
     */
    private val settingsItemClickListener =
        SettingsViewGroup.SettingsItemClickListener { itemType -> onSettingsItemClicked(itemType) }

    /**
     * The surround sense card: an item sets that mode on the buds; its settings action opens the
     * sound management screen with the buds' switch option.
     */
    private val surroundSenseListener = object : MenuListSelectionViewGroup.MenuListItemClickListener {
        override fun onMenuListItemClicked(menuListItem: MenuListItem) {
            // Finds the mode whose card item has this ordinal. Clicking the SURROUND_SENSE_OPEN
            // item sends SurroundSenseMode.OPEN. An itemType with no match sends nothing.
            SurroundSenseMode.values().firstOrNull { surroundSenseItem(it).ordinal == menuListItem.itemType }
                ?.let { dashboardViewModel.updateSurroundSense(it) }
        }

        override fun onSettingsClicked(menuListItem: MenuListItem) {
            // Does nothing until an audio config with a switch option has arrived.
            dashboardViewModel.audioConfig.value?.switchOption?.let { switchOption ->
                startActivity(Intent(this@DashboardActivity, SurroundSenseActivity::class.java)
                    .putExtra(SurroundSenseActivity.SWITCH_OPTIONS_SELECTED, switchOption))
            }
        }
    }

    /**
     * One mapping serves both directions: it finds the clicked mode, and the audioConfig observer
     * uses it to tick the current mode.
     */
    private fun surroundSenseItem(mode: SurroundSenseMode) = when (mode) {
        SurroundSenseMode.CLOSED -> MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_CLOSE
        SurroundSenseMode.OPEN -> MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OPEN
        SurroundSenseMode.OFF -> MenuListSelectionViewGroup.MenuList.SURROUND_SENSE_OFF
    }

    private val presetActionListener = object : DiscoverActionListener() {
        override fun onPresetSelected(preset: DisplayPreset) {
            PresetsNavigator.gotoPresetsDetailScreen(this@DashboardActivity, preset)
        }

        override fun onFavoriteActionButtonClicked(preset: DisplayPreset) {
            dashboardViewModel.installEqPreset(preset)
        }

        // The arrange and create actions open their screens directly and do not go through the
        // view model.
        override fun onFavoriteArrangeClicked() {
            ArrangePresetsActivity.start(this@DashboardActivity)
        }

        override fun onCreateNewPresetClicked() {
            AddEditPresetActivity.start(this@DashboardActivity, isNewlyAddedPreset = true)
        }

        override fun onSectionSeeAllClicked(section: DiscoverSection) {
            // The section is ignored; this always opens the full discover screen with false, like
            // the discoverPresets button.
            DiscoverPresetsActivity.start(this@DashboardActivity, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the "from_onboarding" flag from the nested "arguments" bundle. Missing extras, a
        // missing bundle or a missing key all give false.
        fromOnBoarding = intent.extras?.getBundle("arguments")?.getBoolean("from_onboarding") ?: false

        // Lets the toolbar view model follow this activity's lifecycle events.
        lifecycle.addObserver(toolBarViewModel)
        with(activityDashboardBinding) {
            // Without a lifecycle owner, LiveData used in the layout's expressions would not
            // update the views.
            setLifecycleOwner(this@DashboardActivity)
            setViewModel(dashboardViewModel)
            toolbar.setViewModel(toolBarViewModel)
            budsConnectionLayout.setBudInfoModel(dashboardViewModel.budInfoBindingModel)
            findMyBudLayout.setViewModel(findMyBudBindingModel)
            // The card and its settings icon open the same FMB settings screen.
            findMyBudLayout.cardView.setOnClickListener { findMyBudBindingModel.openFMBSettings(it) }
            findMyBudLayout.fmbSettings.setOnClickListener { findMyBudBindingModel.openFMBSettings(it) }
            firmwareUpdateCard.setViewModel(dashboardViewModel)
            firmwareHowToUpdateCard.setViewModel(dashboardViewModel)
            bannerView.onBind(this@DashboardActivity)

            // Runs in lifecycleScope, so the connect work is cancelled if the activity is
            // destroyed while it is still running.
            budsConnectionLayout.buttonConnectAction.setOnClickListener { view ->
                lifecycleScope.launch { connectButtonClick(view, this@DashboardActivity) }
            }
            firmwareUpdateCard.updateButton.setOnClickListener {
                FirmwareUpdatePreviewActivity.start(this@DashboardActivity)
            }
            discoverPresets.setOnClickListener {
                DiscoverPresetsActivity.start(this@DashboardActivity, false)
            }

            surroundSenseCard.bindData(
                surroundSenseListener,
                isMultiSelect = false,
                shouldShowHeader = true,
                shouldShowDivider = false,
                listTitle = getString(R.string.sound_management_settings_title),
                shouldShowAction = true
            )
            // Bound once but hidden; the deviceFunctionsEvent observer shows it only for buds that
            // report a surround sense function.
            surroundSenseCard.visibility = View.GONE

            dashboardSettings.bindData(settingsItemClickListener)
            menuHandler = MenuHandler(this@DashboardActivity, dashboardSettings)
            // The menu stays minimal until a connection status or the device functionality
            // arrives.
            menuHandler.updateMenuToMinimalState()
        }

        registerObservers()
        dashboardViewModel.refreshDataUponStartup()
        dashboardViewModel.checkIfUserAccountExists()
        dashboardViewModel.checkIfUserEmailVerified()
        dashboardViewModel.getRecentLocationWithColor()
        dashboardViewModel.getConnectedDeviceSwitchOption()
        AnalyticsUtil.sendScreenHit("Dashboard")
    }

    private fun registerObservers() {
        // Null statuses are skipped.
        dashboardViewModel.connectionStatusEvent.observe(this) { connectionStatus ->
            connectionStatus?.let { onConnectionStatus(it) }
        }
        dashboardViewModel.batteryEvent.observe(this) { batteryDetails ->
            batteryDetails?.let { dashboardViewModel.updateBudsCardForBatteryLevel(it) }
        }
        dashboardViewModel.deviceFunctionsEvent.observe(this) { functionality ->
            dashboardViewModel.connectedDeviceFunctionality = functionality
            activityDashboardBinding.surroundSenseCard.visibility =
                if (functionality?.hasSurroundSenseFunction() == true) View.VISIBLE else View.GONE
            functionality?.let { updateSettingsMenu(it, dashboardViewModel.isDeviceConnected()) }
        }
        dashboardViewModel.autoConnect.observe(this) { autoConnect ->
            if (autoConnect == true) {
                dashboardViewModel.checkAndConnectToDevice(true)
            }
        }
        dashboardViewModel.connectionAttemptFailed.observe(this) { failed ->
            if (failed == true) {
                // Passes the retry count and the onboarding flag so the error screen can adjust
                // its offer; DashboardBudErrorListener receives this activity.
                BudConnectErrorFragment.showBudConnectErrorScreen(
                    supportFragmentManager,
                    dashboardViewModel.deviceBasicData.deviceType,
                    DashboardBudErrorListener(this),
                    fromOnBoarding,
                    retryCount
                )
            }
        }
        dashboardViewModel.dashboardPickPresets.observe(this) { section ->
            activityDashboardBinding.eqSelector.bindData(
                DiscoverPresetsViewModel.PageName.PAGE_NONE,
                section,
                presetActionListener,
                PRESET_LIMIT,
                dashboardViewModel.isDeviceConnected()
            )
        }
        dashboardViewModel.audioConfig.observe(this) { audioConfig ->
            audioConfig?.mode?.let { activityDashboardBinding.surroundSenseCard.setChecked(surroundSenseItem(it)) }
        }
        dashboardViewModel.hasNewJaybirdStories.observe(this) {
            // The emitted value is ignored. The menu is rebuilt from the last functionality so the
            // new-story mark refreshes, and nothing happens before any functionality has arrived.
            menuFunctionality?.let { updateSettingsMenu(it, dashboardViewModel.isDeviceConnected()) }
        }
        dashboardViewModel.needEmailVerification.observe(this) { needVerification ->
            if (needVerification) {
                EmailVerificationActivity.start(this)
            }
        }
        dashboardViewModel.userImageUrl.observe(this) { userImage ->
            activityDashboardBinding.eqSelector.updateUserImage(userImage)
        }
        dashboardViewModel.loadError.observe(this) { loadError ->
            if (loadError) {
                UIUtil.showNoInternetSnackBar(activityDashboardBinding.root)
            }
        }
        dashboardViewModel.isFMBEnabled.observe(this) { enabled ->
            findMyBudBindingModel.mapViewTint.set(!enabled)
        }
        dashboardViewModel.forceUpdateFirmware.observe(this) { firmware ->
            firmware?.let { FirmwareUpdatePreviewActivity.start(this) }
        }
        dashboardViewModel.headPhoneLocationListWithBudInfo.observe(this) { locationInfoList ->
            val locations = locationInfoList.flatMap { info ->
                info.locationList?.values?.flatten() ?: emptyList()
            }.sortedByDescending { it.date }
            // An empty result leaves the card showing its previous location.
            if (locations.isNotEmpty()) {
                findMyBudBindingModel.updateBudLocation(locations)
            }
        }
        toolBarViewModel.checkNetwork.observe(this) { checkNetwork ->
            if (checkNetwork == true) {
                // Runs SignUpAction only after the network check in ConnectivityUtils passes.
                ConnectivityUtils.checkNetworkAndPerform(this, supportFragmentManager, SignUpAction(this))
            }
        }
    }

    private fun onConnectionStatus(connectionStatus: ConnectionStatus) {
        Logger.d(TAG, "onConnectionStatus: $connectionStatus")
        // The connect button is handed over so the view model can set its state to match the
        // status.
        dashboardViewModel.updateBudsCardData(
            activityDashboardBinding.budsConnectionLayout.buttonConnectAction,
            connectionStatus
        )
        val connected = connectionStatus.status == ConnectionStatus.Status.CONNECTED
        activityDashboardBinding.eqSelector.updateDeviceConnectionStatus(connected)
        // Uses the status's device type if there is one; otherwise it falls back to the last
        // connected headset saved in preferences. So a disconnect with no device data still shows
        // that headset's menu.
        val functionality = connectionStatus.deviceData?.deviceType
            ?.let { dashboardViewModel.getDeviceFunctionality(it) }
            ?: SharedPreferenceAccessor.getLastConnectedHeadsetFunctionality(this)
        if (functionality != null) {
            updateSettingsMenu(functionality, connected)
        } else {
            menuHandler.updateMenuToMinimalState()
        }
        // The installed preset and the audio config are requested only while connected.
        if (connected) {
            dashboardViewModel.updateDeviceInstalledPreset()
            dashboardViewModel.askAudioConfig()
        }
    }

    /** The settings menu for these buds, with the stories entry while there is a story (marked when new). */
    private fun updateSettingsMenu(functionality: DeviceFunctionality, connected: Boolean) {
        // Remembered for the hasNewJaybirdStories observer, which has no functionality of its own.
        menuFunctionality = functionality
        menuHandler.updateMenu(MenuHandler.MenuType.MENU_DASHBOARD_SETTINGS, functionality, connected,
            dashboardViewModel.jaybirdStory.value != null)
        // A null value counts as no new story.
        menuHandler.updateJaybirdStoriesMenuItem(dashboardViewModel.hasNewJaybirdStories.value == true)
    }

    private fun onSettingsItemClicked(itemType: Int) {
        // Types that match no SettingsMenu ordinal are ignored.
        when (itemType) {
            SettingsViewGroup.SettingsMenu.MORE_SETTING.ordinal ->
                startActivity(Intent(this, MoreSettingsActivity::class.java))
            SettingsViewGroup.SettingsMenu.BUTTON_CONTROLS.ordinal ->
                dashboardViewModel.getDeviceType()?.let { ButtonControlsActivity.start(this, it) }
            SettingsViewGroup.SettingsMenu.SUPPORT.ordinal ->
                startActivity(Intent(this, DeviceSupportActivity::class.java))
            SettingsViewGroup.SettingsMenu.JAYBIRD_STORIES.ordinal ->
                dashboardViewModel.jaybirdStory.value?.let { story ->
                    JaybirdStoryActivity.start(this, story)
                    dashboardViewModel.markStoryAsSeen()
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregisterForEvents in onStop, so event registration covers only the started
        // state.
        dashboardViewModel.registerForEvents()
    }

    override fun onStop() {
        // Unregisters before super.onStop, so no event is handled after the activity has begun
        // stopping.
        dashboardViewModel.unregisterForEvents()
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scan screen and the preset editor share request code 100; the scan result is the one
        // that carries IS_SCAN_CANCELLED.
        if (requestCode == ScanAndConnectActivity.SCAN_CONNECT_REQUEST_CODE &&
            data?.hasExtra(ScanAndConnectActivity.IS_SCAN_CANCELLED) == true &&
            data.getBooleanExtra(ScanAndConnectActivity.IS_SCAN_CANCELLED, false)
        ) {
            // The button is reset only when the scan explicitly reports a cancel. A missing or
            // false extra leaves it as it is.
            dashboardViewModel.budInfoBindingModel.resetConnectBudState(
                activityDashboardBinding.budsConnectionLayout.buttonConnectAction
            )
        }
    }

    override fun onBluetoothPermissionCancelled() {
        // Returns the connect button to its idle state, because no connection will follow.
        dashboardViewModel.budInfoBindingModel.resetConnectBudState(
            activityDashboardBinding.budsConnectionLayout.buttonConnectAction
        )
    }

    override fun onBluetoothPermissionSkipped() {
        // A skip is handled exactly like a cancel.
        onBluetoothPermissionCancelled()
    }

    override fun onEnableBluetooth() {
        // Only logs; no connection attempt starts from here.
        Logger.d(TAG, "onEnableBluetooth")
    }

    override fun onBluetoothPermissionGranted() {
        // Uses checkAndConnectToDevice's default argument, unlike the autoConnect path, which
        // passes true.
        dashboardViewModel.checkAndConnectToDevice()
    }
}
