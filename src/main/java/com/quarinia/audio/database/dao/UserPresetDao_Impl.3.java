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

// Query methods that read user presets and their embedded presets from the database cursor
// and map each row to objects.
public final class UserPresetDao_Impl extends UserPresetDao {
  private final v0 __db;

  @Override
  public List<UserPreset> findLocalOnlyPresets() {
    // SQLite treats == and = as the same equality test, so mixing them changes nothing. The flags
    // must hold exactly 1 to be selected here, while the mapping below turns any nonzero value
    // into true. A flag stored as 2 would read as true on an object this query never returns.
    // `order` is quoted because ORDER is a reserved word; unquoted, the statement does not parse.
    final String _sql = "SELECT * FROM user_preset WHERE to_be_added == 1 OR updated = 1 ORDER BY `order`";
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      // These indexes are fixed once before the loop and reused for every row. The same column set
      // is mapped in all three methods, so adding or renaming a column means editing each copy.
      final int _cursorIndexOfId = b_2.e(_cursor, "_id");
      final int _cursorIndexOfOriginalId = b_2.e(_cursor, "original_id");
      final int _cursorIndexOfCustomEq = b_2.e(_cursor, "custom");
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
      // The list is sized to the row count before filling. With no matching rows the loop never
      // runs and an empty list is returned, never null.
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Preset _tmpPreset;
        // The embedded Preset stays null only when every one of its nineteen columns is NULL. A
        // single non-NULL column, for example name alone, is enough to build a Preset. The
        // user_preset columns such as _id, favorite or to_be_deleted play no part in this test, so
        // a row with NULL embedded columns still yields a UserPreset whose preset is null.
        if (!(_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
          _tmpPreset = new Preset();
          // There is no NULL check on the primitive columns. An Android SQLite cursor reads NULL
          // as 0, so on a partly filled row presetId, order, version, downloadCount and likeCount
          // come back as 0 and the flags as false, not null. A caller cannot tell a stored 0 from
          // a missing value.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          final String _tmpName;
          // Text columns are checked for NULL first, so a NULL column stays null rather than going
          // through getString.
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
          // last_modified_date is also passed through as text, with NULL kept as null.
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
          _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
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
          // version is read as an int with no NULL check. A NULL version on a row that has other
          // embedded columns set becomes 0.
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
          // download_count is read as a long and like_count as an int. Both become 0 when NULL on
          // a row whose Preset is built.
          _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
          _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        }  else  {
          _tmpPreset = null;
        }
        final UserPreset _item;
        _item = new UserPreset();
        final long _tmp;
        // _id is read into a primitive long, so a NULL would become 0. original_id just below uses
        // a boxed Long, so its NULL stays distinct from 0.
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final Long _tmpOriginalId;
        // original_id may be NULL. The boxed Long keeps that null rather than turning it into 0 as
        // the _id read does.
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        // Each flag maps any nonzero integer to true, and 0 or NULL to false.
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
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
        // last_installed_date is kept as the stored string or null; it is not parsed here.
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
        // The Preset built above, or null, is attached last. A UserPreset is created for every
        // row, whatever the embedded columns hold.
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup calls run even when mapping a row throws, so the cursor is closed on every
      // path.
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public List<UserPreset> findLocalOnlyToBeDeletedPresets() {
    // The parentheses around the OR are required. AND binds tighter than OR, so without them the
    // default_preset, locked_preset and to_be_deleted filters would apply only to the preset_id
    // branch, and any row with to_be_added = 1 would match. A row whose preset_id is NULL never
    // matches preset_id == 0, because NULL compared with 0 is not true.
    final String _sql = "SELECT * FROM user_preset WHERE (to_be_added == 1 OR  preset_id == 0) AND default_preset == 0 AND locked_preset == 0 AND to_be_deleted == 1 ORDER BY `order`";
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      // This method maps columns exactly as findLocalOnlyPresets does; only the WHERE clause
      // differs. Keep the two column lists in step.
      final int _cursorIndexOfId = b_2.e(_cursor, "_id");
      final int _cursorIndexOfOriginalId = b_2.e(_cursor, "original_id");
      final int _cursorIndexOfCustomEq = b_2.e(_cursor, "custom");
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
      // An empty result gives an empty list, never null.
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Preset _tmpPreset;
        // The same rule applies here: the Preset stays null only when all of its columns are NULL,
        // and a partly filled row gets 0 or false for its primitive fields.
        if (!(_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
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
          _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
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
        }  else  {
          _tmpPreset = null;
        }
        final UserPreset _item;
        _item = new UserPreset();
        final long _tmp;
        // _id is read as a primitive long, as in findLocalOnlyPresets.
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
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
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
      return _result;
    } finally {
      // This runs on every path, including when a row fails to map.
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public List<UserPreset> findLocalPresetsByOrder() {
    // Returns only rows with favorite = 1 that are not marked for deletion, ascending by `order`.
    // Rows with equal `order` values come back in no fixed sequence.
    final String _sql = "SELECT * FROM user_preset where to_be_deleted = 0 and favorite = 1 ORDER BY `order`";
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the two methods above, this read runs inside an explicit transaction, so every row is
    // read within that one transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = b_2.e(_cursor, "_id");
        final int _cursorIndexOfOriginalId = b_2.e(_cursor, "original_id");
        final int _cursorIndexOfCustomEq = b_2.e(_cursor, "custom");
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
        // If no row is a favorite outside deletion, the transaction is still marked successful and
        // an empty list is returned.
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // The null test matches the other two methods. One non-NULL embedded column is enough to
          // build a Preset, and its primitive columns that are NULL read as 0 or false.
          if (!(_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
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
            _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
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
          }  else  {
            _tmpPreset = null;
          }
          final UserPreset _item;
          _item = new UserPreset();
          final long _tmp;
          // _id is read as a primitive long, as in the methods above.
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
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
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
          // The Preset, or null when all of its columns are NULL, is attached after every
          // UserPreset field is set.
          _item.setPreset(_tmpPreset);
          _result.add(_item);
        }
        // This must stay after the loop and before the return. If mapping a row throws, this call
        // is skipped and endTransaction closes the transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed here, before the outer finally ends the transaction. Moving this
        // after endTransaction would reverse that order.
        _cursor.close();
        _statement.g();
      }
    } finally {
      // This is in the outer finally, so it runs after the inner finally has closed the cursor,
      // both on a normal return and on an exception. The cursor therefore never outlives the
      // transaction.
      __db.endTransaction();
    }
  }
}
