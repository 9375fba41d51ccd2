/*
 * Builds the navigation action from the button controls list to its detail screen. Only the
 * companion factory can create it, and the factory returns it as NavDirections. It supplies the
 * action ID and packs the three arguments into a new Bundle.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarinia.audio.R
import com.quarinia.bluetooth.AudioDevicePressEvent

class ButtonControlsFragmentDirections private constructor() {
  private data class ButtonControlsToButtonControlsDetail(
    val pressEvents: Array<AudioDevicePressEvent>,
    val selectedEvent: Int = 0,
    val dynamicTitle: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.button_controls_to_button_controls_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      // Each call builds a new Bundle whose keys match the property names.
      val result = Bundle()
      result.putParcelableArray("pressEvents", this.pressEvents as Array<out Parcelable>)
      result.putInt("selectedEvent", this.selectedEvent)
      result.putString("dynamicTitle", this.dynamicTitle)
      return result
    }
  }

  companion object {
    /**
     * selectedEvent defaults to 0 here as in the data class, so callers can leave it out.
     */
    fun buttonControlsToButtonControlsDetail(
      pressEvents: Array<AudioDevicePressEvent>,
      selectedEvent: Int = 0,
      dynamicTitle: String
    ): NavDirections = ButtonControlsToButtonControlsDetail(pressEvents, selectedEvent, dynamicTitle)
  }
}
