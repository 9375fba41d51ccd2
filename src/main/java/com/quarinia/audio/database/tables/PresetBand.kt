/*
 * Holds one equalizer band of a preset (frequency, gain and q) as a mutable row of the preset_band
 * table, filled one column at a time through setColumnData. Bands can be matched in two ways:
 * equals needs every stored field to match exactly, while doValuesEqual compares only the rounded
 * values. compareTo sorts bands by bandNumber, and overwrite copies the values of one band onto
 * the band with the same number.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.NumericUtil
import com.quarinia.audio.util.extension.asFloat
import com.quarinia.audio.util.extension.asInt
import com.quarinia.audio.util.extension.asLong
import com.quarinia.util.Logger
import java.io.Serializable
import kotlin.math.roundToInt

/**
 * NUMBER_REQUIRED is a constructor value with default 5 that equals, hashCode, copy and toString
 * all leave out.
 */
data class PresetBand(
    var _id: Long = 0,
    var userPresetId: Long = 0,
    var discoverPresetId: Long = 0,
    var bandNumber: Int = 0,
    var hz: Float = 0f,
    var db: Float = 0f,
    var q: Float = 0f,
    val NUMBER_REQUIRED: Int = 5
) : IEntity, Serializable, Comparable<PresetBand> {

    companion object Column {
        const val TABLE_NAME = "preset_band"

        const val ID = "_id"
        const val USER_PRESET_ID = "user_preset_id"
        const val DISCOVER_PRESET_ID = "discover_preset_id"
        const val BAND_NUMBER = "band_number"
        const val NO_OF_BANDS = 5
        const val HZ = "hz"
        const val DB = "db"
        const val Q = "q"

    }

    /**
     * Returns a new band with _id 0 and the same preset ids, band number and values, so the result
     * is not tied to a stored row; NUMBER_REQUIRED falls back to its default.
     */
    fun copy(): PresetBand =
            PresetBand(
                0,
                userPresetId,
                discoverPresetId,
                bandNumber, hz,
                db,
                q
            )

    /**
     * Compares only the values and ignores ids and band number: hz and db are rounded to whole
     * numbers and q to two places by NumericUtil, so hz 1000.4 and 999.6 both round to 1000 and
     * count as equal.
     */
    fun doValuesEqual(band: PresetBand): Boolean {
        if (band.hz.roundToInt().compareTo(hz.roundToInt()) != 0) {
            return false
        }
        return band.db.roundToInt().compareTo(db.roundToInt()) == 0 && NumericUtil.roundFloatToTwoDecimalPlaces(band.q).compareTo(
            NumericUtil.roundFloatToTwoDecimalPlaces(q)
        ) == 0
    }

    /**
     * Unlike doValuesEqual, this needs _id, both preset ids, the band number and the exact
     * unrounded floats to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as PresetBand

        if (_id != other._id) return false
        if (bandNumber != other.bandNumber) return false
        if (hz.compareTo(other.hz) != 0) return false
        if (db.compareTo(other.db) != 0) return false
        if (q.compareTo(other.q) != 0) return false
        if (userPresetId != other.userPresetId) return false
        if (discoverPresetId != other.discoverPresetId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + userPresetId.hashCode()
        result = 31 * result + discoverPresetId.hashCode()
        result = 31 * result + bandNumber
        result = 31 * result + (if (hz != 0f) hz.toBits() else 0)
        result = 31 * result + (if (db != 0f) db.toBits() else 0)
        result = 31 * result + (if (q != 0f) q.toBits() else 0)
        return result
    }

    /**
     * Converts the raw value for a known column name into the field's type; any other name changes
     * nothing.
     */
    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            ID -> {
                _id = value.asLong()
            }
            USER_PRESET_ID -> {
                userPresetId = value.asLong()
            }
            DISCOVER_PRESET_ID -> {
                discoverPresetId = value.asLong()
            }
            BAND_NUMBER -> {
                bandNumber = value.asInt()
            }
            HZ -> {
                hz = value.asFloat()
            }
            DB -> {
                db = value.asFloat()
            }
            Q -> {
                q = value.asFloat()
            }
        }
    }

    /**
      Note method does not set the id or the presetId!
    */
    fun overwrite(updatedPresetBand: PresetBand) {
        // Values are copied only between bands with the same number; otherwise an error is logged
        // and this band keeps its values.
        if (bandNumber == updatedPresetBand.bandNumber) {
            db = updatedPresetBand.db
            hz = updatedPresetBand.hz
            q = updatedPresetBand.q
        } else {
            Logger.e(
                "PresetBand",
                "Could not overwrite band $bandNumber with preset band ${updatedPresetBand.bandNumber}"
            )
        }
    }

    override fun toString(): String = "PresetBand{" +
            "userPresetId=$userPresetId" +
            ", discoverPresetId=$discoverPresetId" +
            ", bandNumber=$bandNumber" +
            ", hz=$hz" +
            ", db=$db" +
            ", q=$q" +
            '}'

    /**
     * Orders by bandNumber only, so sorting a preset's bands puts them in band order; two bands
     * with the same number compare as 0 even when equals is false.
     */
    override fun compareTo(other: PresetBand): Int {
        return bandNumber.compareTo(other.bandNumber)
    }
}
