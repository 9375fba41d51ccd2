/*
 * Row model for the billboard_events table. Like AppEvent, it is filled column by column through
 * setColumnData. The nested Type enum lists event kinds and maps stored text back to a constant.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import java.io.Serializable

data class BillboardEvent(
    var id: Long = 0,
    var billboardId: String = "",
    var modifiedAt: Long = 0,
    var event: String = "",
    var date: String = ""
) : IEntity, Serializable {

    /**
     * Unknown column names fall through without effect. modified_at and _id go through asLong, and
     * the other three go through asString.
     */
    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            Column.EVENT -> event = value.asString()
            Column.DATE -> date = value.asString()
            Column.MODIFIED_AT -> modifiedAt = value.asLong()
            Column.BILLBOARD_ID -> billboardId = value.asString()
            Column.ID -> id = value.asLong()
        }
    }

    companion object Column {
        const val TABLE_NAME = "billboard_events"
        const val ID = "_id"
        const val MODIFIED_AT = "modified_at"
        const val BILLBOARD_ID = "billboard_id"
        const val EVENT = "event"
        const val DATE = "time"
    }

    enum class Type {
        BEGIN,
        DISMISSED,
        SKIPPED,
        GAVE_RATING,
        GAVE_FEEDBACK,
        STORY_SEEN;

        companion object {
            fun toType(value: String): Type {
                // Matching is exact and case-sensitive. toType("SKIPPED") returns SKIPPED, but
                // "skipped" makes first throw NoSuchElementException.
                return values().first({ it.name == value })
            }
        }
    }

    override fun toString(): String {
        // Leaves out the row id.
        return "billboardId[$billboardId] event[$event] date[$date] modifiedAt[$modifiedAt]"
    }
}
