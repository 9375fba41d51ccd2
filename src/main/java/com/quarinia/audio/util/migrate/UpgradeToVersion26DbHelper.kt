/*
 * Moves the device id out of the legacy jaybird_analytics_info table in the old SQLite database
 * and into shared preferences, then drops that table. If the preferences already hold an id,
 * nothing happens. If the table does not exist, a fresh id is created and stored. Otherwise the
 * first row's device_id is stored, or a new id is used when there is no row or the value is null,
 * and the table is then dropped.
 */
package com.quarinia.audio.util.migrate

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.quarinia.audio.AppHelper
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger

class UpgradeToVersion26DbHelper(val context: Context, val oldDB: SQLiteDatabase, newDB: MySoundDB) : AbstractVersionDbHelper(oldDB, newDB) {
    companion object {
        const val TAG = "UpgradeToVersion26DbHelper"
    }

    private fun setDeviceId(devId: String?) {
        // Fall back to a newly created id when none was stored
        val deviceId = devId ?: AppHelper.instance.createDeviceId()
        Logger.d(TAG, "deviceId: $deviceId")

        SharedPreferenceAccessor.setDeviceId(context, deviceId)
    }

    /**
     * oldVersion is not consulted; whether an id is already in the preferences is the only gate,
     * so this step runs until an id has been stored.
     */
    override fun executeUpgrade(oldVersion: Int) {
        // Check if deviceId is already in the preferences
        val prefDeviceId = SharedPreferenceAccessor.getDeviceId(context)
        if (prefDeviceId != null) {
            Logger.d(TAG, "jaybird_analytics_info table is already deleted")
            return
        }

        // Check if jaybird_analytics_info table exists
        try {
            // sqlite_master lists schema objects, and UPPER makes the table name match regardless
            // of case; zero rows means the table is absent.
            val sqlQuery = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE UPPER(tbl_name)='JAYBIRD_ANALYTICS_INFO'"
            val cursor = oldDB.rawQuery(sqlQuery, null)
            cursor?.apply {
                if (count == 0) {
                    cursor.close()
                    Logger.d(TAG, "jaybird_analytics_info doesn't exist")
                    setDeviceId(null)
                    return
                }
                cursor.close()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error retrieving data from jaybird_analytics_info table", e)
        }

        // Retrieve the stored deviceId
        var storedDeviceId: String? = null
        try {
            // LIMIT 1 reads one row with no ORDER BY, so if there are several rows the one
            // returned is not fixed.
            val sqlQuery = "SELECT device_id FROM jaybird_analytics_info LIMIT 1;"
            val cursor = oldDB.rawQuery(sqlQuery, null)
            cursor?.apply {
                if (count > 0) {
                    moveToFirst()
                    // A SQL NULL here yields null, which makes setDeviceId create a new id.
                    storedDeviceId = cursor.getString(0)
                    Logger.d(TAG, "deviceId from jaybird_analytics_info table: $storedDeviceId")
                }
                cursor.close()
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error retrieving data from jaybird_analytics_info table", e)
        }

        // Called even if the read above failed, so the preference is set before the drop; because
        // of the early return at the top, later runs skip the drop if it fails here.
        setDeviceId(storedDeviceId)

        // Drop jaybird_analytics_info table
        try {
            oldDB.execSQL("DROP TABLE jaybird_analytics_info;")
        } catch (e: Exception) {
            Logger.e(TAG, "Unable to delete jaybird_analytics_info table", e)
        }
    }
}
