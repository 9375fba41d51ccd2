/*
 * Offers the action to open another guide page by passing device, page and title straight to the
 * action of the same name in FragmentBudSelectGraphDirections; the private constructor leaves the
 * companion as the only entry point.
 */
package com.quarinia.audio.ui.howtoguides

import androidx.navigation.NavDirections
import com.quarinia.audio.FragmentBudSelectGraphDirections
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesDevice
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesPage

class HowToGuidesPageFragmentDirections private constructor() {
    companion object {
        fun actionToHowToGuidesPage(
            howToGuideDevice: HowToGuidesDevice,
            howToGuidePage: HowToGuidesPage,
            dynamicTitle: String
        ): NavDirections =
                FragmentBudSelectGraphDirections.actionToHowToGuidesPage(howToGuideDevice,
                    howToGuidePage, dynamicTitle)
    }
}
