/*
 * Builds the navigation action to a guide page by passing the device, page and title straight to
 * the graph-level directions. The private constructor leaves only the companion function usable.
 */
package com.quarinia.audio.ui.howtoguides

import androidx.navigation.NavDirections

import com.quarinia.audio.FragmentBudSelectGraphDirections
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesDevice
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesPage

internal class HowToGuidesBudSelectorFragmentDirections private constructor() {
  companion object {
    public fun actionToHowToGuidesPage(howToGuideDevice: HowToGuidesDevice,
        howToGuidePage: HowToGuidesPage, dynamicTitle: String): NavDirections =
        FragmentBudSelectGraphDirections.actionToHowToGuidesPage(howToGuideDevice, howToGuidePage,
        dynamicTitle)
  }
}
