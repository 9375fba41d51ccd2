/*
 * Builds navigation directions from the profile screen. Edit profile and notification settings
 * carry only an action id. The serial-number-list direction stores its Headphones argument in a
 * Bundle under the key "headphones".
 */
package com.quarinia.audio.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Headphones
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
  private data class ViewProfileToSerialNumberList(
    val headphones: Headphones
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tried first, so a type implementing both is stored as Parcelable. If it
      // implements neither, building the arguments throws at navigation time.
      if (Parcelable::class.java.isAssignableFrom(Headphones::class.java)) {
        result.putParcelable("headphones", this.headphones as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Headphones::class.java)) {
        result.putSerializable("headphones", this.headphones as Serializable)
      } else {
        throw UnsupportedOperationException(Headphones::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun getActionId(): Int = R.id.view_profile_to_serial_number_list
  }

  companion object {
    fun viewProfileEditProfile(): NavDirections = ActionOnlyNavDirections(R.id.view_profile_edit_profile)

    fun viewProfileToNotificationSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.view_profile_to_notification_settings)

    fun viewProfileToSerialNumberList(headphones: Headphones): NavDirections =
        ViewProfileToSerialNumberList(headphones)
  }
}
