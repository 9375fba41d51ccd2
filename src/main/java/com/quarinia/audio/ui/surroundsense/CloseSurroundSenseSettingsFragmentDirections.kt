/*
 * Builds the navigation action from this screen to the switch surround sense screen, reachable
 * only through the companion.
 */
package com.quarinia.audio.ui.surroundsense

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class CloseSurroundSenseSettingsFragmentDirections private constructor() {
  companion object {
    fun closeSurroundSenseToSwitchSurroundSense(): NavDirections = ActionOnlyNavDirections(R.id.close_surround_sense_to_switch_surround_sense)
  }
}
