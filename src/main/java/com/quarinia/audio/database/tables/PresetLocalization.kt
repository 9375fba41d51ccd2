/*
 * Holds the localized name, description and author description of one preset for a single locale
 * as a row of preset_localization, filled one column at a time through setColumnData. The locale
 * field also serves as the LocalizedItem locale, and equals and hashCode cover all six fields,
 * including _id.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import com.quarinia.util.LocalizedItem
import java.io.Serializable

/**
 * All strings default to empty, so a row missing a column still yields an object with a blank
 * value there.
 */
data class PresetLocalization(
    var _id: Long = 0,
    var presetId: Long = 0,
    var locale: String = "",
    var name: String = "",
    var description: String = "",
    var authorDescription: String = ""
) : IEntity, LocalizedItem, Serializable {

    companion object Column {
        const val TABLE_NAME = "preset_localization"

        const val ID = "_id"
        const val PRESET_ID = "preset_id"
        const val LOCALE = "locale"
        const val NAME = "name"
        const val DESCRIPTION = "description"
        const val AUTHOR_DESCRIPTION = "author_description"
    }

    override val itemLocale: String get() {
        return locale
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PresetLocalization

        if (_id != other._id) return false
        if (presetId != other.presetId) return false
        if (locale != other.locale) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (authorDescription != other.authorDescription) return false

        return true
    }

    /**
     * Combines every field with the multiplier 31, matching the fields that equals compares, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + presetId.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + authorDescription.hashCode()
        return result
    }

    /**
     * Each known column name stores the value converted to a Long or String; any other name leaves
     * the object unchanged.
     */
    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            ID -> {
                _id = value.asLong()
            }
            PRESET_ID -> {
                presetId = value.asLong()
            }
            LOCALE -> {
                locale = value.asString()
            }
            NAME -> {
                name = value.asString()
            }
            DESCRIPTION -> {
                description = value.asString()
            }
            AUTHOR_DESCRIPTION -> {
                authorDescription = value.asString()
            }
        }
    }

    /**
     * Leaves out _id, so two rows that differ only by id print the same.
     */
    override fun toString(): String {
        return "PresetLocalization{" +
                ", presetId=$presetId" +
                ", locale='$locale'" +
                ", name='$name'" +
                ", description='$description'" +
                ", authorDescription='$authorDescription'" +
                '}'
    }
}
