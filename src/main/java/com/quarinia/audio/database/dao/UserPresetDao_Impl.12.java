package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.room.e0;
import androidx.room.g1.b_2;
import androidx.room.g1.c_2;
import androidx.room.v0;
import androidx.room.y0;

import c.e.d_2;
import com.quarinia.audio.database.tables.PresetBand;
import com.quarinia.audio.database.tables.PresetGenreLocalization;
import com.quarinia.audio.database.tables.PresetLocalization;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads user presets together with their band and localization rows, mapping each row into
 * UserPresetBands with three child lists keyed by the user preset's _id.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  /**
   * Database handle for every query, transaction and relationship fetch in this class.
   */
  private final v0 __db;

  /**
   * Returns favourite user presets whose `order` is 3 or less, in ascending `order`, each with its
   * bands, genre localizations and localizations.
   */
  @Override
  public kotlinx.coroutines.g3.c_2<java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands>> getTop3FavoriteUserPresets() {
    // `order` is quoted because ORDER is an SQL keyword. The filter also admits order 0 and
    // negative values. favorite must equal exactly 1, while the mapping below treats any non-zero
    // favorite as true, so a stored 2 would read as true but never match here.
    final String _sql = "SELECT * FROM user_preset WHERE (`order` <= 3 AND favorite = 1) ORDER BY `order` ASC";
    final y0 _statement = y0.c(_sql, 0);
    // The listed names must cover every table the result reads, including the three read by the
    // relationship fetches. A relation added later needs its table added here as well.
    return e0.a(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands>>() {
      // The statement is released with this Callable, not at the end of call(). Each run of call()
      // reuses the same statement, so releasing it after one run would break the next.
      @Override
      protected void finalize() {
        _statement.g();
      }

      // Runs the parent query and the three child fetches as one unit so that parents and children
      // come from the same database state.
      @Override
      public java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands> call() throws Exception {
        // The transaction spans the parent cursor and all three relationship fetches. Without it,
        // a write between them could pair presets with children that no longer match.
        __db.beginTransaction();
        try {
          // Columns are located by name below because SELECT * gives no fixed column order. Any
          // renamed column must be renamed in these lookups too.
          final Cursor _cursor = c_2.c(__db, _statement, true, null);
          try {
            // _id through favorite map onto UserPreset. preset_id through like_count map onto the
            // Preset held inside it.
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
            // Each collection holds one child list per user preset _id. The fetch helpers fill the
            // lists, and the second pass reads them back by the same _id.
            final d_2<ArrayList<PresetBand>> _collectionPresetBand = new d_2<ArrayList<PresetBand>>();
            final d_2<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new d_2<ArrayList<PresetGenreLocalization>>();
            final d_2<ArrayList<PresetLocalization>> _collectionPresetLocalization = new d_2<ArrayList<PresetLocalization>>();
            // First pass: give every parent _id a child list before any children are fetched. The
            // fetch helpers can then place children only under ids that are in this result.
            while (_cursor.moveToNext()) {
              // Two rows with the same _id share one list, so their children are not fetched or
              // stored twice.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetBand> _tmpPresetBandCollection = _collectionPresetBand.g(_tmpKey);
              if (_tmpPresetBandCollection == null) {
                _tmpPresetBandCollection = new ArrayList<PresetBand>();
                _collectionPresetBand.o(_tmpKey, _tmpPresetBandCollection);
              }
              // Same _id as above, read again for the second collection. All three collections
              // must end with the same set of keys.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection = _collectionPresetGenreLocalization.g(_tmpKey_1);
              if (_tmpPresetGenreLocalizationCollection == null) {
                _tmpPresetGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
                _collectionPresetGenreLocalization.o(_tmpKey_1, _tmpPresetGenreLocalizationCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection = _collectionPresetLocalization.g(_tmpKey_2);
              if (_tmpPresetLocalizationCollection == null) {
                _tmpPresetLocalizationCollection = new ArrayList<PresetLocalization>();
                _collectionPresetLocalization.o(_tmpKey_2, _tmpPresetLocalizationCollection);
              }
            }
            // Rewinds to before the first row so that the second moveToNext loop starts at row 0.
            // Without this the mapping loop would see no rows.
            _cursor.moveToPosition(-1);
            // All three fetches must finish before the mapping loop, which hands these lists out
            // as they stand.
            __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionPresetBand);
            __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionPresetGenreLocalization);
            __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionPresetLocalization);
            // Sized to the cursor's row count because every row adds exactly one entry, even when
            // its UserPreset is null.
            final java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands> _result = new ArrayList<com.quarinia.audio.database.tables.joins.UserPresetBands>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final com.quarinia.audio.database.tables.UserPreset _tmpUserPreset;
              // A UserPreset is built unless every one of its columns is NULL. One non-null column
              // is enough to build it.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                final com.quarinia.audio.database.tables.Preset _tmpPreset;
                // The embedded Preset is null only when all of its own columns are NULL. A row can
                // therefore have a UserPreset with a null Preset.
                if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
                  _tmpPreset = null;
                } else {
                  _tmpPreset = new com.quarinia.audio.database.tables.Preset();
                  // preset_id, the boolean flags, order, version and the counts are read without a
                  // null check. Only the String columns, plus original_id further down, keep NULL
                  // as null.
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
                  // Booleans are stored as integers, and any non-zero value reads as true, e.g. 2
                  // gives true and 0 gives false.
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
                  // This is the same `order` value the WHERE clause filtered on, so it is always 3
                  // or less here.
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
                  // download_count is read as a long and like_count as an int. A like_count beyond
                  // int range would not survive getInt intact.
                  final long _tmpDownloadCount;
                  _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
                  _tmpPreset.setDownloadCount(_tmpDownloadCount);
                  final int _tmpLikeCount;
                  _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                  _tmpPreset.setLikeCount(_tmpLikeCount);
                }
                _tmpUserPreset = new com.quarinia.audio.database.tables.UserPreset();
                final long _tmp_set_id;
                _tmp_set_id = _cursor.getLong(_cursorIndexOfId);
                _tmpUserPreset.set_id(_tmp_set_id);
                // original_id is boxed so that NULL stays null instead of becoming 0.
                final Long _tmpOriginalId;
                if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                  _tmpOriginalId = null;
                } else {
                  _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
                }
                _tmpUserPreset.setOriginalId(_tmpOriginalId);
                final boolean _tmpCustomEq;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
                _tmpCustomEq = _tmp_5 != 0;
                _tmpUserPreset.setCustomEq(_tmpCustomEq);
                final boolean _tmpPredefinedPreset;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPredefinedPreset);
                _tmpPredefinedPreset = _tmp_6 != 0;
                _tmpUserPreset.setPredefinedPreset(_tmpPredefinedPreset);
                final boolean _tmpDefaultPreset;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
                _tmpDefaultPreset = _tmp_7 != 0;
                _tmpUserPreset.setDefaultPreset(_tmpDefaultPreset);
                final boolean _tmpLockedPreset;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
                _tmpLockedPreset = _tmp_8 != 0;
                _tmpUserPreset.setLockedPreset(_tmpLockedPreset);
                final boolean _tmpShared;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
                _tmpShared = _tmp_9 != 0;
                _tmpUserPreset.setShared(_tmpShared);
                final String _tmpLastInstalledDate;
                if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
                  _tmpLastInstalledDate = null;
                } else {
                  _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
                }
                _tmpUserPreset.setLastInstalledDate(_tmpLastInstalledDate);
                final boolean _tmpToBeAdded;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
                _tmpToBeAdded = _tmp_10 != 0;
                _tmpUserPreset.setToBeAdded(_tmpToBeAdded);
                final boolean _tmpUpdated;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
                _tmpUpdated = _tmp_11 != 0;
                _tmpUserPreset.setUpdated(_tmpUpdated);
                final boolean _tmpToBeDeleted;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
                _tmpToBeDeleted = _tmp_12 != 0;
                _tmpUserPreset.setToBeDeleted(_tmpToBeDeleted);
                final boolean _tmpPersonalEQ;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEQ);
                _tmpPersonalEQ = _tmp_13 != 0;
                _tmpUserPreset.setPersonalEQ(_tmpPersonalEQ);
                final boolean _tmpFavorite;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_14 != 0;
                _tmpUserPreset.setFavorite(_tmpFavorite);
                // The Preset is attached last and may be null, as decided above.
                _tmpUserPreset.setPreset(_tmpPreset);
              } else {
                // The row is still added to the result, with a null UserPreset but non-null child
                // lists.
                _tmpUserPreset = null;
              }
              // The first pass already created a list for every _id, so the empty-list fallback
              // keeps each UserPresetBands free of null lists.
              ArrayList<PresetBand> _tmpPresetBandCollection_1 = _collectionPresetBand.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetBandCollection_1 == null) {
                _tmpPresetBandCollection_1 = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection_1 = _collectionPresetGenreLocalization.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetGenreLocalizationCollection_1 == null) {
                _tmpPresetGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection_1 = _collectionPresetLocalization.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetLocalizationCollection_1 == null) {
                _tmpPresetLocalizationCollection_1 = new ArrayList<PresetLocalization>();
              }
              // Rows with the same _id receive the very same list objects, not copies.
              _result.add(new com.quarinia.audio.database.tables.joins.UserPresetBands(_tmpUserPreset,_tmpPresetBandCollection_1,_tmpPresetGenreLocalizationCollection_1,_tmpPresetLocalizationCollection_1));
            }
            // The transaction is marked successful only after every row has been mapped. An
            // exception before this point ends it unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction in the outer finally, whether mapping
            // succeeds or throws.
            _cursor.close();
          }
        } finally {
          // Runs even when the query or a fetch throws, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns favourite user presets whose `order` is greater than 5, in ascending `order`, mapped
   * the same way as getTop3FavoriteUserPresets.
   */
  @Override
  public kotlinx.coroutines.g3.c_2<java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands>> getUnArrangedUserFavouritePresets() {
    // Favourites with order 4 or 5 match neither this query nor getTop3FavoriteUserPresets.
    // Changing either bound shifts which presets show up in each list.
    final String _sql = "SELECT * FROM user_preset WHERE (`order` > 5 AND favorite = 1) ORDER BY `order` ASC";
    final y0 _statement = y0.c(_sql, 0);
    // Same table list as the other query, and it must likewise cover the relationship tables read
    // below.
    return e0.a(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands>>() {
      @Override
      protected void finalize() {
        _statement.g();
      }

      @Override
      public java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands> call() throws Exception {
        // One transaction covers the parent cursor and the three child fetches, so that parents
        // and children agree.
        __db.beginTransaction();
        try {
          final Cursor _cursor = c_2.c(__db, _statement, true, null);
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
            final d_2<ArrayList<PresetBand>> _collectionPresetBand = new d_2<ArrayList<PresetBand>>();
            final d_2<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new d_2<ArrayList<PresetGenreLocalization>>();
            final d_2<ArrayList<PresetLocalization>> _collectionPresetLocalization = new d_2<ArrayList<PresetLocalization>>();
            // First pass: register a child list under each parent _id before any fetch runs. Rows
            // with a duplicate _id share one list.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetBand> _tmpPresetBandCollection = _collectionPresetBand.g(_tmpKey);
              if (_tmpPresetBandCollection == null) {
                _tmpPresetBandCollection = new ArrayList<PresetBand>();
                _collectionPresetBand.o(_tmpKey, _tmpPresetBandCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection = _collectionPresetGenreLocalization.g(_tmpKey_1);
              if (_tmpPresetGenreLocalizationCollection == null) {
                _tmpPresetGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
                _collectionPresetGenreLocalization.o(_tmpKey_1, _tmpPresetGenreLocalizationCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection = _collectionPresetLocalization.g(_tmpKey_2);
              if (_tmpPresetLocalizationCollection == null) {
                _tmpPresetLocalizationCollection = new ArrayList<PresetLocalization>();
                _collectionPresetLocalization.o(_tmpKey_2, _tmpPresetLocalizationCollection);
              }
            }
            // Rewind so the mapping loop starts again at row 0.
            _cursor.moveToPosition(-1);
            __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionPresetBand);
            __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionPresetGenreLocalization);
            __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionPresetLocalization);
            // One entry per cursor row, including rows whose UserPreset maps to null.
            final java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands> _result = new ArrayList<com.quarinia.audio.database.tables.joins.UserPresetBands>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final com.quarinia.audio.database.tables.UserPreset _tmpUserPreset;
              // A UserPreset is built unless every column is NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                final com.quarinia.audio.database.tables.Preset _tmpPreset;
                // The Preset is null only when all of its own columns are NULL.
                if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
                  _tmpPreset = null;
                } else {
                  _tmpPreset = new com.quarinia.audio.database.tables.Preset();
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
                _tmpUserPreset = new com.quarinia.audio.database.tables.UserPreset();
                final long _tmp_set_id;
                _tmp_set_id = _cursor.getLong(_cursorIndexOfId);
                _tmpUserPreset.set_id(_tmp_set_id);
                final Long _tmpOriginalId;
                if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                  _tmpOriginalId = null;
                } else {
                  _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
                }
                _tmpUserPreset.setOriginalId(_tmpOriginalId);
                final boolean _tmpCustomEq;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
                _tmpCustomEq = _tmp_5 != 0;
                _tmpUserPreset.setCustomEq(_tmpCustomEq);
                final boolean _tmpPredefinedPreset;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPredefinedPreset);
                _tmpPredefinedPreset = _tmp_6 != 0;
                _tmpUserPreset.setPredefinedPreset(_tmpPredefinedPreset);
                final boolean _tmpDefaultPreset;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
                _tmpDefaultPreset = _tmp_7 != 0;
                _tmpUserPreset.setDefaultPreset(_tmpDefaultPreset);
                final boolean _tmpLockedPreset;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
                _tmpLockedPreset = _tmp_8 != 0;
                _tmpUserPreset.setLockedPreset(_tmpLockedPreset);
                final boolean _tmpShared;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
                _tmpShared = _tmp_9 != 0;
                _tmpUserPreset.setShared(_tmpShared);
                final String _tmpLastInstalledDate;
                if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
                  _tmpLastInstalledDate = null;
                } else {
                  _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
                }
                _tmpUserPreset.setLastInstalledDate(_tmpLastInstalledDate);
                final boolean _tmpToBeAdded;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
                _tmpToBeAdded = _tmp_10 != 0;
                _tmpUserPreset.setToBeAdded(_tmpToBeAdded);
                final boolean _tmpUpdated;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
                _tmpUpdated = _tmp_11 != 0;
                _tmpUserPreset.setUpdated(_tmpUpdated);
                final boolean _tmpToBeDeleted;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
                _tmpToBeDeleted = _tmp_12 != 0;
                _tmpUserPreset.setToBeDeleted(_tmpToBeDeleted);
                final boolean _tmpPersonalEQ;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEQ);
                _tmpPersonalEQ = _tmp_13 != 0;
                _tmpUserPreset.setPersonalEQ(_tmpPersonalEQ);
                final boolean _tmpFavorite;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_14 != 0;
                _tmpUserPreset.setFavorite(_tmpFavorite);
                // The Preset may be null here while the UserPreset itself is not.
                _tmpUserPreset.setPreset(_tmpPreset);
              } else {
                _tmpUserPreset = null;
              }
              // The empty-list fallback keeps every child list non-null. Normally the first pass
              // has already stored a list for this _id.
              ArrayList<PresetBand> _tmpPresetBandCollection_1 = _collectionPresetBand.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetBandCollection_1 == null) {
                _tmpPresetBandCollection_1 = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection_1 = _collectionPresetGenreLocalization.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetGenreLocalizationCollection_1 == null) {
                _tmpPresetGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection_1 = _collectionPresetLocalization.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetLocalizationCollection_1 == null) {
                _tmpPresetLocalizationCollection_1 = new ArrayList<PresetLocalization>();
              }
              // Duplicate _id rows share the same child list objects.
              _result.add(new com.quarinia.audio.database.tables.joins.UserPresetBands(_tmpUserPreset,_tmpPresetBandCollection_1,_tmpPresetGenreLocalizationCollection_1,_tmpPresetLocalizationCollection_1));
            }
            // Marked successful only once every row is mapped. endTransaction runs in the outer
            // finally either way.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
