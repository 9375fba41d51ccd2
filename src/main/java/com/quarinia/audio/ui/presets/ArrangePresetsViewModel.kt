/*
 * Backs a screen for arranging, installing and removing favorite presets, exposing state to the UI
 * through LiveData. At creation it starts two IO collectors: one mirrors the repository's
 * favorites into favoritesPresetBands, and the other maps connection events to a boolean. It then
 * loads a flat preset from a bundled JSON asset. swapPresetOrder reads the latest favorites
 * snapshot, rewrites order values across the moved range and persists them. tryToRemovePreset
 * removes a preset only in one case; otherwise it posts the preset to a LiveData so the UI can ask
 * for confirmation.
 */
package com.quarinia.audio.ui.presets

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.network.models.JaybirdPredefinedPreset
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.Utils
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.util.Logger
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class ArrangePresetsViewModel(val app: Application) : DeviceViewModel(app) {

    private val presetsRepository: PresetsRepository = PresetsRepository.getInstance(app)
    private val presetManager: PresetManager = PresetManager.getInstance(context)

    /**
     * Written asynchronously by initFlatPreset, so it is null until the asset has loaded and stays
     * null if reading fails.
     */
    private var flatPreset: UserPreset? = null

    private val _favoritesPresetBands = MutableLiveData<List<UserPresetBands>>()
    val favoritesPresetBands: LiveData<List<UserPresetBands>> = _favoritesPresetBands

    private val _isDeviceConnected = MutableLiveData<Boolean>()
    val isDeviceConnected: LiveData<Boolean> = _isDeviceConnected

    /**
     * Posted by tryToRemovePreset, paired with the preset it concerns, so the UI can ask before
     * removing it.
     */
    private val _isDiscoveredPresetToBeRemoved = MutableLiveData<Pair<DisplayPreset, Boolean>>()
    val isDiscoveredPresetToBeRemoved: LiveData<Pair<DisplayPreset, Boolean>> = _isDiscoveredPresetToBeRemoved

    private val _isInstalledPresetToBeRemoved = MutableLiveData<Pair<DisplayPreset, Boolean>>()
    val isInstalledPresetToBeRemoved: LiveData<Pair<DisplayPreset, Boolean>> = _isInstalledPresetToBeRemoved

    private val _isLastPresetToBeRemoved = MutableLiveData<Pair<DisplayPreset, Boolean>>()
    val isLastPresetToBeRemoved: LiveData<Pair<DisplayPreset, Boolean>> = _isLastPresetToBeRemoved

    private var _isPresetSaved = MutableLiveData<Boolean>()
    val isPresetSaved: LiveData<Boolean>
        get() = _isPresetSaved

    init {

        // Collection runs on an IO thread, so values are published with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            presetsRepository.getFavoritesPresets().collect {
                Logger.d(TAG, "Favorites Collector: size: ${it?.size}")
                _favoritesPresetBands.postValue(it)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.connectionState.collect { event ->
                Logger.d("DiscoverPresetsViewModel", "Connection Status Collector::$event")

                // Any state other than DEVICE_CONNECTED is reported as disconnected.
                when (event.connectionStatus) {
                    ConnectionState.DEVICE_CONNECTED -> {
                        _isDeviceConnected.postValue(true)
                    }
                    else -> {
                        _isDeviceConnected.postValue(false)
                    }
                }
            }
        }

        // Launched in its own coroutine, so init does not wait for the file to be read.
        initFlatPreset()
    }

    private fun initFlatPreset() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val jsonString = Utils.getFileAsString(context, DEFAULT_PRESETS_FILE_NAME)

                // Removes newline characters from the asset text before Gson parses it.
                val nameRegex = Regex("\\n")
                val processedJson = nameRegex.replace(jsonString, "")

                val gson = Gson()
                val predefinedJBPresets = gson.fromJson(processedJson, Array<JaybirdPredefinedPreset>::class.java)
                val flatPresets =
                    JaybirdDataTranslator.predefinedJBPresetsToUserPresets(predefinedJBPresets.toList())

                // The first translated entry becomes the flat preset and is flagged as a favorite.
                flatPresets[0].apply {
                    favorite = true
                }.also {
                    flatPreset = it
                }
            } catch (ioe: IOException) {
                Logger.w(TAG, "Error reading defined presets file", ioe)
            }
        }
    }

    fun installEqPreset(preset: DisplayPreset) {
        // This scope is not tied to viewModelScope, so the launched work is not cancelled when the
        // ViewModel is cleared.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // When toUserPreset yields null, nothing happens. The install, device send and widget
            // event run only while connected, but the analytics selection is recorded either way.
            preset.toUserPreset()?.let { userPreset ->
                if (deviceConnected) {
                    presetsRepository.markAsInstalled(userPreset)
                    deviceRepository.sendEQ(userPreset)
                    HeadsetWidgetProvider.sendPresetInstalledEvent(context)
                }
                PresetAnalyticsUtils.selectPreset(userPreset)
            }
        }
    }

    fun removeFromFavorites(preset: DisplayPreset) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Rebuilds the user preset with its current order value; the !! throws when
            // toUserPreset returns null.
            preset.preset?.order.let {
                preset.toUserPreset(it)!!
            }.also { presetManager.removeFromFavorites(it) }
        }
    }

    /**
     * fromPreset and toPreset are positions in the favorites list. In the forward case, the moved
     * item takes the last order in the range and the items after it each take their predecessor's
     * order. For example, orders 1,2,3,4 with fromPreset=0 and toPreset=3 become 4,1,2,3. In the
     * backward case, with toPreset=0 and fromPreset=3, the same orders become 2,3,4,1.
     */
    fun swapPresetOrder(fromPreset: Int, toPreset: Int) {
        viewModelScope.launch(Dispatchers.IO) {

            // If no favorites have been collected yet, the call does nothing.
            _favoritesPresetBands.value?.let {
                // Rotate the order values of the presets in the moved range by one position
                val listPresetsToOrder = if (fromPreset < toPreset) {
                    it.subList(fromPreset, toPreset + 1).mapNotNull {
                        presetsRepository.getPresetById(it.userPreset._id)
                    }.also {
                        val temp = it[0].preset.order

                        it[0].preset.order = it.last().preset.order

                        for (i in it.size - 1 downTo 1) {
                            if (i != 1) {
                                it[i].preset.order = it[i - 1].preset.order
                            } else {
                                it[i].preset.order = temp
                            }
                        }
                    }
                } else {
                    it.subList(toPreset, fromPreset + 1).mapNotNull {
                        presetsRepository.getPresetById(it.userPreset._id)
                    }.also {
                        val temp = it[it.size - 1].preset.order

                        it[it.size - 1].preset.order = it[0].preset.order

                        for (i in 0 until it.size - 1) {
                            if (i == it.size - 2) {
                                it[i].preset.order = temp
                            } else {
                                it[i].preset.order = it[i + 1].preset.order
                            }
                        }
                    }
                }
                // Persists every preset in the rotated range, then notifies the widget that the
                // order changed.
                presetsRepository.updateUserPresets(listPresetsToOrder)
                HeadsetWidgetProvider.sendPresetOrderChangedEvent(context)
            }
        }
    }

    /**
     * The checks run in this order: only favorite left, then installed, then non-custom. Only a
     * custom preset that is not installed is removed without a prompt. The preset.preset!! throws
     * if the wrapped preset is null.
     */
    fun tryToRemovePreset(preset: DisplayPreset) {
        viewModelScope.launch(Dispatchers.IO) {

            // With a single favorite left, this case wins even if that preset is installed or
            // custom.
            if (_favoritesPresetBands.value?.size == 1) {
                _isLastPresetToBeRemoved.postValue(Pair(preset, true))
            } else {
                if (preset.preset!!.installed) {
                    _isInstalledPresetToBeRemoved.postValue(Pair(preset, true))
                } else {
                    if (!preset.custom) {
                        _isDiscoveredPresetToBeRemoved.postValue(Pair(preset, true))
                    } else {
                        removeFromFavorites(preset)
                    }
                }
            }
        }
    }

    companion object {
        const val TAG: String = "ArrangePresetsViewModel"

        private const val DEFAULT_PRESETS_FILE_NAME = "preset-seeds.json"
    }
}
