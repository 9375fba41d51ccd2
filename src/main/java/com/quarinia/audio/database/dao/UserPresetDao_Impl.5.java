package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.room.e0;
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

/**
 * Reads favorite user presets from the user_preset table. The preset columns sit in the same row
 * as the user preset's own columns, so one query fills both objects.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
    private final v0 __db;

    /**
     * Returns every user_preset row with favorite = 1, sorted by the order column. Each row
     * becomes a UserPreset, with its Preset built from the same row. Rows that store a nonzero
     * value other than 1 in favorite are not matched, even though the mapping below reads any
     * nonzero value as true. An empty table gives an empty list, never null.
     */
    @Override
    public List<UserPreset> getAllFavoriteUserPreset() {
        // order is backquoted because it is an SQL keyword, and the statement would not parse
        // without the quotes. The row has only one order column, and that same value is later
        // passed to Preset.setOrder, so the list is sorted by the embedded preset's order.
        final String _sql = "SELECT * FROM user_preset WHERE favorite = 1 ORDER BY `order` ASC";
        final y0 _statement = y0.c(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The read runs inside a transaction that is marked successful only after every row is
        // mapped. If mapping throws, the transaction is left unsuccessful, and the outer finally
        // still calls endTransaction.
        __db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.g1.c_2.c(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = androidx.room.g1.b_2.e(_cursor, "_id");
                final int _cursorIndexOfOriginalId = androidx.room.g1.b_2.e(_cursor, "original_id");
                final int _cursorIndexOfCustomEq = androidx.room.g1.b_2.e(_cursor, "custom");
                final int _cursorIndexOfPredefinedPreset = androidx.room.g1.b_2.e(_cursor, "predefined_preset");
                final int _cursorIndexOfDefaultPreset = androidx.room.g1.b_2.e(_cursor, "default_preset");
                final int _cursorIndexOfLockedPreset = androidx.room.g1.b_2.e(_cursor, "locked_preset");
                final int _cursorIndexOfShared = androidx.room.g1.b_2.e(_cursor, "shared");
                final int _cursorIndexOfLastInstalledDate = androidx.room.g1.b_2.e(_cursor, "last_installed_date");
                final int _cursorIndexOfToBeAdded = androidx.room.g1.b_2.e(_cursor, "to_be_added");
                final int _cursorIndexOfUpdated = androidx.room.g1.b_2.e(_cursor, "updated");
                final int _cursorIndexOfToBeDeleted = androidx.room.g1.b_2.e(_cursor, "to_be_deleted");
                final int _cursorIndexOfPersonalEQ = androidx.room.g1.b_2.e(_cursor, "personal_eq");
                final int _cursorIndexOfFavorite = androidx.room.g1.b_2.e(_cursor, "favorite");
                final int _cursorIndexOfPresetId = androidx.room.g1.b_2.e(_cursor, "preset_id");
                final int _cursorIndexOfName = androidx.room.g1.b_2.e(_cursor, "name");
                final int _cursorIndexOfDescription = androidx.room.g1.b_2.e(_cursor, "description");
                final int _cursorIndexOfLastModifiedDate = androidx.room.g1.b_2.e(_cursor, "last_modified_date");
                final int _cursorIndexOfIcon = androidx.room.g1.b_2.e(_cursor, "icon");
                final int _cursorIndexOfEditable = androidx.room.g1.b_2.e(_cursor, "editable");
                final int _cursorIndexOfRemovable = androidx.room.g1.b_2.e(_cursor, "removable");
                final int _cursorIndexOfBaseBoost = androidx.room.g1.b_2.e(_cursor, "base_boost");
                final int _cursorIndexOfLoudnessEnhancer = androidx.room.g1.b_2.e(_cursor, "loudness_enhancer");
                final int _cursorIndexOfOrder = androidx.room.g1.b_2.e(_cursor, "order");
                final int _cursorIndexOfAuthorId = androidx.room.g1.b_2.e(_cursor, "author_id");
                final int _cursorIndexOfAuthorName = androidx.room.g1.b_2.e(_cursor, "author_name");
                final int _cursorIndexOfAuthorDescription = androidx.room.g1.b_2.e(_cursor, "author_description");
                final int _cursorIndexOfInstalled = androidx.room.g1.b_2.e(_cursor, "installed");
                final int _cursorIndexOfVersion = androidx.room.g1.b_2.e(_cursor, "version");
                final int _cursorIndexOfCategory = androidx.room.g1.b_2.e(_cursor, "category");
                final int _cursorIndexOfSource = androidx.room.g1.b_2.e(_cursor, "source");
                final int _cursorIndexOfDownloadCount = androidx.room.g1.b_2.e(_cursor, "download_count");
                final int _cursorIndexOfLikeCount = androidx.room.g1.b_2.e(_cursor, "like_count");
                // The list is sized to the row count up front. With zero rows the loop never runs
                // and the empty list is returned.
                final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Preset _tmpPreset;
                    // The Preset stays null only when all nineteen of its columns are NULL. If
                    // even one is set, a Preset is built, and its numeric and boolean columns are
                    // read without a null check.
                    if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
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
                        // Booleans are stored as integers. A 0 reads as false, and any other
                        // value, such as 1 or -1, reads as true.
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
                        // download_count is read as a long, while like_count is read as an int.
                        _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
                        _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
                    }
                    final UserPreset _item = new UserPreset();
                    _item.set_id(_cursor.getLong(_cursorIndexOfId));
                    // original_id is the only numeric UserPreset column kept nullable. A NULL
                    // stays null here instead of becoming 0.
                    final Long _tmpOriginalId;
                    if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                        _tmpOriginalId = null;
                    } else {
                        _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
                    }
                    _item.setOriginalId(_tmpOriginalId);
                    final boolean _tmpCustomEq;
                    _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
                    _item.setCustomEq(_tmpCustomEq);
                    final boolean _tmpPredefinedPreset;
                    _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
                    _item.setPredefinedPreset(_tmpPredefinedPreset);
                    final boolean _tmpDefaultPreset;
                    _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
                    _item.setDefaultPreset(_tmpDefaultPreset);
                    final boolean _tmpLockedPreset;
                    _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
                    _item.setLockedPreset(_tmpLockedPreset);
                    final boolean _tmpShared;
                    _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
                    _item.setShared(_tmpShared);
                    final String _tmpLastInstalledDate;
                    if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
                        _tmpLastInstalledDate = null;
                    } else {
                        _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
                    }
                    _item.setLastInstalledDate(_tmpLastInstalledDate);
                    final boolean _tmpToBeAdded;
                    _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
                    _item.setToBeAdded(_tmpToBeAdded);
                    final boolean _tmpUpdated;
                    _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
                    _item.setUpdated(_tmpUpdated);
                    final boolean _tmpToBeDeleted;
                    _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
                    _item.setToBeDeleted(_tmpToBeDeleted);
                    final boolean _tmpPersonalEQ;
                    _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
                    _item.setPersonalEQ(_tmpPersonalEQ);
                    final boolean _tmpFavorite;
                    _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                    _item.setFavorite(_tmpFavorite);
                    // The Preset built above is attached last, after the UserPreset's own columns
                    // are set. It may be null under the rule above.
                    _item.setPreset(_tmpPreset);
                    _result.add(_item);
                }
                // The transaction is marked successful only once the whole list is built, just
                // before it is returned.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed in the inner finally, before the outer finally ends the
                // transaction. This holds on both the success path and the exception path.
                _cursor.close();
                _statement.g();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the same query as getAllFavoriteUserPreset, but wraps each row in a UserPresetBands.
     * Each wrapper also holds that row's bands, genre localizations and localizations. These are
     * loaded in separate fetches keyed by the user preset's _id.
     */
    @Override
    public kotlinx.coroutines.g3.c_2<List<UserPresetBands>> getAllFavoriteUserPresetBands() {
        final String _sql = "SELECT * FROM user_preset WHERE favorite = 1 ORDER BY `order` ASC";
        final y0 _statement = y0.c(_sql, 0);
        // The table array names every table this callable reads: user_preset and the three
        // relation tables used by the fetches below.
        return e0.a(__db, true, new String[] {"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<List<UserPresetBands>>() {
            @Override
            public List<UserPresetBands> call() throws Exception {
                // The main query and the three relation fetches share one transaction. That way
                // the bands and localizations come from the same database state as the preset rows
                // they are matched to.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = androidx.room.g1.c_2.c(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = androidx.room.g1.b_2.e(_cursor, "_id");
                        final int _cursorIndexOfOriginalId = androidx.room.g1.b_2.e(_cursor, "original_id");
                        final int _cursorIndexOfCustomEq = androidx.room.g1.b_2.e(_cursor, "custom");
                        final int _cursorIndexOfPredefinedPreset = androidx.room.g1.b_2.e(_cursor, "predefined_preset");
                        final int _cursorIndexOfDefaultPreset = androidx.room.g1.b_2.e(_cursor, "default_preset");
                        final int _cursorIndexOfLockedPreset = androidx.room.g1.b_2.e(_cursor, "locked_preset");
                        final int _cursorIndexOfShared = androidx.room.g1.b_2.e(_cursor, "shared");
                        final int _cursorIndexOfLastInstalledDate = androidx.room.g1.b_2.e(_cursor, "last_installed_date");
                        final int _cursorIndexOfToBeAdded = androidx.room.g1.b_2.e(_cursor, "to_be_added");
                        final int _cursorIndexOfUpdated = androidx.room.g1.b_2.e(_cursor, "updated");
                        final int _cursorIndexOfToBeDeleted = androidx.room.g1.b_2.e(_cursor, "to_be_deleted");
                        final int _cursorIndexOfPersonalEQ = androidx.room.g1.b_2.e(_cursor, "personal_eq");
                        final int _cursorIndexOfFavorite = androidx.room.g1.b_2.e(_cursor, "favorite");
                        final int _cursorIndexOfPresetId = androidx.room.g1.b_2.e(_cursor, "preset_id");
                        final int _cursorIndexOfName = androidx.room.g1.b_2.e(_cursor, "name");
                        final int _cursorIndexOfDescription = androidx.room.g1.b_2.e(_cursor, "description");
                        final int _cursorIndexOfLastModifiedDate = androidx.room.g1.b_2.e(_cursor, "last_modified_date");
                        final int _cursorIndexOfIcon = androidx.room.g1.b_2.e(_cursor, "icon");
                        final int _cursorIndexOfEditable = androidx.room.g1.b_2.e(_cursor, "editable");
                        final int _cursorIndexOfRemovable = androidx.room.g1.b_2.e(_cursor, "removable");
                        final int _cursorIndexOfBaseBoost = androidx.room.g1.b_2.e(_cursor, "base_boost");
                        final int _cursorIndexOfLoudnessEnhancer = androidx.room.g1.b_2.e(_cursor, "loudness_enhancer");
                        final int _cursorIndexOfOrder = androidx.room.g1.b_2.e(_cursor, "order");
                        final int _cursorIndexOfAuthorId = androidx.room.g1.b_2.e(_cursor, "author_id");
                        final int _cursorIndexOfAuthorName = androidx.room.g1.b_2.e(_cursor, "author_name");
                        final int _cursorIndexOfAuthorDescription = androidx.room.g1.b_2.e(_cursor, "author_description");
                        final int _cursorIndexOfInstalled = androidx.room.g1.b_2.e(_cursor, "installed");
                        final int _cursorIndexOfVersion = androidx.room.g1.b_2.e(_cursor, "version");
                        final int _cursorIndexOfCategory = androidx.room.g1.b_2.e(_cursor, "category");
                        final int _cursorIndexOfSource = androidx.room.g1.b_2.e(_cursor, "source");
                        final int _cursorIndexOfDownloadCount = androidx.room.g1.b_2.e(_cursor, "download_count");
                        final int _cursorIndexOfLikeCount = androidx.room.g1.b_2.e(_cursor, "like_count");
                        // First pass: one empty list per distinct _id is stored in each of the
                        // three maps. A repeated _id finds its list already stored and reuses it,
                        // so each id appears only once per map.
                        final d_2<ArrayList<PresetBand>> _collectionPresetBand = new d_2<ArrayList<PresetBand>>();
                        final d_2<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new d_2<ArrayList<PresetGenreLocalization>>();
                        final d_2<ArrayList<PresetLocalization>> _collectionPresetLocalization = new d_2<ArrayList<PresetLocalization>>();
                        while (_cursor.moveToNext()) {
                            // All three keys are read from the same _id column, so the three maps
                            // end up with the same set of keys.
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<PresetBand> _tmpPresetBandsCollection = _collectionPresetBand.g(_tmpKey);
                            if (_tmpPresetBandsCollection == null) {
                                _tmpPresetBandsCollection = new ArrayList<PresetBand>();
                                _collectionPresetBand.o(_tmpKey, _tmpPresetBandsCollection);
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationsCollection = _collectionPresetGenreLocalization.g(_tmpKey_1);
                            if (_tmpPresetGenreLocalizationsCollection == null) {
                                _tmpPresetGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
                                _collectionPresetGenreLocalization.o(_tmpKey_1, _tmpPresetGenreLocalizationsCollection);
                            }
                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<PresetLocalization> _tmpPresetLocalizationsCollection = _collectionPresetLocalization.g(_tmpKey_2);
                            if (_tmpPresetLocalizationsCollection == null) {
                                _tmpPresetLocalizationsCollection = new ArrayList<PresetLocalization>();
                                _collectionPresetLocalization.o(_tmpKey_2, _tmpPresetLocalizationsCollection);
                            }
                        }
                        // The first pass leaves the cursor past the last row. Moving it to -1 puts
                        // it before the first row, so the second loop starts again at row 0. With
                        // three rows, the first loop ends at position 3 and the second visits 0, 1
                        // and 2. Without this step the second loop would not run and the result
                        // would be empty.
                        _cursor.moveToPosition(-1);
                        // The fetches run after every key is collected and before any result is
                        // built. Each UserPresetBands is therefore created only after the lists
                        // stored under its _id have been passed to the fetches.
                        __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionPresetBand);
                        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionPresetGenreLocalization);
                        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionPresetLocalization);
                        // The result is sized to the row count, so zero rows give an empty list,
                        // and the fetches receive empty maps.
                        final List<UserPresetBands> _result = new ArrayList<UserPresetBands>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final UserPresetBands _item;
                            final UserPreset _tmpPresetStat;
                            // The UserPreset is null only when all thirty-two columns are NULL:
                            // its own thirteen plus the nineteen preset columns. If any one is
                            // set, a UserPreset is built, and its boolean columns are read without
                            // a null check.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
                                _tmpPresetStat = null;
                            } else {
                                final Preset _tmpPreset;
                                // This follows the same rule as getAllFavoriteUserPreset: a Preset
                                // is built as soon as any one of its nineteen columns is non-NULL.
                                if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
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
                                // The mapping of the user preset's own columns matches the one in
                                // getAllFavoriteUserPreset. A change to one column's handling
                                // needs the same change in both methods.
                                _tmpPresetStat = new UserPreset();
                                _tmpPresetStat.set_id(_cursor.getLong(_cursorIndexOfId));
                                final Long _tmpOriginalId;
                                if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                                    _tmpOriginalId = null;
                                } else {
                                    _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
                                }
                                _tmpPresetStat.setOriginalId(_tmpOriginalId);
                                final boolean _tmpCustomEq;
                                _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
                                _tmpPresetStat.setCustomEq(_tmpCustomEq);
                                final boolean _tmpPredefinedPreset;
                                _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
                                _tmpPresetStat.setPredefinedPreset(_tmpPredefinedPreset);
                                final boolean _tmpDefaultPreset;
                                _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
                                _tmpPresetStat.setDefaultPreset(_tmpDefaultPreset);
                                final boolean _tmpLockedPreset;
                                _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
                                _tmpPresetStat.setLockedPreset(_tmpLockedPreset);
                                final boolean _tmpShared;
                                _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
                                _tmpPresetStat.setShared(_tmpShared);
                                final String _tmpLastInstalledDate;
                                if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
                                    _tmpLastInstalledDate = null;
                                } else {
                                    _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
                                }
                                _tmpPresetStat.setLastInstalledDate(_tmpLastInstalledDate);
                                final boolean _tmpToBeAdded;
                                _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
                                _tmpPresetStat.setToBeAdded(_tmpToBeAdded);
                                final boolean _tmpUpdated;
                                _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
                                _tmpPresetStat.setUpdated(_tmpUpdated);
                                final boolean _tmpToBeDeleted;
                                _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
                                _tmpPresetStat.setToBeDeleted(_tmpToBeDeleted);
                                final boolean _tmpPersonalEQ;
                                _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
                                _tmpPresetStat.setPersonalEQ(_tmpPersonalEQ);
                                final boolean _tmpFavorite;
                                _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                                _tmpPresetStat.setFavorite(_tmpFavorite);
                                _tmpPresetStat.setPreset(_tmpPreset);
                            }
                            // The lists are looked up again by _id even when the UserPreset above
                            // is null. A lookup that finds nothing falls back to a new empty list,
                            // so the constructor never receives a null list.
                            final ArrayList<PresetBand> _tmpPresetBandsCollection_1 = _collectionPresetBand.g(_cursor.getLong(_cursorIndexOfId));
                            final ArrayList<PresetBand> _tmpPresetBands = _tmpPresetBandsCollection_1 != null ? _tmpPresetBandsCollection_1 : new ArrayList<PresetBand>();
                            final ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationsCollection_1 = _collectionPresetGenreLocalization.g(_cursor.getLong(_cursorIndexOfId));
                            final ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizations = _tmpPresetGenreLocalizationsCollection_1 != null ? _tmpPresetGenreLocalizationsCollection_1 : new ArrayList<PresetGenreLocalization>();
                            final ArrayList<PresetLocalization> _tmpPresetLocalizationsCollection_1 = _collectionPresetLocalization.g(_cursor.getLong(_cursorIndexOfId));
                            final ArrayList<PresetLocalization> _tmpPresetLocalizations = _tmpPresetLocalizationsCollection_1 != null ? _tmpPresetLocalizationsCollection_1 : new ArrayList<PresetLocalization>();
                            // The three lists passed here are the same objects stored in the maps,
                            // not copies.
                            _item = new UserPresetBands(_tmpPresetStat,_tmpPresetBands,_tmpPresetGenreLocalizations,_tmpPresetLocalizations);
                            _result.add(_item);
                        }
                        // The transaction is marked successful only after every row and its three
                        // lists are assembled. A failure in any fetch or row leaves it
                        // unsuccessful.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed here. g() on the statement is not called
                        // inside call().
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Every run of call() uses the single statement captured above. For that reason g() is
            // called from finalize() rather than after each query.
            @Override
            protected void finalize() {
                _statement.g();
            }
        });
    }
}
