/*
 * Gives a typed NavDirections for the action from About to the library list. It carries only the
 * action id and no arguments, and the private constructor leaves the companion factory as the only
 * entry point.
 */
package com.quarinia.audio.ui.support.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class AboutFragmentDirections private constructor() {
    companion object {
        fun actionFragmentAboutToOpenSourceLibraries(): NavDirections = ActionOnlyNavDirections(R.id.action_fragment_about_to_open_source_libraries)
    }
}
