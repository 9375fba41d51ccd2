/*
 * Room DAO for general event rows, with a newest-first live read and an oldest-first read of
 * paired events.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.JaybirdEvent

@Dao
abstract class JaybirdEventDao : BaseDao<JaybirdEvent> {

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_EVENTS} ORDER BY eventTimeStamp DESC")
    abstract fun getAll(): LiveData<List<JaybirdEvent>>

    /**
     * In LIKE, each _ matches any single character, and matching ignores ASCII case.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_EVENTS} WHERE event like 'DEVICE_PAIRED_%' ORDER BY eventTimeStamp ASC")
    abstract fun getOldestEvents(): List<JaybirdEvent>
}
