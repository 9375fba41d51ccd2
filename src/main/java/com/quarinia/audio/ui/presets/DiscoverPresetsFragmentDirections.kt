/*
 * Builds the NavDirections for the action from the main discover screen to a subsection, passing
 * pageName, isFromProfile and spanCount under the keys that DiscoverPresetsFragmentArgs.fromBundle
 * reads.
 */
package com.quarinia.audio.ui.presets

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarinia.audio.R

/**
 * The private constructor leaves the companion factory as the only way to get directions.
 */
class DiscoverPresetsFragmentDirections private constructor() {

    private data class DiscoverPresetsMainToSubsection(val pageName: String =
            "discover_presets_subsections", val isFromProfile: Boolean = false, val spanCount: Int = 2)
            : NavDirections {
        override fun getActionId(): Int = R.id.discover_presets_main_to_subsection

        /**
         * Each call builds a new Bundle from the stored values.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("pageName", this.pageName)
            result.putBoolean("isFromProfile", this.isFromProfile)
            result.putInt("spanCount", this.spanCount)
            return result
        }
    }

    companion object {
        fun discoverPresetsMainToSubsection(pageName: String = "discover_presets_subsections",
                isFromProfile: Boolean = false, spanCount: Int = 2): NavDirections {
            return DiscoverPresetsMainToSubsection(pageName, isFromProfile, spanCount)
        }
    }
}
