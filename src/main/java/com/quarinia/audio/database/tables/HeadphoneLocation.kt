package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asDouble
import com.quarinia.audio.util.extension.asFloat
import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import com.quarinia.bluetooth.peripheral.DeviceType

import java.io.Serializable

/**
 * equals and hashCode are written out by hand below. A field added to the constructor must be
 * added to both, in the same order, so that equal objects keep equal hashes.
 */
data class HeadphoneLocation(
  /**
   * The database id given to the scanned location item.
   */
  var _id: String = "",

  /**
   * The address of the bud used as a search keyword if any.
   */
  var address: String = "",

  /**
   * The UUID of the bud used as a search keyword if any.
   */
  var uuid: String = "",

  /**
   * The side value of the earbud if it's part of a pair.
   */
  var side: BudSide = BudSide.NONE,

  /**
   * The name of the device as scanned.
   */
  var name: String = "",

  /**
   * The device type as scanned (and determined).
   */
  var deviceType: DeviceType = DeviceType.UNRECOGNISED_DEVICE,

  /**
   * The latitude at scan time. May be set at 0.0 if it's not used or not enabled.
   */
  var latitude: Double = 0.0,

  /**
   * The longitude at scan time. May be set at 0.0 if it's not used or not enabled.
   */
  var longitude: Double = 0.0,

  /**
   * The accuracy value of the latitude longitude values at scan time.
   */
  var accuracy: Float = 0.0f,

  /**
   * The UTC millisecond representation of the scan time.
   */
  var date: Long = 0L,

  /**
   * The scan session id.
   */
  var scanNumber: String = ""
) : IEntity, Serializable {
  companion object Column {
    const val ID = "_id"
    const val ADDRESS = "address"
    const val UUID = "uuid"
    const val SIDE = "side"
    const val NAME = "name"
    const val DEVICE_TYPE = "device_type"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val ACCURACY = "accuracy"
    const val DATE = "date"
    const val SCAN_NUMBER = "scan_number"

    const val TABLE_NAME = "headphone_location"
  }

  /**
   * setColumnData restores sides by constant name through valueOf. Renaming a constant stops rows
   * holding the old name from loading.
   */
  enum class BudSide { LEFT, RIGHT, BOTH, NONE }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Anything whose class is not exactly HeadphoneLocation is unequal.
    if (other == null || other.javaClass != HeadphoneLocation::class.java) return false

    // The checks above already rule out null, so the !! below cannot throw.
    val l = other as HeadphoneLocation?
    if (_id != l!!._id) return false
    if (address != l.address) return false
    if (uuid != l.uuid) return false
    if (side != l.side) return false
    if (name != l.name) return false
    if (deviceType != l.deviceType) return false
    if (latitude != l.latitude) return false
    if (longitude != l.longitude) return false
    if (accuracy != l.accuracy) return false
    if (date != l.date) return false
    return scanNumber == l.scanNumber
  }

  /**
   * Uses the same fields in the same order as equals, folded with multiplier 31. For example, two
   * fields hashing to 1 and 2 give 31 * 1 + 2 = 33.
   */
  override fun hashCode(): Int {
    var result = _id.hashCode()
    result = 31 * result + address.hashCode()
    result = 31 * result + uuid.hashCode()
    result = 31 * result + side.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + deviceType.hashCode()
    result = 31 * result + latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + accuracy.hashCode()
    result = 31 * result + date.hashCode()
    result = 31 * result + scanNumber.hashCode()
    return result
  }

  /**
   * Column names with no match are ignored. Side and device type are read back by enum constant
   * name, and a value naming no constant makes valueOf throw IllegalArgumentException.
   */
  override fun setColumnData(cName: String, value: Any) {
    when (cName) {
      Column.ID -> _id = value.asString()
      Column.ADDRESS -> address = value.asString()
      Column.UUID -> uuid = value.asString()
      Column.SIDE -> side = BudSide.valueOf(value.asString())
      Column.NAME -> name = value.asString()
      Column.DEVICE_TYPE -> deviceType = DeviceType.valueOf(value.asString())
      Column.LATITUDE -> latitude = value.asDouble()
      Column.LONGITUDE -> longitude = value.asDouble()
      Column.ACCURACY -> accuracy = value.asFloat()
      Column.DATE -> date = value.asLong()
      Column.SCAN_NUMBER -> scanNumber = value.asString()
    }
  }

  override fun toString(): String {
    return "HeadphoneLocation{" +
        "_id='" + _id + '\'' +
        ", address='" + address + '\'' +
        ", uuid='" + uuid + '\'' +
        ", side=" + side +
        ", name='" + name + '\'' +
        ", deviceType=" + deviceType +
        ", latitude=" + latitude +
        ", longitude=" + longitude +
        ", accuracy=" + accuracy +
        ", date=" + date +
        ", scanNumber=" + scanNumber +
        '}'
  }
}
