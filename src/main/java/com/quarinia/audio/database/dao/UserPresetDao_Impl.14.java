package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.PresetBand;
import com.quarinia.audio.database.tables.PresetGenreLocalization;
import com.quarinia.audio.database.tables.PresetLocalization;
import com.quarinia.audio.database.tables.UserPreset;
import com.quarinia.audio.database.tables.joins.UserPresetBands;

import java.util.ArrayList;

/**
 * Reads one user_preset row and returns it as a UserPresetBands, with its bands, genre
 * localisations and localisations attached. Both queries share the same column-to-field mapping,
 * so a change to one mapping has to be made in the other as well.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPresetDao_Impl extends UserPresetDao {
  private final RoomDatabase __db;

  // Looks up a single user preset by _id. Returns null when no row has that id. When a row is
  // found, the three lists on the result are never null; they are empty when nothing was found for
  // that id.
  @Override
  public UserPresetBands getUserPresetForId(long id) {
    // LIMIT 1 caps the result at one row. The loop below still walks the cursor generically, but
    // it sees at most this one row.
    final String _sql = "SELECT * FROM user_preset where _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Refuses to run this blocking read from inside a suspending transaction. The check comes
    // before the query so nothing is opened when it fails.
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement acquired above must both be given back. The finally
    // block below does that on every exit path, including a throw from a column lookup.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if the column is missing. Every name here, including the Preset fields
      // read from the same row, has to stay a column of user_preset for this SELECT * to map.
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
      // There is one map per relation, all keyed by the row's _id. Each holds the list that is
      // later handed to UserPresetBands for that id.
      final androidx.collection.LongSparseArray<ArrayList<PresetBand>> _collectionBands = new androidx.collection.LongSparseArray<ArrayList<PresetBand>>();
      final androidx.collection.LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenreLanguage = new androidx.collection.LongSparseArray<ArrayList<PresetGenreLocalization>>();
      final androidx.collection.LongSparseArray<ArrayList<PresetLocalization>> _collectionLanguage = new androidx.collection.LongSparseArray<ArrayList<PresetLocalization>>();
      // This first pass only registers an empty list per _id, so the relation fetches below know
      // which ids to load. No entity is built here.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PresetBand> _tmpBandsCollection = _collectionBands.get(_tmpKey);
        if (_tmpBandsCollection == null) {
          _tmpBandsCollection = new ArrayList<PresetBand>();
          _collectionBands.put(_tmpKey, _tmpBandsCollection);
        }
        // The same _id is read again for each map. All three maps therefore end up with identical
        // key sets.
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PresetGenreLocalization> _tmpGenreLanguageCollection = _collectionGenreLanguage.get(_tmpKey_1);
        if (_tmpGenreLanguageCollection == null) {
          _tmpGenreLanguageCollection = new ArrayList<PresetGenreLocalization>();
          _collectionGenreLanguage.put(_tmpKey_1, _tmpGenreLanguageCollection);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PresetLocalization> _tmpLanguageCollection = _collectionLanguage.get(_tmpKey_2);
        if (_tmpLanguageCollection == null) {
          _tmpLanguageCollection = new ArrayList<PresetLocalization>();
          _collectionLanguage.put(_tmpKey_2, _tmpLanguageCollection);
        }
      }
      // Rewinds the cursor to before the first row after the key pass. The entity is then read
      // from a known position.
      _cursor.moveToPosition(-1);
      // The maps are passed by reference. Whatever these calls place in the lists keyed by _id is
      // exactly what the result carries, because the same list objects are looked up again below.
      __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionBands);
      __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenreLanguage);
      __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLanguage);
      final UserPresetBands _result;
      // When the cursor is empty, the result is null rather than a UserPresetBands with empty
      // lists.
      if(_cursor.moveToFirst()) {
        final UserPreset _tmpUserPreset;
        // The UserPreset is left null only when every selected column is null. A single non-null
        // column, even a Preset one, is enough to build it.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
          final Preset _tmpPreset;
          // The Preset is built unless all of its own columns are null. This is checked
          // separately, so a user preset can come back with a null Preset while its own flags are
          // set.
          if (! (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
            _tmpPreset = new Preset();
            // The preset id is read with no null check. If only some Preset columns are non-null,
            // a null preset_id is read through getLong rather than being skipped.
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
            // Text columns keep SQL NULL as a Java null instead of converting it to an empty
            // string.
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
            // The boolean flags are stored as integers. Any non-zero value reads as true; for
            // example, 0 gives false and both 1 and 2 give true.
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
            // The order and version columns are read straight as ints, with no null branch.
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInstalled);
            _tmpPreset.setInstalled(_tmp_4 != 0);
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
            // The download count is read as a long and the like count as an int. A change to
            // either column's type has to match the setter it feeds.
            _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
            _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
          }  else  {
            _tmpPreset = null;
          }
          // The UserPreset is filled after the Preset, so that the finished Preset, or null, can
          // be attached at the end.
          _tmpUserPreset = new UserPreset();
          _tmpUserPreset.set_id(_cursor.getLong(_cursorIndexOfId));
          // original_id is nullable, so OriginalId takes a boxed value or null instead of
          // defaulting to 0.
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpUserPreset.setOriginalId(null);
          } else {
            _tmpUserPreset.setOriginalId(_cursor.getLong(_cursorIndexOfOriginalId));
          }
          final int _tmp_5;
          // The user-preset flags follow the same non-zero-is-true rule as the Preset flags above.
          _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
          _tmpUserPreset.setCustomEq(_tmp_5 != 0);
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfPredefinedPreset);
          _tmpUserPreset.setPredefinedPreset(_tmp_6 != 0);
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
          _tmpUserPreset.setDefaultPreset(_tmp_7 != 0);
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
          _tmpUserPreset.setLockedPreset(_tmp_8 != 0);
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
          _tmpUserPreset.setShared(_tmp_9 != 0);
          // The last installed date is kept as the stored text. NULL maps to null.
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpUserPreset.setLastInstalledDate(null);
          } else {
            _tmpUserPreset.setLastInstalledDate(_cursor.getString(_cursorIndexOfLastInstalledDate));
          }
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
          _tmpUserPreset.setToBeAdded(_tmp_10 != 0);
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
          _tmpUserPreset.setUpdated(_tmp_11 != 0);
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
          _tmpUserPreset.setToBeDeleted(_tmp_12 != 0);
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEQ);
          _tmpUserPreset.setPersonalEQ(_tmp_13 != 0);
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpUserPreset.setFavorite(_tmp_14 != 0);
          // The Preset may be null here when all of its columns were null, as decided above.
          _tmpUserPreset.setPreset(_tmpPreset);
        }  else  {
          _tmpUserPreset = null;
        }
        // The map is looked up by the same _id used as the key in the first pass. An empty list is
        // substituted only when no entry exists, so the result never holds a null list.
        final ArrayList<PresetBand> _tmpBandsCollection_1 = _collectionBands.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetBand> _tmpBandsCollection_2;
        if(_tmpBandsCollection_1 == null) {
          _tmpBandsCollection_2 = new ArrayList<PresetBand>();
        } else {
          _tmpBandsCollection_2 = _tmpBandsCollection_1;
        }
        // The same fallback to an empty list applies to the genre localisations.
        final ArrayList<PresetGenreLocalization> _tmpGenreLanguageCollection_1 = _collectionGenreLanguage.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetGenreLocalization> _tmpGenreLanguageCollection_2;
        if(_tmpGenreLanguageCollection_1 == null) {
          _tmpGenreLanguageCollection_2 = new ArrayList<PresetGenreLocalization>();
        } else {
          _tmpGenreLanguageCollection_2 = _tmpGenreLanguageCollection_1;
        }
        // The same fallback to an empty list applies to the localisations.
        final ArrayList<PresetLocalization> _tmpLanguageCollection_1 = _collectionLanguage.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetLocalization> _tmpLanguageCollection_2;
        if(_tmpLanguageCollection_1 == null) {
          _tmpLanguageCollection_2 = new ArrayList<PresetLocalization>();
        } else {
          _tmpLanguageCollection_2 = _tmpLanguageCollection_1;
        }
        // The UserPreset may be null here while the lists are not. Callers that dereference the
        // preset need to handle that case.
        _result = new UserPresetBands(_tmpUserPreset,_tmpBandsCollection_2,_tmpGenreLanguageCollection_2,_tmpLanguageCollection_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a favourite user preset by its original_id, here passed as goolePresetId. Null is
  // returned when there is no matching favourite. The mapping below repeats the lookup by _id step
  // for step.
  @Override
  public UserPresetBands getUserPresetForOriginalId(long goolePresetId) {
    // Only rows with favorite = 1 qualify. There is no ORDER BY, so if several favourites share an
    // original_id, the query alone does not fix which one LIMIT 1 returns.
    final String _sql = "SELECT * FROM user_preset where original_id = ? and favorite = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter is bound against original_id, not _id. The relation maps below are still keyed
    // by the row's _id.
    _statement.bindLong(_argIndex, goolePresetId);
    // This has the same suspending-transaction guard as the lookup by _id.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // A missing column throws here, as in the lookup by _id.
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
      // These are keyed by _id, not by the original_id that was searched on.
      final androidx.collection.LongSparseArray<ArrayList<PresetBand>> _collectionBands = new androidx.collection.LongSparseArray<ArrayList<PresetBand>>();
      final androidx.collection.LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenreLanguage = new androidx.collection.LongSparseArray<ArrayList<PresetGenreLocalization>>();
      final androidx.collection.LongSparseArray<ArrayList<PresetLocalization>> _collectionLanguage = new androidx.collection.LongSparseArray<ArrayList<PresetLocalization>>();
      // This key pass sees at most one row because of LIMIT 1.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PresetBand> _tmpBandsCollection = _collectionBands.get(_tmpKey);
        if (_tmpBandsCollection == null) {
          _tmpBandsCollection = new ArrayList<PresetBand>();
          _collectionBands.put(_tmpKey, _tmpBandsCollection);
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PresetGenreLocalization> _tmpGenreLanguageCollection = _collectionGenreLanguage.get(_tmpKey_1);
        if (_tmpGenreLanguageCollection == null) {
          _tmpGenreLanguageCollection = new ArrayList<PresetGenreLocalization>();
          _collectionGenreLanguage.put(_tmpKey_1, _tmpGenreLanguageCollection);
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<PresetLocalization> _tmpLanguageCollection = _collectionLanguage.get(_tmpKey_2);
        if (_tmpLanguageCollection == null) {
          _tmpLanguageCollection = new ArrayList<PresetLocalization>();
          _collectionLanguage.put(_tmpKey_2, _tmpLanguageCollection);
        }
      }
      // Rewinds the cursor before the relation fetches, as above.
      _cursor.moveToPosition(-1);
      // The same list objects are read back below by _id.
      __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionBands);
      __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenreLanguage);
      __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLanguage);
      final UserPresetBands _result;
      // When no favourite matches, the result is null.
      if(_cursor.moveToFirst()) {
        final UserPreset _tmpUserPreset;
        // The UserPreset is built unless every column is null, as in the lookup by _id.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
          final Preset _tmpPreset;
          // The Preset is null only when all of its own columns are null.
          if (! (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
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
            // Integer flags become booleans: non-zero is true.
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInstalled);
            _tmpPreset.setInstalled(_tmp_4 != 0);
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
          }  else  {
            _tmpPreset = null;
          }
          _tmpUserPreset = new UserPreset();
          _tmpUserPreset.set_id(_cursor.getLong(_cursorIndexOfId));
          // A nullable original_id maps to null rather than 0.
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpUserPreset.setOriginalId(null);
          } else {
            _tmpUserPreset.setOriginalId(_cursor.getLong(_cursorIndexOfOriginalId));
          }
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
          _tmpUserPreset.setCustomEq(_tmp_5 != 0);
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfPredefinedPreset);
          _tmpUserPreset.setPredefinedPreset(_tmp_6 != 0);
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
          _tmpUserPreset.setDefaultPreset(_tmp_7 != 0);
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
          _tmpUserPreset.setLockedPreset(_tmp_8 != 0);
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
          _tmpUserPreset.setShared(_tmp_9 != 0);
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpUserPreset.setLastInstalledDate(null);
          } else {
            _tmpUserPreset.setLastInstalledDate(_cursor.getString(_cursorIndexOfLastInstalledDate));
          }
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
          _tmpUserPreset.setToBeAdded(_tmp_10 != 0);
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
          _tmpUserPreset.setUpdated(_tmp_11 != 0);
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
          _tmpUserPreset.setToBeDeleted(_tmp_12 != 0);
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEQ);
          _tmpUserPreset.setPersonalEQ(_tmp_13 != 0);
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpUserPreset.setFavorite(_tmp_14 != 0);
          // The attached Preset may be null.
          _tmpUserPreset.setPreset(_tmpPreset);
        }  else  {
          _tmpUserPreset = null;
        }
        // An empty list is used when no entry exists, so the lists are never null.
        final ArrayList<PresetBand> _tmpBandsCollection_1 = _collectionBands.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetBand> _tmpBandsCollection_2;
        if(_tmpBandsCollection_1 == null) {
          _tmpBandsCollection_2 = new ArrayList<PresetBand>();
        } else {
          _tmpBandsCollection_2 = _tmpBandsCollection_1;
        }
        final ArrayList<PresetGenreLocalization> _tmpGenreLanguageCollection_1 = _collectionGenreLanguage.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetGenreLocalization> _tmpGenreLanguageCollection_2;
        if(_tmpGenreLanguageCollection_1 == null) {
          _tmpGenreLanguageCollection_2 = new ArrayList<PresetGenreLocalization>();
        } else {
          _tmpGenreLanguageCollection_2 = _tmpGenreLanguageCollection_1;
        }
        final ArrayList<PresetLocalization> _tmpLanguageCollection_1 = _collectionLanguage.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetLocalization> _tmpLanguageCollection_2;
        if(_tmpLanguageCollection_1 == null) {
          _tmpLanguageCollection_2 = new ArrayList<PresetLocalization>();
        } else {
          _tmpLanguageCollection_2 = _tmpLanguageCollection_1;
        }
        // The UserPreset may be null while the lists are not.
        _result = new UserPresetBands(_tmpUserPreset,_tmpBandsCollection_2,_tmpGenreLanguageCollection_2,_tmpLanguageCollection_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

}
