package com.quarinia.audio.database.tables

import com.quarinia.audio.util.Version
import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import com.quarinia.audio.util.extension.isIntegerOne
import java.io.Serializable

/**
 * Equality and hashCode cover every constructor field, but compareTo looks only at version. Two
 * entries that differ only in language or type therefore sort as equal while equals() still tells
 * them apart.
 */
data class CachedFirmware(
  /**
   * The database unique id for this firmware file.
   */
  var id: Long = 0,

  /**
   * The model of the device that the firmware targets.
   */
  var deviceType: String = "",

  /**
   * The firmware version.
   */
  var version: String = "",

  /**
   * The date the firmware is published.
   */
  var date: String = "",

  /**
   * The type of the firmware file.
   */
  var type: String = "",

  /**
   * The absolute local file path of the firmware file.
   */
  var localFilePath: String = "",

  /**
   * The language code of the instruction text if any.
   */
  var language: String = "",

  /**
   * The language name of the instruction text if any.
   */
  var languageName: String = "",

  /**
   * Flag to indicate if the firmware file is an urgent release.
   */
  var urgent: Boolean = false,

  /**
   * The instruction title prior to commencing upgrade.
   */
  var instructionTitle: String = "",

  /**
   * The instruction text to display prior to commencing upgrade.
   */
  var instructionText: String = "",

  /**
   * The text to display while the upgrade process is in progress.
   */
  var otaText: String = "",

  /**
   * A flag to indicate if a notification has been made for this version.
   */
  var notify: Boolean = false,

  /**
   * The timestamp of when this database item was modified.
   */
  var modifiedAt: Long = 0
) : IEntity, Serializable, Comparable<CachedFirmware> {
  /**
   * setColumnData matches on these names. A column renamed in the table but not here is skipped
   * without error.
   */
  companion object Column {
    const val ID = "_id"
    const val DEVICE_TYPE = "device_type"
    const val VERSION = "version"
    const val DATE = "date"
    const val TYPE = "type"
    const val LOCAL_FILE_PATH = "local_file_path"
    const val LANGUAGE = "language"
    const val LANGUAGE_NAME = "language_name"
    const val URGENT = "urgent"
    const val INSTRUCTION_TITLE = "instruction_title"
    const val INSTRUCTION_TEXT = "instruction_text"
    const val OTA_TEXT = "ota_text"
    const val NOTIFY = "notify"
    const val MODIFIED_AT = "modified_at"

    const val TABLE_NAME = "cached_firmware"
  }

  /**
   * Column names with no match are ignored, and the field keeps its current value. Urgent and
   * notify are true only when isIntegerOne holds for the stored value.
   */
  override fun setColumnData(cName: String, value: Any) {
    when (cName) {
      Column.ID -> id = value.asLong()
      Column.DEVICE_TYPE -> deviceType = value.asString()
      Column.VERSION -> version = value.asString()
      Column.DATE -> date = value.asString()
      Column.TYPE -> type = value.asString()
      Column.LOCAL_FILE_PATH -> localFilePath = value.asString()
      Column.LANGUAGE -> language = value.asString()
      Column.LANGUAGE_NAME -> languageName = value.asString()
      Column.URGENT -> urgent = value.isIntegerOne()
      Column.INSTRUCTION_TITLE -> instructionTitle = value.asString()
      Column.INSTRUCTION_TEXT -> instructionText = value.asString()
      Column.OTA_TEXT -> otaText = value.asString()
      Column.NOTIFY -> notify = value.isIntegerOne()
      Column.MODIFIED_AT -> modifiedAt = value.asLong()
    }
  }

  /**
   * Leaves out date, localFilePath and languageName.
   */
  override fun toString(): String {
    return "$deviceType v[$version] type[$type] language[$language] urgent[$urgent] " +
            "instructionTitle[$instructionTitle] instructionText[$instructionText] otaText[$otaText]" +
            " id[$id] notify[$notify] modifiedAt[$modifiedAt]"
  }

  /**
   * Orders by version alone, parsed through Version rather than plain string comparison, so no
   * other field affects the order.
   */
  override fun compareTo(other: CachedFirmware): Int {
    return Version(version).compareTo(Version(other.version))
  }
}
