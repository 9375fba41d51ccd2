/*
 * Holds the two arguments of the device index screen and converts them to and from a Bundle.
 * toBundle writes the title as a string and writes the device as Parcelable or Serializable.
 * fromBundle reads them back and rejects a Bundle where either key is missing or null. Both
 * methods use the same keys, so a Bundle from toBundle is accepted by fromBundle.
 */
package com.quarinia.audio.ui.findmyfit

import android.os.Bundle
import android.os.Parcelable
import com.quarinia.audio.controller.fitsupport.model.FitSupportDevice
import java.io.Serializable

data class FitSupportDeviceIndexFragmentArgs(
    val dynamicTitle: String,
    val fitSupportDevice: FitSupportDevice
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("dynamicTitle", this.dynamicTitle)
        if (Parcelable::class.java.isAssignableFrom(FitSupportDevice::class.java)) {
            result.putParcelable("fit_support_device", this.fitSupportDevice as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FitSupportDevice::class.java)) {
            result.putSerializable("fit_support_device", this.fitSupportDevice as Serializable)
        } else {
            throw UnsupportedOperationException(FitSupportDevice::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FitSupportDeviceIndexFragmentArgs {
            // Set before any read so that app classes stored in the Bundle can be rebuilt.
            bundle.classLoader = FitSupportDeviceIndexFragmentArgs::class.java.classLoader
            val __dynamicTitle : String?
            if (bundle.containsKey("dynamicTitle")) {
                __dynamicTitle = bundle.getString("dynamicTitle")
                // A key that is present but holds null is rejected with its own message, distinct
                // from the one for a missing key.
                if (__dynamicTitle == null) {
                    throw IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue")
            }
            val __fitSupportDevice : FitSupportDevice?
            if (bundle.containsKey("fit_support_device")) {
                if (Parcelable::class.java.isAssignableFrom(FitSupportDevice::class.java) ||
                        Serializable::class.java.isAssignableFrom(FitSupportDevice::class.java)) {
                    // The value is read untyped and then cast, so a value of another type under
                    // this key fails with ClassCastException.
                    __fitSupportDevice = bundle.get("fit_support_device") as FitSupportDevice?
                    if (__fitSupportDevice == null) {
                        throw IllegalArgumentException("Argument \"fit_support_device\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(FitSupportDevice::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fit_support_device\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here because every missing or null path above throws.
            return FitSupportDeviceIndexFragmentArgs(__dynamicTitle, __fitSupportDevice)
        }
    }
}
