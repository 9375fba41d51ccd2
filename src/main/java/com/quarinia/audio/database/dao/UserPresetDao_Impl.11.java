package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.UserPreset;

/**
 * Runs the UserPresetDao lookups against the user_preset table and maps one row to a UserPreset
 * with an embedded Preset. Each method reads at most one row and returns null when nothing
 * matches.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  /**
   * The database every query in this class runs against; each lookup checks it for a suspending
   * transaction before querying.
   */
  private final RoomDatabase __db;

  /**
   * Finds a row by its _id, skipping rows flagged for deletion. The query filters only on _id and
   * to_be_deleted; predefined_preset is read into the result, not matched on.
   */
  @Override
  public UserPreset getPredefinedPresetForId(long presetId) {
    // Only rows with to_be_deleted exactly 0 match. A row whose to_be_deleted is 1, or NULL, is
    // skipped, and the caller gets null as if no row existed.
    final String _sql = "SELECT * FROM user_preset where _id = ? and to_be_deleted == 0 LIMIT 1";
    // The bind count of 1 must match the number of ? placeholders in the SQL. The statement comes
    // from a shared pool and must be released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, presetId);
    // This lookup blocks the calling thread. Room throws here if it is called from inside a
    // suspending transaction, so coroutine callers must not invoke it within one.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; it reads from the database until
    // closed. null passes no cancellation signal, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query is SELECT *, so their order in the table
      // does not matter. A column that is renamed or dropped makes this throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      // The CustomEq property is backed by the column named "custom". A rename on either side has
      // to keep this pairing.
      final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
      final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
      final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
      final int _cursorIndexOfPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
      final int _cursorIndexOfBaseBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "base_boost");
      final int _cursorIndexOfLoudnessEnhancer = CursorUtil.getColumnIndexOrThrow(_cursor, "loudness_enhancer");
      // "order" is an SQL keyword, but here it is only a name matched against the cursor's column
      // names, so no quoting is needed.
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "author_description");
      final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final UserPreset _result;
      // An empty result makes moveToFirst return false, and the method then returns null rather
      // than throwing. Callers must handle null.
      if (_cursor.moveToFirst()) {
        final Preset _tmpPreset;
        // The embedded Preset stays null only when all nineteen of its columns, from preset_id
        // through like_count, are NULL. If even one of them holds a value, a full Preset is built
        // and every other field is filled from the row.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          // preset_id is read with getLong and no null check. A row with preset_id NULL but some
          // other preset column set gets whatever Cursor.getLong gives for NULL, not a missing id.
          // The int and boolean columns below are read the same way.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          final String _tmpName;
          // String columns are checked for NULL explicitly, so a NULL column reaches the setter as
          // null.
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpPreset.setName(_tmpName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpPreset.setDescription(_tmpDescription);
          final String _tmpLastModifiedDate;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
            _tmpLastModifiedDate = null;
          } else {
            _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
          }
          _tmpPreset.setLastModifiedDate(_tmpLastModifiedDate);
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          _tmpPreset.setIcon(_tmpIcon);
          final boolean _tmpEditable;
          // Booleans are stored as integers. Any non-zero value, for example 2 or -1, reads as
          // true; only 0 reads as false.
          _tmpEditable = _cursor.getInt(_cursorIndexOfEditable) != 0;
          _tmpPreset.setEditable(_tmpEditable);
          final boolean _tmpRemovable;
          _tmpRemovable = _cursor.getInt(_cursorIndexOfRemovable) != 0;
          _tmpPreset.setRemovable(_tmpRemovable);
          final boolean _tmpBaseBoost;
          _tmpBaseBoost = _cursor.getInt(_cursorIndexOfBaseBoost) != 0;
          _tmpPreset.setBaseBoost(_tmpBaseBoost);
          final boolean _tmpLoudnessEnhancer;
          _tmpLoudnessEnhancer = _cursor.getInt(_cursorIndexOfLoudnessEnhancer) != 0;
          _tmpPreset.setLoudnessEnhancer(_tmpLoudnessEnhancer);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          _tmpPreset.setOrder(_tmpOrder);
          final String _tmpAuthorId;
          if (_cursor.isNull(_cursorIndexOfAuthorId)) {
            _tmpAuthorId = null;
          } else {
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
          }
          _tmpPreset.setAuthorId(_tmpAuthorId);
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          _tmpPreset.setAuthorName(_tmpAuthorName);
          final String _tmpAuthorDescription;
          if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
            _tmpAuthorDescription = null;
          } else {
            _tmpAuthorDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
          }
          _tmpPreset.setAuthorDescription(_tmpAuthorDescription);
          final boolean _tmpInstalled;
          _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
          _tmpPreset.setInstalled(_tmpInstalled);
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          _tmpPreset.setVersion(_tmpVersion);
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          _tmpPreset.setCategory(_tmpCategory);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpPreset.setSource(_tmpSource);
          final long _tmpDownloadCount;
          // download_count is read as a long, while like_count below is read as an int. Each
          // getter type has to match the parameter type of its Preset setter.
          _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
          _tmpPreset.setDownloadCount(_tmpDownloadCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          _tmpPreset.setLikeCount(_tmpLikeCount);
        }
        // The UserPreset is created only after the embedded Preset has been fully built, or left
        // null, and receives it last through setPreset.
        _result = new UserPreset();
        // _id is read with getLong and no null check, unlike original_id below.
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        // original_id uses a boxed Long so that a NULL column stays null instead of becoming a
        // number. It is the only nullable numeric field set on UserPreset here.
        final Long _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _result.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
        _result.setCustomEq(_tmpCustomEq);
        final boolean _tmpPredefinedPreset;
        _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
        _result.setPredefinedPreset(_tmpPredefinedPreset);
        final boolean _tmpDefaultPreset;
        _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
        _result.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
        _result.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
        _result.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _result.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
        _result.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
        _result.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
        _result.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEQ;
        _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
        _result.setPersonalEQ(_tmpPersonalEQ);
        final boolean _tmpFavorite;
        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
        _result.setFavorite(_tmpFavorite);
        // The preset passed here may be null under the all-NULL rule above, so readers of
        // getPreset must allow for that.
        _result.setPreset(_tmpPreset);
      } else {
        // No matching row gives null here. For the filtered lookups, a row flagged for deletion
        // gives null as well.
        _result = null;
      }
      return _result;
    } finally {
      // Both calls sit in finally, so the cursor is closed and the pooled statement released even
      // when a column lookup or a setter throws. The cursor is closed first, before the statement
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by the preset_id of its embedded Preset, skipping rows flagged for deletion. It
   * returns null when no such row exists.
   */
  @Override
  public UserPreset getPresetByPresetId(long presetId) {
    // This matches on the preset_id column of the embedded Preset, not on the row's own _id.
    // Several rows may share a preset_id. LIMIT 1 with no ORDER BY means the query does not fix
    // which of them is returned.
    final String _sql = "SELECT * FROM user_preset where preset_id = ? and to_be_deleted == 0 LIMIT 1";
    // One placeholder, bound to presetId below. The statement is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, presetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
      final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
      final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
      final int _cursorIndexOfPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
      final int _cursorIndexOfBaseBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "base_boost");
      final int _cursorIndexOfLoudnessEnhancer = CursorUtil.getColumnIndexOrThrow(_cursor, "loudness_enhancer");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "author_description");
      final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final UserPreset _result;
      if (_cursor.moveToFirst()) {
        final Preset _tmpPreset;
        // Same rule as the other lookups: the Preset is null only when every one of its nineteen
        // columns is NULL.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          // A NULL preset_id is read here without a null check, so it does not come through as a
          // missing id. This cannot happen for a row found by this query, since the WHERE clause
          // requires preset_id to equal the bound value.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpPreset.setName(_tmpName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpPreset.setDescription(_tmpDescription);
          final String _tmpLastModifiedDate;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
            _tmpLastModifiedDate = null;
          } else {
            _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
          }
          _tmpPreset.setLastModifiedDate(_tmpLastModifiedDate);
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          _tmpPreset.setIcon(_tmpIcon);
          final boolean _tmpEditable;
          _tmpEditable = _cursor.getInt(_cursorIndexOfEditable) != 0;
          _tmpPreset.setEditable(_tmpEditable);
          final boolean _tmpRemovable;
          _tmpRemovable = _cursor.getInt(_cursorIndexOfRemovable) != 0;
          _tmpPreset.setRemovable(_tmpRemovable);
          final boolean _tmpBaseBoost;
          _tmpBaseBoost = _cursor.getInt(_cursorIndexOfBaseBoost) != 0;
          _tmpPreset.setBaseBoost(_tmpBaseBoost);
          final boolean _tmpLoudnessEnhancer;
          _tmpLoudnessEnhancer = _cursor.getInt(_cursorIndexOfLoudnessEnhancer) != 0;
          _tmpPreset.setLoudnessEnhancer(_tmpLoudnessEnhancer);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          _tmpPreset.setOrder(_tmpOrder);
          final String _tmpAuthorId;
          if (_cursor.isNull(_cursorIndexOfAuthorId)) {
            _tmpAuthorId = null;
          } else {
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
          }
          _tmpPreset.setAuthorId(_tmpAuthorId);
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          _tmpPreset.setAuthorName(_tmpAuthorName);
          final String _tmpAuthorDescription;
          if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
            _tmpAuthorDescription = null;
          } else {
            _tmpAuthorDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
          }
          _tmpPreset.setAuthorDescription(_tmpAuthorDescription);
          final boolean _tmpInstalled;
          _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
          _tmpPreset.setInstalled(_tmpInstalled);
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          _tmpPreset.setVersion(_tmpVersion);
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          _tmpPreset.setCategory(_tmpCategory);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpPreset.setSource(_tmpSource);
          final long _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
          _tmpPreset.setDownloadCount(_tmpDownloadCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          _tmpPreset.setLikeCount(_tmpLikeCount);
        }
        _result = new UserPreset();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _result.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
        _result.setCustomEq(_tmpCustomEq);
        final boolean _tmpPredefinedPreset;
        _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
        _result.setPredefinedPreset(_tmpPredefinedPreset);
        final boolean _tmpDefaultPreset;
        _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
        _result.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
        _result.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
        _result.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _result.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
        _result.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
        _result.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
        _result.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEQ;
        _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
        _result.setPersonalEQ(_tmpPersonalEQ);
        final boolean _tmpFavorite;
        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
        _result.setFavorite(_tmpFavorite);
        _result.setPreset(_tmpPreset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by its _id whatever its deletion flag, and returns null when no row has that _id.
   */
  @Override
  public UserPreset getPresetForId(long presetId) {
    // This lookup has no to_be_deleted filter, unlike the other two. A row flagged for deletion is
    // still returned, so callers that must skip such rows have to check isToBeDeleted themselves.
    final String _sql = "SELECT * FROM user_preset where _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, presetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
      final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
      final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
      final int _cursorIndexOfPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
      final int _cursorIndexOfBaseBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "base_boost");
      final int _cursorIndexOfLoudnessEnhancer = CursorUtil.getColumnIndexOrThrow(_cursor, "loudness_enhancer");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "author_description");
      final int _cursorIndexOfInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final UserPreset _result;
      if (_cursor.moveToFirst()) {
        final Preset _tmpPreset;
        // Same all-NULL rule as the other lookups. Rows flagged for deletion go through it too,
        // since this query does not exclude them.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _tmpPreset.setName(_tmpName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpPreset.setDescription(_tmpDescription);
          final String _tmpLastModifiedDate;
          if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
            _tmpLastModifiedDate = null;
          } else {
            _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
          }
          _tmpPreset.setLastModifiedDate(_tmpLastModifiedDate);
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          _tmpPreset.setIcon(_tmpIcon);
          final boolean _tmpEditable;
          _tmpEditable = _cursor.getInt(_cursorIndexOfEditable) != 0;
          _tmpPreset.setEditable(_tmpEditable);
          final boolean _tmpRemovable;
          _tmpRemovable = _cursor.getInt(_cursorIndexOfRemovable) != 0;
          _tmpPreset.setRemovable(_tmpRemovable);
          final boolean _tmpBaseBoost;
          _tmpBaseBoost = _cursor.getInt(_cursorIndexOfBaseBoost) != 0;
          _tmpPreset.setBaseBoost(_tmpBaseBoost);
          final boolean _tmpLoudnessEnhancer;
          _tmpLoudnessEnhancer = _cursor.getInt(_cursorIndexOfLoudnessEnhancer) != 0;
          _tmpPreset.setLoudnessEnhancer(_tmpLoudnessEnhancer);
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          _tmpPreset.setOrder(_tmpOrder);
          final String _tmpAuthorId;
          if (_cursor.isNull(_cursorIndexOfAuthorId)) {
            _tmpAuthorId = null;
          } else {
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
          }
          _tmpPreset.setAuthorId(_tmpAuthorId);
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          _tmpPreset.setAuthorName(_tmpAuthorName);
          final String _tmpAuthorDescription;
          if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
            _tmpAuthorDescription = null;
          } else {
            _tmpAuthorDescription = _cursor.getString(_cursorIndexOfAuthorDescription);
          }
          _tmpPreset.setAuthorDescription(_tmpAuthorDescription);
          final boolean _tmpInstalled;
          _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
          _tmpPreset.setInstalled(_tmpInstalled);
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          _tmpPreset.setVersion(_tmpVersion);
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          _tmpPreset.setCategory(_tmpCategory);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpPreset.setSource(_tmpSource);
          final long _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
          _tmpPreset.setDownloadCount(_tmpDownloadCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          _tmpPreset.setLikeCount(_tmpLikeCount);
        }
        _result = new UserPreset();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _result.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
        _result.setCustomEq(_tmpCustomEq);
        final boolean _tmpPredefinedPreset;
        _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
        _result.setPredefinedPreset(_tmpPredefinedPreset);
        final boolean _tmpDefaultPreset;
        _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
        _result.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
        _result.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
        _result.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _result.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
        _result.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
        _result.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
        // For this lookup alone the flag can come back true, because the query does not exclude
        // flagged rows.
        _result.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEQ;
        _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
        _result.setPersonalEQ(_tmpPersonalEQ);
        final boolean _tmpFavorite;
        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
        _result.setFavorite(_tmpFavorite);
        _result.setPreset(_tmpPreset);
      } else {
        _result = null;
      }
      // The result may be a row flagged for deletion, since this query does not filter on
      // to_be_deleted.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
