/*
 * Room DAO for device presets saved at the last sync, read and deleted per user id.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.quarinia.audio.database.tables.LastSyncUserDevicePreset

/**
 * Methods for interacting with the database.
 */
@Dao
abstract class LastSyncUserDevicePresetDao : BaseDao<LastSyncUserDevicePreset> {


    @Query("SELECT * FROM LastSyncUserDevicePreset WHERE userId = :userId")
    abstract fun findLastSyncUserDevicePresets(userId: Long): List<LastSyncUserDevicePreset>

    /**
     * Returns how many rows were deleted; 0 when the user has none.
     */
    @Query("DELETE FROM LastSyncUserDevicePreset WHERE userId = :userId")
    abstract fun deleteDevicePresetForUser(userId: Long): Int

    @Query("SELECT * FROM LastSyncUserDevicePreset")
    abstract fun getAll(): LiveData<List<LastSyncUserDevicePreset>>

    /**
     * IGNORE skips rows that would break a constraint and keeps the existing ones, while the other
     * rows still insert.
     */
    @Transaction
    @Insert(
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract fun insertAll(devicePresetList: List<LastSyncUserDevicePreset>)


}
