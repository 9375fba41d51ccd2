/*
 * Room join result that loads a UserPreset with its bands and preset localizations matched on
 * presetId, plus genre localizations whose presetGenreId equals the preset's presetId.
 * toUserPreset folds the three loaded lists onto the preset object that the UserPreset holds.
 */
package com.quarinia.audio.database.tables.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.PresetLocalization
import com.quarinia.audio.database.tables.UserPreset

import java.io.Serializable

data class UserPresetBands(
    @Embedded val userPreset: UserPreset,
    @Relation(
        parentColumn = "presetId",
        entityColumn = "presetId"
    )
    val bands: List<PresetBand>,

    @Relation(
        parentColumn = "presetId",
        entityColumn = "presetGenreId"
    )
    val localizedGenres: List<PresetGenreLocalization>,

    @Relation(
        parentColumn = "presetId",
        entityColumn = "presetId"
    )
    val presetLocalizations: List<PresetLocalization>

) : Serializable {
    /**
     * Uses apply, so it changes and returns the same embedded UserPreset instance instead of
     * building a new one; calling it again only reassigns the same lists.
     */
    fun toUserPreset(): UserPreset {
        return userPreset.apply {
            preset.presetBands = bands
            preset.presetGenreLocalizations = localizedGenres
            preset.presetLocalizations = presetLocalizations
        }
    }
}
