/*
 * Loads preset definitions from a CSV asset. The public method reads the file from app assets as a
 * UTF-8 string, and the internal overload parses it with the first record as the header.
 * translatePreset then turns each record into a UserPreset with five bands, flags, a category and
 * a source. Columns are looked up by header name, so their order in the file does not matter. Only
 * IOException is caught, which returns an empty set; number and enum conversion errors propagate
 * to the caller.
 */
package com.quarinia.audio.util.preset

import android.content.Context
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.util.Logger
import org.apache.commons.csv.CSVFormat
import org.apache.commons.csv.CSVParser
import org.apache.commons.csv.CSVRecord
import org.apache.commons.io.IOUtils
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashSet

/**
 * Class to help manage loading default preset values.
 */
object DefaultPresetCreator {

    private const val TAG = "DefaultPresetCreator"

    /**
     * Header names of the three columns for each band (hz, db and Q); every band from 1 to 5 needs
     * all three.
     */
    private const val BAND_1_HZ = "band_1_hz"
    private const val BAND_1_DB = "band_1_db"
    private const val BAND_1_Q = "band_1_q"
    private const val BAND_2_HZ = "band_2_hz"
    private const val BAND_2_DB = "band_2_db"
    private const val BAND_2_Q = "band_2_q"
    private const val BAND_3_HZ = "band_3_hz"
    private const val BAND_3_DB = "band_3_db"
    private const val BAND_3_Q = "band_3_q"
    private const val BAND_4_HZ = "band_4_hz"
    private const val BAND_4_DB = "band_4_db"
    private const val BAND_4_Q = "band_4_q"
    private const val BAND_5_HZ = "band_5_hz"
    private const val BAND_5_DB = "band_5_db"
    private const val BAND_5_Q = "band_5_q"

    private const val ID = "id"
    private const val PRESET_NAME = "preset_name"
    private const val PRESET_ORDER = "preset_order"
    private const val BASS_BOOST = "bass_boost"
    /**
     * This is matched exactly against the CSV header, so the file's column must use this same
     * spelling.
     */
    private const val LOUDNESS_ENHANCER = "loundness_enhancer"
    private const val REMOVABLE = "removable"
    private const val DEFAULT_PRESET = "default_preset"
    private const val PREDEFINED_PRESET = "predefined_preset"
    private const val CATEGORY = "category"
    private const val PRESET_ICON = "preset_icon"
    private const val SOURCE = "source"

    /**
     * Reads in default preset data from a provided file name.
     *
     * @param context The application context.
     * @param filename The name of the csv file.
     * @return Set of UserPreset objects.
     */
    fun generateDefaultPresetDataFromCSVFile(context: Context, filename: String): Set<UserPreset> {
        // Stays empty if the asset cannot be opened or read, so callers get an empty set instead
        // of an exception.
        var userPresets: Set<UserPreset> = HashSet<UserPreset>()
        try {
            val csvValue = getFileAsString(context, filename)
            userPresets = generateDefaultPresetDataFromCSVFile(csvValue)
        } catch (e: IOException) {
            Logger.e(TAG, "There was a problem reading the default preset data from csv file $filename",
                e)
        }

        return userPresets
    }

    @Throws(IOException::class)
    private fun getFileAsString(context: Context, fileName: String): String {

        // Opens the named file from the app's assets folder and throws IOException if it is
        // absent.
        val inputStream: InputStream = context.resources.assets.open(fileName)
        val bufferedInputStream = BufferedInputStream(inputStream)
        return IOUtils.toString(bufferedInputStream,"UTF-8")
    }

    /**
     * Parses the preset information in the CSV content, with the first record as header,
     * and adds a preset for each record to the returned set.
     *
     * @param csvValue The CSV content of the presets.
     * @return Set of UserPreset objects.
     */
    @Throws(IOException::class)
    internal fun generateDefaultPresetDataFromCSVFile(csvValue: String): Set<UserPreset> {
        val userPresets = HashSet<UserPreset>()

        Logger.d(TAG, "csvValue: \n$csvValue")

        // withFirstRecordAsHeader makes the first line the column names, so record.get(name) works
        // and that line is never returned as a preset.
        val parser = CSVParser.parse(csvValue, CSVFormat.DEFAULT.withFirstRecordAsHeader())
        val records = parser.records
        for (record in records) {
            val userPreset = translatePreset(record)
            // HashSet keeps no file order, and a record equal by UserPreset.equals to an earlier
            // one is dropped.
            userPresets.add(userPreset)
        }

        return userPresets
    }

    private fun translatePreset(presetInfo: CSVRecord): UserPreset {
        // Bands are numbered 1 to 5 in list order, and each is built from its own three columns.
        val presetBands = ArrayList<PresetBand>(5)
        presetBands.add(createPresetBand(1, presetInfo, BAND_1_HZ, BAND_1_DB, BAND_1_Q))
        presetBands.add(createPresetBand(2, presetInfo, BAND_2_HZ, BAND_2_DB, BAND_2_Q))
        presetBands.add(createPresetBand(3, presetInfo, BAND_3_HZ, BAND_3_DB, BAND_3_Q))
        presetBands.add(createPresetBand(4, presetInfo, BAND_4_HZ, BAND_4_DB, BAND_4_Q))
        presetBands.add(createPresetBand(5, presetInfo, BAND_5_HZ, BAND_5_DB, BAND_5_Q))

        val id = getLong(presetInfo, ID)
        val order = getInt(presetInfo, PRESET_ORDER)
        // CSVRecord.get by name throws IllegalArgumentException when the header lacks that column.
        val name: String = presetInfo.get(PRESET_NAME)
        // String.toBoolean gives true only for "true" in any case; anything else, including a
        // blank cell, gives false.
        val bassBoost = presetInfo.get(BASS_BOOST).toBoolean()
        val loudnessEnhancer = presetInfo.get(LOUDNESS_ENHANCER).toBoolean()
        val presetIcon: String = presetInfo.get(PRESET_ICON)
        val removable = presetInfo.get(REMOVABLE).toBoolean()
        val defaultPreset = presetInfo.get(DEFAULT_PRESET).toBoolean()
        val predefinedPreset = presetInfo.get(PREDEFINED_PRESET).toBoolean()
        // valueOf is case-sensitive and throws IllegalArgumentException for an unknown name, and
        // the IOException catch above does not handle it; for example "COMMUNITY" parses but
        // "community" fails.
        val category= PresetCategory.valueOf(presetInfo.get(CATEGORY))
        val source= PresetSource.valueOf(presetInfo.get(SOURCE))

        val userPreset = createPreset(id, order, name, presetBands, bassBoost, loudnessEnhancer)
        // Stored as the enum's name string, so the preset keeps text such as "DESIGNATED" rather
        // than the enum itself.
        userPreset.preset.category = category.name
        userPreset.preset.source = source.name
        addUiValues(userPreset, presetIcon, removable, defaultPreset, predefinedPreset)

        return userPreset
    }

    private fun createPreset(
        id: Long,
        order: Int,
        name: String,
        presetBands: List<PresetBand>,
        bassBoost: Boolean,
        loudnessEnhancer: Boolean,
    ): UserPreset {

        val userPreset = UserPreset()
        // Presets read from the CSV are not custom EQ; CustomPresetCreator sets this to true for
        // its copy.
        userPreset.customEq = false
        val preset = userPreset.preset
        preset.presetId = id
        preset.name = name
        preset.order = order
        preset.baseBoost = bassBoost
        preset.loudnessEnhancer = loudnessEnhancer
        preset.presetBands = presetBands
        preset.version = 1

        return userPreset
    }

    private fun addUiValues(
        userPreset: UserPreset,
        presetIcon: String,
        removable: Boolean,
        isDefault: Boolean,
        predefinedPreset: Boolean
    ) {
        val preset = userPreset.preset
        preset.icon = presetIcon
        preset.removable = removable
        userPreset.defaultPreset = isDefault
        userPreset.predefinedPreset = predefinedPreset
    }

    /**
     * Throws NumberFormatException on a blank or non-numeric cell; getLong and getFloat behave the
     * same way through Kotlin's conversions.
     */
    private fun getInt(json: CSVRecord, field: String): Int {
        return Integer.parseInt(json.get(field))
    }

    private fun getLong(json: CSVRecord, field: String): Long {
        return json.get(field).toLong()
    }

    private fun getFloat(json: CSVRecord, field: String): Float {
        return json.get(field).toFloat()
    }

    private fun createPresetBand(
        bandNumber: Int,
        presetInfo: CSVRecord,
        freqTag: String,
        gainTag: String,
        bandwidthTag: String
    ): PresetBand {
        // The first three constructor arguments are passed as 0; only the band number and the
        // frequency, gain and Q columns come from the record.
        return PresetBand(
            0,
            0,
            0,
            bandNumber,
            getFloat(presetInfo, freqTag),
            getFloat(presetInfo, gainTag),
            getFloat(presetInfo, bandwidthTag)
        )
    }
}
