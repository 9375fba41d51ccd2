/*
 * Implements the user_device_preset data access object on a Room database. The constructor builds
 * one reusable adapter for each write statement. Each write method then runs that adapter in its
 * own transaction, which commits only when no exception escapes. All three insert adapters bind
 * columns in the same order (_id, user_id, device_type, preset_id, server_preset_id), while delete
 * and update match rows on _id and the shared statement deletes by user_id. Reads use pooled
 * queries and map each cursor row into a UserDevicePreset by column name, with SQL NULL becoming
 * null for the three text columns.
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

import com.quarinia.audio.database.tables.UserDevicePreset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each adapter and statement field is created once in the constructor and reused by every call, so
 * a single instance serves repeated reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDevicePresetDao_Impl extends UserDevicePresetDao {
  // The database that every adapter, statement and query here runs against, and whose transactions
  // the methods open and close.
  private final RoomDatabase __db;

  // The three insert adapters differ only in conflict policy: this one replaces a row whose key
  // collides, the _1 variant aborts instead, and the _2 variant skips the row.
  private final EntityInsertionAdapter<UserDevicePreset> __insertionAdapterOfUserDevicePreset;

  // Used only by insert(UserDevicePreset), the one method that returns the new row id.
  private final EntityInsertionAdapter<UserDevicePreset> __insertionAdapterOfUserDevicePreset_1;

  // Used by insert(List). insertAll uses the replacing adapter instead, so the two list methods
  // treat an existing key differently.
  private final EntityInsertionAdapter<UserDevicePreset> __insertionAdapterOfUserDevicePreset_2;

  // Matches rows by _id alone, so the other fields of the passed preset play no part in which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter<UserDevicePreset> __deletionAdapterOfUserDevicePreset;

  private final EntityDeletionOrUpdateAdapter<UserDevicePreset> __updateAdapterOfUserDevicePreset;

  // A single compiled DELETE by user_id, handed out through acquire and returned through release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevicePresetForUser;

  public UserDevicePresetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDevicePreset = new EntityInsertionAdapter<UserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_device_preset` (`_id`,`user_id`,`device_type`,`preset_id`,`server_preset_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDevicePreset value) {
        // Placeholders count from 1 in column order. A null String is bound with bindNull because
        // bindString does not accept null.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        // The two id columns are bound as integers with no null check.
        stmt.bindLong(4, value.getPresetId());
        stmt.bindLong(5, value.getServerPresetId());
      }
    };
    this.__insertionAdapterOfUserDevicePreset_1 = new EntityInsertionAdapter<UserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `user_device_preset` (`_id`,`user_id`,`device_type`,`preset_id`,`server_preset_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDevicePreset value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        stmt.bindLong(4, value.getPresetId());
        stmt.bindLong(5, value.getServerPresetId());
      }
    };
    this.__insertionAdapterOfUserDevicePreset_2 = new EntityInsertionAdapter<UserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `user_device_preset` (`_id`,`user_id`,`device_type`,`preset_id`,`server_preset_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDevicePreset value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        stmt.bindLong(4, value.getPresetId());
        stmt.bindLong(5, value.getServerPresetId());
      }
    };
    this.__deletionAdapterOfUserDevicePreset = new EntityDeletionOrUpdateAdapter<UserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_device_preset` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDevicePreset value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
      }
    };
    this.__updateAdapterOfUserDevicePreset = new EntityDeletionOrUpdateAdapter<UserDevicePreset>(__db) {
      @Override
      public String createQuery() {
        // _id appears twice: placeholder 1 writes it and placeholder 6 selects the row. Both come
        // from get_id(), so the key itself is left unchanged. OR ABORT makes a constraint conflict
        // fail the statement.
        return "UPDATE OR ABORT `user_device_preset` SET `_id` = ?,`user_id` = ?,`device_type` = ?,`preset_id` = ?,`server_preset_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDevicePreset value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        stmt.bindLong(4, value.getPresetId());
        stmt.bindLong(5, value.getServerPresetId());
        // With a null get_id() the WHERE becomes _id = NULL, which matches no row under SQL
        // comparison rules, so update returns 0.
        if (value.get_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteDevicePresetForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_device_preset WHERE user_id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a String or long, with no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addOrUpdate(final UserDevicePreset model) {
    // Fails fast if the call is made inside a suspending transaction, where a blocking transaction
    // cannot be opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE removes any stored row with a conflicting key and writes this one in its place.
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfUserDevicePreset.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevicePresetForUser(final long userId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is returned by release in the finally block, so it comes back even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevicePresetForUser.acquire();
    int _argIndex = 1;
    // The id is bound as an integer. Matching on user_id alone removes that user's rows for every
    // device type.
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is not used, and zero matches
      // is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDevicePresetForUser.release(_stmt);
    }
  }

  @Override
  public List<UserDevicePreset> findAllUserDevicePresets(final long userInternalId) {
    final String _sql = "SELECT * FROM user_device_preset where user_id = ?";
    // A pooled query with one argument slot. release() in the finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userInternalId);
    __db.assertNotSuspendingTransaction();
    // false reads straight from the database cursor without copying it into memory, and null
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop, so the column order of SELECT * does
      // not matter. A missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfServerPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_preset_id");
      // Presized to the row count. No matches gives an empty list, never null.
      final List<UserDevicePreset> _result = new ArrayList<UserDevicePreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserDevicePreset _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final long _tmpPresetId;
        // The two id columns are read with getLong and have no null branch.
        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
        final long _tmpServerPresetId;
        _tmpServerPresetId = _cursor.getLong(_cursorIndexOfServerPresetId);
        _item = new UserDevicePreset(_tmpId,_tmpUserId,_tmpDeviceType,_tmpPresetId,_tmpServerPresetId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the return and the exception path, so neither the cursor nor the pooled query
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UserDevicePreset>> getAll() {
    final String _sql = "SELECT * FROM user_device_preset";
    // The query is acquired once for the whole life of the LiveData rather than per run. It takes
    // no arguments, so every rerun can use it as is.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The returned LiveData reruns the callable whenever a write invalidates the
    // user_device_preset table while it is observed. false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_device_preset"}, false, new Callable<List<UserDevicePreset>>() {
      @Override
      public List<UserDevicePreset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
          final int _cursorIndexOfServerPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_preset_id");
          final List<UserDevicePreset> _result = new ArrayList<UserDevicePreset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserDevicePreset _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final long _tmpPresetId;
            _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
            final long _tmpServerPresetId;
            _tmpServerPresetId = _cursor.getLong(_cursorIndexOfServerPresetId);
            _item = new UserDevicePreset(_tmpId,_tmpUserId,_tmpDeviceType,_tmpPresetId,_tmpServerPresetId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query goes back to the pool only when the garbage collector finalizes the
        // callable, because each rerun still needs it until then.
        _statement.release();
      }
    });
  }

  @Override
  public UserDevicePreset getUserDevicePreset(final long id) {
    // Matches on preset_id rather than the _id key. LIMIT 1 keeps only the first matching row the
    // database yields.
    final String _sql = "SELECT * FROM user_device_preset where preset_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfServerPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_preset_id");
      final UserDevicePreset _result;
      // moveToFirst is false on an empty result, so the method returns null when no preset has
      // that preset_id.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final long _tmpPresetId;
        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
        final long _tmpServerPresetId;
        _tmpServerPresetId = _cursor.getLong(_cursorIndexOfServerPresetId);
        _result = new UserDevicePreset(_tmpId,_tmpUserId,_tmpDeviceType,_tmpPresetId,_tmpServerPresetId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<UserDevicePreset> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so an exception on any element rolls back
      // the elements already written.
      __insertionAdapterOfUserDevicePreset.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserDevicePreset model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were deleted; that count is not used here, so a missing row
      // is silently ignored.
      __deletionAdapterOfUserDevicePreset.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final UserDevicePreset obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row, not the _id string. A duplicate key aborts and
      // throws before setTransactionSuccessful, so the transaction rolls back.
      final long _result = __insertionAdapterOfUserDevicePreset_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UserDevicePreset obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total counts the changed rows: 0 when no stored row has the preset's _id.
      _total += __updateAdapterOfUserDevicePreset.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends UserDevicePreset> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A skipped duplicate does not throw, so the remaining elements of the list still commit
      // together.
      __insertionAdapterOfUserDevicePreset_2.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
