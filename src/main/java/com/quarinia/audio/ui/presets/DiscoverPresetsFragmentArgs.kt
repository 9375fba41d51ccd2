/*
 * Holds the three arguments for the discover presets fragment and converts them to and from a
 * Bundle, using the same keys and defaults that DiscoverPresetsFragmentDirections writes.
 */
package com.quarinia.audio.ui.presets

import android.os.Bundle

data class DiscoverPresetsFragmentArgs(
    val pageName: String = "discover_presets_subsections",
    val isFromProfile: Boolean = false,
    val spanCount: Int = 2
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("pageName", this.pageName)
        result.putBoolean("isFromProfile", this.isFromProfile)
        result.putInt("spanCount", this.spanCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiscoverPresetsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(DiscoverPresetsFragmentArgs::class.java.classLoader)
            val __pageName : String?
            if (bundle.containsKey("pageName")) {
                __pageName = bundle.getString("pageName")
                if (__pageName == null) {
                    throw IllegalArgumentException("Argument \"pageName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __pageName = "discover_presets_subsections"
            }
            val __isFromProfile : Boolean
            // A missing isFromProfile or spanCount key gives false and 2, matching the constructor
            // defaults.
            if (bundle.containsKey("isFromProfile")) {
                __isFromProfile = bundle.getBoolean("isFromProfile")
            } else {
                __isFromProfile = false
            }
            val __spanCount : Int
            if (bundle.containsKey("spanCount")) {
                __spanCount = bundle.getInt("spanCount")
            } else {
                __spanCount = 2
            }
            return DiscoverPresetsFragmentArgs(__pageName, __isFromProfile,
                    __spanCount)
        }
    }
}
