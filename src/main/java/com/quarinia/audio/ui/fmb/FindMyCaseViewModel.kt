/*
 * Supports the find-my-case screen, which can switch the case feature off locally, start cradle
 * connectivity through the inherited DeviceViewModel, or enable the cradle config on the device.
 * Enabling runs on IO after a 250 ms wait, stores the outcome in the headphones repository and
 * reports it through isFindMyCaseEnabled.
 */
package com.quarinia.audio.ui.fmb

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FindMyCaseViewModel(val application: Application) : DeviceViewModel(application) {

    /**
     * Posted from IO with postValue, so observers receive it on the main thread.
     */
    val isFindMyCaseEnabled = MutableLiveData<Boolean>()
    private val headPhonesRepository: HeadPhonesRepository

    init {
        headPhonesRepository =
            HeadPhonesRepository.getInstance(application.applicationContext)
    }

    //region OnClickListener
    fun disableFindMyCase() {
        // Changes only the stored state; no command is sent to the device here.
        headPhonesRepository.updateFindMyCase(false)
    }

    fun connectCradle() {
        startCradleConnectivity()
    }

    fun enableCradleConfig() {
        var result: BtCommunicationResult?
        viewModelScope.launch(Dispatchers.IO) {
            delay(250)
            result = deviceRepository.setCradleConfig(true)
            // A null result reports false without touching the repository, while any non-Success
            // result is stored and posted as false.
            if (result == null) isFindMyCaseEnabled.postValue(false)
            result?.run {
                val isEnabled = (this is BtCommunicationResult.Success)
                headPhonesRepository.updateFindMyCase(isEnabled)
                Logger.i(TAG, "Result received enable ${this}")
                isFindMyCaseEnabled.postValue(isEnabled)
            }
        }
    }

    companion object {
        private const val TAG = "FindMyCaseViewModel"
    }
    //endregion
}
