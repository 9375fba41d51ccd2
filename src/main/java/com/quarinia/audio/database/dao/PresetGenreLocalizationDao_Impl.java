/*
 * Stores and reads PresetGenreLocalization rows in the preset_genre_localization table through
 * Room. Each row carries an optional BasicGenre, which is written as five nullable columns and
 * read back from them. The constructor builds one insert adapter for each conflict mode, adapters
 * that delete or update by _id, and a reusable statement that deletes by user preset. Each write
 * checks that it is not inside a suspending transaction and then runs in its own transaction.
 * Reads map cursor rows back into entities, either once on the calling thread or through LiveData
 * that queries again whenever the table changes.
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

import com.quarinia.audio.database.tables.BasicGenre;
import com.quarinia.audio.database.tables.PresetGenreLocalization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PresetGenreLocalizationDao_Impl extends PresetGenreLocalizationDao {
  /**
   * Every adapter and shared statement is built on this database, and every transaction in this
   * class begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * The insert adapters share the same columns and binding and differ only in conflict handling:
   * REPLACE here, ABORT and IGNORE in the next ones.
   */
  private final EntityInsertionAdapter<PresetGenreLocalization> __insertionAdapterOfPresetGenreLocalization;

  /**
   * Backs insert(entity): if the key already exists, the statement fails with a constraint
   * exception, and the surrounding transaction ends without being marked successful, so nothing is
   * committed.
   */
  private final EntityInsertionAdapter<PresetGenreLocalization> __abortInsertionAdapterOfPresetGenreLocalization;

  private final EntityInsertionAdapter<PresetGenreLocalization> __ignoreInsertionAdapterOfPresetGenreLocalization;

  /**
   * Matches rows only by _id, so the other fields of the entity passed to delete have no effect on
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<PresetGenreLocalization> __deletionAdapterOfPresetGenreLocalization;

  /**
   * Rewrites all seven columns of the row whose _id matches the entity.
   */
  private final EntityDeletionOrUpdateAdapter<PresetGenreLocalization> __updateAdapterOfPresetGenreLocalization;

  /**
   * Compiled once and reused: each caller must acquire it, bind it, and release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserPresetLocalization;

  public PresetGenreLocalizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPresetGenreLocalization = new EntityInsertionAdapter<PresetGenreLocalization>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an entity _id of 0 into NULL; in an INTEGER PRIMARY KEY column SQLite
        // then picks a fresh id, while a nonzero _id such as 5 is stored as 5 and replaces any
        // existing row 5.
        return "INSERT OR REPLACE INTO `preset_genre_localization` (`_id`,`user_preset_id`,`genre_id`,`default_name`,`locale`,`name`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetGenreLocalization value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserPresetId());
        // The embedded BasicGenre is flattened into parameters 3 to 7, and each of its fields is
        // checked for null on its own.
        final BasicGenre _tmpBasicGenre = value.getBasicGenre();
        if (_tmpBasicGenre != null) {
          // genreId is a boxed Long, so it is checked for null before bindLong; unboxing a null
          // value would throw NullPointerException.
          if (_tmpBasicGenre.getGenreId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, _tmpBasicGenre.getGenreId());
          }
          if (_tmpBasicGenre.getDefaultName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpBasicGenre.getDefaultName());
          }
          if (_tmpBasicGenre.getLocale() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBasicGenre.getLocale());
          }
          if (_tmpBasicGenre.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpBasicGenre.getName());
          }
          if (_tmpBasicGenre.getImage() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpBasicGenre.getImage());
          }
        } else {
          // A missing BasicGenre writes NULL into all five columns, and the read side turns such a
          // row back into a null BasicGenre.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    // Same columns and binding as the REPLACE adapter; only the conflict clause differs.
    this.__abortInsertionAdapterOfPresetGenreLocalization = new EntityInsertionAdapter<PresetGenreLocalization>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `preset_genre_localization` (`_id`,`user_preset_id`,`genre_id`,`default_name`,`locale`,`name`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetGenreLocalization value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserPresetId());
        final BasicGenre _tmpBasicGenre = value.getBasicGenre();
        if (_tmpBasicGenre != null) {
          if (_tmpBasicGenre.getGenreId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, _tmpBasicGenre.getGenreId());
          }
          if (_tmpBasicGenre.getDefaultName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpBasicGenre.getDefaultName());
          }
          if (_tmpBasicGenre.getLocale() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBasicGenre.getLocale());
          }
          if (_tmpBasicGenre.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpBasicGenre.getName());
          }
          if (_tmpBasicGenre.getImage() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpBasicGenre.getImage());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__ignoreInsertionAdapterOfPresetGenreLocalization = new EntityInsertionAdapter<PresetGenreLocalization>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `preset_genre_localization` (`_id`,`user_preset_id`,`genre_id`,`default_name`,`locale`,`name`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetGenreLocalization value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserPresetId());
        final BasicGenre _tmpBasicGenre = value.getBasicGenre();
        if (_tmpBasicGenre != null) {
          if (_tmpBasicGenre.getGenreId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, _tmpBasicGenre.getGenreId());
          }
          if (_tmpBasicGenre.getDefaultName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpBasicGenre.getDefaultName());
          }
          if (_tmpBasicGenre.getLocale() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBasicGenre.getLocale());
          }
          if (_tmpBasicGenre.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpBasicGenre.getName());
          }
          if (_tmpBasicGenre.getImage() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpBasicGenre.getImage());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
      }
    };
    this.__deletionAdapterOfPresetGenreLocalization = new EntityDeletionOrUpdateAdapter<PresetGenreLocalization>(__db) {
      @Override
      public String createQuery() {
        // Deleting an _id that is not stored removes nothing and does not fail.
        return "DELETE FROM `preset_genre_localization` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetGenreLocalization value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfPresetGenreLocalization = new EntityDeletionOrUpdateAdapter<PresetGenreLocalization>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 and 8 both take get_id(), so the key is set to its own value and never
        // moves; an entity with no matching row updates 0 rows.
        return "UPDATE OR ABORT `preset_genre_localization` SET `_id` = ?,`user_preset_id` = ?,`genre_id` = ?,`default_name` = ?,`locale` = ?,`name` = ?,`image` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PresetGenreLocalization value) {
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getUserPresetId());
        final BasicGenre _tmpBasicGenre = value.getBasicGenre();
        if (_tmpBasicGenre != null) {
          if (_tmpBasicGenre.getGenreId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindLong(3, _tmpBasicGenre.getGenreId());
          }
          if (_tmpBasicGenre.getDefaultName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpBasicGenre.getDefaultName());
          }
          if (_tmpBasicGenre.getLocale() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBasicGenre.getLocale());
          }
          if (_tmpBasicGenre.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpBasicGenre.getName());
          }
          if (_tmpBasicGenre.getImage() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpBasicGenre.getImage());
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        // Parameter 8 is the WHERE key and must match parameter 1, which is why get_id() is bound
        // twice.
        stmt.bindLong(8, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteUserPresetLocalization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every localization row that belongs to one user preset, however many there are.
        final String _query = "DELETE FROM preset_genre_localization WHERE user_preset_id = ?";
        return _query;
      }
    };
  }

  /**
   * Reports that this DAO needs no Room type converters, because every column maps to a long or a
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteUserPresetLocalization(final long userPresetId) {
    // Room throws IllegalStateException if this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserPresetLocalization.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins; the binding lasts until the statement is released.
    _stmt.bindLong(_argIndex, userPresetId);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so a preset with no localizations is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back for reuse even if the delete throws.
      __preparedStmtOfDeleteUserPresetLocalization.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PresetGenreLocalization>> getAll() {
    final String _sql = "SELECT * FROM preset_genre_localization";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false runs the callable outside a transaction; the callable runs again each time
    // preset_genre_localization is invalidated while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[] {"preset_genre_localization"}, false, new Callable<List<PresetGenreLocalization>>() {
      @Override
      public List<PresetGenreLocalization> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the column is missing from the result, which makes a schema mismatch fail
          // loudly instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_preset_id");
          final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
          final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // The list is sized from the row count up front; an empty table gives an empty list, not
          // null.
          final List<PresetGenreLocalization> _result = new ArrayList<PresetGenreLocalization>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PresetGenreLocalization _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserPresetId;
            _tmpUserPresetId = _cursor.getLong(_cursorIndexOfUserPresetId);
            final BasicGenre _tmpBasicGenre;
            // BasicGenre is null only when all five columns are NULL; for example, a row with just
            // locale set still gets a BasicGenre whose other four fields are null, and a stored
            // BasicGenre whose fields are all null comes back as null.
            if (! (_cursor.isNull(_cursorIndexOfGenreId) && _cursor.isNull(_cursorIndexOfDefaultName) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
              final Long _tmpGenreId;
              if (_cursor.isNull(_cursorIndexOfGenreId)) {
                _tmpGenreId = null;
              } else {
                _tmpGenreId = _cursor.getLong(_cursorIndexOfGenreId);
              }
              final String _tmpDefaultName;
              if (_cursor.isNull(_cursorIndexOfDefaultName)) {
                _tmpDefaultName = null;
              } else {
                _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
              }
              final String _tmpLocale;
              if (_cursor.isNull(_cursorIndexOfLocale)) {
                _tmpLocale = null;
              } else {
                _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              _tmpBasicGenre = new BasicGenre(_tmpGenreId,_tmpDefaultName,_tmpLocale,_tmpName,_tmpImage);
            } else {
              _tmpBasicGenre = null;
            }
            _item = new PresetGenreLocalization(_tmpId,_tmpUserPresetId,_tmpBasicGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object must stay alive for later
          // refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is garbage-collected, because every refresh
        // of the LiveData reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<PresetGenreLocalization> getAllGenre() {
    final String _sql = "SELECT * FROM preset_genre_localization";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_preset_id");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<PresetGenreLocalization> _result = new ArrayList<PresetGenreLocalization>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PresetGenreLocalization _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserPresetId;
        _tmpUserPresetId = _cursor.getLong(_cursorIndexOfUserPresetId);
        final BasicGenre _tmpBasicGenre;
        if (! (_cursor.isNull(_cursorIndexOfGenreId) && _cursor.isNull(_cursorIndexOfDefaultName) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
          final Long _tmpGenreId;
          if (_cursor.isNull(_cursorIndexOfGenreId)) {
            _tmpGenreId = null;
          } else {
            _tmpGenreId = _cursor.getLong(_cursorIndexOfGenreId);
          }
          final String _tmpDefaultName;
          if (_cursor.isNull(_cursorIndexOfDefaultName)) {
            _tmpDefaultName = null;
          } else {
            _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
          }
          final String _tmpLocale;
          if (_cursor.isNull(_cursorIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          _tmpBasicGenre = new BasicGenre(_tmpGenreId,_tmpDefaultName,_tmpLocale,_tmpName,_tmpImage);
        } else {
          _tmpBasicGenre = null;
        }
        _item = new PresetGenreLocalization(_tmpId,_tmpUserPresetId,_tmpBasicGenre);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot query can be released at once, unlike the one held by the LiveData callable.
      _statement.release();
    }
  }

  @Override
  public List<PresetGenreLocalization> getPresetGenreLocalization(final long userPresetId) {
    final String _sql = "SELECT * FROM preset_genre_localization WHERE user_preset_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userPresetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_preset_id");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<PresetGenreLocalization> _result = new ArrayList<PresetGenreLocalization>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PresetGenreLocalization _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserPresetId;
        _tmpUserPresetId = _cursor.getLong(_cursorIndexOfUserPresetId);
        final BasicGenre _tmpBasicGenre;
        if (! (_cursor.isNull(_cursorIndexOfGenreId) && _cursor.isNull(_cursorIndexOfDefaultName) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
          final Long _tmpGenreId;
          if (_cursor.isNull(_cursorIndexOfGenreId)) {
            _tmpGenreId = null;
          } else {
            _tmpGenreId = _cursor.getLong(_cursorIndexOfGenreId);
          }
          final String _tmpDefaultName;
          if (_cursor.isNull(_cursorIndexOfDefaultName)) {
            _tmpDefaultName = null;
          } else {
            _tmpDefaultName = _cursor.getString(_cursorIndexOfDefaultName);
          }
          final String _tmpLocale;
          if (_cursor.isNull(_cursorIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          _tmpBasicGenre = new BasicGenre(_tmpGenreId,_tmpDefaultName,_tmpLocale,_tmpName,_tmpImage);
        } else {
          _tmpBasicGenre = null;
        }
        _item = new PresetGenreLocalization(_tmpId,_tmpUserPresetId,_tmpBasicGenre);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<PresetGenreLocalization> genreLocalizations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element throws, setTransactionSuccessful is skipped and every insert in the list is
      // rolled back together.
      __insertionAdapterOfPresetGenreLocalization.insert(genreLocalizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PresetGenreLocalization entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which this method drops.
      __deletionAdapterOfPresetGenreLocalization.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PresetGenreLocalization entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; on a key conflict the ABORT clause throws before any
      // value is returned.
      long _result = __abortInsertionAdapterOfPresetGenreLocalization.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PresetGenreLocalization entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of updated rows, which here is 1 if the _id exists and 0
      // otherwise.
      _total +=__updateAdapterOfPresetGenreLocalization.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PresetGenreLocalization> genreLocalizations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This uses the IGNORE adapter inside one transaction. A conflicting element is skipped,
      // and the rest of the list is kept.
      __ignoreInsertionAdapterOfPresetGenreLocalization.insert(genreLocalizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
