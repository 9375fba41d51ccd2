/*
 * Builds the navigation action from this screen to the incomplete sign-up screen. The companion
 * factory creates a private data class that supplies the action id. getArguments packs the fields
 * into a Bundle under snake_case keys. For each custom-typed argument, a reflection check decides
 * whether it is stored as Parcelable or Serializable.
 */
package com.quarinia.audio.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarinia.audio.R
import com.quarinia.audio.model.UserAccountType
import java.io.Serializable

class SignUpFragmentDirections private constructor() {
  companion object {
    /**
     * namesRegistered defaults to true and receiveJaybirdEmails to false. The other three
     * arguments must be passed, although userDetails and navigateToAction may be null.
     */
    fun accountCreationToIncompleteSignupFragment(
        namesRegistered: Boolean = true,
        receiveJaybirdEmails: Boolean = false,
        userDetails: Bundle?,
        accountType: UserAccountType,
        navigateToAction: String?
    ): NavDirections =
        AccountCreationToIncompleteSignupFragment(namesRegistered, receiveJaybirdEmails,
        userDetails, accountType, navigateToAction)
  }

  private data class AccountCreationToIncompleteSignupFragment(
    public val namesRegistered: Boolean = true,
    public val receiveJaybirdEmails: Boolean = false,
    public val userDetails: Bundle?,
    public val accountType: UserAccountType,
    public val navigateToAction: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.account_creation_to_incomplete_signup_fragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("names_registered", this.namesRegistered)
        result.putBoolean("receive_jaybird_emails", this.receiveJaybirdEmails)
        // Bundle implements Parcelable, so this first branch is the one taken, and a null
        // userDetails is stored as null.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putParcelable("user_details", this.userDetails)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
          result.putSerializable("user_details", this.userDetails as Serializable?)
        } else {
          throw UnsupportedOperationException(Bundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // UserAccountType's declared interfaces pick the branch. If it implements neither
        // Parcelable nor Serializable, getArguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(UserAccountType::class.java)) {
          result.putParcelable("account_type", this.accountType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UserAccountType::class.java)) {
          result.putSerializable("account_type", this.accountType)
        } else {
          throw UnsupportedOperationException(UserAccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored even when null; the receiving screen reads a null string for this key.
        result.putString("navigate_to_action", this.navigateToAction)
        return result
    }
  }
}
