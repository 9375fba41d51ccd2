package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.room.g1.b_2;
import androidx.room.g1.c_2;
import androidx.room.v0;
import androidx.room.y0;
import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.UserPreset;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of the user_preset table to UserPreset objects. Each UserPreset carries a nested
 * Preset built from the preset columns stored flat in the same row. All three finders share one
 * row-mapping shape, so a new column has to be added to each of them.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  private final v0 __db;

  @Override
  public List<UserPreset> findByName(String name) {
    // Here name is the nested preset's name column. A row can only match if that column is
    // non-null, so every returned item has a non-null Preset. The double equals sign is SQLite's
    // equality operator, the same as a single one.
    final String _sql = "SELECT * FROM user_preset where name = ? AND to_be_deleted == 0";
    final y0 _statement = y0.c(_sql, 1);
    // SQLite numbers statement placeholders from 1, and this query has exactly one.
    int _argIndex = 1;
    // A null name takes its own binding path rather than being passed as text. This keeps the
    // String argument from reaching the text-binding call.
    if (name == null) {
      _statement.D0(_argIndex);
    } else {
      _statement.A(_argIndex, name);
    }
    // This is a blocking read, so it must not run inside a suspending transaction. The check makes
    // that misuse fail immediately instead of deadlocking later.
    __db.assertNotSuspendingTransaction();
    // Reading inside a transaction means every row in the list comes from one consistent state of
    // the table. A concurrent writer cannot change rows partway through the loop.
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. This way SELECT * column
        // order never matters, and the loop avoids repeating the lookup for every row.
        final int _cursorIndexOfId = b_2.e(_cursor, "_id");
        final int _cursorIndexOfOriginalId = b_2.e(_cursor, "original_id");
        final int _cursorIndexOfCustom = b_2.e(_cursor, "custom");
        final int _cursorIndexOfPredefinedPreset = b_2.e(_cursor, "predefined_preset");
        final int _cursorIndexOfDefaultPreset = b_2.e(_cursor, "default_preset");
        final int _cursorIndexOfLockedPreset = b_2.e(_cursor, "locked_preset");
        final int _cursorIndexOfShared = b_2.e(_cursor, "shared");
        final int _cursorIndexOfLastInstalledDate = b_2.e(_cursor, "last_installed_date");
        final int _cursorIndexOfToBeAdded = b_2.e(_cursor, "to_be_added");
        final int _cursorIndexOfUpdated = b_2.e(_cursor, "updated");
        final int _cursorIndexOfToBeDeleted = b_2.e(_cursor, "to_be_deleted");
        final int _cursorIndexOfPersonalEQ = b_2.e(_cursor, "personal_eq");
        final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
        final int _cursorIndexOfPresetId = b_2.e(_cursor, "preset_id");
        final int _cursorIndexOfName = b_2.e(_cursor, "name");
        final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
        final int _cursorIndexOfLastModifiedDate = b_2.e(_cursor, "last_modified_date");
        final int _cursorIndexOfIcon = b_2.e(_cursor, "icon");
        final int _cursorIndexOfEditable = b_2.e(_cursor, "editable");
        final int _cursorIndexOfRemovable = b_2.e(_cursor, "removable");
        final int _cursorIndexOfBaseBoost = b_2.e(_cursor, "base_boost");
        final int _cursorIndexOfLoudnessEnhancer = b_2.e(_cursor, "loudness_enhancer");
        final int _cursorIndexOfOrder = b_2.e(_cursor, "order");
        final int _cursorIndexOfAuthorId = b_2.e(_cursor, "author_id");
        final int _cursorIndexOfAuthorName = b_2.e(_cursor, "author_name");
        final int _cursorIndexOfAuthorDescription = b_2.e(_cursor, "author_description");
        final int _cursorIndexOfInstalled = b_2.e(_cursor, "installed");
        final int _cursorIndexOfVersion = b_2.e(_cursor, "version");
        final int _cursorIndexOfCategory = b_2.e(_cursor, "category");
        final int _cursorIndexOfSource = b_2.e(_cursor, "source");
        final int _cursorIndexOfDownloadCount = b_2.e(_cursor, "download_count");
        final int _cursorIndexOfLikeCount = b_2.e(_cursor, "like_count");
        // The list is sized to the row count up front. With zero rows the loop never runs and an
        // empty list is returned.
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // the embedded preset is absent when all of its columns are null
          if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpPreset = null;
          } else {
            // At least one preset column is non-null, so a Preset is built. The columns that are
            // still null fall back to null for strings and to zero or false for numbers and flags.
            _tmpPreset = new Preset();
            // Android's SQLite cursor returns 0 for a null integer column. So a row with some
            // preset data but no preset_id yields a Preset whose id is 0 rather than null.
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
            _tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
            _tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
            final boolean _tmpEditable;
            // Flags are stored as integers, and any non-zero value reads as true. A null flag
            // reads as 0 and so becomes false.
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
            // A null order or version reads as 0, so such a preset sorts and compares as order 0.
            _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
            _tmpPreset.setAuthorId(_cursor.isNull(_cursorIndexOfAuthorId) ? null : _cursor.getString(_cursorIndexOfAuthorId));
            _tmpPreset.setAuthorName(_cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
            _tmpPreset.setAuthorDescription(_cursor.isNull(_cursorIndexOfAuthorDescription) ? null : _cursor.getString(_cursorIndexOfAuthorDescription));
            final boolean _tmpInstalled;
            _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
            _tmpPreset.setInstalled(_tmpInstalled);
            _tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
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
            // download_count is read as a long and like_count as an int. A like count beyond the
            // int range will not survive this read intact.
            _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
            _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
          }
          final UserPreset _item = new UserPreset();
          final long _tmp;
          // _id is read as a primitive long with no null check. Every row is expected to have one.
          _tmp = _cursor.getLong(_cursorIndexOfId);
          _item.set_id(_tmp);
          final Long _tmpOriginalId;
          // original_id is the only UserPreset id that may be null, so it is read into a boxed
          // Long. Without the null check, a missing value would turn into 0.
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _item.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          // The stored column is named custom, but it fills the customEq property.
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustom) != 0;
          _item.setCustomEq(_tmpCustomEq);
          final boolean _tmpPredefinedPreset;
          _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
          _item.setPredefinedPreset(_tmpPredefinedPreset);
          final boolean _tmpDefaultPreset;
          _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
          _item.setDefaultPreset(_tmpDefaultPreset);
          final boolean _tmpLockedPreset;
          _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
          _item.setLockedPreset(_tmpLockedPreset);
          final boolean _tmpShared;
          _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
          _item.setShared(_tmpShared);
          final String _tmpLastInstalledDate;
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpLastInstalledDate = null;
          } else {
            _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
          }
          _item.setLastInstalledDate(_tmpLastInstalledDate);
          final boolean _tmpToBeAdded;
          _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
          _item.setToBeAdded(_tmpToBeAdded);
          final boolean _tmpUpdated;
          _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
          _item.setUpdated(_tmpUpdated);
          final boolean _tmpToBeDeleted;
          _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
          _item.setToBeDeleted(_tmpToBeDeleted);
          final boolean _tmpPersonalEQ;
          _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
          _item.setPersonalEQ(_tmpPersonalEQ);
          final boolean _tmpFavorite;
          _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
          _item.setFavorite(_tmpFavorite);
          // The Preset is attached after all scalar fields are set. It is null only when every
          // preset column in the row was null.
          _item.setPreset(_tmpPreset);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. If mapping
        // throws, this line is skipped and the transaction ends unsuccessfully.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement handled before the transaction ends. The inner
        // finally runs first, even when mapping throws.
        _cursor.close();
        _statement.g();
      }
    } finally {
      // This runs on every path, including exceptions from the query or the mapping, so the
      // transaction begun above never stays open.
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPreset> findLocalBackedUpPresets() {
    // order is a SQL keyword, so the column name must stay in backticks in the ORDER BY clause.
    // Rows with equal order values come back in no guaranteed sequence.
    final String _sql = "SELECT * FROM user_preset WHERE ((((to_be_deleted = 0 AND preset_id IS NOT NULL ) AND to_be_added = 0 ) AND predefined_preset = 0 ) AND default_preset = 0 ) ORDER BY `order`";
    // The query has no placeholders, so it is prepared with zero arguments.
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // As in findByName, the rows are read inside one transaction so the list reflects a single
    // consistent state of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = b_2.e(_cursor, "_id");
        final int _cursorIndexOfOriginalId = b_2.e(_cursor, "original_id");
        final int _cursorIndexOfCustom = b_2.e(_cursor, "custom");
        final int _cursorIndexOfPredefinedPreset = b_2.e(_cursor, "predefined_preset");
        final int _cursorIndexOfDefaultPreset = b_2.e(_cursor, "default_preset");
        final int _cursorIndexOfLockedPreset = b_2.e(_cursor, "locked_preset");
        final int _cursorIndexOfShared = b_2.e(_cursor, "shared");
        final int _cursorIndexOfLastInstalledDate = b_2.e(_cursor, "last_installed_date");
        final int _cursorIndexOfToBeAdded = b_2.e(_cursor, "to_be_added");
        final int _cursorIndexOfUpdated = b_2.e(_cursor, "updated");
        final int _cursorIndexOfToBeDeleted = b_2.e(_cursor, "to_be_deleted");
        final int _cursorIndexOfPersonalEQ = b_2.e(_cursor, "personal_eq");
        final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
        final int _cursorIndexOfPresetId = b_2.e(_cursor, "preset_id");
        final int _cursorIndexOfName = b_2.e(_cursor, "name");
        final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
        final int _cursorIndexOfLastModifiedDate = b_2.e(_cursor, "last_modified_date");
        final int _cursorIndexOfIcon = b_2.e(_cursor, "icon");
        final int _cursorIndexOfEditable = b_2.e(_cursor, "editable");
        final int _cursorIndexOfRemovable = b_2.e(_cursor, "removable");
        final int _cursorIndexOfBaseBoost = b_2.e(_cursor, "base_boost");
        final int _cursorIndexOfLoudnessEnhancer = b_2.e(_cursor, "loudness_enhancer");
        final int _cursorIndexOfOrder = b_2.e(_cursor, "order");
        final int _cursorIndexOfAuthorId = b_2.e(_cursor, "author_id");
        final int _cursorIndexOfAuthorName = b_2.e(_cursor, "author_name");
        final int _cursorIndexOfAuthorDescription = b_2.e(_cursor, "author_description");
        final int _cursorIndexOfInstalled = b_2.e(_cursor, "installed");
        final int _cursorIndexOfVersion = b_2.e(_cursor, "version");
        final int _cursorIndexOfCategory = b_2.e(_cursor, "category");
        final int _cursorIndexOfSource = b_2.e(_cursor, "source");
        final int _cursorIndexOfDownloadCount = b_2.e(_cursor, "download_count");
        final int _cursorIndexOfLikeCount = b_2.e(_cursor, "like_count");
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // the embedded preset is absent when all of its columns are null
          if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpPreset = null;
          } else {
            // The WHERE clause requires preset_id to be non-null. So for this query the all-null
            // check above never succeeds, and every item gets a Preset with a real preset id.
            _tmpPreset = new Preset();
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
            _tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
            _tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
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
            _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
            _tmpPreset.setAuthorId(_cursor.isNull(_cursorIndexOfAuthorId) ? null : _cursor.getString(_cursorIndexOfAuthorId));
            _tmpPreset.setAuthorName(_cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
            _tmpPreset.setAuthorDescription(_cursor.isNull(_cursorIndexOfAuthorDescription) ? null : _cursor.getString(_cursorIndexOfAuthorDescription));
            final boolean _tmpInstalled;
            _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
            _tmpPreset.setInstalled(_tmpInstalled);
            _tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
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
            _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
            _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
          }
          final UserPreset _item = new UserPreset();
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfId);
          _item.set_id(_tmp);
          final Long _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _item.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustom) != 0;
          _item.setCustomEq(_tmpCustomEq);
          final boolean _tmpPredefinedPreset;
          _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
          _item.setPredefinedPreset(_tmpPredefinedPreset);
          final boolean _tmpDefaultPreset;
          _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
          _item.setDefaultPreset(_tmpDefaultPreset);
          final boolean _tmpLockedPreset;
          _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
          _item.setLockedPreset(_tmpLockedPreset);
          final boolean _tmpShared;
          _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
          _item.setShared(_tmpShared);
          final String _tmpLastInstalledDate;
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpLastInstalledDate = null;
          } else {
            _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
          }
          _item.setLastInstalledDate(_tmpLastInstalledDate);
          final boolean _tmpToBeAdded;
          _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
          _item.setToBeAdded(_tmpToBeAdded);
          final boolean _tmpUpdated;
          _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
          _item.setUpdated(_tmpUpdated);
          final boolean _tmpToBeDeleted;
          _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
          _item.setToBeDeleted(_tmpToBeDeleted);
          final boolean _tmpPersonalEQ;
          _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
          _item.setPersonalEQ(_tmpPersonalEQ);
          final boolean _tmpFavorite;
          _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
          _item.setFavorite(_tmpFavorite);
          _item.setPreset(_tmpPreset);
          _result.add(_item);
        }
        // Success is marked only once the full list is built. An exception during mapping leaves
        // the transaction unsuccessful when it ends below.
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
  public List<UserPreset> findBackedUpPresetsMarkedAsModified() {
    // The inner parentheses make the OR apply before the ANDs. A row counts if it is either marked
    // for deletion or updated, and it must also pass every other condition. Example: a row with
    // to_be_deleted 1, updated 0, a preset id, and all three other flags 0 is returned.
    final String _sql = "SELECT * FROM user_preset WHERE (((((to_be_deleted = 1 OR updated = 1) AND preset_id IS NOT NULL) AND to_be_added = 0) AND predefined_preset = 0) AND default_preset = 0) ORDER BY `order`";
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the two finders above, this read is not wrapped in a transaction. Each row reflects
    // the table as the cursor reaches it.
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "_id");
      final int _cursorIndexOfOriginalId = b_2.e(_cursor, "original_id");
      final int _cursorIndexOfCustom = b_2.e(_cursor, "custom");
      final int _cursorIndexOfPredefinedPreset = b_2.e(_cursor, "predefined_preset");
      final int _cursorIndexOfDefaultPreset = b_2.e(_cursor, "default_preset");
      final int _cursorIndexOfLockedPreset = b_2.e(_cursor, "locked_preset");
      final int _cursorIndexOfShared = b_2.e(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = b_2.e(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = b_2.e(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = b_2.e(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = b_2.e(_cursor, "to_be_deleted");
      final int _cursorIndexOfPersonalEQ = b_2.e(_cursor, "personal_eq");
      final int _cursorIndexOfFavorite = b_2.e(_cursor, "favorite");
      final int _cursorIndexOfPresetId = b_2.e(_cursor, "preset_id");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
      final int _cursorIndexOfLastModifiedDate = b_2.e(_cursor, "last_modified_date");
      final int _cursorIndexOfIcon = b_2.e(_cursor, "icon");
      final int _cursorIndexOfEditable = b_2.e(_cursor, "editable");
      final int _cursorIndexOfRemovable = b_2.e(_cursor, "removable");
      final int _cursorIndexOfBaseBoost = b_2.e(_cursor, "base_boost");
      final int _cursorIndexOfLoudnessEnhancer = b_2.e(_cursor, "loudness_enhancer");
      final int _cursorIndexOfOrder = b_2.e(_cursor, "order");
      final int _cursorIndexOfAuthorId = b_2.e(_cursor, "author_id");
      final int _cursorIndexOfAuthorName = b_2.e(_cursor, "author_name");
      final int _cursorIndexOfAuthorDescription = b_2.e(_cursor, "author_description");
      final int _cursorIndexOfInstalled = b_2.e(_cursor, "installed");
      final int _cursorIndexOfVersion = b_2.e(_cursor, "version");
      final int _cursorIndexOfCategory = b_2.e(_cursor, "category");
      final int _cursorIndexOfSource = b_2.e(_cursor, "source");
      final int _cursorIndexOfDownloadCount = b_2.e(_cursor, "download_count");
      final int _cursorIndexOfLikeCount = b_2.e(_cursor, "like_count");
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Preset _tmpPreset;
        // the embedded preset is absent when all of its columns are null
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          // The WHERE clause guarantees preset_id is non-null here as well. The Preset is
          // therefore always built, and its id is never the 0 fallback.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          _tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
          _tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
          _tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
          _tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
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
          _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
          _tmpPreset.setAuthorId(_cursor.isNull(_cursorIndexOfAuthorId) ? null : _cursor.getString(_cursorIndexOfAuthorId));
          _tmpPreset.setAuthorName(_cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
          _tmpPreset.setAuthorDescription(_cursor.isNull(_cursorIndexOfAuthorDescription) ? null : _cursor.getString(_cursorIndexOfAuthorDescription));
          final boolean _tmpInstalled;
          _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
          _tmpPreset.setInstalled(_tmpInstalled);
          _tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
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
          _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
          _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        }
        // The UserPreset fields are read in the same way as in the other finders, so the three
        // mappings must stay in step when a column changes.
        final UserPreset _item = new UserPreset();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final Long _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustom) != 0;
        _item.setCustomEq(_tmpCustomEq);
        final boolean _tmpPredefinedPreset;
        _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
        _item.setPredefinedPreset(_tmpPredefinedPreset);
        final boolean _tmpDefaultPreset;
        _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
        _item.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
        _item.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
        _item.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _item.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
        _item.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
        _item.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
        _item.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEQ;
        _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
        _item.setPersonalEQ(_tmpPersonalEQ);
        final boolean _tmpFavorite;
        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
        _item.setFavorite(_tmpFavorite);
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      // An empty match gives an empty list, not null. There is no transaction here, so nothing
      // needs to be marked successful before returning.
      return _result;
    } finally {
      // The cursor is closed on every path, including when mapping throws. It is closed before the
      // statement is handled.
      _cursor.close();
      _statement.g();
    }
  }

}
