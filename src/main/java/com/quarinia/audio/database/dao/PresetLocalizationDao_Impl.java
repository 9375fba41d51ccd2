/*
 * Maps PresetLocalization objects to rows of the preset_localization table through Room. The
 * constructor builds four statement adapters: two inserts that differ only in their conflict rule,
 * one delete by key, and one full-row update by key. Each write method asserts it is not inside a
 * suspending transaction, begins a transaction, runs one adapter, marks success and ends the
 * transaction in a finally block, so a thrown error rolls the write back. Reads build a
 * RoomSQLiteQuery and turn cursor rows into objects, either once or, for getAll, again whenever
 * the table is invalidated while the LiveData is observed.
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

import com.quarinia.audio.database.tables.PresetLocalization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Generated DAO implementation for preset localization database table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PresetLocalizationDao_Impl extends PresetLocalizationDao {
  private final RoomDatabase __db;

  // Single-row insert using OR ABORT, so a key clash makes the statement fail instead of skipping
  // or replacing the stored row.
  private final EntityInsertionAdapter<PresetLocalization> __insertionAdapterOfPresetLocalization;

  // List insert using OR IGNORE; it binds the same six columns in the same order as the single-row
  // adapter.
  private final EntityInsertionAdapter<PresetLocalization> __insertionAdapterOfPresetLocalization_1;

  private final EntityDeletionOrUpdateAdapter<PresetLocalization> __deletionAdapterOfPresetLocalization;

  private final EntityDeletionOrUpdateAdapter<PresetLocalization> __updateAdapterOfPresetLocalization;

  public PresetLocalizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPresetLocalization = new EntityInsertionAdapter<PresetLocalization>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL, so an unsaved object holding 0 does not
        // claim key 0; any other id is inserted as given.
        return "INSERT OR ABORT INTO `preset_localization` (`_id`,`preset_id`,`locale`,`name`,`description`,`author_description`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLocalization value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getPresetId());
        // Null strings go through bindNull rather than bindString, so they are stored as SQL NULL;
        // the same pattern repeats for each text column.
        if (value.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocale());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getAuthorDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthorDescription());
        }
      }
    };
    this.__insertionAdapterOfPresetLocalization_1 = new EntityInsertionAdapter<PresetLocalization>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `preset_localization` (`_id`,`preset_id`,`locale`,`name`,`description`,`author_description`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLocalization value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getPresetId());
        if (value.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocale());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getAuthorDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthorDescription());
        }
      }
    };
    this.__deletionAdapterOfPresetLocalization = new EntityDeletionOrUpdateAdapter<PresetLocalization>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed object play no part in which
        // row is removed.
        return "DELETE FROM `preset_localization` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLocalization value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfPresetLocalization = new EntityDeletionOrUpdateAdapter<PresetLocalization>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: positions 1 to 6 set every column, and position 7 repeats the id for
        // the WHERE clause, so the row is found by its id and the id is rewritten to the same
        // value.
        return "UPDATE OR ABORT `preset_localization` SET `_id` = ?,`preset_id` = ?,`locale` = ?,`name` = ?,`description` = ?,`author_description` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLocalization value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getPresetId());
        if (value.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocale());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getAuthorDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthorDescription());
        }
        stmt.bindLong(7, value.get_id());
      }
    };
  }

  // Returns an empty list because every column maps to a long or a String, and neither needs a
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final List<? extends PresetLocalization> localizations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction. A row that clashes with a stored one is skipped, and the
      // rest of the list is kept.
      __insertionAdapterOfPresetLocalization_1.insert(localizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PresetLocalization localization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this void method drops; deleting an id
      // that is not in the table removes nothing and does not throw.
      __deletionAdapterOfPresetLocalization.handle(localization);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PresetLocalization localization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id SQLite reports for the new row. A clash under OR ABORT
      // throws from here, so setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      long _result = __insertionAdapterOfPresetLocalization.insertAndReturnId(localization);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PresetLocalization localization) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total is the number of rows whose _id matched, and it is 0 when none did; a constraint
      // clash aborts and throws instead of returning.
      _total += __updateAdapterOfPresetLocalization.handle(localization);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PresetLocalization>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM preset_localization", 0);
    // The tracker watches only preset_localization and re-runs call() when that table is
    // invalidated; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"preset_localization"}, false, new Callable<List<PresetLocalization>>() {
      @Override
      public List<PresetLocalization> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name before the loop, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "author_description");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<PresetLocalization> _result = new ArrayList<PresetLocalization>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PresetLocalization _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPresetId;
            _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAuthorDescription;
            if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
              _tmpAuthorDescription = null;
            } else {
              _tmpAuthorDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
            }
            _item = new PresetLocalization(_tmpId,_tmpPresetId,_tmpLocale,_tmpName,_tmpDescription,_tmpAuthorDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getLocalizationForPreset(final long localizationId) {
    final String _sql = "SELECT * FROM preset_localization WHERE preset_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound to preset_id, so the query filters by preset and not by the
    // localization row's own _id.
    _statement.bindLong(_argIndex, localizationId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // The result is the int in the first column of the first matching row, and no ORDER BY
        // decides which row that is; 0 is returned when no row matches.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor is closed and the statement released here, before the outer finally ends the
        // transaction.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
