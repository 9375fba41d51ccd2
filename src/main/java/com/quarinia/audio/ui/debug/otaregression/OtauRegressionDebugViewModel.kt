/*
 * Backs a firmware update regression debug screen. It fetches the newest server firmware for the
 * buds, and also for the cradle when the last connected headset type supports cradle updates, and
 * publishes each result through a one-shot LiveEvent stream. A progress flag is posted true before
 * each fetch or download and false when that background work ends. The same load also fills
 * highestBudFirmware and highestPrimaryCradleFirmware from the cached firmware lists, and nothing
 * signals when those fields change.
 */
package com.quarinia.audio.ui.debug.otaregression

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
import com.quarinia.audio.services.FirmwareDownloadService
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OtauRegressionDebugViewModel(application: Application) : DeviceViewModel(application) {
    private var firmwareRepository: FirmwareRepository = FirmwareRepository.getInstance(application)
    var highestBudFirmware: CachedFirmware? = null
    var highestPrimaryCradleFirmware: CachedFirmware? = null
    var highestSecondaryCradleFirmware: CachedFirmware? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listOfFWs: List<CachedFirmware>

    val cachedFirmwareDao: CachedFirmwareDao = MySoundDB.getInstance(context).cachedFirmwareDao()

    private val _latestBudFW = LiveEvent<JaybirdFirmware>()
    val latestBudFW: LiveData<JaybirdFirmware>
        get() = _latestBudFW

    private val _latestCradleFW = LiveEvent<JaybirdFirmware>()
    val latestCradleFW: LiveData<JaybirdFirmware>
        get() = _latestCradleFW

    private val _shouldShowProgress = LiveEvent<Boolean>()
    val shouldShowProgress: LiveData<Boolean>
        get() = _shouldShowProgress

    val headPhonesRepo: HeadPhonesRepository = HeadPhonesRepository.getInstance(context)
    private val job: Job = Job()
    /**
     * Work launched here is tied to this Job, not to the ViewModel's lifecycle as viewModelScope
     * work is.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    init {
        val headsetDeviceType = SharedPreferenceAccessor.getLastConnectedHeadsetType(context)
        loadLatestFirmware(FirmwareDownloadService.UnitType.BUDS)
        // Bud firmware is always requested, but cradle firmware only for headset types that
        // support cradle updates.
        if (headsetDeviceType.supportsCradleOtau()) {
            loadLatestFirmware(FirmwareDownloadService.UnitType.CRADLE)
        }
    }

    /**
     * Takes the first entry as the highest, so the result depends on the order of the list passed
     * in. Null and empty lists both give null.
     */
    private fun getHighestCachedFirmware(cachedFirmwares: List<CachedFirmware>?): CachedFirmware? {
        return if (cachedFirmwares.isNullOrEmpty()) {
            null
        } else {
            return cachedFirmwares.firstOrNull()
        }
    }

    /**
     * Wraps the single item in a list for the repository call and runs it off the main thread.
     */
    fun deleteCachedFirmware(cachedFirmware: CachedFirmware) {
        viewModelScope.launch (Dispatchers.IO) {
            firmwareRepository.deleteCachedFirmware(listOf(cachedFirmware))
        }
    }

    fun downloadFirmware(firmware: JaybirdFirmware, selectedUnitType: FirmwareDownloadService.UnitType) {
        // Posted before launching so the progress indicator appears at once.
        _shouldShowProgress.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            val headsetDeviceType = SharedPreferenceAccessor.getLastConnectedHeadsetType(context)
            // Without a stored headset type there is nothing to download, so progress is cleared
            // here to stop the indicator staying up.
            if (headsetDeviceType == null) {
                _shouldShowProgress.postValue(false)
                return@launch
            }

            firmwareRepository.downloadFirmware(
                deviceType = headsetDeviceType,
                firmware = firmware,
                unitType = selectedUnitType,
            )
            // Keeps the progress indicator visible for three more seconds after downloadFirmware
            // returns.
            delay(3000L)
            _shouldShowProgress.postValue(false)
        }
    }

    fun getDeviceFWVersion(): BudFirmwareVersion? {
        return deviceRepository.getFirmwareVersion()
    }

    fun loadLatestFirmware(unitType: FirmwareDownloadService.UnitType) {
        _shouldShowProgress.postValue(true)

        coroutineScope.launch(Dispatchers.IO) {
            val headsetDeviceType = SharedPreferenceAccessor.getLastConnectedHeadsetType(context)
            Logger.d(TAG, "ServerFirmware Inside launch $headsetDeviceType")
            headsetDeviceType?.let {
                Logger.d(TAG, "ServerFirmware device type non null $headsetDeviceType")
                val deviceNameForFirmware = headsetDeviceType.getDeviceNameForFirmware()
                val latestFirmware = firmwareRepository.getLatestFirmware(deviceNameForFirmware, unitType)

                // If the server has no firmware for this unit type, neither stream posts anything.
                latestFirmware?.let {
                    if (unitType == FirmwareDownloadService.UnitType.CRADLE) {
                        _latestCradleFW.postValue(latestFirmware)
                    } else {
                        _latestBudFW.postValue(latestFirmware)
                    }
                }
            }
            // Progress is cleared before the cached lookups run. When init starts both loads, the
            // first to reach this line hides the indicator while the other may still be running.
            _shouldShowProgress.postValue(false)

            // Bud firmware is cached under type "bin" and cradle firmware under "cradle". A null
            // headset type makes both results null.
            val highestBudFirmware = headsetDeviceType?.let { firmwareRepository.getCachedFirmware(it, type = "bin") }
            this@OtauRegressionDebugViewModel.highestBudFirmware = getHighestCachedFirmware(highestBudFirmware)

            val highestCradleFirmware = headsetDeviceType?.let { firmwareRepository.getCachedFirmware(it, type = "cradle") }
            // Only the primary cradle field is assigned here, and highestSecondaryCradleFirmware
            // is left as it was.
            highestPrimaryCradleFirmware = getHighestCachedFirmware(highestCradleFirmware)
        }
    }

    companion object {
        const val TAG = "OtauDebugViewModel"
    }
}
