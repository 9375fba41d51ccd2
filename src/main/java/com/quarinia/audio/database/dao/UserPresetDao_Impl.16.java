package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.room.c1;
import androidx.room.e0;
import androidx.room.g1.b_2;
import androidx.room.g1.c_2;
import androidx.room.i0;
import androidx.room.v0;
import androidx.room.y0;

import c.e.d_2;
import c.t.a.f_2;
import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.PresetBand;
import com.quarinia.audio.database.tables.PresetGenreLocalization;
import com.quarinia.audio.database.tables.PresetLocalization;
import com.quarinia.audio.database.tables.UserPreset;
import com.quarinia.audio.database.tables.joins.UserPresetBands;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query and write here runs inside its own transaction, and each is committed only after
 * setTransactionSuccessful.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  private final v0 __db;

  /**
   * Used by updateAll to write a whole list of UserPreset rows.
   */
  private final i0<UserPreset> __updateAdapterOfUserPreset;

  /**
   * Prepared statements are kept per DAO instance. Each method acquires one for a call and
   * releases it afterwards, so the same statement object is reused across calls.
   */
  private final c1 __preparedStmtOfUninstallOtherPreset;

  private final c1 __preparedStmtOfUpdateOrderById;

  private final c1 __preparedStmtOfUpdateDeletedPreset;

  @Override
  public kotlinx.coroutines.g3.c_2<UserPresetBands> getUserSyncedPreset(final long _presetId) {
    // The argument is matched against _id, the row key, and not against preset_id. Only rows with
    // to_be_added = 0 and a non-zero preset_id qualify, and LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * FROM user_preset WHERE _id = ? AND to_be_added = 0 AND preset_id != 0 LIMIT 1";
    final y0 _statement = y0.c(_sql, 1);
    int _argIndex = 1;
    _statement.Y(_argIndex, _presetId);
    // Lists every table the result is read from, including the three relation tables filled by the
    // fetch helpers. A relation added to UserPresetBands needs its table added here as well.
    return e0.a(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<UserPresetBands>() {
      @Override
      protected void finalize() {
        _statement.g();
      }

      @Override
      public UserPresetBands call() {
        // The main query and the three relation fetches run in one transaction, so all four reads
        // see the same data.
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
            final int _cursorIndexOfIsShared = b_2.e(_cursor, "shared");
            final int _cursorIndexOfLastInstalledDate = b_2.e(_cursor, "last_installed_date");
            final int _cursorIndexOfIsToBeAdded = b_2.e(_cursor, "to_be_added");
            final int _cursorIndexOfIsUpdated = b_2.e(_cursor, "updated");
            final int _cursorIndexOfToBeDeleted = b_2.e(_cursor, "to_be_deleted");
            final int _cursorIndexOfPersonalEQ = b_2.e(_cursor, "personal_eq");
            final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "favorite");
            final int _cursorIndexOfPresetId = b_2.e(_cursor, "preset_id");
            final int _cursorIndexOfName = b_2.e(_cursor, "name");
            final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
            final int _cursorIndexOfLastModifiedDate = b_2.e(_cursor, "last_modified_date");
            final int _cursorIndexOfIcon = b_2.e(_cursor, "icon");
            final int _cursorIndexOfIsEditable = b_2.e(_cursor, "editable");
            final int _cursorIndexOfIsRemovable = b_2.e(_cursor, "removable");
            final int _cursorIndexOfIsBaseBoost = b_2.e(_cursor, "base_boost");
            final int _cursorIndexOfIsLoudnessEnhancer = b_2.e(_cursor, "loudness_enhancer");
            final int _cursorIndexOfOrder = b_2.e(_cursor, "order");
            final int _cursorIndexOfAuthorId = b_2.e(_cursor, "author_id");
            final int _cursorIndexOfAuthorName = b_2.e(_cursor, "author_name");
            final int _cursorIndexOfAuthorDescription = b_2.e(_cursor, "author_description");
            final int _cursorIndexOfIsInstalled = b_2.e(_cursor, "installed");
            final int _cursorIndexOfVersion = b_2.e(_cursor, "version");
            final int _cursorIndexOfCategory = b_2.e(_cursor, "category");
            final int _cursorIndexOfSource = b_2.e(_cursor, "source");
            final int _cursorIndexOfDownloadCount = b_2.e(_cursor, "download_count");
            final int _cursorIndexOfLikeCount = b_2.e(_cursor, "like_count");
            final d_2<ArrayList<PresetBand>> _collectionBand = new d_2<ArrayList<PresetBand>>();
            final d_2<ArrayList<PresetGenreLocalization>> _collectionGenres = new d_2<ArrayList<PresetGenreLocalization>>();
            final d_2<ArrayList<PresetLocalization>> _collectionLocalizations = new d_2<ArrayList<PresetLocalization>>();
            // First pass: every row's _id becomes a key with its own empty list in each of the
            // three maps. The null check means a repeated _id reuses the list rather than
            // replacing it. The relation fetches below use these keys to know which parents to
            // load.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetBand> _tmpBandsCollection = _collectionBand.g(_tmpKey);
              if (_tmpBandsCollection == null) {
                _tmpBandsCollection = new ArrayList<PresetBand>();
                _collectionBand.o(_tmpKey, _tmpBandsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetGenreLocalization> _tmpGenresCollection = _collectionGenres.g(_tmpKey_1);
              if (_tmpGenresCollection == null) {
                _tmpGenresCollection = new ArrayList<PresetGenreLocalization>();
                _collectionGenres.o(_tmpKey_1, _tmpGenresCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.g(_tmpKey_2);
              if (_tmpLocalizationsCollection == null) {
                _tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
                _collectionLocalizations.o(_tmpKey_2, _tmpLocalizationsCollection);
              }
            }
            // Rewinds the cursor after the key pass. The mapping below reads only the first row.
            _cursor.moveToPosition(-1);
            // Relations are loaded only after all keys are collected, one call per relation
            // instead of one query per row.
            __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionBand);
            __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenres);
            __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLocalizations);
            final UserPresetBands _result;
            // An empty cursor, with no matching row, yields null rather than an empty
            // UserPresetBands. Callers must handle null.
            if(_cursor.moveToFirst()) {
              final UserPreset _tmpUserPreset;
              // A UserPreset is built unless every selected column is NULL. It is null only in
              // that case.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfIsToBeAdded) && _cursor.isNull(_cursorIndexOfIsUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsRemovable) && _cursor.isNull(_cursorIndexOfIsBaseBoost) && _cursor.isNull(_cursorIndexOfIsLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfIsInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                final Preset _tmpPreset;
                // preset_id is always non-null here because the query's "preset_id != 0" filter
                // also drops NULL, so this branch is never taken and a Preset is always built. The
                // all-null test covers only the preset's own columns, not the user_preset ones.
                if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsRemovable) && _cursor.isNull(_cursorIndexOfIsBaseBoost) && _cursor.isNull(_cursorIndexOfIsLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfIsInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
                  _tmpPreset = null;
                } else {
                  _tmpPreset = new Preset();
                  _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
                  if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpPreset.setName(null);
                  } else {
                    _tmpPreset.setName(_cursor.getString(_cursorIndexOfName));
                  }
                  if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpPreset.setDescription(null);
                  } else {
                    _tmpPreset.setDescription(_cursor.getString(_cursorIndexOfDescription));
                  }
                  if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmpPreset.setLastModifiedDate(null);
                  } else {
                    _tmpPreset.setLastModifiedDate(_cursor.getString(_cursorIndexOfLastModifiedDate));
                  }
                  if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpPreset.setIcon(null);
                  } else {
                    _tmpPreset.setIcon(_cursor.getString(_cursorIndexOfIcon));
                  }
                  final boolean _tmp;
                  // Boolean columns are stored as integers, and any non-zero value reads as true.
                  _tmp = _cursor.getInt(_cursorIndexOfIsEditable) != 0;
                  _tmpPreset.setEditable(_tmp);
                  final boolean _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemovable) != 0;
                  _tmpPreset.setRemovable(_tmp_1);
                  final boolean _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsBaseBoost) != 0;
                  _tmpPreset.setBaseBoost(_tmp_2);
                  final boolean _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsLoudnessEnhancer) != 0;
                  _tmpPreset.setLoudnessEnhancer(_tmp_3);
                  _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                  if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                    _tmpPreset.setAuthorId(null);
                  } else {
                    _tmpPreset.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
                  }
                  if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                    _tmpPreset.setAuthorName(null);
                  } else {
                    _tmpPreset.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
                  }
                  if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                    _tmpPreset.setAuthorDescription(null);
                  } else {
                    _tmpPreset.setAuthorDescription(_cursor.getString(_cursorIndexOfAuthorDescription));
                  }
                  final boolean _tmp_4;
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsInstalled) != 0;
                  _tmpPreset.setInstalled(_tmp_4);
                  _tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                  if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpPreset.setCategory(null);
                  } else {
                    _tmpPreset.setCategory(_cursor.getString(_cursorIndexOfCategory));
                  }
                  if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpPreset.setSource(null);
                  } else {
                    _tmpPreset.setSource(_cursor.getString(_cursorIndexOfSource));
                  }
                  // The download count is read as a long, while the like count below is read as an
                  // int.
                  _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
                  _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                }
                _tmpUserPreset = new UserPreset();
                // The row key is read as a primitive long.
                _tmpUserPreset.set_id(_cursor.getLong(_cursorIndexOfId));
                final Long _tmpOriginalId;
                // original_id is kept nullable, and NULL stays null instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                  _tmpOriginalId = null;
                } else {
                  _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
                }
                _tmpUserPreset.setOriginalId(_tmpOriginalId);
                final boolean _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
                _tmpUserPreset.setCustomEq(_tmp_5);
                final boolean _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
                _tmpUserPreset.setPredefinedPreset(_tmp_6);
                final boolean _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
                _tmpUserPreset.setDefaultPreset(_tmp_7);
                final boolean _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
                _tmpUserPreset.setLockedPreset(_tmp_8);
                final boolean _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                _tmpUserPreset.setShared(_tmp_9);
                if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
                  _tmpUserPreset.setLastInstalledDate(null);
                } else {
                  _tmpUserPreset.setLastInstalledDate(_cursor.getString(_cursorIndexOfLastInstalledDate));
                }
                final boolean _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsToBeAdded) != 0;
                _tmpUserPreset.setToBeAdded(_tmp_10);
                final boolean _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfIsUpdated) != 0;
                _tmpUserPreset.setUpdated(_tmp_11);
                final boolean _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
                _tmpUserPreset.setToBeDeleted(_tmp_12);
                final boolean _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
                _tmpUserPreset.setPersonalEQ(_tmp_13);
                final boolean _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
                _tmpUserPreset.setFavorite(_tmp_14);
                _tmpUserPreset.setPreset(_tmpPreset);
              }  else  {
                _tmpUserPreset = null;
              }
              // Falls back to an empty list when the key has no entry. UserPresetBands therefore
              // never receives a null list, even if a relation has no rows.
              ArrayList<PresetBand> _tmpBandsCollection_1 = _collectionBand.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpBandsCollection_1 == null) {
                _tmpBandsCollection_1 = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpGenresCollection_1 = _collectionGenres.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpGenresCollection_1 == null) {
                _tmpGenresCollection_1 = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpLocalizationsCollection_1 = _collectionLocalizations.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpLocalizationsCollection_1 == null) {
                _tmpLocalizationsCollection_1 = new ArrayList<PresetLocalization>();
              }
              // Holds the first row only. Other rows the cursor may contain still had their
              // relations fetched, but they are not returned.
              _result = new UserPresetBands(_tmpUserPreset,_tmpBandsCollection_1,_tmpGenresCollection_1,_tmpLocalizationsCollection_1);
            }  else  {
              _result = null;
            }
            // Success is marked before returning so that endTransaction commits. An exception
            // thrown earlier skips this line, and the transaction is rolled back.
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

  @Override
  public List<Integer> hasDuplicateOrderValues() {
    // Returns one count for each order value held by more than one row. For orders 1,1,2,3,3,3 the
    // result is [2,3]. An empty list means every non-null order is distinct. COUNT(`order`) skips
    // NULLs, so rows with a NULL order are never reported as duplicates. `order` is quoted because
    // it is an SQL keyword.
    final String _sql = "SELECT COUNT(`order`) as A FROM user_preset GROUP BY `order` HAVING A>1";
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        // The list is sized to the cursor's row count, one entry per duplicated order value.
        final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Integer _item;
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getInt(0);
          }
          _result.add(_item);
        }
        // Read-only, but the transaction is still marked successful so endTransaction commits
        // rather than rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement is cleaned up after its cursor is closed. It serves this call only.
        _statement.g();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserPresetBands isThisPresetAvailable(final long _presetId) {
    // Matches a row whose preset_id or original_id equals the argument. Only the first matching
    // row is mapped below. With no ORDER BY, SQLite chooses which row is first when several match.
    final String _sql = "SELECT * FROM user_preset WHERE preset_id = ? or original_id = ?";
    final y0 _statement = y0.c(_sql, 2);
    int _argIndex = 1;
    _statement.Y(_argIndex, _presetId);
    // Both placeholders take the same value, one for preset_id and one for original_id.
    _argIndex = 2;
    _statement.Y(_argIndex, _presetId);
    __db.assertNotSuspendingTransaction();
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
        final int _cursorIndexOfIsShared = b_2.e(_cursor, "shared");
        final int _cursorIndexOfLastInstalledDate = b_2.e(_cursor, "last_installed_date");
        final int _cursorIndexOfIsToBeAdded = b_2.e(_cursor, "to_be_added");
        final int _cursorIndexOfIsUpdated = b_2.e(_cursor, "updated");
        final int _cursorIndexOfToBeDeleted = b_2.e(_cursor, "to_be_deleted");
        final int _cursorIndexOfPersonalEQ = b_2.e(_cursor, "personal_eq");
        final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "favorite");
        final int _cursorIndexOfPresetId = b_2.e(_cursor, "preset_id");
        final int _cursorIndexOfName = b_2.e(_cursor, "name");
        final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
        final int _cursorIndexOfLastModifiedDate = b_2.e(_cursor, "last_modified_date");
        final int _cursorIndexOfIcon = b_2.e(_cursor, "icon");
        final int _cursorIndexOfIsEditable = b_2.e(_cursor, "editable");
        final int _cursorIndexOfIsRemovable = b_2.e(_cursor, "removable");
        final int _cursorIndexOfIsBaseBoost = b_2.e(_cursor, "base_boost");
        final int _cursorIndexOfIsLoudnessEnhancer = b_2.e(_cursor, "loudness_enhancer");
        final int _cursorIndexOfOrder = b_2.e(_cursor, "order");
        final int _cursorIndexOfAuthorId = b_2.e(_cursor, "author_id");
        final int _cursorIndexOfAuthorName = b_2.e(_cursor, "author_name");
        final int _cursorIndexOfAuthorDescription = b_2.e(_cursor, "author_description");
        final int _cursorIndexOfIsInstalled = b_2.e(_cursor, "installed");
        final int _cursorIndexOfVersion = b_2.e(_cursor, "version");
        final int _cursorIndexOfCategory = b_2.e(_cursor, "category");
        final int _cursorIndexOfSource = b_2.e(_cursor, "source");
        final int _cursorIndexOfDownloadCount = b_2.e(_cursor, "download_count");
        final int _cursorIndexOfLikeCount = b_2.e(_cursor, "like_count");
        final d_2<ArrayList<PresetBand>> _collectionBand = new d_2<ArrayList<PresetBand>>();
        final d_2<ArrayList<PresetGenreLocalization>> _collectionGenres = new d_2<ArrayList<PresetGenreLocalization>>();
        final d_2<ArrayList<PresetLocalization>> _collectionLocalizations = new d_2<ArrayList<PresetLocalization>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetBand> _tmpBandsCollection = _collectionBand.g(_tmpKey);
          if (_tmpBandsCollection == null) {
            _tmpBandsCollection = new ArrayList<PresetBand>();
            _collectionBand.o(_tmpKey, _tmpBandsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetGenreLocalization> _tmpGenresCollection = _collectionGenres.g(_tmpKey_1);
          if (_tmpGenresCollection == null) {
            _tmpGenresCollection = new ArrayList<PresetGenreLocalization>();
            _collectionGenres.o(_tmpKey_1, _tmpGenresCollection);
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.g(_tmpKey_2);
          if (_tmpLocalizationsCollection == null) {
            _tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
            _collectionLocalizations.o(_tmpKey_2, _tmpLocalizationsCollection);
          }
        }
        // Same two-pass mapping as getUserSyncedPreset. Collect keys, rewind, fetch the relations,
        // then map the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionBand);
        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenres);
        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLocalizations);
        final UserPresetBands _result;
        if(_cursor.moveToFirst()) {
          final UserPreset _tmpUserPreset;
          // Without the LIMIT and preset_id filter used in getUserSyncedPreset, a matched row may
          // have a NULL preset_id. In that case the embedded Preset below can be null when all of
          // its columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfIsToBeAdded) && _cursor.isNull(_cursorIndexOfIsUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsRemovable) && _cursor.isNull(_cursorIndexOfIsBaseBoost) && _cursor.isNull(_cursorIndexOfIsLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfIsInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
            final Preset _tmpPreset;
            if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsRemovable) && _cursor.isNull(_cursorIndexOfIsBaseBoost) && _cursor.isNull(_cursorIndexOfIsLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfIsInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpPreset = null;
            } else {
              _tmpPreset = new Preset();
              _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpPreset.setName(null);
              } else {
                _tmpPreset.setName(_cursor.getString(_cursorIndexOfName));
              }
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpPreset.setDescription(null);
              } else {
                _tmpPreset.setDescription(_cursor.getString(_cursorIndexOfDescription));
              }
              if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                _tmpPreset.setLastModifiedDate(null);
              } else {
                _tmpPreset.setLastModifiedDate(_cursor.getString(_cursorIndexOfLastModifiedDate));
              }
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpPreset.setIcon(null);
              } else {
                _tmpPreset.setIcon(_cursor.getString(_cursorIndexOfIcon));
              }
              final boolean _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEditable) != 0;
              _tmpPreset.setEditable(_tmp);
              final boolean _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemovable) != 0;
              _tmpPreset.setRemovable(_tmp_1);
              final boolean _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsBaseBoost) != 0;
              _tmpPreset.setBaseBoost(_tmp_2);
              final boolean _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLoudnessEnhancer) != 0;
              _tmpPreset.setLoudnessEnhancer(_tmp_3);
              _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
              if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                _tmpPreset.setAuthorId(null);
              } else {
                _tmpPreset.setAuthorId(_cursor.getString(_cursorIndexOfAuthorId));
              }
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpPreset.setAuthorName(null);
              } else {
                _tmpPreset.setAuthorName(_cursor.getString(_cursorIndexOfAuthorName));
              }
              if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
                _tmpPreset.setAuthorDescription(null);
              } else {
                _tmpPreset.setAuthorDescription(_cursor.getString(_cursorIndexOfAuthorDescription));
              }
              final boolean _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsInstalled) != 0;
              _tmpPreset.setInstalled(_tmp_4);
              _tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpPreset.setCategory(null);
              } else {
                _tmpPreset.setCategory(_cursor.getString(_cursorIndexOfCategory));
              }
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpPreset.setSource(null);
              } else {
                _tmpPreset.setSource(_cursor.getString(_cursorIndexOfSource));
              }
              _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
              _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
            }
            _tmpUserPreset = new UserPreset();
            _tmpUserPreset.set_id(_cursor.getLong(_cursorIndexOfId));
            final Long _tmpOriginalId;
            if (_cursor.isNull(_cursorIndexOfOriginalId)) {
              _tmpOriginalId = null;
            } else {
              _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
            }
            _tmpUserPreset.setOriginalId(_tmpOriginalId);
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
            _tmpUserPreset.setCustomEq(_tmp_5);
            final boolean _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
            _tmpUserPreset.setPredefinedPreset(_tmp_6);
            final boolean _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
            _tmpUserPreset.setDefaultPreset(_tmp_7);
            final boolean _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
            _tmpUserPreset.setLockedPreset(_tmp_8);
            final boolean _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsShared) != 0;
            _tmpUserPreset.setShared(_tmp_9);
            if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
              _tmpUserPreset.setLastInstalledDate(null);
            } else {
              _tmpUserPreset.setLastInstalledDate(_cursor.getString(_cursorIndexOfLastInstalledDate));
            }
            final boolean _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsToBeAdded) != 0;
            _tmpUserPreset.setToBeAdded(_tmp_10);
            final boolean _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsUpdated) != 0;
            _tmpUserPreset.setUpdated(_tmp_11);
            final boolean _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
            _tmpUserPreset.setToBeDeleted(_tmp_12);
            final boolean _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
            _tmpUserPreset.setPersonalEQ(_tmp_13);
            final boolean _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
            _tmpUserPreset.setFavorite(_tmp_14);
            _tmpUserPreset.setPreset(_tmpPreset);
          }  else  {
            _tmpUserPreset = null;
          }
          ArrayList<PresetBand> _tmpBandsCollection_1 = _collectionBand.g(_cursor.getLong(_cursorIndexOfId));
          if (_tmpBandsCollection_1 == null) {
            _tmpBandsCollection_1 = new ArrayList<PresetBand>();
          }
          ArrayList<PresetGenreLocalization> _tmpGenresCollection_1 = _collectionGenres.g(_cursor.getLong(_cursorIndexOfId));
          if (_tmpGenresCollection_1 == null) {
            _tmpGenresCollection_1 = new ArrayList<PresetGenreLocalization>();
          }
          ArrayList<PresetLocalization> _tmpLocalizationsCollection_1 = _collectionLocalizations.g(_cursor.getLong(_cursorIndexOfId));
          if (_tmpLocalizationsCollection_1 == null) {
            _tmpLocalizationsCollection_1 = new ArrayList<PresetLocalization>();
          }
          _result = new UserPresetBands(_tmpUserPreset,_tmpBandsCollection_1,_tmpGenresCollection_1,_tmpLocalizationsCollection_1);
        }  else  {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // This statement serves a single call, so it is cleaned up right after its cursor is
        // closed.
        _statement.g();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void unInstallPresetAndRevertToDefault(final UserPreset userPreset) {
    __db.beginTransaction();
    try {
      super.unInstallPresetAndRevertToDefault(userPreset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int uninstallOtherPreset() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is acquired before the transaction begins. It is released in the
    // finally block on every path, including failures, so that it can be reused by the next call.
    final f_2 _stmt = __preparedStmtOfUninstallOtherPreset.acquire();
    __db.beginTransaction();
    try {
      // The int from G() is returned unchanged to the caller.
      final int _result = _stmt.G();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on both the success and the failure path.
      __preparedStmtOfUninstallOtherPreset.release(_stmt);
    }
  }

  @Override
  public void updateAll(final List<UserPreset> userPresets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are updated in one transaction: either every row in the list is written or none
      // is. An empty list commits an empty transaction.
      __updateAdapterOfUserPreset.handleMultiple(userPresets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateDeletedPreset(final long _id) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfUpdateDeletedPreset.acquire();
    int _argIndex = 1;
    // The single placeholder takes the row id.
    _stmt.Y(_argIndex, _id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.G();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on both the success and the failure path.
      __preparedStmtOfUpdateDeletedPreset.release(_stmt);
    }
  }

  @Override
  public void updateOrderById(final long _presetId, final int order) {
    __db.assertNotSuspendingTransaction();
    // Uses the same acquire, bind, execute and release sequence as uninstallOtherPreset. The
    // statement is bound before the transaction begins.
    final f_2 _stmt = __preparedStmtOfUpdateOrderById.acquire();
    int _argIndex = 1;
    // Bound in the order "order" first, id second, which is the reverse of the parameter list. The
    // prepared SQL must keep its placeholders in that order, or the values land in the wrong
    // columns.
    _stmt.Y(_argIndex, order);
    _argIndex = 2;
    _stmt.Y(_argIndex, _presetId);
    __db.beginTransaction();
    try {
      // The int from G() is not used, and the method returns nothing.
      _stmt.G();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on both the success and the failure path.
      __preparedStmtOfUpdateOrderById.release(_stmt);
    }
  }
}
