/*
 * Stores and reads headphone records in a SQLite table named headphones through Room, with each
 * row keyed by the `_id` column, which holds the device address. Writes go through entity adapters
 * and shared statements that the constructor builds once. Each write binds values from a
 * Headphones object or from plain arguments and runs inside a transaction that commits only if the
 * statement returns without throwing. The three insert paths differ only in how they handle
 * conflicts: replace, abort or ignore. Reads take three forms: blocking methods on the calling
 * thread, suspend methods handed to CoroutinesRoom, and LiveData that reruns its query when the
 * table changes. Every full-row read maps columns by name into the twelve-argument Headphones
 * constructor, and the device type, surround switch and find-my-case columns pass through one
 * shared Converters instance in both directions.
 */
package com.quarinia.audio.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.audio.database.Converters;
import com.quarinia.audio.database.tables.Headphones;
import com.quarinia.bluetooth.communicator.Communicator.SwitchOption;
import com.quarinia.bluetooth.peripheral.DeviceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements HeadphonesDao for the single RoomDatabase passed to the constructor. All adapters,
 * shared statements and queries below run against that one database.
 */
public final class HeadphonesDao_Impl implements HeadphonesDao {
  /**
   * Supplies transactions, the thread checks and the invalidation tracker. The LiveData methods
   * rely on the tracker to rerun their queries after writes to headphones.
   */
  private final RoomDatabase __db;

  /**
   * Used only by addHeadPhone. Its OR REPLACE removes any stored row with the same `_id` and
   * writes the new one in its place. Fields left null in the passed object therefore become NULL
   * rather than keeping their old stored values.
   */
  private final EntityInsertionAdapter<Headphones> __insertionAdapterOfHeadphones;

  /**
   * Used by insert(Headphones). Its OR ABORT makes a duplicate address throw.
   */
  private final EntityInsertionAdapter<Headphones> __insertionAdapterOfHeadphones_1;

  /**
   * Used by insert(List). Its OR IGNORE skips a duplicate address and keeps the stored row.
   */
  private final EntityInsertionAdapter<Headphones> __insertionAdapterOfHeadphones_2;

  /**
   * Matches rows on the object's address alone, so the object's other fields need not equal what
   * is stored. Used by delete(Headphones).
   */
  private final EntityDeletionOrUpdateAdapter<Headphones> __deletionAdapterOfHeadphones;

  /**
   * Full-row update keyed by address, shared by updateHeadPhones, update and
   * updateSurroundSwitchForHeadPhone, so all three write every column.
   */
  private final EntityDeletionOrUpdateAdapter<Headphones> __updateAdapterOfHeadphones;

  /**
   * One instance handles every enum-to-string and string-to-enum mapping in both binds and reads.
   * It is created here with new, which matches getRequiredConverters returning an empty list.
   */
  private final Converters __converters = new Converters();

  /**
   * Compiled DELETE by `_id` that deleteHeadPhone reuses. Each acquire must be paired with a
   * release so the cached statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHeadPhone;

  /**
   * Compiled UPDATE of the find_my_case_state column alone, used by updateFindMyCase. Parameter 1
   * is the converted state and parameter 2 is the address.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFindMyCase;

  /**
   * Only builds the adapter and statement objects and keeps the database reference. No SQL runs
   * until one of the DAO methods is called.
   */
  public HeadphonesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter behind addHeadPhone. The anonymous subclass supplies the SQL text and the binding,
    // and the Room base class compiles the statement and reuses it across calls.
    this.__insertionAdapterOfHeadphones = new EntityInsertionAdapter<Headphones>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the parameter numbers used in bind below, from `_id`
        // at 1 to find_my_case_state at 12. Reordering the list without renumbering bind would
        // write values into the wrong columns.
        return "INSERT OR REPLACE INTO `headphones` (`_id`,`name`,`device_type`,`scan_number`,`firmware_version`,`color_variant`,`last_connected`,`left_serial`,`right_serial`,`case_serial`,`surround_switch`,`find_my_case_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Headphones value) {
        // Parameter 1 is the row key, taken from the object's address.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        // Device type goes through the converter before binding. Only the converter's string
        // result is checked for null, so the converter decides what a null device type is stored
        // as.
        _tmp = __converters.fromDeviceType(value.getDeviceType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The scan number is stored exactly as given. findByScanNumber and findColorVariant later
        // match this exact string.
        if (value.getScanNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScanNumber());
        }
        // The firmware version string is what getFirmwareVersion reads back for this address.
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVersion());
        }
        if (value.getColorVariant() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColorVariant());
        }
        // lastConnected is bound as a long with no null branch. This adapter therefore never
        // stores NULL in last_connected, and the ORDER BY queries can rank every row it writes.
        stmt.bindLong(7, value.getLastConnected());
        if (value.getLeftSerial() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLeftSerial());
        }
        if (value.getRightSerial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRightSerial());
        }
        // case_serial is the column getRelatedBuds matches on and the value getCradleSerialNumber
        // returns.
        if (value.getCaseSerial() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCaseSerial());
        }
        final String _tmp_1;
        // The surround switch is converted the same way as device type. The string the converter
        // produces here is the one toSurroundSwitchOption must accept when the row is read.
        _tmp_1 = __converters.fromSurroundSwitchOption(value.getSurroundSwitch());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        // updateFindMyCase also writes this column on its own through the same fromFindMyCase
        // call, so both paths store the same string for a given state.
        _tmp_2 = __converters.fromFindMyCase(value.getFindMyCaseState());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
      }
    };
    // Adapter behind insert(Headphones). Its SQL differs from the REPLACE adapter only in the
    // conflict clause.
    this.__insertionAdapterOfHeadphones_1 = new EntityInsertionAdapter<Headphones>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, inserting an address that already exists throws a constraint exception
        // instead of overwriting. The single-row insert uses this adapter.
        return "INSERT OR ABORT INTO `headphones` (`_id`,`name`,`device_type`,`scan_number`,`firmware_version`,`color_variant`,`last_connected`,`left_serial`,`right_serial`,`case_serial`,`surround_switch`,`find_my_case_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the same twelve placeholders in the same order as the REPLACE adapter, so a row
      // written through either adapter reads back the same way.
      @Override
      public void bind(SupportSQLiteStatement stmt, Headphones value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        _tmp = __converters.fromDeviceType(value.getDeviceType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getScanNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScanNumber());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVersion());
        }
        if (value.getColorVariant() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColorVariant());
        }
        // last_connected again has no NULL path, matching the other insert adapters.
        stmt.bindLong(7, value.getLastConnected());
        if (value.getLeftSerial() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLeftSerial());
        }
        if (value.getRightSerial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRightSerial());
        }
        if (value.getCaseSerial() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCaseSerial());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromSurroundSwitchOption(value.getSurroundSwitch());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromFindMyCase(value.getFindMyCaseState());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
      }
    };
    // Adapter behind insert(List). The base class's list insert runs this one statement once per
    // item.
    this.__insertionAdapterOfHeadphones_2 = new EntityInsertionAdapter<Headphones>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `headphones` (`_id`,`name`,`device_type`,`scan_number`,`firmware_version`,`color_variant`,`last_connected`,`left_serial`,`right_serial`,`case_serial`,`surround_switch`,`find_my_case_state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same column binding as the other two insert adapters. A row stored by any of the three
      // insert paths is therefore indistinguishable when read back.
      @Override
      public void bind(SupportSQLiteStatement stmt, Headphones value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        _tmp = __converters.fromDeviceType(value.getDeviceType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getScanNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScanNumber());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVersion());
        }
        if (value.getColorVariant() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColorVariant());
        }
        stmt.bindLong(7, value.getLastConnected());
        if (value.getLeftSerial() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLeftSerial());
        }
        if (value.getRightSerial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRightSerial());
        }
        if (value.getCaseSerial() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCaseSerial());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromSurroundSwitchOption(value.getSurroundSwitch());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromFindMyCase(value.getFindMyCaseState());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
      }
    };
    // Adapter behind delete(Headphones). handle binds one object and returns the number of rows
    // removed.
    this.__deletionAdapterOfHeadphones = new EntityDeletionOrUpdateAdapter<Headphones>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `headphones` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Headphones value) {
        // A null address binds NULL, and `_id` = NULL is never true in SQL, so an object with no
        // address deletes nothing.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
      }
    };
    this.__updateAdapterOfHeadphones = new EntityDeletionOrUpdateAdapter<Headphones>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, `_id` included, and uses parameter 13 in the WHERE clause to select
        // the row. OR ABORT makes a constraint conflict throw and undo this statement.
        return "UPDATE OR ABORT `headphones` SET `_id` = ?,`name` = ?,`device_type` = ?,`scan_number` = ?,`firmware_version` = ?,`color_variant` = ?,`last_connected` = ?,`left_serial` = ?,`right_serial` = ?,`case_serial` = ?,`surround_switch` = ?,`find_my_case_state` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Headphones value) {
        // Parameters 1 to 12 follow the SET list, in the same order the insert adapters use.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        _tmp = __converters.fromDeviceType(value.getDeviceType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getScanNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScanNumber());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirmwareVersion());
        }
        if (value.getColorVariant() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getColorVariant());
        }
        // last_connected is overwritten from the object on every update, so passing a stale object
        // moves a device back in the last-connected ordering.
        stmt.bindLong(7, value.getLastConnected());
        if (value.getLeftSerial() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLeftSerial());
        }
        if (value.getRightSerial() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRightSerial());
        }
        if (value.getCaseSerial() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCaseSerial());
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromSurroundSwitchOption(value.getSurroundSwitch());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromFindMyCase(value.getFindMyCaseState());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        // Parameter 13 repeats the address for the WHERE clause. Since parameter 1 sets `_id` to
        // the same value, the key never changes through this adapter. An address with no stored
        // row matches nothing and nothing is written.
        if (value.getAddress() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAddress());
        }
      }
    };
    // A shared statement lets acquire reuse one compiled DELETE. Room compiles a separate one only
    // when the cached statement is already in use.
    this.__preparedStmtOfDeleteHeadPhone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter but takes a bare address string instead of a
        // Headphones object.
        final String _query = "DELETE FROM headphones where _id = ?";
        return _query;
      }
    };
    // Shared statement for the single-column update. It is acquired and released around each
    // updateFindMyCase call.
    this.__preparedStmtOfUpdateFindMyCase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only find_my_case_state, so, unlike the full-row update adapter, it leaves every
        // other column as stored.
        final String _query = "UPDATE headphones SET find_my_case_state = ? where _id = ?";
        return _query;
      }
    };
  }

  /**
   * Tells Room that this DAO needs no converter instances supplied from outside; the Converters
   * field above is constructed here directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addHeadPhone(final Headphones headphones) {
    // Throws if called from a coroutine that holds a suspending Room transaction on another
    // thread, because this blocking write would then run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only after the insert returns. The endTransaction in
    // finally then commits, or rolls back if the insert threw.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeadphones.insert(headphones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSurroundSwitchForHeadPhone(final Headphones headphones,
      Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the Callable on Room's transaction executor, and the
    // Callable opens its own transaction inside. The caller resumes with Unit once that
    // transaction commits, or with the exception if the update threw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows affected, which is dropped here. An address with no
          // stored row completes normally and changes nothing.
          __updateAdapterOfHeadphones.handle(headphones);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteHeadPhone(final String address) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free. The finally below must
    // release it whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHeadPhone.acquire();
    // SQLite placeholders are numbered from 1.
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    // Binding happens before the transaction opens, and only the execution runs inside it.
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned, so callers cannot tell whether a row for the
      // address existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement to the cache even when the delete throws, so
      // the next call can reuse it.
      __preparedStmtOfDeleteHeadPhone.release(_stmt);
    }
  }

  @Override
  public void updateHeadPhones(final Headphones headphones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHeadphones.handle(headphones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object findAll(Continuation<? super List<Headphones>> continuation) {
    final String _sql = "SELECT * FROM headphones";
    // The second argument is the number of bind slots and must equal the number of placeholders in
    // _sql, here zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query runs without a transaction. CoroutinesRoom moves the work off the
    // caller's thread, and the caller suspends until the list is built.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Headphones>>() {
      @Override
      public List<Headphones> call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor, so this cursor stays open and
        // must be closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the physical order of the table's columns does not
          // matter. getColumnIndexOrThrow throws IllegalArgumentException if a named column is
          // missing from the result.
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
          final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
          final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
          final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
          final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
          final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
          // Sized from the cursor's row count. With zero rows the loop below never runs and the
          // empty list is returned.
          final List<Headphones> _result = new ArrayList<Headphones>(_cursor.getCount());
          // The cursor starts before the first row. The first moveToNext lands on row 0, and the
          // loop stops after the last row.
          while(_cursor.moveToNext()) {
            final Headphones _item;
            final String _tmpAddress;
            // Each nullable text column is checked with isNull, so SQL NULL becomes a Java null in
            // the matching field.
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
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
            // The stored string, or null, goes to the converter. Whatever the converter returns
            // for a null or unrecognised string is what the object carries.
            _tmpDeviceType = __converters.toDeviceType(_tmp);
            final String _tmpScanNumber;
            if (_cursor.isNull(_cursorIndexOfScanNumber)) {
              _tmpScanNumber = null;
            } else {
              _tmpScanNumber = _cursor.getString(_cursorIndexOfScanNumber);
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
            final long _tmpLastConnected;
            // last_connected is read without an isNull check. Android's cursor returns 0 for a
            // NULL field, so such a row would report 0.
            _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
            final String _tmpLeftSerial;
            if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
              _tmpLeftSerial = null;
            } else {
              _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
            }
            final String _tmpRightSerial;
            if (_cursor.isNull(_cursorIndexOfRightSerial)) {
              _tmpRightSerial = null;
            } else {
              _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
            }
            final String _tmpCaseSerial;
            if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
              _tmpCaseSerial = null;
            } else {
              _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
            }
            final SwitchOption _tmpSurroundSwitch;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSurroundSwitch);
            }
            _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_1);
            final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFindMyCaseState);
            }
            _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_2);
            // The twelve arguments are positional, and eight of them are String. Swapping two of
            // those compiles without error but puts values into the wrong fields.
            _item = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
            _result.add(_item);
          }
          // The list is handed to the caller after the finally has closed the cursor it was read
          // from.
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns both even when
          // mapping throws. The released RoomSQLiteQuery goes back to Room's pool and must not be
          // used afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByAddress(final String address, Continuation<? super Headphones> continuation) {
    // Matches on `_id`, the same column the update and delete adapters use as the row key.
    final String _sql = "SELECT * FROM headphones where _id = ?";
    // One bind slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // As in findAll, the signal is tied to cancellation of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Headphones>() {
      @Override
      public Headphones call() throws Exception {
        // When the database is not already inside a transaction, CoroutinesRoom runs this Callable
        // on Room's query executor, so the suspending caller's thread is not blocked by the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
          final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
          final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
          final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
          final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
          final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
          final Headphones _result;
          // moveToFirst returns false on an empty result, which selects the null branch below. At
          // most one row is read even if more matched.
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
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
            final long _tmpLastConnected;
            _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
            final String _tmpLeftSerial;
            if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
              _tmpLeftSerial = null;
            } else {
              _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
            }
            final String _tmpRightSerial;
            if (_cursor.isNull(_cursorIndexOfRightSerial)) {
              _tmpRightSerial = null;
            } else {
              _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
            }
            final String _tmpCaseSerial;
            if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
              _tmpCaseSerial = null;
            } else {
              _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
            }
            final SwitchOption _tmpSurroundSwitch;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSurroundSwitch);
            }
            _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_1);
            final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFindMyCaseState);
            }
            _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_2);
            // Built in the same positional order as in findAll.
            _result = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
          } else {
            _result = null;
          }
          // A null result reaches the suspending caller as a null value, not as an exception.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Headphones> findByScanNumber(final String scanNumber) {
    // ORDER BY _id LIMIT 1 makes the choice repeatable when several rows share a scan number: the
    // row whose `_id` sorts first in SQLite's ordering for that column wins, for example `AA` over
    // `AB`.
    final String _sql = "SELECT * FROM headphones WHERE scan_number = ? ORDER BY _id LIMIT 1";
    // The statement is bound once here and reused for every rerun. scanNumber is therefore fixed
    // for the life of this LiveData, and a different scan number needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scanNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scanNumber);
    }
    // The array names the tables whose changes trigger a rerun. false means each run happens
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"headphones"}, false, new Callable<Headphones>() {
      @Override
      public Headphones call() throws Exception {
        // Each rerun opens a new cursor on the same bound statement. Closing it in finally keeps
        // reruns from leaking cursors.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
          final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
          final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
          final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
          final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
          final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
          final Headphones _result;
          // If the row is deleted or its scan number changes, the next rerun takes the else branch
          // and the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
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
            final long _tmpLastConnected;
            _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
            final String _tmpLeftSerial;
            if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
              _tmpLeftSerial = null;
            } else {
              _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
            }
            final String _tmpRightSerial;
            if (_cursor.isNull(_cursorIndexOfRightSerial)) {
              _tmpRightSerial = null;
            } else {
              _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
            }
            final String _tmpCaseSerial;
            if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
              _tmpCaseSerial = null;
            } else {
              _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
            }
            final SwitchOption _tmpSurroundSwitch;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSurroundSwitch);
            }
            _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_1);
            final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFindMyCaseState);
            }
            _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_2);
            _result = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to survive for later reruns.
          _cursor.close();
        }
      }

      // The statement cannot be released after each run because every rerun reuses it. It is
      // returned to the pool only when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findColorVariant(final String scanNumber, Continuation<? super Headphones> continuation) {
    // Same tie rule as findByScanNumber: the lowest `_id` among rows with this scan number is
    // returned.
    final String _sql = "SELECT * FROM headphones WHERE scan_number = ? ORDER BY _id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scanNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scanNumber);
    }
    // The signal is cancelled along with the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Headphones>() {
      @Override
      public Headphones call() throws Exception {
        // Unlike the LiveData version, this runs once, then closes the cursor and releases the
        // statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
          final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
          final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
          final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
          final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
          final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
          final Headphones _result;
          // A scan number that is stored nowhere ends in the null branch rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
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
            final long _tmpLastConnected;
            _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
            final String _tmpLeftSerial;
            if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
              _tmpLeftSerial = null;
            } else {
              _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
            }
            final String _tmpRightSerial;
            if (_cursor.isNull(_cursorIndexOfRightSerial)) {
              _tmpRightSerial = null;
            } else {
              _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
            }
            final String _tmpCaseSerial;
            if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
              _tmpCaseSerial = null;
            } else {
              _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
            }
            final SwitchOption _tmpSurroundSwitch;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSurroundSwitch);
            }
            _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_1);
            final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFindMyCaseState);
            }
            _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_2);
            _result = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing here is safe because this Callable runs only once.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public SwitchOption findSwitchOptionByAddress(final String address) {
    // Selects only surround_switch, so no Headphones object is built.
    final String _sql = "SELECT surround_switch FROM headphones where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // Runs on the calling thread. Room's query path rejects the main thread unless the database
    // was built to allow main-thread queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SwitchOption _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // Index 0 is used directly because the query selects exactly one column.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = __converters.toSurroundSwitchOption(_tmp);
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
  public LiveData<List<Headphones>> getAll() {
    final String _sql = "SELECT * FROM headphones";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable builds a fresh list on each run, so observers receive a new list object after
    // each change rather than an altered old one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"headphones"}, false, new Callable<List<Headphones>>() {
      @Override
      public List<Headphones> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
          final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
          final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
          final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
          final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
          final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
          // An emptied table makes the LiveData emit an empty list, not null.
          final List<Headphones> _result = new ArrayList<Headphones>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Headphones _item;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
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
            final long _tmpLastConnected;
            _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
            final String _tmpLeftSerial;
            if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
              _tmpLeftSerial = null;
            } else {
              _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
            }
            final String _tmpRightSerial;
            if (_cursor.isNull(_cursorIndexOfRightSerial)) {
              _tmpRightSerial = null;
            } else {
              _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
            }
            final String _tmpCaseSerial;
            if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
              _tmpCaseSerial = null;
            } else {
              _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
            }
            final SwitchOption _tmpSurroundSwitch;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSurroundSwitch);
            }
            _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_1);
            final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFindMyCaseState);
            }
            _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_2);
            _item = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each rerun closes its own cursor. The shared statement stays bound for the next rerun.
          _cursor.close();
        }
      }

      // Released on finalize for the same reason as in findByScanNumber: every rerun of this
      // Callable reuses the statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Headphones> getAllHeadphones() {
    final String _sql = "SELECT * FROM headphones";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A blocking read inside a coroutine that holds a suspending Room transaction on another
    // thread would fail here before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
      final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
      final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
      final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
      final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
      final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
      final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
      // The capacity comes from the row count. An empty table returns an empty list.
      final List<Headphones> _result = new ArrayList<Headphones>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Headphones _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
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
        final long _tmpLastConnected;
        // A row with NULL last_connected would appear here with 0, for the same cursor reason as
        // in findAll.
        _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
        final String _tmpLeftSerial;
        if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
          _tmpLeftSerial = null;
        } else {
          _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
        }
        final String _tmpRightSerial;
        if (_cursor.isNull(_cursorIndexOfRightSerial)) {
          _tmpRightSerial = null;
        } else {
          _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
        }
        final String _tmpCaseSerial;
        if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
          _tmpCaseSerial = null;
        } else {
          _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
        }
        final SwitchOption _tmpSurroundSwitch;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSurroundSwitch);
        }
        _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_1);
        final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFindMyCaseState);
        }
        _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_2);
        _item = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released as soon as the rows are copied out, since this method runs its
      // query only once.
      _statement.release();
    }
  }

  @Override
  public String getCradleSerialNumber(final String devAddress) {
    final String _sql = "SELECT case_serial FROM headphones WHERE _id = ?";
    // One bind slot for the address placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (devAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devAddress);
    }
    // Same thread check as the other blocking reads; the query then runs on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read, and the serial is returned as stored, with no conversion.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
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
  public Object getFirmwareVersion(final String devAddress, Continuation<? super String> continuation) {
    final String _sql = "SELECT firmware_version FROM headphones WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (devAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devAddress);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs through CoroutinesRoom without a transaction, like the other suspend reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Index 0 is the only selected column.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLastConnectedDevice(Continuation<? super Headphones> continuation) {
    // DESC with LIMIT 1 keeps only the top row, so at most one row comes back.
    final String _sql = "SELECT * FROM headphones ORDER BY last_connected DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Headphones>() {
      @Override
      public Headphones call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
          final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
          final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
          final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
          final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
          final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
          final Headphones _result;
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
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
            final long _tmpLastConnected;
            // The value read here is the same one that ranked this row first in the ORDER BY.
            _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
            final String _tmpLeftSerial;
            if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
              _tmpLeftSerial = null;
            } else {
              _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
            }
            final String _tmpRightSerial;
            if (_cursor.isNull(_cursorIndexOfRightSerial)) {
              _tmpRightSerial = null;
            } else {
              _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
            }
            final String _tmpCaseSerial;
            if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
              _tmpCaseSerial = null;
            } else {
              _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
            }
            final SwitchOption _tmpSurroundSwitch;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSurroundSwitch);
            }
            _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_1);
            final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFindMyCaseState);
            }
            _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_2);
            _result = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Headphones getLastConnectedDeviceSync(final DeviceType deviceType) {
    // `<>` involving NULL is never true, so rows whose device_type is NULL are always left out. If
    // the converter turns deviceType into null, the bound NULL excludes every row and the result
    // is null.
    final String _sql = "SELECT * FROM headphones WHERE device_type<>? ORDER BY last_connected DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The argument goes through the same converter used on writes, so it is compared against the
    // stored string form.
    _tmp = __converters.fromDeviceType(deviceType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The thread check runs after binding but before any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
      final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
      final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
      final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
      final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
      final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
      final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
      final Headphones _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final DeviceType _tmpDeviceType;
        // Device type is read into _tmp_1 because _tmp already holds the converted argument. The
        // mapping is otherwise the same as in the other full-row reads.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _tmpDeviceType = __converters.toDeviceType(_tmp_1);
        final String _tmpScanNumber;
        if (_cursor.isNull(_cursorIndexOfScanNumber)) {
          _tmpScanNumber = null;
        } else {
          _tmpScanNumber = _cursor.getString(_cursorIndexOfScanNumber);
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
        final long _tmpLastConnected;
        _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
        final String _tmpLeftSerial;
        if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
          _tmpLeftSerial = null;
        } else {
          _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
        }
        final String _tmpRightSerial;
        if (_cursor.isNull(_cursorIndexOfRightSerial)) {
          _tmpRightSerial = null;
        } else {
          _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
        }
        final String _tmpCaseSerial;
        if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
          _tmpCaseSerial = null;
        } else {
          _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
        }
        final SwitchOption _tmpSurroundSwitch;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSurroundSwitch);
        }
        _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_2);
        final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfFindMyCaseState);
        }
        _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_3);
        _result = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, since this blocking method runs its query exactly once.
      _statement.release();
    }
  }

  @Override
  public Object getRelatedBuds(final String caseSerialNumber, Continuation<? super Headphones> continuation) {
    final String _sql = "SELECT * FROM headphones WHERE case_serial = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (caseSerialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, caseSerialNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Headphones>() {
      @Override
      public Headphones call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfScanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_number");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
          final int _cursorIndexOfColorVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "color_variant");
          final int _cursorIndexOfLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected");
          final int _cursorIndexOfLeftSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "left_serial");
          final int _cursorIndexOfRightSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "right_serial");
          final int _cursorIndexOfCaseSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "case_serial");
          final int _cursorIndexOfSurroundSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "surround_switch");
          final int _cursorIndexOfFindMyCaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "find_my_case_state");
          final Headphones _result;
          // Only the first row of the result is mapped. Any further rows with the same case serial
          // are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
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
            final long _tmpLastConnected;
            _tmpLastConnected = _cursor.getLong(_cursorIndexOfLastConnected);
            final String _tmpLeftSerial;
            if (_cursor.isNull(_cursorIndexOfLeftSerial)) {
              _tmpLeftSerial = null;
            } else {
              _tmpLeftSerial = _cursor.getString(_cursorIndexOfLeftSerial);
            }
            final String _tmpRightSerial;
            if (_cursor.isNull(_cursorIndexOfRightSerial)) {
              _tmpRightSerial = null;
            } else {
              _tmpRightSerial = _cursor.getString(_cursorIndexOfRightSerial);
            }
            final String _tmpCaseSerial;
            if (_cursor.isNull(_cursorIndexOfCaseSerial)) {
              _tmpCaseSerial = null;
            } else {
              _tmpCaseSerial = _cursor.getString(_cursorIndexOfCaseSerial);
            }
            final SwitchOption _tmpSurroundSwitch;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSurroundSwitch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSurroundSwitch);
            }
            _tmpSurroundSwitch = __converters.toSurroundSwitchOption(_tmp_1);
            final Headphones.FindMyCaseStatus _tmpFindMyCaseState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFindMyCaseState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFindMyCaseState);
            }
            _tmpFindMyCaseState = __converters.toFindMyCase(_tmp_2);
            _result = new Headphones(_tmpAddress,_tmpName,_tmpDeviceType,_tmpScanNumber,_tmpFirmwareVersion,_tmpColorVariant,_tmpLastConnected,_tmpLeftSerial,_tmpRightSerial,_tmpCaseSerial,_tmpSurroundSwitch,_tmpFindMyCaseState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Headphones.FindMyCaseStatus isFindMyCaseEnabledForCradle(final String devAddress) {
    final String _sql = "SELECT find_my_case_state FROM headphones WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (devAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devAddress);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Headphones.FindMyCaseStatus _result;
      // moveToFirst separates "no row for this address" from "row present", before the column
      // value is looked at.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = __converters.toFindMyCase(_tmp);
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
  public void updateFindMyCase(final String address, final Headphones.FindMyCaseStatus findMyCaseState) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in the finally below, as in deleteHeadPhone.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFindMyCase.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The state is converted to its stored string before binding, the same conversion the adapters
    // use for this column.
    _tmp = __converters.fromFindMyCase(findMyCaseState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Placeholders are numbered by their position in the SQL: the SET value is 1 and the WHERE
    // address is 2.
    _argIndex = 2;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    // Only the execution runs inside the transaction. Binding above happens outside it.
    __db.beginTransaction();
    try {
      // The number of changed rows is discarded, so a missing address is indistinguishable from a
      // successful update.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFindMyCase.release(_stmt);
    }
  }

  @Override
  public void delete(final Headphones headphones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's row count is discarded, so deleting an object whose address is not stored
      // completes without any signal.
      __deletionAdapterOfHeadphones.handle(headphones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Headphones vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the long row id that SQLite reports for the new row, not the text
      // address.
      long _result = __insertionAdapterOfHeadphones_1.insertAndReturnId(vararg);
      __db.setTransactionSuccessful();
      // The value is returned from inside try. The finally still runs endTransaction, and because
      // the transaction was marked successful first, the insert commits.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Headphones vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total starts at 0 and adds handle's count, so a missing row returns 0 rather than
      // throwing.
      int _total = 0;
      _total += __updateAdapterOfHeadphones.handle(vararg);
      __db.setTransactionSuccessful();
      // The count is returned after the transaction is marked successful, so the commit in finally
      // has already been decided.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Headphones> vararg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction. An item whose address already exists, or appears earlier
      // in the list, is skipped and the rest of the list is kept. An empty list inserts nothing
      // and commits.
      __insertionAdapterOfHeadphones_2.insert(vararg);
      // Reached only if every item was handled without throwing. If any insert throws,
      // endTransaction rolls back the items already written by this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
