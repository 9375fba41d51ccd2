/*
 * Data-binding model for an image-selection bottom sheet, exposing an observable flag for showing
 * a secondary option.
 */
package com.quarinia.audio.ui.presets

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

class PresetImageSelectionBottomSheetModel(val context: Context) : BaseObservable() {

    /**
     * Starts false until it is set.
     */
    val shouldShowSecondaryOption: ObservableBoolean = ObservableBoolean()

    fun openJaybirdPresetLibrary() {

    }

    fun openGallery() {

    }

    fun dismissSheet() {

    }
}
