/*
 * Builds the navigation directions that leave the edit preset details screen. One goes to the
 * genre list and carries an optional array of genres; the other goes to the photo selection list
 * with no arguments. The private constructor and the private data class leave the companion
 * factories as the only entry points, and callers only see the NavDirections interface.
 */
package com.quarinia.audio.ui.presets

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.quarinia.audio.R
import com.quarinia.audio.database.tables.BasicGenre

import java.util.Arrays

class EditPresetDetailsFragmentDirections private constructor() {
    private data class ActionPresetDetailsToGenreList(val genreList: Array<BasicGenre>?) : NavDirections {
        override fun getActionId(): Int = R.id.action_preset_details_to_genre_list

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The array is stored under "genre_list", and a null array is stored as a null value
            // under that key.
            result.putParcelableArray("genre_list", this.genreList)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionPresetDetailsToGenreList

            if (genreList != other.genreList) return false

            return true
        }

        override fun hashCode(): Int {
            // Arrays.hashCode hashes the array's elements rather than its identity, and it returns
            // 0 for a null array.
            return Arrays.hashCode(genreList)
        }

        override fun toString(): String {
            return "ActionPresetDetailsToGenreList(genreList=${Arrays.toString(genreList)})"
        }
    }

    companion object {
        fun actionPresetDetailsToGenreList(genreList: Array<BasicGenre>?): NavDirections =
                ActionPresetDetailsToGenreList(genreList)

        fun actionPresetDetailsToPhotoSelectionList(): NavDirections =
                ActionOnlyNavDirections(R.id.action_preset_details_to_photo_selection_list)
    }
}
