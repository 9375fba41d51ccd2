/*
 * Builds the NavDirections for the bud-selector-to-instruction action, which carries only the
 * connect-error flag. The private constructor leaves the companion factory as the only entry
 * point, and it returns the action behind the NavDirections interface.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class PairingBudSelectorFragmentDirections private constructor() {
  private data class ActionBudSelectorToInstruction(
    val isLaunchedFromBudConnectError: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_bud_selector_to_instruction

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Only this key is written; there is no bud_item or onboarding flag, unlike the bundle the
      // fragment's click listener builds.
      result.putBoolean("is_launched_from_bud_connect_error", this.isLaunchedFromBudConnectError)
      return result
    }
  }

  companion object {
    fun actionBudSelectorToInstruction(isLaunchedFromBudConnectError: Boolean = true):
        NavDirections = ActionBudSelectorToInstruction(isLaunchedFromBudConnectError)
  }
}
