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
 * Implementation of the user preset data access object.
 * Reads user presets from the database and maps each row, with its linked preset,
 * into UserPreset objects.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  private final v0 __db;

  /**
   * Returns user-created favorites sorted by their order value, lowest first. The list is never
   * null: when nothing matches it is empty. Each item's Preset is built from columns of the same
   * user_preset row and may itself be null.
   */
  @Override
  public List<UserPreset> getAllUserCreatedFavoritePreset() {
    // Only rows with favorite = 1, custom = 1 and predefined_preset = 0 match, so predefined
    // presets never appear here even when marked favorite. `order` is backquoted because ORDER is
    // an SQL keyword and would not parse as a bare column name.
    final String _sql = "SELECT * FROM user_preset WHERE favorite = 1 AND predefined_preset = 0 AND custom = 1 ORDER BY `order` ASC";
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        // Every column position is looked up once, by name, before the loop and then reused for
        // every row. The mapping therefore depends on column names, not on their position in the
        // table.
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
        // The list is sized to the cursor's row count before the loop, so adding rows never forces
        // it to grow.
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        // Rows are added in cursor order, which keeps the ascending `order` sort from the query.
        while (_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // The Preset stays null only when all nineteen of its columns are null in this row. If
          // even one is set, a Preset is built. For example, a row with only name set still gets a
          // Preset object with every other field read from its column.
          if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpPreset = null;
          } else {
            _tmpPreset = new Preset();
            // preset_id is read without a null check, unlike the string columns. A row that has a
            // preset name but a null preset_id still produces a Preset, and its id comes from
            // getLong on a null column.
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
            final String _tmpName;
            // Text columns keep SQL NULL as Java null rather than turning it into an empty string,
            // so callers must treat a null name, description or icon as possible.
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
            // Any nonzero stored value counts as true. For example, 1 and 2 both give true and
            // only 0 gives false. The same rule applies to every boolean column in both methods.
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
            // order, version, download_count and like_count are read as primitives with no null
            // check, so a Preset never carries a null number. download_count is read as a long and
            // the others as int.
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
          }
          final UserPreset _item_1;
          _item_1 = new UserPreset();
          final long _tmp_id;
          // _id is a primitive long, while original_id below is a nullable Long. A missing
          // original id stays null and is never turned into 0.
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
          _item_1.set_id(_tmp_id);
          final Long _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _item_1.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
          _item_1.setCustomEq(_tmpCustomEq);
          final boolean _tmpPredefinedPreset;
          _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
          _item_1.setPredefinedPreset(_tmpPredefinedPreset);
          final boolean _tmpDefaultPreset;
          _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
          _item_1.setDefaultPreset(_tmpDefaultPreset);
          final boolean _tmpLockedPreset;
          _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
          _item_1.setLockedPreset(_tmpLockedPreset);
          final boolean _tmpShared;
          _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
          _item_1.setShared(_tmpShared);
          final String _tmpLastInstalledDate;
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpLastInstalledDate = null;
          } else {
            _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
          }
          _item_1.setLastInstalledDate(_tmpLastInstalledDate);
          final boolean _tmpToBeAdded;
          _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
          _item_1.setToBeAdded(_tmpToBeAdded);
          final boolean _tmpUpdated;
          _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
          _item_1.setUpdated(_tmpUpdated);
          final boolean _tmpToBeDeleted;
          _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
          _item_1.setToBeDeleted(_tmpToBeDeleted);
          final boolean _tmpPersonalEQ;
          _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
          _item_1.setPersonalEQ(_tmpPersonalEQ);
          final boolean _tmpFavorite;
          _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
          _item_1.setFavorite(_tmpFavorite);
          // setPreset may receive null when the row has no preset columns filled. Callers of both
          // methods must allow for that.
          _item_1.setPreset(_tmpPreset);
          _result.add(_item_1);
        }
        // The transaction is marked successful only after every row has been mapped. If mapping
        // throws, endTransaction runs without this mark and the list is never returned.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and statement are closed in the inner finally. They therefore always close
        // before endTransaction runs in the outer finally, on both the normal path and the
        // exception path.
        _cursor.close();
        _statement.g();
      }
    } finally {
      // endTransaction runs even when opening the cursor throws, so beginTransaction above is
      // always balanced.
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPreset> getByPresetOrder() {
    // Returns every user_preset row whose `order` equals 1. It is not a single row: the result can
    // be empty or hold several rows if more than one has that order value. There is no ORDER BY,
    // so the order of several matches is not fixed by this query.
    final String _sql = "SELECT * FROM user_preset where `order` = 1";
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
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
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // Same all-null rule as in getAllUserCreatedFavoritePreset: the Preset is null only when
          // all nineteen preset columns are null. The row mapping below is kept identical to that
          // method, so a column added or renamed in one must be changed in both.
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
          }
          final UserPreset _item_1;
          _item_1 = new UserPreset();
          final long _tmp_id;
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
          _item_1.set_id(_tmp_id);
          final Long _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _item_1.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
          _item_1.setCustomEq(_tmpCustomEq);
          final boolean _tmpPredefinedPreset;
          _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
          _item_1.setPredefinedPreset(_tmpPredefinedPreset);
          final boolean _tmpDefaultPreset;
          _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
          _item_1.setDefaultPreset(_tmpDefaultPreset);
          final boolean _tmpLockedPreset;
          _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
          _item_1.setLockedPreset(_tmpLockedPreset);
          final boolean _tmpShared;
          _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
          _item_1.setShared(_tmpShared);
          final String _tmpLastInstalledDate;
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpLastInstalledDate = null;
          } else {
            _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
          }
          _item_1.setLastInstalledDate(_tmpLastInstalledDate);
          final boolean _tmpToBeAdded;
          _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
          _item_1.setToBeAdded(_tmpToBeAdded);
          final boolean _tmpUpdated;
          _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
          _item_1.setUpdated(_tmpUpdated);
          final boolean _tmpToBeDeleted;
          _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
          _item_1.setToBeDeleted(_tmpToBeDeleted);
          final boolean _tmpPersonalEQ;
          _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
          _item_1.setPersonalEQ(_tmpPersonalEQ);
          final boolean _tmpFavorite;
          _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
          _item_1.setFavorite(_tmpFavorite);
          _item_1.setPreset(_tmpPreset);
          _result.add(_item_1);
        }
        // As above, the transaction is marked successful only after every row has been mapped into
        // the list.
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
}
