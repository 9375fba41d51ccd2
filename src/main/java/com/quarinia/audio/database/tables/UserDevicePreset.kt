/*
 * Holds one row linking a user and device type to a local preset id and a server preset id, filled
 * column by column through setColumnData using the names in Column. copyForUser clones a row's
 * preset data for another user, and the hand-written equals and hashCode both cover all five
 * properties.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString

import java.io.Serializable

/**
 * User device preset entity
 */
data class UserDevicePreset(
        var _id: String = "",
        var userId: String = "",
        var deviceType: String = "",
        var presetId: Long = 0,
        var serverPresetId: Long = 0
) : IEntity, Serializable {
    companion object Column {
        /**
         * Table ID
         */
        const val ID = "_id"
        const val USER_ID = "user_id"
        const val DEVICE_TYPE = "device_type"
        const val PRESET_ID = "preset_id"
        const val SERVER_PRESET_ID = "server_preset_id"


        /**
         * Db table name
         */
        const val TABLE_NAME = "user_device_preset"
    }

    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            Column.DEVICE_TYPE -> deviceType = value.asString()
            Column.PRESET_ID -> presetId = value.asLong()
            // A user id of 0 becomes an empty string; any other value, negatives included, becomes
            // its decimal text, so 15 gives "15".
            Column.USER_ID -> userId = if (value.asLong() == 0L) "" else value.asLong().toString()
            // The row id is stored as text, unlike the numeric user id handled above.
            ID -> _id = value.asString()
            Column.SERVER_PRESET_ID -> serverPresetId = value.asLong()
        }

    }

    override fun toString(): String {
        return "UserDevicePreset{" +
                "id='" + _id + '\'' +
                ", UserId=" + userId +
                ", DeviceType=" + deviceType +
                ", PresetId=" + presetId +
                ", ServerPresetId=" + serverPresetId +
                '}'
    }

    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + presetId.hashCode()
        result = 31 * result + serverPresetId.hashCode()
        return result
    }

    /**
     * The copy keeps _id at its default empty string, so it is not tied to the source row. userId
     * is always the decimal text of the argument, so 0 gives "0" rather than the empty string that
     * setColumnData produces.
     */
    fun copyForUser(userId: Long): UserDevicePreset {
        return UserDevicePreset(
                deviceType = this.deviceType,
                presetId = this.presetId,
                serverPresetId = this.serverPresetId,
                userId = userId.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || UserDevicePreset::class.java != other.javaClass) return false

        val that = other as UserDevicePreset?

        if (_id != that!!._id) return false
        if (userId != that.userId) return false
        if (deviceType != that.deviceType) return false
        if (presetId != that.presetId) return false
        return if (serverPresetId != that.serverPresetId) false else true

    }
}
