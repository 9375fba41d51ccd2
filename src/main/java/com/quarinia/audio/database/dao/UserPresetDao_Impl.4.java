package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.UserPreset;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the user_preset table into UserPreset objects. Each row also carries the columns
 * of an embedded Preset, so one row yields a UserPreset plus an optional Preset. Every method
 * looks up columns by name and copies them field by field, so the column strings here must match
 * the table schema exactly.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  /**
   * Database that every query runs against. Each method acquires its own statement and releases it
   * before returning.
   */
  private final RoomDatabase __db;

  /**
   * Returns presets that exist only on this device and still need to be added elsewhere. The
   * result keeps the `order` column's ascending order and is an empty list, never null, when
   * nothing matches.
   */
  @Override
  public List<UserPreset> findNewLocalOnlyPresets() {
    // A row qualifies if it is flagged to_be_added or its preset_id is still 0, and it must not be
    // a default, predefined or pending-delete preset. A NULL preset_id does not satisfy preset_id
    // == 0 in SQL, so such a row needs to_be_added set to be picked up. `order` is quoted because
    // ORDER is an SQL keyword.
    final String _sql = "SELECT * FROM user_preset WHERE (to_be_added == 1 OR preset_id == 0) AND default_preset == 0 AND predefined_preset == 0 AND to_be_deleted == 0 ORDER BY `order`";
    // The 0 is the number of bind arguments, since this query has no placeholders. The statement
    // comes from a shared pool, so the finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a coroutine transaction is active on this database, because this
    // blocking read would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // False means the cursor is not copied into memory first. Null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once by name before the loop. A renamed or missing column throws here
      // rather than returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
      final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
      final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
      final int _cursorIndexOfPersonalEq = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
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
      // The list is pre-sized to the row count, so rows are added without regrowing.
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits every row. An empty result
      // skips the loop and returns an empty list.
      while(_cursor.moveToNext()) {
        final UserPreset _item;
        final Preset _tmpPreset;
        // The embedded Preset is left null only when all of its columns are NULL. If even one
        // column has a value, a Preset is built, and any NULL in its primitive fields is then read
        // through getInt or getLong with no null check. With Android's SQLite cursor that gives 0
        // or false. For example, a row with only name set produces a Preset with presetId 0 and
        // editable false.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          final long _tmpPresetId;
          // There is no null check on this column. This branch can still be reached with a NULL
          // preset_id if another embedded column is set.
          _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
          _tmpPreset.setPresetId(_tmpPresetId);
          final String _tmpName;
          // Text columns keep NULL as null instead of turning it into an empty string.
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
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEditable);
          // Any non-zero integer counts as true, so a stored 2 maps to true, just like 1.
          _tmpEditable = _tmp != 0;
          _tmpPreset.setEditable(_tmpEditable);
          final boolean _tmpRemovable;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfRemovable);
          _tmpRemovable = _tmp_1 != 0;
          _tmpPreset.setRemovable(_tmpRemovable);
          final boolean _tmpBaseBoost;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBaseBoost);
          _tmpBaseBoost = _tmp_2 != 0;
          _tmpPreset.setBaseBoost(_tmpBaseBoost);
          final boolean _tmpLoudnessEnhancer;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLoudnessEnhancer);
          _tmpLoudnessEnhancer = _tmp_3 != 0;
          _tmpPreset.setLoudnessEnhancer(_tmpLoudnessEnhancer);
          final int _tmpOrder;
          // `order` is read as a plain int. It is the same column the query above sorts by.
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInstalled);
          _tmpInstalled = _tmp_4 != 0;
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
          // download_count is read as a long, while like_count below is read as an int.
          _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
          _tmpPreset.setDownloadCount(_tmpDownloadCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          _tmpPreset.setLikeCount(_tmpLikeCount);
        }
        _item = new UserPreset();
        final long _tmpId;
        // _id is read without a null check and is always set on the returned object.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmpId);
        final Long _tmpOriginalId;
        // Unlike preset_id, original_id is stored as a boxed Long, so a NULL stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
        _tmpCustomEq = _tmp_5 != 0;
        _item.setCustomEq(_tmpCustomEq);
        final boolean _tmpIsPredefinedPreset;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPredefinedPreset);
        _tmpIsPredefinedPreset = _tmp_6 != 0;
        _item.setPredefinedPreset(_tmpIsPredefinedPreset);
        final boolean _tmpDefaultPreset;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
        _tmpDefaultPreset = _tmp_7 != 0;
        _item.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
        _tmpLockedPreset = _tmp_8 != 0;
        _item.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_9 != 0;
        _item.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _item.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
        _tmpToBeAdded = _tmp_10 != 0;
        _item.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _tmp_11 != 0;
        _item.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
        _tmpToBeDeleted = _tmp_12 != 0;
        _item.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEq;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEq);
        _tmpPersonalEq = _tmp_13 != 0;
        _item.setPersonalEQ(_tmpPersonalEq);
        final boolean _tmpFavorite;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_14 != 0;
        _item.setFavorite(_tmpFavorite);
        // The Preset is attached last and may be null, as decided above. Callers must handle a
        // UserPreset without a Preset.
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the pool. Both happen even if
      // mapping throws, and the statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the non-custom row whose original_id equals the given id. Returns null when no row
   * matches.
   */
  @Override
  public UserPreset findOriginalPresetForId(long id) {
    // custom == 0 limits the match to non-custom rows. If several rows still match, only the first
    // one the cursor returns is used.
    final String _sql = "SELECT * FROM user_preset where original_id = ? AND custom == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful only after mapping finishes. If
    // mapping throws, the transaction ends without being marked successful.
    __db.beginTransaction();
    try {
      // The cursor is opened inside the transaction, so its rows come from the same transactional
      // view as the rest of this call.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
        final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
        final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
        final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
        final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
        final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
        final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
        final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
        final int _cursorIndexOfPersonalEq = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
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
        // Only the first row is mapped, and any further rows are ignored. With no rows the result
        // is null, not an exception.
        if(_cursor.moveToFirst()) {
          final Preset _tmpPreset;
          // Same embedded-Preset rule as in findNewLocalOnlyPresets: null only when every Preset
          // column is NULL, otherwise primitive NULLs read as 0 or false.
          if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpPreset = null;
          } else {
            _tmpPreset = new Preset();
            final long _tmpPresetId;
            _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
            _tmpPreset.setPresetId(_tmpPresetId);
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp != 0;
            _tmpPreset.setEditable(_tmpEditable);
            final boolean _tmpRemovable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRemovable);
            _tmpRemovable = _tmp_1 != 0;
            _tmpPreset.setRemovable(_tmpRemovable);
            final boolean _tmpBaseBoost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBaseBoost);
            _tmpBaseBoost = _tmp_2 != 0;
            _tmpPreset.setBaseBoost(_tmpBaseBoost);
            final boolean _tmpLoudnessEnhancer;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLoudnessEnhancer);
            _tmpLoudnessEnhancer = _tmp_3 != 0;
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInstalled);
            _tmpInstalled = _tmp_4 != 0;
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
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _result.set_id(_tmpId);
          final Long _tmpOriginalId;
          // original_id may be NULL on the stored row even though it matched the query here, and
          // it is kept as null in that case.
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _result.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
          _tmpCustomEq = _tmp_5 != 0;
          _result.setCustomEq(_tmpCustomEq);
          final boolean _tmpIsPredefinedPreset;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsPredefinedPreset);
          _tmpIsPredefinedPreset = _tmp_6 != 0;
          _result.setPredefinedPreset(_tmpIsPredefinedPreset);
          final boolean _tmpDefaultPreset;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
          _tmpDefaultPreset = _tmp_7 != 0;
          _result.setDefaultPreset(_tmpDefaultPreset);
          final boolean _tmpLockedPreset;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
          _tmpLockedPreset = _tmp_8 != 0;
          _result.setLockedPreset(_tmpLockedPreset);
          final boolean _tmpShared;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
          _tmpShared = _tmp_9 != 0;
          _result.setShared(_tmpShared);
          final String _tmpLastInstalledDate;
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpLastInstalledDate = null;
          } else {
            _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
          }
          _result.setLastInstalledDate(_tmpLastInstalledDate);
          final boolean _tmpToBeAdded;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
          _tmpToBeAdded = _tmp_10 != 0;
          _result.setToBeAdded(_tmpToBeAdded);
          final boolean _tmpUpdated;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
          _tmpUpdated = _tmp_11 != 0;
          _result.setUpdated(_tmpUpdated);
          final boolean _tmpToBeDeleted;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
          _tmpToBeDeleted = _tmp_12 != 0;
          _result.setToBeDeleted(_tmpToBeDeleted);
          final boolean _tmpPersonalEq;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEq);
          _tmpPersonalEq = _tmp_13 != 0;
          _result.setPersonalEQ(_tmpPersonalEq);
          final boolean _tmpFavorite;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_14 != 0;
          _result.setFavorite(_tmpFavorite);
          _result.setPreset(_tmpPreset);
        } else {
          _result = null;
        }
        // This is reached only when mapping succeeded, in both the found and the not-found case.
        // It comes before the return so the outer finally ends a successful transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally runs before the outer one, so the cursor and statement are let go
        // before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction always ends, even after an exception. Without a preceding
      // setTransactionSuccessful it is ended as unsuccessful.
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of user_preset, including pending-delete, default and predefined presets.
   * The list is empty, never null, when the table is empty.
   */
  @Override
  public List<UserPreset> getAll() {
    // There is no ORDER BY, so SQLite gives no ordering guarantee. Callers that need the `order`
    // sequence must sort the list themselves.
    final String _sql = "SELECT * FROM user_preset";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same coroutine-transaction check as in the other queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
      final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
      final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
      final int _cursorIndexOfPersonalEq = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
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
      // The list is pre-sized to the cursor's row count.
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserPreset _item;
        final Preset _tmpPreset;
        // Same embedded-Preset rule as in the other queries: null only when every Preset column is
        // NULL.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          final long _tmpPresetId;
          _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
          _tmpPreset.setPresetId(_tmpPresetId);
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
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEditable);
          _tmpEditable = _tmp != 0;
          _tmpPreset.setEditable(_tmpEditable);
          final boolean _tmpRemovable;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfRemovable);
          _tmpRemovable = _tmp_1 != 0;
          _tmpPreset.setRemovable(_tmpRemovable);
          final boolean _tmpBaseBoost;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBaseBoost);
          _tmpBaseBoost = _tmp_2 != 0;
          _tmpPreset.setBaseBoost(_tmpBaseBoost);
          final boolean _tmpLoudnessEnhancer;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLoudnessEnhancer);
          _tmpLoudnessEnhancer = _tmp_3 != 0;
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInstalled);
          _tmpInstalled = _tmp_4 != 0;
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
        _item = new UserPreset();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmpId);
        final Long _tmpOriginalId;
        // NULL original_id stays null, as in the other queries.
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
        _tmpCustomEq = _tmp_5 != 0;
        _item.setCustomEq(_tmpCustomEq);
        final boolean _tmpIsPredefinedPreset;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPredefinedPreset);
        _tmpIsPredefinedPreset = _tmp_6 != 0;
        _item.setPredefinedPreset(_tmpIsPredefinedPreset);
        final boolean _tmpDefaultPreset;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
        _tmpDefaultPreset = _tmp_7 != 0;
        _item.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
        _tmpLockedPreset = _tmp_8 != 0;
        _item.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_9 != 0;
        _item.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _item.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
        _tmpToBeAdded = _tmp_10 != 0;
        _item.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _tmp_11 != 0;
        _item.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
        _tmpToBeDeleted = _tmp_12 != 0;
        _item.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEq;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEq);
        _tmpPersonalEq = _tmp_13 != 0;
        _item.setPersonalEQ(_tmpPersonalEq);
        final boolean _tmpFavorite;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_14 != 0;
        _item.setFavorite(_tmpFavorite);
        // The Preset may be null here, following the all-NULL check above.
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if a column read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
