/*
 * Backs a debug screen for over-the-air firmware updates. It reads the last connected headset's
 * address and type from shared preferences and asks the repositories for that headset's firmware
 * version, the server firmware list and locally cached firmware. Results are posted to LiveData
 * events that the screen observes. Loading starts from init, and a progress flag is posted true
 * before each server request or download and false when it finishes or when no headset type is
 * stored.
 */
package com.quarinia.audio.ui.debug.ota

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.CachedFirmwareDao
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.network.models.JaybirdFirmware
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.services.FirmwareDownloadService.UnitType
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OtauDebugViewModel constructor(application: Application) : DeviceViewModel(application) {

    private var firmwareRepository: FirmwareRepository
    val cachedFirmwareDao: CachedFirmwareDao
    private val _firmwareList = LiveEvent<List<JaybirdFirmware>>()
    val firmwareList: LiveData<List<JaybirdFirmware>> = _firmwareList
    private val _shouldShowProgress = LiveEvent<Boolean>()
    val shouldShowProgress: LiveData<Boolean> = _shouldShowProgress
    val headPhonesRepo: HeadPhonesRepository = HeadPhonesRepository.getInstance(context)
    val _firmwareVersionAvailable = LiveEvent<String>()
    val firmwareVersionAvailable: LiveData<String> = _firmwareVersionAvailable
    private val job = SupervisorJob()
    /**
     * Separate IO scope used only by loadLatestFirmware. The SupervisorJob keeps one failed child
     * from cancelling the other children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)
    var cachedCradleFirmwareList = LiveEvent<List<CachedFirmware>>()
    var cachedBudFirmwareList = LiveEvent<List<CachedFirmware>>()

    fun checkAndUpdateFirmwareVersion() {
        viewModelScope.launch {
            // If no headset address is stored, the coroutine ends without posting anything.
            val lastConnectedHeadsetAddress =
                SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context)
                    ?: return@launch
            headPhonesRepo.getFirmwareVersion(lastConnectedHeadsetAddress).let {
                Logger.d("DeviceSupportViewModel", "firmwareVersion received from DB: $it")
                // A null or empty version is never posted, so observers see only real version
                // strings.
                if (!it.isNullOrEmpty()) {
                    _firmwareVersionAvailable.postValue(it)
                }
            }
        }
    }

    fun deleteCachedFirmware(cachedFirmware: CachedFirmware) {
        viewModelScope.launch(Dispatchers.IO) {
            firmwareRepository.deleteCachedFirmware(listOf(cachedFirmware))
        }
    }

    fun downloadFirmware(firmware: JaybirdFirmware, selectedUnitType: UnitType) {
        // Posted before launching, so the progress shows at once rather than after the coroutine
        // starts.
        _shouldShowProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Without a stored headset type nothing is downloaded, and the progress flag is
            // cleared here.
            val deviceType = SharedPreferenceAccessor.getLastConnectedHeadsetType(context)
                ?: run {
                    _shouldShowProgress.postValue(false)
                    return@launch
                }
            firmwareRepository.downloadFirmware(deviceType, firmware, selectedUnitType)
            // collect suspends this coroutine while the flow stays active. Progress is cleared
            // only when it emits true, so false or null values leave the progress shown.
            firmwareRepository.isNewFirmwareDownloaded.collect {
                if (it == true) {
                    _shouldShowProgress.postValue(false)
                }
            }
        }
    }

    fun getCachedBudFirmware(deviceType: DeviceType) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO because the repository reads cached entries. postValue hands the list to
            // the main thread for observers of cachedBudFirmwareList.
            val budFirmwareList = firmwareRepository.getCachedBudsFirmware(deviceType)
            cachedBudFirmwareList.postValue(budFirmwareList)
        }
    }

    fun getCachedCradleFirmware(deviceType: DeviceType) {
        viewModelScope.launch(Dispatchers.IO) {
            val cradleFirmwareList = firmwareRepository.getCachedCradleFirmware(deviceType)
            cachedCradleFirmwareList.postValue(cradleFirmwareList)
        }
    }

    fun loadDebugData() {
        checkAndUpdateFirmwareVersion()
        loadLatestFirmware()
    }

    /**
     * Defaults to BUDS, so the call made from init lists bud firmware.
     */
    fun loadLatestFirmware(unitType: UnitType = UnitType.BUDS) {
        _shouldShowProgress.postValue(true)
        coroutineScope.launch(Dispatchers.IO) {
            val serverFirmware =
                SharedPreferenceAccessor.getLastConnectedHeadsetType(context)?.getDeviceNameForFirmware()
            Logger.i(TAG, "ServerFirmware Inside launch $serverFirmware")
            // With no stored type, an empty list is posted so the screen clears any old list.
            if (serverFirmware == null) {
                _firmwareList.postValue(emptyList())
                _shouldShowProgress.postValue(false)
                return@launch
            } else {
                Logger.i(TAG, "ServerFirmware device type non null $serverFirmware")
            }
            val firmwareList = firmwareRepository.getAllFirmwares(serverFirmware, unitType)
            _firmwareList.postValue(firmwareList)
            _shouldShowProgress.postValue(false)
        }
    }

    companion object {
        const val TAG = "OtauDebugViewModel"
    }

    /**
     * This block is declared after every property, so all initializers, including headPhonesRepo
     * and coroutineScope, have run before loadDebugData starts.
     */
    init {
        firmwareRepository = FirmwareRepository.getInstance(application)
        cachedFirmwareDao = MySoundDB.getInstance(context).cachedFirmwareDao()
        loadDebugData()
    }
}
