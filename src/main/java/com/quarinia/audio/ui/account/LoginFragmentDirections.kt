/*
 * Builds the navigation actions that leave the login screen. Each companion function wraps its
 * arguments in a private NavDirections data class. That class reports a fixed action id and packs
 * its fields into a Bundle under string keys. The receiving fragment reads the same keys back, so
 * a renamed key breaks the destination silently.
 */
package com.quarinia.audio.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarinia.audio.R
import com.quarinia.audio.model.UserAccountType
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to obtain directions.
 */
class LoginFragmentDirections private constructor() {
  private data class LoginFragmentToForgotPasswordFragment(
    val isSpotifyMigration: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.login_fragment_to_forgot_password_fragment

    /**
     * Only the flag is packed. Defaults apply when the companion function is called without
     * arguments.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isSpotifyMigration", this.isSpotifyMigration)
      return result
    }
  }

  private data class LoginFragmentToIncompleteSignupFragment(
    val namesRegistered: Boolean = true,
    val receiveJaybirdEmails: Boolean = false,
    val userDetails: Bundle?,
    val accountType: UserAccountType,
    val navigateToAction: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.login_fragment_to_incomplete_signup_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("names_registered", this.namesRegistered)
      result.putBoolean("receive_jaybird_emails", this.receiveJaybirdEmails)
      // userDetails is nullable, and a null value is still stored under the key.
      result.putParcelable("user_details", this.userDetails)
      // account_type goes in as Parcelable if the type implements it, otherwise as Serializable.
      // If it is neither, the throw happens at navigation time rather than compile time. An enum
      // class lands in the Serializable branch, because Java enums implement Serializable.
      if (Parcelable::class.java.isAssignableFrom(UserAccountType::class.java)) {
        result.putParcelable("account_type", this.accountType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserAccountType::class.java)) {
        result.putSerializable("account_type", this.accountType as Serializable)
      } else {
        throw UnsupportedOperationException(UserAccountType::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      // A null or empty action here makes the receiving fragment fall back to its default screen.
      result.putString("navigate_to_action", this.navigateToAction)
      return result
    }
  }

  companion object {
    fun loginFragmentToForgotPasswordFragment(isSpotifyMigration: Boolean = false): NavDirections =
        LoginFragmentToForgotPasswordFragment(isSpotifyMigration)

    fun loginFragmentToIncompleteSignupFragment(
      namesRegistered: Boolean = true,
      receiveJaybirdEmails: Boolean = false,
      userDetails: Bundle?,
      accountType: UserAccountType,
      navigateToAction: String?
    ): NavDirections = LoginFragmentToIncompleteSignupFragment(namesRegistered,
        receiveJaybirdEmails, userDetails, accountType, navigateToAction)
  }
}
