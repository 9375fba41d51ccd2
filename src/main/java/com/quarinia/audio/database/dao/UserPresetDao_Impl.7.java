package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.room.CursorUtil;
import androidx.room.DBUtil;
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
 * Raw generic collections and deprecated Room calls in this class would otherwise produce
 * warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPresetDao_Impl extends UserPresetDao {
  // The database that all queries and transactions in this class run against.
  private final RoomDatabase __db;

  // Returns the first user preset flagged as default, with its bands, genre localizations and
  // localizations. Returns null when no such row exists.
  @Override
  public UserPresetBands getDefaultPreset() {
    // Only a stored value of exactly 1 matches, while reading maps any nonzero value to true. A
    // row holding 2 would read as a default preset but is never found by this query. With no ORDER
    // BY, SQLite does not say which row LIMIT 1 keeps when several rows match.
    final String _sql = "Select * from user_preset where default_preset == 1 LIMIT 1";
    // The query has no bind parameters, hence zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room checks that this blocking call is not made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // The main query and all three relation fetches run in one transaction, so the child rows
    // match the user_preset row that was read. Without it, a write landing between the queries
    // could pair a preset with bands or localizations from a different state of the database.
    __db.beginTransaction();
    try {
      // No cancellation signal is passed, so the query runs to completion. The cursor is walked
      // four times below.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is absent from SELECT *, so renaming a column in the
        // table breaks this method at run time. The "custom" column feeds the CustomEq field.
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
        // preset_id through like_count are columns of the same user_preset row, mapped into the
        // nested Preset object. No join is made.
        final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
        final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
        final int _cursorIndexOfBaseBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "base_boost");
        final int _cursorIndexOfLoudnessEnhancer = CursorUtil.getColumnIndexOrThrow(_cursor, "loudness_enhancer");
        // "order" is an SQL keyword, but here it is only a result column name and is never written
        // into SQL.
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
        // This maps each row's _id to an empty list before the relation fetch runs.
        // LongSparseArray keeps one entry per key, so a repeated _id would share a single list.
        // LIMIT 1 means at most one key is ever collected.
        final LongSparseArray<ArrayList<PresetBand>> _collectionpresetBands = new LongSparseArray<ArrayList<PresetBand>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (_collectionpresetBands.get(_tmpKey) == null) {
            _collectionpresetBands.put(_tmpKey, new ArrayList<PresetBand>());
          }
        }
        // The cursor is rewound to before the first row so the next key-collecting loop starts
        // again at row 0. Without this the next loop would see no rows and pass an empty map.
        _cursor.moveToPosition(-1);
        // The keys must all be collected before this call. The lists it receives are the same
        // objects read back by _id further down.
        __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionpresetBands);
        final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectiongenreLocalizations = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (_collectiongenreLocalizations.get(_tmpKey_1) == null) {
            _collectiongenreLocalizations.put(_tmpKey_1, new ArrayList<PresetGenreLocalization>());
          }
        }
        _cursor.moveToPosition(-1);
        // Same key collection as for the bands. The cursor was rewound just before, so every row
        // is seen again.
        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectiongenreLocalizations);
        final LongSparseArray<ArrayList<PresetLocalization>> _collectionlocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          if (_collectionlocalizations.get(_tmpKey_2) == null) {
            _collectionlocalizations.put(_tmpKey_2, new ArrayList<PresetLocalization>());
          }
        }
        _cursor.moveToPosition(-1);
        // The last relation fetch. The cursor is rewound once more before it so moveToFirst below
        // starts from a known position.
        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionlocalizations);
        final UserPresetBands _result;
        // moveToFirst returns false when no row has default_preset == 1, and the method then
        // returns null. Callers must handle that case.
        if(_cursor.moveToFirst()) {
          final UserPreset _tmpUserPreset;
          // The user preset becomes null only when every one of the 32 columns is NULL. A single
          // non-null column is enough to build the object, and any NULL boolean or numeric column
          // is then read as false or 0.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpUserPreset = null;
          } else {
            final Preset _tmpPreset;
            // The nested Preset becomes null only when all 19 of its columns (preset_id through
            // like_count) are NULL. If even one is set, the others still go through getLong/getInt
            // and a NULL there comes back as 0 or false.
            if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpPreset = null;
            } else {
              _tmpPreset = new Preset();
              final long _tmpPresetId;
              // preset_id is read without a NULL check, so a NULL here becomes 0.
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
              // Any nonzero value counts as true, for example 1 or 2 gives true and 0 or NULL
              // gives false. The same rule holds for every boolean column below.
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
              // download_count is read as long while like_count and version are read as int,
              // matching the setter types.
              _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
              _tmpPreset.setDownloadCount(_tmpDownloadCount);
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              _tmpPreset.setLikeCount(_tmpLikeCount);
            }
            _tmpUserPreset = new UserPreset();
            final long _tmp_tmpId;
            _tmp_tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpUserPreset.set_id(_tmp_tmpId);
            // original_id is boxed so a NULL stays null instead of collapsing to 0 like the
            // primitive columns.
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
            // The Preset is attached last and may be null when all of its columns were NULL.
            _tmpUserPreset.setPreset(_tmpPreset);
          }
          // The lists are looked up by _id even when the user preset itself came out null. A
          // missing entry is replaced by a fresh empty list, so UserPresetBands never receives a
          // null list.
          final ArrayList<PresetBand> _tmpList = _collectionpresetBands.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetBand> _tmpPresetBandsCollection;
          if(_tmpList == null) {
            _tmpPresetBandsCollection = new ArrayList<PresetBand>();
          } else {
            _tmpPresetBandsCollection = _tmpList;
          }
          final ArrayList<PresetGenreLocalization> _tmpList_1 = _collectiongenreLocalizations.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetGenreLocalization> _tmpGenreLocalizationsCollection;
          if(_tmpList_1 == null) {
            _tmpGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
          } else {
            _tmpGenreLocalizationsCollection = _tmpList_1;
          }
          final ArrayList<PresetLocalization> _tmpList_2 = _collectionlocalizations.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetLocalization> _tmpLocalizationsCollection;
          if(_tmpList_2 == null) {
            _tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
          } else {
            _tmpLocalizationsCollection = _tmpList_2;
          }
          // The result is built even when _tmpUserPreset is null. In that case the caller gets an
          // object with a null preset and three lists.
          _result = new UserPresetBands(_tmpUserPreset,_tmpPresetBandsCollection,_tmpGenreLocalizationsCollection,_tmpLocalizationsCollection);
        } else {
          _result = null;
        }
        // This is reached only if mapping threw nothing. endTransaction in the outer finally then
        // commits; any exception skips this line and the transaction is rolled back instead. Only
        // reads happen here, so a rollback changes no data.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends. After
        // release the statement must not be touched again.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Runs exactly the same query and mapping as getDefaultPreset. A change to one method must be
  // copied to the other to keep their results alike.
  @Override
  public UserPresetBands getDefaultPresetAndBands() {
    final String _sql = "Select * from user_preset where default_preset == 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // As in getDefaultPreset, one transaction covers the row and all three relation fetches so
    // they stay consistent.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        final LongSparseArray<ArrayList<PresetBand>> _collectionpresetBands = new LongSparseArray<ArrayList<PresetBand>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (_collectionpresetBands.get(_tmpKey) == null) {
            _collectionpresetBands.put(_tmpKey, new ArrayList<PresetBand>());
          }
        }
        // The rewind lets the next loop read the rows from the start again.
        _cursor.moveToPosition(-1);
        __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionpresetBands);
        final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectiongenreLocalizations = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          if (_collectiongenreLocalizations.get(_tmpKey_1) == null) {
            _collectiongenreLocalizations.put(_tmpKey_1, new ArrayList<PresetGenreLocalization>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectiongenreLocalizations);
        final LongSparseArray<ArrayList<PresetLocalization>> _collectionlocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          if (_collectionlocalizations.get(_tmpKey_2) == null) {
            _collectionlocalizations.put(_tmpKey_2, new ArrayList<PresetLocalization>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionlocalizations);
        final UserPresetBands _result;
        // No matching row leaves the result null.
        if(_cursor.moveToFirst()) {
          final UserPreset _tmpUserPreset;
          // The user preset becomes null only when all 32 columns are NULL. Otherwise NULL
          // primitives read as 0 or false.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpUserPreset = null;
          } else {
            final Preset _tmpPreset;
            // The nested Preset becomes null only when all 19 of its columns are NULL.
            if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpPreset = null;
            } else {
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
            }
            _tmpUserPreset = new UserPreset();
            final long _tmp_tmpId;
            _tmp_tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpUserPreset.set_id(_tmp_tmpId);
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
            _tmpUserPreset.setPreset(_tmpPreset);
          }
          // A missing list falls back to an empty one, so none of the three lists is ever null.
          final ArrayList<PresetBand> _tmpList = _collectionpresetBands.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetBand> _tmpPresetBandsCollection;
          if(_tmpList == null) {
            _tmpPresetBandsCollection = new ArrayList<PresetBand>();
          } else {
            _tmpPresetBandsCollection = _tmpList;
          }
          final ArrayList<PresetGenreLocalization> _tmpList_1 = _collectiongenreLocalizations.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetGenreLocalization> _tmpGenreLocalizationsCollection;
          if(_tmpList_1 == null) {
            _tmpGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
          } else {
            _tmpGenreLocalizationsCollection = _tmpList_1;
          }
          final ArrayList<PresetLocalization> _tmpList_2 = _collectionlocalizations.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetLocalization> _tmpLocalizationsCollection;
          if(_tmpList_2 == null) {
            _tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
          } else {
            _tmpLocalizationsCollection = _tmpList_2;
          }
          _result = new UserPresetBands(_tmpUserPreset,_tmpPresetBandsCollection,_tmpGenreLocalizationsCollection,_tmpLocalizationsCollection);
        } else {
          _result = null;
        }
        // Marked successful only when mapping finished. The outer finally ends the transaction
        // either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and statement are freed before endTransaction runs.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

}
