/*
 * Builds the navigation action from the two-button controls screen to the button-controls detail
 * screen. It packs the press events, bud side, selected event and title into the argument Bundle
 * under fixed keys.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.quarinia.audio.R
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide

import java.io.Serializable

class KilianTwoButtonControlsFragmentDirections private constructor() {
    companion object {
        fun kilianButtonControlsToButtonControlsDetail(pressEvents: Array<AudioDevicePressEvent>, budSide: BudSide, selectedEvent: Int = 0, dynamicTitle: String): NavDirections = KilianButtonControlsToButtonControlsDetail(pressEvents, budSide, selectedEvent, dynamicTitle)
    }

    private data class KilianButtonControlsToButtonControlsDetail(val pressEvents: Array<AudioDevicePressEvent>, val budSide: BudSide, val selectedEvent: Int = 0, val dynamicTitle: String) : NavDirections {
        override fun getArguments() = with(Bundle()) {
            // This compiles only because AudioDevicePressEvent is Parcelable.
            putParcelableArray("pressEvents", pressEvents)
            // Parcelable is checked before Serializable. A type that is neither makes getArguments
            // throw, so BudSide must implement one of the two.
            if (Parcelable::class.java.isAssignableFrom(BudSide::class.java)) {
                putParcelable("budSide", budSide as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BudSide::class.java)) {
                putSerializable("budSide", budSide)
            } else {
                throw UnsupportedOperationException(BudSide::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // selectedEvent stays 0 unless the caller passes a position.
            putInt("selectedEvent", selectedEvent)
            putString("dynamicTitle", dynamicTitle)
            return@with this
        }

        /**
         * This is the graph action these arguments travel with, so the detail destination must
         * read the same keys.
         */
        override fun getActionId() = R.id.kilian_button_controls_to_button_controls_detail
    }
}
