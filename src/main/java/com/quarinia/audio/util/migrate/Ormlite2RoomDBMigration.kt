/*
 * Copies the rows of an older SQLite database file into the Room database MySoundDB, then passes
 * the same file to LegacyUpgrade, deletes it and rewrites preset descriptions from the list that
 * MigrationUtil.generateDefaultPresetDataFromJSONFile returns. migrateDB runs these steps in that
 * fixed order on an IO coroutine and reports a Boolean through a callback. For each table,
 * migrateDbInternal calls the generic migrateEntity, which reads every row with SELECT *, makes an
 * empty entity from a factory and fills it column by column through setColumnData. getType chooses
 * each column's value type from the column name, and for a few names also the table name; getData
 * reads the cursor with that type, and columns typed NONE are left unset.
 */
package com.quarinia.audio.util.migrate

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.BaseDao
import com.quarinia.audio.database.tables.AppEvent
import com.quarinia.audio.database.tables.BillboardEvent
import com.quarinia.audio.database.tables.CachedFirmware
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.database.tables.IEntity
import com.quarinia.audio.database.tables.JaybirdEvent
import com.quarinia.audio.database.tables.LastSyncPresetOrder
import com.quarinia.audio.database.tables.LastSyncUserDevicePreset
import com.quarinia.audio.database.tables.LocalizedGenre
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.PresetLike
import com.quarinia.audio.database.tables.PresetLocalization
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.database.tables.UserDevicePreset
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.util.Logger
import java.io.File
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Holds the Context used to open MySoundDB, read preset data and reach WorkManager; it is a var,
 * so it can be replaced between calls.
 */
class Ormlite2RoomDBMigration(var context: Context) {

    /**
     * Value types a legacy column can be read as; NONE makes getData return null, so migrateEntity
     * skips that column.
     */
    enum class DataType {
        NONE,
        INT,
        LONG,
        FLOAT,
        DOUBLE,
        STRING,
        BOOLEAN
    }

    /**
     * Every scope built in migrateDB shares this SupervisorJob, so a failure inside one launched
     * migration does not cancel the others running on it; all work runs on Dispatchers.IO.
     */
    private val ioJob = SupervisorJob() + Dispatchers.IO

    /**
     * Migrates the old DB on an IO coroutine and reports the outcome through [onResult]
     */
    fun migrateDB(db: MySoundDB, previousDBFile: File, onResult: (Boolean) -> Unit) {
        // onResult is invoked on this IO coroutine, not the main thread, so a caller that touches
        // UI must switch threads itself.
        CoroutineScope(ioJob).launch {
            val status = migrateDbInternal(context, db, previousDBFile)
            // LegacyUpgrade reads the same file after the table copy, so the delete below must
            // come after both steps.
            upgradeFromLegacyDB(context, previousDBFile, db)
            previousDBFile.delete()
            // Runs after the file is deleted because it reads only the preset data and the new
            // database.
            updatePresetLocalizations()
            if (status) {
                Logger.d(TAG, "Migration Success")
                onResult(true)
            } else {
                Logger.d(TAG, "Migration Failed")
                onResult(false)
            }
        }
    }

    /**
     * Looks up MySoundDB through getInstance rather than using the db passed to migrateDB, so both
     * must refer to the same database for the update to reach the migrated rows.
     */
    private fun updatePresetLocalizations() {
        val presetList = MigrationUtil.generateDefaultPresetDataFromJSONFile(context)
        val presetDao = MySoundDB.getInstance(context).userPresetDao()

        // A null preset list updates nothing, and presets whose description is null keep their
        // current value; matching is by each entry's _id.
        presetList?.forEach {
            it.preset.description?.let { description ->
                presetDao.updatePresetDescription(it._id, description)
            }
        }
    }

    private fun upgradeFromLegacyDB(context: Context, previousDBFile: File, newDB: MySoundDB) {
        val legacyUpgrade = LegacyUpgrade(context, previousDBFile, newDB)
        legacyUpgrade.upgradeDb()
    }

    /**
     * Tables are copied one after another in the order below; a table whose query fails or that
     * has no rows yields null from migrateEntity, so its insert is skipped and the next table
     * still runs.
     */
    private fun migrateDbInternal(context: Context, db: MySoundDB, previousDBFile: File): Boolean {
        // Opened read-only, so the legacy file is never changed here; use closes it even if an
        // insert throws, and a failure to open the file throws instead of returning false.
        SQLiteDatabase.openDatabase(
            previousDBFile.path,
            null,
            SQLiteDatabase.OPEN_READONLY
        ).use { sqLiteDatabase ->
            val time = System.currentTimeMillis()

            // AppEvent
            run {
                // Each block has the same shape: the factory gives migrateEntity a fresh instance
                // per row, the cast turns the IEntity list back into the dao's concrete type, and
                // insert receives the whole list in one call.
                val dao = db.appEventDao()
                val entities = migrateEntity("request_feedback_events", sqLiteDatabase) { AppEvent() }
                entities?.map {
                    (it as AppEvent)
                }?.let {
                    dao.insert(it)
                }
            }

            // BillboardEvent
            run {
                val dao = db.billboardEventsDao()
                val entities = migrateEntity("billboard_events", sqLiteDatabase) { BillboardEvent() }
                entities?.map {
                    (it as BillboardEvent)
                }?.let {
                    dao.insert(it)
                }
            }

            // CachedFirmware
            run {
                val dao = db.cachedFirmwareDao()
                val entities = migrateEntity("cached_firmware", sqLiteDatabase) { CachedFirmware() }
                entities?.map {
                    (it as CachedFirmware)
                }?.let {
                    dao.insert(it)
                }
            }

            // HeadphoneLocation
            run {
                val dao = db.headphoneLocationDao()
                val entities = migrateEntity("headphone_location", sqLiteDatabase) { HeadphoneLocation() }
                entities?.map {
                    (it as HeadphoneLocation)
                }?.let {
                    dao.insert(it)
                }
            }

            // Headphones
            run {
                // Legacy headphones rows keep _id as text, so getType returns STRING for this
                // table's _id instead of the LONG default.
                val dao = db.headphonesDao()
                val entities = migrateEntity("headphones", sqLiteDatabase) { Headphones() }
                entities?.map {
                    (it as Headphones)
                }?.let {
                    dao.insert(it)
                }
            }

            // JaybirdEvent
            run {
                val dao = db.jaybirdEventDao()
                val entities = migrateEntity("jaybird_events", sqLiteDatabase) { JaybirdEvent() }
                entities?.map {
                    (it as JaybirdEvent)
                }?.let {
                    dao.insert(it)
                }
            }

            // LastSyncPresetOrder
            run {
                val dao = db.lastSyncPresetOrderDao()
                // For this table getType maps _id to INT.
                val entities = migrateEntity("last_sync_preset_order", sqLiteDatabase) { LastSyncPresetOrder() }
                entities?.map {
                    (it as LastSyncPresetOrder)
                }?.let {
                    dao.insert(it)
                }
            }

            // LastSyncUserDevicePreset
            run {
                val dao = db.lastSyncUserDevicePresetDao()
                val entities = migrateEntity("last_sync_user_device_preset", sqLiteDatabase) { LastSyncUserDevicePreset() }
                entities?.map {
                    (it as LastSyncUserDevicePreset)
                }?.let {
                    dao.insert(it)
                }
            }

            // LocalizedGenre
            run {
                val dao = db.localizedGenreDao()
                val entities = migrateEntity("localized_genre", sqLiteDatabase) { LocalizedGenre() }
                entities?.map {
                    (it as LocalizedGenre)
                }?.let {
                    dao.insert(it)
                }
            }

            // PresetBand
            run {
                val dao = db.presetBandDao()
                val entities = migrateEntity("preset_band", sqLiteDatabase) { PresetBand() }
                entities?.map {
                    (it as PresetBand)
                }?.let {
                    dao.insert(it)
                }
            }

            // PresetGenreLocalization
            run {
                val dao = db.presetGenreLocalizationDao()
                val entities = migrateEntity("preset_genre_localization", sqLiteDatabase) { PresetGenreLocalization() }
                entities?.map {
                    (it as PresetGenreLocalization)
                }?.let {

                    dao.insert(it)
                }
            }

            // PresetLike
            run {
                val dao = db.presetLikeDao()
                val entities = migrateEntity("preset_like", sqLiteDatabase) { PresetLike() }
                entities?.map {
                    (it as PresetLike)
                }?.let {
                    dao.insert(it)
                }
            }

            // PresetLocalization
            run {
                val dao = db.presetLocalizationDao()
                val entities = migrateEntity("preset_localization", sqLiteDatabase) { PresetLocalization() }
                entities?.map {
                    (it as PresetLocalization)
                }?.let {
                    dao.insert(it)
                }
            }

            // User
            run {
                val dao = db.userDao()
                // Columns such as email, first_name and logged_in are read through getType's
                // shared name cases, so they get the same type whichever table holds them.
                val entities = migrateEntity("user", sqLiteDatabase) { User() }
                entities?.map {
                    (it as User)
                }?.let {
                    dao.insert(it)
                }
            }

            // UserDevicePreset
            run {
                val dao = db.userDevicePresetDao()
                val entities = migrateEntity("user_device_preset", sqLiteDatabase) { UserDevicePreset() }
                entities?.map {
                    (it as UserDevicePreset)
                }?.let {
                    dao.insert(it)
                }
            }

            // UserPreset
            run {
                val dao = db.userPresetDao()
                val entities = migrateEntity("user_preset", sqLiteDatabase) { UserPreset() }
                entities?.map {
                    (it as UserPreset)
                }?.let {
                    dao.insert(it)
                }
            }

            // Logs elapsed milliseconds across every table copy, measured from just after the file
            // opened.
            Logger.d(TAG, ("[PROFILE] total time taken to migration: ${System.currentTimeMillis() - time}"))
        }

        // Reached once every table block has finished, whether or not any rows were copied.
        return true
    }

    /**
     * Generic DB migration starts from here
     * For DB migration it is very important that we have complete mapping with entity classes
     */
    private fun migrateEntity(tableName: String, database: SQLiteDatabase, factory: () -> IEntity): ArrayList<IEntity>? {
        // A missing table makes rawQuery throw SQLiteException; that is logged and the method
        // returns null instead of failing the whole migration.
        val cursor = try {
            database.rawQuery("SELECT * FROM $tableName", null)
        } catch (exp: SQLiteException) {
            Logger.e(TAG, "exception while querying , exp: ${exp.message}")
            return null
        }
        // The returns inside use leave migrateEntity directly, and use still closes the cursor on
        // each path.
        cursor.use {
            return try {
                // An empty table returns null, not an empty list, so the caller inserts nothing.
                if (!cursor.moveToFirst()) {
                    return null
                }
                val entities = arrayListOf<IEntity>()
                // Column names come from the legacy table itself, so extra legacy columns are
                // still offered to setColumnData and it decides what to keep.
                val columnNames = cursor.columnNames
                do {
                    val entity = factory()
                    columnNames.forEach { columnName ->
                        if (cursor.getColumnIndex(columnName) != -1) {
                            // Type depends on the table too; for example "version" in user_preset
                            // is INT, in cached_firmware STRING, and in any other table NONE,
                            // which makes getData return null.
                            val type = getType(columnName, tableName)
                            val data = getData(cursor, type, cursor.getColumnIndex(columnName))
                            // Null data, from a NONE type or from getString on a SQL NULL, leaves
                            // the entity's field at the value the factory gave it.
                            data?.let {
                                entity.setColumnData(columnName, it)
                            }
                        }
                    }

                    entities.add(entity)

                } while (cursor.moveToNext())

                return entities
            } catch (exp: SQLiteException) {
                Logger.e(TAG, "exception while querying , exp: ${exp.message}")
                null
            }
        }
    }

    private fun scheduleAuthorIdMigration() {
        val workConstraints =
            androidx.work.Constraints.Builder()
            .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
            .build()
        val authorSync = OneTimeWorkRequest.Builder(AuthorIdMigrationWorker::class.java)
            .setConstraints(workConstraints)
            .build()
        Logger.d(TAG, "Author ID Migration work scheduled")
        WorkManager.getInstance(context).enqueue(authorSync)
    }

    // Reads the table into new instances of T and inserts them through the given dao
    private inline fun <reified T : Any> migrateEntity(tName: String, prevDB: SQLiteDatabase, dao: BaseDao<T>) {
        migrateEntity(tName, prevDB) { T::class.java.newInstance() as IEntity }
            ?.map { it as T }
            ?.let { dao.insert(it) }
    }

    /**
     * BOOLEAN columns are read with getInt, so setColumnData receives an Int such as 0 or 1 rather
     * than a Boolean for them.
     */
    private fun getData(cursor: Cursor, type: DataType, columnIndex: Int): Any? {
        return when (type) {
            DataType.STRING -> cursor.getString(columnIndex)
            DataType.INT -> cursor.getInt(columnIndex)
            DataType.LONG -> cursor.getLong(columnIndex)
            DataType.BOOLEAN -> cursor.getInt(columnIndex)
            DataType.FLOAT -> cursor.getFloat(columnIndex)
            DataType.DOUBLE -> cursor.getDouble(columnIndex)
            else -> null
        }
    }

    /**
     * Most names map to one type in every table; only "_id", "version" and "date" also depend on
     * the table name. An unlisted name, for example a column added later, maps to NONE and is
     * never copied.
     */
    private fun getType(cName: String, tableName: String) = when (cName) {
        "_id" -> {
            // For example "_id" in preset_band falls to the else branch and is read as LONG, while
            // in user_device_preset it is read as STRING.
            when (tableName) {
                "headphones", "headphone_location",  -> DataType.STRING
                "last_sync_user_device_preset" -> DataType.INT
                "last_sync_preset_order" -> DataType.INT
                "user_device_preset" -> DataType.STRING
                else -> DataType.LONG
            }
        }

        "version" -> {
            // user_preset stores its version as a number and cached_firmware as text; the same
            // column name elsewhere is not copied.
            if (tableName == "user_preset") {
                DataType.INT
            } else if (tableName == "cached_firmware") {
                DataType.STRING
            } else {
                DataType.NONE
            }
        }

        "user_preset_id", "author_id", "genre_id", "preset_id",
        "discover_preset_id", "user_id", "original_id"  -> DataType.LONG

        "uuid", "email", "name", "profile_image","first_name",
        "last_name", "account_type", "platform" -> DataType.STRING

        "share_data", "back_up_data", "logged_in", "to_be_deleted",
        "predefined_preset", "custom", "editable", "removable",
        "default_preset", "locked_preset", "base_boost", "loudness_enhancer", "personal_eq",
        "updated", "urgent", "shared", "installed", "favorite"
            -> DataType.BOOLEAN

        "q", "db", "hz"
            -> DataType.FLOAT

        "value"
            -> DataType.LONG

        "date"
            -> {
            // headphone_location keeps date as a LONG, cached_firmware keeps it as text, and any
            // other table's date column maps to NONE and is skipped.
            if (tableName == "headphone_location") {
                DataType.LONG
            } else if (tableName == "cached_firmware") {
                DataType.STRING
            } else {
                DataType.NONE
            }
        }

        "latitude","longitude" -> DataType.DOUBLE
        "time" -> DataType.STRING

        "timezone", "band_number" -> DataType.INT
        "label", "icon", "description",
        "default_name","device_id",
            "language", "language_name",
        "author_name", "author_description", "color_variant",
        "address","firmware_version", "device_type","scan_number","last_installed_date",
        "locale", "source", "last_modified_date" -> DataType.STRING
        "image" -> DataType.STRING
        "side"  -> DataType.STRING

        "local_file_path" -> DataType.STRING

        "to_be_added" -> DataType.BOOLEAN

        "timestamp" -> DataType.LONG
        "order" -> DataType.INT
        "category" -> DataType.STRING
        "event", "ota_text" -> DataType.STRING
        "instruction_text" -> DataType.STRING
        "type" -> DataType.STRING
        "accuracy" -> DataType.FLOAT
        "os_version" -> DataType.STRING
        "app_version" -> DataType.STRING
        "action" -> DataType.STRING
        "like_count" -> DataType.INT

        "billboard_id" -> DataType.STRING
        "server_preset_id" -> DataType.LONG

        else -> DataType.NONE
    }

    /**
     * TAG labels every log line this migration writes, both through Logger.d and Logger.e.
     */
    companion object {
        const val TAG = "Ormlite2RoomDBMigration"
    }

}
