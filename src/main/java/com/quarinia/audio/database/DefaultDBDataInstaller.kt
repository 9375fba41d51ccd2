/*
 * Seeds the database with default presets and localized genres that MigrationUtil builds from JSON
 * files. installDefaultData starts one background coroutine on the IO dispatcher and returns at
 * once. Inside it, presets are written with their bands and localizations before the genres, and
 * then the elapsed time is logged.
 */
package com.quarinia.audio.database

import android.content.Context

import com.quarinia.audio.database.dao.PresetBandDao
import com.quarinia.audio.database.dao.PresetLocalizationDao
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetLocalization
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.migrate.MigrationUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Installs the default JSON data into the database
 */
class DefaultDBDataInstaller(var context: Context) {

  /**
   * SupervisorJob keeps a failed install from cancelling the shared job, so later calls on this
   * instance can still launch.
   */
  private val ioSuperJob = SupervisorJob() + Dispatchers.IO

  fun installDefaultData(db: MySoundDB) {
    CoroutineScope(ioSuperJob).launch {
      val startTime = System.currentTimeMillis()

      installDefaultPresets(db)
      installDefaultLocalizedGenreData(db)

      // Profile logging of the installation time
      val msg = "installDefaultData"
      // Measures from startTime, which is taken inside the coroutine, so the time covers both
      // install steps but not the wait before the coroutine starts.
      UIUtil.printProfileTime(startTime, msg)
    }
  }

  private fun installDefaultPresets(db: MySoundDB) {
    MigrationUtil.generateDefaultPresetDataFromJSONFile(context)?.let { presetList ->
      presetList.forEach { userPreset ->
        db.userPresetDao().insert(userPreset)
        // Each band and localization is tagged with the preset's _id after the preset insert. A
        // null presetBands throws here and stops the remaining presets and the genre step.
        installPresetBands(userPreset.preset.presetBands!!, userPreset._id, db.presetBandDao())
        userPreset.preset.presetLocalizations?.let { installPresetLocalization(it, userPreset._id, db.presetLocalizationDao()) }
      }
    }
  }

  private fun installPresetBands(bands: List<PresetBand>, userPresetId: Long, presetBandDao: PresetBandDao) {
    bands.forEach { presetBand ->
      presetBand.userPresetId = userPresetId
      presetBandDao.insert(presetBand)
    }
  }

  private fun installPresetLocalization(localizations: List<PresetLocalization>, userPresetId: Long, presetLocalizationDao: PresetLocalizationDao) {
    localizations.forEach { presetLocalization ->
      presetLocalization.presetId = userPresetId
      presetLocalizationDao.insert(presetLocalization)
    }
  }

  private fun installDefaultLocalizedGenreData(db: MySoundDB) {
    // A null result skips the genre insert; otherwise the whole list goes in one insert call.
    MigrationUtil.generateDefaultGenreDataFromJSONFile(context)?.let { localizedGenreList ->
      db.localizedGenreDao().insert(localizedGenreList)
    }
  }

  companion object {
    const val TAG = "DefaultDBDataInstaller"

    const val FILE_NAME_DEFAULT_PRESET_DATA = "preset-seeds.json"
    const val FILE_NAME_DEFAULT_GENRE_DATA = "genre-seeds.json"

  }
}
