/*
 * Room join result pairing a UserPreset with every PresetGenreLocalization whose presetGenreId
 * equals the preset's localeId column.
 */
package com.quarinia.audio.database.tables.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.UserPreset

data class UserPresetLocalizations(
    @Embedded val userPreset: UserPreset,
    @Relation(
        parentColumn = "localeId",
        entityColumn = "presetGenreId"
    )

    val localizedGenres: List<PresetGenreLocalization>
)
