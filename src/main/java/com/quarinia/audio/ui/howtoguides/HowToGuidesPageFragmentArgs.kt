/*
 * Packs the three arguments of a guide page into a Bundle and reads them back under the keys the
 * page fragment and its menu listener use. toBundle stores the device and page as Parcelable when
 * their classes implement it, otherwise as Serializable, and stores the title as a string.
 * fromBundle runs the same checks in reverse and throws instead of returning when any value is
 * missing, null or of an unsupported type. A returned instance therefore always holds three
 * non-null values.
 */
package com.quarinia.audio.ui.howtoguides

import android.os.Bundle
import android.os.Parcelable
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesDevice
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesPage
import java.io.Serializable

data class HowToGuidesPageFragmentArgs(
    val howToGuideDevice: HowToGuidesDevice,
    val howToGuidePage: HowToGuidesPage,
    val dynamicTitle: String
) {
    /**
     * The casts are silenced because each is reached only after isAssignableFrom confirms that the
     * model class implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable; an enum has no branch of its own and goes through Serializable, as every
        // Kotlin enum implements it.
        if (Parcelable::class.java.isAssignableFrom(HowToGuidesDevice::class.java)) {
            result.putParcelable("how_to_guide_device", this.howToGuideDevice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HowToGuidesDevice::class.java)) {
            result.putSerializable("how_to_guide_device", this.howToGuideDevice as Serializable)
        } else {
            throw UnsupportedOperationException(HowToGuidesDevice::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(HowToGuidesPage::class.java)) {
            result.putParcelable("how_to_guide_page", this.howToGuidePage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HowToGuidesPage::class.java)) {
            result.putSerializable("how_to_guide_page", this.howToGuidePage as Serializable)
        } else {
            throw UnsupportedOperationException(HowToGuidesPage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("dynamicTitle", this.dynamicTitle)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HowToGuidesPageFragmentArgs {
            // Setting the class loader lets the bundle find the app's model classes when it
            // unparcels them on the first get.
            bundle.classLoader = HowToGuidesPageFragmentArgs::class.java.classLoader
            val __howToGuideDevice : HowToGuidesDevice?
            if (bundle.containsKey("how_to_guide_device")) {
                if (Parcelable::class.java.isAssignableFrom(HowToGuidesDevice::class.java) ||
                        Serializable::class.java.isAssignableFrom(HowToGuidesDevice::class.java)) {
                    // The cast is to a nullable type, so a stored null passes through to the check
                    // below, while a value of another type throws ClassCastException.
                    __howToGuideDevice = bundle.get("how_to_guide_device") as HowToGuidesDevice?
                } else {
                    throw UnsupportedOperationException(HowToGuidesDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key holding null and a missing key get separate messages.
                if (__howToGuideDevice == null) {
                    throw IllegalArgumentException("Argument \"how_to_guide_device\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"how_to_guide_device\" is missing and does not have an android:defaultValue")
            }
            val __howToGuidePage : HowToGuidesPage?
            if (bundle.containsKey("how_to_guide_page")) {
                if (Parcelable::class.java.isAssignableFrom(HowToGuidesPage::class.java) ||
                        Serializable::class.java.isAssignableFrom(HowToGuidesPage::class.java)) {
                    __howToGuidePage = bundle.get("how_to_guide_page") as HowToGuidesPage?
                } else {
                    throw UnsupportedOperationException(HowToGuidesPage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__howToGuidePage == null) {
                    throw IllegalArgumentException("Argument \"how_to_guide_page\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"how_to_guide_page\" is missing and does not have an android:defaultValue")
            }
            val __dynamicTitle : String?
            if (bundle.containsKey("dynamicTitle")) {
                // getString also yields null when the key holds a non-String value, so that case
                // is reported below as a null value.
                __dynamicTitle = bundle.getString("dynamicTitle")
                if (__dynamicTitle == null) {
                    throw IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue")
            }
            return HowToGuidesPageFragmentArgs(__howToGuideDevice, __howToGuidePage, __dynamicTitle)
        }
    }
}
