/*
 * Stores the set of liked preset ids in the single-column preset_like table through Room. The
 * constructor builds one insert adapter for each conflict mode, adapters that delete or update by
 * _id, and two reusable delete statements, one for all rows and one for a single id. Each write
 * checks that it is not inside a suspending transaction and then runs in its own transaction.
 * getAll exposes the table as LiveData that queries again whenever the table changes.
 */
package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.audio.database.tables.PresetLike;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PresetLikeDao_Impl extends PresetLikeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PresetLike> __insertionAdapterOfPresetLike;

  private final EntityInsertionAdapter<PresetLike> __abortInsertionAdapterOfPresetLike;

  private final EntityInsertionAdapter<PresetLike> __ignoreInsertionAdapterOfPresetLike;

  private final EntityDeletionOrUpdateAdapter<PresetLike> __deletionAdapterOfPresetLike;

  private final EntityDeletionOrUpdateAdapter<PresetLike> __updateAdapterOfPresetLike;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUnlikeDiscoverPresetId;

  public PresetLikeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPresetLike = new EntityInsertionAdapter<PresetLike>(__db) {
      @Override
      public String createQuery() {
        // With _id as the only column, replacing a stored like writes an identical row, so calling
        // insertOrUpdatePresetLike twice with one id leaves one row. No nullif is applied, so an
        // _id of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `preset_like` (`_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLike value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__abortInsertionAdapterOfPresetLike = new EntityInsertionAdapter<PresetLike>(__db) {
      @Override
      public String createQuery() {
        // Used by insert(entity): inserting an id that is already liked throws instead of being
        // skipped.
        return "INSERT OR ABORT INTO `preset_like` (`_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLike value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__ignoreInsertionAdapterOfPresetLike = new EntityInsertionAdapter<PresetLike>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `preset_like` (`_id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLike value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__deletionAdapterOfPresetLike = new EntityDeletionOrUpdateAdapter<PresetLike>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `preset_like` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLike value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfPresetLike = new EntityDeletionOrUpdateAdapter<PresetLike>(__db) {
      @Override
      public String createQuery() {
        // The key is set to its own value, so the row content never changes; the call only reports
        // whether that _id exists.
        return "UPDATE OR ABORT `preset_like` SET `_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetLike value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, with no WHERE clause.
        final String _query = "DELETE  FROM preset_like";
        return _query;
      }
    };
    this.__preparedStmtOfUnlikeDiscoverPresetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by _id, the same row that delete(entity) removes for an entity with that id.
        final String _query = "DELETE FROM preset_like WHERE _id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many likes were removed; for example, 3 stored likes give 3, and an empty
      // table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PresetLike>> getAll() {
    final String _sql = "SELECT * FROM preset_like";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again on each invalidation of preset_like while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"preset_like"}, false, new Callable<List<PresetLike>>() {
      @Override
      public List<PresetLike> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<PresetLike> _result = new ArrayList<PresetLike>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PresetLike _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfid);
            _item = new PresetLike(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is kept for every refresh and released only when the callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insertOrUpdatePresetLike(final PresetLike presetLike) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the REPLACE adapter, so an id that is already liked causes no error.
      __insertionAdapterOfPresetLike.insert(presetLike);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void unlikeDiscoverPresetId(final long userPresetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnlikeDiscoverPresetId.acquire();
    int _argIndex = 1;
    // The value given as userPresetId is matched against the _id column.
    _stmt.bindLong(_argIndex, userPresetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnlikeDiscoverPresetId.release(_stmt);
    }
  }

  @Override
  public void delete(final PresetLike entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an id that is not liked removes nothing and does not fail.
      __deletionAdapterOfPresetLike.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PresetLike entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted like; on a duplicate id the ABORT adapter throws and the
      // transaction is not committed.
      long _result = __abortInsertionAdapterOfPresetLike.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PresetLike obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds 1 if a like with that _id exists and 0 otherwise.
      _total +=__updateAdapterOfPresetLike.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PresetLike> presetLikes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A like whose _id is already stored is skipped, and the rest of the list is kept.
      __ignoreInsertionAdapterOfPresetLike.insert(presetLikes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
