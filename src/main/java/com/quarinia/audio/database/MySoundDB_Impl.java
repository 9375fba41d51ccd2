/*
 * Implements the Room database for sixteen tables, supplying the schema definition, its validation
 * and one lazily built DAO per table to the abstract MySoundDB. Room obtains an open helper from
 * createOpenHelper, whose RoomOpenHelper delegate creates every table on a fresh file, drops them
 * all on a destructive migration, and compares the on-disk columns with the expected column lists.
 * When a connection opens, onOpen gives it to the InvalidationTracker built from the same sixteen
 * table names, so observers can learn that these tables changed. Each DAO accessor builds its
 * implementation on first use under a lock on this database and returns that cached instance
 * afterwards. clearAllTables empties every table in one transaction, then checkpoints the
 * write-ahead log and vacuums the file.
 */
package com.quarinia.audio.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.quarinia.audio.database.dao.AppEventDao;
import com.quarinia.audio.database.dao.AppEventDao_Impl;
import com.quarinia.audio.database.dao.BillboardEventDao;
import com.quarinia.audio.database.dao.BillboardEventDao_Impl;
import com.quarinia.audio.database.dao.CachedFirmwareDao;
import com.quarinia.audio.database.dao.CachedFirmwareDao_Impl;
import com.quarinia.audio.database.dao.HeadphoneLocationDao;
import com.quarinia.audio.database.dao.HeadphoneLocationDao_Impl;
import com.quarinia.audio.database.dao.HeadphonesDao;
import com.quarinia.audio.database.dao.HeadphonesDao_Impl;
import com.quarinia.audio.database.dao.JaybirdEventDao;
import com.quarinia.audio.database.dao.JaybirdEventDao_Impl;
import com.quarinia.audio.database.dao.LastSyncPresetOrderDao;
import com.quarinia.audio.database.dao.LastSyncPresetOrderDao_Impl;
import com.quarinia.audio.database.dao.LastSyncUserDevicePresetDao;
import com.quarinia.audio.database.dao.LastSyncUserDevicePresetDao_Impl;
import com.quarinia.audio.database.dao.LocalizedGenreDao;
import com.quarinia.audio.database.dao.LocalizedGenreDao_Impl;
import com.quarinia.audio.database.dao.PresetBandDao;
import com.quarinia.audio.database.dao.PresetBandDao_Impl;
import com.quarinia.audio.database.dao.PresetGenreLocalizationDao;
import com.quarinia.audio.database.dao.PresetGenreLocalizationDao_Impl;
import com.quarinia.audio.database.dao.PresetLikeDao;
import com.quarinia.audio.database.dao.PresetLikeDao_Impl;
import com.quarinia.audio.database.dao.PresetLocalizationDao;
import com.quarinia.audio.database.dao.PresetLocalizationDao_Impl;
import com.quarinia.audio.database.dao.UserDao;
import com.quarinia.audio.database.dao.UserDao_Impl;
import com.quarinia.audio.database.dao.UserDevicePresetDao;
import com.quarinia.audio.database.dao.UserDevicePresetDao_Impl;
import com.quarinia.audio.database.dao.UserPresetDao;
import com.quarinia.audio.database.dao.UserPresetDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: each of its sixteen DAO accessors returns at most one instance per
 * database object, and every instance is constructed with this database, through which it runs its
 * statements.
 */
@SuppressWarnings("unchecked")
public final class MySoundDB_Impl extends MySoundDB {
    /**
     * Each DAO field starts null and is assigned at most once, inside a block synchronized on this
     * database. The volatile modifier makes that write visible to threads that read the field in
     * the lock-free first check of the accessor, so they never see a half-built instance.
     */
    private volatile AppEventDao _appEventDao;

    /**
     * Filled by billboardEventsDao(), the only accessor whose name differs from the name of the
     * type it returns.
     */
    private volatile BillboardEventDao _billboardEventDao;

    /**
     * Filled on the first call to cachedFirmwareDao() and never replaced afterwards.
     */
    private volatile CachedFirmwareDao _cachedFirmwareDao;

    private volatile HeadphoneLocationDao _headphoneLocationDao;

    /**
     * Filled on the first call to headphonesDao(); like the other fields it is only written while
     * the lock on this database is held.
     */
    private volatile HeadphonesDao _headphonesDao;

    private volatile JaybirdEventDao _jaybirdEventDao;

    private volatile LastSyncPresetOrderDao _lastSyncPresetOrderDao;

    private volatile LastSyncUserDevicePresetDao _lastSyncUserDevicePresetDao;

    private volatile LocalizedGenreDao _localizedGenreDao;

    private volatile PresetBandDao _presetBandDao;

    private volatile PresetGenreLocalizationDao _presetGenreLocalizationDao;

    private volatile PresetLikeDao _presetLikeDao;

    private volatile PresetLocalizationDao _presetLocalizationDao;

    /**
     * Filled on the first call to userDao(); null until then.
     */
    private volatile UserDao _userDao;

    private volatile UserDevicePresetDao _userDevicePresetDao;

    /**
     * Filled on the first call to userPresetDao(); the last of the sixteen cached DAO fields.
     */
    private volatile UserPresetDao _userPresetDao;

    /**
     * Returns the single AppEventDao_Impl for this database through double-checked locking: a
     * plain volatile read when the field is already set, otherwise a synchronized recheck followed
     * by construction. Every other accessor below repeats this pattern with its own field.
     */
    @Override
    public AppEventDao appEventDao() {
        // Fast path without locking: once the field is non-null it is never assigned again, so
        // later calls can return it directly.
        if (_appEventDao != null) {
            return _appEventDao;
        } else {
            // Locks on this database, the same monitor every accessor uses, so concurrent first
            // calls to different accessors also wait for each other.
            synchronized(this) {
                // Recheck under the lock. Example: two threads both see null at the first check;
                // the first to enter builds the instance, and the second then finds it non-null
                // here and returns it instead of building a second one.
                if(_appEventDao == null) {
                    _appEventDao = new AppEventDao_Impl(this);
                }
                // Returning from inside the block reads the field while the lock is held, so the
                // caller gets the instance just stored or the one another thread stored first.
                return _appEventDao;
            }
        }
    }

    /**
     * Same double-checked pattern as appEventDao(); the first call constructs
     * BillboardEventDao_Impl with this database and caches it.
     */
    @Override
    public BillboardEventDao billboardEventsDao() {
        if (_billboardEventDao != null) {
            return _billboardEventDao;
        } else {
            synchronized(this) {
                if(_billboardEventDao == null) {
                    _billboardEventDao = new BillboardEventDao_Impl(this);
                }
                return _billboardEventDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs CachedFirmwareDao_Impl, and later
     * calls return that same object without locking.
     */
    @Override
    public CachedFirmwareDao cachedFirmwareDao() {
        if (_cachedFirmwareDao != null) {
            return _cachedFirmwareDao;
        } else {
            synchronized(this) {
                if(_cachedFirmwareDao == null) {
                    _cachedFirmwareDao = new CachedFirmwareDao_Impl(this);
                }
                return _cachedFirmwareDao;
            }
        }
    }

    /**
     * Deletes every row of all sixteen tables inside one transaction and then compacts the file.
     * Table definitions and room_master_table are left in place, so the schema stays valid and no
     * migration or recreation follows.
     */
    @Override
    public void clearAllTables() {
        // assertNotMainThread throws when called on the main thread unless the database was built
        // to allow main-thread queries, because the deletes, the checkpoint and VACUUM all block
        // on disk I/O.
        super.assertNotMainThread();
        // Opens or reuses the writable connection before the transaction starts, so the same
        // connection is used in the finally block for the maintenance steps.
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses RoomDatabase's transaction methods rather than the connection's own, so Room's
            // bookkeeping, such as syncing the invalidation tracker, runs around the deletes.
            super.beginTransaction();
            // DELETE removes rows only; AUTOINCREMENT counters kept in sqlite_sequence are not
            // reset, so a table whose highest id was 10 before clearing hands out 11 on its next
            // insert.
            _db.execSQL("DELETE FROM `request_feedback_events`");
            _db.execSQL("DELETE FROM `billboard_events`");
            _db.execSQL("DELETE FROM `cached_firmware`");
            _db.execSQL("DELETE FROM `headphone_location`");
            _db.execSQL("DELETE FROM `headphones`");
            _db.execSQL("DELETE FROM `jaybird_events`");
            _db.execSQL("DELETE FROM `last_sync_preset_order`");
            _db.execSQL("DELETE FROM `last_sync_user_device_preset`");
            _db.execSQL("DELETE FROM `localized_genre`");
            _db.execSQL("DELETE FROM `preset_band`");
            _db.execSQL("DELETE FROM `preset_genre_localization`");
            _db.execSQL("DELETE FROM `preset_like`");
            _db.execSQL("DELETE FROM `preset_localization`");
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `user_device_preset`");
            _db.execSQL("DELETE FROM `user_preset`");
            // Without this call endTransaction rolls back, so an exception from any DELETE leaves
            // all sixteen tables as they were before the call.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE threw, so the transaction is always closed before the
            // maintenance statements below; the exception still propagates after the finally
            // block.
            super.endTransaction();
            // Forces the write-ahead-log contents into the main database file; the returned cursor
            // is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction
            // open, endTransaction above only closes the nested level, inTransaction stays true
            // and VACUUM is skipped.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file so that pages freed by the deletes are given back and
                // the file shrinks.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker that watches all sixteen tables. Its names must match the CREATE
     * statements exactly; a table left out of this list is not watched, so changes to it would
     * reach no observer.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because none of the tables created below is an FTS table with shadow tables to
        // map.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema defines no views, so no view has to be mapped to the tables it
        // reads.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Table names passed as varargs, in the same order used by clearAllTables, createAllTables
        // and dropAllTables; a new table has to be added here as well as in those places.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "request_feedback_events","billboard_events","cached_firmware","headphone_location","headphones","jaybird_events","last_sync_preset_order","last_sync_user_device_preset","localized_genre","preset_band","preset_genre_localization","preset_like","preset_localization","user","user_device_preset","user_preset");
    }

    /**
     * Wraps the schema callbacks in a RoomOpenHelper and asks the configured factory for the
     * SupportSQLiteOpenHelper through which RoomDatabase opens its connections.
     */
    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(6) declares schema version 6. When a file reports a lower version,
        // RoomOpenHelper looks for migrations in the configuration, and the two strings passed
        // after the delegate are the identity hashes it compares with the value stored in
        // room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            // Creates each table on a new file, and RoomOpenHelper also calls it right after
            // dropAllTables during a destructive migration; IF NOT EXISTS keeps a rerun from
            // failing on tables that are already present.
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // AUTOINCREMENT ids are tracked in sqlite_sequence and are not reused after a
                // delete; NOT NULL on every data column means each insert must supply all of them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `request_feedback_events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT NOT NULL, `time` TEXT NOT NULL)");
                // billboard_id is TEXT and modified_at is INTEGER; the validation entries for this
                // table must carry the same types or the comparison fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `billboard_events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `billboard_id` TEXT NOT NULL, `modified_at` INTEGER NOT NULL, `event` TEXT NOT NULL, `time` TEXT NOT NULL)");
                // Fourteen columns, every one NOT NULL, including the INTEGER columns urgent and
                // notify.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cached_firmware` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_type` TEXT NOT NULL, `version` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `local_file_path` TEXT NOT NULL, `language` TEXT NOT NULL, `language_name` TEXT NOT NULL, `urgent` INTEGER NOT NULL, `instruction_title` TEXT NOT NULL, `instruction_text` TEXT NOT NULL, `ota_text` TEXT NOT NULL, `notify` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL)");
                // A TEXT primary key without a default: each row needs an _id from the caller, and
                // a second row with the same _id conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `headphone_location` (`_id` TEXT NOT NULL, `address` TEXT NOT NULL, `uuid` TEXT NOT NULL, `side` TEXT NOT NULL, `name` TEXT NOT NULL, `device_type` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `date` INTEGER NOT NULL, `scan_number` TEXT NOT NULL, PRIMARY KEY(`_id`))");
                // surround_switch and find_my_case_state are the only nullable columns here,
                // matching the false not-null flags given for them in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `headphones` (`_id` TEXT NOT NULL, `name` TEXT NOT NULL, `device_type` TEXT NOT NULL, `scan_number` TEXT NOT NULL, `firmware_version` TEXT NOT NULL, `color_variant` TEXT NOT NULL, `last_connected` INTEGER NOT NULL, `left_serial` TEXT NOT NULL, `right_serial` TEXT NOT NULL, `case_serial` TEXT NOT NULL, `surround_switch` TEXT, `find_my_case_state` TEXT, PRIMARY KEY(`_id`))");
                // Eleven columns keyed by an AUTOINCREMENT _id; timestamp, timezone and value are
                // INTEGER, the rest TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `jaybird_events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `category` TEXT NOT NULL, `action` TEXT NOT NULL, `locale` TEXT NOT NULL, `timezone` INTEGER NOT NULL, `platform` TEXT NOT NULL, `app_version` TEXT NOT NULL, `os_version` TEXT NOT NULL, `label` TEXT NOT NULL, `value` INTEGER NOT NULL)");
                // order is a reserved SQL keyword, so it must stay in backquotes here and in
                // user_preset for the statement to parse.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `last_sync_preset_order` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_id` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
                // user_id is INTEGER in this table, whereas user_device_preset stores its user_id
                // as TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `last_sync_user_device_preset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `device_type` TEXT NOT NULL, `preset_id` INTEGER NOT NULL)");
                // Every column except _id may be NULL, and onValidateSchema marks them the same
                // way.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `localized_genre` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `genre_id` INTEGER, `default_name` TEXT, `locale` TEXT, `name` TEXT, `image` TEXT)");
                // user_preset_id and discover_preset_id are both NOT NULL, so every band row
                // carries a value for each; the uppercase NUMBER_REQUIRED name must be spelled the
                // same in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `preset_band` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_preset_id` INTEGER NOT NULL, `discover_preset_id` INTEGER NOT NULL, `band_number` INTEGER NOT NULL, `hz` REAL NOT NULL, `db` REAL NOT NULL, `q` REAL NOT NULL, `NUMBER_REQUIRED` INTEGER NOT NULL)");
                // Same nullable genre columns as localized_genre, plus a NOT NULL user_preset_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `preset_genre_localization` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_preset_id` INTEGER NOT NULL, `genre_id` INTEGER, `default_name` TEXT, `locale` TEXT, `name` TEXT, `image` TEXT)");
                // Single-column table whose INTEGER primary key is also its only data, so any
                // given id can be stored at most once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `preset_like` (`_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `preset_localization` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_id` INTEGER NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `author_description` TEXT NOT NULL)");
                // Eleven columns, all NOT NULL; email_verified is TEXT while logged_in,
                // back_up_data and share_data are INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `email` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `profile_image` TEXT NOT NULL, `logged_in` INTEGER NOT NULL, `back_up_data` INTEGER NOT NULL, `share_data` INTEGER NOT NULL, `account_type` TEXT NOT NULL, `email_verified` TEXT NOT NULL)");
                // Keyed by a TEXT _id supplied by the caller rather than by an AUTOINCREMENT
                // integer.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_device_preset` (`_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `device_type` TEXT NOT NULL, `preset_id` INTEGER NOT NULL, `server_preset_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // The widest table, with 32 columns; original_id, description and
                // author_description are its only nullable ones.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_preset` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original_id` INTEGER, `custom` INTEGER NOT NULL, `predefined_preset` INTEGER NOT NULL, `default_preset` INTEGER NOT NULL, `locked_preset` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `last_installed_date` TEXT NOT NULL, `to_be_added` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `to_be_deleted` INTEGER NOT NULL, `personal_eq` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `preset_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `last_modified_date` TEXT NOT NULL, `icon` TEXT NOT NULL, `editable` INTEGER NOT NULL, `removable` INTEGER NOT NULL, `base_boost` INTEGER NOT NULL, `loudness_enhancer` INTEGER NOT NULL, `order` INTEGER NOT NULL, `author_id` TEXT NOT NULL, `author_name` TEXT NOT NULL, `author_description` TEXT, `installed` INTEGER NOT NULL, `version` INTEGER NOT NULL, `category` TEXT NOT NULL, `source` TEXT NOT NULL, `download_count` INTEGER NOT NULL, `like_count` INTEGER NOT NULL)");
                // room_master_table holds the identity hash that RoomOpenHelper reads on later
                // opens to confirm the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row, so repeating creation
                // overwrites the stored hash instead of adding a row; the string is the same one
                // passed first to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e7999cce540816d0ebbb61bf265114d1')");
            }

            // Drops all sixteen tables for a destructive migration and then notifies each
            // registered callback; all data in them is lost, and createAllTables is run afterwards
            // to rebuild them empty.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drop succeed on a file where some of these tables were never
                // created.
                _db.execSQL("DROP TABLE IF EXISTS `request_feedback_events`");
                _db.execSQL("DROP TABLE IF EXISTS `billboard_events`");
                _db.execSQL("DROP TABLE IF EXISTS `cached_firmware`");
                _db.execSQL("DROP TABLE IF EXISTS `headphone_location`");
                _db.execSQL("DROP TABLE IF EXISTS `headphones`");
                _db.execSQL("DROP TABLE IF EXISTS `jaybird_events`");
                _db.execSQL("DROP TABLE IF EXISTS `last_sync_preset_order`");
                _db.execSQL("DROP TABLE IF EXISTS `last_sync_user_device_preset`");
                _db.execSQL("DROP TABLE IF EXISTS `localized_genre`");
                _db.execSQL("DROP TABLE IF EXISTS `preset_band`");
                _db.execSQL("DROP TABLE IF EXISTS `preset_genre_localization`");
                _db.execSQL("DROP TABLE IF EXISTS `preset_like`");
                _db.execSQL("DROP TABLE IF EXISTS `preset_localization`");
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `user_device_preset`");
                _db.execSQL("DROP TABLE IF EXISTS `user_preset`");
                // mCallbacks may be null, so it is checked before the loop reads its size.
                if (mCallbacks != null) {
                    // The size is read once before the loop, and the callbacks run in list order
                    // after every table is gone.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a brand-new file and forwards the event to each
            // registered callback, so callback code sees every table already in place.
            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            // Called by RoomOpenHelper when a connection opens, after any creation or migration
            // has finished.
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Records the open connection in RoomDatabase before the tracker setup and
                // callbacks below use it.
                mDatabase = _db;
                // Initializes the invalidation tracker on this connection before user callbacks
                // run, so the tracker is ready by the time any callback touches the tables.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Runs before the migration steps; DBUtil.dropFtsSyncTriggers deletes any FTS sync
            // triggers present on the file.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table in creation order and compares it with
            // what TableInfo.read finds in the file. It returns on the first mismatch with a
            // message naming the table, its entity class and both descriptions, so only one
            // failing table is reported per check; RoomOpenHelper turns a false result into an
            // error.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Capacity 3 matches the three columns added next; the map is keyed by column
                // name, so a repeated name would overwrite an entry.
                final HashMap<String, TableInfo.Column> _columnsRequestFeedbackEvents = new HashMap<String, TableInfo.Column>(3);
                // Arguments are name, declared type, not-null flag and primary-key position: 1
                // marks _id as the first key column and 0 means not part of the key; the null
                // default means the column has no DEFAULT clause.
                _columnsRequestFeedbackEvents.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsRequestFeedbackEvents.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
                _columnsRequestFeedbackEvents.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                // No foreign keys or indices are expected, so the file must have none either for
                // equals to pass.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRequestFeedbackEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRequestFeedbackEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRequestFeedbackEvents = new TableInfo("request_feedback_events", _columnsRequestFeedbackEvents, _foreignKeysRequestFeedbackEvents, _indicesRequestFeedbackEvents);
                final TableInfo _existingRequestFeedbackEvents = TableInfo.read(_db, "request_feedback_events");
                // Worked example: if the file's request_feedback_events lacked the time column,
                // the read column map would hold two entries against three here, equals fails and
                // validation stops with this table's message.
                if (! _infoRequestFeedbackEvents.equals(_existingRequestFeedbackEvents)) {
                    // The entity class named here is AppEvent, so the table name and the class
                    // name differ for this table.
                    return new RoomOpenHelper.ValidationResult(false, "request_feedback_events(com.quarinia.audio.database.tables.AppEvent).\n"
                            + " Expected:\n" + _infoRequestFeedbackEvents + "\n"
                            + " Found:\n" + _existingRequestFeedbackEvents);
                }
                // Five columns; modified_at is INTEGER while time is TEXT, the same split as in
                // the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsBillboardEvents = new HashMap<String, TableInfo.Column>(5);
                _columnsBillboardEvents.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsBillboardEvents.put("billboard_id", new TableInfo.Column("billboard_id", "TEXT", true, 0, null, 1));
                _columnsBillboardEvents.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0, null, 1));
                _columnsBillboardEvents.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
                _columnsBillboardEvents.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBillboardEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBillboardEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBillboardEvents = new TableInfo("billboard_events", _columnsBillboardEvents, _foreignKeysBillboardEvents, _indicesBillboardEvents);
                final TableInfo _existingBillboardEvents = TableInfo.read(_db, "billboard_events");
                if (! _infoBillboardEvents.equals(_existingBillboardEvents)) {
                    return new RoomOpenHelper.ValidationResult(false, "billboard_events(com.quarinia.audio.database.tables.BillboardEvent).\n"
                            + " Expected:\n" + _infoBillboardEvents + "\n"
                            + " Found:\n" + _existingBillboardEvents);
                }
                // Capacity 14 matches the fourteen columns below, each flagged not-null like the
                // CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsCachedFirmware = new HashMap<String, TableInfo.Column>(14);
                _columnsCachedFirmware.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsCachedFirmware.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("local_file_path", new TableInfo.Column("local_file_path", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("language_name", new TableInfo.Column("language_name", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("urgent", new TableInfo.Column("urgent", "INTEGER", true, 0, null, 1));
                _columnsCachedFirmware.put("instruction_title", new TableInfo.Column("instruction_title", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("instruction_text", new TableInfo.Column("instruction_text", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("ota_text", new TableInfo.Column("ota_text", "TEXT", true, 0, null, 1));
                _columnsCachedFirmware.put("notify", new TableInfo.Column("notify", "INTEGER", true, 0, null, 1));
                _columnsCachedFirmware.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCachedFirmware = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCachedFirmware = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCachedFirmware = new TableInfo("cached_firmware", _columnsCachedFirmware, _foreignKeysCachedFirmware, _indicesCachedFirmware);
                final TableInfo _existingCachedFirmware = TableInfo.read(_db, "cached_firmware");
                if (! _infoCachedFirmware.equals(_existingCachedFirmware)) {
                    return new RoomOpenHelper.ValidationResult(false, "cached_firmware(com.quarinia.audio.database.tables.CachedFirmware).\n"
                            + " Expected:\n" + _infoCachedFirmware + "\n"
                            + " Found:\n" + _existingCachedFirmware);
                }
                // The primary key _id is TEXT in this table, so its type string must be TEXT
                // rather than INTEGER for the comparison to pass.
                final HashMap<String, TableInfo.Column> _columnsHeadphoneLocation = new HashMap<String, TableInfo.Column>(11);
                _columnsHeadphoneLocation.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                _columnsHeadphoneLocation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                _columnsHeadphoneLocation.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                _columnsHeadphoneLocation.put("side", new TableInfo.Column("side", "TEXT", true, 0, null, 1));
                _columnsHeadphoneLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsHeadphoneLocation.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, 1));
                _columnsHeadphoneLocation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                _columnsHeadphoneLocation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                _columnsHeadphoneLocation.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
                _columnsHeadphoneLocation.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsHeadphoneLocation.put("scan_number", new TableInfo.Column("scan_number", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHeadphoneLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHeadphoneLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHeadphoneLocation = new TableInfo("headphone_location", _columnsHeadphoneLocation, _foreignKeysHeadphoneLocation, _indicesHeadphoneLocation);
                final TableInfo _existingHeadphoneLocation = TableInfo.read(_db, "headphone_location");
                if (! _infoHeadphoneLocation.equals(_existingHeadphoneLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "headphone_location(com.quarinia.audio.database.tables.HeadphoneLocation).\n"
                            + " Expected:\n" + _infoHeadphoneLocation + "\n"
                            + " Found:\n" + _existingHeadphoneLocation);
                }
                // Twelve columns with a TEXT primary key.
                final HashMap<String, TableInfo.Column> _columnsHeadphones = new HashMap<String, TableInfo.Column>(12);
                _columnsHeadphones.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                _columnsHeadphones.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsHeadphones.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, 1));
                _columnsHeadphones.put("scan_number", new TableInfo.Column("scan_number", "TEXT", true, 0, null, 1));
                _columnsHeadphones.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", true, 0, null, 1));
                _columnsHeadphones.put("color_variant", new TableInfo.Column("color_variant", "TEXT", true, 0, null, 1));
                _columnsHeadphones.put("last_connected", new TableInfo.Column("last_connected", "INTEGER", true, 0, null, 1));
                _columnsHeadphones.put("left_serial", new TableInfo.Column("left_serial", "TEXT", true, 0, null, 1));
                _columnsHeadphones.put("right_serial", new TableInfo.Column("right_serial", "TEXT", true, 0, null, 1));
                _columnsHeadphones.put("case_serial", new TableInfo.Column("case_serial", "TEXT", true, 0, null, 1));
                // false for not-null matches the missing NOT NULL on this column and the next; a
                // file where they were NOT NULL would fail the comparison.
                _columnsHeadphones.put("surround_switch", new TableInfo.Column("surround_switch", "TEXT", false, 0, null, 1));
                _columnsHeadphones.put("find_my_case_state", new TableInfo.Column("find_my_case_state", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHeadphones = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHeadphones = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHeadphones = new TableInfo("headphones", _columnsHeadphones, _foreignKeysHeadphones, _indicesHeadphones);
                final TableInfo _existingHeadphones = TableInfo.read(_db, "headphones");
                if (! _infoHeadphones.equals(_existingHeadphones)) {
                    return new RoomOpenHelper.ValidationResult(false, "headphones(com.quarinia.audio.database.tables.Headphones).\n"
                            + " Expected:\n" + _infoHeadphones + "\n"
                            + " Found:\n" + _existingHeadphones);
                }
                // Eleven columns, every one not-null, keyed by an INTEGER _id.
                final HashMap<String, TableInfo.Column> _columnsJaybirdEvents = new HashMap<String, TableInfo.Column>(11);
                _columnsJaybirdEvents.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsJaybirdEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsJaybirdEvents.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsJaybirdEvents.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
                _columnsJaybirdEvents.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
                _columnsJaybirdEvents.put("timezone", new TableInfo.Column("timezone", "INTEGER", true, 0, null, 1));
                _columnsJaybirdEvents.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
                _columnsJaybirdEvents.put("app_version", new TableInfo.Column("app_version", "TEXT", true, 0, null, 1));
                _columnsJaybirdEvents.put("os_version", new TableInfo.Column("os_version", "TEXT", true, 0, null, 1));
                _columnsJaybirdEvents.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                _columnsJaybirdEvents.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJaybirdEvents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesJaybirdEvents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoJaybirdEvents = new TableInfo("jaybird_events", _columnsJaybirdEvents, _foreignKeysJaybirdEvents, _indicesJaybirdEvents);
                final TableInfo _existingJaybirdEvents = TableInfo.read(_db, "jaybird_events");
                if (! _infoJaybirdEvents.equals(_existingJaybirdEvents)) {
                    return new RoomOpenHelper.ValidationResult(false, "jaybird_events(com.quarinia.audio.database.tables.JaybirdEvent).\n"
                            + " Expected:\n" + _infoJaybirdEvents + "\n"
                            + " Found:\n" + _existingJaybirdEvents);
                }
                // Three columns; order needs no quoting here because it appears only as a map key
                // and column name, not in SQL.
                final HashMap<String, TableInfo.Column> _columnsLastSyncPresetOrder = new HashMap<String, TableInfo.Column>(3);
                _columnsLastSyncPresetOrder.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsLastSyncPresetOrder.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", true, 0, null, 1));
                _columnsLastSyncPresetOrder.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastSyncPresetOrder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastSyncPresetOrder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastSyncPresetOrder = new TableInfo("last_sync_preset_order", _columnsLastSyncPresetOrder, _foreignKeysLastSyncPresetOrder, _indicesLastSyncPresetOrder);
                final TableInfo _existingLastSyncPresetOrder = TableInfo.read(_db, "last_sync_preset_order");
                if (! _infoLastSyncPresetOrder.equals(_existingLastSyncPresetOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "last_sync_preset_order(com.quarinia.audio.database.tables.LastSyncPresetOrder).\n"
                            + " Expected:\n" + _infoLastSyncPresetOrder + "\n"
                            + " Found:\n" + _existingLastSyncPresetOrder);
                }
                // Four columns; user_id is checked as INTEGER, unlike the TEXT user_id of
                // user_device_preset.
                final HashMap<String, TableInfo.Column> _columnsLastSyncUserDevicePreset = new HashMap<String, TableInfo.Column>(4);
                _columnsLastSyncUserDevicePreset.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsLastSyncUserDevicePreset.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                _columnsLastSyncUserDevicePreset.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, 1));
                _columnsLastSyncUserDevicePreset.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastSyncUserDevicePreset = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastSyncUserDevicePreset = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastSyncUserDevicePreset = new TableInfo("last_sync_user_device_preset", _columnsLastSyncUserDevicePreset, _foreignKeysLastSyncUserDevicePreset, _indicesLastSyncUserDevicePreset);
                final TableInfo _existingLastSyncUserDevicePreset = TableInfo.read(_db, "last_sync_user_device_preset");
                if (! _infoLastSyncUserDevicePreset.equals(_existingLastSyncUserDevicePreset)) {
                    return new RoomOpenHelper.ValidationResult(false, "last_sync_user_device_preset(com.quarinia.audio.database.tables.LastSyncUserDevicePreset).\n"
                            + " Expected:\n" + _infoLastSyncUserDevicePreset + "\n"
                            + " Found:\n" + _existingLastSyncUserDevicePreset);
                }
                // Six columns, of which only _id is not-null.
                final HashMap<String, TableInfo.Column> _columnsLocalizedGenre = new HashMap<String, TableInfo.Column>(6);
                _columnsLocalizedGenre.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                // Nullable columns carry false for the not-null flag, matching the CREATE
                // statement where only _id has NOT NULL.
                _columnsLocalizedGenre.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", false, 0, null, 1));
                _columnsLocalizedGenre.put("default_name", new TableInfo.Column("default_name", "TEXT", false, 0, null, 1));
                _columnsLocalizedGenre.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
                _columnsLocalizedGenre.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsLocalizedGenre.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalizedGenre = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalizedGenre = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalizedGenre = new TableInfo("localized_genre", _columnsLocalizedGenre, _foreignKeysLocalizedGenre, _indicesLocalizedGenre);
                final TableInfo _existingLocalizedGenre = TableInfo.read(_db, "localized_genre");
                if (! _infoLocalizedGenre.equals(_existingLocalizedGenre)) {
                    return new RoomOpenHelper.ValidationResult(false, "localized_genre(com.quarinia.audio.database.tables.LocalizedGenre).\n"
                            + " Expected:\n" + _infoLocalizedGenre + "\n"
                            + " Found:\n" + _existingLocalizedGenre);
                }
                // Eight columns, every one not-null; hz, db and q are REAL.
                final HashMap<String, TableInfo.Column> _columnsPresetBand = new HashMap<String, TableInfo.Column>(8);
                _columnsPresetBand.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsPresetBand.put("user_preset_id", new TableInfo.Column("user_preset_id", "INTEGER", true, 0, null, 1));
                _columnsPresetBand.put("discover_preset_id", new TableInfo.Column("discover_preset_id", "INTEGER", true, 0, null, 1));
                _columnsPresetBand.put("band_number", new TableInfo.Column("band_number", "INTEGER", true, 0, null, 1));
                _columnsPresetBand.put("hz", new TableInfo.Column("hz", "REAL", true, 0, null, 1));
                _columnsPresetBand.put("db", new TableInfo.Column("db", "REAL", true, 0, null, 1));
                _columnsPresetBand.put("q", new TableInfo.Column("q", "REAL", true, 0, null, 1));
                // NUMBER_REQUIRED keeps the exact uppercase spelling used in the CREATE statement.
                _columnsPresetBand.put("NUMBER_REQUIRED", new TableInfo.Column("NUMBER_REQUIRED", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPresetBand = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPresetBand = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPresetBand = new TableInfo("preset_band", _columnsPresetBand, _foreignKeysPresetBand, _indicesPresetBand);
                final TableInfo _existingPresetBand = TableInfo.read(_db, "preset_band");
                if (! _infoPresetBand.equals(_existingPresetBand)) {
                    return new RoomOpenHelper.ValidationResult(false, "preset_band(com.quarinia.audio.database.tables.PresetBand).\n"
                            + " Expected:\n" + _infoPresetBand + "\n"
                            + " Found:\n" + _existingPresetBand);
                }
                // Seven columns: user_preset_id is not-null, the genre columns after it are
                // nullable.
                final HashMap<String, TableInfo.Column> _columnsPresetGenreLocalization = new HashMap<String, TableInfo.Column>(7);
                _columnsPresetGenreLocalization.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsPresetGenreLocalization.put("user_preset_id", new TableInfo.Column("user_preset_id", "INTEGER", true, 0, null, 1));
                _columnsPresetGenreLocalization.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", false, 0, null, 1));
                _columnsPresetGenreLocalization.put("default_name", new TableInfo.Column("default_name", "TEXT", false, 0, null, 1));
                _columnsPresetGenreLocalization.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
                _columnsPresetGenreLocalization.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsPresetGenreLocalization.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPresetGenreLocalization = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPresetGenreLocalization = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPresetGenreLocalization = new TableInfo("preset_genre_localization", _columnsPresetGenreLocalization, _foreignKeysPresetGenreLocalization, _indicesPresetGenreLocalization);
                final TableInfo _existingPresetGenreLocalization = TableInfo.read(_db, "preset_genre_localization");
                if (! _infoPresetGenreLocalization.equals(_existingPresetGenreLocalization)) {
                    return new RoomOpenHelper.ValidationResult(false, "preset_genre_localization(com.quarinia.audio.database.tables.PresetGenreLocalization).\n"
                            + " Expected:\n" + _infoPresetGenreLocalization + "\n"
                            + " Found:\n" + _existingPresetGenreLocalization);
                }
                // Capacity 1 because preset_like has only its key column.
                final HashMap<String, TableInfo.Column> _columnsPresetLike = new HashMap<String, TableInfo.Column>(1);
                _columnsPresetLike.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPresetLike = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPresetLike = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPresetLike = new TableInfo("preset_like", _columnsPresetLike, _foreignKeysPresetLike, _indicesPresetLike);
                final TableInfo _existingPresetLike = TableInfo.read(_db, "preset_like");
                if (! _infoPresetLike.equals(_existingPresetLike)) {
                    return new RoomOpenHelper.ValidationResult(false, "preset_like(com.quarinia.audio.database.tables.PresetLike).\n"
                            + " Expected:\n" + _infoPresetLike + "\n"
                            + " Found:\n" + _existingPresetLike);
                }
                // Six columns, every one not-null.
                final HashMap<String, TableInfo.Column> _columnsPresetLocalization = new HashMap<String, TableInfo.Column>(6);
                _columnsPresetLocalization.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsPresetLocalization.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", true, 0, null, 1));
                _columnsPresetLocalization.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
                _columnsPresetLocalization.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPresetLocalization.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                _columnsPresetLocalization.put("author_description", new TableInfo.Column("author_description", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPresetLocalization = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPresetLocalization = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPresetLocalization = new TableInfo("preset_localization", _columnsPresetLocalization, _foreignKeysPresetLocalization, _indicesPresetLocalization);
                final TableInfo _existingPresetLocalization = TableInfo.read(_db, "preset_localization");
                if (! _infoPresetLocalization.equals(_existingPresetLocalization)) {
                    return new RoomOpenHelper.ValidationResult(false, "preset_localization(com.quarinia.audio.database.tables.PresetLocalization).\n"
                            + " Expected:\n" + _infoPresetLocalization + "\n"
                            + " Found:\n" + _existingPresetLocalization);
                }
                // Eleven columns, every one not-null, keyed by an INTEGER _id.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
                _columnsUser.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                _columnsUser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
                _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, 1));
                _columnsUser.put("profile_image", new TableInfo.Column("profile_image", "TEXT", true, 0, null, 1));
                _columnsUser.put("logged_in", new TableInfo.Column("logged_in", "INTEGER", true, 0, null, 1));
                _columnsUser.put("back_up_data", new TableInfo.Column("back_up_data", "INTEGER", true, 0, null, 1));
                _columnsUser.put("share_data", new TableInfo.Column("share_data", "INTEGER", true, 0, null, 1));
                _columnsUser.put("account_type", new TableInfo.Column("account_type", "TEXT", true, 0, null, 1));
                _columnsUser.put("email_verified", new TableInfo.Column("email_verified", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                if (! _infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.quarinia.audio.database.tables.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Five columns with a TEXT primary key and a TEXT user_id.
                final HashMap<String, TableInfo.Column> _columnsUserDevicePreset = new HashMap<String, TableInfo.Column>(5);
                _columnsUserDevicePreset.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                _columnsUserDevicePreset.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                _columnsUserDevicePreset.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, 1));
                _columnsUserDevicePreset.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", true, 0, null, 1));
                _columnsUserDevicePreset.put("server_preset_id", new TableInfo.Column("server_preset_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserDevicePreset = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserDevicePreset = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserDevicePreset = new TableInfo("user_device_preset", _columnsUserDevicePreset, _foreignKeysUserDevicePreset, _indicesUserDevicePreset);
                final TableInfo _existingUserDevicePreset = TableInfo.read(_db, "user_device_preset");
                if (! _infoUserDevicePreset.equals(_existingUserDevicePreset)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_device_preset(com.quarinia.audio.database.tables.UserDevicePreset).\n"
                            + " Expected:\n" + _infoUserDevicePreset + "\n"
                            + " Found:\n" + _existingUserDevicePreset);
                }
                // Capacity 32 matches the 32 columns put below.
                final HashMap<String, TableInfo.Column> _columnsUserPreset = new HashMap<String, TableInfo.Column>(32);
                _columnsUserPreset.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                // One of the three nullable user_preset columns, along with description and
                // author_description.
                _columnsUserPreset.put("original_id", new TableInfo.Column("original_id", "INTEGER", false, 0, null, 1));
                _columnsUserPreset.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("predefined_preset", new TableInfo.Column("predefined_preset", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("default_preset", new TableInfo.Column("default_preset", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("locked_preset", new TableInfo.Column("locked_preset", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("shared", new TableInfo.Column("shared", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("last_installed_date", new TableInfo.Column("last_installed_date", "TEXT", true, 0, null, 1));
                _columnsUserPreset.put("to_be_added", new TableInfo.Column("to_be_added", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("to_be_deleted", new TableInfo.Column("to_be_deleted", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("personal_eq", new TableInfo.Column("personal_eq", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("preset_id", new TableInfo.Column("preset_id", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsUserPreset.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsUserPreset.put("last_modified_date", new TableInfo.Column("last_modified_date", "TEXT", true, 0, null, 1));
                _columnsUserPreset.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                _columnsUserPreset.put("editable", new TableInfo.Column("editable", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("removable", new TableInfo.Column("removable", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("base_boost", new TableInfo.Column("base_boost", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("loudness_enhancer", new TableInfo.Column("loudness_enhancer", "INTEGER", true, 0, null, 1));
                // The map key order is a plain string here; only SQL text needs the backquotes.
                _columnsUserPreset.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 0, null, 1));
                _columnsUserPreset.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, 1));
                _columnsUserPreset.put("author_description", new TableInfo.Column("author_description", "TEXT", false, 0, null, 1));
                _columnsUserPreset.put("installed", new TableInfo.Column("installed", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsUserPreset.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                _columnsUserPreset.put("download_count", new TableInfo.Column("download_count", "INTEGER", true, 0, null, 1));
                _columnsUserPreset.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserPreset = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserPreset = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserPreset = new TableInfo("user_preset", _columnsUserPreset, _foreignKeysUserPreset, _indicesUserPreset);
                final TableInfo _existingUserPreset = TableInfo.read(_db, "user_preset");
                if (! _infoUserPreset.equals(_existingUserPreset)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_preset(com.quarinia.audio.database.tables.UserPreset).\n"
                            + " Expected:\n" + _infoUserPreset + "\n"
                            + " Found:\n" + _existingUserPreset);
                }
                // Reached only when all sixteen tables matched; a valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Empty: no work is done after migrations.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }
        }, "e7999cce540816d0ebbb61bf265114d1", "d0e1072f11fce8b85c683354bbf3bc6a");
        // Copies the context and file name from Room's configuration into the SQLite helper
        // configuration; a null name gives an in-memory database.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _configBuilder.name(configuration.name);
        // Installs the RoomOpenHelper, so the factory's helper routes create, upgrade and open
        // events to the delegate above.
        _configBuilder.callback(_openCallback);
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
        // The factory comes from the database builder; by default it wraps the platform
        // SQLiteOpenHelper.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports through its
     * static getRequiredConverters, for all sixteen DAOs; RoomDatabase checks this map against the
     * converter instances supplied to the builder.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AppEventDao.class, AppEventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BillboardEventDao.class, BillboardEventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CachedFirmwareDao.class, CachedFirmwareDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HeadphoneLocationDao.class, HeadphoneLocationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HeadphonesDao.class, HeadphonesDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(JaybirdEventDao.class, JaybirdEventDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LastSyncPresetOrderDao.class, LastSyncPresetOrderDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LastSyncUserDevicePresetDao.class, LastSyncUserDevicePresetDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocalizedGenreDao.class, LocalizedGenreDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PresetBandDao.class, PresetBandDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PresetGenreLocalizationDao.class, PresetGenreLocalizationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PresetLikeDao.class, PresetLikeDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PresetLocalizationDao.class, PresetLocalizationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserDevicePresetDao.class, UserDevicePresetDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UserPresetDao.class, UserPresetDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Same double-checked pattern as appEventDao(); the first call constructs
     * HeadphoneLocationDao_Impl with this database.
     */
    @Override
    public HeadphoneLocationDao headphoneLocationDao() {
        if (_headphoneLocationDao != null) {
            return _headphoneLocationDao;
        } else {
            synchronized(this) {
                if(_headphoneLocationDao == null) {
                    _headphoneLocationDao = new HeadphoneLocationDao_Impl(this);
                }
                return _headphoneLocationDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs HeadphonesDao_Impl and later calls
     * return the cached instance.
     */
    @Override
    public HeadphonesDao headphonesDao() {
        if (_headphonesDao != null) {
            return _headphonesDao;
        } else {
            synchronized(this) {
                if(_headphonesDao == null) {
                    _headphonesDao = new HeadphonesDao_Impl(this);
                }
                return _headphonesDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs JaybirdEventDao_Impl under the lock
     * on this database.
     */
    @Override
    public JaybirdEventDao jaybirdEventDao() {
        if (_jaybirdEventDao != null) {
            return _jaybirdEventDao;
        } else {
            synchronized(this) {
                if(_jaybirdEventDao == null) {
                    _jaybirdEventDao = new JaybirdEventDao_Impl(this);
                }
                return _jaybirdEventDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs LastSyncPresetOrderDao_Impl.
     */
    @Override
    public LastSyncPresetOrderDao lastSyncPresetOrderDao() {
        if (_lastSyncPresetOrderDao != null) {
            return _lastSyncPresetOrderDao;
        } else {
            synchronized(this) {
                if(_lastSyncPresetOrderDao == null) {
                    _lastSyncPresetOrderDao = new LastSyncPresetOrderDao_Impl(this);
                }
                return _lastSyncPresetOrderDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs LastSyncUserDevicePresetDao_Impl.
     */
    @Override
    public LastSyncUserDevicePresetDao lastSyncUserDevicePresetDao() {
        if (_lastSyncUserDevicePresetDao != null) {
            return _lastSyncUserDevicePresetDao;
        } else {
            synchronized(this) {
                if(_lastSyncUserDevicePresetDao == null) {
                    _lastSyncUserDevicePresetDao = new LastSyncUserDevicePresetDao_Impl(this);
                }
                return _lastSyncUserDevicePresetDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs LocalizedGenreDao_Impl.
     */
    @Override
    public LocalizedGenreDao localizedGenreDao() {
        if (_localizedGenreDao != null) {
            return _localizedGenreDao;
        } else {
            synchronized(this) {
                if(_localizedGenreDao == null) {
                    _localizedGenreDao = new LocalizedGenreDao_Impl(this);
                }
                return _localizedGenreDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs PresetBandDao_Impl.
     */
    @Override
    public PresetBandDao presetBandDao() {
        if (_presetBandDao != null) {
            return _presetBandDao;
        } else {
            synchronized(this) {
                if(_presetBandDao == null) {
                    _presetBandDao = new PresetBandDao_Impl(this);
                }
                return _presetBandDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs PresetGenreLocalizationDao_Impl.
     */
    @Override
    public PresetGenreLocalizationDao presetGenreLocalizationDao() {
        if (_presetGenreLocalizationDao != null) {
            return _presetGenreLocalizationDao;
        } else {
            synchronized(this) {
                if(_presetGenreLocalizationDao == null) {
                    _presetGenreLocalizationDao = new PresetGenreLocalizationDao_Impl(this);
                }
                return _presetGenreLocalizationDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs PresetLikeDao_Impl.
     */
    @Override
    public PresetLikeDao presetLikeDao() {
        if (_presetLikeDao != null) {
            return _presetLikeDao;
        } else {
            synchronized(this) {
                if(_presetLikeDao == null) {
                    _presetLikeDao = new PresetLikeDao_Impl(this);
                }
                return _presetLikeDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs PresetLocalizationDao_Impl.
     */
    @Override
    public PresetLocalizationDao presetLocalizationDao() {
        if (_presetLocalizationDao != null) {
            return _presetLocalizationDao;
        } else {
            synchronized(this) {
                if(_presetLocalizationDao == null) {
                    _presetLocalizationDao = new PresetLocalizationDao_Impl(this);
                }
                return _presetLocalizationDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs UserDao_Impl, and every caller
     * afterwards shares that one instance.
     */
    @Override
    public UserDao userDao() {
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
                return _userDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs UserDevicePresetDao_Impl.
     */
    @Override
    public UserDevicePresetDao userDevicePresetDao() {
        if (_userDevicePresetDao != null) {
            return _userDevicePresetDao;
        } else {
            synchronized(this) {
                if(_userDevicePresetDao == null) {
                    _userDevicePresetDao = new UserDevicePresetDao_Impl(this);
                }
                return _userDevicePresetDao;
            }
        }
    }

    /**
     * Same double-checked pattern; the first call constructs UserPresetDao_Impl, the last of the
     * sixteen cached DAOs.
     */
    @Override
    public UserPresetDao userPresetDao() {
        if (_userPresetDao != null) {
            return _userPresetDao;
        } else {
            synchronized(this) {
                if(_userPresetDao == null) {
                    _userPresetDao = new UserPresetDao_Impl(this);
                }
                return _userPresetDao;
            }
        }
    }
}
