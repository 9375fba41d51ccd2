/*
 * Supplies Room type converters that store enums by name and dates either as text or as epoch
 * milliseconds, each pair mapping one way and back. Nullable pairs pass null through; non-null
 * ones assume the column never holds null.
 */
package com.quarinia.audio.database

import androidx.room.TypeConverter

import com.quarinia.audio.database.tables.BillboardEvent
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.model.UserAccountType
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.peripheral.DeviceType

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Converters {
    @TypeConverter
    fun fromFindMyCase(value: Headphones.FindMyCaseStatus?): String? = value?.name

    /**
     * valueOf throws IllegalArgumentException for a stored name matching no constant, so renaming
     * or removing a constant breaks reading older rows.
     */
    @TypeConverter
    fun toFindMyCase(value: String?): Headphones.FindMyCaseStatus? = if (value == null) null else Headphones.FindMyCaseStatus.valueOf(value)

    @TypeConverter
    fun toSurroundSwitchOption(value: String?): Communicator.SwitchOption? = if (value == null) null else Communicator.SwitchOption.valueOf(value)

    @TypeConverter
    fun fromSurroundSwitchOption(value: Communicator.SwitchOption?): String? = value?.name

    @TypeConverter
    fun billboardTypeFromString(value: String?): BillboardEvent.Type? {
        // Reads go through Type.toType while writes use name, so those two must stay in agreement.
        return if (value == null) null else BillboardEvent.Type.toType(value)
    }

    @TypeConverter
    fun billboardTypeToString(type: BillboardEvent.Type): String {
        return type.name
    }

    @TypeConverter
    fun userAccountTypeFromString(value: String?): UserAccountType? {
        return if (value == null) null else UserAccountType.valueOf(value)
    }

    @TypeConverter
    fun userAccountTypeToString(userAccountType: UserAccountType): String {
        return userAccountType.name
    }

    @TypeConverter
    fun dateToString(date: Date?): String? {
        // The Date.toString text keeps only whole seconds, so milliseconds are lost when
        // dateFromString parses it back.
        return date?.toString()
    }

    @TypeConverter
    fun dateFromString(value: String?): Date? {
        return value?.let {
            // Parsing follows the Date.toString form written by dateToString, which always uses
            // US English names; text it cannot read throws ParseException.
            val format: DateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
            format.parse(value)
        }
    }

    /**
     * Stores milliseconds since the epoch at full precision; for example, 1500 maps to a Date 1.5
     * seconds after the epoch and back to 1500.
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun fromBudSide(value: HeadphoneLocation.BudSide) = value.name

    @TypeConverter
    fun toBudSide(value: String) = HeadphoneLocation.BudSide.valueOf(value)

    @TypeConverter
    fun fromDeviceType(value: DeviceType) = value.name

    @TypeConverter
    fun toDeviceType(value: String) = DeviceType.valueOf(value)
}
