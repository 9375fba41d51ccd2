/*
 * During the upgrade to version 20, deletes every firmware file that the cached-firmware table
 * points at and then empties that table. It reads the paths before clearing the table, because the
 * paths cannot be found once the rows are gone.
 */
package com.quarinia.audio.util.migrate

import android.database.sqlite.SQLiteDatabase

import com.quarinia.audio.database.MySoundDB
import com.quarinia.util.Logger

import java.io.File

class UpgradeToVersion20DbHelper(oldDB: SQLiteDatabase, newDB: MySoundDB) : AbstractVersionDbHelper(oldDB, newDB) {

    private fun doUpgrade() {
        val cachedFirmwareData = newDB.cachedFirmwareDao().allLocalFilePath
        // Paths whose files no longer exist are filtered out, so only files present on disk get a
        // delete call.
        val downloadedDataFiles = cachedFirmwareData.map { File(it) }.filter { it.exists() }
        downloadedDataFiles.forEach { it.delete() }

        // Clear the cached firmware table
        newDB.cachedFirmwareDao().deleteAll()
    }

    /**
     * Runs only when the old database is below version 20.
     */
    override fun executeUpgrade(oldVersion: Int) {
        if (DB_VERSION > oldVersion) {
            Logger.d(TAG, "executeUpgrade - oldVersion: $oldVersion")
            doUpgrade()
        }
    }

    companion object {
        private const val DB_VERSION = 20
        const val TAG = "UpgradeToVersion20DbHelper"
    }
}
