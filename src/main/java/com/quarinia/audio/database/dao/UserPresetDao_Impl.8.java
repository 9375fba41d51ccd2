package com.quarinia.audio.database.dao;

import android.database.Cursor;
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

/**
 * Maps rows of user_preset, including the embedded preset columns, to UserPreset objects and
 * UserPresetBands aggregates. Each query returns at most one row or null.
 */
@SuppressWarnings("unchecked")
public final class UserPresetDao_Impl extends UserPresetDao {
  /**
   * Both queries run against this database and check its transaction state before reading.
   */
  private final v0 __db;

  /**
   * Looks up one user preset by _id. Returns null if no row matches. Related bands and
   * localizations are not loaded here.
   */
  @Override
  public UserPreset getForId(long _id) {
    final String _sql = "SELECT * FROM user_preset where _id = ? LIMIT 1";
    final y0 _statement = y0.c(_sql, 1);
    // Bind positions start at 1, matching the single ? in the query.
    int _argIndex = 1;
    _statement.Y(_argIndex, _id);
    __db.assertNotSuspendingTransaction();
    // Nothing above reads the cursor yet. The column positions below are looked up by name, so the
    // order of columns in user_preset does not matter to this mapping.
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = b_2.e(_cursor, "_id");
      final int _cursorIndexOf_originalId = b_2.e(_cursor, "original_id");
      // The column is named custom, while the property it fills is CustomEq. Renaming either side
      // means changing this string.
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
      // The value stays null when no row has this _id, and the caller gets null rather than an
      // exception.
      final UserPreset _result;
      if(_cursor.moveToFirst()) {
        final Preset _tmpPreset;
        // The embedded Preset is left null only when all nineteen of its columns are NULL. If even
        // one, such as name, holds a value, a Preset is built, and its unchecked int and long
        // columns are read with getInt/getLong even when they are NULL.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          // preset_id, order, version, download_count, like_count and the flag columns are not
          // checked for NULL. Only the string columns keep a null.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          _tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
          _tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
          _tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
          _tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEditable);
          // Booleans are stored as integers. Any non-zero value maps to true, e.g. 0 gives false
          // while 1 or 2 gives true.
          _tmpPreset.setEditable(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfRemovable);
          _tmpPreset.setRemovable(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBaseBoost);
          _tmpPreset.setBaseBoost(_tmp_2 != 0);
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLoudnessEnhancer);
          _tmpPreset.setLoudnessEnhancer(_tmp_3 != 0);
          _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
          _tmpPreset.setAuthorId(_cursor.isNull(_cursorIndexOfAuthorId) ? null : _cursor.getString(_cursorIndexOfAuthorId));
          _tmpPreset.setAuthorName(_cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
          _tmpPreset.setAuthorDescription(_cursor.isNull(_cursorIndexOfAuthorDescription) ? null : _cursor.getString(_cursorIndexOfAuthorDescription));
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfInstalled);
          _tmpPreset.setInstalled(_tmp_4 != 0);
          _tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
          _tmpPreset.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
          _tmpPreset.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
          _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
          _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        }
        _result = new UserPreset();
        // _id is read without a NULL check. The UserPreset is built for every row found, even when
        // its Preset is null.
        _result.set_id(_cursor.getLong(_cursorIndexOf_id));
        final Long _tmpOriginalId;
        // original_id is read into a Long so that a NULL column stays null rather than becoming 0.
        if (_cursor.isNull(_cursorIndexOf_originalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOf_originalId);
        }
        _result.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
        _tmpCustomEq = _tmp_5 != 0;
        _result.setCustomEq(_tmpCustomEq);
        final boolean _tmpPredefinedPreset;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfPredefinedPreset);
        _tmpPredefinedPreset = _tmp_6 != 0;
        _result.setPredefinedPreset(_tmpPredefinedPreset);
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
        final boolean _tmpPersonalEQ;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEQ);
        _tmpPersonalEQ = _tmp_13 != 0;
        _result.setPersonalEQ(_tmpPersonalEQ);
        final boolean _tmpFavorite;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_14 != 0;
        _result.setFavorite(_tmpFavorite);
        // The Preset is attached last, after all UserPreset columns are set. It may be null, as
        // described above.
        _result.setPreset(_tmpPreset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.g();
    }
  }

  /**
   * Returns the first user preset whose installed column is 1, together with its bands, genre
   * localizations and localizations. Returns null when none is installed.
   */
  @Override
  public UserPresetBands getInstalledPreset() {
    // == is plain equality in SQLite. A row whose installed value is 2 would map to true through
    // the != 0 checks, yet it is not matched by this query.
    final String _sql = "Select * from user_preset where installed == 1 LIMIT 1";
    // The query has no ? placeholders, so no arguments are bound.
    final y0 _statement = y0.c(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The main query and the three relationship fetches run inside one transaction, so the preset
    // row and its bands and localizations are read from the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, true, null);
      try {
        final int _cursorIndexOf_id = b_2.e(_cursor, "_id");
        final int _cursorIndexOf_originalId = b_2.e(_cursor, "original_id");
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
        final d_2<ArrayList<PresetBand>> _collectionBands = new d_2<ArrayList<PresetBand>>();
        final d_2<ArrayList<PresetGenreLocalization>> _collectionGenreLocalization = new d_2<ArrayList<PresetGenreLocalization>>();
        final d_2<ArrayList<PresetLocalization>> _collectionLocalizations = new d_2<ArrayList<PresetLocalization>>();
        // This first pass only registers one empty list per distinct _id in each of the three
        // maps. With LIMIT 1 there is at most one key. The maps stay empty when no row matches.
        while (_cursor.moveToNext()) {
          // The key is the user_preset _id. The same key is used for all three maps and for the
          // lookups after the fetches.
          final long _tmpKey = _cursor.getLong(_cursorIndexOf_id);
          ArrayList<PresetBand> _tmpBandsCollection = _collectionBands.g(_tmpKey);
          if (_tmpBandsCollection == null) {
            _tmpBandsCollection = new ArrayList<PresetBand>();
            _collectionBands.o(_tmpKey, _tmpBandsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOf_id);
          ArrayList<PresetGenreLocalization> _tmpGenreLocalizationCollection = _collectionGenreLocalization.g(_tmpKey_1);
          if (_tmpGenreLocalizationCollection == null) {
            _tmpGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
            _collectionGenreLocalization.o(_tmpKey_1, _tmpGenreLocalizationCollection);
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOf_id);
          ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.g(_tmpKey_2);
          if (_tmpLocalizationsCollection == null) {
            _tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
            _collectionLocalizations.o(_tmpKey_2, _tmpLocalizationsCollection);
          }
        }
        // This rewinds the cursor to before the first row once the key pass is done. The row is
        // then read again by moveToFirst below.
        _cursor.moveToPosition(-1);
        // These calls receive the same maps that are read back below by the row's _id.
        __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionBands);
        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenreLocalization);
        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLocalizations);
        final UserPresetBands _result;
        // At most one row is mapped because the query uses LIMIT 1. An empty cursor yields null
        // and skips the relationship lists entirely.
        if(_cursor.moveToFirst()) {
          final UserPreset _tmpUserPreset;
          // Because the query only matches rows whose installed column equals 1, that column is
          // never NULL here. This all-NULL test therefore always fails for a matched row, and the
          // UserPreset is always built.
          if (_cursor.isNull(_cursorIndexOf_id) && _cursor.isNull(_cursorIndexOf_originalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpUserPreset = null;
          } else {
            final Preset _tmpPreset;
            // For the same reason this test also always fails in this method. The returned Preset
            // is never null and its installed flag reads true (1 != 0).
            if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpPreset = null;
            } else {
              _tmpPreset = new Preset();
              _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
              _tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
              _tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
              _tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
              _tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfEditable);
              _tmpPreset.setEditable(_tmp != 0);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfRemovable);
              _tmpPreset.setRemovable(_tmp_1 != 0);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfBaseBoost);
              _tmpPreset.setBaseBoost(_tmp_2 != 0);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfLoudnessEnhancer);
              _tmpPreset.setLoudnessEnhancer(_tmp_3 != 0);
              _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
              _tmpPreset.setAuthorId(_cursor.isNull(_cursorIndexOfAuthorId) ? null : _cursor.getString(_cursorIndexOfAuthorId));
              _tmpPreset.setAuthorName(_cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
              _tmpPreset.setAuthorDescription(_cursor.isNull(_cursorIndexOfAuthorDescription) ? null : _cursor.getString(_cursorIndexOfAuthorDescription));
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfInstalled);
              _tmpPreset.setInstalled(_tmp_4 != 0);
              _tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
              _tmpPreset.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
              _tmpPreset.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
              _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
              _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
            }
            _tmpUserPreset = new UserPreset();
            _tmpUserPreset.set_id(_cursor.getLong(_cursorIndexOf_id));
            final Long _tmpOriginalId;
            if (_cursor.isNull(_cursorIndexOf_originalId)) {
              _tmpOriginalId = null;
            } else {
              _tmpOriginalId = _cursor.getLong(_cursorIndexOf_originalId);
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
            _tmpUserPreset.setPreset(_tmpPreset);
          }
          // When a map has no list for this _id, an empty list is used instead. The bands, genre
          // localizations and localizations handed to UserPresetBands are never null.
          ArrayList<PresetBand> _tmpBandsCollection_1 = _collectionBands.g(_cursor.getLong(_cursorIndexOf_id));
          if (_tmpBandsCollection_1 == null) {
            _tmpBandsCollection_1 = new ArrayList<PresetBand>();
          }
          ArrayList<PresetGenreLocalization> _tmpGenreLocalizationCollection_1 = _collectionGenreLocalization.g(_cursor.getLong(_cursorIndexOf_id));
          if (_tmpGenreLocalizationCollection_1 == null) {
            _tmpGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
          }
          ArrayList<PresetLocalization> _tmpLocalizationsCollection_1 = _collectionLocalizations.g(_cursor.getLong(_cursorIndexOf_id));
          if (_tmpLocalizationsCollection_1 == null) {
            _tmpLocalizationsCollection_1 = new ArrayList<PresetLocalization>();
          }
          // The aggregate is built even when its UserPreset part is null, though that cannot
          // happen for a row matched by installed == 1.
          _result = new UserPresetBands(_tmpUserPreset,_tmpBandsCollection_1,_tmpGenreLocalizationCollection_1,_tmpLocalizationsCollection_1);
        } else {
          _result = null;
        }
        // This is reached only if every step above finished without throwing. An exception skips
        // it, so the transaction is ended without being marked successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.g();
      }
    } finally {
      // This runs after the inner finally, so the cursor is already closed when the transaction
      // ends, on both the success and the failure path.
      __db.endTransaction();
    }
  }

}
