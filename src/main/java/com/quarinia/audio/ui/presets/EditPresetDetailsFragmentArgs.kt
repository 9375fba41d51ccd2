/*
 * Carries the single required dynamicTitle string into and out of a Bundle under the key
 * "dynamicTitle". fromBundle rejects a missing key or a null value with IllegalArgumentException,
 * so any instance it returns has a non-null title.
 */
package com.quarinia.audio.ui.presets

import android.os.Bundle

data class EditPresetDetailsFragmentArgs(
    val dynamicTitle: String
) {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("dynamicTitle", this.dynamicTitle)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPresetDetailsFragmentArgs {
            // The class loader matters for unparceling custom types, although only a string is
            // read here.
            bundle.classLoader = EditPresetDetailsFragmentArgs::class.java.classLoader
            val __dynamicTitle : String?
            if (bundle.containsKey("dynamicTitle")) {
                __dynamicTitle = bundle.getString("dynamicTitle")
                if (__dynamicTitle == null) {
                    throw IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue")
            }
            return EditPresetDetailsFragmentArgs(__dynamicTitle)
        }
    }
}
