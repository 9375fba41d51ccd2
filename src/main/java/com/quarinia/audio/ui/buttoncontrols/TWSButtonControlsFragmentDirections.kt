/*
 * Builds the navigation action from the button controls screen to its detail screen and packs its
 * arguments into a Bundle. Callers get the action only through the companion factory, which wraps
 * the values in a private data class that supplies the action id and the Bundle.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarinia.audio.R
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.BudSide
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way in.
 */
class TWSButtonControlsFragmentDirections private constructor() {
  private data class KilianButtonControlsToButtonControlsDetail(
    val pressEvents: Array<AudioDevicePressEvent>,
    val budSide: BudSide,
    val selectedEvent: Int = 0,
    val dynamicTitle: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.kilian_button_controls_to_button_controls_detail

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelableArray("pressEvents", this.pressEvents)
      // The argument is stored as a Parcelable if BudSide is one, otherwise as a Serializable; if
      // it is neither, this throws instead of writing a value the destination cannot read.
      if (Parcelable::class.java.isAssignableFrom(BudSide::class.java)) {
        result.putParcelable("budSide", this.budSide as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BudSide::class.java)) {
        result.putSerializable("budSide", this.budSide as Serializable)
      } else {
        throw UnsupportedOperationException(BudSide::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // selectedEvent defaults to 0, the first press event, when the caller omits it.
      result.putInt("selectedEvent", this.selectedEvent)
      result.putString("dynamicTitle", this.dynamicTitle)
      return result
    }
  }

  companion object {
    @Suppress("FunctionName")
    fun kilianButtonControlsToButtonControlsDetail(
      pressEvents: Array<AudioDevicePressEvent>,
      budSide: BudSide,
      selectedEvent: Int = 0,
      dynamicTitle: String
    ): NavDirections = KilianButtonControlsToButtonControlsDetail(pressEvents, budSide,
        selectedEvent, dynamicTitle)
  }
}
