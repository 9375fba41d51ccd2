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
import com.quarinia.audio.database.tables.joins.UserPresetLocalizations;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for user presets. Reads user presets together with their related
 * bands and localizations and maps the cursor rows into the join objects.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
	/**
	 * Database handle every query here runs against. Each method asserts it is not inside a
	 * suspending transaction before it touches the database.
	 */
	private final v0 __db;

	/**
	 * Returns at most limit user presets, sorted by the order column. Each row is paired with its
	 * bands, genre localizations and localizations, all looked up by the row's _id. An empty table
	 * gives an empty list. The three related lists are never null, even when a preset has no
	 * related rows.
	 */
	@Override
	public List<UserPresetBands> getUserPresetListWithBands(int limit) {
		final String _sql = "SELECT * FROM user_preset ORDER BY `order` LIMIT ?";
		final y0 _statement = y0.c(_sql, 1);
		int _argIndex = 1;
		// SQL parameters are numbered from 1, so limit fills the single placeholder in the LIMIT
		// clause.
		_statement.Y(_argIndex, limit);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = c_2.c(__db, _statement, true, null);
		try {
			// Columns are looked up by name, so changing their order in the table does not affect
			// the mapping. The Preset fields are read from these same user_preset columns, not
			// from a second query.
			final int _cursorIndexOfIUserPresetId = b_2.e(_cursor, "_id");
			final int _cursorIndexOfOriginalId = b_2.e(_cursor, "original_id");
			final int _cursorIndexOfIsCustomEq = b_2.e(_cursor, "custom");
			final int _cursorIndexOfIsPredefinedPreset = b_2.e(_cursor, "predefined_preset");
			final int _cursorIndexOfIsDefaultPreset = b_2.e(_cursor, "default_preset");
			final int _cursorIndexOfIsLockedPreset = b_2.e(_cursor, "locked_preset");
			final int _cursorIndexOfIsShared = b_2.e(_cursor, "shared");
			final int _cursorIndexOfLastInstalledDate = b_2.e(_cursor, "last_installed_date");
			final int _cursorIndexOfIsToBeAdded = b_2.e(_cursor, "to_be_added");
			final int _cursorIndexOfIsUpdated = b_2.e(_cursor, "updated");
			final int _cursorIndexOfIsToBeDeleted = b_2.e(_cursor, "to_be_deleted");
			final int _cursorIndexOfIsPersonalEQ = b_2.e(_cursor, "personal_eq");
			final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "favorite");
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
			final d_2<ArrayList<PresetGenreLocalization>> _collectionGenreLocalizations = new d_2<ArrayList<PresetGenreLocalization>>();
			final d_2<ArrayList<PresetLocalization>> _collectionLocalizations = new d_2<ArrayList<PresetLocalization>>();
			// The first pass only records keys. Each distinct _id gets an empty list in all three
			// collections before any related rows are fetched. Rows sharing an _id share one list
			// per collection.
			while (_cursor.moveToNext()) {
				final long _tmpKey = _cursor.getLong(_cursorIndexOfIUserPresetId);
				ArrayList<PresetBand> _tmpBandsCollection = _collectionBands.g(_tmpKey);
				if (_tmpBandsCollection == null) {
					_tmpBandsCollection = new ArrayList<PresetBand>();
					_collectionBands.o(_tmpKey, _tmpBandsCollection);
				}
				final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				ArrayList<PresetGenreLocalization> _tmpGenreLocalizationsCollection = _collectionGenreLocalizations.g(_tmpKey_1);
				if (_tmpGenreLocalizationsCollection == null) {
					_tmpGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
					_collectionGenreLocalizations.o(_tmpKey_1, _tmpGenreLocalizationsCollection);
				}
				final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.g(_tmpKey_2);
				if (_tmpLocalizationsCollection == null) {
					_tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
					_collectionLocalizations.o(_tmpKey_2, _tmpLocalizationsCollection);
				}
			}
			// Rewinds to before the first row so the build loop's moveToNext starts at row 0
			// again. Without it the second loop would see no rows and return an empty list.
			_cursor.moveToPosition(-1);
			// These fetches must run after the key pass and before the build pass. The items below
			// take their lists from these collections, so fetching later would leave the lists as
			// they were at that point.
			__fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionBands);
			__fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenreLocalizations);
			__fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionLocalizations);
			// Presized to the row count, since exactly one item is added per row.
			final List<UserPresetBands> _result = new ArrayList<UserPresetBands>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final UserPresetBands _item;
				final UserPreset _tmpFirst;
				// A UserPreset is built unless every column in the row is null. A single non-null
				// column is enough to get a non-null UserPreset, with defaults for the null flags
				// and numbers.
				if (! (_cursor.isNull(_cursorIndexOfIUserPresetId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfIsCustomEq) && _cursor.isNull(_cursorIndexOfIsPredefinedPreset) && _cursor.isNull(_cursorIndexOfIsDefaultPreset) && _cursor.isNull(_cursorIndexOfIsLockedPreset) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfIsToBeAdded) && _cursor.isNull(_cursorIndexOfIsUpdated) && _cursor.isNull(_cursorIndexOfIsToBeDeleted) && _cursor.isNull(_cursorIndexOfIsPersonalEQ) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
					final Preset _tmpPreset;
					// The nested Preset is null only when all of its own columns are null. If any
					// one is set, a Preset is built, and string columns that are null stay null.
					if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
						_tmpPreset = null;
					} else {
						_tmpPreset = new Preset();
						_tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
						_tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
						_tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
						_tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
						_tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
						final boolean _tmpIsEditable;
						// Flag columns are stored as integers, and any non-zero value counts as
						// true. For example, 0 gives false while 1 or 2 give true. Flag and
						// numeric columns are read without a null check.
						_tmpIsEditable = _cursor.getInt(_cursorIndexOfEditable) != 0;
						_tmpPreset.setEditable(_tmpIsEditable);
						final boolean _tmpIsRemovable;
						_tmpIsRemovable = _cursor.getInt(_cursorIndexOfRemovable) != 0;
						_tmpPreset.setRemovable(_tmpIsRemovable);
						final boolean _tmpHasBaseBoost;
						_tmpHasBaseBoost = _cursor.getInt(_cursorIndexOfBaseBoost) != 0;
						_tmpPreset.setBaseBoost(_tmpHasBaseBoost);
						final boolean _tmpHasLoudnessEnhancer;
						_tmpHasLoudnessEnhancer = _cursor.getInt(_cursorIndexOfLoudnessEnhancer) != 0;
						_tmpPreset.setLoudnessEnhancer(_tmpHasLoudnessEnhancer);
						_tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
						_tmpPreset.setAuthorId(_cursor.isNull(_cursorIndexOfAuthorId) ? null : _cursor.getString(_cursorIndexOfAuthorId));
						_tmpPreset.setAuthorName(_cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
						_tmpPreset.setAuthorDescription(_cursor.isNull(_cursorIndexOfAuthorDescription) ? null : _cursor.getString(_cursorIndexOfAuthorDescription));
						final boolean _tmpInstalled;
						_tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
						_tmpPreset.setInstalled(_tmpInstalled);
						_tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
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
						_tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
						_tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
					}
					_tmpFirst = new UserPreset();
					_tmpFirst.set_id(_cursor.getLong(_cursorIndexOfIUserPresetId));
					// originalId stays null when the column is null and is boxed otherwise. _id on
					// the line above is always read as a primitive long.
					_tmpFirst.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalId)));
					final boolean _tmpIsCustomEq;
					_tmpIsCustomEq = _cursor.getInt(_cursorIndexOfIsCustomEq) != 0;
					_tmpFirst.setCustomEq(_tmpIsCustomEq);
					final boolean _tmpIsPredefinedPreset;
					_tmpIsPredefinedPreset = _cursor.getInt(_cursorIndexOfIsPredefinedPreset) != 0;
					_tmpFirst.setPredefinedPreset(_tmpIsPredefinedPreset);
					final boolean _tmpIsDefaultPreset;
					_tmpIsDefaultPreset = _cursor.getInt(_cursorIndexOfIsDefaultPreset) != 0;
					_tmpFirst.setDefaultPreset(_tmpIsDefaultPreset);
					final boolean _tmpIsLockedPreset;
					_tmpIsLockedPreset = _cursor.getInt(_cursorIndexOfIsLockedPreset) != 0;
					_tmpFirst.setLockedPreset(_tmpIsLockedPreset);
					final boolean _tmpIsShared;
					_tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
					_tmpFirst.setShared(_tmpIsShared);
					final String _tmpLastInstalledDate;
					if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
						_tmpLastInstalledDate = null;
					} else {
						_tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
					}
					_tmpFirst.setLastInstalledDate(_tmpLastInstalledDate);
					final boolean _tmpIsToBeAdded;
					_tmpIsToBeAdded = _cursor.getInt(_cursorIndexOfIsToBeAdded) != 0;
					_tmpFirst.setToBeAdded(_tmpIsToBeAdded);
					final boolean _tmpIsUpdated;
					_tmpIsUpdated = _cursor.getInt(_cursorIndexOfIsUpdated) != 0;
					_tmpFirst.setUpdated(_tmpIsUpdated);
					final boolean _tmpIsToBeDeleted;
					_tmpIsToBeDeleted = _cursor.getInt(_cursorIndexOfIsToBeDeleted) != 0;
					_tmpFirst.setToBeDeleted(_tmpIsToBeDeleted);
					final boolean _tmpIsPersonalEQ;
					_tmpIsPersonalEQ = _cursor.getInt(_cursorIndexOfIsPersonalEQ) != 0;
					_tmpFirst.setPersonalEQ(_tmpIsPersonalEQ);
					final boolean _tmpIsFavorite;
					_tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
					_tmpFirst.setFavorite(_tmpIsFavorite);
					// The Preset, possibly null, is attached only after all UserPreset fields are
					// set.
					_tmpFirst.setPreset(_tmpPreset);
				} else {
					_tmpFirst = null;
				}
				// Looks the lists up again by the same _id key used in the first pass. The
				// empty-list fallback keeps the item from ever receiving a null list.
				ArrayList<PresetBand> _tmpSecondCollection =null;
				final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				_tmpSecondCollection = _collectionBands.g(_tmpKey_3);
				if (_tmpSecondCollection == null) {
					_tmpSecondCollection = new ArrayList<PresetBand>();
				}
				ArrayList<PresetGenreLocalization> _tmpSecondCollection_1 =null;
				final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				_tmpSecondCollection_1 = _collectionGenreLocalizations.g(_tmpKey_4);
				if (_tmpSecondCollection_1 == null) {
					_tmpSecondCollection_1 = new ArrayList<PresetGenreLocalization>();
				}
				ArrayList<PresetLocalization> _tmpSecondCollection_2 =null;
				final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				_tmpSecondCollection_2 = _collectionLocalizations.g(_tmpKey_5);
				if (_tmpSecondCollection_2 == null) {
					_tmpSecondCollection_2 = new ArrayList<PresetLocalization>();
				}
				// Argument order matters: user preset, then bands, then genre localizations, then
				// localizations.
				_item = new UserPresetBands(_tmpFirst,_tmpSecondCollection,_tmpSecondCollection_1,_tmpSecondCollection_2);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.g();
		}
	}

	/**
	 * Returns every user preset whose preset_id equals presetId, each paired with genre
	 * localizations. A presetId with no matching rows gives an empty list.
	 */
	@Override
	public List<UserPresetLocalizations> getUserPresetsGenreLocalization(long presetId) {
		final String _sql = "Select * from user_preset where preset_id = ?";
		final y0 _statement = y0.c(_sql, 1);
		int _argIndex = 1;
		// Binds presetId to the single placeholder, which sits at index 1.
		_statement.Y(_argIndex, presetId);
		__db.assertNotSuspendingTransaction();
		// The main query and the relation fetch run inside one transaction, so both read the same
		// database state.
		__db.beginTransaction();
		try {
			final Cursor _cursor = c_2.c(__db, _statement, true, null);
			try {
				final int _cursorIndexOfIUserPresetId = b_2.e(_cursor, "_id");
				final int _cursorIndexOfOriginalId = b_2.e(_cursor, "original_id");
				final int _cursorIndexOfIsCustomEq = b_2.e(_cursor, "custom");
				final int _cursorIndexOfIsPredefinedPreset = b_2.e(_cursor, "predefined_preset");
				final int _cursorIndexOfIsDefaultPreset = b_2.e(_cursor, "default_preset");
				final int _cursorIndexOfIsLockedPreset = b_2.e(_cursor, "locked_preset");
				final int _cursorIndexOfIsShared = b_2.e(_cursor, "shared");
				final int _cursorIndexOfLastInstalledDate = b_2.e(_cursor, "last_installed_date");
				final int _cursorIndexOfIsToBeAdded = b_2.e(_cursor, "to_be_added");
				final int _cursorIndexOfIsUpdated = b_2.e(_cursor, "updated");
				final int _cursorIndexOfIsToBeDeleted = b_2.e(_cursor, "to_be_deleted");
				final int _cursorIndexOfIsPersonalEQ = b_2.e(_cursor, "personal_eq");
				final int _cursorIndexOfIsFavorite = b_2.e(_cursor, "favorite");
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
				// Only genre localizations are collected here. Bands and localizations are not
				// loaded by this method.
				final d_2<ArrayList<PresetGenreLocalization>> _collectionGenreLocalizations = new d_2<ArrayList<PresetGenreLocalization>>();
				while (_cursor.moveToNext()) {
					// This collection is keyed by preset_id, not by _id as in the method above.
					// Every row matches the bound preset_id, so all rows normally land under one
					// key. For example, three matching rows create one list, and all three items
					// receive that same list instance.
					final long _tmpKey = _cursor.getLong(_cursorIndexOfPresetId);
					ArrayList<PresetGenreLocalization> _tmpGenreLocalizationsCollection = _collectionGenreLocalizations.g(_tmpKey);
					if (_tmpGenreLocalizationsCollection == null) {
						_tmpGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
						_collectionGenreLocalizations.o(_tmpKey, _tmpGenreLocalizationsCollection);
					}
				}
				// Rewinds so the build loop revisits every row from the first one.
				_cursor.moveToPosition(-1);
				// Must run before the build loop, which reads its lists from this collection.
				__fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionGenreLocalizations);
				final List<UserPresetLocalizations> _result = new ArrayList<UserPresetLocalizations>(_cursor.getCount());
				while(_cursor.moveToNext()) {
					final UserPresetLocalizations _item;
					final UserPreset _tmpFirst;
					// Same all-null rule as above: the UserPreset is null only when every column
					// of the row is null.
					if (! (_cursor.isNull(_cursorIndexOfIUserPresetId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfIsCustomEq) && _cursor.isNull(_cursorIndexOfIsPredefinedPreset) && _cursor.isNull(_cursorIndexOfIsDefaultPreset) && _cursor.isNull(_cursorIndexOfIsLockedPreset) && _cursor.isNull(_cursorIndexOfIsShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfIsToBeAdded) && _cursor.isNull(_cursorIndexOfIsUpdated) && _cursor.isNull(_cursorIndexOfIsToBeDeleted) && _cursor.isNull(_cursorIndexOfIsPersonalEQ) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
						final Preset _tmpPreset;
						// The Preset is null only when all of its columns are null.
						if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
							_tmpPreset = null;
						} else {
							_tmpPreset = new Preset();
							_tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
							_tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
							_tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
							_tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
							_tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
							final boolean _tmpIsEditable;
							// Integer flags become true for any non-zero value.
							_tmpIsEditable = _cursor.getInt(_cursorIndexOfEditable) != 0;
							_tmpPreset.setEditable(_tmpIsEditable);
							final boolean _tmpIsRemovable;
							_tmpIsRemovable = _cursor.getInt(_cursorIndexOfRemovable) != 0;
							_tmpPreset.setRemovable(_tmpIsRemovable);
							final boolean _tmpHasBaseBoost;
							_tmpHasBaseBoost = _cursor.getInt(_cursorIndexOfBaseBoost) != 0;
							_tmpPreset.setBaseBoost(_tmpHasBaseBoost);
							final boolean _tmpHasLoudnessEnhancer;
							_tmpHasLoudnessEnhancer = _cursor.getInt(_cursorIndexOfLoudnessEnhancer) != 0;
							_tmpPreset.setLoudnessEnhancer(_tmpHasLoudnessEnhancer);
							_tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
							_tmpPreset.setAuthorId(_cursor.isNull(_cursorIndexOfAuthorId) ? null : _cursor.getString(_cursorIndexOfAuthorId));
							_tmpPreset.setAuthorName(_cursor.isNull(_cursorIndexOfAuthorName) ? null : _cursor.getString(_cursorIndexOfAuthorName));
							_tmpPreset.setAuthorDescription(_cursor.isNull(_cursorIndexOfAuthorDescription) ? null : _cursor.getString(_cursorIndexOfAuthorDescription));
							final boolean _tmpInstalled;
							_tmpInstalled = _cursor.getInt(_cursorIndexOfInstalled) != 0;
							_tmpPreset.setInstalled(_tmpInstalled);
							_tmpPreset.setVersion(_cursor.getInt(_cursorIndexOfVersion));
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
							_tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
							_tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
						}
						_tmpFirst = new UserPreset();
						_tmpFirst.set_id(_cursor.getLong(_cursorIndexOfIUserPresetId));
						// originalId keeps SQL null as Java null, while the other numeric fields
						// are read as primitives.
						_tmpFirst.setOriginalId(_cursor.isNull(_cursorIndexOfOriginalId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOriginalId)));
						final boolean _tmpIsCustomEq;
						_tmpIsCustomEq = _cursor.getInt(_cursorIndexOfIsCustomEq) != 0;
						_tmpFirst.setCustomEq(_tmpIsCustomEq);
						final boolean _tmpIsPredefinedPreset;
						_tmpIsPredefinedPreset = _cursor.getInt(_cursorIndexOfIsPredefinedPreset) != 0;
						_tmpFirst.setPredefinedPreset(_tmpIsPredefinedPreset);
						final boolean _tmpIsDefaultPreset;
						_tmpIsDefaultPreset = _cursor.getInt(_cursorIndexOfIsDefaultPreset) != 0;
						_tmpFirst.setDefaultPreset(_tmpIsDefaultPreset);
						final boolean _tmpIsLockedPreset;
						_tmpIsLockedPreset = _cursor.getInt(_cursorIndexOfIsLockedPreset) != 0;
						_tmpFirst.setLockedPreset(_tmpIsLockedPreset);
						final boolean _tmpIsShared;
						_tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
						_tmpFirst.setShared(_tmpIsShared);
						final String _tmpLastInstalledDate;
						if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
							_tmpLastInstalledDate = null;
						} else {
							_tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
						}
						_tmpFirst.setLastInstalledDate(_tmpLastInstalledDate);
						final boolean _tmpIsToBeAdded;
						_tmpIsToBeAdded = _cursor.getInt(_cursorIndexOfIsToBeAdded) != 0;
						_tmpFirst.setToBeAdded(_tmpIsToBeAdded);
						final boolean _tmpIsUpdated;
						_tmpIsUpdated = _cursor.getInt(_cursorIndexOfIsUpdated) != 0;
						_tmpFirst.setUpdated(_tmpIsUpdated);
						final boolean _tmpIsToBeDeleted;
						_tmpIsToBeDeleted = _cursor.getInt(_cursorIndexOfIsToBeDeleted) != 0;
						_tmpFirst.setToBeDeleted(_tmpIsToBeDeleted);
						final boolean _tmpIsPersonalEQ;
						_tmpIsPersonalEQ = _cursor.getInt(_cursorIndexOfIsPersonalEQ) != 0;
						_tmpFirst.setPersonalEQ(_tmpIsPersonalEQ);
						final boolean _tmpIsFavorite;
						_tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
						_tmpFirst.setFavorite(_tmpIsFavorite);
						_tmpFirst.setPreset(_tmpPreset);
					} else {
						_tmpFirst = null;
					}
					ArrayList<PresetGenreLocalization> _tmpSecondCollection =null;
					// Lookup uses preset_id so it matches the key pass above. If no list is found,
					// a fresh empty list is used so the item never holds null.
					final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPresetId);
					_tmpSecondCollection = _collectionGenreLocalizations.g(_tmpKey_1);
					if (_tmpSecondCollection == null) {
						_tmpSecondCollection = new ArrayList<PresetGenreLocalization>();
					}
					_item = new UserPresetLocalizations(_tmpFirst,_tmpSecondCollection);
					_result.add(_item);
				}
				// Marked successful only after every row has been mapped. If mapping throws, the
				// transaction ends without this mark and is rolled back.
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				// The cursor is closed before the transaction ends, because this inner finally
				// runs before the outer one.
				_cursor.close();
				_statement.g();
			}
		} finally {
			// Ends the transaction on every path, including a failure while opening the cursor.
			__db.endTransaction();
		}
	}
}
