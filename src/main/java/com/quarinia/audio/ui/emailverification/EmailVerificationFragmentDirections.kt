/*
 * Builds the navigation actions used by the email verification screen. Each function wraps one
 * action ID in an ActionOnlyNavDirections, which carries no arguments.
 */
package com.quarinia.audio.ui.emailverification

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class EmailVerificationFragmentDirections private constructor() {
  companion object {
    fun emailVerificationToEmailLost(): NavDirections = ActionOnlyNavDirections(R.id.email_verification_to_email_lost)

    fun emailVerificationToSuccess(): NavDirections = ActionOnlyNavDirections(R.id.email_verification_to_success)
  }
}
