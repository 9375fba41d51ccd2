/*
 * Room DAO for preset genre localization rows keyed by preset_id. It offers live and plain reads,
 * bulk insert and per-preset delete.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.PresetGenreLocalization

/**
 * method sigantures for interacting with the database.
 */
@Dao
abstract class PresetGenreLocalizationDao : BaseDao<PresetGenreLocalization> {


    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET_GENRE_LOCALIZATION}")
    abstract fun getAll(): LiveData<List<PresetGenreLocalization>>

    /**
     * Returns all localization rows for one preset.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET_GENRE_LOCALIZATION} WHERE preset_id = :id")
    abstract fun getPresetGenreLocalization(id: Long): List<PresetGenreLocalization>

    /**
     * IGNORE leaves existing rows that conflict in place and inserts the rest.
     */
    @Transaction
    @Insert(
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract fun insertAll(genreLocalizations: List<PresetGenreLocalization>)

    /**
     * Same rows as getAll, returned once on the calling thread instead of as LiveData.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET_GENRE_LOCALIZATION}")
    abstract fun getAllGenre(): List<PresetGenreLocalization>

    /**
     * Removes every localization row of that preset.
     */
    @Transaction
    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_PRESET_GENRE_LOCALIZATION} WHERE preset_id = :userPresetID")
    abstract fun deleteUserPresetLocalization(userPresetID: Long)
}
