/*
 * Builds the navigation requests that leave the account creation screen, with one request type for
 * each destination action. Each companion factory wraps its arguments in a private data class that
 * implements NavDirections. The navigation component reads getActionId to pick the action and
 * getArguments to get a fresh Bundle. The destination must read the values back under the same
 * string keys. Nothing is shared between calls.
 */
package com.quarinia.audio.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarinia.audio.R
import com.quarinia.audio.model.UserAccountType
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to get a direction, and
 * the class itself holds no state.
 */
class AccountCreationFragmentDirections private constructor() {
    /**
     * Both values are put in as strings, so a null navigateToAction is stored as a null entry
     * under its key rather than left out.
     */
    private data class AccountCreationToSignupFragment(
        val emailEntered: String = "",
        val navigateToAction: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.account_creation_to_signup_fragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email_entered", this.emailEntered)
            result.putString("navigate_to_action", this.navigateToAction)
            return result
        }
    }

    private data class AccountCreationToIncompleteSignupFragment(
        val namesRegistered: Boolean = false,
        val receiveJaybirdEmails: Boolean = false,
        val userDetails: Bundle?,
        val accountType: UserAccountType,
        val navigateToAction: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.account_creation_to_incomplete_signup_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("names_registered", this.namesRegistered)
            result.putBoolean("receive_jaybird_emails", this.receiveJaybirdEmails)
            // Bundle is itself Parcelable on Android, so userDetails goes in through
            // putParcelable, and a null userDetails is stored as a null entry.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("user_details", userDetails as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("user_details", userDetails as Serializable?)
            } else {
                throw UnsupportedOperationException(Bundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // UserAccountType goes in as a Parcelable if it implements that, otherwise as a
            // Serializable. If it implements neither, the exception is thrown when the arguments
            // are read, not when the direction is built.
            if (Parcelable::class.java.isAssignableFrom(UserAccountType::class.java)) {
                result.putParcelable("account_type", accountType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserAccountType::class.java)) {
                result.putSerializable("account_type", accountType as Serializable)
            } else {
                throw UnsupportedOperationException(UserAccountType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("navigate_to_action", this.navigateToAction)
            return result
        }
    }

    /**
     * Uses the same keys and defaults as the signup direction; only the action id differs.
     */
    private data class AccountCreationToLoginFragment(
        val emailEntered: String = "",
        val navigateToAction: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.account_creation_to_login_fragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email_entered", this.emailEntered)
            result.putString("navigate_to_action", this.navigateToAction)
            return result
        }
    }

    companion object {
        /**
         * Only the two booleans have defaults, so callers must still pass userDetails, accountType
         * and navigateToAction, and must name them if they skip the booleans.
         */
        fun accountCreationToIncompleteSignupFragment(
            namesRegistered: Boolean = false,
            receiveJaybirdEmails: Boolean = false,
            userDetails: Bundle?,
            accountType: UserAccountType,
            navigateToAction: String?
        ): NavDirections = AccountCreationToIncompleteSignupFragment(
                namesRegistered,
                receiveJaybirdEmails,
                userDetails,
                accountType,
                navigateToAction
            )

        fun accountCreationToLoginFragment(
            emailEntered: String = "",
            navigateToAction: String?
        ): NavDirections = AccountCreationToLoginFragment(emailEntered, navigateToAction)

        fun accountCreationToSignupFragment(
            emailEntered: String = "",
            navigateToAction: String?
        ): NavDirections = AccountCreationToSignupFragment(emailEntered, navigateToAction)
    }
}
