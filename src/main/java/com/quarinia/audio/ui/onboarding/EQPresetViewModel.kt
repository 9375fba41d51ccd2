/*
 * Gives onboarding screens the user's top three presets as one discover section, plus the bud
 * image for a chosen device. The init block collects the repository flow on the IO dispatcher for
 * the view model's lifetime and posts a fresh section for each emission. loadBudImage is called
 * separately and fills an observable field that layouts can bind to.
 */
package com.quarinia.audio.ui.onboarding

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.LocalizedContent
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.extension.toDisplayPresetList
import com.quarinia.audio.util.image.BudImageLoader
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class EQPresetViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val TAG = "EQPresetViewModel"
    }
    private val presetsRepository = PresetsRepository.getInstance(application.applicationContext)
    val budIcon = ObservableField<Drawable?>()

    val top3PresetsDiscoverSection : LiveData<DiscoverSection?>
        get() = _top3PresetsDiscoverSection
    /**
     * Only the background collector writes this, so it uses postValue instead of setValue.
     */
    private val _top3PresetsDiscoverSection = MutableLiveData<DiscoverSection?>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            presetsRepository.getTop3UserPresets().collect { presets ->
                Logger.i(TAG, "Top 3 Presets Collector: Size: ${presets?.size}")
                // A null emission is skipped, so observers keep the last posted section, while an
                // empty list still posts a section.
                presets?.apply {
                    val discoverSection = DiscoverSection(
                        defaultName = "Your favorites",
                        localizedContentSet = hashSetOf(LocalizedContent("en_US", "Your favorites", ""))
                    )
                    discoverSection.displayPresets = this.toDisplayPresetList()
                    _top3PresetsDiscoverSection.postValue(discoverSection)
                }
            }
        }
    }

    fun loadBudImage(deviceType: DeviceType, deviceColor: AudioDeviceColor) {
        val budImageLoader = BudImageLoader(context)
        // This runs on the caller's thread, and each call builds a new loader.
        budIcon.set(budImageLoader.getBudImageForOnBoarding(deviceType, deviceColor))
    }
}
