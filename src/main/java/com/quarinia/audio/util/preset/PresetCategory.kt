/*
 * Enumerates preset categories, each carrying two string resource ids, one for a title and one for
 * a name. getForValue maps text to a constant regardless of case, and the Parcelable code writes
 * and reads the constant by its ordinal.
 */
package com.quarinia.audio.util.preset

import android.os.Parcel
import android.os.Parcelable
import com.quarinia.audio.R
import com.quarinia.util.Logger
import java.util.Locale

enum class PresetCategory(
        val localizedTitleResourceId: Int,
        val localizedNameResourceId: Int) : Parcelable {
    ALL_PRESETS(R.string.category_title_all_presets, R.string.category_title_all_presets),
    JAYBIRD(R.string.preset_category_jaybird_presets_title, R.string.preset_category_jaybird),
    ATHLETE(R.string.preset_category_athletes_title, R.string.preset_category_athlete),
    COMMUNITY(R.string.preset_category_community_title, R.string.preset_category_community);

    companion object {
        private const val TAG = "PresetCategory"

        /**
         * Upper-cases with Locale.ENGLISH, so "athlete" finds ATHLETE under any device locale;
         * null or unknown text returns null, and unknown text is also logged.
         */
        fun getForValue(value: String?): PresetCategory? {
            var presetCategory: PresetCategory? = null
            if (value != null) {
                try {
                    presetCategory = PresetCategory.valueOf(value.uppercase(Locale.ENGLISH))
                } catch (e: IllegalArgumentException) {
                    Logger.e(TAG, "getForValue failed for $value", e)
                }
            }

            return presetCategory
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PresetCategory> =
            object : Parcelable.Creator<PresetCategory> {
                override fun createFromParcel(parcel: Parcel): PresetCategory {
                    // The writer and reader must share the same constant order, and an
                    // out-of-range int throws ArrayIndexOutOfBoundsException.
                    return values()[parcel.readInt()]
                }

                override fun newArray(size: Int): Array<PresetCategory?> {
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
