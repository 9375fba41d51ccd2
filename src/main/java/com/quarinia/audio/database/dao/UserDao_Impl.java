/*
 * Maps User objects to and from rows of the `user` table through one RoomDatabase. The constructor
 * builds a statement holder for each kind of write. Each write method picks one holder, binds the
 * User's fields by position and runs the statement between beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw rolls the write back. Readers build a
 * RoomSQLiteQuery and copy the first row, column by column, into a new User, or return null when
 * no row matches. CoroutinesRoom runs that work once for a suspend call, or again after each
 * change to `user` for the Flow. Blocking methods check that they are not inside a suspending
 * transaction before they start.
 */
package com.quarinia.audio.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarinia.audio.database.tables.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the `user` table. There are three insert paths: REPLACE for addUser, ABORT for
 * insert of one user and IGNORE for insert of a list. Each write runs in its own transaction.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * The database shared by every adapter and method. All transactions and queries below go through
   * it, so they share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Backs addUser. When a row already has this key, the stored row is removed and the new User is
   * written in its place.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Backs insert(User). A key clash makes the statement throw, and insert returns the new row id
   * on success.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser_1;

  /**
   * Backs insert(List), where users whose key already exists are skipped.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser_2;

  /**
   * Matches the row to delete by _id alone.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Rewrites every column of the row whose _id equals the User's _id.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Compiled once and reused. Each caller acquires it, binds the email and releases it after its
   * transaction ends.
   */
  private final SharedSQLiteStatement __preparedStmtOfLogoutUser;

  /**
   * The same acquire, bind and release cycle as the logout statement, but with two parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserEmailVerifyStatus;

  /**
   * Only creates the adapter and statement objects. Nothing runs against the database until a
   * method below uses them.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs one SQL text with a bind routine. The adapter prepares the statement from
    // createQuery and calls bind once for each User it writes.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound _id of 0 into NULL, so a User whose _id is still 0 does not
        // write key 0 and leaves the key to the database. For example, _id 0 gets a
        // database-chosen key, while _id 7 replaces any stored row with key 7.
        return "INSERT OR REPLACE INTO `user` (`_id`,`uuid`,`email`,`first_name`,`last_name`,`profile_image`,`logged_in`,`back_up_data`,`share_data`,`account_type`,`email_verified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // Positions 1 to 11 follow the column list in createQuery() exactly, so adding or
        // reordering a column means changing both together. The other three adapters with this
        // column list follow the same order.
        statement.bindLong(1, value.get_id());
        // Each nullable String field is bound as SQL NULL when absent, so the column holds NULL
        // instead of text.
        if (value.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getProfileImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getProfileImage());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers below turn
        // any nonzero value back into true.
        final int _tmp;
        _tmp = value.getLoggedIn() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBackUpData() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShareData() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (value.getAccountType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAccountType());
        }
        // email_verified is a text column, not a 0/1 flag, so whatever string the User holds is
        // stored as is.
        if (value.getEmailVerified() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEmailVerified());
        }
      }
    };
    // Same columns and bindings as the REPLACE adapter above. Only the conflict clause differs.
    this.__insertionAdapterOfUser_1 = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // With ABORT, a key clash throws and this statement writes nothing. insert(User) then
        // never marks its transaction successful.
        return "INSERT OR ABORT INTO `user` (`_id`,`uuid`,`email`,`first_name`,`last_name`,`profile_image`,`logged_in`,`back_up_data`,`share_data`,`account_type`,`email_verified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        statement.bindLong(1, value.get_id());
        if (value.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getProfileImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getProfileImage());
        }
        final int _tmp;
        _tmp = value.getLoggedIn() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBackUpData() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShareData() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (value.getAccountType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAccountType());
        }
        if (value.getEmailVerified() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEmailVerified());
        }
      }
    };
    this.__insertionAdapterOfUser_2 = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `user` (`_id`,`uuid`,`email`,`first_name`,`last_name`,`profile_image`,`logged_in`,`back_up_data`,`share_data`,`account_type`,`email_verified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // _id 0 still becomes NULL through nullif, so list entries that carry no key each get a
        // new row instead of clashing on key 0 and being skipped.
        statement.bindLong(1, value.get_id());
        if (value.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getProfileImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getProfileImage());
        }
        final int _tmp;
        _tmp = value.getLoggedIn() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBackUpData() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShareData() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (value.getAccountType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAccountType());
        }
        if (value.getEmailVerified() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEmailVerified());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row, because the match is on the key column.
        return "DELETE FROM `user` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        // Only the key is bound. The other fields of the User play no part in which row is
        // deleted.
        statement.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: eleven for SET and a twelfth for WHERE. _id is set to the same
        // value it is matched on, so the key of the row never changes through this statement.
        return "UPDATE OR ABORT `user` SET `_id` = ?,`uuid` = ?,`email` = ?,`first_name` = ?,`last_name` = ?,`profile_image` = ?,`logged_in` = ?,`back_up_data` = ?,`share_data` = ?,`account_type` = ?,`email_verified` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        statement.bindLong(1, value.get_id());
        if (value.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUuid());
        }
        if (value.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEmail());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLastName());
        }
        if (value.getProfileImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getProfileImage());
        }
        final int _tmp;
        _tmp = value.getLoggedIn() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBackUpData() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShareData() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        if (value.getAccountType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAccountType());
        }
        if (value.getEmailVerified() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEmailVerified());
        }
        // Position 12 feeds the WHERE clause. A User whose _id matches no row updates nothing, and
        // handle then reports 0.
        statement.bindLong(12, value.get_id());
      }
    };
    // Only the SQL lives here. Binding the email and running the statement happen in logoutUser.
    this.__preparedStmtOfLogoutUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // EMAIL matches the email column because SQLite column names ignore case. Every row
        // holding this email gets logged_in = 0, not only the newest one.
        final String _query = "UPDATE user SET logged_in = 0 WHERE EMAIL = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserEmailVerifyStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with the given email receives the new text. With no such row, the update
        // changes nothing and raises no error.
        final String _query = "UPDATE user SET email_verified =? WHERE email = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps directly to a long, String or boolean, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void addUser(final User user) {
    // Throws if called from inside a suspending transaction, before any transaction is opened
    // here.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // REPLACE: a stored row with the same key is replaced by this User. The row id the adapter
      // could report is not returned to the caller.
      this.__insertionAdapterOfUser.insert(user);
      // Reached only after the insert returns. If the insert throws, this line is skipped and
      // endTransaction rolls back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public Object getLastLoggedInUser(final Continuation<? super User> continuation) {
    // There is no ORDER BY, so if more than one row has logged_in = 1, the query does not fix
    // which one LIMIT 1 returns.
    final String _sql = "SELECT * FROM user WHERE logged_in = 1 LIMIT 1";
    // The 0 is the number of bind arguments. The query object must be released after use, which
    // the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag has CoroutinesRoom run the block as transaction work. The block also opens its
    // own transaction around the read and commits it.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() {
        __db.beginTransaction();
        try {
          // Opens the cursor inside the transaction begun just above. The inner finally closes it
          // on every path.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing or renamed column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image");
            final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
            final int _cursorIndexOfBackUpData = CursorUtil.getColumnIndexOrThrow(_cursor, "back_up_data");
            final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "share_data");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verified");
            final User _result;
            // moveToFirst is false for an empty result, which makes the method return null instead
            // of a User.
            if(_cursor.moveToFirst()) {
              _result = new User();
              final long _tmpId;
              // _id is copied as a long without the null check that the text columns below use.
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _result.set_id(_tmpId);
              final String _tmpUuid;
              // Text columns check isNull first, so an absent value stays null in the User instead
              // of becoming text.
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _result.setUuid(_tmpUuid);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _result.setEmail(_tmpEmail);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _result.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _result.setLastName(_tmpLastName);
              final String _tmpProfileImage;
              if (_cursor.isNull(_cursorIndexOfProfileImage)) {
                _tmpProfileImage = null;
              } else {
                _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
              }
              _result.setProfileImage(_tmpProfileImage);
              final boolean _tmpLoggedIn;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLoggedIn);
              // Any nonzero stored value reads as true; only 0 reads as false. For example, 1 and
              // 5 both give true.
              _tmpLoggedIn = _tmp != 0;
              _result.setLoggedIn(_tmpLoggedIn);
              final boolean _tmpBackUpData;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBackUpData);
              _tmpBackUpData = _tmp_1 != 0;
              _result.setBackUpData(_tmpBackUpData);
              final boolean _tmpShareData;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfShareData);
              _tmpShareData = _tmp_2 != 0;
              _result.setShareData(_tmpShareData);
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
              }
              _result.setAccountType(_tmpAccountType);
              final String _tmpEmailVerified;
              if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
                _tmpEmailVerified = null;
              } else {
                _tmpEmailVerified = _cursor.getString(_cursorIndexOfEmailVerified);
              }
              _result.setEmailVerified(_tmpEmailVerified);
            } else {
              _result = null;
            }
            // The read-only transaction is still marked successful, so endTransaction commits it
            // instead of rolling it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the query object are released even if mapping throws. Because the
            // query is released after this single run, each call acquires its own.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<User> getLastLoggedInUserFlow() {
    // The same query as getLastLoggedInUser, but it is watched for changes instead of run once.
    final String _sql = "SELECT * FROM user WHERE logged_in = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array lists the watched tables. Each committed change to `user` re-runs call() and emits
    // the new result, which is null when no row has logged_in = 1.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image");
            final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
            final int _cursorIndexOfBackUpData = CursorUtil.getColumnIndexOrThrow(_cursor, "back_up_data");
            final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "share_data");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verified");
            final User _result;
            if(_cursor.moveToFirst()) {
              _result = new User();
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _result.set_id(_tmpId);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _result.setUuid(_tmpUuid);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _result.setEmail(_tmpEmail);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _result.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _result.setLastName(_tmpLastName);
              final String _tmpProfileImage;
              if (_cursor.isNull(_cursorIndexOfProfileImage)) {
                _tmpProfileImage = null;
              } else {
                _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
              }
              _result.setProfileImage(_tmpProfileImage);
              final boolean _tmpLoggedIn;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLoggedIn);
              _tmpLoggedIn = _tmp != 0;
              _result.setLoggedIn(_tmpLoggedIn);
              final boolean _tmpBackUpData;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBackUpData);
              _tmpBackUpData = _tmp_1 != 0;
              _result.setBackUpData(_tmpBackUpData);
              final boolean _tmpShareData;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfShareData);
              _tmpShareData = _tmp_2 != 0;
              _result.setShareData(_tmpShareData);
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
              }
              _result.setAccountType(_tmpAccountType);
              final String _tmpEmailVerified;
              if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
                _tmpEmailVerified = null;
              } else {
                _tmpEmailVerified = _cursor.getString(_cursorIndexOfEmailVerified);
              }
              _result.setEmailVerified(_tmpEmailVerified);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The query object must survive, because call() runs
            // again for every change to the table.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is released only when the collector reclaims this Callable, that is, once
      // the Flow holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getUser(final String email, final Continuation<? super User> continuation) {
    // Among rows with this email, ORDER BY _id DESC picks the one with the largest key. For
    // example, if rows 3 and 9 both hold the email, row 9 is returned.
    final String _sql = "SELECT * FROM user WHERE EMAIL = ? ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL, and `EMAIL = NULL` is never true in SQL, so the method then returns
    // null.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image");
            final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
            final int _cursorIndexOfBackUpData = CursorUtil.getColumnIndexOrThrow(_cursor, "back_up_data");
            final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "share_data");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verified");
            final User _result;
            if(_cursor.moveToFirst()) {
              _result = new User();
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _result.set_id(_tmpId);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _result.setUuid(_tmpUuid);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _result.setEmail(_tmpEmail);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _result.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _result.setLastName(_tmpLastName);
              final String _tmpProfileImage;
              if (_cursor.isNull(_cursorIndexOfProfileImage)) {
                _tmpProfileImage = null;
              } else {
                _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
              }
              _result.setProfileImage(_tmpProfileImage);
              final boolean _tmpLoggedIn;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLoggedIn);
              _tmpLoggedIn = _tmp != 0;
              _result.setLoggedIn(_tmpLoggedIn);
              final boolean _tmpBackUpData;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBackUpData);
              _tmpBackUpData = _tmp_1 != 0;
              _result.setBackUpData(_tmpBackUpData);
              final boolean _tmpShareData;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfShareData);
              _tmpShareData = _tmp_2 != 0;
              _result.setShareData(_tmpShareData);
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
              }
              _result.setAccountType(_tmpAccountType);
              final String _tmpEmailVerified;
              if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
                _tmpEmailVerified = null;
              } else {
                _tmpEmailVerified = _cursor.getString(_cursorIndexOfEmailVerified);
              }
              _result.setEmailVerified(_tmpEmailVerified);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            // The same mapping as the other three full-User readers. A column change must be made
            // in each of them and in the four bind routines.
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUserEmailVerified(final Continuation<? super String> continuation) {
    // Only one column is selected, so the cursor below reads it by index 0 instead of by name.
    final String _sql = "SELECT email_verified FROM user where logged_in = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final String _result;
            if(_cursor.moveToFirst()) {
              final String _tmp;
              // null comes back both when no row has logged_in = 1 and when that row's
              // email_verified is NULL, so the caller cannot tell these cases apart.
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(0);
              }
              _result = _tmp;
            } else {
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
    }, continuation);
  }

  @Override
  public void logoutUser(final String email) {
    // Blocking variant: it runs on the caller's thread and throws if the caller is inside a
    // suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after endTransaction, so the
    // shared statement returns to its holder even if the update throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfLogoutUser.acquire();
    int _argIndex = 1;
    // A null email binds NULL, which matches no row, so nothing is logged out.
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    this.__db.beginTransaction();
    try {
      // The count of changed rows is dropped, so a call with an unknown email looks the same to
      // the caller as a successful logout.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfLogoutUser.release(_stmt);
    }
  }

  @Override
  public Object updateUser(final User user, final Continuation<? super Unit> continuation) {
    // Unlike the readers, no cancellation signal is passed. The true flag still runs the block as
    // transaction work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The same full-row UPDATE OR ABORT as update(User), but the count of changed rows is
          // discarded and only Unit is returned.
          __updateAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void updateUserEmailVerifyStatus(final String email, final String isVerified) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateUserEmailVerifyStatus.acquire();
    int _argIndex = 1;
    // Binding follows the SQL, not the method signature: isVerified goes to position 1 in SET and
    // email to position 2 in WHERE. Swapping them would match rows on the verify text.
    if (isVerified == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isVerified);
    }
    _argIndex = 2;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    this.__db.beginTransaction();
    try {
      // As in logoutUser, the count of changed rows is discarded, so no match and success look
      // alike.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfUpdateUserEmailVerifyStatus.release(_stmt);
    }
  }

  @Override
  public void delete(final User users) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here. A User whose _id matches
      // no row deletes nothing and does not throw.
      this.__deletionAdapterOfUser.handle(users);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public long insert(final User users) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // ABORT makes a key clash throw here, and the transaction then rolls back. On success the
      // result is the new row's id; for example, a User with _id 0 gets back the key the database
      // chose.
      long _result = this.__insertionAdapterOfUser_1.insertAndReturnId(users);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final User users) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // _total starts at 0 and gains the rows changed by the single update. Because the match is
      // on the key, the result is 0 when no row has this _id and 1 when one does.
      int _total = 0;
      // UPDATE OR ABORT: a constraint clash throws out of handle, so setTransactionSuccessful is
      // skipped and the change rolls back.
      _total += this.__updateAdapterOfUser.handle(users);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public Object getUser(final Continuation<? super User> continuation) {
    // The same query as getLastLoggedInUser: a logged-out user is not returned, and with no
    // logged-in row the result is null.
    final String _sql = "SELECT * FROM user WHERE logged_in = 1 LIMIT 1";
    // No bind arguments. Like the other readers, the query object is released in the inner finally
    // after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_image");
            final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
            final int _cursorIndexOfBackUpData = CursorUtil.getColumnIndexOrThrow(_cursor, "back_up_data");
            final int _cursorIndexOfShareData = CursorUtil.getColumnIndexOrThrow(_cursor, "share_data");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verified");
            final User _result;
            // Maps the row the same way as getLastLoggedInUser, including reading booleans as
            // nonzero checks.
            if(_cursor.moveToFirst()) {
              _result = new User();
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _result.set_id(_tmpId);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _result.setUuid(_tmpUuid);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _result.setEmail(_tmpEmail);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _result.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _result.setLastName(_tmpLastName);
              final String _tmpProfileImage;
              if (_cursor.isNull(_cursorIndexOfProfileImage)) {
                _tmpProfileImage = null;
              } else {
                _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
              }
              _result.setProfileImage(_tmpProfileImage);
              final boolean _tmpLoggedIn;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLoggedIn);
              _tmpLoggedIn = _tmp != 0;
              _result.setLoggedIn(_tmpLoggedIn);
              final boolean _tmpBackUpData;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBackUpData);
              _tmpBackUpData = _tmp_1 != 0;
              _result.setBackUpData(_tmpBackUpData);
              final boolean _tmpShareData;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfShareData);
              _tmpShareData = _tmp_2 != 0;
              _result.setShareData(_tmpShareData);
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
              }
              _result.setAccountType(_tmpAccountType);
              final String _tmpEmailVerified;
              if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
                _tmpEmailVerified = null;
              } else {
                _tmpEmailVerified = _cursor.getString(_cursorIndexOfEmailVerified);
              }
              _result.setEmailVerified(_tmpEmailVerified);
            } else {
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
    }, continuation);
  }

  @Override
  public void insert(final List<? extends User> users) {
    // Throws if called from inside a suspending transaction, before the list's transaction is
    // opened.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All users go in under one transaction. A user that clashes with a stored row is skipped,
      // and the rest of the list is kept.
      this.__insertionAdapterOfUser_2.insert(users);
      // Marked successful only after the whole list has been written. If insert throws partway,
      // endTransaction rolls back the users already written from this list. An empty list writes
      // nothing and commits an empty transaction.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
