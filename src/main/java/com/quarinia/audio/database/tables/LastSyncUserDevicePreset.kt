/*
 * Holds one row of last_sync_user_device_preset, linking a user id and a device type string to a
 * preset id. setColumnData fills it from the column names in Column, and equals compares all four
 * fields, including _id.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asInt
import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import java.io.Serializable

data class LastSyncUserDevicePreset(var _id: Int = 0,
                                    var userId: Long = 0L,
                                    var deviceType: String = "",
                                    var presetId: Long = 0L) : IEntity, Serializable {

  override fun toString(): String {
    return "LastSyncUserDevicePreset{" +
        "userId=" + userId +
        ", deviceType=" + deviceType +
        ", presetId=" + presetId +
        '}'
  }

  /**
   * Unlike LastSyncPresetOrder, _id counts here, so two rows with the same user, device and preset
   * but different ids are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as LastSyncUserDevicePreset
    if (_id != other._id) return false
    if (userId != other.userId) return false
    if (deviceType != other.deviceType) return false
    return presetId == other.presetId
  }

  override fun hashCode(): Int {
    var result = _id xor (_id ushr 32)
    // Each further field is folded in as 31 * result plus its hash, so the order of these steps
    // changes the final value.
    result = 31 * result + userId.hashCode()
    result = 31 * result + deviceType.hashCode()
    result = 31 * result + presetId.hashCode()
    return result
  }

  /**
   * Unknown column names fall through and change nothing; deviceType goes through asString, and
   * the id fields through asLong or asInt.
   */
  override fun setColumnData(cName: String, value: Any) {
    when (cName) {
      USER_ID -> userId = value.asLong()
      DEVICE_TYPE -> deviceType = value.asString()
      PRESET_ID -> presetId = value.asLong()
      ID -> _id = value.asInt()
    }
  }

  companion object Column {
    const val TABLE_NAME = "last_sync_user_device_preset"
    const val ID = "_id"
    const val USER_ID = "user_id"
    const val DEVICE_TYPE = "device_type"
    const val PRESET_ID = "preset_id"
  }
}
