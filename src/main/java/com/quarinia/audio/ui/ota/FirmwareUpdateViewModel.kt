/*
 * Runs the firmware-update flow for a connected audio device and its charging case: it picks the
 * files to install, checks bud placement and battery levels, starts the upload and mirrors
 * progress in data-bound fields. startUpgrade launches proceedToInstall on the IO dispatcher. That
 * method builds the file list from a forced list, a bud-plus-case comparison or a single-device
 * path, then hands a start action to resolveAndPerformOTA, which runs it or shows a prepare screen
 * based on resolveUpgradeState. Screen switches go out through LiveEvent-backed LiveData, and the
 * Observable fields hold the text, images and visibility the screens bind to. Shared flags such as
 * isBudUpdateRequired, isCradleUpdateRequired, cradleOtaFiles, lowBatteryDesc and onlyPhoneIsLow
 * carry state between steps, so they must be set before the battery and start methods read them.
 */
package com.quarinia.audio.ui.ota

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.media.MediaControllerForOTA
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.notification.NotificationCenter
import com.quarinia.audio.ui.notification.NotificationResources
import com.quarinia.audio.util.BluetoothManager
import com.quarinia.audio.util.OTAUHelper
import com.quarinia.audio.util.Version
import com.quarinia.audio.util.image.BudImageLoader
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.otau.OTATargetType
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.product.CradleConnectionStatus
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Most work runs on Dispatchers.IO inside upgradeJob, while UI fields are written from runInMain
 * blocks or through postValue. Collectors started in init are handed this instance, so the
 * internal members are the surface they can reach.
 */
class FirmwareUpdateViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "FirmwareUpdateViewModel"
        /**
         * Phone battery percentage below 20 counts as low. It is compared with BatteryManager's
         * BATTERY_PROPERTY_CAPACITY.
         */
        const val APP_DEVICE_LOW_BATTERY_LEVEL = 20
        /**
         * A bud level below 30 counts as low. The level compared is the one NotificationResources
         * chooses to display for the device type.
         */
        const val AUDIO_DEVICE_LOW_BATTERY_LEVEL = 30
        /**
         * A case level below 30 counts as low. A missing case level is replaced by this same
         * value, so an unknown case level is never treated as low.
         */
        const val CASE_LOW_BATTERY_LEVEL = 30
        const val OTA_WAIT_FOR_BATTERY_DATA_AND_RETRY_TIME = 3 * 1000L

        /**
         * Inclusive range of 1 to 15, so showFakeProgressAndStartOTA runs 15 one-second steps,
         * about 15 seconds, before the real start.
         */
        val FAKE_DELAY_RANGE = IntRange(1, 15)

        const val FAKE_PROGRESS_REM_PERCENT = 0.85f
    }

    /**
     * Internal so the flow collectors, which receive this view model, can reach the same
     * repository instance.
     */
    internal val deviceRepo = DeviceRepository.getInstance(context)

    /**
     * Created lazily and only read for the phone's current charge percentage in the two
     * low-battery resolvers.
     */
    private val batteryManager by lazy { context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager }
    private val firmwareRepository: FirmwareRepository = FirmwareRepository.getInstance(context)
    internal val budImageLoader: BudImageLoader by lazy { BudImageLoader(context) }
    private val bluetoothManager:BluetoothManager by lazy { BluetoothManager(context) }
    private val mediaControllerForOTA: MediaControllerForOTA by lazy { MediaControllerForOTA(context) }

    /**
     * Read by startOTA and updateSuccessScreen but never assigned in this class. It must be set
     * from outside before those run, or Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var currentDeviceType: DeviceType

    /**
     * Written only by the check* helpers, and read in resolveLowBatteryConditionForDevice only
     * after a helper has returned true. Every true branch assigns it first, so the read never sees
     * an uninitialized value.
     */
    private lateinit var lowBatteryDesc: String

    /**
     * Switched to buds by startOTA and to cradle by startCradleOTA, after the files for that
     * target have been uploaded.
     */
    internal var otaTargetType: OTATargetType = OTATargetType.OTA_TARGET_BUDS

    var isBudUpdateRequired: Boolean = false
    /**
     * Grows across calls. proceedToInstall skips files it already holds, and retryUpdate is the
     * only method here that clears it.
     */
    var cradleOtaFiles: ArrayList<PeripheralOTAFile> = ArrayList()
    /**
     * This class moves it from NOT_STARTED to STARTED in startCradleOTA and to REBOOTING in
     * showRebootStatus.
     */
    var cradleOtaStatus: CradleOTAStatus = CradleOTAStatus.NOT_STARTED

    /**
     * Shown as the installing-screen instruction. A null or empty value makes
     * updateInstallingStatus fall back to the keep_buds_on_tws string.
     */
    internal var otaInstructionText: String? = ""
    /**
     * Filled in initiateOTA only when both bud and cradle updates are pending, taking the first
     * cradle firmware entry with non-empty otaText.
     */
    var cradleUpdateInstruction: String? = null

    val batteryContainerVisibility = ObservableBoolean(false)
    val battery1PercentageText = ObservableField<String>()
    val battery1PercentageVisibility = ObservableBoolean(false)
    val battery1PercentageDrawable = ObservableField<Drawable>()
    val battery2PercentageText = ObservableField<String>()
    val battery2PercentageVisibility = ObservableBoolean(false)
    val battery2PercentageDrawable = ObservableField<Drawable>()
    val battery3PercentageText = ObservableField<String>()
    val battery3PercentageVisibility = ObservableBoolean(false)
    val battery3PercentageDrawable = ObservableField<Drawable>()

    val otaPrepareTitleText = ObservableField<String>()
    val otaPrepareDescText = ObservableField<String>()

    val prepareBudVisibility = ObservableBoolean(true)
    val prepareBudDrawable = ObservableField<Drawable>()
    val updateButtonEnable = ObservableBoolean(false)

    val otaPrepareProgress = ObservableBoolean(false)

    /**
     * One-based step index of the update being installed. updateInstallingStatus raises it,
     * goToErrorScreen lowers it, and updateBudOrCaseInstallStatus caps it at the number of
     * required updates.
     */
    var currentUpdateCount = 0
    val budOrCaseUpdateStepsText = ObservableField<String>()
    val budOrCaseUpdateVisibility = ObservableBoolean(false)

    val otaInstallingTitleText = ObservableField<String>()
    val otaInstallingInstructionText = ObservableField<String>()
    val otaInstallingBottomText = ObservableField<String>()

    val otaRebootProgressVisibility = ObservableBoolean(false)
    val otaInstallProgress = ObservableInt(0)
    val otaInstallingBudImage = ObservableField<Drawable>()

    val otaFailureDesc = ObservableField<String>()
    val twsFailureOutOfCaseImage = ObservableField<Drawable>()
    val failureBudsVisibility = ObservableBoolean(false)

    /**
     * LiveEvent wrapper exposed as read-only LiveData. It is always written with postValue, so
     * callers on the IO dispatcher can toggle the screen-on flag.
     */
    private val _keepScreenOn = LiveEvent<Boolean>()
    val keepScreenOn: LiveData<Boolean> = _keepScreenOn

    private var _showScreen = LiveEvent<OTAScreen>()
    val showScreen: LiveData<OTAScreen> = _showScreen

    private val _closeScreen = LiveEvent<Boolean>()
    val closeScreen: LiveData<Boolean> = _closeScreen

    /**
     * Source of the "deviceType:version" label sent with the failure, success and start analytics.
     * While it is null, the label reads "null:null".
     */
    var cachedFirmware: CachedFirmware? = null
    /**
     * Read in initiateOTA for the cradle instruction text. No code in this class assigns it.
     */
    var cachedCradleFirmwares : List<CachedFirmware>? = null
    /**
     * proceedToInstall only ever raises this to CRADLE_CONNECTED, when the repository reports the
     * cradle as connected. Nothing here sets it back.
     */
    internal var cradleConnectionState: ConnectionState = ConnectionState.CRADLE_NOT_FOUND
    /**
     * Language the file choice was last made for. The first identifyOTAFilesToUse call seeds it
     * from the buds, and a later mismatch is treated as a language change.
     */
    var deviceLanguage: AudioDeviceLanguage? = null

    /**
     * Set to true once files are uploaded and the install screen is shown. startUpgrade reads it
     * in its guard against starting a second job.
     */
    var otaInProgress = false
    /**
     * While true, updateInstallProgress ignores new values so the reboot view keeps its zero
     * progress. goToOtaSuccessScreen clears it.
     */
    var rebooting = false

    //Variables specific for force update
    var forceFirmware: List<CachedFirmware>? = null
    /**
     * When set, resolveAndPerformOTA skips the ready-to-install screen and records a force-update
     * analytics event after starting.
     */
    var forceUpdate: Boolean = false
    var isCradleUpdateRequired: Boolean = false
    var isForceBudOta: Boolean = false
    var isForceCradleOta: Boolean = false
    //Fake Progress Vars
    private var audioMuted = false
    /**
     * Raised at the start of the fake countdown and lowered by reboot, error and success handling.
     */
    internal var fakeProgressEnabled =  false
    /**
     * Counts from 0 up to 15 during the fake countdown, one step per second.
     */
    internal var fakeProgress = 0

    /**
     * A language change lets proceedToInstall fetch bud files even when the version is current. It
     * also lets initiateOTA go ahead with an empty file list and skips the ready screen.
     */
    var langUpdate: Boolean = false

    /**
     * Cleared at the start of each resolveLowBatteryConditionForDevice call and set by a check*
     * helper only when the phone alone is low. That case reduces the battery list to a single
     * phone entry.
     */
    private var onlyPhoneIsLow = false

    /**
     * Handle of the coroutine running proceedToInstall. Its completion handler sets it back to
     * null so a later startUpgrade can launch again.
     */
    private var upgradeJob : Job? = null

    internal var connectionAttemptTry = 0

    init {
        // Each repository flow is collected by its collector for the lifetime of the view model.
        viewModelScope.launch {
            deviceRepo.connectionState.collect(ConnectionStatusCollector(this@FirmwareUpdateViewModel))
        }

        viewModelScope.launch {
            deviceRepo.cradleConnectionState.collect(CradleConnectionStateCollector(this@FirmwareUpdateViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepo.otaStatus.collect(OtaStatusCollector(this@FirmwareUpdateViewModel))
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepo.deviceVariant.collect(DeviceVariantCollector(this@FirmwareUpdateViewModel))
        }
    }

    /**
     * Lateinit and not assigned in this class. Reading it before the variant flow has supplied a
     * value throws.
     */
    internal lateinit var currentDeviceVariant : AudioDeviceVariant

    /**
     * Stops the fake countdown and switches the installing screen to the reboot view with a zeroed
     * bar. rebooting is set first, so later updateInstallProgress calls are ignored until success
     * clears it.
     */
    internal fun showRebootStatus(){
        rebooting = true
        fakeProgressEnabled = false
        cradleOtaStatus = CradleOTAStatus.REBOOTING
        viewModelScope.launch {
            // The UI fields are written inside runInMain, while the flags above change on the
            // caller's thread at once.
            runInMain {
                otaInstallingInstructionText.set(context.getString(R.string.rebooting_your_buds))
                otaInstallProgress.set(0)
                otaRebootProgressVisibility.set(true)
            }
        }
    }

    /**
     * Undoes the step increment from updateInstallingStatus, aborts the transfer, logs the failure
     * and clears both required flags so a retry recomputes them. It also releases the screen-on
     * request and restores audio.
     */
    internal fun goToErrorScreen() {
        currentUpdateCount--
        deviceRepo.abortOTA()
        // The label is built before the analytics call. With cachedFirmware still null it reads
        // "null:null".
        val binaryTypeDesc = "${cachedFirmware?.deviceType}:${cachedFirmware?.version}"
        OTAUAnalyticsUtils.otaFailed(binaryTypeDesc)
        isBudUpdateRequired = false
        isCradleUpdateRequired = false
        keepScreenOn(false)
        _showScreen.postValue(OTAScreen.OTA_SCREEN_ERROR)
        resetAudio()
        fakeProgressEnabled = false
    }

    /**
     * Clears the new-firmware marker and asks the device for its firmware again, so the stored
     * version is refreshed after the install. It also ends reboot mode.
     */
    internal fun goToOtaSuccessScreen() {
        val binaryTypeDesc = "${cachedFirmware?.deviceType}:${cachedFirmware?.version}"
        OTAUAnalyticsUtils.otaCompleted(binaryTypeDesc)
        Logger.d(TAG , "goToOtaSuccessScreen")
        rebooting = false
        _showScreen.postValue(OTAScreen.OTA_SCREEN_SUCCESS)
        resetAudio()
        firmwareRepository.resetNewFirmware()
        deviceRepo.askDeviceFirmware()
        fakeProgressEnabled = false
    }

    /**
     * Uses postValue so it can be called from the IO upgrade coroutine as well as from Main.
     */
    private fun keepScreenOn(on: Boolean) {
        _keepScreenOn.postValue(on)
    }

    /**
     * Switches the screen first, then fills its texts on Main, then mutes media for devices that
     * need media control during an update.
     */
    private fun goToInstallingScreen(deviceType: DeviceType) {
        Logger.d(TAG , "goToInstallingScreen - deviceType: $deviceType")
        _showScreen.postValue(OTAScreen.OTA_SCREEN_INSTALLING_SCREEN)
        updateInstallingStatus(deviceType)
        muteAudio(deviceType)
    }

    /**
     * Mutes only devices that DeviceIdentifier marks as needing media control for an update. The
     * flag records the mute so resetAudio knows to undo it.
     */
    private fun muteAudio(deviceType: DeviceType?) {
        synchronized(this) {
            if(deviceType != null && DeviceIdentifier.doesDeviceRequireMediaControlForOTA(deviceType)) {
                mediaControllerForOTA.muteAudio()
                audioMuted = true
            }
        }
    }

    /**
     * Does nothing unless muteAudio took effect, so the error and success paths can both call it
     * without resetting audio twice.
     */
    private fun resetAudio() {
        synchronized(this) {
            if(audioMuted) {
                audioMuted = false
                mediaControllerForOTA.resetAudio()
            }
        }
    }

    /**
     * Posts the prepare screen at once and fills its fields on Main. With no data, as from
     * retryUpdate, only the screen changes and the previous field values stay.
     */
    private fun goToOTAPrepareScreen(data: OTAPrepareData? = null) {
        Logger.d(TAG , "goToOTAPrepareScreen")
        _showScreen.postValue(OTAScreen.OTA_SCREEN_PREPARE_WARN)
        viewModelScope.launch { runInMain { data?.let { updatePrepareScreen(it) } } }
    }

    /**
     * A forced bud update takes precedence. It gets the whole forced file list, while the
     * cradle-only path runs only when buds are not forced.
     */
    private fun performForceUpdate(otaFirmware: CachedFirmware?, otaFiles: ArrayList<PeripheralOTAFile>) {
        if(isForceBudOta) {
            startOTA(otaFiles, otaFirmware)
        }else if(isForceCradleOta){
            startCradleOTA(otaFiles, otaFirmware)
        }
    }

    private fun getCachedBudsFirmware(deviceType: DeviceType): List<CachedFirmware>? {
        // A non-null forced list replaces the repository cache entirely, even when it is empty.
        return forceFirmware ?: firmwareRepository.getCachedBudsFirmware(deviceType)
    }

    /**
     * Returns the files for the highest cached version of the given type in the buds' language. An
     * empty list means there is nothing of that type to install.
     */
    private fun identifyOTAFilesToUse(cachedFirmwareList: List<CachedFirmware>, deviceType: DeviceType, currentFirmwareVersion: String?,type: String): ArrayList<PeripheralOTAFile> {
        val highestVersion = OTAUHelper.getHighestFirmwareVersionDownloaded(cachedFirmwareList, type) ?: return ArrayList()

        var isSoundFileOnly = false
        val currentLanguage = getLanguageOnBuds()
        // Null seeds the language from the buds, and a matching language keeps a full install. A
        // different language lets OTAUHelper decide whether the sound files alone are enough for
        // the current and highest versions.
        when (deviceLanguage) {
            null -> deviceLanguage = currentLanguage
            currentLanguage -> { }
            else -> {
                //Getting language update in background, need to find soundpack only or not.
                Logger.i(TAG, "identifyOTAFilesToUse - Language is changing")
                isSoundFileOnly = OTAUHelper.installSoundFileOnly(deviceType, highestVersion, currentFirmwareVersion)
            }
        }
        Logger.d(TAG, "identifyOTAFilesToUse soundFileOnly:$isSoundFileOnly")
        // Every branch of the when above leaves deviceLanguage non-null, so the non-null assertion
        // holds here.
        val cachedFirmwareForLanguage = OTAUHelper.getCachedFirmwareForLanguage(deviceLanguage!!, cachedFirmwareList)
        Logger.d(TAG, "identifyOTAFilesToUse - $deviceLanguage cachedFirmwareForLanguage: $cachedFirmwareForLanguage")
        for (cachedFirmware in cachedFirmwareForLanguage) {
            Logger.d(TAG, "identifyOTAFilesToUse - $cachedFirmware")
        }

        return OTAUHelper.getOTAFiles(cachedFirmwareForLanguage, highestVersion, isSoundFileOnly)
    }

    /**
     * Reads the repository's current value. When it is null, the lookup falls back to ENGLISH_US
     * so file selection still has a language.
     */
    private fun getLanguageOnBuds(): AudioDeviceLanguage {
        val ret = deviceRepo.deviceLanguage.value
        Logger.i(TAG, "getLanguageOnBuds - $ret")
        return ret ?: run {
            Logger.w(TAG, "getLanguageOnBuds - Null language on headset, setting to english")
            AudioDeviceLanguage.ENGLISH_US
        }
    }

    /**
     * All three close actions only post true on closeScreen. Closing is left to the observer.
     */
    fun onErrorScreenCancelClicked(view: View){
        Logger.d(TAG, "onErrorScreenCancelClicked")
        _closeScreen.postValue(true)
    }

    fun onInstallSuccessCloseClicked(view: View){
        Logger.d(TAG, "onInstallSuccessCloseClicked")
        _closeScreen.postValue(true)
    }

    fun onReadyToInstallCancelClicked(view: View){
        Logger.d(TAG, "onReadyToInstallCancelClicked")
        _closeScreen.postValue(true)
    }

    /**
     * Direct and silent: the ready screen is skipped and the prepare spinner is not switched on.
     */
    fun onReadyToInstallUpdateClicked(view: View){
        Logger.d(TAG, "onReadyToInstallUpdateClicked")
        startUpgrade(true , true)
    }


    /**
     * Runs on the IO upgrade job and decides what to install. It fills the required flags and the
     * file lists, then hands the matching start action to resolveAndPerformOTA.
     */
    private fun proceedToInstall(directInstall: Boolean) {
        Logger.d(TAG, "proceedToInstall")

        // Without a resolvable device type, neither the battery checks nor the file choice can
        // run, so the flow goes straight to the error screen.
        val connectedDeviceType = deviceRepo.getConnectedDevice()?.deviceType
        if(connectedDeviceType == null) {
            Logger.d(TAG, "proceedToInstall: deviceType not resolved")
            goToErrorScreen()
            return
        }
        // Forced path: the forced target flags become the required flags so the battery check
        // matches the forced targets. Any low battery stops the flow on the prepare screen.
        if(forceFirmware != null) {
            Logger.d(TAG, "proceedToInstall - Inside forceFirmware != null")
            val batteryDetails = deviceRepo.getDeviceBatteryDetails()
            isBudUpdateRequired = isForceBudOta
            isCradleUpdateRequired = isForceCradleOta
            val prepareData = resolveBatteryStatus(batteryDetails, connectedDeviceType)
            if (prepareData != null) {
                goToOTAPrepareScreen(prepareData)
                return
            }

            val otaFirmware = forceFirmware?.firstOrNull()
            // All forced entries are turned into peripheral files. The first entry stands in for
            // the firmware in instruction text and analytics.
            val otaFiles = OTAUHelper.getPeripheralOtaFiles(forceFirmware!!,false)
            // When buds and cradle are both forced, the cradle files are also kept in
            // cradleOtaFiles for the cradle step that follows.
            if(isForceBudOta && isForceCradleOta) {
                cradleOtaFiles.addAll(otaFiles.filter { it.type == PeripheralOTAFile.Type.CRADLE || it.type == PeripheralOTAFile.Type.CRADLE_SECONDARY })
            }
            resolveAndPerformOTA(directInstall) {
                performForceUpdate(otaFirmware, otaFiles)
            }
        } else {
            val capabilities = deviceRepo.getConnectedDevice()?.deviceFunctionality

            //Check if device has case connectivity

            if(capabilities != null && capabilities.hasCaseConnectivity()) {
                val otaFiles = ArrayList<PeripheralOTAFile>()
                val firmwareVersion = deviceRepo.getFirmwareVersion()
                val cachedFirmwareList = getCachedBudsFirmware(connectedDeviceType)
                var primaryBudFWToUse: String? = null
                var primaryBudFW : Version? = firmwareVersion?.primaryBudFirmware?.let {Version(it)}
                val secondaryBudFW : Version? = firmwareVersion?.secondaryBudFirmware?.let {Version(it)}
                isBudUpdateRequired = false
                if(primaryBudFW != null && primaryBudFW > Version("0.0.0.0") && secondaryBudFW != null && secondaryBudFW > Version("0.0.0.0")){
                    primaryBudFWToUse = if(primaryBudFW > secondaryBudFW) firmwareVersion?.secondaryBudFirmware else firmwareVersion?.primaryBudFirmware
                    primaryBudFWToUse = primaryBudFWToUse ?: firmwareVersion?.secondaryBudFirmware
                    if (cachedFirmwareList != null) {
                        val cachedVersion = OTAUHelper.getHighestFirmwareVersionDownloaded(cachedFirmwareList, "bin")
                        Logger.d(TAG, "proceedToInstall - bud FW: $primaryBudFWToUse; cached FW: $cachedVersion")
                        isBudUpdateRequired = primaryBudFWToUse != null && cachedVersion != null && Version(primaryBudFWToUse) < cachedVersion
                        // A pending language change also fetches bud files, even when the versions
                        // match.
                        val budOtaFiles = when {
                            isBudUpdateRequired || langUpdate -> {
                                //Bud update needs to be performed
                                identifyOTAFilesToUse(cachedFirmwareList, connectedDeviceType, primaryBudFWToUse, "bin")
                            }
                            else -> mutableListOf()
                        }
                        // The final bud decision rests on whether any files were actually found,
                        // so a newer cached version with no matching language files gives no bud
                        // update.
                        isBudUpdateRequired = budOtaFiles.isNotEmpty()
                        Logger.d(TAG, "proceedToInstall - bud FW: $primaryBudFWToUse; cached bud FW: $cachedVersion")
                        if(isBudUpdateRequired) {
                            otaFiles.addAll(budOtaFiles)
                        }

                    }
                }
                //Now do the same for Cradle

                var cradleFirmware: Version? = null
                var cachedCradleFW: Version? = null
                isCradleUpdateRequired = false
                // The repository's cradle status is only used to raise the state to connected. A
                // null or other status leaves the earlier state in place.
                val cradleConnectedStatus = deviceRepo.getCradleConnectedStatus()
                if (cradleConnectedStatus != null) {
                    if (cradleConnectedStatus == CradleConnectionStatus.CRADLE_CONNECTED) cradleConnectionState = ConnectionState.CRADLE_CONNECTED
                }

                Logger.d(TAG, "cradleConnectionState: $cradleConnectionState; isForceCradleOta: $isForceCradleOta")
                var cachedCradleFirmwareList: List<CachedFirmware>? = null
                // Cradle files are considered only while the cradle is connected. Otherwise the
                // cradle list stays null and no cradle update is required.
                if(cradleConnectionState == ConnectionState.CRADLE_CONNECTED) {
                    cachedCradleFirmwareList = firmwareRepository.getCachedCradleFirmware(connectedDeviceType)
                    cachedCradleFirmwareList?.forEach {
                        // Each cradle or cradle_secondary entry compares the chip of that type
                        // with the highest cached version of that type. After the loop, both
                        // version variables hold the values from the last matching entry.
                        if (it.type == "cradle" || it.type == "cradle_secondary") {
                            cachedCradleFW = OTAUHelper.getHighestFirmwareVersionDownloaded(cachedCradleFirmwareList!!, it.type)
                            cradleFirmware = if (it.type == "cradle") {
                                firmwareVersion?.cradlePrimaryChipFirmware?.let {cradlePrimaryChipFirmware ->
                                    Version(
                                        cradlePrimaryChipFirmware)
                                }
                            } else {
                                firmwareVersion?.cradleSecondaryChipFirmware?.let { cradleSecondaryChipFirmware ->
                                    Version(
                                        cradleSecondaryChipFirmware)
                                }
                            }
                            isCradleUpdateRequired = cradleFirmware != null && cachedCradleFW != null && cradleFirmware!! < cachedCradleFW!!
                            if (isCradleUpdateRequired && cachedCradleFW != null) {
                                // Files already in the list are skipped, so several cache entries
                                // of the same type add each file only once.
                                cradleOtaFiles.addAll(
                                    OTAUHelper.getOTAFiles(
                                        cachedCradleFirmwareList!!,
                                        cachedCradleFW!!,
                                        false
                                    ).filterNot { file -> file in cradleOtaFiles }
                                )
                            }
                            // Based on the accumulated list, so once any entry has added files the
                            // flag stays true for later entries that compare as current.
                            isCradleUpdateRequired = cradleOtaFiles.isNotEmpty()
                            Logger.d(
                                TAG,
                                "proceedToInstall - cradle FW: $cradleFirmware; cached cradle FW: $cachedCradleFW"
                            )
                        }
                    }
                }
                // Keeps only the cached cradle entries whose version equals the last highest
                // cradle version found. It stays null when no cradle list was fetched.
                var filteredCradleFWList: ArrayList<CachedFirmware>? = null
                cachedCradleFirmwareList?.run {
                    filteredCradleFWList = ArrayList()
                    forEach {
                        if(Version(it.version) == cachedCradleFW ) filteredCradleFWList!!.add(it)
                    }
                }
                Logger.d(TAG, "proceedToInstall - isBudUpdateRequired: $isBudUpdateRequired; isCradleUpdateRequired: $isCradleUpdateRequired")
                // Cradle files are added after the bud files, so the combined list has the bud
                // files first.
                if (isCradleUpdateRequired){
                    otaFiles.addAll(cradleOtaFiles)
                }
                // The bud cache list and the filtered cradle list go along so initiateOTA can pick
                // the firmware used for text and analytics.
                resolveAndPerformOTA(directInstall){initiateOTA(otaFiles, connectedDeviceType, cachedFirmwareList, filteredCradleFWList)}
            } else {
                // Devices without case connectivity use a single comparison against the reported
                // firmware. An empty result goes to the error screen.
                val firmwareVersion = deviceRepo.getFirmwareVersion()
                val fwVersion = firmwareVersion?.resolvedFWVersion()
                val cachedFirmwareList = getCachedBudsFirmware(connectedDeviceType)
                if (cachedFirmwareList != null) {
                    val otaFiles = identifyOTAFilesToUse(cachedFirmwareList, connectedDeviceType, fwVersion, "bin")
                    if(otaFiles.isEmpty()) {
                        goToErrorScreen()
                    } else {
                        resolveAndPerformOTA(directInstall) {
                            startOTA(otaFiles, cachedFirmwareList.firstOrNull())
                        }
                    }
                }
            }
        }
    }

    /**
     * Final gate before installing. An empty list is an error unless a language change is pending,
     * and a low battery for the required targets stops at the prepare screen.
     */
    private fun initiateOTA(otaFiles: ArrayList<PeripheralOTAFile>, deviceType: DeviceType, cachedBudFWList: List<CachedFirmware>?, cachedCradleFWList: List<CachedFirmware>?) {
        if(otaFiles.isNullOrEmpty() && !langUpdate) {
            //We don't have any FW files to install
            goToErrorScreen()
            return
        }
        // Reset before the first installing screen, which raises it to 1.
        currentUpdateCount = 0
        val batteryDetails = deviceRepo.getDeviceBatteryDetails()
        Logger.d(TAG, "resolveUpgradeState: batteryDetails:$batteryDetails")
        // This repeats the battery check with the target-aware rules, which matters for
        // case-connected devices that resolveAndPerformOTA lets through when the battery is low.
        val prepareData = resolveBatteryStatus(batteryDetails, deviceType)

        cachedFirmware = cachedBudFWList?.firstOrNull()
        if(prepareData != null) {
            goToOTAPrepareScreen(prepareData)
            return
        }

        // Buds go first when both are needed, and the cradle instruction is stored for the later
        // cradle step. The cradle starts here only when no bud update is needed.
        if (isBudUpdateRequired) {
            if(isCradleUpdateRequired) {
                cradleUpdateInstruction =
                    cachedCradleFirmwares?.firstOrNull { it.otaText.isNotEmpty() }?.otaText
            }
            startOTA(otaFiles, cachedFirmware)
        } else if (isCradleUpdateRequired) {
            startCradleOTA(otaFiles, cachedCradleFWList?.firstOrNull())
        }
    }

    /**
     * Uploads the files and starts the bud update. An empty list returns without changing the
     * screen, and a failed upload goes to the error screen.
     */
    private fun startOTA(otaFiles: ArrayList<PeripheralOTAFile>, cachedFw: CachedFirmware?) {
        if (otaFiles.isEmpty()) return
        // The language-change text is used only for a language update made of one non-cradle file.
        // In every other case the firmware's own otaText is used, which may be null.
        otaInstructionText = if (langUpdate && otaFiles.size == 1 && otaFiles[0].type != PeripheralOTAFile.Type.CRADLE) {
            context.getString(R.string.change_language_ota_updating)
        } else {
             cachedFw?.otaText
        }
        Logger.d(TAG, "proceedToInstall: otaText:$otaInstructionText")
        val isFilesUploaded = deviceRepo.uploadOTAFiles(otaFiles)

        val deviceFunctionality: AudioDeviceFunctionality? =
            deviceRepo.getConnectedDevice()?.deviceFunctionality
        // abortOTA runs when the functionality is missing or usesGaia is not true. It is called
        // after the upload and before the start.
        if (deviceFunctionality?.usesGaia != true) {
            deviceRepo.abortOTA()
        }

        if(isFilesUploaded) {
            keepScreenOn(true)
            // The analytics label adds each file as TYPE_lang after deviceType:version, for
            // example "X:1.0:BUD_en" for one file with type BUD and language en.
            var binaryTypeDesc = "${cachedFw?.deviceType}:${cachedFw?.version}"
            otaFiles.forEach { binaryTypeDesc += ":" + it.type.name + "_" + it.lang }
            otaInProgress= true
            Logger.i(TAG, "All conditions OK, starting the OTA")
            goToInstallingScreen(currentDeviceType)
            otaTargetType = OTATargetType.OTA_TARGET_BUDS

            // The update notification for this firmware is removed, and the new-firmware marker is
            // cleared before the transfer starts.
            NotificationCenter.getInstance(context)
                .removeUpdateFirmwareNotification(currentDeviceType, cachedFw?.version, deviceRepo.getFirmwareVersion()?.primaryBudFirmware)
            firmwareRepository.resetNewFirmware()

            // Devices needing media control show the 15-second zero-progress countdown before the
            // real start. Others start at once.
            if(DeviceIdentifier.doesDeviceRequireMediaControlForOTA(currentDeviceType)) {
                showFakeProgressAndStartOTA {
                    deviceRepo.startOTA()
                    OTAUAnalyticsUtils.otaStarted(binaryTypeDesc)
                }

            } else {
                deviceRepo.startOTA()
                OTAUAnalyticsUtils.otaStarted(binaryTypeDesc)
            }
        } else {
            goToErrorScreen()
            return
        }
    }

    /**
     * Starts the cradle update when the repository reports the cradle connected, or when a cradle
     * update is forced. Any other case goes to the error screen.
     */
    internal fun startCradleOTA(otaFiles: ArrayList<PeripheralOTAFile>? = null, cachedCradleFW: CachedFirmware? = null , otaText:String? = "") {
        // Precedence runs cached firmware text, then the otaText argument, then the previous
        // instruction, then an empty string. The argument defaults to an empty string, so the
        // previous instruction is used only when null is passed.
        otaInstructionText = cachedCradleFW?.otaText ?: (otaText ?: otaInstructionText ?: "")
        var status = deviceRepo.getCradleConnectedStatus()
        Logger.d(TAG, "startCradleOTA: cradleConnectionStatus: $status cachedFW : $cachedCradleFW")
        //If cradle connected = true or user forces OTA of Bud + Cradle together
        if (status != null && status == CradleConnectionStatus.CRADLE_CONNECTED || isForceCradleOta) {
            Logger.d(TAG, "startCradleOTA: otaInstructionText:$otaInstructionText")
            // With a null file list nothing is uploaded, and the null result is not treated as
            // failure. The update starts with whatever files were uploaded before.
            val areFilesUploaded = otaFiles?.run { deviceRepo.uploadOTAFiles(this) }
            if (areFilesUploaded == false) {
                goToErrorScreen()
                return
            }

            var binaryTypeDesc = "${cachedCradleFW?.deviceType}:${cachedCradleFW?.version}"
            otaFiles?.forEach{binaryTypeDesc += ":" + it.type.name + "_" + it.lang }
            keepScreenOn(true)
            otaInProgress = true
            cradleOtaStatus = CradleOTAStatus.STARTED
            Logger.i(TAG, "All conditions OK, starting the Cradle OTA")
            // If the connected device or its cradle type cannot be resolved, KILIAN_2_CRADLE is
            // used for the installing image.
            goToInstallingScreen(deviceRepo.getConnectedDevice()?.deviceType?.getCradleDeviceType() ?: DeviceType.KILIAN_2_CRADLE)
            otaTargetType = OTATargetType.OTA_TARGET_CRADLE
            // Progress is cleared before the start so a bar left over from the bud step does not
            // carry into the cradle step.
            updateInstallProgress(0)
            deviceRepo.startCradleOTA()
            OTAUAnalyticsUtils.otaStarted(binaryTypeDesc)
        } else {
            goToErrorScreen()
        }
    }


    /**
     * Entry point for the UI and retry. Unless the call is silent it shows the prepare spinner,
     * then runs proceedToInstall on IO as upgradeJob.
     */
    fun startUpgrade(directInstall: Boolean = false, silent: Boolean = false){
        if (!silent)
            otaPrepareProgress.set(true)

        Logger.d(TAG, "startUpgrade : upgradeJob:$upgradeJob,isActive:${upgradeJob?.isActive},isCompleted:${upgradeJob?.isCompleted}")
        // The launch is skipped only while a job is running and otaInProgress is false. Once an
        // install has started, a new call launches another job.
        if(upgradeJob?.isActive == true && upgradeJob?.isCompleted == false && otaInProgress == false) {
            Logger.d(TAG, "Upgrade job is active, firmware update already in progress")
            return
        }
        upgradeJob = viewModelScope.launch (Dispatchers.IO){
            proceedToInstall(directInstall)
        }
        // Clears the handle when the job ends, whether it completes or fails, so the guard above
        // sees no running job.
        upgradeJob?.invokeOnCompletion {
            Logger.d(TAG, "Upgrade Job Completed")
            upgradeJob = null
        }
    }

    /**
     * Turns the state from resolveUpgradeState into an action: start the update, show a prepare
     * screen or show the error screen. The flags set by proceedToInstall decide which.
     */
    private fun resolveAndPerformOTA(directInstall: Boolean, performOTA: () -> Unit) {
        val upgradeState: OTAUpgradeState = resolveUpgradeState(isBudUpdateRequired)
        val binaryTypeDesc = "${cachedFirmware?.deviceType}:${cachedFirmware?.version}"
        Logger.d(TAG, "startUpgrade  resolved Upgrade State: otaUpgradeState:${upgradeState.otaUIState.name}")
        when (upgradeState.otaUIState) {
            OTAUIState.OTA_INSTALL_READY -> {
                // The ready screen waits for the user only on a plain user-started check. A direct
                // install, a force update, a language change or a forced target runs performOTA at
                // once.
                if(!directInstall &&
                    !forceUpdate &&
                    !langUpdate &&
                    !isForceBudOta &&
                    !isForceCradleOta) {
                    Logger.d(TAG, "OTA_INSTALL_READY case, shwoing ready to install screen")
                    goToOTAPrepareScreen(upgradeState.data as OTAPrepareData)
                } else {
                    Logger.d(TAG, "OTA_INSTALL_READY case, but proceeding to directing install")
                    performOTA.invoke()
                    if(forceUpdate) {
                        OTAUAnalyticsUtils.otaForceUpdate(binaryTypeDesc)
                    }
                }
            }
            OTAUIState.OTA_BOTH_BUDS_NOT_CONNECTED -> {
                goToOTAPrepareScreen(upgradeState.data as OTAPrepareData)
                Logger.d(TAG, "${upgradeState.otaUIState.name} case, will wait for 3 seconds and try OTA again")
                OTAUAnalyticsUtils.otaDeviceDisconnected(binaryTypeDesc)
            }

            OTAUIState.OTA_BUDS_NOT_OUT_OF_CASE -> {
                goToOTAPrepareScreen(upgradeState.data as OTAPrepareData)
                Logger.d(TAG, "${upgradeState.otaUIState.name} case, will wait for 3 seconds and try OTA again")
                OTAUAnalyticsUtils.otaDeviceDisconnected(binaryTypeDesc)
            }

            // Case-connected devices go ahead, and the target-aware battery check in initiateOTA
            // or the forced path decides. Others stop on the low-battery screen, and an unknown
            // functionality does nothing.
            OTAUIState.OTA_LOW_BATTERY -> {
                var functionality = deviceRepo.getConnectedDevice()?.deviceFunctionality
                functionality?.let {
                    if(functionality.hasCaseConnectivity()) {
                        performOTA.invoke()
                    }else {
                        goToOTAPrepareScreen(upgradeState.data as OTAPrepareData)
                        Logger.d(TAG, "${upgradeState.otaUIState.name} case, will wait for 3 seconds and try OTA again")
                        OTAUAnalyticsUtils.otaDeviceDisconnected(binaryTypeDesc)
                    }
                }
            }

            OTAUIState.OTA_OTHER_ERROR -> {
                goToErrorScreen()
            }
        }
    }

    /**
     * Target-aware low-battery check. For a cradle-only target bud levels are ignored, and for a
     * bud-only target the case level is ignored, with the phone counted in every case.
     */
    private fun resolveLowBatteryConditionForDevice(isForBuds : Boolean , isForBothCradleAndBud: Boolean = false
                                                    , deviceType: DeviceType, batteryDetails:AudioDeviceBatteryDetails):OTAPrepareData?{
        Logger.d(TAG, "resolveLowBatteryCondition: deviceType:$deviceType, batteryDetails:$batteryDetails")

        val budsIsLow = NotificationResources.getBatteryLevelToDisplay(
            deviceType,
            batteryDetails
        ) < AUDIO_DEVICE_LOW_BATTERY_LEVEL

        val phoneBatteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val phoneIsLow = phoneBatteryLevel < APP_DEVICE_LOW_BATTERY_LEVEL

        // A missing case level becomes 30, which is not below 30, so the case is never flagged as
        // low when its level is unknown.
        val caseIsLow = (batteryDetails.cradleBatteryLevel ?: CASE_LOW_BATTERY_LEVEL) < CASE_LOW_BATTERY_LEVEL

        val lowBatteryList : ArrayList<BatteryData> by lazy { ArrayList<BatteryData>() }

        // Cleared before the helper runs, because the helpers only ever set it to true.
        onlyPhoneIsLow = false
        // The helper also writes lowBatteryDesc. For example, buds at 40, phone at 15 and a
        // bud-only target give the charge_your_phone text with onlyPhoneIsLow set.
        val result = if (isForBothCradleAndBud) {
            checkForCradleAndBudBattery(budsIsLow, phoneIsLow, caseIsLow)
        } else if(isForBuds){
            checkForBudBattery(budsIsLow, phoneIsLow)
        }else{
            checkForCradleBattery(caseIsLow, phoneIsLow)
        }

        // Missing bud levels are shown as 0 in the list rather than being left out.
        val leftAndroidBudIsLow = batteryDetails.leftBatteryLevel ?: 0
        val rightAndroidBudIsLow = batteryDetails.rightBatteryLevel ?: 0

        return if (result) {

            // When only the phone is low, the list holds just the phone level. Otherwise it always
            // shows left, right and case, even for a single-target check.
            if(onlyPhoneIsLow){
                lowBatteryList.run{
                    add(BatteryData(context.getString(R.string.only_percentage, phoneBatteryLevel), budImageLoader.getBatteryLevelImage(phoneBatteryLevel)))
                }

            }else {
                lowBatteryList.run {
                    add(BatteryData(context.getString(R.string.left_percentage, leftAndroidBudIsLow), budImageLoader.getBatteryLevelImage(leftAndroidBudIsLow)))
                    add(BatteryData(context.getString(R.string.right_percentage, rightAndroidBudIsLow), budImageLoader.getBatteryLevelImage(rightAndroidBudIsLow)))
                    val caseBatteryLevel = batteryDetails.cradleBatteryLevel ?: CASE_LOW_BATTERY_LEVEL
                    add(BatteryData(context.getString(R.string.case_percentage, caseBatteryLevel), budImageLoader.getBatteryLevelImage(caseBatteryLevel)))
                }
            }

            val otaLowBatteryDataTitle : String  = context.getString(R.string.low_battery)

            OTAPrepareData(
                otaLowBatteryDataTitle,
                lowBatteryDesc,
                lowBatteryList
            )
        } else
            null
    }

    /**
     * Low-battery check used by resolveUpgradeState for every update, whatever its target. It
     * weighs buds, phone and case together and keeps its phone-only flag local rather than in the
     * shared field.
     */
    private fun resolveLowBatteryCondition(
        deviceHasTwoBuds: Boolean,
        deviceHasCaseConnectivity: Boolean,
        deviceType: DeviceType,
        batteryDetails: AudioDeviceBatteryDetails
    ): OTAPrepareData? {
        var desc: String? = null
        Logger.d(
            TAG,
            "resolveLowBatteryCondition: tws:$deviceHasTwoBuds, cradleStatus:$deviceHasCaseConnectivity, deviceType:$deviceType, batteryDetails:$batteryDetails"
        )

        val budsIsLow = NotificationResources.getBatteryLevelToDisplay(
            deviceType,
            batteryDetails
        ) < AUDIO_DEVICE_LOW_BATTERY_LEVEL

        val phoneBatteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val phoneIsLow = phoneBatteryLevel < APP_DEVICE_LOW_BATTERY_LEVEL

        val caseBatteryLevel = batteryDetails.cradleBatteryLevel ?: CASE_LOW_BATTERY_LEVEL
        val caseIsLow = caseBatteryLevel < CASE_LOW_BATTERY_LEVEL

        val lowBatteryList: ArrayList<BatteryData> by lazy { ArrayList<BatteryData>() }
        // Single-bud devices use singleBatteryLevel in the first slot, labelled with the
        // only_percentage string instead of left.
        val leftAndroidBudIsLow = if (deviceHasTwoBuds) {
            batteryDetails.leftBatteryLevel ?: 0
        } else {
            batteryDetails.singleBatteryLevel ?: 0
        }
        val rightAndroidBudIsLow = batteryDetails.rightBatteryLevel ?: 0
        var onlyPhoneLow = false

        // Case combinations are checked first, so the buds-and-case message wins over
        // buds-and-phone. For example, buds at 20, case at 10 and phone at 50 give
        // charge_your_buds_and_charge_case.
        if(budsIsLow && phoneIsLow && caseIsLow){
            desc = context.getString(R.string.charge_your_buds_charge_case_and_phone)
        }else if(budsIsLow && caseIsLow){
            desc = context.getString(R.string.charge_your_buds_and_charge_case)
        }else if(phoneIsLow && caseIsLow){
            desc = context.getString(R.string.charge_your_phone_and_charge_case)
        }else if(caseIsLow){
            desc = context.getString(R.string.charge_your_case)
        }else if(budsIsLow && phoneIsLow){
            desc = context.getString(R.string.charge_your_buds_and_phone)
        }else if(budsIsLow){
            desc = context.getString(R.string.charge_your_buds)
        }else if(phoneIsLow){
            desc = context.getString(R.string.charge_your_phone)
            onlyPhoneLow = true
        }

        // A null desc means nothing is low, and null tells resolveUpgradeState the device is ready
        // to install.
        return if (desc != null) {
            if(onlyPhoneLow){

                lowBatteryList.run{
                    add(BatteryData(context.getString(R.string.only_percentage, phoneBatteryLevel), budImageLoader.getBatteryLevelImage(phoneBatteryLevel)))
                }

            }else {
                // Between one and three entries: the first bud always, the right bud for two-bud
                // devices and the case for case-connected devices.
                lowBatteryList.run {
                    add(BatteryData(context.getString(if(deviceHasTwoBuds)R.string.left_percentage else R.string.only_percentage, leftAndroidBudIsLow), budImageLoader.getBatteryLevelImage(leftAndroidBudIsLow)))
                    if(deviceHasTwoBuds)add(BatteryData(context.getString(R.string.right_percentage, rightAndroidBudIsLow), budImageLoader.getBatteryLevelImage(rightAndroidBudIsLow)))
                    if(deviceHasCaseConnectivity)add(BatteryData(context.getString(R.string.case_percentage, caseBatteryLevel), budImageLoader.getBatteryLevelImage(caseBatteryLevel)))
                }
            }

            val otaLowBatteryDataTitle : String  = context.getString(R.string.low_battery)

            OTAPrepareData(
                otaLowBatteryDataTitle,
                desc,
                lowBatteryList
            )
        } else
            null
    }

    /**
     * Chooses the target-aware check from the required flags. Missing battery details give null,
     * which lets the install go ahead.
     */
    private fun resolveBatteryStatus(batteryDetails: AudioDeviceBatteryDetails?, deviceType: DeviceType) : OTAPrepareData? {
            return when{
                batteryDetails == null ->{
                    null
                }
                isBudUpdateRequired && isCradleUpdateRequired ->{
                    resolveLowBatteryConditionForDevice(false, true , deviceType, batteryDetails)
                }
                isBudUpdateRequired ->
                    resolveLowBatteryConditionForDevice(true, false , deviceType, batteryDetails)
                else ->
                    resolveLowBatteryConditionForDevice(false, false , deviceType, batteryDetails)
        }
    }

    /**
     * Each check helper sets lowBatteryDesc whenever it returns true, and onlyPhoneIsLow only for
     * the phone-alone case. The returned value tells the caller whether to build prepare data.
     */
    private fun checkForCradleBattery(caseIsLow: Boolean, phoneIsLow: Boolean): Boolean {
        return if (phoneIsLow && caseIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_phone_and_charge_case)
            true
        } else if (caseIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_case)
            true
        } else if (phoneIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_phone)
            onlyPhoneIsLow = true
            true
        } else {
            false
        }
    }

    /**
     * Phone and buds together come first, then buds alone, then phone alone.
     */
    private fun checkForBudBattery(budIsLow: Boolean, phoneIsLow: Boolean): Boolean {
        return if (phoneIsLow && budIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_buds_and_phone)
            true
        } else if (budIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_buds)
            true
        } else if (phoneIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_phone)
            onlyPhoneIsLow = true
            true
        } else {
            false
        }
    }

    /**
     * Same order as resolveLowBatteryCondition: every case combination first, then buds with
     * phone, then buds, then phone. For example, phone at 10, case at 20 and buds fine give the
     * phone-and-case text.
     */
    private fun checkForCradleAndBudBattery(budIsLow: Boolean, phoneIsLow: Boolean, caseIsLow: Boolean): Boolean {
        return if (phoneIsLow && budIsLow && caseIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_buds_charge_case_and_phone)
            true
        } else if (budIsLow
            && caseIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_buds_and_charge_case)
            true
        } else if (phoneIsLow && caseIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_phone_and_charge_case)
            true
        } else if (caseIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_case)
            true
        } else if (phoneIsLow && budIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_buds_and_phone)
            true
        }
        else if (budIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_buds)
            true
        } else if (phoneIsLow) {
            lowBatteryDesc = context.getString(R.string.charge_your_phone)
            onlyPhoneIsLow = true
            true
        } else {
            false
        }
    }

    /**
     * Single-bud devices always pass. Two-bud devices need both left and right levels reported.
     */
    private fun areBothBudsConnected(deviceType: DeviceType, batteryDetails: AudioDeviceBatteryDetails): Boolean {
        val doesDeviceHaveTwoBuds = DeviceIdentifier.doesDeviceHaveTwoBuds(deviceType)
        return !doesDeviceHaveTwoBuds || (batteryDetails.leftBatteryLevel != null && batteryDetails.rightBatteryLevel != null)
    }

    private fun areBudsOutOfCase(batteryDetails: AudioDeviceBatteryDetails?): Boolean {
        //If buds are not out of case, the case status will say so particular case is out or not or both are out of case.
        var cradleStatus: CradleStatus? = batteryDetails?.cradleStatus
        Logger.d(TAG, "areBudsOutOfCase : cradleStatus:${cradleStatus?.name}")
        // A null status, or any status other than the three listed ones, counts as out of case.
        return when(batteryDetails?.cradleStatus) {
            CradleStatus.LEFT_BUD_IN_CRADLE,
            CradleStatus.RIGHT_BUD_IN_CRADLE,
            CradleStatus.BOTH_BUDS_IN_CRADLE -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Checks run in order: no device, then no battery details, then placement for bud updates (out
     * of case, then both connected), then low battery. Cradle-only updates skip the placement
     * checks.
     */
    private fun resolveUpgradeState(isBudUpgradeRequired: Boolean) : OTAUpgradeState {
        Logger.d(TAG, "resolveUpgradeState")
        val connectedDeviceType = deviceRepo.getConnectedDevice()?.deviceType
        if(connectedDeviceType == null) {
            Logger.e(TAG, "No Connected device, problem in retrieving connected device type or headset/service disconnected")
            return OTAUpgradeState(OTAUIState.OTA_OTHER_ERROR)
        }

        val batteryDetails: AudioDeviceBatteryDetails? = deviceRepo.getDeviceBatteryDetails()
        Logger.d(TAG, "resolveUpgradeState: batteryDetails:$batteryDetails")
        //To check if device has two buds and cradle connectivity
        val deviceHasTwoBuds = DeviceIdentifier.doesDeviceHaveTwoBuds(connectedDeviceType)
        val deviceHasCaseConnectivity = DeviceIdentifier.doesDeviceHaveCaseConnectivity(connectedDeviceType)

        return if(batteryDetails == null) {
            //We have a problem as we are not getting any battery details
            Logger.e(TAG, "Battery Details not received, problem in receiving or headset /service disconnected")
            OTAUpgradeState(OTAUIState.OTA_OTHER_ERROR)
        } else if(isBudUpgradeRequired && !areBudsOutOfCase(batteryDetails)) {
            Logger.d(TAG, "resolveUpgradeState: Both buds not out of case")
            // Placement failures only block bud updates, because isBudUpgradeRequired gates both
            // of these branches.
            OTAUpgradeState(OTAUIState.OTA_BUDS_NOT_OUT_OF_CASE, getBudsNotOufOfCaseData(connectedDeviceType))
        } else if(isBudUpgradeRequired && !areBothBudsConnected(connectedDeviceType, batteryDetails)) {
            Logger.d(TAG, "resolveUpgradeState: OTA_BUDS_NOT_OUT_OF_CASE")
            OTAUpgradeState(OTAUIState.OTA_BOTH_BUDS_NOT_CONNECTED, getBothBudsNotConnectedData(batteryDetails))
        } else {
            //Check for Low battery
            val prepareData = resolveLowBatteryCondition(deviceHasTwoBuds, deviceHasCaseConnectivity, connectedDeviceType, batteryDetails)
            if (prepareData == null) {
                Logger.d(TAG, "resolveUpgradeState : All Battery Levels OK, Can Proceed with Install")
                OTAUpgradeState(OTAUIState.OTA_INSTALL_READY, getInstallReadyData(deviceHasTwoBuds, connectedDeviceType))
            } else {
                Logger.d(TAG, "resolveUpgradeState : Low Battery Case")
                OTAUpgradeState(OTAUIState.OTA_LOW_BATTERY, prepareData)
            }
        }
    }

    /**
     * Each side shows its level, or a not-connected text when that side reports nothing. The
     * missing side's image is drawn from a level of 0.
     */
    private fun getBothBudsNotConnectedData(batteryDetails: AudioDeviceBatteryDetails): OTAPrepareData? {
        val leftBatteryLevel: Int = batteryDetails.leftBatteryLevel?:0
        val rightBatteryLevel: Int = batteryDetails.rightBatteryLevel?:0
        val leftBatDrawable = budImageLoader.getBatteryLevelImage(leftBatteryLevel)
        val rightBatDrawable = budImageLoader.getBatteryLevelImage(rightBatteryLevel)
        var leftButBatLevel = context.getString(R.string.battery_view_level, leftBatteryLevel)
        var rightBudBatLevel = context.getString(R.string.battery_view_level, rightBatteryLevel)

        if (batteryDetails.leftBatteryLevel == null) {
            leftButBatLevel = context.getString(R.string.left_not_connected)
        }

        if (batteryDetails.rightBatteryLevel == null) {
            rightBudBatLevel = context.getString(R.string.right_not_connected)
        }

        val title = context.getString(R.string.connect_your_buds)
        val desc = context.getString(R.string.connect_your_buds_to_update)
        val budsNotOutOfCaseDataList = listOf(
            BatteryData(leftButBatLevel, leftBatDrawable),
            BatteryData(rightBudBatLevel, rightBatDrawable)
        )
        // The update button is enabled on this screen, as it is on the out-of-case and ready
        // screens.
        return OTAPrepareData(title, desc, budsNotOutOfCaseDataList, null, true)
    }

    /**
     * Shows the out-of-case instruction with the device's install image and no battery list.
     */
    private fun getBudsNotOufOfCaseData(deviceType: DeviceType): OTAPrepareData? {
        val title = context.getString(R.string.take_your_buds_out_of_case)
        val desc = context.getString(R.string.tws_out_of_case_desc)
        val budsNotOutOfCaseDataList = null
        val budImage = budImageLoader.getBudImageForOTAInstall(deviceType)
        return OTAPrepareData(title, desc, budsNotOutOfCaseDataList, budImage, true)
    }

    /**
     * Two-bud devices get the out-of-case instruction and install image. Other devices get the
     * generic wireless text and no image.
     */
    private fun getInstallReadyData(deviceHasTwoBuds: Boolean, deviceType: DeviceType): OTAPrepareData? {
        val title = context.getString(R.string.ready_to_install)
        val desc = when(deviceHasTwoBuds) {
            true -> context.getString(R.string.take_your_buds_out_of_case)
            else -> context.getString(R.string.wireless_ready_to_install_text)
        }
        val budImage = when(deviceHasTwoBuds) {
            true -> budImageLoader.getBudImageForOTAInstall(deviceType)
            else -> null
        }
        return OTAPrepareData(title, desc, null, budImage, true)
    }

    /**
     * Resets every prepare field, then fills the title, description, battery slots and bud image
     * from the data. It must run on Main because it writes bound Observable fields.
     */
    internal fun updatePrepareScreen(otaPrepareData: OTAPrepareData) {
        resetPrepareScreenAllUIStates()
        otaPrepareProgress.set(false)
        otaPrepareTitleText.set(otaPrepareData.title)
        otaPrepareDescText.set(otaPrepareData.desc)

        otaPrepareData.lowBatteryData?.run {
            batteryContainerVisibility.set(true)
            // Counting down from the list size fills slots 3, 2 and 1 for three items, 2 and 1 for
            // two, and only 1 for one. Any other size shows the container with every slot hidden.
            var count = otaPrepareData.lowBatteryData?.size ?: 0
            if (count == 3) {
                battery3PercentageVisibility.set(true)
                battery3PercentageText.set(otaPrepareData.lowBatteryData!![2].batteryLevelText)
                battery3PercentageDrawable.set(otaPrepareData.lowBatteryData!![2].batteryLevelImage)
                count--
            }
            if (count == 2) {
                battery2PercentageVisibility.set(true)
                battery2PercentageText.set(otaPrepareData.lowBatteryData!![1].batteryLevelText)
                battery2PercentageDrawable.set(otaPrepareData.lowBatteryData!![1].batteryLevelImage)
                count--
            }
            if (count == 1) {
                battery1PercentageVisibility.set(true)
                battery1PercentageText.set(otaPrepareData.lowBatteryData!![0].batteryLevelText)
                battery1PercentageDrawable.set(otaPrepareData.lowBatteryData!![0].batteryLevelImage)
            }
        }

        // A bud image hides the battery container, even when battery data was just shown.
        otaPrepareData.prepareBudImage?.also {
            prepareBudVisibility.set(true)
            batteryContainerVisibility.set(false)
            prepareBudDrawable.set(otaPrepareData.prepareBudImage)
        }
        updateButtonEnable.set(otaPrepareData.enableUpdateButton)
    }

    /**
     * Only visibility and the title and description are cleared. Slot texts and images keep old
     * values until they are overwritten.
     */
    private fun resetPrepareScreenAllUIStates() {
        Logger.d(TAG, "resetPrepareScreenAllUIStates")
        otaPrepareTitleText.set("")
        otaPrepareDescText.set("")

        //Battery containers related
        batteryContainerVisibility.set(false)
        battery1PercentageVisibility.set(false)
        battery2PercentageVisibility.set(false)
        battery3PercentageVisibility.set(false)

        //Prepare Buds related
        prepareBudVisibility.set(false)
        updateButtonEnable.set(false)
    }

    /**
     * Skipped while rebooting so incoming progress cannot overwrite the reboot view. The write is
     * posted to Main.
     */
    internal fun updateInstallProgress(progress: Int) {
        if(rebooting){
            return
        }
        viewModelScope.launch{
            runInMain { otaInstallProgress.set(progress) }
        }
    }

    /**
     * The total is the number of required updates, and the current step is capped at it. Bud plus
     * cradle shows 1 of 2, then 2 of 2. With neither flag set, both numbers are 0.
     */
    internal fun updateBudOrCaseInstallStatus() {
        budOrCaseUpdateVisibility.set(true)
        var updateCount = 0
        if (isBudUpdateRequired) updateCount++
        if (isCradleUpdateRequired) updateCount++
        if (currentUpdateCount > updateCount) currentUpdateCount = updateCount
        budOrCaseUpdateStepsText.set(context.getString(R.string.fw_update_steps,currentUpdateCount, updateCount))
    }

    /**
     * Runs on Main. Besides the texts and image, it advances the step counter each time an
     * installing screen is shown.
     */
    private fun updateInstallingStatus(deviceType: DeviceType) {
        viewModelScope.launch{
            runInMain {
                otaInstallingTitleText.set(context.getString(R.string.updating_your_buds))
                otaInstallingInstructionText.set(
                    if (otaInstructionText.isNullOrEmpty()) context.getString(R.string.keep_buds_on_tws) else otaInstructionText
                )
                otaInstallingBudImage.set(budImageLoader.getBudImageForOTAInstall(deviceType))
                otaInstallingBottomText.set(context.getString(R.string.this_might_take_up_to_5_mins))
                currentUpdateCount++
                updateBudOrCaseInstallStatus()
            }
        }
    }

    /**
     * Fills the failure description and image fields. Two-bud devices show the install image, and
     * others hide it, with the same description text for both.
     */
    internal fun updateSuccessScreen() {
        val connectedDeviceType = currentDeviceType
        val isTws = DeviceIdentifier.doesDeviceHaveTwoBuds(connectedDeviceType)
        context.apply {
            if (isTws) {
                failureBudsVisibility.set(true)
                twsFailureOutOfCaseImage.set(budImageLoader.getBudImageForOTAInstall(connectedDeviceType))
                otaFailureDesc.set(this.getString(R.string.make_sure_to_keep_the_buds_on_tws))
            } else {
                failureBudsVisibility.set(false)
                otaFailureDesc.set(this.getString(R.string.make_sure_to_keep_the_buds_on_tws))
            }
        }
    }

    /**
     * Runs in its own Main scope rather than viewModelScope, so clearing the view model does not
     * cancel the countdown or the start call that follows it.
     */
    private fun showFakeProgressAndStartOTA(startOTA : () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            Logger.d(TAG, "showFakeProgressAndStartOTA")
            fakeProgressEnabled = true
            fakeProgress = 0
            // Each of the 15 steps keeps the bar at 0 and waits one second, and fakeProgress ends
            // at 15 just before the real start.
            for (i in FAKE_DELAY_RANGE) {
                updateInstallProgress(0)
                delay(1000)
                fakeProgress = i
            }
            Logger.d(TAG, "Fake progress over, calling actual OTA Start")
            startOTA.invoke()
        }
    }

    /**
     * Clears the gathered cradle files so proceedToInstall rebuilds them, shows the prepare screen
     * without new data, and reruns as a direct, non-silent install.
     */
    fun retryUpdate(){
        Logger.d(TAG , "onErrorScreenRetryClicked")
        cradleOtaFiles.clear()
        goToOTAPrepareScreen()
        startUpgrade(directInstall = true)
    }

    /**
     * Outcomes of resolveUpgradeState. Each one has its own branch in resolveAndPerformOTA.
     */
    enum class OTAUIState{
        OTA_INSTALL_READY,
        OTA_BOTH_BUDS_NOT_CONNECTED,
        OTA_BUDS_NOT_OUT_OF_CASE,
        OTA_LOW_BATTERY,
        OTA_OTHER_ERROR
    }

    /**
     * Values posted on showScreen to select the page the observer displays.
     */
    enum class OTAScreen {
        OTA_SCREEN_PREPARE_WARN,
        OTA_SCREEN_INSTALLING_SCREEN,
        OTA_SCREEN_ERROR,
        OTA_SCREEN_SUCCESS
    }

    /**
     * data carries an OTAPrepareData for every state except OTA_OTHER_ERROR. resolveAndPerformOTA
     * casts it to that type in the prepare branches.
     */
    data class OTAUpgradeState(val otaUIState: OTAUIState,val data: Any? = null)

    /**
     * updatePrepareScreen renders at most three lowBatteryData entries. A non-null prepareBudImage
     * replaces the battery container.
     */
    data class OTAPrepareData(val title : String, val desc: String, val lowBatteryData: List<BatteryData>? = null,
                              val prepareBudImage: Drawable? = null, val enableUpdateButton: Boolean = false)

    data class BatteryData(val batteryLevelText: String, val batteryLevelImage: Drawable)

    /**
     * Progress of the cradle update. This class never sets COMPLETED.
     */
    enum class CradleOTAStatus {
        STARTED,
        NOT_STARTED,
        REBOOTING,
        COMPLETED
    }
}
