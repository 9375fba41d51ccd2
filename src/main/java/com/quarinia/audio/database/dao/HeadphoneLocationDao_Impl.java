/*
 * Reads and writes rows of the `headphone_location` table as HeadphoneLocation objects through one
 * RoomDatabase, and joins them with the `headphones` table. The constructor builds write adapters
 * that share one column order. Three insert adapters differ only in how they handle a key conflict
 * (REPLACE, ABORT, IGNORE), and an update adapter and a delete adapter key on `_id`. Each write
 * and read runs in a transaction whose `endTransaction` sits in a finally block, so an exception
 * rolls the work back. findById reads once, while three LiveData queries re-run whenever the
 * invalidation tracker reports a change to their tables. The shared Converters object turns enum
 * fields into strings when binding and back into enums when reading, so the two directions must
 * agree.
 */
package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.ArrayMap;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.audio.database.Converters;
import com.quarinia.audio.database.tables.HeadphoneLocation;
import com.quarinia.audio.database.tables.Headphones;
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationWithColor;
import com.quarinia.bluetooth.communicator.Communicator;
import com.quarinia.bluetooth.peripheral.DeviceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeadphoneLocationDao_Impl implements HeadphoneLocationDao {
  // Every statement, transaction and LiveData query in this class goes through this one database
  // object.
  private final RoomDatabase __db;

  // Holds the enum to string mappings for side, device type, surround switch and find-my-case
  // state, and is used both when binding and when reading.
  private final Converters __converters = new Converters();

  // Uses the REPLACE clause; only addHeadPhoneLocation uses it.
  private final EntityInsertionAdapter<HeadphoneLocation> __insertionAdapterOfHeadphoneLocation;

  // Uses the ABORT clause; only the single-object insert(HeadphoneLocation) uses it.
  private final EntityInsertionAdapter<HeadphoneLocation> __insertionAdapterOfHeadphoneLocation_1;

  // Uses the IGNORE clause; only insert(List) uses it.
  private final EntityInsertionAdapter<HeadphoneLocation> __insertionAdapterOfHeadphoneLocation_2;

  // Deletes by `_id` alone; the other fields of the object passed in are not bound.
  private final EntityDeletionOrUpdateAdapter<HeadphoneLocation> __deletionAdapterOfHeadphoneLocation;

  // Rewrites every column of the row whose `_id` matches the object's `_id`.
  private final EntityDeletionOrUpdateAdapter<HeadphoneLocation> __updateAdapterOfHeadphoneLocation;

  // Holds a statement that is compiled once and handed out through acquire and release, so the
  // address delete does not rebuild its SQL on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHeadPhoneLocationByAddress;

  // Only builds the adapter and statement objects, each holding SQL text and binding code; no
  // query runs here.
  public HeadphoneLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With REPLACE, a row that conflicts on a unique constraint is removed and the new row is
    // written in its place, so the call does not fail.
    this.__insertionAdapterOfHeadphoneLocation = new EntityInsertionAdapter<HeadphoneLocation>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: 1 is `_id`, 6 is
        // `device_type` and 11 is `scan_number`. Adding or reordering a column means changing this
        // list and the bind numbers in every adapter together.
        return "INSERT OR REPLACE INTO `headphone_location` (`_id`,`address`,`uuid`,`side`,`name`,`device_type`,`latitude`,`longitude`,`accuracy`,`date`,`scan_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadphoneLocation value) {
        // Each nullable string is bound as SQL NULL when absent, because bindString does not take
        // a null value.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        final String _tmp;
        // The side enum is stored as the string that fromBudSide returns, and a null result is
        // stored as NULL. Rows are read back through toBudSide, so the two mappings must match for
        // a value to survive a round trip.
        _tmp = __converters.fromBudSide(value.getSide());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromDeviceType(value.getDeviceType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The numeric fields are bound without a null check. The accuracy float is widened to
        // double when bound and is narrowed back with getFloat when read.
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getAccuracy());
        stmt.bindLong(10, value.getDate());
        if (value.getScanNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScanNumber());
        }
      }
    };
    // Its binding code is the same as in the REPLACE adapter, so a column change has to be made in
    // each copy.
    this.__insertionAdapterOfHeadphoneLocation_1 = new EntityInsertionAdapter<HeadphoneLocation>(__db) {
      @Override
      public String createQuery() {
        // With ABORT, a row that conflicts with an existing one on a unique constraint makes the
        // statement fail. In insert(HeadphoneLocation), the exception then skips
        // setTransactionSuccessful, so nothing from that call is kept.
        return "INSERT OR ABORT INTO `headphone_location` (`_id`,`address`,`uuid`,`side`,`name`,`device_type`,`latitude`,`longitude`,`accuracy`,`date`,`scan_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadphoneLocation value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        final String _tmp;
        _tmp = __converters.fromBudSide(value.getSide());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromDeviceType(value.getDeviceType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getAccuracy());
        stmt.bindLong(10, value.getDate());
        if (value.getScanNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScanNumber());
        }
      }
    };
    // Its binding code again repeats the other insert adapters; only the conflict clause differs.
    this.__insertionAdapterOfHeadphoneLocation_2 = new EntityInsertionAdapter<HeadphoneLocation>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `headphone_location` (`_id`,`address`,`uuid`,`side`,`name`,`device_type`,`latitude`,`longitude`,`accuracy`,`date`,`scan_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadphoneLocation value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        final String _tmp;
        _tmp = __converters.fromBudSide(value.getSide());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromDeviceType(value.getDeviceType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getAccuracy());
        stmt.bindLong(10, value.getDate());
        if (value.getScanNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScanNumber());
        }
      }
    };
    this.__deletionAdapterOfHeadphoneLocation = new EntityDeletionOrUpdateAdapter<HeadphoneLocation>(__db) {
      @Override
      public String createQuery() {
        // Only the single `_id` placeholder is bound, by the bind method below.
        return "DELETE FROM `headphone_location` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadphoneLocation value) {
        // A null `_id` binds NULL, and `_id = NULL` is never true in SQL, so that call deletes no
        // row.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
      }
    };
    this.__updateAdapterOfHeadphoneLocation = new EntityDeletionOrUpdateAdapter<HeadphoneLocation>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder is the WHERE key. Because it holds the same `_id` as placeholder
        // 1, the key column is rewritten with its own value. The ABORT clause makes the statement
        // fail on a constraint conflict.
        return "UPDATE OR ABORT `headphone_location` SET `_id` = ?,`address` = ?,`uuid` = ?,`side` = ?,`name` = ?,`device_type` = ?,`latitude` = ?,`longitude` = ?,`accuracy` = ?,`date` = ?,`scan_number` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadphoneLocation value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.get_id());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        final String _tmp;
        _tmp = __converters.fromBudSide(value.getSide());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromDeviceType(value.getDeviceType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getAccuracy());
        stmt.bindLong(10, value.getDate());
        if (value.getScanNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScanNumber());
        }
        // Binds the WHERE key last, matching the last `?` in the UPDATE text.
        if (value.get_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteHeadPhoneLocationByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is compared with `address`, so deleteHeadPhoneLocationByAddress
        // removes the rows whose `address` equals the string it is given.
        final String _query = "DELETE FROM headphone_location where address = ?";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite assigns to the new row, as reported by insertAndReturnId.
  @Override
  public long insert(final HeadphoneLocation headphoneLocation) {
    // This blocking method is checked so that it is not called from inside a transaction opened by
    // a suspending DAO call; Room throws there instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfHeadphoneLocation_1.insertAndReturnId(headphoneLocation);
      // Marking success is the last step; endTransaction in the finally block commits only if this
      // line was reached, and otherwise rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All items go in one transaction. An item whose key already exists is skipped, and the rest
  // are kept.
  @Override
  public void insert(final List<? extends HeadphoneLocation> headphoneLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the items in list order, reusing one statement. An empty list writes nothing, and
      // the transaction still commits.
      __insertionAdapterOfHeadphoneLocation_2.insert(headphoneLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending write: the callable is handed to CoroutinesRoom.execute, and the caller resumes
  // with Unit once the transaction ends. The true flag asks Room to run the callable in its
  // transaction context.
  @Override
  public Object addHeadPhoneLocation(final HeadphoneLocation location,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the REPLACE adapter, so an existing row with the same key is overwritten, whereas
          // insert(HeadphoneLocation) would fail on it.
          __insertionAdapterOfHeadphoneLocation.insert(location);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void delete(final HeadphoneLocation headPhoneLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is dropped here, so callers
      // cannot tell whether a row matched.
      __deletionAdapterOfHeadphoneLocation.handle(headPhoneLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 0 when no stored row has the object's `_id`, and 1 when
  // one row has it.
  @Override
  public int update(final HeadphoneLocation headPhoneLocation) {
    __db.assertNotSuspendingTransaction();
    // The running total starts at 0 so that one adapter call's count is the result.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfHeadphoneLocation.handle(headPhoneLocation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending counterpart of update; it runs the same UPDATE but discards the changed-row count
  // and returns Unit through the continuation.
  @Override
  public Object updateHeadPhoneLocation(final HeadphoneLocation location,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHeadphoneLocation.handle(location);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns the number of rows removed, as reported by executeUpdateDelete.
  @Override
  public int deleteHeadPhoneLocationByAddress(final String address) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after endTransaction in
    // the finally block, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHeadPhoneLocationByAddress.acquire();
    int _argIndex = 1;
    // A null address binds NULL. Because `address = NULL` is never true in SQL, the call then
    // deletes nothing and returns 0.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      // Runs the DELETE and reads the affected-row count; for example, with three stored rows for
      // "A" and a call with "A", the result is 3.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHeadPhoneLocationByAddress.release(_stmt);
    }
  }

  // Returns the first row whose `_id` equals the argument, or null when none does. A null id binds
  // NULL, matches no row and so also returns null.
  @Override
  public HeadphoneLocation findById(final String id) {
    final String _sql = "SELECT * FROM headphone_location where _id = ?";
    // Takes a query object with room for one argument; it is given back in the inner finally block
    // once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The inner finally closes the cursor and releases the query before the outer finally ends the
    // transaction, so the cursor is never used after the transaction ends.
    __db.beginTransaction();
    try {
      final HeadphoneLocation _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found by name once, before any row is read. A missing column throws
        // here rather than being read from the wrong place.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
        // moveToFirst is false on an empty result. Only the first row is ever read, so any further
        // matches are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final HeadphoneLocation.BudSide _tmpSide;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSide)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSide);
          }
          // toBudSide receives null when the column holds NULL; what it returns then is up to
          // Converters.
          _tmpSide = __converters.toBudSide(_tmp);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final DeviceType _tmpDeviceType;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
          }
          _tmpDeviceType = __converters.toDeviceType(_tmp_1);
          final double _tmpLatitude;
          // The numeric columns are read without a NULL check; on an SQLite cursor a NULL read
          // this way comes back as 0.
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final float _tmpAccuracy;
          _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
          final long _tmpDate;
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          final String _tmpScanNumber;
          if (_cursor.isNull(_cursorIndexOfScanNumber)) {
            _tmpScanNumber = null;
          } else {
            _tmpScanNumber = _cursor.getString(_cursorIndexOfScanNumber);
          }
          // The constructor arguments follow the table's column order, from `_id` to
          // `scan_number`.
          _result = new HeadphoneLocation(_tmpId,_tmpAddress,_tmpUuid,_tmpSide,_tmpName,_tmpDeviceType,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpDate,_tmpScanNumber);
        } else {
          // Null signals that no row matched; the transaction is still marked successful below.
          _result = null;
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

  // Returns the whole table as LiveData; Room re-runs the query whenever `headphone_location` is
  // reported as changed while the LiveData is observed.
  @Override
  public LiveData<List<HeadphoneLocation>> getAll() {
    final String _sql = "SELECT * FROM headphone_location";
    // One query object is created per getAll call and reused on every re-run of the callable, so
    // it cannot be released at the end of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names listed here decide which writes trigger a re-run. The true flag makes Room
    // treat each run as a transaction, and the callable also opens one itself.
    return __db.getInvalidationTracker().createLiveData(new String[]{"headphone_location"}, true, new Callable<List<HeadphoneLocation>>() {
      @Override
      public List<HeadphoneLocation> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
            // The list is sized from the row count. An empty table yields an empty list, never
            // null.
            final List<HeadphoneLocation> _result = new ArrayList<HeadphoneLocation>(_cursor.getCount());
            // Rows are read in the order the cursor returns them; this query has no ORDER BY.
            while(_cursor.moveToNext()) {
              final HeadphoneLocation _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final HeadphoneLocation.BudSide _tmpSide;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSide)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSide);
              }
              _tmpSide = __converters.toBudSide(_tmp);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final DeviceType _tmpDeviceType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
              }
              _tmpDeviceType = __converters.toDeviceType(_tmp_1);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final float _tmpAccuracy;
              _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpScanNumber;
              if (_cursor.isNull(_cursorIndexOfScanNumber)) {
                _tmpScanNumber = null;
              } else {
                _tmpScanNumber = _cursor.getString(_cursorIndexOfScanNumber);
              }
              _item = new HeadphoneLocation(_tmpId,_tmpAddress,_tmpUuid,_tmpSide,_tmpName,_tmpDeviceType,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpDate,_tmpScanNumber);
              _result.add(_item);
            }
            // Marking success before returning lets endTransaction commit even though this
            // transaction only reads.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is returned to its pool only when the callable is garbage collected,
      // because every re-run of call needs the same object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HeadphoneLocation>> getMostCurrentLocations() {
    // Groups rows by `_id` and sorts the groups by `date` descending; for groups with dates 300,
    // 100 and 200, the list comes back in the order 300, 200, 100.
    final String _sql = "SELECT * FROM headphone_location GROUP BY _id ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to `headphone_location` re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"headphone_location"}, true, new Callable<List<HeadphoneLocation>>() {
      @Override
      public List<HeadphoneLocation> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
            final List<HeadphoneLocation> _result = new ArrayList<HeadphoneLocation>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final HeadphoneLocation _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final HeadphoneLocation.BudSide _tmpSide;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfSide)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfSide);
              }
              _tmpSide = __converters.toBudSide(_tmp);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final DeviceType _tmpDeviceType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
              }
              _tmpDeviceType = __converters.toDeviceType(_tmp_1);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final float _tmpAccuracy;
              _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final String _tmpScanNumber;
              if (_cursor.isNull(_cursorIndexOfScanNumber)) {
                _tmpScanNumber = null;
              } else {
                _tmpScanNumber = _cursor.getString(_cursorIndexOfScanNumber);
              }
              _item = new HeadphoneLocation(_tmpId,_tmpAddress,_tmpUuid,_tmpSide,_tmpName,_tmpDeviceType,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpDate,_tmpScanNumber);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Each result pairs a Headphones object built from a joined row with the list of location rows
  // whose `address` equals the key read from that row's `_id` column.
  @Override
  public LiveData<List<HeadPhoneLocationWithColor>> getMostCurrentLocationsWithColor() {
    // The inner join keeps only location rows whose `address` equals some `headphones._id`.
    // Grouping by address then yields one joined row per address, and the groups are ordered
    // newest `date` first.
    final String _sql = "SELECT * FROM headphone_location INNER JOIN headphones ON headphone_location.address = headphones._id GROUP BY headphone_location.address ORDER BY headphone_location.date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are listed, so a write to either one re-runs the join.
    return __db.getInvalidationTracker().createLiveData(new String[]{"headphone_location","headphones"}, true, new Callable<List<HeadPhoneLocationWithColor>>() {
      @Override
      public List<HeadPhoneLocationWithColor> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is read in two passes: the first collects the keys for the related-row
          // lookup, and the second builds the results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
            // These lookups repeat the names used just above, so each of these indexes equals its
            // earlier counterpart.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDeviceType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfScanNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
            final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
            final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
            final int _cursorIndexOfLastConnectedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
            final int _cursorIndexOfLeftSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
            final int _cursorIndexOfRightSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
            final int _cursorIndexOfCaseSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
            final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
            final int _cursorIndexOfFindMyCaseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
            // Maps each key read from the `_id` column to a list that the helper method fills with
            // matching location rows.
            final ArrayMap<String, ArrayList<HeadphoneLocation>> _collectionLocation = new ArrayMap<String, ArrayList<HeadphoneLocation>>();
            while(_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              // The null check keeps the first list made for a key, so a key that appears in
              // several rows is listed only once.
              if (_collectionLocation.get(_tmpKey) == null) {
                _collectionLocation.put(_tmpKey, new ArrayList<HeadphoneLocation>());
              }
            }
            // Moves the cursor back before the first row so that the second loop starts again from
            // the top.
            _cursor.moveToPosition(-1);
            // Fills the map's lists in place; this has to happen before the second pass, which
            // reads those lists.
            __fetchRelationshipheadphoneLocationAscomQuariniaAudioDatabaseTablesHeadphoneLocation(_collectionLocation);
            // Sized from the row count, so the result has one item per joined row.
            final List<HeadPhoneLocationWithColor> _result = new ArrayList<HeadPhoneLocationWithColor>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final HeadPhoneLocationWithColor _item;
              final Headphones _tmpHeadphones;
              // Headphones is left null only when every listed column is NULL. A single non-NULL
              // column is enough to build an object, with the NULL columns becoming null fields.
              final boolean _isNullHeadphones = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfScanNumber) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfDeviceType_1) && _cursor.isNull(_cursorIndexOfScanNumber_1) && _cursor.isNull(_cursorIndexOfFirmwareVersion) && _cursor.isNull(_cursorIndexOfColorVariant) && _cursor.isNull(_cursorIndexOfLastConnectedDate) && _cursor.isNull(_cursorIndexOfLeftSerialNumber) && _cursor.isNull(_cursorIndexOfRightSerialNumber) && _cursor.isNull(_cursorIndexOfCaseSerialNumber) && _cursor.isNull(_cursorIndexOfSurroundSwitch) && _cursor.isNull(_cursorIndexOfFindMyCaseStatus);
              if (_isNullHeadphones) {
                _tmpHeadphones = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final DeviceType _tmpDeviceType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _tmpDeviceType = __converters.toDeviceType(_tmp);
                final String _tmpScanNumber;
                if (_cursor.isNull(_cursorIndexOfScanNumber)) {
                  _tmpScanNumber = null;
                } else {
                  _tmpScanNumber = _cursor.getString(_cursorIndexOfScanNumber);
                }
                final String _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfId_1)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                }
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final DeviceType _tmpDeviceType_1;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeviceType_1)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType_1);
                }
                _tmpDeviceType_1 = __converters.toDeviceType(_tmp_1);
                final String _tmpScanNumber_1;
                if (_cursor.isNull(_cursorIndexOfScanNumber_1)) {
                  _tmpScanNumber_1 = null;
                } else {
                  _tmpScanNumber_1 = _cursor.getString(_cursorIndexOfScanNumber_1);
                }
                final String _tmpFirmwareVersion;
                if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
                  _tmpFirmwareVersion = null;
                } else {
                  _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
                }
                final String _tmpColorVariant;
                if (_cursor.isNull(_cursorIndexOfColorVariant)) {
                  _tmpColorVariant = null;
                } else {
                  _tmpColorVariant = _cursor.getString(_cursorIndexOfColorVariant);
                }
                final long _tmpLastConnectedDate;
                // `last_connected` is read as a long without a NULL check, so a NULL value here
                // comes back as 0.
                _tmpLastConnectedDate = _cursor.getLong(_cursorIndexOfLastConnectedDate);
                final String _tmpLeftSerialNumber;
                if (_cursor.isNull(_cursorIndexOfLeftSerialNumber)) {
                  _tmpLeftSerialNumber = null;
                } else {
                  _tmpLeftSerialNumber = _cursor.getString(_cursorIndexOfLeftSerialNumber);
                }
                final String _tmpRightSerialNumber;
                if (_cursor.isNull(_cursorIndexOfRightSerialNumber)) {
                  _tmpRightSerialNumber = null;
                } else {
                  _tmpRightSerialNumber = _cursor.getString(_cursorIndexOfRightSerialNumber);
                }
                final String _tmpCaseSerialNumber;
                if (_cursor.isNull(_cursorIndexOfCaseSerialNumber)) {
                  _tmpCaseSerialNumber = null;
                } else {
                  _tmpCaseSerialNumber = _cursor.getString(_cursorIndexOfCaseSerialNumber);
                }
                final Communicator.SwitchOption _tmpSurroundSwitch;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfSurroundSwitch);
                }
                // The surround switch and find-my-case strings are mapped back to enums by the
                // shared converters, which receive null for NULL columns.
                _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_2);
                final Headphones.FindMyCaseStatus _tmpFindMyCaseStatus;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFindMyCaseStatus)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfFindMyCaseStatus);
                }
                _tmpFindMyCaseStatus = __converters.toFindMyCase(_tmp_3);
                _tmpHeadphones = new Headphones(_tmpId,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnectedDate,_tmpLeftSerialNumber,_tmpRightSerialNumber,_tmpCaseSerialNumber,_tmpSurroundSwitch,_tmpFindMyCaseStatus);
              }
              // Looks up the list that the helper filled for this row's key; rows sharing a key
              // get the same list object.
              ArrayList<HeadphoneLocation> _tmpLocationCollection = null;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpLocationCollection = _collectionLocation.get(_tmpKey_1);
              // Falls back to a new empty list when the key has no entry, so an item never holds a
              // null list.
              if (_tmpLocationCollection == null) {
                _tmpLocationCollection = new ArrayList<HeadphoneLocation>();
              }
              // The result pairs the possibly null Headphones object with the location list.
              _item = new HeadPhoneLocationWithColor(_tmpHeadphones,_tmpLocationCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every location row whose `address` is one of the map's keys and appends it to that key's
  // list in the map. Nothing is returned; the caller reads the filled lists afterwards.
  private void __fetchRelationshipheadphoneLocationAscomQuariniaAudioDatabaseTablesHeadphoneLocation(
      final ArrayMap<String, ArrayList<HeadphoneLocation>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and no query with an empty IN list is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    String _stmt = null;
    if(_map.size() > 999) {
      // check if more than max sqlite expression tree width of 999, if so, do a recursive call.
      ArrayMap<String, ArrayList<HeadphoneLocation>> _tmpInnerMap = new ArrayMap<String, ArrayList<HeadphoneLocation>>(999);
      // The map is split into batches of 999 keys; 2500 keys, for example, give batches of 999,
      // 999 and 502, the last sent by the check after the loop.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The batch maps hold the same list objects as the caller's map, so rows added during a
        // recursive call appear in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          __fetchRelationshipheadphoneLocationAscomQuariniaAudioDatabaseTablesHeadphoneLocation(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<HeadphoneLocation>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipheadphoneLocationAscomQuariniaAudioDatabaseTablesHeadphoneLocation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`address`,`uuid`,`side`,`name`,`device_type`,`latitude`,`longitude`,`accuracy`,`date`,`scan_number` FROM `headphone_location` WHERE `address` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one comma-separated `?` per key; 3 keys give "?,?,?".
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stmt = _stringBuilder.toString();
    // There is exactly one bound argument per key and none besides.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt2 = RoomSQLiteQuery.acquire(_stmt, _argCount);
    int _argIndex2 = 1;
    // Binds the keys in the key set's iteration order, numbering placeholders from 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt2.bindNull(_argIndex2);
      } else {
        _stmt2.bindString(_argIndex2, _item);
      }
      _argIndex2++;
    }
    // This query opens no transaction of its own; here it runs inside the transaction already
    // begun by the caller's callable.
    final Cursor _cursor2 = DBUtil.query(__db, _stmt2, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when `address` is absent; the method then
      // adds nothing, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor2, "address");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor2, "_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor2, "address");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor2, "uuid");
      final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor2, "side");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor2, "name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor2, "device_type");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor2, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor2, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor2, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor2, "date");
      final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor2, "scan_number");
      while(_cursor2.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor2.getString(_itemKeyIndex);
        final ArrayList<HeadphoneLocation> _tmpRelation = _map.get(_tmpKey);
        // A row whose address is not an exact key in the map is skipped rather than creating a new
        // entry.
        if (_tmpRelation != null) {
          final HeadphoneLocation _item_1;
          final String _tmpId;
          if (_cursor2.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor2.getString(_cursorIndexOfId);
          }
          final String _tmpAddress;
          if (_cursor2.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor2.getString(_cursorIndexOfAddress);
          }
          final String _tmpUuid;
          if (_cursor2.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor2.getString(_cursorIndexOfUuid);
          }
          final HeadphoneLocation.BudSide _tmpSide;
          final String _tmp_1;
          if (_cursor2.isNull(_cursorIndexOfSide)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor2.getString(_cursorIndexOfSide);
          }
          _tmpSide = __converters.toBudSide(_tmp_1);
          final String _tmpName;
          if (_cursor2.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor2.getString(_cursorIndexOfName);
          }
          final DeviceType _tmpDeviceType;
          final String _tmp_2;
          if (_cursor2.isNull(_cursorIndexOfDeviceType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor2.getString(_cursorIndexOfDeviceType);
          }
          _tmpDeviceType = __converters.toDeviceType(_tmp_2);
          final double _tmpLatitude;
          _tmpLatitude = _cursor2.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor2.getDouble(_cursorIndexOfLongitude);
          final float _tmpAccuracy;
          _tmpAccuracy = _cursor2.getFloat(_cursorIndexOfAccuracy);
          final long _tmpDate;
          _tmpDate = _cursor2.getLong(_cursorIndexOfDate);
          final String _tmpScanNumber;
          if (_cursor2.isNull(_cursorIndexOfScanNumber)) {
            _tmpScanNumber = null;
          } else {
            _tmpScanNumber = _cursor2.getString(_cursorIndexOfScanNumber);
          }
          _item_1 = new HeadphoneLocation(_tmpId,_tmpAddress,_tmpUuid,_tmpSide,_tmpName,_tmpDeviceType,_tmpLatitude,_tmpLongitude,_tmpAccuracy,_tmpDate,_tmpScanNumber);
          // Appends to the caller's list, so location rows for one address accumulate in the order
          // the cursor returns them.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return when `address` is missing.
      _cursor2.close();
    }
  }

  // Returns an empty list, so no outside converter instance is needed; the Converters object is
  // created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
