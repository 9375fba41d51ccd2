/*
 * Enumerates preset sources, with a case-insensitive lookup from text and Parcelable support that
 * sends the constant as its ordinal.
 */
package com.quarinia.audio.util.preset

import android.os.Parcel
import android.os.Parcelable
import com.quarinia.util.Logger
import java.util.Locale

enum class PresetSource : Parcelable {
    DESIGNATED,
    USER;

    companion object {
        /**
         * Upper-cases with Locale.ENGLISH, so "user" gives USER; null gives null, and unknown text
         * is logged and also gives null.
         */
        fun getForValue(value: String?): PresetSource? {
            var presetSource: PresetSource? = null
            if (value != null) {
                try {
                    presetSource = valueOf(value.uppercase(Locale.ENGLISH))
                } catch (e: IllegalArgumentException) {
                    Logger.e("PresetSource", "getForValue failed for $value", e)
                }
            }

            return presetSource
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PresetSource> =
            object : Parcelable.Creator<PresetSource> {
                override fun createFromParcel(parcel: Parcel): PresetSource {
                    // Indexes values() by the ordinal written in writeToParcel, so both sides need
                    // the same constant order; for example, 1 reads back as USER.
                    return values()[parcel.readInt()]
                }

                override fun newArray(size: Int): Array<PresetSource?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(ordinal)
    }
}
