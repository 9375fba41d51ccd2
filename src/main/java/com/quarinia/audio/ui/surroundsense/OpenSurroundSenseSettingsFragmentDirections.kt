/*
 * Builds the two navigation actions leading from this screen, one to the switch screen and one to
 * the wind filter screen. Both are reachable only through the companion.
 */
package com.quarinia.audio.ui.surroundsense

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class OpenSurroundSenseSettingsFragmentDirections private constructor() {
  companion object {
    fun openSurroundSenseToSwitchSurroundSense(): NavDirections = ActionOnlyNavDirections(R.id.open_surround_sense_to_switch_surround_sense)

    fun openSurroundSenseToWindFilter(): NavDirections = ActionOnlyNavDirections(R.id.open_surround_sense_to_wind_filter)
  }
}
