/*
 * Collects the connected audio device's settings into one shared snapshot and republishes it as
 * LiveData for a settings screen. The audio config arrives through a LiveData observer registered
 * with observeForever. Language, auto-off duration, name, functionality and orientation each
 * arrive through their own coroutine collecting a repository flow on the IO dispatcher. Every
 * non-null value updates its field in the shared snapshot and then triggers a publish, while a
 * null value makes the repository ask the device instead. The forever observer is removed in
 * onCleared.
 */
package com.quarinia.audio.ui.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MoreSettingsViewModel(val application: Application) : DeviceViewModel(application) {

    /**
     * All fields start null and are filled independently as each source reports, so consumers can
     * receive a snapshot where some fields are still null.
     */
    data class MoreSettingsDeviceInfo (
        var deviceName: String? = null,
        var audioDeviceFunctionality: DeviceFunctionality? = null,
        var deviceLanguage: AudioDeviceLanguage? = null,
        var deviceAutoOffDuration: Long? = null,
        var audioConfig: AudioConfig? = null,
        var deviceOrientation: DeviceState.Orientation? = null
    )

    private val _moreSettingsDeviceInfo = MutableLiveData<MoreSettingsDeviceInfo?>()
    val moreSettingsDeviceInfo: LiveData<MoreSettingsDeviceInfo?> = _moreSettingsDeviceInfo

    /**
     * This single instance is mutated in place and posted on every update, so observers always get
     * the same object reference rather than a fresh copy.
     */
    internal val moreSettingsInfo = MoreSettingsDeviceInfo()

    private val audioConfigObserver = Observer<AudioConfig?> { audioConfig ->
        audioConfig?.let {
            Logger.d("DeviceViewModel","Device audioConfig Collector: orientation:$it")
            moreSettingsInfo.audioConfig = audioConfig
            updateMoreSettingsInfo()
        } ?: deviceRepository.askAudioConfig()
    }

    init {
        // observeForever is not bound to any lifecycle, which is why it is paired with
        // removeObserver in onCleared.
        deviceRepository.audioConfig.observeForever(audioConfigObserver)

        viewModelScope.launch(Dispatchers.IO) {
            // A null language leads to a firmware request rather than a language request.
            deviceRepository.deviceLanguage.collect { deviceLanguage ->
                deviceLanguage?.let {
                    moreSettingsInfo.deviceLanguage = it
                    updateMoreSettingsInfo()
                } ?: deviceRepository.askDeviceFirmware()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.autoOffDuration.collect { deviceAutoOffDuration ->
                deviceAutoOffDuration?.let {
                    moreSettingsInfo.deviceAutoOffDuration = it
                    updateMoreSettingsInfo()
                } ?: deviceRepository.askDeviceState()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceName.collect { deviceName ->
                deviceName?.let {
                    moreSettingsInfo.deviceName = it
                    updateMoreSettingsInfo()
                } ?: deviceRepository.askDeviceName()
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceFunctionality.collect { deviceFunctionality ->
                deviceFunctionality?.let {
                    moreSettingsInfo.audioDeviceFunctionality = it
                    updateMoreSettingsInfo()
                } ?: deviceRepository.askDeviceState()
            }
        }
        //  Get notified of Orientation changes
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.deviceOrientation.collect { orientation ->
                orientation?.let {
                    Logger.d("DeviceViewModel","Device Orientation Collector: orientation:$it")
                    moreSettingsInfo.deviceOrientation = it
                    updateMoreSettingsInfo()
                } ?: deviceRepository.askDeviceState()
            }
        }
    }

    // Publishes the info only once the device functionality is known.
    internal fun updateMoreSettingsInfo() {
        // postValue is used because most callers run on IO threads. For example, if name and
        // language arrive before functionality, they only accumulate here and are published
        // together once functionality arrives.
        moreSettingsInfo.audioDeviceFunctionality?.let {
            _moreSettingsDeviceInfo.postValue(moreSettingsInfo)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the repository's LiveData would keep referencing the observer, and through
        // it this view model, after clearing.
        deviceRepository.audioConfig.removeObserver(audioConfigObserver)
    }
}
