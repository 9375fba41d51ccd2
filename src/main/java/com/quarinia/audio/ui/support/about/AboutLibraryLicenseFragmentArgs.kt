/*
 * Holds the two arguments of the license screen and converts them to and from a Bundle using the
 * keys "dynamicTitle" and "license_item". fromBundle checks that each key is present and non-null
 * and throws IllegalArgumentException otherwise; toBundle writes the same keys the way the
 * navigation action does.
 */
package com.quarinia.audio.ui.support.about

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class AboutLibraryLicenseFragmentArgs(
  val dynamicTitle: String,
  val licenseItem: AboutLibraryItem
) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AboutLibraryLicenseFragmentArgs {
      // Sets the Bundle's class loader to this class's loader so the stored item can be rebuilt
      // when it is read back.
      bundle.classLoader = AboutLibraryLicenseFragmentArgs::class.java.classLoader
      val __dynamicTitle : String?
      if (bundle.containsKey("dynamicTitle")) {
        __dynamicTitle = bundle.getString("dynamicTitle")
        if (__dynamicTitle == null) {
          throw IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue")
      }
      val __licenseItem : AboutLibraryItem?
      if (bundle.containsKey("license_item")) {
        // AboutLibraryItem implements Serializable, so this test passes and the value is cast
        // directly; the else branch is not reached with the class as shown.
        if (Parcelable::class.java.isAssignableFrom(AboutLibraryItem::class.java) ||
            Serializable::class.java.isAssignableFrom(AboutLibraryItem::class.java)) {
          __licenseItem = bundle.get("license_item") as AboutLibraryItem?
        } else {
          throw UnsupportedOperationException(AboutLibraryItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected just like a missing key, though with a
        // different message.
        if (__licenseItem == null) {
          throw IllegalArgumentException("Argument \"license_item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"license_item\" is missing and does not have an android:defaultValue")
      }
      return AboutLibraryLicenseFragmentArgs(__dynamicTitle, __licenseItem)
    }
  }

  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("dynamicTitle", this.dynamicTitle)
    if (Parcelable::class.java.isAssignableFrom(AboutLibraryItem::class.java)) {
      __result.putParcelable("license_item", this.licenseItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AboutLibraryItem::class.java)) {
      __result.putSerializable("license_item", this.licenseItem as Serializable)
    } else {
      throw UnsupportedOperationException(AboutLibraryItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }
}
