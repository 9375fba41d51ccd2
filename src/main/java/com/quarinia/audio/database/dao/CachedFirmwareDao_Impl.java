/*
 * Stores and reads firmware cache records in the `cached_firmware` table of a Room database,
 * turning each CachedFirmware object into a fourteen-column row and back. Write methods run their
 * statements through adapter and shared-statement fields built once in the constructor. Each write
 * runs inside a database transaction, so a failure undoes everything done by that call, and shared
 * statements are handed back in a finally block. The blocking reads bind their filters into a
 * pooled RoomSQLiteQuery, walk the cursor building one object per row in a fixed column order,
 * then close the cursor and release the query. The two LiveData reads instead keep their query
 * bound and rerun it whenever the table changes.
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

import com.quarinia.audio.database.tables.CachedFirmware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CachedFirmwareDao against the single RoomDatabase passed to the constructor. Every
 * statement holder below is created against that same instance and runs only on it.
 */
public final class CachedFirmwareDao_Impl implements CachedFirmwareDao {
  /**
   * The database that every statement here runs on. It also supplies the transactions and, for the
   * LiveData reads, the invalidation tracker that reruns them.
   */
  private final RoomDatabase __db;

  /**
   * Single-row insert that replaces on conflict. Only insert(CachedFirmware) uses it.
   */
  private final EntityInsertionAdapter<CachedFirmware> __insertionAdapterOfCachedFirmware;

  /**
   * Insert that skips conflicting rows. Only the list form of insert uses it, so single and batch
   * inserts resolve clashes in opposite ways.
   */
  private final EntityInsertionAdapter<CachedFirmware> __insertionAdapterOfCachedFirmwareIgnore;

  /**
   * Deletes by `_id` alone, and every other field of the passed object is ignored. It is shared by
   * delete and by the list form of deleteCachedFirmware.
   */
  private final EntityDeletionOrUpdateAdapter<CachedFirmware> __deletionAdapterOfCachedFirmware;

  /**
   * Rewrites all fourteen columns of the row whose `_id` matches the object's id. It is used by
   * update and updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<CachedFirmware> __updateAdapterOfCachedFirmware;

  /**
   * Removes every row for one device type, whatever its firmware type, version or language.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCachedFirmware;

  /**
   * Narrows the device-type delete to a single firmware type. Both parameters must match.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCachedFirmwareByType;

  /**
   * Empties the whole table. It takes no parameters, so nothing is bound before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Deletes only rows that match all five of device type, file path, version, type and language.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCachedFirmwareByPath;

  /**
   * Builds all eight statement holders up front. Each supplies its SQL through createQuery, and
   * Room compiles it when it is first acquired, so constructing the DAO issues no SQL. A holder
   * reuses its compiled statement across calls whenever the statement is not already in use.
   */
  public CachedFirmwareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedFirmware = new EntityInsertionAdapter<CachedFirmware>(__db) {
      @Override
      public String createQuery() {
        // The two insert statements differ only in conflict policy. This single-row form uses OR
        // REPLACE, so a row that clashes on a unique key is deleted and the new one takes its
        // place. The list form below uses OR IGNORE instead. nullif(?, 0) turns an id of 0 into
        // NULL before it reaches `_id`, so a 0 is never stored as a literal key. Any other id is
        // kept, so id 7 overwrites the existing row 7.
        return "INSERT OR REPLACE INTO `cached_firmware` (`_id`,`device_type`,`version`,`date`,`type`,`local_file_path`,`language`,`language_name`,`urgent`,`instruction_title`,`instruction_text`,`ota_text`,`notify`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds positions 1 to 14 in exactly the order of the column list in createQuery. Adding,
      // removing or reordering a column means changing both places, or values land in the wrong
      // columns without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, CachedFirmware value) {
        stmt.bindLong(1, value.getId());
        // Each nullable text column binds NULL explicitly, because bindString throws when given a
        // null value. A null device type is therefore stored as SQL NULL, not as a string.
        if (value.getDeviceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceType());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalFilePath());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguageName());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers decode
        // this with a != 0 test.
        _tmp = value.getUrgent() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getInstructionTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInstructionTitle());
        }
        if (value.getInstructionText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInstructionText());
        }
        if (value.getOtaText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOtaText());
        }
        final int _tmp_1;
        _tmp_1 = value.getNotify() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // modified_at is a primitive long, so this bind always supplies a number and never NULL
        // for that column.
        stmt.bindLong(14, value.getModifiedAt());
      }
    };
    this.__insertionAdapterOfCachedFirmwareIgnore = new EntityInsertionAdapter<CachedFirmware>(__db) {
      @Override
      public String createQuery() {
        // Unlike the single-row insert, a conflicting row here is skipped rather than replacing
        // the stored row, and the rest of the list is still inserted. nullif(?, 0) treats an id of
        // 0 the same way as in the replace form.
        return "INSERT OR IGNORE INTO `cached_firmware` (`_id`,`device_type`,`version`,`date`,`type`,`local_file_path`,`language`,`language_name`,`urgent`,`instruction_title`,`instruction_text`,`ota_text`,`notify`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Uses the same fourteen bindings as the replace adapter, and only the SQL's conflict clause
      // differs. A change to the column list has to be made in both bind methods and in both
      // queries.
      @Override
      public void bind(SupportSQLiteStatement stmt, CachedFirmware value) {
        stmt.bindLong(1, value.getId());
        if (value.getDeviceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceType());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalFilePath());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguageName());
        }
        final int _tmp;
        // Uses the same 1 or 0 encoding for urgent as the replace path, so rows inserted through
        // either adapter decode identically.
        _tmp = value.getUrgent() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getInstructionTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInstructionTitle());
        }
        if (value.getInstructionText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInstructionText());
        }
        if (value.getOtaText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOtaText());
        }
        final int _tmp_1;
        _tmp_1 = value.getNotify() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getModifiedAt());
      }
    };
    // Only the id is bound, so an object whose other fields are out of date still deletes the
    // stored row with that id. An id that matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfCachedFirmware = new EntityDeletionOrUpdateAdapter<CachedFirmware>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cached_firmware` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedFirmware value) {
        // An id of 0 matches only a row whose key is literally 0. The inserts here never store
        // that key, because nullif turns 0 into NULL. Deleting an object whose id is still 0
        // therefore removes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    // OR ABORT makes a constraint violation fail the statement and throw. The calling method then
    // leaves its transaction without marking it successful, so the rollback undoes any rows
    // already changed in that call.
    this.__updateAdapterOfCachedFirmware = new EntityDeletionOrUpdateAdapter<CachedFirmware>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cached_firmware` SET `_id` = ?,`device_type` = ?,`version` = ?,`date` = ?,`type` = ?,`local_file_path` = ?,`language` = ?,`language_name` = ?,`urgent` = ?,`instruction_title` = ?,`instruction_text` = ?,`ota_text` = ?,`notify` = ?,`modified_at` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedFirmware value) {
        // Position 1 sets `_id` to the object's own id, and position 15 selects the row by that
        // same id, so this path never changes a row's key. For example, an object with id 7
        // rewrites row 7, and the row keeps key 7.
        stmt.bindLong(1, value.getId());
        if (value.getDeviceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceType());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getLocalFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalFilePath());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguageName());
        }
        // Booleans use the same 1 or 0 encoding as the insert paths, so an updated row reads back
        // with the same flags it was given.
        final int _tmp;
        _tmp = value.getUrgent() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getInstructionTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInstructionTitle());
        }
        if (value.getInstructionText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInstructionText());
        }
        if (value.getOtaText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOtaText());
        }
        final int _tmp_1;
        _tmp_1 = value.getNotify() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getModifiedAt());
        // The WHERE key is bound from the same getter as position 1. An id that matches no row
        // updates nothing, and the object is not inserted in its place.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCachedFirmware = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Comparing device_type with a bound NULL is never true in SQL, so passing a null device
        // type deletes no rows at all.
        final String _query = "DELETE FROM cached_firmware where device_type=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCachedFirmwareByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. A row whose type or device_type is NULL can never be deleted
        // through this statement.
        final String _query = "DELETE FROM cached_firmware where device_type=? AND type=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row goes in a single statement regardless of device or
        // type.
        final String _query = "DELETE FROM cached_firmware";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCachedFirmwareByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five equality tests joined by AND. A NULL in any of these five columns makes that row
        // unreachable here, because NULL = value is never true.
        final String _query = "DELETE FROM cached_firmware where device_type=? and local_file_path = ? and version = ? and type = ? and language = ?";
        return _query;
      }
    };
  }

  /**
   * Lists the type converters this DAO depends on. The list is empty because every column binds
   * directly as a string or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final CachedFirmware cachedFirmware) {
    // Throws if the current thread is inside a suspending (coroutine) transaction. This blocking
    // DAO call is rejected there before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row. Under OR REPLACE a clash
      // removes the stored row first, so the call still yields the id of the newly written row.
      long _result = __insertionAdapterOfCachedFirmware.insertAndReturnId(cachedFirmware);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction in finally rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends CachedFirmware> cachedFirmware) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. A failure that IGNORE does not absorb undoes every
    // row already inserted from the list. An empty list opens and commits a transaction without
    // writing anything.
    __db.beginTransaction();
    try {
      // The list goes through the IGNORE adapter, not the REPLACE one used by
      // insert(CachedFirmware). An already-stored id here is skipped and its row kept, while the
      // rest of the batch is inserted.
      __insertionAdapterOfCachedFirmwareIgnore.insert(cachedFirmware);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CachedFirmware cachedFirmware) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method discards the count. The caller
      // cannot tell whether the id existed.
      __deletionAdapterOfCachedFirmware.handle(cachedFirmware);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCachedFirmware(final List<CachedFirmware> cachedFirmware) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each listed object by its id inside one transaction. Ids that match nothing are
      // skipped silently, and an exception partway through rolls back the deletions already made.
      __deletionAdapterOfCachedFirmware.handleMultiple(cachedFirmware);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CachedFirmware cachedFirmware) {
    // _total starts at 0 and gains the count that handle returns, so the result is the number of
    // rows whose `_id` matched. It is 0 when no row has that id.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If OR ABORT throws here, _total is never returned and the transaction rolls back in
      // finally.
      int _tmp =  __updateAdapterOfCachedFirmware.handle(cachedFirmware);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<CachedFirmware> cachedFirmware) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The per-item counts are discarded, so a caller cannot tell which objects matched a stored
      // row. One transaction covers the whole list, so an OR ABORT failure on any item undoes the
      // updates already applied.
      __updateAdapterOfCachedFirmware.handleMultiple(cachedFirmware);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCachedFirmware(final String deviceType) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. The release in
    // finally runs after endTransaction, so the statement is handed back for reuse even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCachedFirmware.acquire();
    int _argIndex = 1;
    // A null device type binds NULL, and as the SQL compares with =, that call removes nothing.
    if (deviceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCachedFirmware.release(_stmt);
    }
  }

  @Override
  public void deleteCachedFirmware(final String deviceType, final String type) {
    __db.assertNotSuspendingTransaction();
    // Acquire, bind, run in a transaction, then release in finally: the same pattern as the
    // single-argument delete, applied to the two-column statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCachedFirmwareByType.acquire();
    int _argIndex = 1;
    if (deviceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceType);
    }
    // _argIndex is set explicitly for each parameter, so the binding order must follow the ? order
    // in the SQL: device type at 1, then type at 2.
    _argIndex = 2;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCachedFirmwareByType.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // There is nothing to bind, so the shared statement is run directly once the transaction has
    // begun.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Once this commits, active observers of getAll and getCachedFirmware are rerun by the
      // invalidation tracker and receive an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteCachedFirmwareByPath(final String deviceType, final String localFilePath,
      final String version, final String type, final String languageCode) {
    __db.assertNotSuspendingTransaction();
    // Binds five parameters in the order of the SQL: device type, file path, version, type, then
    // language. The argument named languageCode is matched against the `language` column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCachedFirmwareByPath.acquire();
    int _argIndex = 1;
    if (deviceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceType);
    }
    _argIndex = 2;
    if (localFilePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localFilePath);
    }
    _argIndex = 3;
    if (version == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, version);
    }
    _argIndex = 4;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    // Passing null for any of the five arguments binds NULL, so no row can match and the call
    // deletes nothing.
    _argIndex = 5;
    if (languageCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, languageCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCachedFirmwareByPath.release(_stmt);
    }
  }

  @Override
  public List<CachedFirmware> getHighestCachedPrimaryCradleFirmwareSync(final String deviceType) {
    // Selects every row for the device type whose type is 'cradle'. The query neither sorts nor
    // compares versions, so all matching rows come back in no guaranteed order.
    final String _sql = "SELECT * FROM cached_firmware WHERE device_type=? AND type in ('cradle')";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. The release in
    // finally returns it to the pool once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor
    // stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, not once per row.
      // getColumnIndexOrThrow throws if a column is missing, so renaming a table column means
      // renaming it in these lookups too.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
      final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
      final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // The list is presized to the cursor's row count. A query with no matches yields an empty
      // list, never null.
      final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFirmware _item;
        final long _tmpId;
        // _id is read with getLong and has no null check, unlike the text columns below.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDeviceType;
        // Each text column is first tested with isNull, and a NULL in the table reaches the object
        // as a Java null.
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final boolean _tmpUrgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUrgent);
        // Any non-zero integer decodes as true. A stored 1 or 2 both give true, and 0 gives false.
        _tmpUrgent = _tmp != 0;
        final String _tmpInstructionTitle;
        if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
          _tmpInstructionTitle = null;
        } else {
          _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
        }
        final String _tmpInstructionText;
        if (_cursor.isNull(_cursorIndexOfInstructionText)) {
          _tmpInstructionText = null;
        } else {
          _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
        }
        final String _tmpOtaText;
        if (_cursor.isNull(_cursorIndexOfOtaText)) {
          _tmpOtaText = null;
        } else {
          _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
        }
        final boolean _tmpNotify;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_1 != 0;
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        // The constructor arguments follow the same fourteen-column order as the insert bindings.
        // Swapping two string arguments would still compile but would silently mix up fields.
        _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CachedFirmware> getCachedBudsFirmwareSync(final String deviceType) {
    // Keeps rows of the device type whose type is 'bin', 'bootcode' or 'sound'. For example, rows
    // typed 'bin', 'sound' and 'cradle' for that device give a two-item list, and a row with NULL
    // type is always excluded.
    final String _sql = "SELECT * FROM cached_firmware WHERE device_type=? AND type in ('bin', 'bootcode', 'sound')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    // The suspending-transaction check runs after binding but before the cursor is opened, the
    // same order as the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
      final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
      final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // Presizing from getCount means the list never grows during the loop. It starts empty when
      // no buds rows exist.
      final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFirmware _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final boolean _tmpUrgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUrgent);
        // urgent and notify use the same non-zero test, so the two flags decode identically.
        _tmpUrgent = _tmp != 0;
        final String _tmpInstructionTitle;
        if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
          _tmpInstructionTitle = null;
        } else {
          _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
        }
        final String _tmpInstructionText;
        if (_cursor.isNull(_cursorIndexOfInstructionText)) {
          _tmpInstructionText = null;
        } else {
          _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
        }
        final String _tmpOtaText;
        if (_cursor.isNull(_cursorIndexOfOtaText)) {
          _tmpOtaText = null;
        } else {
          _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
        }
        final boolean _tmpNotify;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_1 != 0;
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        // Builds each object only after all fourteen values have been read from the current cursor
        // row.
        _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. Both run even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CachedFirmware> getCachedCradleFirmwareSync(final String deviceType) {
    // Uses the same SQL and row mapping as getHighestCachedPrimaryCradleFirmwareSync, so both
    // return equal lists for the same device type.
    final String _sql = "SELECT * FROM cached_firmware WHERE device_type=? AND type in ('cradle')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
      final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
      final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // Rows come back in whatever order SQLite produces. No ORDER BY is applied to the cradle
      // rows.
      final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFirmware _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final boolean _tmpUrgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUrgent);
        _tmpUrgent = _tmp != 0;
        final String _tmpInstructionTitle;
        if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
          _tmpInstructionTitle = null;
        } else {
          _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
        }
        final String _tmpInstructionText;
        if (_cursor.isNull(_cursorIndexOfInstructionText)) {
          _tmpInstructionText = null;
        } else {
          _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
        }
        final String _tmpOtaText;
        if (_cursor.isNull(_cursorIndexOfOtaText)) {
          _tmpOtaText = null;
        } else {
          _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
        }
        final boolean _tmpNotify;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_1 != 0;
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CachedFirmware> getAllSync() {
    final String _sql = "SELECT * FROM cached_firmware";
    // No arguments are bound, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
      final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
      final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // Returns every row for every device type, with no filter and no ordering. An empty table
      // yields an empty list.
      final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFirmware _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final boolean _tmpUrgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUrgent);
        _tmpUrgent = _tmp != 0;
        final String _tmpInstructionTitle;
        if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
          _tmpInstructionTitle = null;
        } else {
          _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
        }
        final String _tmpInstructionText;
        if (_cursor.isNull(_cursorIndexOfInstructionText)) {
          _tmpInstructionText = null;
        } else {
          _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
        }
        final String _tmpOtaText;
        if (_cursor.isNull(_cursorIndexOfOtaText)) {
          _tmpOtaText = null;
        } else {
          _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
        }
        final boolean _tmpNotify;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_1 != 0;
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CachedFirmware> getHighestCachedBudsFirmwareSync(final String deviceType) {
    // Runs the same buds query as getCachedBudsFirmwareSync and returns every match unsorted. Any
    // single highest entry has to be picked from the returned list.
    final String _sql = "SELECT * FROM cached_firmware WHERE device_type=? AND type in ('bin', 'bootcode', 'sound')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
      final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
      final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // Holds one object per matching row. The list is empty when the device has no 'bin',
      // 'bootcode' or 'sound' rows.
      final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFirmware _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final boolean _tmpUrgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUrgent);
        _tmpUrgent = _tmp != 0;
        final String _tmpInstructionTitle;
        if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
          _tmpInstructionTitle = null;
        } else {
          _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
        }
        final String _tmpInstructionText;
        if (_cursor.isNull(_cursorIndexOfInstructionText)) {
          _tmpInstructionText = null;
        } else {
          _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
        }
        final String _tmpOtaText;
        if (_cursor.isNull(_cursorIndexOfOtaText)) {
          _tmpOtaText = null;
        } else {
          _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
        }
        final boolean _tmpNotify;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_1 != 0;
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CachedFirmware> getHighestCachedFirmwareVersion(final String deviceType,
      final String type) {
    // Filters on an exact pair of device type and type. It returns all matching rows as a list,
    // not a single version, and applies no ordering.
    final String _sql = "SELECT * FROM cached_firmware WHERE device_type=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    // A null type binds NULL, and type=NULL matches nothing. The result is then empty even if rows
    // with a NULL type exist.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
      final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
      final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // Versions are kept as the stored strings. No comparison between them happens in this
      // method.
      final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFirmware _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final boolean _tmpUrgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUrgent);
        _tmpUrgent = _tmp != 0;
        final String _tmpInstructionTitle;
        if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
          _tmpInstructionTitle = null;
        } else {
          _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
        }
        final String _tmpInstructionText;
        if (_cursor.isNull(_cursorIndexOfInstructionText)) {
          _tmpInstructionText = null;
        } else {
          _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
        }
        final String _tmpOtaText;
        if (_cursor.isNull(_cursorIndexOfOtaText)) {
          _tmpOtaText = null;
        } else {
          _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
        }
        final boolean _tmpNotify;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_1 != 0;
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CachedFirmware>> getAll() {
    // The LiveData reruns its query each time the cached_firmware table is invalidated while it is
    // observed. The query object is acquired once here and reused on every rerun.
    final String _sql = "SELECT * FROM cached_firmware";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker what to watch, and false means the query
    // does not run inside a transaction. A write to the table through any method above triggers a
    // rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cached_firmware"}, false, new Callable<List<CachedFirmware>>() {
      @Override
      public List<CachedFirmware> call() throws Exception {
        // There is no suspending-transaction check here. The callable runs on Room's background
        // query executor, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
          final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
          final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
          final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
          final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
          final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          // Each rerun builds a fresh list, so an earlier emitted list is not changed by later
          // writes.
          final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedFirmware _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
              _tmpLocalFilePath = null;
            } else {
              _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpLanguageName;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguageName = null;
            } else {
              _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
            }
            final boolean _tmpUrgent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUrgent);
            _tmpUrgent = _tmp != 0;
            final String _tmpInstructionTitle;
            if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
              _tmpInstructionTitle = null;
            } else {
              _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
            }
            final String _tmpInstructionText;
            if (_cursor.isNull(_cursorIndexOfInstructionText)) {
              _tmpInstructionText = null;
            } else {
              _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
            }
            final String _tmpOtaText;
            if (_cursor.isNull(_cursorIndexOfOtaText)) {
              _tmpOtaText = null;
            } else {
              _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
            }
            final boolean _tmpNotify;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
            _tmpNotify = _tmp_1 != 0;
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query stays bound with its arguments so
          // the next rerun can use it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized by the garbage
        // collector, which requires it to be unreachable. Until then the query stays out of the
        // pool.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CachedFirmware>> getCachedFirmware(final String deviceType) {
    final String _sql = "SELECT * FROM cached_firmware WHERE device_type=?";
    // The device type is bound once, before the LiveData is built, so every rerun filters on the
    // same value. Watching a different device type needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    // Watches the whole cached_firmware table, not just this device's rows. A write for another
    // device type also triggers a rerun, which emits an equal list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cached_firmware"}, false, new Callable<List<CachedFirmware>>() {
      @Override
      public List<CachedFirmware> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
          final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
          final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
          final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
          final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
          final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CachedFirmware _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
              _tmpLocalFilePath = null;
            } else {
              _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpLanguageName;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguageName = null;
            } else {
              _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
            }
            final boolean _tmpUrgent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUrgent);
            _tmpUrgent = _tmp != 0;
            final String _tmpInstructionTitle;
            if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
              _tmpInstructionTitle = null;
            } else {
              _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
            }
            final String _tmpInstructionText;
            if (_cursor.isNull(_cursorIndexOfInstructionText)) {
              _tmpInstructionText = null;
            } else {
              _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
            }
            final String _tmpOtaText;
            if (_cursor.isNull(_cursorIndexOfOtaText)) {
              _tmpOtaText = null;
            } else {
              _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
            }
            final boolean _tmpNotify;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
            _tmpNotify = _tmp_1 != 0;
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAll, the bound query is released only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CachedFirmware> getCachedFirmwareSync(final String deviceType) {
    // This is the blocking counterpart of getCachedFirmware. It uses the same SQL and row mapping,
    // but returns one snapshot and releases the query straight away.
    final String _sql = "SELECT * FROM cached_firmware WHERE device_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_file_path");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
      final int _cursorIndexOfUrgent = CursorUtil.getColumnIndexOrThrow(_cursor, "urgent");
      final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_title");
      final int _cursorIndexOfInstructionText = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_text");
      final int _cursorIndexOfOtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "ota_text");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      // Holds every row for the device type across all firmware types and languages. An unknown or
      // null device type gives an empty list.
      final List<CachedFirmware> _result = new ArrayList<CachedFirmware>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CachedFirmware _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpLocalFilePath;
        if (_cursor.isNull(_cursorIndexOfLocalFilePath)) {
          _tmpLocalFilePath = null;
        } else {
          _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final boolean _tmpUrgent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUrgent);
        _tmpUrgent = _tmp != 0;
        final String _tmpInstructionTitle;
        if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
          _tmpInstructionTitle = null;
        } else {
          _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
        }
        final String _tmpInstructionText;
        if (_cursor.isNull(_cursorIndexOfInstructionText)) {
          _tmpInstructionText = null;
        } else {
          _tmpInstructionText = _cursor.getString(_cursorIndexOfInstructionText);
        }
        final String _tmpOtaText;
        if (_cursor.isNull(_cursorIndexOfOtaText)) {
          _tmpOtaText = null;
        } else {
          _tmpOtaText = _cursor.getString(_cursorIndexOfOtaText);
        }
        final boolean _tmpNotify;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_1 != 0;
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item = new CachedFirmware(_tmpId,_tmpDeviceType,_tmpVersion,_tmpDate,_tmpType,_tmpLocalFilePath,_tmpLanguage,_tmpLanguageName,_tmpUrgent,_tmpInstructionTitle,_tmpInstructionText,_tmpOtaText,_tmpNotify,_tmpModifiedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getCachedFirmwareLanguageCodesSync(final String deviceType) {
    // Returns each distinct `language` value stored for the device type. DISTINCT treats NULLs as
    // equal, so rows with 'en', 'en', 'de' and NULL give three entries, one of them null, in no
    // guaranteed order.
    final String _sql = "SELECT DISTINCT language FROM cached_firmware where device_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // language is the only selected column, so index 0 is used directly rather than looked up
        // by name.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllLocalFilePath() {
    // Returns one path per row across all device types, without DISTINCT. Two rows sharing a path
    // give that path twice, and a row with a NULL path adds a null entry. A table of N rows yields
    // exactly N entries.
    final String _sql = "SELECT local_file_path FROM cached_firmware ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL path is kept as a null element rather than skipped, so the list size always
        // equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws, as in every
      // blocking read here.
      _cursor.close();
      _statement.release();
    }
  }
}
