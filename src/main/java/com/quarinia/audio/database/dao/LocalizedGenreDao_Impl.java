/*
 * Stores and queries localized genre rows, where each LocalizedGenre holds an _id plus an embedded
 * BasicGenre spread over five nullable columns. The constructor prepares two insert adapters, a
 * delete-by-_id adapter, an update adapter and a shared delete-all statement. Every public method,
 * reads included, runs inside one database transaction and commits only if its work finishes
 * without throwing. The single-row insert uses the ABORT adapter and returns the new rowid, while
 * the list insert uses the IGNORE adapter. Writes flatten the BasicGenre into columns and reads
 * rebuild it, so a row whose five embedded columns are all NULL comes back with a null BasicGenre.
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

import com.quarinia.audio.database.tables.BasicGenre;
import com.quarinia.audio.database.tables.LocalizedGenre;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LocalizedGenreDao_Impl implements LocalizedGenreDao {
  /**
   * All adapters and queries use this database, and it provides the transaction each method opens.
   */
  private final RoomDatabase __db;

  /**
   * insert(LocalizedGenre) uses this OR ABORT adapter, so a conflicting row throws instead of
   * being skipped.
   */
  private final EntityInsertionAdapter<LocalizedGenre> __insertionAdapterOfLocalizedGenre;

  /**
   * insert(List) uses this OR IGNORE adapter. In this class the plain-named field is the ABORT
   * adapter and the _1 field is the IGNORE adapter, the reverse of
   * LastSyncUserDevicePresetDao_Impl.
   */
  private final EntityInsertionAdapter<LocalizedGenre> __insertionAdapterOfLocalizedGenre_1;

  private final EntityDeletionOrUpdateAdapter<LocalizedGenre> __deletionAdapterOfLocalizedGenre;

  private final EntityDeletionOrUpdateAdapter<LocalizedGenre> __updateAdapterOfLocalizedGenre;

  /**
   * Compiled once and borrowed by deleteAll on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocalizedGenreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalizedGenre = new EntityInsertionAdapter<LocalizedGenre>(__db) {
      @Override
      public String createQuery() {
        // On this ABORT path, an entity with _id 0 gets a new rowid such as 12, which insert
        // returns. A nonzero _id that clashes with a stored key throws instead.
        return "INSERT OR ABORT INTO `localized_genre` (`_id`,`genre_id`,`default_name`,`locale`,`name`,`image`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalizedGenre value) {
        stmt.bindLong(1, value.get_id());
        // The embedded genre is flattened into placeholders 2 to 6. A null BasicGenre binds all
        // five as NULL, and the readers turn such a row back into a null BasicGenre.
        final BasicGenre _tmpRelation = value.getBasicGenre();
        if (_tmpRelation != null) {
          // genre_id comes from a boxed Long, so each field needs its own null check; a null genre
          // id is stored as NULL, not as 0.
          if (_tmpRelation.getGenreId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindLong(2, _tmpRelation.getGenreId());
          }
          if (_tmpRelation.getDefaultName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpRelation.getDefaultName());
          }
          if (_tmpRelation.getLocale() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpRelation.getLocale());
          }
          if (_tmpRelation.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpRelation.getName());
          }
          if (_tmpRelation.getImage() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpRelation.getImage());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__insertionAdapterOfLocalizedGenre_1 = new EntityInsertionAdapter<LocalizedGenre>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `localized_genre` (`_id`,`genre_id`,`default_name`,`locale`,`name`,`image`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalizedGenre value) {
        stmt.bindLong(1, value.get_id());
        // The binding matches the ABORT adapter exactly, so both insert paths store the same
        // columns and differ only in how a conflict is handled.
        final BasicGenre _tmpRelation = value.getBasicGenre();
        if (_tmpRelation != null) {
          if (_tmpRelation.getGenreId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindLong(2, _tmpRelation.getGenreId());
          }
          if (_tmpRelation.getDefaultName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpRelation.getDefaultName());
          }
          if (_tmpRelation.getLocale() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpRelation.getLocale());
          }
          if (_tmpRelation.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpRelation.getName());
          }
          if (_tmpRelation.getImage() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpRelation.getImage());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
    this.__deletionAdapterOfLocalizedGenre = new EntityDeletionOrUpdateAdapter<LocalizedGenre>(__db) {
      @Override
      public String createQuery() {
        // Only _id is matched; the passed entity's BasicGenre contents are ignored.
        return "DELETE FROM `localized_genre` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalizedGenre value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfLocalizedGenre = new EntityDeletionOrUpdateAdapter<LocalizedGenre>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all six columns of the row whose _id matches, so a null BasicGenre clears the
        // five genre columns to NULL.
        return "UPDATE OR ABORT `localized_genre` SET `_id` = ?,`genre_id` = ?,`default_name` = ?,`locale` = ?,`name` = ?,`image` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalizedGenre value) {
        stmt.bindLong(1, value.get_id());
        final BasicGenre _tmpRelation = value.getBasicGenre();
        if (_tmpRelation != null) {
          if (_tmpRelation.getGenreId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindLong(2, _tmpRelation.getGenreId());
          }
          if (_tmpRelation.getDefaultName() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpRelation.getDefaultName());
          }
          if (_tmpRelation.getLocale() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpRelation.getLocale());
          }
          if (_tmpRelation.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpRelation.getName());
          }
          if (_tmpRelation.getImage() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpRelation.getImage());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        // The seventh placeholder is the WHERE key, bound to the same _id as the first, so an
        // update never changes a row's key.
        stmt.bindLong(7, value.get_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM localized_genre";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps to a long, Long or String through plain bind
    // and get calls, so no converter classes are needed.
    return Collections.emptyList();
  }

  @Override
  public long insert(final LocalizedGenre data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws on a conflict, setTransactionSuccessful is skipped and endTransaction
      // rolls back; otherwise the new rowid is returned.
      long _result = __insertionAdapterOfLocalizedGenre.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalizedGenre data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped; an entity whose _id is not stored deletes nothing
      // and raises no error.
      __deletionAdapterOfLocalizedGenre.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LocalizedGenre data) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no stored row has this _id.
      _total +=__updateAdapterOfLocalizedGenre.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement goes back in the finally block below, after endTransaction, so the next
    // deleteAll can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table; the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LocalizedGenre> getAll() {
    final String _sql = "SELECT * FROM localized_genre";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read also runs inside a transaction, unlike findLastSyncUserDevicePresets, so every row
    // in the loop comes from one state of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
        final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final List<LocalizedGenre> _result = new ArrayList<LocalizedGenre>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalizedGenre _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final BasicGenre _tmpBasicGenre;
          // A BasicGenre is built unless all five embedded columns are NULL. For example, genre_id
          // 3 with the other four NULL gives BasicGenre(3, null, null, null, null), while all five
          // NULL gives a null BasicGenre. A stored BasicGenre whose fields were all null therefore
          // reads back as null.
          if (! (_cursor.isNull(_cursorIndexOfGenreId) && _cursor.isNull(_cursorIndexOfDefaultName) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage))) {
            final Long _tmpGenreId;
            // genre_id is kept as a boxed Long, so a NULL column becomes null rather than 0.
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
          _item = new LocalizedGenre(_tmpId,_tmpBasicGenre);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is mapped; if a column lookup
        // throws, it stays unmarked and is rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and returns the query to its pool before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalizedGenre> getLocalizedGenreByLocale(final String locale) {
    // ORDER BY name sorts ascending, and SQLite puts rows with a NULL name first.
    final String _sql = "SELECT * FROM localized_genre WHERE locale = ? ORDER BY name ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null locale binds NULL, and locale = NULL is never true in SQL, so such a call returns an
    // empty list rather than the rows that have no locale.
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
        final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final List<LocalizedGenre> _result = new ArrayList<LocalizedGenre>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalizedGenre _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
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
          _item = new LocalizedGenre(_tmpId,_tmpBasicGenre);
          _result.add(_item);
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
  public List<String> getLocaleList() {
    // DISTINCT keeps one entry per locale, and all rows with a NULL locale collapse into a single
    // null entry. There is no ORDER BY, so the order of the returned locales is not fixed.
    final String _sql = "SELECT DISTINCT locale FROM localized_genre";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          // Column 0 is the only selected column, so it is read by position rather than by name.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
          _result.add(_item);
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
  public List<LocalizedGenre> getLocalizedGenreFromGenreID(final long genreId) {
    // genreId is a primitive long, so this query cannot bind NULL and never returns rows whose
    // genre_id is NULL; results are sorted by name as in the locale query.
    final String _sql = "SELECT * FROM localized_genre WHERE genre_id = ? ORDER BY name ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as an integer, so for example genreId 3 matches only rows whose genre_id
    // column holds 3.
    _statement.bindLong(_argIndex, genreId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
        final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final List<LocalizedGenre> _result = new ArrayList<LocalizedGenre>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LocalizedGenre _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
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
          _item = new LocalizedGenre(_tmpId,_tmpBasicGenre);
          _result.add(_item);
        }
        // As in the other reads, the commit mark comes only after the whole cursor is mapped into
        // the list.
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
  public void insert(List<? extends LocalizedGenre> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list shares one transaction. An entity that clashes with a stored row is skipped,
      // and the rest of the list is kept.
      __insertionAdapterOfLocalizedGenre_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
