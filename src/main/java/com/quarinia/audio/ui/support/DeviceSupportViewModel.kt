/*
 * Backs the device support screen. On creation it reads the last connected headset's firmware
 * version, loads device-type-to-FAQ-URL pairs from a bundled JSON asset, and starts two IO
 * coroutines: one watches the firmware repository for updates and the other loads the stored
 * headphones list. Results reach observers only through LiveData and LiveEvent values posted from
 * coroutines, so they arrive some time after construction. The FAQ map is filled once here and
 * refilled by getFAQUrl if it is empty.
 */
package com.quarinia.audio.ui.support

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.FileUtil
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject

class DeviceSupportViewModel(application: Application) : DeviceViewModel(application){

    private val _firmwareVersionAvailable = LiveEvent<String>()
    private val _isFirmwareUpdateAvailable = LiveEvent<Boolean>()
    private var _headPhones = MutableLiveData<List<Headphones>>()
    /**
     * Keyed by the asset's deviceType; when a deviceType repeats, the last faqUrl read wins.
     */
    private val faqMap = HashMap<String, String>()

    val headPhonesRepo: HeadPhonesRepository = HeadPhonesRepository.getInstance(context)

    val headPhones: LiveData<List<Headphones>>
        get() = _headPhones

    val firmwareVersionAvailable: LiveData<String> = _firmwareVersionAvailable
    val isFirmwareUpdateAvailable: LiveData<Boolean> = _isFirmwareUpdateAvailable
    val firmwareRepository = FirmwareRepository.getInstance(context)

    companion object {
        const val TAG = "DeviceSupportViewModel"
    }

    init {
        checkAndUpdateFirmwareVersion()
        initFAQUrls()
        viewModelScope.launch(Dispatchers.IO) {
            // Flags an update when the buds have cached firmware or any cradle status is
            // AVAILABLE. A null emission, or a null cache with no AVAILABLE cradle, posts false.
            firmwareRepository.newFirmware.collect { newFirmware ->
                _isFirmwareUpdateAvailable.postValue(
                    !(newFirmware?.budsUpdateStatus?.cachedFirmware == null
                            && newFirmware?.cradleUpdateStatuses?.any {
                        it.status == FirmwareRepository.FirmwareUpgradeStatus.AVAILABLE
                    } != true))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val devices = headPhonesRepo.filterHeadphonesBySerialNumbers()
            _headPhones.postValue(devices)
        }
    }

    private fun initFAQUrls() {
        // Throws JSONException if the asset has no faqs array or an entry lacks either key.
        val json = JSONObject(FileUtil.readAsStringFromAsset(context, "faq_urls.json"))
        val faqs = json.getJSONArray("faqs")
        val size = faqs.length()
        for (pos in (0 until size)) {
            val faq = faqs.get(pos) as JSONObject
            faqMap[faq.getString("deviceType")] = faq.getString("faqUrl")
        }
    }

    fun checkAndUpdateFirmwareVersion() {
        viewModelScope.launch {
            //check firmware and update live data
            val address = SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context) ?: return@launch
            val firmwareVersion: String? =  headPhonesRepo.getFirmwareVersion(address)

            Logger.d(TAG, "firmwareVersion received from DB: $firmwareVersion")
            // A null or empty version from the database is skipped, so observers keep the last
            // value posted.
            if(!firmwareVersion.isNullOrEmpty()){
                get_firmwareVersionAvailable().postValue(firmwareVersion)
            }
        }
    }

    fun getFAQUrl(deviceName: String) : String? {
        // Reloads only while the map has no entries; an unknown device name still returns null.
        if(faqMap.isEmpty()) {
            initFAQUrls()
        }
        return faqMap[deviceName]
    }

    fun get_firmwareVersionAvailable(): LiveEvent<String>{
        return _firmwareVersionAvailable
    }
}
