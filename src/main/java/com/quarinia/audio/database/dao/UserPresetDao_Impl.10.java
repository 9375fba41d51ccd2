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
import java.util.concurrent.Callable;

/**
 * Query methods for user_preset rows flagged personal_eq. Each returns one UserPresetBands: the
 * first matching row mapped into a UserPreset with its embedded Preset, plus the band,
 * genre-localization and localization lists stored under that row's _id. Both methods follow the
 * same two-pass shape: key every _id, fetch relations, rewind, then map the first row.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  private final v0 __db;

  /**
   * Flow form of the personal-EQ lookup. Each run of the callable repeats the full read inside a
   * transaction and yields null when no row has personal_eq equal to 1.
   */
  @Override
  public kotlinx.coroutines.g3.c_2<UserPresetBands> getPersonalEQFlow() {
    // LIMIT 1 caps the cursor at one row. The first pass and the relation helpers therefore see at
    // most one _id.
    final String _sql = "SELECT * FROM user_preset WHERE personal_eq == 1 LIMIT 1";
    final y0 _statementLocal = y0.c(_sql, 0);
    // The table array names user_preset and the three relation tables. The fetch helpers called
    // from this callable read those relation tables. If a table is added to or dropped from this
    // read, change this list to match.
    return e0.a(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<UserPresetBands>() {
      @Override
      protected void finalize() {
        _statementLocal.g();
      }

      @Override
      public UserPresetBands call() throws Exception {
        // The query, the three relation fetches and all mapping run between beginTransaction and
        // endTransaction. The main rows and their relations are read within one transaction.
        __db.beginTransaction();
        try {
          final UserPresetBands _result;
          final Cursor _cursor = c_2.c(__db, _statementLocal, true, null);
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
            final d_2<ArrayList<PresetBand>> _collectionpresetBand = new d_2<ArrayList<PresetBand>>();
            final d_2<ArrayList<PresetGenreLocalization>> _collectionpresetGenreLocalization = new d_2<ArrayList<PresetGenreLocalization>>();
            final d_2<ArrayList<PresetLocalization>> _collectionpresetLocalization = new d_2<ArrayList<PresetLocalization>>();
            // First pass over all rows, done before any entity is built. Every row's _id becomes a
            // key in all three maps, each with its own empty list. For rows with _id 5 and 9, each
            // map ends with keys 5 and 9. A repeated _id finds its list already there and adds
            // nothing new.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetBand> _tmpPresetBandCollection = _collectionpresetBand.g(_tmpKey);
              if (_tmpPresetBandCollection == null) {
                _tmpPresetBandCollection = new ArrayList<PresetBand>();
                _collectionpresetBand.o(_tmpKey, _tmpPresetBandCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection = _collectionpresetGenreLocalization.g(_tmpKey_1);
              if (_tmpPresetGenreLocalizationCollection == null) {
                _tmpPresetGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
                _collectionpresetGenreLocalization.o(_tmpKey_1, _tmpPresetGenreLocalizationCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection = _collectionpresetLocalization.g(_tmpKey_2);
              if (_tmpPresetLocalizationCollection == null) {
                _tmpPresetLocalizationCollection = new ArrayList<PresetLocalization>();
                _collectionpresetLocalization.o(_tmpKey_2, _tmpPresetLocalizationCollection);
              }
            }
            // The first pass left the cursor after the last row. This rewinds it to before the
            // first row so the same cursor can be read again to build the entity.
            _cursor.moveToPosition(-1);
            // Runs only after the first pass, so the helpers see every _id as a key. The lists
            // held in the maps are the same objects looked up again below. Whatever the helpers
            // put into them is therefore what the result carries.
            __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionpresetBand);
            __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionpresetGenreLocalization);
            __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionpresetLocalization);
            // Only the first row is mapped. With no rows, the first pass adds nothing, the helpers
            // get empty maps, and null is returned.
            if (_cursor.moveToFirst()) {
              final UserPreset _tmpPresetInfo;
              // presetInfo is null only when every column of the row is null. One non-null column
              // is enough to build a UserPreset.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                final Preset _tmpPreset;
                // The Preset group runs from preset_id through like_count. It is null only when
                // all of those columns are null. In that case the UserPreset is still built and
                // gets a null preset.
                if (!(_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                  _tmpPreset = new Preset();
                  final long _tmpPresetId;
                  _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                  _tmpPreset.setPresetId(_tmpPresetId);
                  final String _tmpName;
                  // Text columns are checked for NULL first, so a missing value reaches the setter
                  // as null rather than through getString.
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
                  // Flags are stored as integers. Any non-zero value reads as true, so 2 or -1
                  // count the same as 1.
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
                  // download_count is read as long, while order, version and like_count are read
                  // as int. Those three are limited to the range of a Java int.
                  final long _tmpDownloadCount;
                  _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
                  _tmpPreset.setDownloadCount(_tmpDownloadCount);
                  final int _tmpLikeCount;
                  _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                  _tmpPreset.setLikeCount(_tmpLikeCount);
                } else  {
                  _tmpPreset = null;
                }
                // The UserPreset is built only after the Preset decision, so setPreset at the end
                // gets either the finished Preset or null.
                _tmpPresetInfo = new UserPreset();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpPresetInfo.set_id(_tmpId);
                // original_id is the only user_preset column read into a boxed Long. SQL NULL
                // stays null here instead of becoming a number.
                final Long _tmpOriginalId;
                if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                  _tmpOriginalId = null;
                } else {
                  _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
                }
                _tmpPresetInfo.setOriginalId(_tmpOriginalId);
                final boolean _tmpCustomEq;
                // Same integer-to-flag rule as the Preset flags: only 0 reads as false.
                _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
                _tmpPresetInfo.setCustomEq(_tmpCustomEq);
                final boolean _tmpPredefinedPreset;
                _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
                _tmpPresetInfo.setPredefinedPreset(_tmpPredefinedPreset);
                final boolean _tmpDefaultPreset;
                _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
                _tmpPresetInfo.setDefaultPreset(_tmpDefaultPreset);
                final boolean _tmpLockedPreset;
                _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
                _tmpPresetInfo.setLockedPreset(_tmpLockedPreset);
                final boolean _tmpShared;
                _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
                _tmpPresetInfo.setShared(_tmpShared);
                final String _tmpLastInstalledDate;
                if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
                  _tmpLastInstalledDate = null;
                } else {
                  _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
                }
                _tmpPresetInfo.setLastInstalledDate(_tmpLastInstalledDate);
                final boolean _tmpToBeAdded;
                _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
                _tmpPresetInfo.setToBeAdded(_tmpToBeAdded);
                final boolean _tmpUpdated;
                _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
                _tmpPresetInfo.setUpdated(_tmpUpdated);
                final boolean _tmpToBeDeleted;
                _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
                _tmpPresetInfo.setToBeDeleted(_tmpToBeDeleted);
                final boolean _tmpPersonalEQ;
                _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
                _tmpPresetInfo.setPersonalEQ(_tmpPersonalEQ);
                final boolean _tmpFavorite;
                _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                _tmpPresetInfo.setFavorite(_tmpFavorite);
                _tmpPresetInfo.setPreset(_tmpPreset);
              } else  {
                _tmpPresetInfo = null;
              }
              // Looks up by the first row's _id, which the first pass already stored as a key in
              // every map. The empty-list fallback means the result never holds a null list, even
              // when presetInfo is null.
              ArrayList<PresetBand> _tmpPresetBandCollection_1 = _collectionpresetBand.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetBandCollection_1 == null) {
                _tmpPresetBandCollection_1 = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection_1 = _collectionpresetGenreLocalization.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetGenreLocalizationCollection_1 == null) {
                _tmpPresetGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection_1 = _collectionpresetLocalization.g(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetLocalizationCollection_1 == null) {
                _tmpPresetLocalizationCollection_1 = new ArrayList<PresetLocalization>();
              }
              // Built even when presetInfo is null. It pairs that value with whatever lists are
              // stored under the row's _id.
              _result = new UserPresetBands(_tmpPresetInfo,_tmpPresetBandCollection_1,_tmpPresetGenreLocalizationCollection_1,_tmpPresetLocalizationCollection_1);
            } else {
              _result = null;
            }
            // Reached only when mapping finished without an exception. Any throw skips this call
            // and passes straight through both finally blocks.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Because the finally blocks are nested, the cursor is always closed before
            // endTransaction. This holds on success and on failure.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking form of the personal-EQ lookup. Its mapping matches getPersonalEQFlow, but its query
   * has no LIMIT, so every flagged row is walked in the first pass.
   */
  @Override
  public UserPresetBands getPersonalEQWithBands() {
    // This subquery returns the same rows as filtering on personal_eq directly, but it has no
    // LIMIT. If several rows are flagged, every one of them is keyed and has its relations
    // fetched. Only the first row the cursor yields becomes the result.
    final String _sql = "Select * from user_preset where _id in (select _id from user_preset where personal_eq == 1)";
    final y0 _statement = y0.c(_sql, 0);
    // This blocking method makes this check first, before it opens its own transaction.
    __db.assertNotSuspendingTransaction();
    // Everything from the query through the relation fetches happens inside this one transaction.
    __db.beginTransaction();
    try {
      final UserPresetBands _result;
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
        final d_2<ArrayList<PresetBand>> _collectionpresetBand = new d_2<ArrayList<PresetBand>>();
        final d_2<ArrayList<PresetGenreLocalization>> _collectionpresetGenreLocalization = new d_2<ArrayList<PresetGenreLocalization>>();
        final d_2<ArrayList<PresetLocalization>> _collectionpresetLocalization = new d_2<ArrayList<PresetLocalization>>();
        // Same first pass as in the flow method. Every _id the query returns is keyed in all three
        // maps, including rows that never reach the result.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetBand> _tmpPresetBandCollection = _collectionpresetBand.g(_tmpKey);
          if (_tmpPresetBandCollection == null) {
            _tmpPresetBandCollection = new ArrayList<PresetBand>();
            _collectionpresetBand.o(_tmpKey, _tmpPresetBandCollection);
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection = _collectionpresetGenreLocalization.g(_tmpKey_1);
          if (_tmpPresetGenreLocalizationCollection == null) {
            _tmpPresetGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
            _collectionpresetGenreLocalization.o(_tmpKey_1, _tmpPresetGenreLocalizationCollection);
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetLocalization> _tmpPresetLocalizationCollection = _collectionpresetLocalization.g(_tmpKey_2);
          if (_tmpPresetLocalizationCollection == null) {
            _tmpPresetLocalizationCollection = new ArrayList<PresetLocalization>();
            _collectionpresetLocalization.o(_tmpKey_2, _tmpPresetLocalizationCollection);
          }
        }
        // Rewinds the cursor after the first pass so the row can be read a second time.
        _cursor.moveToPosition(-1);
        // Must stay between the first pass and the lookups below. The lists read back there are
        // the very objects stored in these maps.
        __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionpresetBand);
        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionpresetGenreLocalization);
        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionpresetLocalization);
        // Only the first row becomes the result, even when the query matched more than one. An
        // empty cursor skips this block and yields null.
        if (_cursor.moveToFirst()) {
          final UserPreset _tmpPresetInfo;
          // The UserPreset is skipped only when every selected column is null. Any single non-null
          // value builds it.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
            final Preset _tmpPreset;
            // Same all-null rule, limited to the Preset columns. A null Preset does not stop the
            // UserPreset from being built.
            if (!(_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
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
              // Read as long. like_count just below is read as int.
              final long _tmpDownloadCount;
              _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
              _tmpPreset.setDownloadCount(_tmpDownloadCount);
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              _tmpPreset.setLikeCount(_tmpLikeCount);
            } else  {
              _tmpPreset = null;
            }
            // Filled after the Preset is resolved, so setPreset at the end always receives a final
            // value.
            _tmpPresetInfo = new UserPreset();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpPresetInfo.set_id(_tmpId);
            // Boxed Long so a NULL original_id is kept as null.
            final Long _tmpOriginalId;
            if (_cursor.isNull(_cursorIndexOfOriginalId)) {
              _tmpOriginalId = null;
            } else {
              _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
            }
            _tmpPresetInfo.setOriginalId(_tmpOriginalId);
            final boolean _tmpCustomEq;
            _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
            _tmpPresetInfo.setCustomEq(_tmpCustomEq);
            final boolean _tmpPredefinedPreset;
            _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
            _tmpPresetInfo.setPredefinedPreset(_tmpPredefinedPreset);
            final boolean _tmpDefaultPreset;
            _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
            _tmpPresetInfo.setDefaultPreset(_tmpDefaultPreset);
            final boolean _tmpLockedPreset;
            _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
            _tmpPresetInfo.setLockedPreset(_tmpLockedPreset);
            final boolean _tmpShared;
            _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
            _tmpPresetInfo.setShared(_tmpShared);
            final String _tmpLastInstalledDate;
            if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
              _tmpLastInstalledDate = null;
            } else {
              _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
            }
            _tmpPresetInfo.setLastInstalledDate(_tmpLastInstalledDate);
            final boolean _tmpToBeAdded;
            _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
            _tmpPresetInfo.setToBeAdded(_tmpToBeAdded);
            final boolean _tmpUpdated;
            _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
            _tmpPresetInfo.setUpdated(_tmpUpdated);
            final boolean _tmpToBeDeleted;
            _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
            _tmpPresetInfo.setToBeDeleted(_tmpToBeDeleted);
            final boolean _tmpPersonalEQ;
            _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
            _tmpPresetInfo.setPersonalEQ(_tmpPersonalEQ);
            final boolean _tmpFavorite;
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _tmpPresetInfo.setFavorite(_tmpFavorite);
            _tmpPresetInfo.setPreset(_tmpPreset);
          } else  {
            _tmpPresetInfo = null;
          }
          // Keyed by the same first-row _id as the first pass. The fallback keeps every list
          // non-null.
          ArrayList<PresetBand> _tmpPresetBandCollection_1 = _collectionpresetBand.g(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPresetBandCollection_1 == null) {
            _tmpPresetBandCollection_1 = new ArrayList<PresetBand>();
          }
          ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection_1 = _collectionpresetGenreLocalization.g(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPresetGenreLocalizationCollection_1 == null) {
            _tmpPresetGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
          }
          ArrayList<PresetLocalization> _tmpPresetLocalizationCollection_1 = _collectionpresetLocalization.g(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPresetLocalizationCollection_1 == null) {
            _tmpPresetLocalizationCollection_1 = new ArrayList<PresetLocalization>();
          }
          // The result always has three lists, even if presetInfo came out null.
          _result = new UserPresetBands(_tmpPresetInfo,_tmpPresetBandCollection_1,_tmpPresetGenreLocalizationCollection_1,_tmpPresetLocalizationCollection_1);
        } else {
          _result = null;
        }
        // Only reached on a normal finish. An exception leaves the transaction without this call.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs before the outer finally, so the cursor is closed while the transaction is still
        // open.
        _cursor.close();
        // This statement belongs to this one call only. So g() is called on it right after the
        // cursor is closed, whether the method returns normally or throws. This differs from the
        // flow variant, which keeps its statement for the life of the callable.
        _statement.g();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
