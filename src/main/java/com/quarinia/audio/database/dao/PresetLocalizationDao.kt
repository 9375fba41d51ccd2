/*
 * Room DAO for preset localization rows: a live read of all rows and the name key of one preset.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.PresetLocalization

/**
 * Methods for interacting with the database.
 */
@Dao
abstract class PresetLocalizationDao : BaseDao<PresetLocalization> {

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET_LOCALIZATION}")
    abstract fun getAll(): LiveData<List<PresetLocalization>>

    /**
     * Reads presetNameKey as an Int for the preset; with several rows, the first one returned is
     * used.
     */
    @Transaction
    @Query("SELECT presetNameKey FROM ${JaybirdDatabase.TABLE_NAME_PRESET_LOCALIZATION} WHERE preset_id = :userPresetId")
    abstract fun getLocalizationForPreset(userPresetId: Long): Int
}
