/*
 * Builds a custom-EQ preset: it parses the default CSV asset, takes element 0 of the resulting set
 * as an array, renames it from a string resource, sets customEq to true and sets _id to 0.
 */
package com.quarinia.audio.util.preset

import android.content.Context
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.UserPreset

object CustomPresetCreator {

  private const val FILE_NAME_PRESET_DEFAULT_VALUES = "default_preset.csv"

  fun createCustomPreset(context: Context): UserPreset {
    val presets = DefaultPresetCreator.generateDefaultPresetDataFromCSVFile(context,
      FILE_NAME_PRESET_DEFAULT_VALUES).toTypedArray()
    val preset = presets[0]
    preset.preset.name = context.getString(R.string.preset_default_name)
    preset.customEq = true
    preset._id = 0L
    return preset
  }
}
