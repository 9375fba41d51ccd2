/*
 * Reads and writes rows of the last_sync_user_device_preset table, mapping its four columns to and
 * from LastSyncUserDevicePreset through the RoomDatabase given to the constructor. The constructor
 * builds reusable statement adapters. Each write method wraps one adapter call, or the shared
 * per-user delete, in beginTransaction, setTransactionSuccessful and endTransaction, so an
 * exception rolls the write back. List inserts use the IGNORE adapter and the single insert uses
 * the ABORT adapter; findLastSyncUserDevicePresets reads once on the calling thread, while getAll
 * re-runs its query whenever the table changes and delivers the result through LiveData.
 */
package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.audio.database.tables.LastSyncUserDevicePreset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LastSyncUserDevicePresetDao_Impl extends LastSyncUserDevicePresetDao {
  /**
   * Every adapter and query runs against this database, which also supplies the transaction calls
   * and the invalidation tracker used by getAll.
   */
  private final RoomDatabase __db;

  /**
   * insertAll and insert(List) use this adapter, so rows that clash are skipped.
   */
  private final EntityInsertionAdapter<LastSyncUserDevicePreset> __insertionAdapterOfLastSyncUserDevicePreset;

  /**
   * Binds the same columns as the IGNORE adapter, but with OR ABORT a conflicting row throws
   * instead of being skipped; only the single-row insert uses it, because that insert returns the
   * new rowid.
   */
  private final EntityInsertionAdapter<LastSyncUserDevicePreset> __insertionAdapterOfLastSyncUserDevicePreset_1;

  private final EntityDeletionOrUpdateAdapter<LastSyncUserDevicePreset> __deletionAdapterOfLastSyncUserDevicePreset;

  private final EntityDeletionOrUpdateAdapter<LastSyncUserDevicePreset> __updateAdapterOfLastSyncUserDevicePreset;

  /**
   * The delete is compiled once and borrowed through acquire and release, so repeated per-user
   * deletes reuse the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevicePresetForUser;

  public LastSyncUserDevicePresetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastSyncUserDevicePreset = new EntityInsertionAdapter<LastSyncUserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        // IGNORE means a row that clashes on _id or another unique constraint is skipped and the
        // existing row is kept instead of failing. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns
        // a fresh rowid; any other id is stored as given.
        return "INSERT OR IGNORE INTO `last_sync_user_device_preset` (`_id`,`user_id`,`device_type`,`preset_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastSyncUserDevicePreset value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserId());
        // A null device type is stored as SQL NULL; the other three values are bound with bindLong
        // on every call.
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        stmt.bindLong(4, value.getPresetId());
      }
    };
    this.__insertionAdapterOfLastSyncUserDevicePreset_1 = new EntityInsertionAdapter<LastSyncUserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        // On this ABORT path, an entity with _id 0 gets a fresh rowid, say 7, which insert
        // returns. An entity whose nonzero _id clashes with a stored key makes the statement
        // throw, and the surrounding transaction rolls back.
        return "INSERT OR ABORT INTO `last_sync_user_device_preset` (`_id`,`user_id`,`device_type`,`preset_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastSyncUserDevicePreset value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserId());
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        stmt.bindLong(4, value.getPresetId());
      }
    };
    this.__deletionAdapterOfLastSyncUserDevicePreset = new EntityDeletionOrUpdateAdapter<LastSyncUserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        // Only _id is matched, so the entity's other fields play no part; an _id with no stored
        // row deletes nothing and raises no error.
        return "DELETE FROM `last_sync_user_device_preset` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastSyncUserDevicePreset value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfLastSyncUserDevicePreset = new EntityDeletionOrUpdateAdapter<LastSyncUserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        // The same _id is bound both as the new value and as the WHERE key, so this statement
        // never changes a row's key.
        return "UPDATE OR ABORT `last_sync_user_device_preset` SET `_id` = ?,`user_id` = ?,`device_type` = ?,`preset_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastSyncUserDevicePreset value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserId());
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        stmt.bindLong(4, value.getPresetId());
        stmt.bindLong(5, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteDevicePresetForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM last_sync_user_device_preset WHERE user_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: every column here is bound and read with plain long, int or String
   * calls, so no converter classes take part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<LastSyncUserDevicePreset> data) {
    // Throws if called from inside a suspending coroutine transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastSyncUserDevicePreset.insert(data);
      // This line is reached only when every row was handled without throwing; endTransaction in
      // the finally block then commits, or else rolls the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LastSyncUserDevicePreset data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so callers cannot tell whether a
      // row matched.
      __deletionAdapterOfLastSyncUserDevicePreset.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final LastSyncUserDevicePreset data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid; if the insert throws, setTransactionSuccessful is skipped and
      // nothing is stored.
      long _result = __insertionAdapterOfLastSyncUserDevicePreset_1.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LastSyncUserDevicePreset data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no stored row has this _id.
      _total +=__updateAdapterOfLastSyncUserDevicePreset.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDevicePresetForUser(final long userId) {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement goes back through release in the finally block, after the transaction
    // ends, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevicePresetForUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The result is the number of rows stored for userId, and 0 if the user had none.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevicePresetForUser.release(_stmt);
    }
  }

  @Override
  public List<LastSyncUserDevicePreset> findLastSyncUserDevicePresets(final long userId) {
    // Runs on the calling thread without a transaction and returns a one-time snapshot that does
    // not follow later changes, unlike getAll.
    final String _sql = "SELECT * FROM last_sync_user_device_preset WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order SELECT *
      // yields; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      // The list is sized from the row count; an unknown userId gives an empty list, never null.
      final List<LastSyncUserDevicePreset> _result = new ArrayList<LastSyncUserDevicePreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LastSyncUserDevicePreset _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpDeviceType;
        // A NULL device_type comes back as null, not as an empty string.
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final long _tmpPresetId;
        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
        _item = new LastSyncUserDevicePreset(_tmpId,_tmpUserId,_tmpDeviceType,_tmpPresetId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LastSyncUserDevicePreset>> getAll() {
    final String _sql = "SELECT * FROM last_sync_user_device_preset";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches this one table. After each committed write to it, and while the LiveData
    // is observed, the callable below runs again on a background executor and the LiveData emits
    // the new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"last_sync_user_device_preset"}, false, new Callable<List<LastSyncUserDevicePreset>>() {
      @Override
      public List<LastSyncUserDevicePreset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
          final List<LastSyncUserDevicePreset> _result = new ArrayList<LastSyncUserDevicePreset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LastSyncUserDevicePreset _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final long _tmpPresetId;
            _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
            _item = new LastSyncUserDevicePreset(_tmpId,_tmpUserId,_tmpDeviceType,_tmpPresetId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every re-run, so it goes back to its pool only when this
      // callable is garbage-collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(List<? extends LastSyncUserDevicePreset> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Like insertAll, this list insert skips a row that clashes, and the rest of the list is
      // kept.
      __insertionAdapterOfLastSyncUserDevicePreset.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
