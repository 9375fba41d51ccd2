package com.quarinia.audio.database.dao;

import android.database.Cursor;

import androidx.room.c1;
import androidx.room.g1.b_2;
import androidx.room.g1.c_2;
import androidx.room.i0;
import androidx.room.j0;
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

/**
 * Implements UserPresetDao over the database in __db. Every public method runs its work inside its
 * own transaction, committing only when the body finishes without throwing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserPresetDao_Impl extends UserPresetDao {
  private final v0 __db;

  private final i0<UserPreset> __deletionAdapterOfUserPreset;

  private final j0<UserPreset> __insertionAdapterOfUserPreset;

  private final i0<UserPreset> __updateAdapterOfUserPreset;

  private final c1 __preparedStmtOfUpdateOrderByPresetId;

  private final c1 __preparedStmtOfUpdatePresetDescription;

  @Override
  public void updateOrderByPresetId(final long presetId, final int order) {
    // This is a blocking call. The check is made before any statement is acquired or any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The acquired statement must go back through release in the finally block, even when
    // execution throws, so it can be acquired again by later calls.
    final f_2 _stmt = __preparedStmtOfUpdateOrderByPresetId.acquire();
    // Placeholder 1 takes the new order and placeholder 2 takes the preset id. The statement's SQL
    // must list its placeholders in that same order.
    int _argIndex = 1;
    _stmt.Y(_argIndex, order);
    _argIndex = 2;
    _stmt.Y(_argIndex, presetId);
    __db.beginTransaction();
    try {
      _stmt.G();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement stays held for the whole transaction.
      __preparedStmtOfUpdateOrderByPresetId.release(_stmt);
    }
  }

  @Override
  public void updatePresetDescription(final long presetId, final String description) {
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfUpdatePresetDescription.acquire();
    int _argIndex = 1;
    // A null description goes through its own bind call, so the string bind is only reached with a
    // non-null value.
    if (description == null) {
      _stmt.D0(_argIndex);
    } else {
      _stmt.A(_argIndex, description);
    }
    // Placeholder 2 takes the preset id, after the description in placeholder 1.
    _argIndex = 2;
    _stmt.Y(_argIndex, presetId);
    __db.beginTransaction();
    try {
      _stmt.G();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePresetDescription.release(_stmt);
    }
  }

  @Override
  public UserPresetBands validateUserPresetFavoriteById(final long presetId) {
    // The query only matches a row that has this _id and also has favorite = 1. A preset that
    // exists but is not a favorite therefore gives the same null result as a missing id.
    final String _sql = "SELECT * FROM user_preset where _id = ? and favorite = 1 LIMIT 1";
    final y0 _statement = y0.c(_sql, 1);
    int _argIndex = 1;
    _statement.Y(_argIndex, presetId);
    __db.assertNotSuspendingTransaction();
    // The parent row and its three related lists are read inside one transaction, so no write can
    // land between those queries. Only reaching setTransactionSuccessful lets the transaction end
    // cleanly; a throw anywhere leaves it unmarked.
    __db.beginTransaction();
    try {
      // The cursor is closed in the inner finally block, before endTransaction runs in the outer
      // one.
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
        // Keyed by the preset _id. Each value is the list that will receive that preset's related
        // rows.
        final d_2<ArrayList<PresetBand>> _collectionbands = new d_2<ArrayList<PresetBand>>();
        final d_2<ArrayList<PresetGenreLocalization>> _collectionGenreLocalizationList = new d_2<ArrayList<PresetGenreLocalization>>();
        final d_2<ArrayList<PresetLocalization>> _collectionLocalizations = new d_2<ArrayList<PresetLocalization>>();
        // The first pass only collects keys. Each row's _id gets an empty list in all three maps,
        // so the related rows can be fetched in one batch per relation instead of one query per
        // row. With LIMIT 1 this loop sees at most one row.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetBand> _tmpRelation = _collectionbands.g(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<PresetBand>();
            _collectionbands.o(_tmpKey, _tmpRelation);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetGenreLocalization> _tmpRelation_1 = _collectionGenreLocalizationList.g(_tmpKey_1);
          if (_tmpRelation_1 == null) {
            _tmpRelation_1 = new ArrayList<PresetGenreLocalization>();
            _collectionGenreLocalizationList.o(_tmpKey_1, _tmpRelation_1);
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetLocalization> _tmpRelation_2 = _collectionLocalizations.g(_tmpKey_2);
          if (_tmpRelation_2 == null) {
            _tmpRelation_2 = new ArrayList<PresetLocalization>();
            _collectionLocalizations.o(_tmpKey_2, _tmpRelation_2);
          }
        }
        // Rewind to before the first row, because the loop above has consumed the cursor.
        // moveToFirst below must read the same row again to build the result.
        _cursor.moveToPosition(-1);
        // These must run after the key pass and before the result is built. The lists stored in
        // the maps are the same instances handed to UserPresetBands below, so anything added to
        // them here reaches the result.
        __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionbands);
        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenreLocalizationList);
        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLocalizations);
        final UserPresetBands _result;
        if (_cursor.moveToFirst()) {
          final UserPreset _tmpPresetRelation;
          // The UserPreset is null only when every column of the row is NULL. If any column holds
          // a value, an object is built, and NULL boolean or number columns read as 0, which gives
          // false or zero.
          if (((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)))) {
            _tmpPresetRelation = null;
          } else {
            final Preset _tmpPreset;
            // The Preset fields come from columns of the same user_preset row, because the query
            // selects only from that table. The Preset is left null only when all of these columns
            // are NULL.
            if ((_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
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
            _tmpPresetRelation = new UserPreset();
            final long _tmp_5;
            _tmp_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpPresetRelation.set_id(_tmp_5);
            final Long _tmpOriginalId;
            if (_cursor.isNull(_cursorIndexOfOriginalId)) {
              _tmpOriginalId = null;
            } else {
              _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
            }
            _tmpPresetRelation.setOriginalId(_tmpOriginalId);
            final boolean _tmpCustomEq;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfCustomEq);
            _tmpCustomEq = _tmp_6 != 0;
            _tmpPresetRelation.setCustomEq(_tmpCustomEq);
            final boolean _tmpPredefinedPreset;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPredefinedPreset);
            _tmpPredefinedPreset = _tmp_7 != 0;
            _tmpPresetRelation.setPredefinedPreset(_tmpPredefinedPreset);
            final boolean _tmpDefaultPreset;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDefaultPreset);
            _tmpDefaultPreset = _tmp_8 != 0;
            _tmpPresetRelation.setDefaultPreset(_tmpDefaultPreset);
            final boolean _tmpLockedPreset;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfLockedPreset);
            _tmpLockedPreset = _tmp_9 != 0;
            _tmpPresetRelation.setLockedPreset(_tmpLockedPreset);
            final boolean _tmpShared;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfShared);
            _tmpShared = _tmp_10 != 0;
            _tmpPresetRelation.setShared(_tmpShared);
            final String _tmpLastInstalledDate;
            if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
              _tmpLastInstalledDate = null;
            } else {
              _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
            }
            _tmpPresetRelation.setLastInstalledDate(_tmpLastInstalledDate);
            final boolean _tmpToBeAdded;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfToBeAdded);
            _tmpToBeAdded = _tmp_11 != 0;
            _tmpPresetRelation.setToBeAdded(_tmpToBeAdded);
            final boolean _tmpUpdated;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfUpdated);
            _tmpUpdated = _tmp_12 != 0;
            _tmpPresetRelation.setUpdated(_tmpUpdated);
            final boolean _tmpToBeDeleted;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfToBeDeleted);
            _tmpToBeDeleted = _tmp_13 != 0;
            _tmpPresetRelation.setToBeDeleted(_tmpToBeDeleted);
            final boolean _tmpPersonalEQ;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPersonalEQ);
            _tmpPersonalEQ = _tmp_14 != 0;
            _tmpPresetRelation.setPersonalEQ(_tmpPersonalEQ);
            final boolean _tmpFavorite;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_15 != 0;
            _tmpPresetRelation.setFavorite(_tmpFavorite);
            _tmpPresetRelation.setPreset(_tmpPreset);
          }
          // A key missing from a map falls back to a fresh empty list, so the result never carries
          // a null list.
          final ArrayList<PresetBand> _tmpBandsCollection = _collectionbands.g(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetBand> _tmpBandsInner;
          if (_tmpBandsCollection == null) {
            _tmpBandsInner = new ArrayList<PresetBand>();
          } else {
            _tmpBandsInner = _tmpBandsCollection;
          }
          final ArrayList<PresetGenreLocalization> _tmpGenreLocalizationListCollection = _collectionGenreLocalizationList.g(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetGenreLocalization> _tmpGenreLocalizationListInner;
          if (_tmpGenreLocalizationListCollection == null) {
            _tmpGenreLocalizationListInner = new ArrayList<PresetGenreLocalization>();
          } else {
            _tmpGenreLocalizationListInner = _tmpGenreLocalizationListCollection;
          }
          final ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.g(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetLocalization> _tmpLocalizationsInner;
          if (_tmpLocalizationsCollection == null) {
            _tmpLocalizationsInner = new ArrayList<PresetLocalization>();
          } else {
            _tmpLocalizationsInner = _tmpLocalizationsCollection;
          }
          _result = new UserPresetBands(_tmpPresetRelation,_tmpBandsInner,_tmpGenreLocalizationListInner,_tmpLocalizationsInner);
        } else {
          // No matching row, so the method returns null rather than an object with empty fields.
          _result = null;
        }
        // Mark success before returning. The finally blocks then close the cursor first and end
        // the transaction last.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The query statement is released only after the cursor that reads from it is closed.
        _statement.g();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserPreset userPreset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure while deleting skips setTransactionSuccessful, so the transaction ends without
      // being marked successful.
      __deletionAdapterOfUserPreset.handle(userPreset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final UserPreset userPreset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id that the insertion adapter reports for the new row.
      final long _result = __insertionAdapterOfUserPreset.insertAndReturnId(userPreset);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UserPreset userPreset) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and holds only the single count returned by the adapter for this one
      // entity.
      _total += __updateAdapterOfUserPreset.handle(userPreset);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends UserPreset> userPresets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If any row throws,
      // setTransactionSuccessful is never reached and none of the list is committed.
      __insertionAdapterOfUserPreset.insert(userPresets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
