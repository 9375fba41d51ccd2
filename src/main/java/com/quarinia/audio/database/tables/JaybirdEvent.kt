/*
 * Holds one event record, filled column by column through setColumnData in the same way as other
 * entities. The companion also re-exports the table names of AppEvent and BillboardEvent, so
 * callers can reach those tables through these constants. Equality, hashing and toString come from
 * the data class and cover every property, including id.
 */
package com.quarinia.audio.database.tables

import android.provider.BaseColumns
import com.quarinia.audio.util.extension.asInt
import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import java.io.Serializable

data class JaybirdEvent(
    var id: Long = 0,
    var timestampMs: Long = 0,
    var category: String = "",
    var action: String = "",
    var locale: String = "",
    var timezone: Int = 0,
    var platform: String = "",
    var appVersion: String ="",
    var osVersion: String = "",
    var label: String = "",
    var value: Long = 0) : IEntity, Serializable {

    companion object Column {
        const val TABLE_NAME = "jaybird_events"
        const val TABLE_NAME_APP_EVENTS = AppEvent.TABLE_NAME
        const val TABLE_NAME_BILLBOARD_EVENTS = BillboardEvent.TABLE_NAME
        const val ID = BaseColumns._ID
        const val TIMESTAMP = "timestamp"
        const val CATEGORY = "category"
        const val ACTION = "action"
        const val LOCALE = "locale"
        const val TIMEZONE = "timezone"
        const val PLATFORM = "platform"
        const val APP_VERSION = "app_version"
        const val OS_VERSION = "os_version"
        const val LABEL = "label"
        const val VALUE = "value"
    }

    /**
     * The parameter named value shadows the property, so the VALUE branch must write this.value;
     * unknown column names are ignored.
     */
    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            ID -> id = value.asLong()
            TIMESTAMP -> timestampMs = value.asLong()
            CATEGORY -> category = value.asString()
            ACTION -> action = value.asString()
            LOCALE -> locale = value.asString()
            // timezone is read as an Int via asInt, while the other numeric columns are read as
            // Long.
            TIMEZONE -> timezone = value.asInt()
            PLATFORM -> platform = value.asString()
            APP_VERSION-> appVersion = value.asString()
            OS_VERSION -> osVersion = value.asString()
            LABEL -> label = value.asString()
            VALUE -> this.value = value.asLong()
        }
    }
}
