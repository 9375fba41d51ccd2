/*
 * Room DAO for device presets per user: lookup by preset, list and delete by user, and insert with
 * replace or ignore.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.quarinia.audio.database.tables.UserDevicePreset

/**
 * Methods for interacting with the database.
 */
@Dao
abstract class UserDevicePresetDao : BaseDao<UserDevicePreset> {

    /**
     * Returns null when no row has this preset id, and the first row if several do.
     */
    @Transaction
    @Query("SELECT * FROM UserDevicePreset WHERE preset_Id= :presetId")
    abstract fun getUserDevicePreset(presetId : Long): UserDevicePreset?

    @Query("SELECT * FROM UserDevicePreset WHERE user_id= :userId")
    abstract fun findAllUserDevicePresets(userId: Long): List<UserDevicePreset>

    /**
     * REPLACE overwrites the row with the same key.
     */
    @Transaction
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    abstract fun addOrUpdate(devicePresetList :  UserDevicePreset)

    /**
     * Removes all device presets of that user.
     */
    @Query("DELETE FROM UserDevicePreset WHERE user_id = :userId")
    abstract fun deleteDevicePresetForUser(userId: Long)

    @Query("SELECT * FROM UserDevicePreset")
    abstract fun getAll(): LiveData<List<UserDevicePreset>>

    /**
     * IGNORE keeps existing rows on conflict and inserts the rest.
     */
    @Transaction
    @Insert(
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract fun insertAll(devicePresetList : List<UserDevicePreset>)

}
