/*
 * Gives the profile pager the stored headphones list, a firmware-update flag, and observable flags
 * for visibility and serial availability. On creation it collects the firmware repository's flow
 * on the IO dispatcher for as long as viewModelScope lives. On each emission it posts whether a
 * bud or cradle update exists. updateCopySerial must be called for the shown headphones to refresh
 * isSerialNumbersAvailable.
 */
package com.quarinia.audio.ui.profile.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BudListPagerViewModel(application: Application) : BaseViewModel(application) {

    private val headPhonesRepository: HeadPhonesRepository = HeadPhonesRepository.getInstance(application)
    private val firmwareRepository = FirmwareRepository.getInstance(application)

    val headPhones: LiveData<List<Headphones>> = headPhonesRepository.allHeadPhones

    val pagerIndicatorVisibility = ObservableBoolean(false)
    val budListPagerVisibility = ObservableBoolean(false)
    val isSerialNumbersAvailable = ObservableBoolean(true)

    private val _isFwUpdateAvailable = MutableLiveData<Boolean>()
    val isFwUpdateAvailable: LiveData<Boolean>
        get() = _isFwUpdateAvailable

    init {
        // An update is available if the buds have cached firmware or any cradle reports an available upgrade
        viewModelScope.launch(Dispatchers.IO) {
            firmwareRepository.newFirmware.collect { newFirmware ->
                val budFirmware = newFirmware?.budsUpdateStatus?.cachedFirmware
                // A null cradle list makes any return null, so the comparison with true in the
                // posted value treats missing cradle data as no update.
                val cradleFirmware = newFirmware?.cradleUpdateStatuses?.any {
                    it.status == FirmwareRepository.FirmwareUpgradeStatus.AVAILABLE
                }
                // postValue is used because this runs off the main thread. A null emission posts
                // false.
                _isFwUpdateAvailable.postValue((budFirmware != null) || (cradleFirmware == true))
            }
        }
    }

    fun updateCopySerial(headphones: Headphones) {
        val isLeftSerialNotEmpty = headphones.leftSerial.isNotEmpty()
        val isRightSerialNotEmpty = headphones.rightSerial.isNotEmpty()
        // True when either serial is non-empty. Both empty gives false.
        isSerialNumbersAvailable.set(isLeftSerialNotEmpty || isRightSerialNotEmpty)
    }
}
