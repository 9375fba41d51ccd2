package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.PresetBand;
import com.quarinia.audio.database.tables.PresetGenreLocalization;
import com.quarinia.audio.database.tables.PresetLocalization;
import com.quarinia.audio.database.tables.UserPreset;
import com.quarinia.audio.database.tables.joins.UserPresetBands;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Reads user_preset rows together with their bands, genre localizations and localizations, which
 * are loaded in one batch per relation, keyed by the row's _id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPresetDao_Impl extends UserPresetDao {
  // Database that every query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Emits the installed preset with its three child lists, and re-emits when any table it reads
  // changes. Emits null when no row has installed == 1.
  @Override
  public Flow<UserPresetBands> getInstalledPresetFlow() {
    // LIMIT 1 with no ORDER BY: if several rows are marked installed, which one is returned is not
    // fixed.
    final String _sql = "Select * from user_preset where installed == 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracking re-runs the query when any of these four tables changes. A
    // relation read below must have its table listed here, or changes to that table will not
    // re-emit.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<UserPresetBands>() {
      // The same statement is reused on every re-run of call(), so it is released only when the
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UserPresetBands call() throws Exception {
        // The transaction keeps the main row and the three relation fetches reading the same
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Each lookup throws if the column is missing from the result, so a schema rename
            // fails here rather than reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
            final int _cursorIndexOfIsCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
            final int _cursorIndexOfIsDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
            final int _cursorIndexOfIsLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
            final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
            final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
            final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
            final int _cursorIndexOfIsPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
            final int _cursorIndexOfIsRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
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
            // One map per relation, keyed by user_preset._id. Each key maps to the list that
            // receives that row's children.
            final LongSparseArray<ArrayList<PresetBand>> _collectionBands = new LongSparseArray<ArrayList<PresetBand>>();
            final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenreLocalizations = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
            final LongSparseArray<ArrayList<PresetLocalization>> _collectionLocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
            // First pass: registers every _id with an empty list so each relation can be fetched
            // once for all rows. Repeated ids keep their first list.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionBands.containsKey(_tmpKey)) {
                _collectionBands.put(_tmpKey, new ArrayList<PresetBand>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionGenreLocalizations.containsKey(_tmpKey_1)) {
                _collectionGenreLocalizations.put(_tmpKey_1, new ArrayList<PresetGenreLocalization>());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionLocalizations.containsKey(_tmpKey_2)) {
                _collectionLocalizations.put(_tmpKey_2, new ArrayList<PresetLocalization>());
              }
            }
            // Rewinds the cursor after the first pass so it can be read again for the entity
            // fields.
            _cursor.moveToPosition(-1);
            // The helpers receive the maps and fill the lists in place. The lists are read back by
            // _id below, so these calls must run before the result is built.
            __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionBands);
            __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenreLocalizations);
            __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLocalizations);
            final UserPresetBands _result;
            // Only the first row is turned into a result, which matches LIMIT 1.
            if (_cursor.moveToFirst()) {
              final UserPreset _tmpUserPreset;
              // UserPreset is left null only when every column is NULL. The child lists are still
              // attached to the result in that case.
              if (((_cursor.isNull(_cursorIndexOfId)) && (_cursor.isNull(_cursorIndexOfOriginalId)) && (_cursor.isNull(_cursorIndexOfIsCustomEq)) && (_cursor.isNull(_cursorIndexOfIsPredefinedPreset)) && (_cursor.isNull(_cursorIndexOfIsDefaultPreset)) && (_cursor.isNull(_cursorIndexOfIsLockedPreset)) && (_cursor.isNull(_cursorIndexOfShared)) && (_cursor.isNull(_cursorIndexOfLastInstalledDate)) && (_cursor.isNull(_cursorIndexOfToBeAdded)) && (_cursor.isNull(_cursorIndexOfUpdated)) && (_cursor.isNull(_cursorIndexOfToBeDeleted)) && (_cursor.isNull(_cursorIndexOfIsPersonalEQ)) && (_cursor.isNull(_cursorIndexOfFavorite)) && (_cursor.isNull(_cursorIndexOfPresetId)) && (_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfDescription)) && (_cursor.isNull(_cursorIndexOfLastModifiedDate)) && (_cursor.isNull(_cursorIndexOfIcon)) && (_cursor.isNull(_cursorIndexOfIsEditable)) && (_cursor.isNull(_cursorIndexOfIsRemovable)) && (_cursor.isNull(_cursorIndexOfBaseBoost)) && (_cursor.isNull(_cursorIndexOfLoudnessEnhancer)) && (_cursor.isNull(_cursorIndexOfOrder)) && (_cursor.isNull(_cursorIndexOfAuthorId)) && (_cursor.isNull(_cursorIndexOfAuthorName)) && (_cursor.isNull(_cursorIndexOfAuthorDescription)) && (_cursor.isNull(_cursorIndexOfInstalled)) && (_cursor.isNull(_cursorIndexOfVersion)) && (_cursor.isNull(_cursorIndexOfCategory)) && (_cursor.isNull(_cursorIndexOfSource)) && (_cursor.isNull(_cursorIndexOfDownloadCount)) && (_cursor.isNull(_cursorIndexOfLikeCount)))) {
                _tmpUserPreset = null;
              } else {
                final Preset _tmpPreset;
                // The embedded Preset is null only when all of its own columns are NULL. If only
                // some are NULL, a Preset is built and NULL primitives read as 0 or false.
                if ((_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                  _tmpPreset = null;
                } else {
                  _tmpPreset = new Preset();
                  // preset_id is read without a null check, so a NULL here becomes 0 when other
                  // Preset columns are set.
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
                  final boolean _tmpEditable;
                  // Flags are stored as integers, and any non-zero value counts as true. For
                  // example, 2 reads as true and 0 reads as false.
                  _tmpEditable = _cursor.getInt(_cursorIndexOfIsEditable) != 0;
                  _tmpPreset.setEditable(_tmpEditable);
                  final boolean _tmpRemovable;
                  _tmpRemovable = _cursor.getInt(_cursorIndexOfIsRemovable) != 0;
                  _tmpPreset.setRemovable(_tmpRemovable);
                  final boolean _tmpBaseBoost;
                  _tmpBaseBoost = _cursor.getInt(_cursorIndexOfBaseBoost) != 0;
                  _tmpPreset.setBaseBoost(_tmpBaseBoost);
                  final boolean _tmpLoudnessEnhancer;
                  _tmpLoudnessEnhancer = _cursor.getInt(_cursorIndexOfLoudnessEnhancer) != 0;
                  _tmpPreset.setLoudnessEnhancer(_tmpLoudnessEnhancer);
                  // order is read as an int, with no null check.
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
                  final boolean _tmpInstalled;
                  _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
                  _tmpPreset.setInstalled(_tmpInstalled);
                  final int _tmpVersion;
                  _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                  _tmpPreset.setVersion(_tmpVersion);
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
                  // download_count is read as a long and like_count as an int. Values outside the
                  // int range would not fit like_count.
                  _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
                  _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                }
                // The Preset is built before the UserPreset so it can be attached by setPreset at
                // the end of this block.
                _tmpUserPreset = new UserPreset();
                _tmpUserPreset.set_id(_cursor.getLong(_cursorIndexOfId));
                // original_id is a boxed Long, so NULL stays null here instead of turning into 0.
                if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                  _tmpUserPreset.setOriginalId(null);
                } else {
                  _tmpUserPreset.setOriginalId(_cursor.getLong(_cursorIndexOfOriginalId));
                }
                final boolean _tmpIsCustomEq;
                _tmpIsCustomEq = _cursor.getInt(_cursorIndexOfIsCustomEq) != 0;
                _tmpUserPreset.setCustomEq(_tmpIsCustomEq);
                final boolean _tmpIsPredefinedPreset;
                _tmpIsPredefinedPreset = _cursor.getInt(_cursorIndexOfIsPredefinedPreset) != 0;
                _tmpUserPreset.setPredefinedPreset(_tmpIsPredefinedPreset);
                final boolean _tmpIsDefaultPreset;
                _tmpIsDefaultPreset = _cursor.getInt(_cursorIndexOfIsDefaultPreset) != 0;
                _tmpUserPreset.setDefaultPreset(_tmpIsDefaultPreset);
                final boolean _tmpIsLockedPreset;
                _tmpIsLockedPreset = _cursor.getInt(_cursorIndexOfIsLockedPreset) != 0;
                _tmpUserPreset.setLockedPreset(_tmpIsLockedPreset);
                final boolean _tmpShared;
                _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
                _tmpUserPreset.setShared(_tmpShared);
                if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
                  _tmpUserPreset.setLastInstalledDate(null);
                } else {
                  _tmpUserPreset.setLastInstalledDate(_cursor.getString(_cursorIndexOfLastInstalledDate));
                }
                final boolean _tmpToBeAdded;
                _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
                _tmpUserPreset.setToBeAdded(_tmpToBeAdded);
                final boolean _tmpUpdated;
                _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
                _tmpUserPreset.setUpdated(_tmpUpdated);
                final boolean _tmpToBeDeleted;
                _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
                _tmpUserPreset.setToBeDeleted(_tmpToBeDeleted);
                final boolean _tmpIsPersonalEQ;
                _tmpIsPersonalEQ = _cursor.getInt(_cursorIndexOfIsPersonalEQ) != 0;
                _tmpUserPreset.setPersonalEQ(_tmpIsPersonalEQ);
                final boolean _tmpFavorite;
                _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                _tmpUserPreset.setFavorite(_tmpFavorite);
                _tmpUserPreset.setPreset(_tmpPreset);
              }
              // Every _id was registered in the first pass, so this lookup normally hits. The
              // fallback still guarantees a non-null list.
              final ArrayList<PresetBand> _tmpBandsCollection = _collectionBands.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<PresetBand> _tmpBands = _tmpBandsCollection == null ? new ArrayList<PresetBand>() : _tmpBandsCollection;
              final ArrayList<PresetGenreLocalization> _tmpGenreLocalizationsCollection = _collectionGenreLocalizations.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<PresetGenreLocalization> _tmpGenreLocalizations = _tmpGenreLocalizationsCollection == null ? new ArrayList<PresetGenreLocalization>() : _tmpGenreLocalizationsCollection;
              final ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<PresetLocalization> _tmpLocalizations = _tmpLocalizationsCollection == null ? new ArrayList<PresetLocalization>() : _tmpLocalizationsCollection;
              // The result can hold a null UserPreset alongside child lists, when every column of
              // the row was NULL.
              _result = new UserPresetBands(_tmpUserPreset,_tmpBands,_tmpGenreLocalizations,_tmpLocalizations);
            } else {
              // No matching row: the flow emits null instead of an empty object.
              _result = null;
            }
            // Marks the transaction successful just before returning. If any earlier step throws,
            // endTransaction rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor before the transaction ends in the outer finally.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Returns the largest order among rows not flagged to_be_deleted. Returns 0 when no such row
  // exists.
  @Override
  public int getMaxOrder() {
    // order is a SQL keyword, so it is quoted with backticks here.
    final String _sql = "SELECT MAX(`order`) FROM user_preset WHERE to_be_deleted == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking call. Room rejects it when it is made from a coroutine context inherited from a
    // suspending transaction that is not on the transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // MAX over zero rows still returns one row holding NULL, and getInt reads that NULL as 0. So
      // an empty set yields 0 through this branch, not through the else.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after a single use, because nothing here re-runs it.
      _statement.release();
    }
  }

  // Returns the largest _id among rows with predefined_preset = 0, not that value plus one.
  // Returns null when no such row exists.
  @Override
  public Long getNextSlotForPresetId() {
    final String _sql = "SELECT _id FROM user_preset WHERE predefined_preset = 0 ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Long _result;
    // Wraps the single read in a transaction that is marked successful before returning.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if (_cursor.moveToFirst()) {
          final Long _tmp;
          // Checked because the result is a boxed Long, so a NULL _id is returned as null instead
          // of 0.
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and releases the statement before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking, one-shot read of the row with personal_eq == 1. It is mapped exactly like
  // getInstalledPresetFlow, but runs outside a transaction and returns null when no row matches.
  @Override
  public UserPresetBands getPersonalEQ() {
    // LIMIT 1 with no ORDER BY: if more than one row has personal_eq set, which one is returned is
    // not fixed.
    final String _sql = "SELECT * FROM user_preset WHERE personal_eq == 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfIsCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
      final int _cursorIndexOfIsDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
      final int _cursorIndexOfIsLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
      final int _cursorIndexOfIsPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
      final int _cursorIndexOfIsRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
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
      // Same per-relation maps keyed by _id as in getInstalledPresetFlow.
      final LongSparseArray<ArrayList<PresetBand>> _collectionBands = new LongSparseArray<ArrayList<PresetBand>>();
      final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenreLocalizations = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
      final LongSparseArray<ArrayList<PresetLocalization>> _collectionLocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionBands.containsKey(_tmpKey)) {
          _collectionBands.put(_tmpKey, new ArrayList<PresetBand>());
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionGenreLocalizations.containsKey(_tmpKey_1)) {
          _collectionGenreLocalizations.put(_tmpKey_1, new ArrayList<PresetGenreLocalization>());
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (!_collectionLocalizations.containsKey(_tmpKey_2)) {
          _collectionLocalizations.put(_tmpKey_2, new ArrayList<PresetLocalization>());
        }
      }
      // Rewinds after collecting the keys, before the relation fetches and the second read.
      _cursor.moveToPosition(-1);
      __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionBands);
      __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenreLocalizations);
      __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLocalizations);
      final UserPresetBands _result;
      if (_cursor.moveToFirst()) {
        final UserPreset _tmpUserPreset;
        // Null UserPreset only when every column is NULL, as in getInstalledPresetFlow.
        if (((_cursor.isNull(_cursorIndexOfId)) && (_cursor.isNull(_cursorIndexOfOriginalId)) && (_cursor.isNull(_cursorIndexOfIsCustomEq)) && (_cursor.isNull(_cursorIndexOfIsPredefinedPreset)) && (_cursor.isNull(_cursorIndexOfIsDefaultPreset)) && (_cursor.isNull(_cursorIndexOfIsLockedPreset)) && (_cursor.isNull(_cursorIndexOfShared)) && (_cursor.isNull(_cursorIndexOfLastInstalledDate)) && (_cursor.isNull(_cursorIndexOfToBeAdded)) && (_cursor.isNull(_cursorIndexOfUpdated)) && (_cursor.isNull(_cursorIndexOfToBeDeleted)) && (_cursor.isNull(_cursorIndexOfIsPersonalEQ)) && (_cursor.isNull(_cursorIndexOfFavorite)) && (_cursor.isNull(_cursorIndexOfPresetId)) && (_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfDescription)) && (_cursor.isNull(_cursorIndexOfLastModifiedDate)) && (_cursor.isNull(_cursorIndexOfIcon)) && (_cursor.isNull(_cursorIndexOfIsEditable)) && (_cursor.isNull(_cursorIndexOfIsRemovable)) && (_cursor.isNull(_cursorIndexOfBaseBoost)) && (_cursor.isNull(_cursorIndexOfLoudnessEnhancer)) && (_cursor.isNull(_cursorIndexOfOrder)) && (_cursor.isNull(_cursorIndexOfAuthorId)) && (_cursor.isNull(_cursorIndexOfAuthorName)) && (_cursor.isNull(_cursorIndexOfAuthorDescription)) && (_cursor.isNull(_cursorIndexOfInstalled)) && (_cursor.isNull(_cursorIndexOfVersion)) && (_cursor.isNull(_cursorIndexOfCategory)) && (_cursor.isNull(_cursorIndexOfSource)) && (_cursor.isNull(_cursorIndexOfDownloadCount)) && (_cursor.isNull(_cursorIndexOfLikeCount)))) {
          _tmpUserPreset = null;
        } else {
          final Preset _tmpPreset;
          // Preset is null only when all of its columns are NULL. Otherwise NULL primitives read
          // as 0 or false.
          if ((_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfIsEditable) && _cursor.isNull(_cursorIndexOfIsRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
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
            final boolean _tmpEditable;
            _tmpEditable = _cursor.getInt(_cursorIndexOfIsEditable) != 0;
            _tmpPreset.setEditable(_tmpEditable);
            final boolean _tmpRemovable;
            _tmpRemovable = _cursor.getInt(_cursorIndexOfIsRemovable) != 0;
            _tmpPreset.setRemovable(_tmpRemovable);
            final boolean _tmpBaseBoost;
            _tmpBaseBoost = _cursor.getInt(_cursorIndexOfBaseBoost) != 0;
            _tmpPreset.setBaseBoost(_tmpBaseBoost);
            final boolean _tmpLoudnessEnhancer;
            _tmpLoudnessEnhancer = _cursor.getInt(_cursorIndexOfLoudnessEnhancer) != 0;
            _tmpPreset.setLoudnessEnhancer(_tmpLoudnessEnhancer);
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
            final boolean _tmpInstalled;
            _tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
            _tmpPreset.setInstalled(_tmpInstalled);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _tmpPreset.setVersion(_tmpVersion);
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
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpUserPreset.setOriginalId(null);
          } else {
            _tmpUserPreset.setOriginalId(_cursor.getLong(_cursorIndexOfOriginalId));
          }
          final boolean _tmpIsCustomEq;
          _tmpIsCustomEq = _cursor.getInt(_cursorIndexOfIsCustomEq) != 0;
          _tmpUserPreset.setCustomEq(_tmpIsCustomEq);
          final boolean _tmpIsPredefinedPreset;
          _tmpIsPredefinedPreset = _cursor.getInt(_cursorIndexOfIsPredefinedPreset) != 0;
          _tmpUserPreset.setPredefinedPreset(_tmpIsPredefinedPreset);
          final boolean _tmpIsDefaultPreset;
          _tmpIsDefaultPreset = _cursor.getInt(_cursorIndexOfIsDefaultPreset) != 0;
          _tmpUserPreset.setDefaultPreset(_tmpIsDefaultPreset);
          final boolean _tmpIsLockedPreset;
          _tmpIsLockedPreset = _cursor.getInt(_cursorIndexOfIsLockedPreset) != 0;
          _tmpUserPreset.setLockedPreset(_tmpIsLockedPreset);
          final boolean _tmpShared;
          _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
          _tmpUserPreset.setShared(_tmpShared);
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpUserPreset.setLastInstalledDate(null);
          } else {
            _tmpUserPreset.setLastInstalledDate(_cursor.getString(_cursorIndexOfLastInstalledDate));
          }
          final boolean _tmpToBeAdded;
          _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
          _tmpUserPreset.setToBeAdded(_tmpToBeAdded);
          final boolean _tmpUpdated;
          _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
          _tmpUserPreset.setUpdated(_tmpUpdated);
          final boolean _tmpToBeDeleted;
          _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
          _tmpUserPreset.setToBeDeleted(_tmpToBeDeleted);
          final boolean _tmpIsPersonalEQ;
          _tmpIsPersonalEQ = _cursor.getInt(_cursorIndexOfIsPersonalEQ) != 0;
          _tmpUserPreset.setPersonalEQ(_tmpIsPersonalEQ);
          final boolean _tmpFavorite;
          _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
          _tmpUserPreset.setFavorite(_tmpFavorite);
          _tmpUserPreset.setPreset(_tmpPreset);
        }
        // Falls back to empty lists, so the result never carries a null child list.
        final ArrayList<PresetBand> _tmpBandsCollection = _collectionBands.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetBand> _tmpBands = _tmpBandsCollection == null ? new ArrayList<PresetBand>() : _tmpBandsCollection;
        final ArrayList<PresetGenreLocalization> _tmpGenreLocalizationsCollection = _collectionGenreLocalizations.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetGenreLocalization> _tmpGenreLocalizations = _tmpGenreLocalizationsCollection == null ? new ArrayList<PresetGenreLocalization>() : _tmpGenreLocalizationsCollection;
        final ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.get(_cursor.getLong(_cursorIndexOfId));
        final ArrayList<PresetLocalization> _tmpLocalizations = _tmpLocalizationsCollection == null ? new ArrayList<PresetLocalization>() : _tmpLocalizationsCollection;
        _result = new UserPresetBands(_tmpUserPreset,_tmpBands,_tmpGenreLocalizations,_tmpLocalizations);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because the query runs once, unlike the flow, which reuses its statement.
      _statement.release();
    }
  }
}
