/*
 * Wraps the single required dynamicTitle argument in a type. toBundle writes it under the
 * "dynamicTitle" key. fromBundle reads it back and throws IllegalArgumentException if the key is
 * missing or holds null, so any instance it builds always has a non-null title.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.os.Bundle

data class ButtonControlsDetailFragmentArgs(

        val dynamicTitle: String

) {
        fun toBundle(): Bundle {
                val result = Bundle()
                result.putString("dynamicTitle", this.dynamicTitle)
                return result
        }

        companion object {
                @JvmStatic
                fun fromBundle(bundle: Bundle): ButtonControlsDetailFragmentArgs {
                        // Sets the bundle's class loader to this class's loader before any value
                        // is read.
                        bundle.classLoader = ButtonControlsDetailFragmentArgs::class.java.classLoader
                        val __dynamicTitle : String?
                        if (bundle.containsKey("dynamicTitle")) {
                                __dynamicTitle = bundle.getString("dynamicTitle")
                                // A key that is present but holds null is rejected, just like a
                                // missing key.
                                if (__dynamicTitle == null) {
                                        throw IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.")
                                }
                        } else {
                                throw IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue")
                        }
                        // Only reached when the key was present with a non-null value.
                        return ButtonControlsDetailFragmentArgs(__dynamicTitle)
                }
        }
}
