/*
 * Models one pair of headphones both as an ORMLite table row and as an Android Parcelable. The
 * address is the primary key, the device type is stored by enum name, and lastConnected is a
 * timestamp in milliseconds. The convenience constructors set lastConnected to the current time.
 * The no-argument constructor, which ORMLite needs to build rows and which the Parcel constructor
 * starts from, leaves it at 0. writeToParcel and the Parcel constructor must move fields in the
 * same order for CREATOR to rebuild an equal object.
 */
package com.quarinia.audio.model

import android.os.Parcel
import android.os.Parcelable

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.quarinia.bluetooth.peripheral.DeviceType

/**
 * A pair of headphones as stored in the headphones database table.
 */
@DatabaseTable(tableName = Headphones.TABLE)
class Headphones() : Parcelable {

    companion object {
        private val TAG = Headphones::class.java.simpleName

        /* Database table */
        const val TABLE = "headphones"

        @JvmField
        val CREATOR: Parcelable.Creator<Headphones> = object : Parcelable.Creator<Headphones> {
            override fun createFromParcel(source: Parcel): Headphones = Headphones(source)
            override fun newArray(size: Int): Array<Headphones?> = arrayOfNulls(size)
        }
    }

    /**
     * address is the id column, so two objects with the same address map to the same row.
     */
    @DatabaseField(
        columnName = Column.ID,
        id = true,
        dataType = DataType.STRING
    )
    var address: String? = null

    @DatabaseField(
        columnName = Column.NAME,
        dataType = DataType.STRING
    )
    var name: String? = null

    @DatabaseField(
        columnName = Column.DEVICE_TYPE,
        dataType = DataType.ENUM_STRING
    )
    /**
     * ENUM_STRING stores the constant's name. Renaming a DeviceType constant therefore breaks
     * stored rows, while reordering constants does not. The parcel form uses the ordinal instead,
     * so there the order matters.
     */
    var deviceType: DeviceType? = null

    @DatabaseField(
        columnName = Column.SCAN_NUMBER,
        dataType = DataType.STRING
    )
    var scanNumber: String? = null

    @DatabaseField(
        columnName = Column.FIRMWARE_VERSION,
        dataType = DataType.STRING
    )
    var firmwareVersion: String? = null

    @DatabaseField(
        columnName = Column.COLOR_VARIANT,
        dataType = DataType.STRING,
        canBeNull = true
    )
    var colorVariant: String? = null

    @DatabaseField(
        columnName = Column.LAST_CONNECTED,
        dataType = DataType.LONG
    )
    /**
     * Set from System.currentTimeMillis by the convenience constructors; 0 means it was never set.
     */
    var lastConnected: Long = 0L

    constructor(address: String) : this() {
        this.address = address
        this.lastConnected = System.currentTimeMillis()
    }

    constructor(address: String, deviceType: DeviceType) : this() {
        this.address = address
        this.deviceType = deviceType
        this.lastConnected = System.currentTimeMillis()
    }

    constructor(address: String, name: String) : this() {
        this.address = address
        this.name = name
        this.lastConnected = System.currentTimeMillis()
    }

    /**
     * Every field is compared, lastConnected included, so the same device recorded at two
     * different times is not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as Headphones?

        if (address != that!!.address) return false
        if (name != that.name) return false
        if (deviceType != that.deviceType) return false
        if (scanNumber != that.scanNumber) return false
        if (firmwareVersion != that.firmwareVersion) return false
        if (colorVariant != that.colorVariant) return false

        return lastConnected == that.lastConnected
    }

    /**
     * Mixes the same fields as equals using the multiplier 31. An object with every field null and
     * lastConnected 0 hashes to 0.
     */
    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (scanNumber?.hashCode() ?: 0)
        result = 31 * result + (firmwareVersion?.hashCode() ?: 0)
        result = 31 * result + (colorVariant?.hashCode() ?: 0)
        result = 31 * result + lastConnected.hashCode()
        return result
    }

    override fun toString(): String {
        return "Headphones{" +
                "address='" + address + '\''.toString() +
                ", name='" + name + '\''.toString() +
                ", deviceType=" + deviceType +
                ", scanNumber='" + scanNumber + '\''.toString() +
                ", firmwareVersion='" + firmwareVersion + '\''.toString() +
                ", colorVariant='" + colorVariant + '\''.toString() +
                ", lastConnected='" + lastConnected + '\''.toString() +
                '}'.toString()
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.address)
        dest.writeString(this.name)
        // A null device type is sent as -1; otherwise the ordinal is sent, for example 2 for the
        // third constant.
        dest.writeInt(if (this.deviceType == null) -1 else this.deviceType!!.ordinal)
        dest.writeString(this.scanNumber)
        dest.writeString(this.firmwareVersion)
        dest.writeString(this.colorVariant)
        dest.writeLong(this.lastConnected)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so both sides must change
     * together.
     */
    protected constructor(`in`: Parcel) : this() {
        this.address = `in`.readString()
        this.name = `in`.readString()
        val tmpDeviceType = `in`.readInt()
        // -1 maps back to null. Any other value is an index into DeviceType.values(), which only
        // means the same constant if both sides share the same enum order.
        this.deviceType = if (tmpDeviceType == -1) null else DeviceType.values()[tmpDeviceType]
        this.scanNumber = `in`.readString()
        this.firmwareVersion = `in`.readString()
        this.colorVariant = `in`.readString()
        this.lastConnected = `in`.readLong()
    }

    object Table {
        const val NAME = "headphones"
    }
    /**
     * Column names used by the annotations above; ID is the column that holds the address.
     */
    object Column {
        const val ID = "_id"
        const val NAME = "name"
        const val DEVICE_TYPE = "device_type"
        const val SCAN_NUMBER = "scan_number"
        const val FIRMWARE_VERSION = "firmware_version"
        const val COLOR_VARIANT = "color_variant"
        const val LAST_CONNECTED = "last_connected"
    }
}
