/*
 * Turns bundled JSON seed data into database entities: Gson parses a JSON array into Jaybird
 * network models, and JaybirdDataTranslator converts them into LocalizedGenre or UserPreset lists.
 * The public file readers load an asset through FileUtil, run it through the matching private
 * parser, and return null after logging when reading or parsing fails. generateFlatPreset parses
 * the embedded FLAT_PRESET constant instead of an asset, so it needs no Context.
 */
package com.quarinia.audio.util.migrate

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.quarinia.audio.database.tables.LocalizedGenre
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.network.models.JaybirdGenre
import com.quarinia.audio.network.models.JaybirdPredefinedPreset
import com.quarinia.audio.util.FileUtil
import com.quarinia.util.Logger

import java.io.IOException

object MigrationUtil {

    private fun generateDefaultGenreDataFromJSONString(genreString: String): List<LocalizedGenre> {
        // The Kotlin string holds backslash-n, which as a regex matches newline characters, so
        // line breaks are stripped while carriage returns stay.
        val genreDataFromFilesWithNewLinesRemoved = genreString.replace("\\n".toRegex(), "")
        // The seed text must be a top-level JSON array, since it is read into Array<JaybirdGenre>.
        val jaybirdGenres = Gson().fromJson(genreDataFromFilesWithNewLinesRemoved, Array<JaybirdGenre>::class.java)
        return JaybirdDataTranslator.jaybirdGenreToLocalizedGenre(jaybirdGenres.toList())
    }

    private fun generateDefaultPresetDataFromJSONString(presetString: String): List<UserPreset> {
        val presetDataFromFilesWithNewLinesRemoved = presetString.replace("\\n".toRegex(), "")
        val gson = Gson()
        val jbPreDefPresets = gson.fromJson(presetDataFromFilesWithNewLinesRemoved, Array<JaybirdPredefinedPreset>::class.java)

        return JaybirdDataTranslator.predefinedJBPresetsToUserPresets(jbPreDefPresets.toList())
    }

    /**
     * Only IOException and JsonParseException are caught and turned into a null result; any other
     * exception, including one thrown by the translator, reaches the caller.
     */
    fun generateDefaultGenreDataFromJSONFile(context: Context): List<LocalizedGenre>? {
        var userPresets: List<LocalizedGenre>? = null
        try {
            userPresets = generateDefaultGenreDataFromJSONString(FileUtil.readAsStringFromAsset(context, GENRE_SEED_FILE))
        } catch (ioe: IOException) {
            Logger.e(TAG, "Problem reading predefined Localized Genre file $GENRE_SEED_FILE")
        } catch (jpe: JsonParseException) {
            Logger.e(TAG, "Problem parsing predefined  Localized Genre  file $GENRE_SEED_FILE")
        }

        return userPresets
    }

    /**
     * Same read-parse-translate path as the genre reader, using the preset seed asset and
     * returning null after logging on read or parse errors.
     */
    fun generateDefaultPresetDataFromJSONFile(context: Context): List<UserPreset>? {
        var userPresets: List<UserPreset>? = null
        try {
            val jbUserPresets = FileUtil.readAsStringFromAsset(context, PRESET_SEED_FILE)
            userPresets = generateDefaultPresetDataFromJSONString(jbUserPresets)
        } catch (ioe: IOException) {
            Logger.e(TAG, "Problem reading predefined presets file $PRESET_SEED_FILE")
        } catch (jpe: JsonParseException) {
            Logger.e(TAG, "Problem parsing predefined presets file $PRESET_SEED_FILE")
        }

        return userPresets
    }

    fun generateFlatPreset(): UserPreset {
        // FLAT_PRESET holds a one-element array, so index 0 is its only preset; no catch here, so
        // a parse error would reach the caller.
        return generateDefaultPresetDataFromJSONString(FLAT_PRESET)[0]
    }

    private const val TAG = "DefaultDBDataInstaller"

    private const val GENRE_SEED_FILE = "genre-seeds.json"

    private const val PRESET_SEED_FILE = "preset-seeds.json"

    /**
     * One predefined preset with id -9 and five bands at 20, 112, 630, 3550 and 20000 Hz, each
     * with gain 0 and q 0.25, which leaves the sound unchanged.
     */
    const val FLAT_PRESET =  """[
  {
    "order": 1,
    "defaultPreset": true,
    "removable": false,
    "jb_preset": {
      "id": -9,
      "name": "Flat",
      "description": "flat_desc",
      "localizedAttributes": [
        {
          "locale": "de_DE",
          "name": "Ausgeglichen"
        },
        {
          "locale": "es",
          "name": "Plano"
        },
        {
          "locale": "fr",
          "name": "Plat"
        },
        {
          "locale": "he",
          "name": "במול (flat)"
        },
        {
          "locale": "it",
          "name": "Piatto"
        },
        {
          "locale": "ja",
          "name": "フラット"
        },
        {
          "locale": "ko",
          "name": "베이스라인"
        },
        {
          "locale": "pt_PT",
          "name": "Inalterado"
        },
        {
          "locale": "ru",
          "name": "Ничего лишнего"
        },
        {
          "locale": "zh_CN",
          "name": "降半音"
        },
        {
          "locale": "zh_TW",
          "name": "平淡"
        }
      ],
      "image": "icon_preset_flat",
      "category": "JAYBIRD",
      "source": "DESIGNATED",
      "author": {
        "id": "",
        "name": "Jaybird",
        "description": "Jaybird default preset",
        "image": ""
      },
      "values": [
        {
          "frequency": 20,
          "gain": 0,
          "q": 0.25
        },
        {
          "frequency": 112,
          "gain": 0,
          "q": 0.25
        },
        {
          "frequency": 630,
          "gain": 0,
          "q": 0.25
        },
        {
          "frequency": 3550,
          "gain": 0,
          "q": 0.25
        },
        {
          "frequency": 20000,
          "gain": 0,
          "q": 0.25
        }
      ]
    }
  }]"""
}
