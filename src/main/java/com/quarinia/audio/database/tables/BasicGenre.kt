/*
 * Genre record that can be passed through Android Parcels and Java serialization. writeToParcel
 * and the Parcel constructor must agree on field order. CREATOR hands each parcel to that
 * constructor to rebuild an instance. The companion also holds column-name constants.
 */
package com.quarinia.audio.database.tables

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class BasicGenre(
    var genreId: Long? = 0,
    var defaultName: String? = "",
    var locale: String? = "",
    var name: String? = "",
    var image: String? = ""
) : Serializable, Parcelable {

    // Reads the fields in the order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Compares all five properties. hashCode is still generated from the same five constructor
     * properties, so equal genres get equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BasicGenre

        if (genreId != other.genreId) return false
        if (locale != other.locale) return false
        if (name != other.name) return false
        if (image != other.image) return false
        return defaultName == other.defaultName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null genreId, and the constructor's as? Long cast reads it back as
        // null.
        parcel.writeValue(genreId)
        parcel.writeString(defaultName)
        parcel.writeString(locale)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicGenre> {
        const val GENRE_ID = "genre_id"
        const val LOCALE = "locale"
        const val NAME = "name"
        const val IMAGE = "image"
        const val DEFAULT_NAME = "default_name"

        override fun createFromParcel(parcel: Parcel): BasicGenre {
            return BasicGenre(parcel)
        }

        override fun newArray(size: Int): Array<BasicGenre?> {
            // Slots start as null, as Parcelable.Creator arrays are expected to.
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        // Each string field is wrapped in single quotes, and a null field prints as null.
        return "Genre{" +
                ", genreId=" + genreId +
                ", locale='" + locale + '\''.toString() +
                ", name='" + name + '\''.toString() +
                ", image='" + image + '\''.toString() +
                ", defaultName='" + defaultName + '\''.toString() +
                '}'.toString()
    }
}
