/*
 * Room DAO for preset band rows, which are tied to a preset through preset_id. It supports bulk
 * insert and update, a single upsert, and reads and deletes by preset id or band id.
 */
package com.quarinia.audio.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.PresetBand

/**
 * Methods for interacting with the database.
 */
@Dao
abstract class PresetBandDao : BaseDao<PresetBand> {

    /**
     * IGNORE skips rows whose key already exists instead of failing the batch.
     */
    @Transaction
    @Insert(
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract fun insertAll(presetList: List<PresetBand>)

    @Update
    abstract fun updateAll(presetList: List<PresetBand>)

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET_BANDS}")
    abstract fun getAll(): List<PresetBand>

    /**
     * REPLACE inserts the band, or overwrites it on a key conflict.
     */
    @Transaction
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    abstract fun insertOrUpdatePresetBand(presetBand: PresetBand)

    /**
     * Deletes all bands of a preset and returns how many were removed.
     */
    @Transaction
    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_PRESET_BANDS} WHERE preset_id = :id")
    abstract fun deleteBands(id: Long): Int

    /**
     * Deletes a single band by its own id.
     */
    @Transaction
    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_PRESET_BANDS} WHERE preset_band_id =:id")
    abstract fun deletePresetBand(id: Long)

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET_BANDS}  WHERE preset_id = :id")
    abstract fun findPresetBands(id: Long): List<PresetBand>

    /**
     * Insert list of PresetBand
     */
    @Transaction
    @Insert
    abstract fun addPresetBands(presetBands: List<PresetBand>)

    /**
     * Same query as findPresetBands.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET_BANDS}  WHERE preset_id = :id")
    abstract fun getForUserPresetId(id: Long): List<PresetBand>

}
