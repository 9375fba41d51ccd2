/*
 * Drives the dashboard screen by gathering headphone connection, battery, audio configuration,
 * firmware, preset, story and user state into LiveData and data-binding fields the UI reads. The
 * init block launches coroutines in viewModelScope that collect repository and DAO flows into
 * collector objects built with a reference to this view model; many backing fields are internal
 * rather than private, so such module code can write them. Device audio config and recent
 * headphone locations are observed with observeForever only once getConnectedDeviceSwitchOption
 * and getRecentLocationWithColor are called, and onCleared removes both observers. Sticky EventBus
 * events for Find My Bud and surround sense reach this class only between registerForEvents and
 * unregisterForEvents. User actions change the current AudioConfig object in place and send it
 * through deviceRepository.setAudioConfig on the IO dispatcher.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import android.app.Application
import android.view.View
import android.widget.Button
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.controller.event.EventCoordinator
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationInfo
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationWithColor
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.network.models.JaybirdStory
import com.quarinia.audio.receiver.BluetoothStateBroadcastReceiver.BluetoothState
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.ConnectivityRepository
import com.quarinia.audio.repos.DiscoverSectionsRepository
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.repos.HeadPhonesLocationRepository
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.repos.JaybirdStoriesRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.repos.models.LocalizedContent
import com.quarinia.audio.ui.ToolBarViewModel
import com.quarinia.audio.ui.fmb.FindMyBudSettingsViewModel
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.ui.ota.HowToUpdateFirmwareActivity
import com.quarinia.audio.ui.surroundsense.SoundManagementSettingsFragment.SurroundSenseChange
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.ui.dashboard.viewmodel.checkIfUserAccountExists as userAccountExistsCheck
import com.quarinia.audio.ui.dashboard.viewmodel.checkIfUserEmailVerified as userEmailVerifiedCheck
import com.quarinia.audio.ui.dashboard.viewmodel.installEqPreset as installEqPresetCoroutine
import com.quarinia.audio.ui.dashboard.viewmodel.updateUserLocaleIfChanged as updateUserLocaleCoroutine
import com.quarinia.audio.util.LocationServiceHandler
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.audio.util.extension.toDisplayPresetList
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.communicator.Communicator.SurroundSenseMode
import com.quarinia.bluetooth.communicator.Communicator.SwitchOption
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * The shared ToolBarViewModel receives the device name and status text from updateToolbar;
 * context, deviceRepository, deviceConnected, connectionStatusEvent, batteryEvent and
 * deviceBasicDataConnectingState are used here without being declared in this class.
 */
@Suppress("TooManyFunctions")
class DashboardViewModel(
    val application: Application,
    val toolBarViewModel: ToolBarViewModel
) : DeviceViewModel(application) {

    private val headPhonesLocationRepository =
        HeadPhonesLocationRepository.getInstance(context)

    private val headPhonesRepository =
        HeadPhonesRepository.getInstance(application)

    internal val presetsRepository = PresetsRepository.getInstance(context)

    private val discoverSectionRepository =
        DiscoverSectionsRepository.getInstance(context)

    internal val firmwareRepository = FirmwareRepository.getInstance(context)

    internal val authRepository = AuthRepository.getInstance(context)

    internal val profileManager = ProfileManager.getInstance(context)

    private val presetManager = PresetManager.getInstance(context)

    private val jaybirdStoriesRepository = JaybirdStoriesRepository.getInstance(context)

    private var connectivityRepository = ConnectivityRepository.getInstance(context)

    private val userDao = MySoundDB.getInstance(context).userDao()

    private val userPresetDao = MySoundDB.getInstance(context).userPresetDao()

    /**
     * Each internal backing field is writable from the rest of the module, while the UI is handed
     * only the read-only LiveData view declared beside it.
     */
    internal val _dashboardPickPresets = MutableLiveData<DiscoverSection>()
    val dashboardPickPresets: LiveData<DiscoverSection> = _dashboardPickPresets

    internal val _installedPreset = MutableLiveData<UserPreset>()
    val installedPreset: LiveData<UserPreset> = _installedPreset

    internal val _userImageUrl = LiveEvent<String>()
    val userImageUrl: LiveData<String> = _userImageUrl

    internal val _loadError = LiveEvent<Boolean>()
    val loadError: LiveData<Boolean> = _loadError

    /**
     * Both firmware cards start hidden and show only once something sets them true;
     * onCloseHowToUpdateFirmwareCardClicked sets the second one back to false.
     */
    val showFirmwareUpdateCard = ObservableBoolean(false)
    val showHowToUpdateFirmwareCard = ObservableBoolean(false)

    internal val _isFirmwareVersionMismatched = LiveEvent<Boolean>()
    val isFirmwareVersionMismatched: LiveEvent<Boolean> = _isFirmwareVersionMismatched

    private val _forceUpdateFirmware = LiveEvent<CachedFirmware?>()
    val forceUpdateFirmware: LiveEvent<CachedFirmware?> = _forceUpdateFirmware

    /**
     * Title and instruction start with the default update texts from resources, so the card has
     * text before any firmware data arrives.
     */
    val firmwareUpdateTitle =
        ObservableField(context.getString(R.string.firmware_update_available))
    val firmwareUpdateInstruction =
        ObservableField(context.getString(R.string.firmware_dashboard_desc))

    val isFirmwareUpdateUrgent = ObservableBoolean(false)

    var isGPSPermissionRequested = false

    val budInfoBindingModel = BudInfoBindingModel(context)

    private val _headPhoneLocationListWithBudInfo = MutableLiveData<List<HeadPhoneLocationInfo>>()
    val headPhoneLocationListWithBudInfo: LiveData<List<HeadPhoneLocationInfo>>
        get() = _headPhoneLocationListWithBudInfo

    private val _audioConfig = MutableLiveData<AudioConfig?>()
    val audioConfig: LiveData<AudioConfig?> = _audioConfig

    private val _switchOptionFromHeadPhone = MutableLiveData<SwitchOption?>()
    val switchOptionFromHeadPhone: LiveData<SwitchOption?>
        get() = _switchOptionFromHeadPhone

    internal val _needEmailVerification = MutableLiveData<Boolean>()
    val needEmailVerification: LiveData<Boolean> = _needEmailVerification

    internal val _jaybirdStory = MutableLiveData<JaybirdStory?>()
    val jaybirdStory: LiveData<JaybirdStory?> = _jaybirdStory

    internal val _hasNewJaybirdStories = MutableLiveData<Boolean>()
    val hasNewJaybirdStories: LiveData<Boolean> = _hasNewJaybirdStories

    internal val _isUserLoggedIn = MutableLiveData<Boolean>()
    val isUserLoggedIn: LiveData<Boolean> = _isUserLoggedIn

    internal val _isPEQPresetAvailable = LiveEvent<Boolean>()
    val isPEQPresetAvailable: LiveData<Boolean> = _isPEQPresetAvailable

    var connectedDeviceFunctionality: DeviceFunctionality? = null

    private val _isFMBEnabled = LiveEvent<Boolean>()
    val isFMBEnabled: LiveData<Boolean> = _isFMBEnabled


    /**
     * Observes deviceRepository.audioConfig only after getConnectedDeviceSwitchOption registers
     * it; postValue keeps only the last value when several arrive before the main thread runs.
     */
    private val audioConfigObserver: Observer<AudioConfig?> = Observer {
        Logger.i(TAG, "Audio Config Received: $it")
        _audioConfig.postValue(it)
    }

    /**
     * Builds one HeadPhoneLocationInfo per non-cradle headphone, with its locations grouped by
     * address and its color; when the headphone has a case serial, the case's first location is
     * appended under the headphone's own address. Example: headphone A with two locations at A and
     * case serial C, plus an entry whose first location is at C, gives three locations under A.
     * Cradle entries are left out of the result but still searched as case sources, because
     * getCaseLocation scans the whole input list.
     */
    private val observer = Observer<List<HeadPhoneLocationWithColor>> { headPhoneLocationList ->
        val headPhoneLocationInfoList = mutableListOf<HeadPhoneLocationInfo>()

        headPhoneLocationList.forEach { headPhoneLocationWithColor ->
            if (!headPhoneLocationWithColor.headPhone.deviceType.isACradle()) {
                val headPhoneLocationInfo = HeadPhoneLocationInfo()
                // The cast relies on groupBy building a LinkedHashMap, which is a HashMap
                // subclass, with ArrayList values.
                headPhoneLocationInfo.locationList =
                    headPhoneLocationWithColor.locations.groupBy { it.address }
                        as HashMap<String, ArrayList<HeadphoneLocation>>
                headPhoneLocationInfo.color =
                    headPhoneLocationWithColor.headPhone.colorVariant
                headPhoneLocationWithColor.headPhone.let { headPhone ->
                    if (headPhone.caseSerial.isNotEmpty()) {
                        getCaseLocation(
                            headPhone.caseSerial,
                            headPhoneLocationList
                        )?.let { caseLocation ->
                            val location =
                                headPhoneLocationInfo.locationList!![headPhone.address] as ArrayList<HeadphoneLocation>
                            location.add(caseLocation)
                            headPhoneLocationInfo.locationList!![headPhone.address] =
                                location
                        }
                    }
                }
                headPhoneLocationInfoList.add(headPhoneLocationInfo)
            }
        }
        // The whole list is rebuilt and posted on every change, so subscribers always get a full
        // snapshot.
        _headPhoneLocationListWithBudInfo.postValue(headPhoneLocationInfoList)
    }

    /**
     * Picks the first entry whose first location address equals the case serial and returns that
     * first location, or null when nothing matches. Example: entries whose first addresses are X
     * and C, with serial C, return the first location of the second entry.
     */
    private fun getCaseLocation(
        caseSerial: String,
        headPhoneLocationList: List<HeadPhoneLocationWithColor>
    ): HeadphoneLocation? {
        val result =
            headPhoneLocationList.filter { headPhoneLocationWithColor -> headPhoneLocationWithColor.locations[0].address == caseSerial }
        var caseHeadphoneLocation: HeadphoneLocation? = null
        if (result.isNotEmpty()) {
            caseHeadphoneLocation = result[0].locations?.get(0)
        }
        return caseHeadphoneLocation
    }

    /**
     * initDeviceInfo runs before any collector starts; collectors launched without a dispatcher
     * run on viewModelScope's main dispatcher, the rest on IO, and all are cancelled when the view
     * model is cleared.
     */
    init {
        initDeviceInfo()

        viewModelScope.launch {
            firmwareRepository.newFirmware.collect(NewFirmwareCollector(this@DashboardViewModel))
        }

        viewModelScope.launch {
            deviceRepository.isFirmwareVersionMismatched
                .collect(FirmwareMismatchCollector(this@DashboardViewModel))
        }

        viewModelScope.launch {
            deviceRepository.forceUpdateFirmware
                .collect(CachedFirmwareCollector(this@DashboardViewModel))
        }

        viewModelScope.launch {
            firmwareRepository.isNewFirmwareDownloaded
                .collect(ConnectedDeviceFirmwareCollector(this@DashboardViewModel))
        }

        // Only starts the load; the resulting sections reach this view model through the
        // dashboardDiscoverPresets collector launched below.
        refreshDiscoverSections()

        viewModelScope.launch(Dispatchers.IO) {
            connectivityRepository.connectivityStatus
                .collect(NetworkStatusCollector(this@DashboardViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            userPresetDao.getInstalledPresetFlow()
                .collect(InstalledPresetCollector(this@DashboardViewModel))
        }

        // The profile image is fetched only when a logged-in user id is stored; a missing user or
        // image posts null.
        val userId = SharedPreferenceAccessor.getLoggedInUserId(context)
        if (!userId.isNullOrBlank()) {
            viewModelScope.launch {
                _userImageUrl.postValue(authRepository.getLoggedInUser()?.profileImage)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            authRepository.userAccountWasDeleted
                .collect(ToolbarProfileCollector(this@DashboardViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            jaybirdStoriesRepository.jaybirdStory
                .collect(JaybirdStoryCollector(this@DashboardViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            userDao.getLastLoggedInUserFlow()
                .collect(UserLoggedInCollector(this@DashboardViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            userPresetDao.getPersonalEQFlow()
                .collect(PeqPresetCollector(this@DashboardViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            discoverSectionRepository.dashboardDiscoverPresets
                .collect(DiscoverSectionCollector(this@DashboardViewModel))
        }
    }

    /**
     * Because both subscribers are sticky, EventBus delivers the last posted FmbStatus and
     * SurroundSenseChange right away on registration.
     */
    fun registerForEvents() {
        EventCoordinator.register(this)
    }

    fun unregisterForEvents() {
        EventCoordinator.unregister(this)
    }

    /**
     * Starts or stops bud tracking to match the toggle, posts the state for the UI, then drops the
     * sticky BluetoothState event so later registrants no longer receive the previous one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFMBToggled(fmbStatus: FindMyBudSettingsViewModel.FmbStatus) {
        Logger.d(TAG, "Is FMB enabled? " + fmbStatus.isEnabled)
        if (fmbStatus.isEnabled) {
            LocationServiceHandler.getInstance(context).startBudTracking()
        } else {
            LocationServiceHandler.getInstance(context).stopBudsTracking()
        }
        _isFMBEnabled.postValue(fmbStatus.isEnabled)
        EventCoordinator.removeStickyEvent(BluetoothState::class.java)
    }

    /**
     * Wraps favorite presets in a section with a fixed id and a single en_US title from resources;
     * a null input leaves displayPresets null rather than empty.
     */
    private fun createFavoriteSection(dbFavoritePresets: List<UserPresetBands>?): DiscoverSection {
        val localePresetTitle = hashSetOf(
            LocalizedContent(
                localee = "en_US",
                name = context.getString(R.string.presets),
                image = ""
            )
        )

        val favoritesDiscoverSection =
            DiscoverSection("dashboard_discover_presets", "", localePresetTitle)
        val displayPresetList =
            if (dbFavoritePresets == null) {
                null
            } else {
                dbFavoritePresets.toDisplayPresetList()
            }
        favoritesDiscoverSection.displayPresets = displayPresetList
        return favoritesDiscoverSection
    }

    /**
     * Observers added with observeForever are not bound to a lifecycle, so without these removals
     * the repositories would keep calling into and holding this view model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        headPhonesLocationRepository.mostCurrentLocationsWithColor
            .removeObserver(observer)

        deviceRepository.audioConfig.removeObserver(audioConfigObserver)
    }

    /**
     * Events whose switchOptions is null are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSurroundSenseUpdate(switchChange: SurroundSenseChange) {
        switchChange.switchOptions?.let {
            Logger.d(
                TAG,
                "Audio Config: updateSurroundSenseSwitch $it"
            )
            updateSurroundSenseSwitch(it);
        }
    }

    fun onHowToUpdateFirmwareClicked(view: View) {
        HowToUpdateFirmwareActivity.start(view.context)
    }

    /**
     * Adds the last connected headset address to the stored set of addresses whose card was
     * dismissed, saves that set, then hides the card.
     */
    fun onCloseHowToUpdateFirmwareCardClicked(view: View) {
        val deviceAddresses =
            SharedPreferenceAccessor.getHowToUpdateCardShownDeviceAddresses(view.context)
        deviceAddresses.add(
            SharedPreferenceAccessor.getLastConnectedHeadsetAddress(
                view.context
            )
        )
        SharedPreferenceAccessor.setHowToUpdateCardShownDeviceAddresses(
            view.context,
            deviceAddresses
        )

        showHowToUpdateFirmwareCard.set(false)
    }

    internal fun refreshDiscoverSections() {
        viewModelScope.launch(Dispatchers.IO) {
            discoverSectionRepository.loadDiscoverDashboardPresets()
        }
    }

    /**
     * Two separate IO coroutines, so loading stories never waits on presets; within the first,
     * genres refresh only after the user preset refresh returns.
     */
    fun refreshDataUponStartup() {
        viewModelScope.launch(Dispatchers.IO) {
            presetManager.refreshUserPresetData(true)
            presetManager.refreshGenres()
        }
        viewModelScope.launch(Dispatchers.IO) {
            jaybirdStoriesRepository.getStoriesToShow()
        }
    }

    /**
     * Battery data that arrives after a disconnect is dropped, and the card is updated only when
     * the last connection event carries both a device type and a resolvable color.
     */
    fun updateBudsCardForBatteryLevel(batteryDetails: AudioDeviceBatteryDetails) {
        Logger.d(TAG, "updateBudsCardForBatteryLevel batteryDetails:$batteryDetails")

        if (!deviceConnected) {
            Logger.d(
                TAG,
                "Battery details received after device got disconnected, ignoring battery update"
            )
            return
        }

        val lastConnectionEvent = connectionStatusEvent.value
        val updated = lastConnectionEvent?.deviceData?.let {
            val deviceVariant = it.deviceVariant
            val color = deviceVariant?.getAudioDeviceColor()

            if (it.deviceType != null && color != null) {
                budInfoBindingModel.updateBudsCardForBatteryLevel(
                    batteryDetails,
                    it.deviceType!!,
                    color
                )
            }
        }

        // updated is null only when there is no last connection event or it has no deviceData; a
        // missing type or color still yields Unit from let and logs nothing here.
        if (updated == null) {
            Logger.d(
                TAG,
                "updateBudsCardForBatteryLevel connected device details still not populated"
            )
        }
    }

    /**
     * A CONNECTED status without a device type or color is rejected outright, while other statuses
     * pass through even when both are null.
     */
    fun updateBudsCardData(
        connectButton: Button,
        connectionStatus: ConnectionStatus
    ) {
        Logger.d(TAG, "updateBudsCardData:, connectionStatus:$connectionStatus")

        val deviceType = connectionStatus.deviceData?.deviceType
        val color = connectionStatus.deviceData?.deviceVariant?.getAudioDeviceColor()

        if (connectionStatus.status == ConnectionStatus.Status.CONNECTED && (deviceType == null || color == null)) {
            Logger.w(
                TAG,
                "Inconsistent state, CONNECTED published without required data, ignoring it"
            )
            return
        }

        budInfoBindingModel.updateState(
            connectButton,
            connectionStatus.status,
            deviceType,
            color
        )

        // Once connected, update the audio device again with the last received battery
        if (connectionStatus.status == ConnectionStatus.Status.CONNECTED) {
            // Reapplies the last battery reading once connected, reading type and color from
            // deviceBasicDataConnectingState; the non-null assertions depend on isAllDataAvailable
            // having passed.
            batteryEvent.value?.let {
                Logger.d(TAG, "Connected event, updating the battery again")
                if (deviceBasicDataConnectingState.isAllDataAvailable()) {
                    budInfoBindingModel.updateBudsCardForBatteryLevel(
                        it,
                        deviceBasicDataConnectingState.deviceType!!,
                        deviceBasicDataConnectingState.deviceVariant!!.getAudioDeviceColor()!!
                    )
                }
            }
        }

        updateToolbar(connectionStatus)
    }

    /**
     * Does nothing when there is no connected device or it has no btDevice.
     */
    fun disconnect() {
        deviceRepository.getConnectedDevice()?.btDevice?.let { deviceRepository.disconnect(it) }
    }

    /**
     * Falls back to the jaybird string when the device has no name. Example: FAILED and
     * DISCONNECTED both show the disconnected text; any status not listed shows an empty string.
     */
    private fun updateToolbar(connectionStatus: ConnectionStatus) {
        val deviceName =
            connectionStatus.deviceData?.deviceName ?: context.getString(R.string.jaybird)

        val connStatus = when (connectionStatus.status) {
            ConnectionStatus.Status.CONNECTED -> context.getString(R.string.connected)
            ConnectionStatus.Status.FAILED, ConnectionStatus.Status.DISCONNECTED -> context.getString(
                R.string.disconnected
            )
            ConnectionStatus.Status.CONNECTING -> context.getString(R.string.bud_connecting)
            ConnectionStatus.Status.IDLE, ConnectionStatus.Status.NEVER_CONNECTED -> context.getString(
                R.string.bud_never_connected
            )
            else -> {
                ""
            }
        }
        Logger.d(TAG, "connStatus:$connStatus")

        toolBarViewModel.updateToolbar(deviceName, connStatus)
    }

    fun askAudioConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            Logger.d(TAG, "Requesting Audio Config")
            deviceRepository.askAudioConfig()
        }
    }

    /**
     * Runs in a fresh CoroutineScope rather than viewModelScope, so the install is not cancelled
     * when the view model is cleared.
     */
    fun installEqPreset(preset: DisplayPreset) {
        CoroutineScope(Dispatchers.IO).launch {
            preset.installEqPresetCoroutine(this@DashboardViewModel)
        }
    }

    fun updateUserLocaleIfChanged(localeThatWasDisplayed: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            updateUserLocaleCoroutine(localeThatWasDisplayed, this@DashboardViewModel)
        }
    }

    /**
     * Removing first keeps a single registration of audioConfigObserver across repeated calls; the
     * stored switch option of the last connected headphone is posted only when one exists.
     */
    fun getConnectedDeviceSwitchOption() {
        if (deviceRepository.audioConfig.hasObservers()) {
            deviceRepository.audioConfig.removeObserver(audioConfigObserver)
        }
        deviceRepository.audioConfig.observeForever(audioConfigObserver)

        viewModelScope.launch(Dispatchers.IO) {
            headPhonesRepository.getLastConnectedDeviceSwitchOption()?.let {
                Logger.i(
                    TAG,
                    "AudioConfig SwitchOptionFrom Phone: $it"
                )
                _switchOptionFromHeadPhone.postValue(it)
            }
        }
    }

    /**
     * Until this is called, headPhoneLocationListWithBudInfo never receives a value; onCleared
     * removes the observer.
     */
    fun getRecentLocationWithColor() {
        headPhonesLocationRepository.mostCurrentLocationsWithColor.observeForever(observer)
    }

    /**
     * Does nothing until an audio config has been received. Picks the switch option from the
     * current mode, for example CLOSED gives ANC_TOGGLE and OFF gives TRANSPARENCY_TOGGLE, with
     * any other mode giving ANC_TRANSPARENCY_OFF_TOGGLE. The change is made on the object
     * _audioConfig already holds, so its observers are not notified. The config is then sent to
     * the device and the option saved on the last connected headphone.
     */
    fun checkAndUpdateSwitchOptions() {
        Logger.d(
            TAG,
            "Audio Config: In checkAndUpdateSwitchOptions"
        )
        val audioConfig = _audioConfig.value
        audioConfig?.let {
            val surroundSenseMode = it.mode
            it.switchOption =
                when (surroundSenseMode) {
                    SurroundSenseMode.CLOSED -> SwitchOption.ANC_TOGGLE
                    SurroundSenseMode.OPEN -> SwitchOption.ANC_TRANSPARENCY_TOGGLE
                    SurroundSenseMode.OFF -> SwitchOption.TRANSPARENCY_TOGGLE
                    else -> SwitchOption.ANC_TRANSPARENCY_OFF_TOGGLE
                }
            viewModelScope.launch(Dispatchers.IO) {
                deviceRepository.setAudioConfig(it)
                headPhonesRepository.getLastConnectedDevice()?.let { headPhone ->
                    headPhone.surroundSwitch = it.switchOption
                    headPhonesRepository.updateSurroundSwitchHeadPhone(headPhone)
                }
            }
        }
    }

    /**
     * Like updateSurroundSense, this changes the held AudioConfig in place and does nothing when
     * no config has been received.
     */
    private fun updateSurroundSenseSwitch(switchOption: SwitchOption) {
        viewModelScope.launch(Dispatchers.IO) {
            audioConfig.value?.let {
                it.switchOption = switchOption
                deviceRepository.setAudioConfig(it)
            }
        }
    }

    fun updateDeviceInstalledPreset() {
        Logger.i(
            TAG,
            "updateDeviceInstalledPreset, updating the installed preset to the device on connected"
        )
        deviceRepository.checkAndUpdateTheInstalledPreset()
    }

    /**
     * The analytics event is logged with the enum name, and only when a config exists to change.
     */
    fun updateSurroundSense(surroundSenseMode: SurroundSenseMode) {
        viewModelScope.launch(Dispatchers.IO) {
            audioConfig.value?.let {
                it.mode = surroundSenseMode
                deviceRepository.setAudioConfig(it)
                HeadphonesAnalyticsUtils.changeSurroundSenseMode(
                    surroundSenseMode.name
                )
            }
        }
    }

    fun markStoryAsSeen() {
        viewModelScope.launch(Dispatchers.IO) {
            jaybirdStoriesRepository.markStoryAsSeen()
        }
    }

    /**
     * The check runs as the action passed to checkNetworkAndPerform, with a null second argument,
     * and is launched on IO as the imported extension function.
     */
    fun checkIfUserEmailVerified() {
        ConnectivityUtils.checkNetworkAndPerform(context, null) {
            viewModelScope.launch(Dispatchers.IO) {
                this@DashboardViewModel.userEmailVerifiedCheck()
            }
        }
    }

    /**
     * Same pattern as checkIfUserEmailVerified, calling the imported account-existence extension
     * instead.
     */
    fun checkIfUserAccountExists() {
        ConnectivityUtils.checkNetworkAndPerform(context, null) {
            viewModelScope.launch(Dispatchers.IO) {
                this@DashboardViewModel.userAccountExistsCheck()
            }
        }
    }

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        const val TAG = "DashboardViewModel"
    }
}
