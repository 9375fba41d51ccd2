/*
 * Stores a single id as a row of the preset_like table; equality, hashing and the text form depend
 * on that id alone.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asLong
import java.io.Serializable

data class PresetLike(var _id: Long = 0) : IEntity, Serializable {

    companion object Column {
        const val TABLE_NAME = "preset_like"

        const val ID = "_id"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PresetLike

        if (_id != other._id) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int by xoring its high and low halves, so an id of 7 gives
        // 7.
        return (_id xor (_id ushr 32)).toInt()
    }

    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            ID -> {
                _id = value.asLong()
            }
        }
    }

    override fun toString(): String {
        return "PresetLike{_id=$_id}"
    }

}
