package com.quarinia.audio.ui.fmb

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.HeadphoneLocation

/**
 * Binding model for the Find My Buds bottom sheet.
 */
class FindMyBudBottomSheetBindingModel(
    val application: Application,
    private val onSecondaryBottomSheetListener: OnSecondaryBottomSheetListener,
    private val onBudOptionsClickListener: OnBudOptionsClickListener,
    private val budList: List<HeadphoneLocation>,
    private val isCloseEnabled: Boolean
) {

    interface OnSecondaryBottomSheetListener {
        fun onBottomSheetDismissed()
    }

    val isDirectionsEnabled = ObservableBoolean()

    val isPlayActionEnabled = ObservableBoolean()

    val isLEDActionEnabled = ObservableBoolean()

    val isCloseActionEnabled = ObservableBoolean()

    val isTitleEnabled = ObservableBoolean()

    val ledPlayDrawable = ObservableField<Drawable>()

    init {
        // The close button and the title are mutually exclusive.
        isCloseActionEnabled.set(isCloseEnabled)
        isTitleEnabled.set(!isCloseEnabled)
        isDirectionsEnabled.set(true)

        // Only the first location's device type is read, and an empty list throws
        // IndexOutOfBoundsException.
        val deviceType = budList[0].deviceType

        if (deviceType.canLocateCradle()) {
            isPlayActionEnabled.set(true)
            isLEDActionEnabled.set(true)
            // Separately available find-me gets the LED beam icon, otherwise the play sound icon.
            ledPlayDrawable.set(
                if (deviceType.doesFindMeSeparatelyAvailable()) application.getDrawable(
                    R.drawable.ic_led_beam_black
                ) else application.getDrawable(
                    R.drawable.ic_play_sound_buds
                )
            )
        } else {
            isPlayActionEnabled.set(false)
            isLEDActionEnabled.set(false)
            // Without cradle locating, both play and LED actions are disabled and the LED icon is
            // kept.
            ledPlayDrawable.set(application.getDrawable(R.drawable.ic_led_beam_black))
        }
    }

    fun onCloseClick() {
        onSecondaryBottomSheetListener.onBottomSheetDismissed()
    }

    fun onDirectionsClicked() {
        onBudOptionsClickListener.onBudActionClicked(BudAction.DIRECTION)
    }
}
