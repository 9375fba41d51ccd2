/*
 * Links a user preset to a localized genre, kept as a row of preset_genre_localization whose genre
 * columns are read into the nested BasicGenre. Its locale, exposed through LocalizedItem, is taken
 * from that genre.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import com.quarinia.util.LocalizedItem
import java.io.Serializable

data class PresetGenreLocalization(
    var _id: Long = 0,
    var userPresetId: Long = 0,
    var basicGenre: BasicGenre = BasicGenre()
) : IEntity, LocalizedItem, Serializable {

    companion object Column {
        const val TABLE_NAME = "preset_genre_localization"

        const val ID = "_id"
        const val USER_PRESET_ID = "user_preset_id"
    }

    override val itemLocale: String get() {
        // Throws if the genre's locale was never set, for example when no locale column was read.
        return basicGenre.locale!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PresetGenreLocalization

        if (_id != other._id) return false
        if (basicGenre != other.basicGenre) return false
        if (userPresetId != other.userPresetId) return false

        return true
    }

    /**
     * Uses only the two ids, each folded from 64 to 32 bits by xor with its upper half; objects
     * that are equal share these ids, so this stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = (_id xor (_id ushr 32)).toInt()
        result = 31 * result + (userPresetId xor (userPresetId ushr 32)).toInt()
        return result
    }

    override fun setColumnData(cName: String, value: Any) {
        // Genre columns are matched by literal name and written into the nested basicGenre rather
        // than onto this object; unknown names are ignored.
        when (cName) {
            "genre_id" -> {
                basicGenre.genreId = value.asLong()
            }
            "default_name" -> {
                basicGenre.defaultName = value.asString()
            }
            "image" -> {
                basicGenre.image = value.asString()
            }
            "locale" -> {
                basicGenre.locale = value.asString()
            }
            "name" -> {
                basicGenre.name = value.asString()
            }
            ID -> {
                _id = value.asLong()
            }
            USER_PRESET_ID -> {
                userPresetId = value.asLong()
            }
        }
    }

    override fun toString(): String {
        return "PresetGenreLocalization { userPresetId=$userPresetId, basicGenre='$basicGenre'}"
    }


}
