/*
 * Row model for the request_feedback_events table. setColumnData fills the id, event and date
 * fields one column at a time: it matches each incoming column name against the Column constants
 * and converts the value with asString or asLong.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import java.io.Serializable

data class AppEvent(
    var id: Long = 0,
    var event: String = "",
    var date: String = ""
) : IEntity, Serializable {

    /**
     * Column names other than the three constants are ignored. The date property is filled from
     * the column named time.
     */
    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            Column.EVENT -> event = value.asString()
            Column.DATE -> date = value.asString()
            Column.ID -> id = value.asLong()
        }
    }

    companion object Column {
        const val TABLE_NAME = "request_feedback_events"
        const val ID = "_id"
        const val EVENT = "event"
        const val DATE = "time"
    }

    override fun toString(): String {
        return "AppEvent(id=$id, event=$event, date=$date)"
    }
}
