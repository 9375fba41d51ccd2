/*
 * Stores and reads AppEvent rows in the request_feedback_events table through the Room database
 * handle given to the constructor. The constructor builds four statement adapters once. Each write
 * method wraps one adapter call in its own transaction, so a failed write is rolled back rather
 * than left half done. Every adapter that writes fields binds them in the same order: id, event,
 * then date, and the date goes to the time column. getAll instead returns a LiveData that runs its
 * query again whenever Room reports a change to the table.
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

import com.quarinia.audio.database.tables.AppEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppEventDao_Impl extends AppEventDao {
  /**
   * Shared handle: every adapter below is bound to it, and all transactions and queries go through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Single-event insert form, used by insert(AppEvent); a clash on _id replaces the stored row.
   */
  private final EntityInsertionAdapter<AppEvent> __insertionAdapterOfAppEvent;

  /**
   * List insert form, used by insert(List); same columns and binding as the single form.
   */
  private final EntityInsertionAdapter<AppEvent> __insertionAdapterOfAppEvent_1;

  private final EntityDeletionOrUpdateAdapter<AppEvent> __deletionAdapterOfAppEvent;

  private final EntityDeletionOrUpdateAdapter<AppEvent> __updateAdapterOfAppEvent;

  public AppEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppEvent = new EntityInsertionAdapter<AppEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id is kept,
        // and if that id already exists the existing row is replaced.
        return "INSERT OR REPLACE INTO `request_feedback_events` (`_id`,`event`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEvent value) {
        // Bind positions follow the column list: 1 _id, 2 event, 3 time. A null event or date is
        // written as SQL NULL instead of failing the bind.
        stmt.bindLong(1, value.getId());
        if (value.getEvent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
      }
    };
    this.__insertionAdapterOfAppEvent_1 = new EntityInsertionAdapter<AppEvent>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: an event whose id already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `request_feedback_events` (`_id`,`event`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEvent value) {
        // Binds exactly as the REPLACE adapter above; only the conflict clause of the query
        // differs.
        stmt.bindLong(1, value.getId());
        if (value.getEvent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
      }
    };
    this.__deletionAdapterOfAppEvent = new EntityDeletionOrUpdateAdapter<AppEvent>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone, so an AppEvent whose other fields differ from the stored row still
        // deletes it; an id with no row deletes nothing.
        return "DELETE FROM `request_feedback_events` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEvent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppEvent = new EntityDeletionOrUpdateAdapter<AppEvent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `request_feedback_events` SET `_id` = ?,`event` = ?,`time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEvent value) {
        // The id is bound twice, as the new _id at position 1 and in the WHERE clause at position
        // 4, so the row keeps its key and only event and time change.
        stmt.bindLong(1, value.getId());
        if (value.getEvent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public LiveData<List<AppEvent>> getAll() {
    // Descending _id lists the highest ids first; as SQLite normally assigns a new rowid one above
    // the largest, later auto-numbered inserts come earlier in the list.
    final String _sql = "SELECT * FROM request_feedback_events ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData is observed, the tracker runs the callable again after each change to
    // request_feedback_events; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"request_feedback_events"}, false, new Callable<List<AppEvent>>() {
      @Override
      public List<AppEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter; a missing column
          // throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // getCount presizes the list; an empty table yields an empty list, not null.
          final List<AppEvent> _result = new ArrayList<AppEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppEvent _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            _item = new AppEvent(_tmpId,_tmpEvent,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query object serves every rerun, so it goes back to the pool only when the
        // callable itself is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final AppEvent appEvent) {
    // Refuses a call made inside a suspending transaction before opening this blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppEvent.handle(appEvent);
      // Marked successful only after the delete; if handle throws, endTransaction rolls the delete
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final AppEvent appEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid under which the row was stored, for example a newly assigned rowid when
      // the event's id is 0.
      long _result = __insertionAdapterOfAppEvent.insertAndReturnId(appEvent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AppEvent appEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the UPDATE changed, so update returns 0 when no row has
      // this id.
      _total += __updateAdapterOfAppEvent.handle(appEvent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends AppEvent> appEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. An element whose id is already stored is skipped,
      // and the rest of the list is kept.
      __insertionAdapterOfAppEvent_1.insert(appEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column maps to a long or a String, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
