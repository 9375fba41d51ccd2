/*
 * Maps PresetBand objects to rows of the preset_band table and back, through Room's SQLite
 * wrapper. The constructor builds all statement holders once: three insert adapters that differ
 * only in their conflict rule (replace, abort, ignore), an update and a delete that match on _id,
 * and two shared deletes keyed by user_preset_id. Each write method picks one of these and runs it
 * inside a transaction that commits only when no exception escapes, so a failure leaves the table
 * as it was. Read methods run a select, resolve the column positions once, build a new PresetBand
 * per cursor row, and close the cursor and release the pooled query in every case. The database
 * handle and these reusable statements are the only state shared between calls.
 */
package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.audio.database.tables.PresetBand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PresetBandDao_Impl extends PresetBandDao {
  // Every adapter and shared statement below is bound to this handle, and each method opens its
  // transaction or query on it.
  private final RoomDatabase __db;

  // REPLACE variant: a band whose key matches a stored row removes that row and writes the new one
  // in its place. It serves addPresetBands, insertAll and insertOrUpdatePresetBand.
  private final EntityInsertionAdapter<PresetBand> __insertionAdapterOfPresetBand;

  // ABORT variant, reached through insertAndReturnId so the caller gets the new row id back.
  private final EntityInsertionAdapter<PresetBand> __insertionAdapterOfPresetBand_1;

  private final EntityInsertionAdapter<PresetBand> __insertionAdapterOfPresetBand_2;

  // Matches on _id alone, so the other fields of the band passed in play no part in which row
  // goes.
  private final EntityDeletionOrUpdateAdapter<PresetBand> __deletionAdapterOfPresetBand;

  private final EntityDeletionOrUpdateAdapter<PresetBand> __updateAdapterOfPresetBand;

  // Both shared deletes remove every band of one user preset; SQLite treats = and == alike, so
  // they match the same rows. deleteBands reports how many went, deletePresetBand does not.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBands;

  private final SharedSQLiteStatement __preparedStmtOfDeletePresetBand;

  public PresetBandDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPresetBand = new EntityInsertionAdapter<PresetBand>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound _id of 0 into NULL, so a new band carrying 0 is written without
        // that key. For example, get_id() 0 binds NULL, while get_id() 7 binds 7 and, under
        // REPLACE, overwrites row 7.
        return "INSERT OR REPLACE INTO `preset_band` (`_id`,`user_preset_id`,`discover_preset_id`,`band_number`,`hz`,`db`,`q`,`NUMBER_REQUIRED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetBand value) {
        // Bind positions must follow the column list in createQuery: 1 is _id, then the foreign
        // ids, band number, the three floats and NUMBER_REQUIRED at 8.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserPresetId());
        stmt.bindLong(3, value.getDiscoverPresetId());
        stmt.bindLong(4, value.getBandNumber());
        // hz, db and q are floats widened to double for binding; the readers narrow them back with
        // getFloat.
        stmt.bindDouble(5, value.getHz());
        stmt.bindDouble(6, value.getDb());
        stmt.bindDouble(7, value.getQ());
        stmt.bindLong(8, value.getNUMBER_REQUIRED());
      }
    };
    this.__insertionAdapterOfPresetBand_1 = new EntityInsertionAdapter<PresetBand>(__db) {
      @Override
      public String createQuery() {
        // Same column list and 0 guard as the REPLACE variant. Here a conflicting row makes the
        // statement fail instead of replacing the row. Only insert(PresetBand) uses it.
        return "INSERT OR ABORT INTO `preset_band` (`_id`,`user_preset_id`,`discover_preset_id`,`band_number`,`hz`,`db`,`q`,`NUMBER_REQUIRED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetBand value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserPresetId());
        stmt.bindLong(3, value.getDiscoverPresetId());
        stmt.bindLong(4, value.getBandNumber());
        stmt.bindDouble(5, value.getHz());
        stmt.bindDouble(6, value.getDb());
        stmt.bindDouble(7, value.getQ());
        stmt.bindLong(8, value.getNUMBER_REQUIRED());
      }
    };
    this.__insertionAdapterOfPresetBand_2 = new EntityInsertionAdapter<PresetBand>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `preset_band` (`_id`,`user_preset_id`,`discover_preset_id`,`band_number`,`hz`,`db`,`q`,`NUMBER_REQUIRED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetBand value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserPresetId());
        stmt.bindLong(3, value.getDiscoverPresetId());
        stmt.bindLong(4, value.getBandNumber());
        stmt.bindDouble(5, value.getHz());
        stmt.bindDouble(6, value.getDb());
        stmt.bindDouble(7, value.getQ());
        stmt.bindLong(8, value.getNUMBER_REQUIRED());
      }
    };
    this.__deletionAdapterOfPresetBand = new EntityDeletionOrUpdateAdapter<PresetBand>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `preset_band` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetBand value) {
        // Only the key is bound, matching the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfPresetBand = new EntityDeletionOrUpdateAdapter<PresetBand>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `preset_band` SET `_id` = ?,`user_preset_id` = ?,`discover_preset_id` = ?,`band_number` = ?,`hz` = ?,`db` = ?,`q` = ?,`NUMBER_REQUIRED` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetBand value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserPresetId());
        stmt.bindLong(3, value.getDiscoverPresetId());
        stmt.bindLong(4, value.getBandNumber());
        stmt.bindDouble(5, value.getHz());
        stmt.bindDouble(6, value.getDb());
        stmt.bindDouble(7, value.getQ());
        stmt.bindLong(8, value.getNUMBER_REQUIRED());
        // Parameter 9 is the WHERE key. Parameter 1 binds the same get_id(), so the row keeps its
        // key while every other column is overwritten. A band whose _id matches no row changes
        // nothing and counts 0.
        stmt.bindLong(9, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteBands = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM preset_band where user_preset_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePresetBand = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM preset_band where user_preset_id == ?";
        return _query;
      }
    };
  }

  // All columns are plain numbers, so the DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addPresetBands(final List<PresetBand> presetBands) {
    // Room check made before any work: it rejects a blocking call from inside a coroutine-style
    // transaction on this database.
    __db.assertNotSuspendingTransaction();
    // The insert, setTransactionSuccessful and endTransaction must stay in this order: if the
    // insert throws, the success flag is never set and endTransaction rolls back every band of the
    // list, not just the failing one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPresetBand.insert(presetBands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBands(final long userPresetId) {
    __db.assertNotSuspendingTransaction();
    // Takes the one reusable compiled delete; it must be handed back by release in the finally
    // block, or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBands.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; binding touches only the statement, not the
    // database.
    _stmt.bindLong(_argIndex, userPresetId);
    __db.beginTransaction();
    try {
      // Number of rows removed, 0 when the user preset has no bands.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is free again whether the delete committed
      // or threw.
      __preparedStmtOfDeleteBands.release(_stmt);
    }
  }

  @Override
  public void deletePresetBand(final long userPresetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePresetBand.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userPresetId);
    __db.beginTransaction();
    try {
      // Same delete as deleteBands, but the row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePresetBand.release(_stmt);
    }
  }

  @Override
  public List<PresetBand> findPresetBands(final long userPresetId) {
    // Returns the same rows as getForUserPresetId; == and = compare alike in SQLite.
    final String _sql = "SELECT * FROM preset_band where user_preset_id == ?";
    // Pooled query with one argument slot; release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userPresetId);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as the database returned it, without copying it first; null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up once, before the loop; a missing column throws here, before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_preset_id");
      final int _cursorIndexOfDiscoverPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "discover_preset_id");
      final int _cursorIndexOfBandNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "band_number");
      final int _cursorIndexOfHz = CursorUtil.getColumnIndexOrThrow(_cursor, "hz");
      final int _cursorIndexOfDb = CursorUtil.getColumnIndexOrThrow(_cursor, "db");
      final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
      final int _cursorIndexOfNUMBERREQUIRED = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_REQUIRED");
      // Sized to the row count; when no band matches, the loop never runs and an empty list, not
      // null, is returned.
      final List<PresetBand> _result = new ArrayList<PresetBand>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PresetBand _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserPresetId;
        _tmpUserPresetId = _cursor.getLong(_cursorIndexOfUserPresetId);
        final long _tmpDiscoverPresetId;
        _tmpDiscoverPresetId = _cursor.getLong(_cursorIndexOfDiscoverPresetId);
        final int _tmpBandNumber;
        _tmpBandNumber = _cursor.getInt(_cursorIndexOfBandNumber);
        final float _tmpHz;
        _tmpHz = _cursor.getFloat(_cursorIndexOfHz);
        final float _tmpDb;
        _tmpDb = _cursor.getFloat(_cursorIndexOfDb);
        final float _tmpQ;
        _tmpQ = _cursor.getFloat(_cursorIndexOfQ);
        final int _tmpNUMBER_REQUIRED;
        _tmpNUMBER_REQUIRED = _cursor.getInt(_cursorIndexOfNUMBERREQUIRED);
        // Argument order must match the PresetBand constructor: id, user preset id, discover
        // preset id, band number, hz, db, q, NUMBER_REQUIRED.
        _item = new PresetBand(_tmpId,_tmpUserPresetId,_tmpDiscoverPresetId,_tmpBandNumber,_tmpHz,_tmpDb,_tmpQ,_tmpNUMBER_REQUIRED);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception: the cursor is closed first, then the query goes back to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PresetBand> getAll() {
    final String _sql = "SELECT * FROM preset_band";
    // No argument slots, since the select has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as findPresetBands, over every row of the table.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_preset_id");
      final int _cursorIndexOfDiscoverPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "discover_preset_id");
      final int _cursorIndexOfBandNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "band_number");
      final int _cursorIndexOfHz = CursorUtil.getColumnIndexOrThrow(_cursor, "hz");
      final int _cursorIndexOfDb = CursorUtil.getColumnIndexOrThrow(_cursor, "db");
      final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
      final int _cursorIndexOfNUMBERREQUIRED = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_REQUIRED");
      final List<PresetBand> _result = new ArrayList<PresetBand>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PresetBand _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserPresetId;
        _tmpUserPresetId = _cursor.getLong(_cursorIndexOfUserPresetId);
        final long _tmpDiscoverPresetId;
        _tmpDiscoverPresetId = _cursor.getLong(_cursorIndexOfDiscoverPresetId);
        final int _tmpBandNumber;
        _tmpBandNumber = _cursor.getInt(_cursorIndexOfBandNumber);
        final float _tmpHz;
        _tmpHz = _cursor.getFloat(_cursorIndexOfHz);
        final float _tmpDb;
        _tmpDb = _cursor.getFloat(_cursorIndexOfDb);
        final float _tmpQ;
        _tmpQ = _cursor.getFloat(_cursorIndexOfQ);
        final int _tmpNUMBER_REQUIRED;
        _tmpNUMBER_REQUIRED = _cursor.getInt(_cursorIndexOfNUMBERREQUIRED);
        _item = new PresetBand(_tmpId,_tmpUserPresetId,_tmpDiscoverPresetId,_tmpBandNumber,_tmpHz,_tmpDb,_tmpQ,_tmpNUMBER_REQUIRED);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PresetBand> getForUserPresetId(final long userPresetId) {
    // Same rows and same mapping as findPresetBands, keyed by user preset id.
    final String _sql = "SELECT * FROM preset_band where user_preset_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userPresetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_preset_id");
      final int _cursorIndexOfDiscoverPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "discover_preset_id");
      final int _cursorIndexOfBandNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "band_number");
      final int _cursorIndexOfHz = CursorUtil.getColumnIndexOrThrow(_cursor, "hz");
      final int _cursorIndexOfDb = CursorUtil.getColumnIndexOrThrow(_cursor, "db");
      final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
      final int _cursorIndexOfNUMBERREQUIRED = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_REQUIRED");
      final List<PresetBand> _result = new ArrayList<PresetBand>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PresetBand _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserPresetId;
        _tmpUserPresetId = _cursor.getLong(_cursorIndexOfUserPresetId);
        final long _tmpDiscoverPresetId;
        _tmpDiscoverPresetId = _cursor.getLong(_cursorIndexOfDiscoverPresetId);
        final int _tmpBandNumber;
        _tmpBandNumber = _cursor.getInt(_cursorIndexOfBandNumber);
        final float _tmpHz;
        _tmpHz = _cursor.getFloat(_cursorIndexOfHz);
        final float _tmpDb;
        _tmpDb = _cursor.getFloat(_cursorIndexOfDb);
        final float _tmpQ;
        _tmpQ = _cursor.getFloat(_cursorIndexOfQ);
        final int _tmpNUMBER_REQUIRED;
        _tmpNUMBER_REQUIRED = _cursor.getInt(_cursorIndexOfNUMBERREQUIRED);
        _item = new PresetBand(_tmpId,_tmpUserPresetId,_tmpDiscoverPresetId,_tmpBandNumber,_tmpHz,_tmpDb,_tmpQ,_tmpNUMBER_REQUIRED);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<PresetBand> presetBands) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same REPLACE path as addPresetBands: the whole list is written or, on an exception, none
      // of it.
      __insertionAdapterOfPresetBand.insert(presetBands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdatePresetBand(final PresetBand band) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-band REPLACE: a band with _id 0 is added as new, one with an existing _id replaces
      // that row.
      __insertionAdapterOfPresetBand.insert(band);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<PresetBand> presetBands) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each band updates the row with its own _id; the total changed count that handleMultiple
      // returns is dropped. Bands with no matching row are passed over without error.
      __updateAdapterOfPresetBand.handleMultiple(presetBands);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PresetBand userPresets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose _id equals the band's; a band with no stored row deletes nothing and
      // raises no error.
      __deletionAdapterOfPresetBand.handle(userPresets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PresetBand band) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new band. A key conflict makes ABORT throw, so nothing is
      // committed and the exception reaches the caller instead of a return value.
      final long _result = __insertionAdapterOfPresetBand_1.insertAndReturnId(band);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PresetBand band) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Either 1 or 0, depending on whether a row with the band's _id exists.
      _total += __updateAdapterOfPresetBand.handle(band);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PresetBand> presets) {
    // Same transaction pattern as the other writes: an exception rolls back every band already
    // added from this list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A band that conflicts with a stored row is skipped, and the rest of the list is kept.
      __insertionAdapterOfPresetBand_2.insert(presets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
