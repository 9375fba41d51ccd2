/*
 * Builds the navigation action that moves from the libraries list to the license screen, packing a
 * title and the chosen AboutLibraryItem into the argument Bundle under the keys "dynamicTitle" and
 * "license_item", which the license fragment and its Args class read back.
 */
package com.quarinia.audio.ui.support.about

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarinia.audio.R
import java.io.Serializable

/**
 * The private constructor means callers only reach the action through the companion factory.
 */
class AboutLibrariesFragmentDirections private constructor() {
  private data class ActionFragmentAboutLibrariesToLicense(
    val dynamicTitle: String,
    val licenseItem: AboutLibraryItem
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragment_about_libraries_to_license

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("dynamicTitle", this.dynamicTitle)
      // AboutLibraryItem implements Serializable and not Parcelable, so this check fails and the
      // item is stored with putSerializable.
      if (Parcelable::class.java.isAssignableFrom(AboutLibraryItem::class.java)) {
        result.putParcelable("license_item", this.licenseItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AboutLibraryItem::class.java)) {
        result.putSerializable("license_item", this.licenseItem as Serializable)
      } else {
        throw UnsupportedOperationException(AboutLibraryItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    public fun actionFragmentAboutLibrariesToLicense(dynamicTitle: String, licenseItem: AboutLibraryItem):
        NavDirections = ActionFragmentAboutLibrariesToLicense(dynamicTitle, licenseItem)
  }
}
