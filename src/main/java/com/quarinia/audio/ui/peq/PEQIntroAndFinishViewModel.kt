/*
 * Saves a personal EQ preset through PresetManager on an IO coroutine, then reports through
 * isPEQSendToDevice whether that preset was marked for installation. The manager is fetched once
 * at construction. Observers get only the read-only LiveData.
 */
package com.quarinia.audio.ui.peq

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PEQIntroAndFinishViewModel(application: Application) : DeviceViewModel(application) {
    private val application: Application
    internal var presetManager: PresetManager
    internal val _isPEQSendToDevice: MutableLiveData<Boolean>

    val isPEQSendToDevice: LiveData<Boolean>
        get() = _isPEQSendToDevice

    init {
        this.application = application
        this.presetManager = PresetManager.getInstance(application)
        this._isPEQSendToDevice = MutableLiveData<Boolean>()
    }

    fun getApplication(): Application {
        return application
    }

    fun savePEQ(userPreset: UserPreset, isNewPreset: Boolean, shouldInstallPEQ: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // The flag is set before saving, so the stored preset records whether it is installed.
            userPreset.preset.installed = shouldInstallPEQ
            presetManager.savePersonalEQ(userPreset, isNewPreset)
            // postValue is needed from this background thread, and it runs only after
            // savePersonalEQ returns.
            _isPEQSendToDevice.postValue(shouldInstallPEQ)
        }
    }
}
