/*
 * Room DAO for app event rows, adding a live, newest-first read of the whole table to BaseDao's
 * insert, update and delete.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.quarinia.audio.database.tables.AppEvent
import com.quarinia.audio.database.tables.JaybirdEvent

@Dao
abstract class AppEventDao: BaseDao<AppEvent> {

    @Query("Select * from ${JaybirdEvent.TABLE_NAME_APP_EVENTS} ORDER BY eventTimeStamp DESC")
    abstract fun getAll(): LiveData<List<AppEvent>>
}
