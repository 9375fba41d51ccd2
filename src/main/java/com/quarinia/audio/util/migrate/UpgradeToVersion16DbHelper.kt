/*
 * Renames two built-in user presets during the upgrade to version 16. The preset with id -2 gets
 * the name and icon "Alex Sample", and the one with id -4 gets "Jamie Example", each written back
 * through the DAO. Any preset that is missing from the new database is skipped.
 */
package com.quarinia.audio.util.migrate

import android.database.sqlite.SQLiteDatabase

import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.util.Logger

class UpgradeToVersion16DbHelper(oldDB: SQLiteDatabase, newDB: MySoundDB) : AbstractVersionDbHelper(oldDB, newDB) {
    private fun doUpgrade() {
        val userPresetDao = newDB.userPresetDao()

        var userPreset: UserPreset? = userPresetDao.getForId(-2)
        if (userPreset != null) {
            userPreset.preset.name = "Alex Sample"
            userPreset.preset.icon = "icon_preset_alex_sample"
            // The edits above only change the object in memory; this update is what persists them.
            userPresetDao.update(userPreset)
        }

        userPreset = userPresetDao.getForId(-4)
        if (userPreset != null) {
            userPreset.preset.name = "Jamie Example"
            userPreset.preset.icon = "icon_preset_jamie_example"
            userPresetDao.update(userPreset)
        }
    }

    /**
     * Runs only for databases older than 16, so oldVersion 15 upgrades while 16 or later does
     * nothing.
     */
    override fun executeUpgrade(oldVersion: Int) {
        if (DB_VERSION > oldVersion) {
            Logger.d(TAG, "executeUpgrade - oldVersion: $oldVersion")
            doUpgrade()
        }
    }

    companion object {
        private const val DB_VERSION = 16
        const val TAG = "UpgradeToVersion16DbHelper"
    }
}
