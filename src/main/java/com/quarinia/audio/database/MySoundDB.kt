/*
 * Defines the app's Room database, a process-wide singleton that hands out one DAO per table group
 * and upgrades older schemas through a chain of versioned migrations. getInstance builds the
 * database once and then stores the caller's context on it. When the database file is first
 * created, the creation callback either moves data over from an older database file or installs
 * default data. Either path ends in dbCreateOrInitComplete, which sets a shared-preference flag.
 * The upgrade from version 5 to 6 also sets that flag. Every migration catches its own exceptions
 * and only logs them, so a failed step does not stop the upgrade.
 */
package com.quarinia.audio.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

import com.quarinia.audio.auth.AccountLoginManager
import com.quarinia.audio.database.dao.AppEventDao
import com.quarinia.audio.database.dao.BillboardEventDao
import com.quarinia.audio.database.dao.CachedFirmwareDao
import com.quarinia.audio.database.dao.HeadphoneLocationDao
import com.quarinia.audio.database.dao.HeadphonesDao
import com.quarinia.audio.database.dao.JaybirdEventDao
import com.quarinia.audio.database.dao.LastSyncPresetOrderDao
import com.quarinia.audio.database.dao.LastSyncUserDevicePresetDao
import com.quarinia.audio.database.dao.LocalizedGenreDao
import com.quarinia.audio.database.dao.PresetBandDao
import com.quarinia.audio.database.dao.PresetGenreLocalizationDao
import com.quarinia.audio.database.dao.PresetLikeDao
import com.quarinia.audio.database.dao.PresetLocalizationDao
import com.quarinia.audio.database.dao.UserDao
import com.quarinia.audio.database.dao.UserDevicePresetDao
import com.quarinia.audio.database.dao.UserPresetDao
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.migrate.Ormlite2RoomDBMigration
import com.quarinia.util.Logger

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class MySoundDB : RoomDatabase() {
    /**
     * Set by getInstance right after the build. dbCreateOrInitComplete reads it, so reading it
     * before getInstance has finished throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Room generates the implementation of each abstract DAO getter when the database is built.
     */
    abstract fun userDao(): UserDao

    abstract fun headphonesDao(): HeadphonesDao

    abstract fun cachedFirmwareDao(): CachedFirmwareDao

    abstract fun billboardEventsDao(): BillboardEventDao

    abstract fun appEventDao(): AppEventDao

    abstract fun jaybirdEventDao(): JaybirdEventDao

    abstract fun userPresetDao(): UserPresetDao

    abstract fun userDevicePresetDao(): UserDevicePresetDao

    abstract fun presetBandDao(): PresetBandDao

    abstract fun presetLocalizationDao(): PresetLocalizationDao

    abstract fun presetGenreLocalizationDao(): PresetGenreLocalizationDao

    abstract fun presetLikeDao(): PresetLikeDao

    abstract fun lastSyncPresetOrderDao(): LastSyncPresetOrderDao

    abstract fun lastSyncUserDevicePresetDao(): LastSyncUserDevicePresetDao

    abstract fun headphoneLocationDao(): HeadphoneLocationDao

    abstract fun localizedGenreDao(): LocalizedGenreDao

    companion object {

        const val TAG = "MySoundDB"

        // Database name
        private const val DATABASE_NAME = "jb_mysound.db"

        /**
         * Name of the older database file. The onCreate callback looks for it to decide between
         * migrating data and installing defaults.
         */
        const val PREVIOUS_DATABASE_NAME = "QuariNiaAudio.db"

        /**
         * Volatile so the double-checked locking in getInstance sees a fully assigned instance
         * from other threads.
         */
        @Volatile
        private var INSTANCE: MySoundDB? = null

        /**
         * Carries a version-1 database straight to version 3 with no SQL, so these databases never
         * run MIGRATION_2_3.
         */
        private val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.i(TAG, "Migration From 1 to 3")

                // Nothing to do here.
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    Logger.i(TAG, "Migration From 2 to 3")
                    // If the column already exists, ALTER TABLE throws. The catch below treats
                    // that as the column having been added already, so re-running this step is
                    // harmless.
                    database.execSQL("ALTER TABLE billboard_events  ADD COLUMN modified_at Integer default 0 NOT NULL")
                } catch (e: Exception) {
                    Logger.e(TAG, "Column Already Added")
                }
            }
        }

        /**
         * Migration From 3 to 4
         * Delete Current State of Cached Firmware for non-OTAU Buds
         */

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    Logger.i(TAG, "Migration From 3 to 4")
                    // Removes cached firmware rows for the listed device types only. Rows for
                    // other device types stay as they are.
                    database.execSQL("DELETE FROM cached_firmware WHERE device_type in ('FREEDOM', 'freedom2', 'X3', 'X4', 'run', 'runxt')")
                } catch (e: Exception) {
                    Logger.e(
                            TAG,
                            "MIGRATION_3_4 - Deletion of non-OTAU buds cached_firmware failed"
                    )
                }
            }
        }

        /**
         * MIGRATION_4_5
         * User:-
         * column: email_verified --> TEXT (default = not_verified)
         * UserPreset:-
         * Renumber non-predefined presets starting after the count of those presets
         * Other Corresponding 3 tables update their preset reference:-
         * table :-
         * 1. presetBand :- user_preset_id
         * 2. PresetLocalization :- preset_id
         * 3. PresetGenreLocalization :- user_preset_id
         * CachedFirmware:-
         * columns: instruction_title, notify, modified_at
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            //App Tag
            val TAG_MIG = "MIGRATION_4_5"

            //Table Names
            val TABLE_USER_PRESET = "user_preset"
            // The three tables whose rows refer to user_preset ids and must follow each preset
            // when it gets a new id.
            val TABLE_PRESET_BAND = "preset_band"
            val TABLE_PRESET_LOCALIZATION = "preset_localization"
            val TABLE_PRESET_GENRE_LOCALIZATION = "preset_genre_localization"

            // Field Names
            val ID = "_id"
            val PRESET_ID = "preset_id"
            val USER_PRESET_ID = "user_preset_id"

            // The user column is added first, then preset ids are renumbered, then firmware
            // columns are added. Any exception that escapes is logged at debug level and the
            // migration returns normally.
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    Logger.i(TAG_MIG, "Migration from 4 to 5")

                    //User Table
                    database.execSQL("ALTER TABLE user ADD COLUMN email_verified TEXT NOT NULL default 'not_verified'")

                    //Correcting Preset Ids, after corresponding band also corrected
                    correctPresetIds(database)

                    //Cached Firmware Table changes
                    addCachedFirmwareColumns(database)
                } catch (e: java.lang.Exception) {
                    Logger.d(TAG_MIG, "Exception : " + e.message, e)
                }
            }

            // All three columns are added in one try block. If the first ALTER fails, the
            // remaining two are skipped.
            fun addCachedFirmwareColumns(db: SupportSQLiteDatabase) {
                Logger.i(TAG_MIG, "addCachedFirmwareColumns")
                try {
                    db.execSQL("ALTER TABLE cached_firmware ADD COLUMN instruction_title TEXT default '' NOT NULL")
                    db.execSQL("ALTER TABLE cached_firmware ADD COLUMN notify Integer default 0 NOT NULL")
                    db.execSQL("ALTER TABLE cached_firmware ADD COLUMN modified_at Integer default 0 NOT NULL")
                } catch (e: Exception) {
                    Logger.e(TAG_MIG, "Error while adding new columns to cached firmware")
                }
            }

            // Reads every non-predefined preset and records its old id and a copy of its row under
            // a new id. It deletes all of those rows, then reinserts them one by one and points
            // the dependent tables at the new id after each insert.
            fun correctPresetIds(db: SupportSQLiteDatabase) {
                try {
                    //## Get UserPreset Table , non-predefined presets.
                    //## Update the ID
                    //## Delete the corresponding row from DB and insert new data to table
                    //## Update PresetBand, PresetLocalization, PresetGenreLocalization with new id of each of the select entries in
                    //## non-predifined preset group.
                    val cursor = db.query("SELECT * from $TABLE_USER_PRESET WHERE predefined_preset = 0 ORDER BY $ID ASC")
                    // New ids start just past the number of non-predefined presets, skip ids held
                    // by other presets, and follow ascending old-id order. For example, three such
                    // rows with ids 2, 7 and 9 become 4, 5 and 6.
                    var presetId = cursor.count + 1L
                    // Entries at the same index in idsToDelete and dataToInsert belong to the same
                    // preset. The sort below depends on this pairing.
                    val idsToDelete = ArrayList<Long>()
                    val dataToInsert = ArrayList<ContentValues>()
                    val takenIds = HashSet<Long>()
                    // Collects the ids of predefined presets so that renumbering skips them. For
                    // example, with non-predefined ids 2, 7 and 9 and a predefined preset at 5,
                    // the start value 4 yields new ids 4, 6 and 7.
                    db.query("SELECT $ID from $TABLE_USER_PRESET WHERE predefined_preset IS NOT 0").use { taken ->
                        while (taken.moveToNext()) takenIds.add(taken.getLong(0))
                    }

                    // An empty result skips everything below, so nothing is deleted or inserted.
                    if (cursor.moveToFirst()) {
                        Logger.i(TAG_MIG, "correctPresetIds: Start Id: ${presetId}")

                        do {
                            // If the _id column cannot be found, the row is left out of both lists
                            // and is neither deleted nor reinserted.
                            val columnIndex = cursor.getColumnIndex(ID)
                            val rowData = ContentValues()
                            if (columnIndex != -1) {
                                val oldIdExisting = cursor.getLong(columnIndex)
                                idsToDelete.add(oldIdExisting)
                                // Steps past any id held by a predefined preset before assigning
                                // one. presetId then advances, so new ids are strictly increasing
                                // in old-id order.
                                while (takenIds.contains(presetId)) presetId++
                                getRowDataResettingPrimaryKey(cursor, rowData, presetId)
                                dataToInsert.add(rowData)
                                presetId++
                            }
                        } while (cursor.moveToNext())
                        Logger.i(TAG_MIG, "Deleting the current non-predefined presets from db: size:${idsToDelete.size}")

                        // First Delete the rows then create new rows
                        idsToDelete.forEach {
                            // All old rows are deleted before any insert, so a new id that equals
                            // another preset's old id does not collide with it.
                            deleteFromTable(db, TABLE_USER_PRESET, ID, it)
                        }

                        // Inserting New rows to table. Presets moving to a higher id go first,
                        // highest first, then the others lowest first, so no moved row is matched
                        // again by a later preset's old id.
                        idsToDelete.indices.sortedBy { index ->
                            val newId = dataToInsert[index].getAsLong(ID)
                            // Sort key: moves up use the negated new id, moves down use the new
                            // id. With the mapping 2→4, 7→6, 9→7 the keys are -4, 6 and 7, so the
                            // order is 2→4, then 7→6, then 9→7. Dependents at 7 are moved to 6
                            // before the rows from 9 arrive at 7.
                            if (newId > idsToDelete[index]) -newId else newId
                        }.forEach { index ->
                            val oldId = idsToDelete[index]
                            val newId = dataToInsert[index].getAsLong(ID)
                            Logger.d(TAG_MIG, "correctPresetIds, Inserting New Preset:$newId")
                            // The insert uses CONFLICT_IGNORE, so a clash returns -1 instead of
                            // throwing. A null return means the insert threw.
                            val insertedRowId = insertRowDataToTable(db, TABLE_USER_PRESET, dataToInsert[index])
                            insertedRowId?.run {
                                Logger.d(TAG_MIG, "Inserted Row Id:$this")
                                // Dependent rows are rewritten only when the preset row was
                                // actually inserted. Otherwise they keep the old id.
                                if (this != -1L) {
                                    Logger.d(TAG_MIG, "Updating dependent tables with the newly inserted preset if,newId:$newId")

                                    // Each dependent table is matched on the old id and given the
                                    // new one, one preset at a time.
                                    updateTableReplacingGivenValues(db, TABLE_PRESET_BAND, USER_PRESET_ID, newId, "$USER_PRESET_ID=?", oldId)
                                    updateTableReplacingGivenValues(db, TABLE_PRESET_LOCALIZATION, PRESET_ID, newId, "$PRESET_ID=?", oldId)
                                    updateTableReplacingGivenValues(db, TABLE_PRESET_GENRE_LOCALIZATION, USER_PRESET_ID, newId, "$USER_PRESET_ID=?", oldId)
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger.w(TAG_MIG, "correctPresetIds, Query Failed")
                }
            }

            // Copies every column of the cursor's current row into data, keyed by column name, and
            // substitutes idToReplace for _id. It returns the row's old _id as an Int, or null if
            // there is no _id column. correctPresetIds does not use the return value.
            fun getRowDataResettingPrimaryKey(cursor: Cursor, data: ContentValues, idToReplace: Long = 0L): Int? {
                Logger.d(TAG_MIG, "getRowDataResettingPrimaryKey:columnNames:${cursor.columnNames}")
                var oldId: Int? = null
                cursor.columnNames.forEach { columnName ->
                    val columnIndex = cursor.getColumnIndex(columnName)
                    val type = cursor.getType(columnIndex)
                    val _columnName = cursor.getColumnName(columnIndex)
                    // The old id is read before the type switch, so it is captured even though the
                    // _id value written to data is replaced.
                    if (_columnName == ID) {
                        oldId = cursor.getInt(columnIndex)
                    }
                    when (type) {
                        // SQL NULL values are stored as 0, so nullable columns come back as 0
                        // instead of NULL after reinsertion.
                        Cursor.FIELD_TYPE_NULL -> {
                            data.put(_columnName, 0)
                        }
                        Cursor.FIELD_TYPE_FLOAT -> {
                            val floatValue = cursor.getFloat(columnIndex)
                            data.put(_columnName, floatValue)
                        }
                        Cursor.FIELD_TYPE_STRING -> {
                            val strValue = cursor.getString(columnIndex)
                            data.put(_columnName, strValue)
                        }
                        Cursor.FIELD_TYPE_INTEGER -> {

                            // Only an INTEGER-typed _id is replaced. An _id of any other type is
                            // copied unchanged.
                            if (_columnName == ID) {
                                data.put(_columnName, idToReplace)
                            } else if (_columnName == "order") {
                                // order is a reserved SQL word, so the key is quoted to keep the
                                // generated INSERT valid. The value is copied as an Int.
                                data.put("'order'", cursor.getInt(columnIndex))
                            } else {
                                data.put(_columnName, cursor.getLong(columnIndex))
                            }
                        }
                        else -> Logger.w(TAG, "Problem with preset id correction, unknown column data type: $type, $_columnName")
                    }
                    Logger.d(TAG, "Index:$columnIndex,name:$_columnName,type:$type")
                }
                // Any column type not handled above, such as BLOB, is only logged and left out of
                // data.
                return oldId
            }

            // Removes every row whose fieldName equals fieldValue. Failures are logged and
            // swallowed.
            fun deleteFromTable(database: SupportSQLiteDatabase, tableName: String, fieldName: String, fieldValue: Long) {
                try {
                    database.execSQL("DELETE FROM $tableName WHERE $fieldName = $fieldValue")
                } catch (e: java.lang.Exception) {
                    Logger.w(TAG_MIG, "deleteFromTable failed, exp:${e.message}")
                }
            }

            // Returns the new row id, -1 when the insert is ignored because of a conflict, or null
            // when the insert throws.
            fun insertRowDataToTable(database: SupportSQLiteDatabase, tableName: String, data: ContentValues): Long? {
                var result: Long? = null
                try {
                    result = database.insert(tableName, SQLiteDatabase.CONFLICT_IGNORE, data)
                } catch (e: java.lang.Exception) {
                    Logger.w(TAG_MIG, "insertRowDataToTable failed, tableName:$tableName,exp:${e.message}")
                }
                return result
            }

            /**
             * Use to update a table replacing values of column 'fieldName' w.r.t 'fieldValue'
             */
            fun updateTableReplacingGivenValues(db: SupportSQLiteDatabase, tableName: String, fieldName: String, fieldValue: Long, whereClause: String, vararg whereArgs: Any?): Int {
                // Returns 0 when the update throws, which the caller cannot tell apart from no
                // rows matching.
                var updateCount = 0
                try {
                    val data = ContentValues()
                    data.put(fieldName, fieldValue)
                    // whereArgs arrives as an array and is passed as the bind values for the ?
                    // placeholders in whereClause. CONFLICT_REPLACE lets the update replace a row
                    // that would otherwise break a uniqueness constraint.
                    updateCount = db.update(tableName, SQLiteDatabase.CONFLICT_REPLACE, data, whereClause, whereArgs)
                    Logger.d(TAG, "Updated Rows: $updateCount")
                } catch (e: java.lang.Exception) {
                    Logger.w(TAG, "updateTableReplacingGivenValues Failed, table:$tableName,fieldName:$fieldName,fieldValue:$fieldValue,whereClause:$whereClause,whereArgs:$whereArgs,e:${e.message}")
                }
                return updateCount
            }

        }

        /**
         * Sets 'original_id' to 0 for user presets where it is NULL
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            // Upgrades from version 5 end here, so the finally block sets the initialized flag
            // whether or not the update succeeds.
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    val data = ContentValues()
                    data.put("original_id", 0)
                    val whereClause = "original_id is NULL"
                    // A null bind-argument array is enough because the where clause has no
                    // placeholders.
                    var updatedRows = database.update("user_preset", SQLiteDatabase.CONFLICT_REPLACE, data, whereClause, null)
                    Logger.d(TAG, "no of rows update:updatedRows:$updatedRows")
                } catch (e: Exception) {
                    Logger.d(TAG, "update failed")
                } finally {
                    dbCreateOrInitComplete()
                }

            }
        }

        // *****************************************************************************************/
        // * Get the Database Object.                                                            *
        // ****************************************************************************************/
        fun getInstance(context: Context): MySoundDB {
            // First check without the lock keeps the common path cheap. The second check inside
            // the lock stops two threads from both building the database.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                        // The context is assigned only after the build. Room's callbacks run
                        // later, when the database is first opened, so dbCreateOrInitComplete can
                        // read it by then.
                        INSTANCE!!.context = context
                    }
                }
            }
            // Every later call returns this instance, and the context passed in those calls is
            // ignored.
            return INSTANCE!!
        }

        // *****************************************************************************************/
        // * Build Database.                                                                     *
        // ****************************************************************************************/
        private fun buildDatabase(context: Context): MySoundDB {
            // The application context is used so the singleton does not hold on to the caller's
            // context.
            val dbBuilder = Room.databaseBuilder(context.applicationContext, MySoundDB::class.java, DATABASE_NAME)
            dbBuilder.addCallback(object : RoomDatabase.Callback() {
                // Runs only when the database file is first created, not on upgrades. INSTANCE is
                // already set by then, which the !! uses below depend on.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    Logger.d(TAG, "Database Builder, onCreate DB Version: ${db.version}")

                    val previousDataBase = context.applicationContext.getDatabasePath(PREVIOUS_DATABASE_NAME)
                    if (previousDataBase.exists()) {
                        // The initialized flag is set in the completion callback, so with an older
                        // database present it is set only once the data migration reports back,
                        // whatever its result.
                        Ormlite2RoomDBMigration(context.applicationContext).migrateDB(INSTANCE!!, previousDataBase) { success ->
                            Logger.d(TAG, "onCreate, Migration Status: $success")
                            Logger.d(TAG, "onCreate: After DB Migration accountLoginManager: ${AccountLoginManager.getInstance(context)}")
                            dbCreateOrInitComplete()
                        }
                    } else {
                        Logger.d(TAG, "onCreate, No Previous DB, This is a Fresh Install case")

                        // On a fresh install, defaults are installed and the flag is set
                        // immediately, in the same call.
                        DefaultDBDataInstaller(context.applicationContext).installDefaultData(INSTANCE!!)
                        dbCreateOrInitComplete()
                    }

                    // The parent onCreate is called only after the migration or default install
                    // has been started.
                    super.onCreate(db)
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    Logger.d(TAG, "Database Builder, onOpen DB Version: ${db.version}, isOpen: ${db.isOpen()}")
                    super.onOpen(db)
                }
            })

            // Registers every migration. An installed database at a version none of these can
            // reach makes Room fail on opening, since no destructive fallback is configured.
            dbBuilder.addMigrations(MIGRATION_1_3, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6)
            return dbBuilder.build()
        }

        /**
         * Flags that db initialization has completed.
         */
        private fun dbCreateOrInitComplete() {
            //Flag DB is initialized
            SharedPreferenceAccessor.setNewUIDBInitialized(INSTANCE!!.context)
        }
    }

}
