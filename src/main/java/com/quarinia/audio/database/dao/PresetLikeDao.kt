package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.PresetLike

/**
 * Methods for interacting with the database.
 */
@Dao
abstract class PresetLikeDao : BaseDao<PresetLike> {

    /**
     * The list is observable and re-emits whenever the like table changes.
     */
    @get:Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET_LIKE}")
    abstract val all: LiveData<List<PresetLike>>

    /**
     * Use  to insert new changes when there is a duplicate
     * presetId,No need to check for existence before calling
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOrUpdatePresetLike(presetBand: PresetLike)

    /**
     * The row is kept with status 0, so the preset stays in the table.
     */
    @Transaction
    @Query("UPDATE ${JaybirdDatabase.TABLE_NAME_PRESET_LIKE} SET status = 0  WHERE presetId = :presetId")
    abstract fun unlikeDiscoverPresetId(presetId: Long)

    /**
     * This empties the table and returns the number of removed rows.
     */
    @Transaction
    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_PRESET_LIKE}")
    abstract fun deleteAll(): Int

}
