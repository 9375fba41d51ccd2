/*
 * Upgrades an old SQLite file in steps up to version 26. upgradeDb opens dbFile read-write and
 * reads its user version. If that version is 15 or higher, it visits every later version number
 * and runs the helper mapped to that number; numbers without a helper are skipped. The database is
 * closed when done.
 */
package com.quarinia.audio.util.migrate

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.quarinia.audio.database.MySoundDB
import com.quarinia.util.Logger
import java.io.File

class LegacyUpgrade(var context: Context,
                    var dbFile: File,
                    var newDB: MySoundDB) {

  private fun getVersionHelper(toVersion: Int, db: SQLiteDatabase) : AbstractVersionDbHelper? {
    return when (toVersion) {
      16 -> UpgradeToVersion16DbHelper(db, newDB)
      21 -> UpgradeToVersion20DbHelper(db, newDB)
      26 -> UpgradeToVersion26DbHelper(context, db, newDB)
      else -> null
    }
  }

  fun upgradeDb() {
    SQLiteDatabase.openDatabase(dbFile.path, null,
      SQLiteDatabase.OPEN_READWRITE).use {
      val oldDb = it
      val version = oldDb.version

      when {
        version == LAST_DB_VERSION ->
          Logger.d(TAG, "No need to do legacy Upgrade")
        version >= START_DB_VERSION -> {
          for (nextVersion in version+1..LAST_DB_VERSION) {
            // Every helper receives the file's starting version, not nextVersion: from 20, the
            // loop visits 21..26 and runs the 21 and 26 helpers, both with 20.
            getVersionHelper(nextVersion, oldDb)?.executeUpgrade(version)
          }
        }
      }
    }
  }

  companion object {
    const val START_DB_VERSION = 15
    const val LAST_DB_VERSION = 26

    const val TAG = "LegacyUpgrade"
  }
}
