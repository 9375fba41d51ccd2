/*
 * Reads and writes BillboardEvent rows in billboard_events, keyed by _id and grouped by
 * billboard_id. The constructor builds the write adapters once, plus one shared DELETE statement
 * that removes all events of a billboard, and each write runs in its own transaction. Three count
 * queries report on one billboard: how many events have a name other than a given one, how many
 * have that name, and how many carry a different modified_at. getAll returns a LiveData that runs
 * its query again after each change to the table.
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

import com.quarinia.audio.database.tables.BillboardEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps BillboardEvent rows of billboard_events. The insert paths differ only in conflict
 * handling: saveEvent replaces an existing row, insert of one event fails, and insert of a list
 * skips it.
 */
public final class BillboardEventDao_Impl extends BillboardEventDao {
  /**
   * Shared handle used by every adapter, the shared statement and each query.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BillboardEvent> __insertionAdapterOfBillboardEvent;

  private final EntityInsertionAdapter<BillboardEvent> __insertionAdapterOfBillboardEvent_1;

  private final EntityInsertionAdapter<BillboardEvent> __insertionAdapterOfBillboardEvent_2;

  private final EntityDeletionOrUpdateAdapter<BillboardEvent> __deletionAdapterOfBillboardEvent;

  private final EntityDeletionOrUpdateAdapter<BillboardEvent> __updateAdapterOfBillboardEvent;

  /**
   * One compiled DELETE reused across calls; deleteEventsById acquires it and releases it around
   * each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsById;

  public BillboardEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillboardEvent = new EntityInsertionAdapter<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite assigns the rowid; any other id that
        // already exists has its whole row overwritten.
        return "INSERT OR REPLACE INTO `billboard_events` (`_id`,`billboard_id`,`modified_at`,`event`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardEvent value) {
        // Positions follow the column list: 1 _id, 2 billboard_id, 3 modified_at, 4 event, 5 time.
        // modified_at is bound as a long and is never NULL; a null string field becomes SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getBillboardId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBillboardId());
        }
        stmt.bindLong(3, value.getModifiedAt());
        if (value.getEvent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
    this.__insertionAdapterOfBillboardEvent_1 = new EntityInsertionAdapter<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert with an _id already in the table throw. The single-event insert
        // uses this form.
        return "INSERT OR ABORT INTO `billboard_events` (`_id`,`billboard_id`,`modified_at`,`event`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardEvent value) {
        // Same binding as the REPLACE adapter; only the conflict clause differs.
        stmt.bindLong(1, value.getId());
        if (value.getBillboardId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBillboardId());
        }
        stmt.bindLong(3, value.getModifiedAt());
        if (value.getEvent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
    this.__insertionAdapterOfBillboardEvent_2 = new EntityInsertionAdapter<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `billboard_events` (`_id`,`billboard_id`,`modified_at`,`event`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardEvent value) {
        stmt.bindLong(1, value.getId());
        if (value.getBillboardId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBillboardId());
        }
        stmt.bindLong(3, value.getModifiedAt());
        if (value.getEvent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
    this.__deletionAdapterOfBillboardEvent = new EntityDeletionOrUpdateAdapter<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone; the other fields of the passed event are not compared.
        return "DELETE FROM `billboard_events` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardEvent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBillboardEvent = new EntityDeletionOrUpdateAdapter<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        // The id is bound at positions 1 and 6, as the new _id and in the WHERE clause, so the key
        // is kept and the other four columns are overwritten. OR ABORT ends the statement with an
        // error on a constraint clash.
        return "UPDATE OR ABORT `billboard_events` SET `_id` = ?,`billboard_id` = ?,`modified_at` = ?,`event` = ?,`time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardEvent value) {
        stmt.bindLong(1, value.getId());
        if (value.getBillboardId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBillboardId());
        }
        stmt.bindLong(3, value.getModifiedAt());
        if (value.getEvent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteEventsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all events of one billboard in a single statement, whatever their event or
        // modified_at.
        final String _query = "DELETE FROM billboard_events WHERE billboard_id =?";
        return _query;
      }
    };
  }

  @Override
  public void saveEvent(final BillboardEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillboardEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventsById(final String billboardId) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // shared statement is freed even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsById.acquire();
    int _argIndex = 1;
    // A null billboardId binds NULL, and billboard_id = NULL is never true in SQL, so nothing is
    // deleted, not even rows whose billboard_id is NULL.
    if (billboardId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billboardId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows that this call returns is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEventsById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BillboardEvent>> getAll() {
    // There is no ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM billboard_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the callable runs again after each change to billboard_events.
    return __db.getInvalidationTracker().createLiveData(new String[]{"billboard_events"}, false, new Callable<List<BillboardEvent>>() {
      @Override
      public List<BillboardEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfBillboardId = CursorUtil.getColumnIndexOrThrow(_cursor, "billboard_id");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // An empty table gives an empty list.
          final List<BillboardEvent> _result = new ArrayList<BillboardEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillboardEvent _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBillboardId;
            if (_cursor.isNull(_cursorIndexOfBillboardId)) {
              _tmpBillboardId = null;
            } else {
              _tmpBillboardId = _cursor.getString(_cursorIndexOfBillboardId);
            }
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            final String _tmpEvent;
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _tmpEvent = null;
            } else {
              _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item = new BillboardEvent(_tmpId,_tmpBillboardId,_tmpModifiedAt,_tmpEvent,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, because every rerun needs the same query.
        _statement.release();
      }
    });
  }

  @Override
  public int billboardHasBeenInteracted(final String billboard_id, final String event) {
    // Counts the billboard's events whose name differs from event. Example: stored events view,
    // click and click for b1, asked with view, give 2. Rows with a NULL event are never counted,
    // and a null event argument gives 0, because a comparison with NULL is never true.
    final String _sql = "SELECT COUNT(_id) FROM billboard_events WHERE billboard_id =? AND event != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (billboard_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, billboard_id);
    }
    _argIndex = 2;
    if (event == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event);
    }
    __db.assertNotSuspendingTransaction();
    // This read runs inside a transaction that is marked successful before the count is returned.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        int _result = 0;
        // COUNT always yields one row, so the default of 0 stands only if the cursor is empty.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getInteractedBillboardCount(final String billboard_id, final String event) {
    // Counts the billboard's events whose name equals event. With view, click and click stored for
    // b1, click gives 2. Unlike the count above, no transaction is opened.
    final String _sql = "SELECT COUNT(_id) FROM billboard_events WHERE billboard_id =? AND event= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (billboard_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, billboard_id);
    }
    _argIndex = 2;
    if (event == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, event);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      int _result = 0;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int hasBillboardEventModified(final String billboard_id, final long modified_at) {
    // Counts the billboard's rows whose modified_at differs from the given value. Example: stored
    // values 100, 100 and 200, asked with 100, give 1. A result of 0 means every row of that
    // billboard matches or it has no rows.
    final String _sql = "SELECT COUNT(_id) FROM billboard_events WHERE billboard_id =? AND modified_at != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (billboard_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, billboard_id);
    }
    _argIndex = 2;
    // modified_at is a primitive long, so this argument is never NULL.
    _statement.bindLong(_argIndex, modified_at);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        int _result = 0;
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BillboardEvent billboardEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes by _id; a missing id changes nothing and raises no error.
      __deletionAdapterOfBillboardEvent.handle(billboardEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final BillboardEvent billboardEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT adapter: a duplicate _id throws, endTransaction then rolls back, and no id is
      // returned. Otherwise the rowid of the new row is returned, a fresh one when the event's id
      // is 0.
      long _result = __insertionAdapterOfBillboardEvent_1.insertAndReturnId(billboardEvent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BillboardEvent billboardEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Adds the number of changed rows, so update returns 0 when no row has this id.
      _total += __updateAdapterOfBillboardEvent.handle(billboardEvent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends BillboardEvent> billboardEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. An element whose id is already stored is skipped,
      // and the rest of the list is kept.
      __insertionAdapterOfBillboardEvent_2.insert(billboardEvents);
      // Committed once for the whole list, so an exception from any element rolls back every
      // element of this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because all columns are a long or a String and need no converter.
    return Collections.emptyList();
  }
}
