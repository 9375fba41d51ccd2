package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.room.e0;
import androidx.room.g1.b_2;
import androidx.room.g1.c_2;
import androidx.room.v0;
import androidx.room.y0;

import c.e.d_2;
import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.PresetBand;
import com.quarinia.audio.database.tables.PresetGenreLocalization;
import com.quarinia.audio.database.tables.PresetLocalization;
import com.quarinia.audio.database.tables.UserPreset;
import com.quarinia.audio.database.tables.joins.UserPresetBands;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserPresetDao_Impl extends UserPresetDao {
  private final v0 __db;

  @Override
  public kotlinx.coroutines.g3.c_2<List<UserPresetBands>> getUserCustomPresets() {
    // Only rows whose custom column is exactly 1 are returned. A row holding 2 is left out, even
    // though the mapping below would read 2 as true.
    final String _sql = "SELECT * FROM user_preset WHERE custom == 1";
    final y0 _statement = y0.c(_sql, 0);
    // The array names every table the callable reads, either through the SQL or through the three
    // relation maps.
    return e0.a(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<List<UserPresetBands>>() {
      @Override
      public List<UserPresetBands> call() throws Exception {
        // One transaction covers the main query and the three relation calls, so they read one
        // state of the database. If anything throws before setTransactionSuccessful,
        // endTransaction runs without the transaction having been marked successful.
        __db.beginTransaction();
        try {
          // The cursor is closed in the inner finally before endTransaction runs in the outer one.
          // Rows are therefore never read after the transaction ends.
          final Cursor _cursor = c_2.c(__db, _statement, true, null);
          try {
            // Column indexes are looked up once by name, before any row is read. SELECT * leaves
            // column positions to the table layout, so nothing below depends on position.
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
            // The three maps are keyed by the primitive _id, and each row contributes one key.
            final d_2<ArrayList<PresetBand>> _collectionPresetBand = new d_2<ArrayList<PresetBand>>();
            final d_2<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new d_2<ArrayList<PresetGenreLocalization>>();
            final d_2<ArrayList<PresetLocalization>> _collectionPresetLocalization = new d_2<ArrayList<PresetLocalization>>();
            // First pass over the cursor: every row's _id becomes a key with an empty list in each
            // of the three maps. A list is stored only when the lookup gives null, so a repeated
            // _id keeps the list from its first row and both rows later share it.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionPresetBand.g(_tmpKey) == null) {
                _collectionPresetBand.o(_tmpKey, new ArrayList<PresetBand>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (_collectionPresetGenreLocalization.g(_tmpKey_1) == null) {
                _collectionPresetGenreLocalization.o(_tmpKey_1, new ArrayList<PresetGenreLocalization>());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (_collectionPresetLocalization.g(_tmpKey_2) == null) {
                _collectionPresetLocalization.o(_tmpKey_2, new ArrayList<PresetLocalization>());
              }
            }
            // Rewinding to before the first row is what lets the second loop start again at row 0.
            // Without it the second pass would find the cursor already past the last row and
            // return an empty list.
            _cursor.moveToPosition(-1);
            // All three maps are passed on only after every key has been collected and before any
            // item is built. The lists read back further down therefore hold whatever these calls
            // left in them.
            __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionPresetBand);
            __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionPresetGenreLocalization);
            __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionPresetLocalization);
            // The capacity equals the row count. Every row yields exactly one item, even a row
            // whose UserPreset comes out null.
            final List<UserPresetBands> _result = new ArrayList<UserPresetBands>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final UserPresetBands _item;
              final UserPreset _tmpUserPreset;
              // UserPreset is null only when all 32 selected columns are null. The WHERE clause
              // requires custom == 1, so custom is never null here and this branch always builds a
              // UserPreset.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                final Preset _tmpPreset;
                // The embedded Preset is null only when all 19 of its columns are null. If even
                // one is set, a Preset is built. Its primitive fields are read with
                // getInt/getLong, so a null column there arrives as 0 (false for the flags) on
                // Android's SQLite cursor.
                if (! (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                  _tmpPreset = new Preset();
                  final long _tmpPresetId;
                  // preset_id is read as a primitive long, so a Preset built from a row with null
                  // preset_id gets id 0.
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
                  // Any non-zero value counts as true. For example, 1 and 2 both give true and
                  // only 0 gives false.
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
                  // download_count is read as a long and like_count as an int. A stored like count
                  // above 2147483647 would not fit in the int.
                  final long _tmpDownloadCount;
                  _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
                  _tmpPreset.setDownloadCount(_tmpDownloadCount);
                  final int _tmpLikeCount;
                  _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                  _tmpPreset.setLikeCount(_tmpLikeCount);
                } else {
                  _tmpPreset = null;
                }
                _tmpUserPreset = new UserPreset();
                final long _tmp_id;
                // _id is read as a primitive long. The outer null check lets this run even when
                // _id itself is null, and then it is stored as 0.
                _tmp_id = _cursor.getLong(_cursorIndexOfId);
                _tmpUserPreset.set_id(_tmp_id);
                // original_id uses a boxed Long so that a null column stays null instead of
                // becoming 0.
                final Long _tmpOriginalId;
                if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                  _tmpOriginalId = null;
                } else {
                  _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
                }
                _tmpUserPreset.setOriginalId(_tmpOriginalId);
                final boolean _tmpCustomEq;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCustom);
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
                // The Preset is attached last and may be null when all of its columns were null.
                _tmpUserPreset.setPreset(_tmpPreset);
              } else {
                _tmpUserPreset = null;
              }
              // The lists are looked up again by _id. If a key has no list, an empty one is
              // created, so an item never gets a null list. Two rows with the same _id receive the
              // same list instance.
              ArrayList<PresetBand> _tmpPresetBandsCollection = _collectionPresetBand.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetBandsCollection == null) {
                _tmpPresetBandsCollection = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationsCollection = _collectionPresetGenreLocalization.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetGenreLocalizationsCollection == null) {
                _tmpPresetGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpPresetLocalizationsCollection = _collectionPresetLocalization.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetLocalizationsCollection == null) {
                _tmpPresetLocalizationsCollection = new ArrayList<PresetLocalization>();
              }
              // The UserPreset passed in may be null, but the three lists never are.
              _item = new UserPresetBands(_tmpUserPreset,_tmpPresetBandsCollection,_tmpPresetGenreLocalizationsCollection,_tmpPresetLocalizationsCollection);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been turned into an
            // item. The return then passes through both finally blocks: the cursor closes first,
            // then the transaction ends.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // _statement.g() is called from finalize, not from a finally inside call(). No single run of
      // call() reaches it, so _statement is still usable on every later run.
      @Override
      protected void finalize() {
        _statement.g();
      }
    });
  }

  @Override
  public List<UserPresetBands> getUserFavouritesOrdered() {
    // `order` is quoted because ORDER is an SQL keyword; unquoted, the statement would not parse.
    // Rows with equal order values come back in no fixed sequence, and _result keeps whatever
    // sequence the cursor gives.
    final String _sql = "SELECT * FROM user_preset WHERE favorite = 1  ORDER BY `order`";
    // The statement takes no bound arguments, so the count passed is 0.
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.c(__db, _statement, true, null);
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
      final d_2<ArrayList<PresetBand>> _collectionPresetBand = new d_2<ArrayList<PresetBand>>();
      final d_2<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new d_2<ArrayList<PresetGenreLocalization>>();
      final d_2<ArrayList<PresetLocalization>> _collectionPresetLocalization = new d_2<ArrayList<PresetLocalization>>();
      // This first pass only registers each _id with an empty list in each map. A duplicate _id
      // keeps the list created for its first row.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPresetBand.g(_tmpKey) == null) {
          _collectionPresetBand.o(_tmpKey, new ArrayList<PresetBand>());
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPresetGenreLocalization.g(_tmpKey_1) == null) {
          _collectionPresetGenreLocalization.o(_tmpKey_1, new ArrayList<PresetGenreLocalization>());
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPresetLocalization.g(_tmpKey_2) == null) {
          _collectionPresetLocalization.o(_tmpKey_2, new ArrayList<PresetLocalization>());
        }
      }
      // Rewind so the second loop sees every row again; without it the result would be empty.
      _cursor.moveToPosition(-1);
      __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionPresetBand);
      __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionPresetGenreLocalization);
      __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionPresetLocalization);
      // One item is added per cursor row, in cursor order, so the result follows the ORDER BY.
      final List<UserPresetBands> _result = new ArrayList<UserPresetBands>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserPresetBands _item;
        final UserPreset _tmpUserPreset;
        // As in getUserCustomPresets, UserPreset is null only when all 32 columns are null. The
        // WHERE clause requires favorite = 1, so this branch always builds a UserPreset.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
          final Preset _tmpPreset;
          // A Preset is built as soon as any one of its 19 columns is non-null. Primitive fields
          // whose columns are null then come through as 0 or false.
          if (! (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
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
          } else {
            _tmpPreset = null;
          }
          // The UserPreset's own columns are read after the Preset is built. The Preset is
          // attached at the end.
          _tmpUserPreset = new UserPreset();
          final long _tmp_id;
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
          _tmpUserPreset.set_id(_tmp_id);
          final Long _tmpOriginalId;
          // original_id stays null when the column is null instead of becoming 0.
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _tmpUserPreset.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          final int _tmp_5;
          // Any non-zero custom value sets customEq to true.
          _tmp_5 = _cursor.getInt(_cursorIndexOfCustom);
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
          _tmpUserPreset.setPreset(_tmpPreset);
        } else {
          _tmpUserPreset = null;
        }
        // If an _id has no entry, an empty list is used, so the three lists passed to
        // UserPresetBands are never null.
        ArrayList<PresetBand> _tmpPresetBandsCollection = _collectionPresetBand.g(_cursor.getLong(_cursorIndexOfId));
        if (_tmpPresetBandsCollection == null) {
          _tmpPresetBandsCollection = new ArrayList<PresetBand>();
        }
        ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationsCollection = _collectionPresetGenreLocalization.g(_cursor.getLong(_cursorIndexOfId));
        if (_tmpPresetGenreLocalizationsCollection == null) {
          _tmpPresetGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
        }
        ArrayList<PresetLocalization> _tmpPresetLocalizationsCollection = _collectionPresetLocalization.g(_cursor.getLong(_cursorIndexOfId));
        if (_tmpPresetLocalizationsCollection == null) {
          _tmpPresetLocalizationsCollection = new ArrayList<PresetLocalization>();
        }
        // The item is added even when its UserPreset is null, so the list size always equals the
        // row count.
        _item = new UserPresetBands(_tmpUserPreset,_tmpPresetBandsCollection,_tmpPresetGenreLocalizationsCollection,_tmpPresetLocalizationsCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then _statement.g() is called. Both run even when mapping
      // throws.
      _cursor.close();
      _statement.g();
    }
  }

}
