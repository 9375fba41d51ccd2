/*
 * Converts the single nullable navigate_to_action argument to and from a Bundle.
 */
package com.quarinia.audio.ui.account

import android.os.Bundle

data class AccountCreationFragmentArgs(val navigateToAction: String?) {

    fun toBundle(): Bundle {
        val result = Bundle()
        // putString also stores a null, so the key is always present and the output passes the
        // check in fromBundle.
        result.putString("navigate_to_action", this.navigateToAction)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCreationFragmentArgs {
            bundle.classLoader = AccountCreationFragmentArgs::class.java.classLoader
            val __navigateToAction : String?
            if (bundle.containsKey("navigate_to_action")) {
                __navigateToAction = bundle.getString("navigate_to_action")
            } else {
                throw IllegalArgumentException("Required argument \"navigate_to_action\" is missing and does not have an android:defaultValue")
            }
            return AccountCreationFragmentArgs(__navigateToAction)
        }
    }
}
