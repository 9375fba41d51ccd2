/*
 * Room DAO for the preset order saved at the last sync, used to read, replace and clear it.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quarinia.audio.database.tables.LastSyncPresetOrder

/**
 * Methods for interacting with the database.
 */
@Dao
abstract class LastSyncPresetOrderDao : BaseDao<LastSyncPresetOrder> {

    @Query("SELECT * FROM LastSyncPresetOrder")
    abstract fun getAll(): LiveData<List<LastSyncPresetOrder>>

    /**
     * Returns only preset ids, in ascending listOrder.
     */
    @Transaction
    @Query("SELECT listPresetId FROM LastSyncPresetOrder ORDER BY listOrder ASC")
    abstract fun getOrderedLastSyncPresetIdList(): List<Long>?

    @Query("DELETE FROM LastSyncPresetOrder")
    abstract fun deleteAll()

    /**
     * REPLACE overwrites rows with conflicting keys, and the transaction makes the whole list land
     * at once or not at all.
     */
    @Transaction
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    abstract fun saveOrUpdateList(lastSyncPresetOrderList: List<LastSyncPresetOrder>)

    /**
     * Rows are matched by primary key.
     */
    @Transaction
    @Update
    abstract fun updateList(lastSyncPresetOrderList: List<LastSyncPresetOrder>)

}
