/*
 * Backs a preset editor screen by holding one DisplayPreset and passing edits to the preset,
 * device and preset-manager singletons fetched in init. setPreset must run before savePreset,
 * getPresetBands or setPresetBands, because displayPreset is lateinit. Saving and deleting run on
 * the IO dispatcher and report back only through the two LiveData fields. sendEQ sends the edited
 * bands to the connected device, and for two device types it sends only once movement has stopped.
 */
package com.quarinia.audio.ui.presets

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.bluetooth.peripheral.DeviceType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PresetEditorViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        const val TAG = "PresetEditorViewModel"
    }

    private val deviceRepository: DeviceRepository
    private val presetRepository: PresetsRepository
    private val presetManger: PresetManager
    private val _isPresetDeleteSuccess = MutableLiveData<Boolean>()
    private val _isPresetSaved = MutableLiveData<Boolean>()

    init {
        (application.applicationContext).let {
            presetRepository = PresetsRepository.getInstance(it)
            deviceRepository = DeviceRepository.getInstance(it)
            presetManger = PresetManager.getInstance(it)
        }
    }

    /**
     * Reading this before setPreset throws UninitializedPropertyAccessException.
     */
    lateinit var displayPreset: DisplayPreset

    fun savePreset() {
        viewModelScope.launch(Dispatchers.IO) {

            val userPreset = displayPreset.toUserPreset(null)
            // The personal-EQ flag is copied from the display model because toUserPreset does not
            // set it here.
            userPreset?.personalEQ = displayPreset.isPersonalEQ
            val result = userPreset?.let { presetManger.updateUserPreset(it) }
            // True is posted only when conversion and update both return non-null; on failure
            // nothing is posted, so observers never receive false.
            if (result != null) {
                _isPresetSaved.postValue(true)
            }
        }
    }

    fun resetHeadSetEQ() {
        viewModelScope.launch(Dispatchers.IO) {
            // Sends the preset the repository reports as installed back to the device; nothing is
            // sent when it returns null.
            presetRepository.getInstalledPreset()?.let { deviceRepository.sendEQ(it) }
        }
    }

    fun deletePreset(displayPreset: DisplayPreset) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = presetRepository.updatePresetToDeleteState(displayPreset.userPresetId)
            // Any non-negative result counts as success, so a negative result posts false.
            _isPresetDeleteSuccess.postValue(result >= 0)
        }
    }

    fun sendEQ(
        stoppedMoving: Boolean,
        displayPreset: DisplayPreset
    ) {
        // Because && binds tighter than ||, KILIAN_2_BUDS and KILIAN_2_SE_BUDS send only when
        // stoppedMoving is true, while other types, including a null type, send on every call;
        // e.g. KILIAN_2_SE_BUDS with stoppedMoving false sends nothing.
        if (DeviceType.KILIAN_2_BUDS != getDeviceType() && DeviceType.KILIAN_2_SE_BUDS != getDeviceType()
            || stoppedMoving
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                displayPreset.toUserPreset()
                    ?.let { deviceRepository.sendEQ(it) }

            }
        }
    }

    fun getDeviceType(): DeviceType? {
        // Null when the repository's LiveData holds no value yet.
        return deviceRepository.connectedDeviceType.value
    }

    fun setPreset(displayPreset: DisplayPreset) {
        this.displayPreset = displayPreset
    }

    fun getPresetBands(): List<PresetBand>? {
        // Null when the display preset has no underlying preset.
        return displayPreset.preset?.presetBands
    }

    fun setPresetBands(presetBandList: MutableList<PresetBand>) {
        // Does nothing when the underlying preset is null.
        this.displayPreset.preset?.presetBands = presetBandList
    }

    fun isDeviceConnected(): Boolean {
        return deviceRepository.isDeviceConnected()
    }

    fun isPresetDeleteSuccess(): LiveData<Boolean> {
        return _isPresetDeleteSuccess
    }

    fun isPresetSaved(): LiveData<Boolean> {
        return _isPresetSaved
    }
}
