/*
 * Holds the retry flag for the detail screen as a single navigation argument. It writes and reads
 * the flag in a Bundle under the key that the fragment checks.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.os.Bundle

data class BudSelectorDetailFragmentArgs(
    val isLaunchedFromBudConnectError: Boolean = true
) {

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("is_launched_from_bud_connect_error", this.isLaunchedFromBudConnectError)
        return __result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BudSelectorDetailFragmentArgs {
            bundle.setClassLoader(BudSelectorDetailFragmentArgs::class.java.classLoader)
            // A missing key falls back to true, the same as the constructor default.
            val __result = BudSelectorDetailFragmentArgs(
                    if (bundle.containsKey("is_launched_from_bud_connect_error")) bundle.getBoolean("is_launched_from_bud_connect_error") else true
            )
            return __result
        }
    }
}
