/*
 * Holds the one required Headphones argument for the serial-number screen and converts it to and
 * from a Bundle under the "headphones" key, the same key SerialNumberListFragment reads. How the
 * value is stored depends on whether the Headphones class implements Parcelable or Serializable,
 * checked at runtime. If it implements neither, both directions throw
 * UnsupportedOperationException.
 */
package com.quarinia.audio.ui.profile

import android.os.Bundle
import android.os.Parcelable
import com.quarinia.audio.database.tables.Headphones
import java.io.Serializable

data class SerialNumberListFragmentArgs(
    val headphones: Headphones
) {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as a
        // parcelable.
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

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): SerialNumberListFragmentArgs {
            // The bundle is given this class's loader before reading, so it can rebuild the app's
            // Headphones class when unparcelling.
            bundle.classLoader = SerialNumberListFragmentArgs::class.java.classLoader
            val __headphones : Headphones?
            if (bundle.containsKey("headphones")) {
                if (Parcelable::class.java.isAssignableFrom(Headphones::class.java) ||
                        Serializable::class.java.isAssignableFrom(Headphones::class.java)) {
                    // Bundle.get returns the value whichever put method stored it, so reading does
                    // not need to know which branch of toBundle was taken.
                    __headphones = bundle.get("headphones") as Headphones?
                } else {
                    throw UnsupportedOperationException(Headphones::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null and a missing key both end in
                // IllegalArgumentException, each with its own message.
                if (__headphones == null) {
                    throw IllegalArgumentException("Argument \"headphones\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"headphones\" is missing and does not have an android:defaultValue")
            }
            return SerialNumberListFragmentArgs(__headphones)
        }
    }
}
