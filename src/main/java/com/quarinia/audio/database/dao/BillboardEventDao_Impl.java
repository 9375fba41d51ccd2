package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.c1;
import androidx.room.g1.b_2;
import androidx.room.g1.c_2;
import androidx.room.i0;
import androidx.room.j0;
import androidx.room.v0;
import androidx.room.y0;

import c.t.a.f_2;

import com.quarinia.audio.database.tables.BillboardEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps BillboardEvent rows of billboard_events. The two insert paths differ only in conflict
 * handling: saveEvent replaces an existing row, while insert fails.
 */
public final class BillboardEventDao_Impl extends BillboardEventDao {
  private final v0 __db;

  private final j0<BillboardEvent> __insertionAdapterOfBillboardEvent;

  private final j0<BillboardEvent> __insertionAdapterOfBillboardEvent_1;

  private final i0<BillboardEvent> __deletionAdapterOfBillboardEvent;

  private final i0<BillboardEvent> __updateAdapterOfBillboardEvent;

  private final c1 __preparedStmtOfDeleteEventsById;

  public BillboardEventDao_Impl(v0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillboardEvent = new j0<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row with the same _id and writes the new one, so saveEvent
        // overwrites instead of throwing. nullif turns an id of 0 into NULL, so such an event gets
        // a new rowid.
        return "INSERT OR REPLACE INTO `billboard_events` (`_id`,`billboard_id`,`modified_at`,`event`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, BillboardEvent value) {
        stmt.Y(1, value.getId());
        if (value.getBillboardId() == null) {
          stmt.D0(2);
        } else {
          stmt.A(2, value.getBillboardId());
        }
        stmt.Y(3, value.getModifiedAt());
        if (value.getEvent() == null) {
          stmt.D0(4);
        } else {
          stmt.A(4, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.D0(5);
        } else {
          stmt.A(5, value.getDate());
        }
      }
    };
    this.__insertionAdapterOfBillboardEvent_1 = new j0<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes an insert with an _id already in the table throw. Both insert overloads
        // use this form.
        return "INSERT OR ABORT INTO `billboard_events` (`_id`,`billboard_id`,`modified_at`,`event`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, BillboardEvent value) {
        stmt.Y(1, value.getId());
        if (value.getBillboardId() == null) {
          stmt.D0(2);
        } else {
          stmt.A(2, value.getBillboardId());
        }
        stmt.Y(3, value.getModifiedAt());
        if (value.getEvent() == null) {
          stmt.D0(4);
        } else {
          stmt.A(4, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.D0(5);
        } else {
          stmt.A(5, value.getDate());
        }
      }
    };
    this.__deletionAdapterOfBillboardEvent = new i0<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `billboard_events` WHERE `_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, BillboardEvent value) {
        stmt.Y(1, value.getId());
      }
    };
    this.__updateAdapterOfBillboardEvent = new i0<BillboardEvent>(__db) {
      @Override
      public String createQuery() {
        // The id is bound at the first and last positions, so the matched row keeps its id.
        return "UPDATE OR ABORT `billboard_events` SET `_id` = ?,`billboard_id` = ?,`modified_at` = ?,`event` = ?,`time` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, BillboardEvent value) {
        stmt.Y(1, value.getId());
        if (value.getBillboardId() == null) {
          stmt.D0(2);
        } else {
          stmt.A(2, value.getBillboardId());
        }
        stmt.Y(3, value.getModifiedAt());
        if (value.getEvent() == null) {
          stmt.D0(4);
        } else {
          stmt.A(4, value.getEvent());
        }
        if (value.getDate() == null) {
          stmt.D0(5);
        } else {
          stmt.A(5, value.getDate());
        }
        stmt.Y(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteEventsById = new c1(__db) {
      @Override
      public String createQuery() {
        // This removes every event of one billboard, matched by billboard_id rather than by _id.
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
    final f_2 _stmt = __preparedStmtOfDeleteEventsById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "= NULL" is never true in SQL, so nothing is deleted.
    if (billboardId == null) {
      _stmt.D0(_argIndex);
    } else {
      _stmt.A(_argIndex, billboardId);
    }
    // The argument is bound before the transaction opens. The statement is released only after
    // endTransaction, even when the delete throws.
    __db.beginTransaction();
    try {
      _stmt.G();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEventsById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BillboardEvent>> getAll() {
    final String _sql = "SELECT * FROM billboard_events";
    final y0 _statement = y0.c(_sql, 0);
    return __db.getInvalidationTracker().e(new String[]{"billboard_events"}, false, new Callable<List<BillboardEvent>>() {
      @Override
      public List<BillboardEvent> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "_id");
          final int _cursorIndexOfBillboardId = b_2.e(_cursor, "billboard_id");
          final int _cursorIndexOfModifiedAt = b_2.e(_cursor, "modified_at");
          final int _cursorIndexOfEvent = b_2.e(_cursor, "event");
          // The column named time holds the entity's date string.
          final int _cursorIndexOfDate = b_2.e(_cursor, "time");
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
            // billboard_id, event and time may be null. _id and modified_at are always read as
            // longs.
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
        _statement.g();
      }
    });
  }

  @Override
  public int billboardHasBeenInteracted(final String billboard_id, final String event) {
    // This counts the billboard's events whose event differs from the given one. Rows with a NULL
    // event are never counted, and neither is any row when event is null, because a comparison
    // with NULL is never true.
    final String _sql = "SELECT COUNT(_id) FROM billboard_events WHERE billboard_id =? AND event != ?";
    final y0 _statement = y0.c(_sql, 2);
    int _argIndex = 1;
    if (billboard_id == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.A(_argIndex, billboard_id);
    }
    _argIndex = 2;
    if (event == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.A(_argIndex, event);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        int _result = 0;
        // COUNT always yields exactly one row, so 0 is only a fallback.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.g();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getInteractedBillboardCount(final String billboard_id, final String event) {
    // This counts the billboard's events that match the given event exactly. A null billboard_id
    // or event gives 0 by the same NULL rule.
    final String _sql = "SELECT COUNT(_id) FROM billboard_events WHERE billboard_id =? AND event= ?";
    final y0 _statement = y0.c(_sql, 2);
    int _argIndex = 1;
    if (billboard_id == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.A(_argIndex, billboard_id);
    }
    _argIndex = 2;
    if (event == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.A(_argIndex, event);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      int _result = 0;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public int hasBillboardEventModified(final String billboard_id, final long modified_at) {
    // The result is non-zero when any stored row for this billboard has a different modified_at.
    // For example, two rows stamped 100 checked against 200 give 2. It is 0 when all rows match or
    // the billboard has no rows.
    final String _sql = "SELECT COUNT(_id) FROM billboard_events WHERE billboard_id =? AND modified_at != ?";
    final y0 _statement = y0.c(_sql, 2);
    int _argIndex = 1;
    if (billboard_id == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.A(_argIndex, billboard_id);
    }
    _argIndex = 2;
    _statement.Y(_argIndex, modified_at);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        int _result = 0;
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.g();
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
      // Returns the rowid of the new row, which is the picked id when the event's id was 0.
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
      // The count is the number of rows changed, which is 0 when no row has this id.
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
      // The whole list shares one transaction, so a conflict on any element throws and none of the
      // list is kept.
      __insertionAdapterOfBillboardEvent_1.insert(billboardEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This is empty because every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
