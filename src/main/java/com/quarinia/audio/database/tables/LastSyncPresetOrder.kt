/*
 * Holds one row of the last_sync_preset_order table, which pairs a preset id with its order
 * position. Callers fill it column by column through setColumnData using the names in Column.
 * Equality and hashing use only presetId and order.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asInt
import com.quarinia.audio.util.extension.asLong
import java.io.Serializable

data class LastSyncPresetOrder(var _id: Int = 0,
                               var presetId: Long = 0L,
                               var order: Int = 0) : IEntity, Serializable {

    /**
     * Each known column name maps to its field through asLong or asInt, and any other name is
     * ignored, so that field keeps its default.
     */
    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            PRESET_ID -> presetId = value.asLong()
            ORDER -> order = value.asInt()
            ID -> _id = value.asInt()
        }
    }

    /**
     * Two rows with different _id but the same presetId and order compare equal, so _id takes no
     * part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as LastSyncPresetOrder
        if (presetId != other.presetId) return false
        return order == other.order
    }

    override fun hashCode(): Int {
        var result = presetId.hashCode()
        result = 31 * result + order
        return result
    }

    override fun toString(): String {
        return "LastSyncPresetOrder{" +
                ", presetId=" + presetId +
                ", order=" + order +
                '}'
    }

    companion object Column {
        const val TABLE_NAME = "last_sync_preset_order"
        const val ID = "_id"
        const val PRESET_ID = "preset_id"
        const val ORDER = "order"
    }
}
