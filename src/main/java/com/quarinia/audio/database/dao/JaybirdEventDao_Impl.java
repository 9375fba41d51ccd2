/*
 * Reads and writes rows of the jaybird_events table through Room for the JaybirdEventDao contract.
 * The constructor builds four statement adapters over the shared RoomDatabase. Each write method
 * opens its own transaction, hands the entity to one adapter, and commits only if the adapter
 * returns without throwing. The two readers share one row-mapping pattern: column indexes are
 * found by name once, then each cursor row becomes a JaybirdEvent. getAll wraps that mapping in
 * LiveData that reruns when the table changes, while getOldestEvents runs it once on the calling
 * thread.
 */
package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.audio.database.tables.JaybirdEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class JaybirdEventDao_Impl extends JaybirdEventDao {
    /**
     * Shared database handle. Every adapter and query below runs against it, and its transaction
     * calls bracket each write.
     */
    private final RoomDatabase __db;

    /**
     * Strict insert adapter used by insert(JaybirdEvent). On a key clash the statement aborts and
     * the caller gets an exception.
     */
    private final EntityInsertionAdapter<JaybirdEvent> __insertionAdapterOfJaybirdEvent;

    /**
     * Lenient insert adapter used by insert(List); its query holds the conflict rule.
     */
    private final EntityInsertionAdapter<JaybirdEvent> __insertionAdapterOfJaybirdEvent_1;

    /**
     * Deletes by _id only, so the other fields of the passed event are never bound.
     */
    private final EntityDeletionOrUpdateAdapter<JaybirdEvent> __deletionAdapterOfJaybirdEvent;

    /**
     * Overwrites every column of the row whose _id matches the passed event.
     */
    private final EntityDeletionOrUpdateAdapter<JaybirdEvent> __updateAdapterOfJaybirdEvent;

    /**
     * The four write adapters are built once here and reused by every call. Their SQL text and
     * bind positions must stay in step with the JaybirdEvent columns.
     */
    public JaybirdEventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJaybirdEvent = new EntityInsertionAdapter<JaybirdEvent>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, leaving the key to SQLite. An event
                // built with id 0 gets a fresh id, while id 42 is stored as 42 and aborts if 42
                // already exists.
                return "INSERT OR ABORT INTO `jaybird_events` (`_id`,`timestamp`,`category`,`action`,`locale`,`timezone`,`platform`,`app_version`,`os_version`,`label`,`value`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, JaybirdEvent __entity) {
                // Bind positions follow the column list in the query: 1 is _id, 2 is timestamp,
                // and so on through 11 for value. Reordering either side shifts values into the
                // wrong columns.
                __statement.bindLong(1, __entity.getId());
                __statement.bindLong(2, __entity.getTimestampMs());
                // Nullable text columns bind NULL explicitly, because bindString rejects a null
                // value.
                if (__entity.getCategory() == null) {
                    __statement.bindNull(3);
                } else {
                    __statement.bindString(3, __entity.getCategory());
                }
                if (__entity.getAction() == null) {
                    __statement.bindNull(4);
                } else {
                    __statement.bindString(4, __entity.getAction());
                }
                if (__entity.getLocale() == null) {
                    __statement.bindNull(5);
                } else {
                    __statement.bindString(5, __entity.getLocale());
                }
                // Timezone and value are bound as numbers with no null check.
                __statement.bindLong(6, __entity.getTimezone());
                if (__entity.getPlatform() == null) {
                    __statement.bindNull(7);
                } else {
                    __statement.bindString(7, __entity.getPlatform());
                }
                if (__entity.getAppVersion() == null) {
                    __statement.bindNull(8);
                } else {
                    __statement.bindString(8, __entity.getAppVersion());
                }
                if (__entity.getOsVersion() == null) {
                    __statement.bindNull(9);
                } else {
                    __statement.bindString(9, __entity.getOsVersion());
                }
                if (__entity.getLabel() == null) {
                    __statement.bindNull(10);
                } else {
                    __statement.bindString(10, __entity.getLabel());
                }
                __statement.bindLong(11, __entity.getValue());
            }
        };
        this.__insertionAdapterOfJaybirdEvent_1 = new EntityInsertionAdapter<JaybirdEvent>(__db) {
            @Override
            public String createQuery() {
                // Used for lists: a row whose key already exists is skipped and the stored row
                // kept.
                return "INSERT OR IGNORE INTO `jaybird_events` (`_id`,`timestamp`,`category`,`action`,`locale`,`timezone`,`platform`,`app_version`,`os_version`,`label`,`value`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, JaybirdEvent __entity) {
                // Same binding as the strict adapter; only the conflict clause in the query
                // differs. A change to one bind must be made in both.
                __statement.bindLong(1, __entity.getId());
                __statement.bindLong(2, __entity.getTimestampMs());
                if (__entity.getCategory() == null) {
                    __statement.bindNull(3);
                } else {
                    __statement.bindString(3, __entity.getCategory());
                }
                if (__entity.getAction() == null) {
                    __statement.bindNull(4);
                } else {
                    __statement.bindString(4, __entity.getAction());
                }
                if (__entity.getLocale() == null) {
                    __statement.bindNull(5);
                } else {
                    __statement.bindString(5, __entity.getLocale());
                }
                __statement.bindLong(6, __entity.getTimezone());
                if (__entity.getPlatform() == null) {
                    __statement.bindNull(7);
                } else {
                    __statement.bindString(7, __entity.getPlatform());
                }
                if (__entity.getAppVersion() == null) {
                    __statement.bindNull(8);
                } else {
                    __statement.bindString(8, __entity.getAppVersion());
                }
                if (__entity.getOsVersion() == null) {
                    __statement.bindNull(9);
                } else {
                    __statement.bindString(9, __entity.getOsVersion());
                }
                if (__entity.getLabel() == null) {
                    __statement.bindNull(10);
                } else {
                    __statement.bindString(10, __entity.getLabel());
                }
                __statement.bindLong(11, __entity.getValue());
            }
        };
        this.__deletionAdapterOfJaybirdEvent = new EntityDeletionOrUpdateAdapter<JaybirdEvent>(__db) {
            @Override
            public String createQuery() {
                // An event whose _id matches no row deletes nothing and raises no error.
                return "DELETE FROM `jaybird_events` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, JaybirdEvent __entity) {
                __statement.bindLong(1, __entity.getId());
            }
        };
        this.__updateAdapterOfJaybirdEvent = new EntityDeletionOrUpdateAdapter<JaybirdEvent>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `jaybird_events` SET `_id` = ?,`timestamp` = ?,`category` = ?,`action` = ?,`locale` = ?,`timezone` = ?,`platform` = ?,`app_version` = ?,`os_version` = ?,`label` = ?,`value` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement __statement, JaybirdEvent __entity) {
                // Positions 1 to 11 are the SET values and 12 is the WHERE key, so _id is bound
                // twice and the row keeps its key. For example, an event with id 7 rewrites row 7
                // in place.
                __statement.bindLong(1, __entity.getId());
                __statement.bindLong(2, __entity.getTimestampMs());
                if (__entity.getCategory() == null) {
                    __statement.bindNull(3);
                } else {
                    __statement.bindString(3, __entity.getCategory());
                }
                if (__entity.getAction() == null) {
                    __statement.bindNull(4);
                } else {
                    __statement.bindString(4, __entity.getAction());
                }
                if (__entity.getLocale() == null) {
                    __statement.bindNull(5);
                } else {
                    __statement.bindString(5, __entity.getLocale());
                }
                __statement.bindLong(6, __entity.getTimezone());
                if (__entity.getPlatform() == null) {
                    __statement.bindNull(7);
                } else {
                    __statement.bindString(7, __entity.getPlatform());
                }
                if (__entity.getAppVersion() == null) {
                    __statement.bindNull(8);
                } else {
                    __statement.bindString(8, __entity.getAppVersion());
                }
                if (__entity.getOsVersion() == null) {
                    __statement.bindNull(9);
                } else {
                    __statement.bindString(9, __entity.getOsVersion());
                }
                if (__entity.getLabel() == null) {
                    __statement.bindNull(10);
                } else {
                    __statement.bindString(10, __entity.getLabel());
                }
                __statement.bindLong(11, __entity.getValue());
                // Binds the WHERE key from the event's current id, so an update cannot move a row
                // to a different key.
                __statement.bindLong(12, __entity.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column maps to a long, int or String.
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<JaybirdEvent>> getAll() {
        // There is no ORDER BY, so the list comes back in whatever order SQLite returns.
        final String _sql = "SELECT * FROM jaybird_events";
        // The query is acquired once and reused for every rerun of the callable. For that reason
        // it is released only in finalize, not after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches jaybird_events and reruns the callable each time the table changes
        // while the LiveData is observed. The false argument means the query runs outside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"jaybird_events"}, false, new Callable<List<JaybirdEvent>>() {
            @Override
            public List<JaybirdEvent> call() {
                // Each run opens a new cursor and closes it in finally, so a mapping failure still
                // frees it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name once per run. A missing column throws here
                    // rather than reading wrong data inside the loop.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
                    final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
                    final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
                    final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // getCount sizes the list up front. With an empty table the loop never runs
                    // and an empty list is emitted.
                    final List<JaybirdEvent> _result = new ArrayList<JaybirdEvent>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final JaybirdEvent _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpTimestampMs;
                        _tmpTimestampMs = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpCategory;
                        // Each nullable text column is checked first, so a stored NULL maps to a
                        // null field.
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpAction;
                        if (_cursor.isNull(_cursorIndexOfAction)) {
                            _tmpAction = null;
                        } else {
                            _tmpAction = _cursor.getString(_cursorIndexOfAction);
                        }
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        final int _tmpTimezone;
                        // Timezone is read with getInt to match the int passed to the constructor.
                        _tmpTimezone = _cursor.getInt(_cursorIndexOfTimezone);
                        final String _tmpPlatform;
                        if (_cursor.isNull(_cursorIndexOfPlatform)) {
                            _tmpPlatform = null;
                        } else {
                            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                        }
                        final String _tmpAppVersion;
                        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                            _tmpAppVersion = null;
                        } else {
                            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                        }
                        final String _tmpOsVersion;
                        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                            _tmpOsVersion = null;
                        } else {
                            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                        }
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final long _tmpValue;
                        _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                        // Argument order must match the JaybirdEvent constructor: id, timestamp,
                        // category, action, locale, timezone, platform, app version, OS version,
                        // label, value.
                        _item = new JaybirdEvent(_tmpId,_tmpTimestampMs,_tmpCategory,_tmpAction,_tmpLocale,_tmpTimezone,_tmpPlatform,_tmpAppVersion,_tmpOsVersion,_tmpLabel,_tmpValue);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared query to Room once the callable is garbage-collected, after
                // which the callable cannot run again.
                _statement.release();
            }
        });
    }

    @Override
    public List<JaybirdEvent> getOldestEvents() {
        // Caps one read at 999 rows: with 1500 stored events the list holds 999, and with 20 it
        // holds all 20. There is no ORDER BY, so SQLite decides which rows come back.
        final String _sql = "SELECT * FROM jaybird_events LIMIT 999";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast when called from within a suspending Room transaction, where this blocking
        // read is not allowed.
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the caller's thread; unlike getAll, nothing here reruns when the
        // table changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
            final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "os_version");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // Same row mapping as getAll, so a column change must be made in both readers.
            final List<JaybirdEvent> _result = new ArrayList<JaybirdEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final JaybirdEvent _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpTimestampMs;
                _tmpTimestampMs = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final String _tmpAction;
                if (_cursor.isNull(_cursorIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _cursor.getString(_cursorIndexOfAction);
                }
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                final int _tmpTimezone;
                _tmpTimezone = _cursor.getInt(_cursorIndexOfTimezone);
                final String _tmpPlatform;
                if (_cursor.isNull(_cursorIndexOfPlatform)) {
                    _tmpPlatform = null;
                } else {
                    _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                }
                final String _tmpAppVersion;
                if (_cursor.isNull(_cursorIndexOfAppVersion)) {
                    _tmpAppVersion = null;
                } else {
                    _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                }
                final String _tmpOsVersion;
                if (_cursor.isNull(_cursorIndexOfOsVersion)) {
                    _tmpOsVersion = null;
                } else {
                    _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                }
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final long _tmpValue;
                _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                _item = new JaybirdEvent(_tmpId,_tmpTimestampMs,_tmpCategory,_tmpAction,_tmpLocale,_tmpTimezone,_tmpPlatform,_tmpAppVersion,_tmpOsVersion,_tmpLabel,_tmpValue);
                _result.add(_item);
            }
            // The list is returned before finally runs, but the cursor is still closed and the
            // query released afterwards.
            return _result;
        } finally {
            _cursor.close();
            // This one-shot query is released right after use, unlike the LiveData query in
            // getAll.
            _statement.release();
        }
    }

    @Override
    public void delete(JaybirdEvent event) {
        __db.assertNotSuspendingTransaction();
        // The delete runs in its own transaction. If the adapter throws, setTransactionSuccessful
        // is never reached and endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
            // The count of deleted rows from handle is dropped, so callers cannot tell whether a
            // row was removed.
            __deletionAdapterOfJaybirdEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(JaybirdEvent event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id that SQLite assigned or was given. With an id of 0 this is the
            // new key; a clashing nonzero id throws instead of returning.
            long _result = __insertionAdapterOfJaybirdEvent.insertAndReturnId(event);
            // Success is marked only after the insert returns. An exception skips this line, so
            // endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(JaybirdEvent event) {
        // Starts at zero, so an event whose id matches no row returns 0.
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 1 when the id is found. An ABORT
            // conflict throws and nothing is committed.
            _total +=__updateAdapterOfJaybirdEvent.handle(event);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<? extends JaybirdEvent> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All events are written in one transaction. An event whose id is already stored is
            // skipped, and the rest of the list is kept.
            __insertionAdapterOfJaybirdEvent_1.insert(list);
            // Commits every inserted row together. An exception partway through the list rolls
            // back the rows already written.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
