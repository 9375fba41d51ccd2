/*
 * Room DAO for billboard events. It records interactions and answers yes/no checks by counting the
 * rows that match a billboard id and an event type name.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.quarinia.audio.database.tables.BillboardEvent
import com.quarinia.audio.database.tables.BillboardEvent.Type
import com.quarinia.audio.database.tables.JaybirdEvent

@Dao
abstract class BillboardEventDao : BaseDao<BillboardEvent> {

    /**
     * The default conflict strategy aborts, so inserting a row whose key already exists throws.
     */
    @Insert
    abstract fun saveEvent(billboardEvent: BillboardEvent)

    @Query("SELECT * FROM ${JaybirdEvent.TABLE_NAME_BILLBOARD_EVENTS}")
    abstract fun getAll(): LiveData<List<BillboardEvent>>

    fun billboardHasBegin(billboardId: String): Boolean {
        // Passes the enum constant's name, such as "BEGIN", as the event text; COUNT(DISTINCT id)
        // > 0 means at least one matching row exists.
        return getInteractedBillboardCount(billboardId, Type.BEGIN.name) > 0
    }

    fun storyWasSeen(storyId: Long): Boolean {
        // The story id is looked up in the billboardId column as text, so story 42 is matched as
        // "42".
        return getInteractedBillboardCount(storyId.toString(), Type.STORY_SEEN.name) > 0
    }

    fun billboardHasDismissed(billboardId: String): Boolean {
        return getInteractedBillboardCount(
            billboardId,
            Type.DISMISSED.name
        ) > 0
    }

    @Query("SELECT COUNT(DISTINCT id) FROM ${JaybirdEvent.TABLE_NAME_BILLBOARD_EVENTS} WHERE billboardId = :billboardId and `event` = :event")
    abstract fun getInteractedBillboardCount(billboardId: String, event: String): Int

    /**
     * Same query as getInteractedBillboardCount.
     */
    @Query("SELECT COUNT(DISTINCT id) FROM ${JaybirdEvent.TABLE_NAME_BILLBOARD_EVENTS} WHERE billboardId = :billboardId and `event` = :event")
    abstract fun billboardHasBeenInteracted(billboardId: String, event: String): Int

    @Query("SELECT COUNT(DISTINCT id) FROM ${JaybirdEvent.TABLE_NAME_BILLBOARD_EVENTS} WHERE billboardId = :billboardId and modifiedAt = :modifiedAt")
    abstract fun hasBillboardEventModified(billboardId: String, modifiedAt: Long): Int

    /**
     * Removes every event row for the billboard, whatever its type.
     */
    @Query("DELETE FROM ${JaybirdEvent.TABLE_NAME_BILLBOARD_EVENTS} where billboardId = :billboardId")
    abstract fun deleteEventsById(billboardId: String)
}
