/*
 * Converts the two launch flags between an object and a Bundle, using the key strings the fragment
 * reads. toBundle always writes both keys. fromBundle treats each absent key as true, matching the
 * constructor defaults.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.os.Bundle

data class PairingBudSelectorFragmentArgs(
    val isLaunchedFromBudConnectError: Boolean = true,
    val fromOnboarding: Boolean = true
) {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_launched_from_bud_connect_error", this.isLaunchedFromBudConnectError)
        result.putBoolean("from_onboarding", this.fromOnboarding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingBudSelectorFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PairingBudSelectorFragmentArgs::class.java.classLoader
            val __isLaunchedFromBudConnectError : Boolean
            // containsKey separates an absent key from a stored false. An empty bundle gives
            // (true, true), and a bundle holding only from_onboarding=false gives (true, false).
            if (bundle.containsKey("is_launched_from_bud_connect_error")) {
                __isLaunchedFromBudConnectError = bundle.getBoolean("is_launched_from_bud_connect_error")
            } else {
                __isLaunchedFromBudConnectError = true
            }
            val __fromOnboarding : Boolean
            if (bundle.containsKey("from_onboarding")) {
                __fromOnboarding = bundle.getBoolean("from_onboarding")
            } else {
                __fromOnboarding = true
            }
            return PairingBudSelectorFragmentArgs(__isLaunchedFromBudConnectError, __fromOnboarding)
        }
    }
}
