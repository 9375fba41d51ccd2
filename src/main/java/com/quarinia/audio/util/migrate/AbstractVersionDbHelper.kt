/*
 * Base for one step of the legacy database upgrade: a subclass implements executeUpgrade against
 * the old SQLiteDatabase db, with newDB also at hand. The three helpers run raw SQL and log any
 * SQLiteException instead of throwing it, so a failing statement does not stop the statements that
 * follow it.
 */
package com.quarinia.audio.util.migrate

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.quarinia.audio.database.MySoundDB
import com.quarinia.util.Logger

abstract class AbstractVersionDbHelper(var db: SQLiteDatabase, var newDB: MySoundDB) {
  abstract fun executeUpgrade(oldVersion: Int)

  fun alterTable(exec: String) {
    try {
      db.execSQL(exec)
    } catch (ex: SQLiteException) {
      Logger.d(TAG, "Alter table Failed , exec:$exec, exep:${ex.message}")
    }
  }

  fun dropTable(tableName: String) {
    try {
      db.execSQL("DROP TABLE IF EXISTS $tableName")
    } catch (ex: SQLiteException) {
      Logger.d(TAG, "Drop table failed, exp:${ex.message}")
    }
  }

  fun updateTable(exec: String) {
    try {
      db.execSQL(exec)
    } catch (ex: SQLiteException) {
      Logger.d(TAG, "Update table Failed , exec:$exec, exp:${ex.message}")
    }
  }


  companion object {
    const val TAG = "LEGACY_UPGRADE"
  }
}
