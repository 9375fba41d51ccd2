/*
 * Holds the video screen's three navigation arguments as typed values and converts them to and
 * from a Bundle. toBundle writes the same keys, in the same Parcelable-then-Serializable order, as
 * FitSupportDeviceIndexFragmentDirections. fromBundle reverses it and insists that each key is
 * present and non-null.
 */
package com.quarinia.audio.ui.findmyfit

import android.os.Bundle
import android.os.Parcelable
import com.quarinia.audio.controller.fitsupport.model.FitSupportDevice
import com.quarinia.audio.controller.fitsupport.model.FitSupportType
import java.io.Serializable

/**
 * All three properties are non-null, so fromBundle must reject absent or null entries before
 * building an instance.
 */
data class FitSupportVideoFragmentArgs(
    val dynamicTitle: String,
    val fitSupportType: FitSupportType,
    val fitSupportDevice: FitSupportDevice
) {
    /**
     * For each object type, the branch is chosen from the declared class, so a type that is
     * neither Parcelable nor Serializable throws UnsupportedOperationException on every call.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("dynamicTitle", this.dynamicTitle)
        if (Parcelable::class.java.isAssignableFrom(FitSupportType::class.java)) {
            result.putParcelable("fit_support_type", this.fitSupportType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FitSupportType::class.java)) {
            result.putSerializable("fit_support_type", this.fitSupportType as Serializable)
        } else {
            throw UnsupportedOperationException(FitSupportType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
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
        /**
         * JvmStatic lets Java callers use FitSupportVideoFragmentArgs.fromBundle(bundle) without
         * going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FitSupportVideoFragmentArgs {
            // Sets the app's class loader so Parcelable or Serializable values of app classes can
            // be read back from the Bundle.
            bundle.classLoader = FitSupportVideoFragmentArgs::class.java.classLoader
            val __dynamicTitle : String?
            if (bundle.containsKey("dynamicTitle")) {
                __dynamicTitle = bundle.getString("dynamicTitle")
                if (__dynamicTitle == null) {
                    throw IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue")
            }
            val __fitSupportType : FitSupportType?
            if (bundle.containsKey("fit_support_type")) {
                // The type check runs only after the key is known to exist, so a missing key
                // reports the missing-argument error first.
                if (Parcelable::class.java.isAssignableFrom(FitSupportType::class.java) ||
                        Serializable::class.java.isAssignableFrom(FitSupportType::class.java)) {
                    // bundle.get returns whatever was stored; a value of another class fails with
                    // ClassCastException at this cast.
                    __fitSupportType = bundle.get("fit_support_type") as FitSupportType?
                } else {
                    throw UnsupportedOperationException(FitSupportType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__fitSupportType == null) {
                    throw IllegalArgumentException("Argument \"fit_support_type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fit_support_type\" is missing and does not have an android:defaultValue")
            }
            val __fitSupportDevice : FitSupportDevice?
            if (bundle.containsKey("fit_support_device")) {
                if (Parcelable::class.java.isAssignableFrom(FitSupportDevice::class.java) ||
                        Serializable::class.java.isAssignableFrom(FitSupportDevice::class.java)) {
                    __fitSupportDevice = bundle.get("fit_support_device") as FitSupportDevice?
                } else {
                    throw UnsupportedOperationException(FitSupportDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__fitSupportDevice == null) {
                    throw IllegalArgumentException("Argument \"fit_support_device\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fit_support_device\" is missing and does not have an android:defaultValue")
            }
            // Each value has passed its null check, so all three reach the constructor as
            // non-null.
            return FitSupportVideoFragmentArgs(__dynamicTitle, __fitSupportType, __fitSupportDevice)
        }
    }
}
