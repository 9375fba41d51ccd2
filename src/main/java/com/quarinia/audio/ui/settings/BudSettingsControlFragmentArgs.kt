/*
 * Carries the required dynamicTitle string to the fragment, writing and reading it under the key
 * "dynamicTitle" so that toBundle and fromBundle round-trip.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle

data class BudSettingsControlFragmentArgs(
    val dynamicTitle: String
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("dynamicTitle", this.dynamicTitle)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BudSettingsControlFragmentArgs {
            bundle.classLoader = BudSettingsControlFragmentArgs::class.java.classLoader
            val __dynamicTitle : String?
            if (bundle.containsKey("dynamicTitle")) {
                __dynamicTitle = bundle.getString("dynamicTitle")
                if (__dynamicTitle == null) {
                    throw IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue")
            }
            return BudSettingsControlFragmentArgs(__dynamicTitle)
        }
    }
}
