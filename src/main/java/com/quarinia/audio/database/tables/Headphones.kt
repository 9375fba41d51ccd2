/*
 * Holds one stored headphone record and fills it from a database row one column at a time. A
 * reader builds an instance with its defaults, then calls setColumnData once per column with a
 * name from the Column companion. Enum columns are stored as constant names and rebuilt with
 * valueOf. Equality, hashing and the text form are written by hand rather than generated.
 */
package com.quarinia.audio.database.tables

import android.provider.BaseColumns
import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.peripheral.DeviceType
import java.io.Serializable

/**
 * Every property has a default, so an empty instance exists before any column arrives; the
 * nullable enums start non-null and setColumnData never sets them to null.
 */
data class Headphones(
    var address: String = "",
    var name: String = "",
    var deviceType: DeviceType = DeviceType.UNRECOGNISED_DEVICE,
    var scanNumber: String = "",
    var firmwareVersion: String= "",
    var colorVariant: String = "",
    var lastConnected: Long = 0,
    var leftSerial: String = "",
    var rightSerial: String = "",
    var caseSerial: String = "",
    var surroundSwitch: Communicator.SwitchOption? = Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE,
    var findMyCaseState: FindMyCaseStatus? = FindMyCaseStatus.NOT_APPLICABLE): IEntity, Serializable {

    enum class FindMyCaseStatus {
        DISABLED, ENABLED, NOT_APPLICABLE
    }

    /**
     * Table and column names shared with the row mapping; ID is the platform's standard _id name.
     */
    companion object Column {
        const val TABLE_NAME = "headphones"
        const val ID = BaseColumns._ID
        const val NAME = "name"
        const val LAST_CONNECTED = "last_connected"
        const val SCAN_NUMBER = "scan_number"
        const val DEVICE_TYPE = "device_type"
        const val FIRMWARE_VERSION = "firmware_version"
        const val COLOR_VARIANT = "color_variant"
        const val CASE_SERIAL_NUMBER = "case_serial"
        const val LEFT_SERIAL_NUMBER = "left_serial"
        const val RIGHT_SERIAL_NUMBER = "right_serial"
        const val SURROUND_SWITCH = "surround_switch"
        const val FIND_MY_CASE_STATE = "find_my_case_state"
    }
    /**
     * Names not matched below are ignored.
     */
    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            // The _id column fills address, so the row identifier is read back as the device
            // address string.
            ID -> address = value.asString()
            NAME -> name = value.asString()
            LAST_CONNECTED -> lastConnected = value.asLong()
            SCAN_NUMBER -> scanNumber = value.asString()
            // valueOf throws IllegalArgumentException if the stored text is not an exact constant
            // name.
            DEVICE_TYPE -> deviceType = DeviceType.valueOf(value.asString())
            FIRMWARE_VERSION -> firmwareVersion = value.asString()
            COLOR_VARIANT -> colorVariant = value.asString()
            SURROUND_SWITCH -> surroundSwitch = Communicator.SwitchOption.valueOf(value.asString())
            FIND_MY_CASE_STATE -> findMyCaseState = FindMyCaseStatus.valueOf(value.asString())
        }
    }

    // Serial numbers take no part in equality or hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means no object of another type can equal a Headphones.
        if (javaClass != other?.javaClass) return false

        other as Headphones

        if (address != other.address) return false
        if (name != other.name) return false
        if (deviceType != other.deviceType) return false
        if (scanNumber != other.scanNumber) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (colorVariant != other.colorVariant) return false
        if (lastConnected != other.lastConnected) return false
        if (surroundSwitch != other.surroundSwitch) return false
        return findMyCaseState == other.findMyCaseState
    }

    /**
     * Combines the fields equals compares, multiplying by 31 at each step, so equal objects hash
     * alike; a null enum adds 0.
     */
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + scanNumber.hashCode()
        result = 31 * result + firmwareVersion.hashCode()
        result = 31 * result + colorVariant.hashCode()
        result = 31 * result + lastConnected.hashCode()
        result = 31 * result + (surroundSwitch?.hashCode() ?: 0)
        result = 31 * result + (findMyCaseState?.hashCode() ?: 0)
        return result
    }

    /**
     * Omits the serials, surround switch and find-my-case state, so objects that differ in those
     * can print alike.
     */
    override fun toString(): String {
        return "Headphones{address='$address', name='$name', deviceType=$deviceType, scanNumber='$scanNumber', " +
                "firmwareVersion='$firmwareVersion', colorVariant='$colorVariant', lastConnected='$lastConnected'}"
    }
}
