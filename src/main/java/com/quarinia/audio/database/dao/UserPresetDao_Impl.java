package com.quarinia.audio.database.dao;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quarinia.audio.database.tables.BasicGenre;
import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.PresetBand;
import com.quarinia.audio.database.tables.PresetGenreLocalization;
import com.quarinia.audio.database.tables.PresetLocalization;
import com.quarinia.audio.database.tables.UserPreset;
import com.quarinia.audio.database.tables.joins.UserPresetBands;
import com.quarinia.audio.database.tables.joins.UserPresetLocalizations;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of UserPresetDao for the user_preset table and its preset_band,
 * preset_genre_localization and preset_localization relations. Column names and bind positions
 * here must stay in step with the table definitions.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserPreset> __insertionAdapterOfUserPreset;

  private final EntityInsertionAdapter<UserPreset> __insertionAdapterOfUserPreset_1;

  private final EntityDeletionOrUpdateAdapter<UserPreset> __deletionAdapterOfUserPreset;

  private final EntityDeletionOrUpdateAdapter<UserPreset> __updateAdapterOfUserPreset;

  private final SharedSQLiteStatement __preparedStmtOfUninstallOtherPreset;

  private final SharedSQLiteStatement __preparedStmtOfDeleterPreset;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDeletedPreset;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderByPresetId;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePresetDescription;

  public UserPresetDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPreset = new EntityInsertionAdapter<UserPreset>(__db) {
      @Override
      public String createQuery() {
        // An _id of 0 is written as NULL through nullif, so a new row gets a key assigned by the
        // table instead of being stored with key 0. The 32 placeholders follow the column list
        // exactly, so any column added, removed or moved needs the bind positions below shifted to
        // match.
        return "INSERT OR ABORT INTO `user_preset` (`_id`,`original_id`,`custom`,`predefined_preset`,`default_preset`,`locked_preset`,`shared`,`last_installed_date`,`to_be_added`,`updated`,`to_be_deleted`,`personal_eq`,`favorite`,`preset_id`,`name`,`description`,`last_modified_date`,`icon`,`editable`,`removable`,`base_boost`,`loudness_enhancer`,`order`,`author_id`,`author_name`,`author_description`,`installed`,`version`,`category`,`source`,`download_count`,`like_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPreset value) {
        stmt.bindLong(1, value.get_id());
        if (value.getOriginalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOriginalId());
        }
        // Booleans are stored as 1 or 0. Positions 1 to 13 come from UserPreset's own fields and
        // positions 14 to 32 from its Preset.
        stmt.bindLong(3, value.getCustomEq() ? 1 : 0);
        stmt.bindLong(4, value.getPredefinedPreset() ? 1 : 0);
        stmt.bindLong(5, value.getDefaultPreset() ? 1 : 0);
        stmt.bindLong(6, value.getLockedPreset() ? 1 : 0);
        stmt.bindLong(7, value.getShared() ? 1 : 0);
        if (value.getLastInstalledDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastInstalledDate());
        }
        stmt.bindLong(9, value.getToBeAdded() ? 1 : 0);
        stmt.bindLong(10, value.getUpdated() ? 1 : 0);
        stmt.bindLong(11, value.getToBeDeleted() ? 1 : 0);
        stmt.bindLong(12, value.getPersonalEQ() ? 1 : 0);
        stmt.bindLong(13, value.getFavorite() ? 1 : 0);
        final Preset _tmpPreset = value.getPreset();
        if (_tmpPreset != null) {
          stmt.bindLong(14, _tmpPreset.getPresetId());
          if (_tmpPreset.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPreset.getName());
          }
          if (_tmpPreset.getDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPreset.getDescription());
          }
          if (_tmpPreset.getLastModifiedDate() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpPreset.getLastModifiedDate());
          }
          if (_tmpPreset.getIcon() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPreset.getIcon());
          }
          stmt.bindLong(19, _tmpPreset.getEditable() ? 1 : 0);
          stmt.bindLong(20, _tmpPreset.getRemovable() ? 1 : 0);
          stmt.bindLong(21, _tmpPreset.getBaseBoost() ? 1 : 0);
          stmt.bindLong(22, _tmpPreset.getLoudnessEnhancer() ? 1 : 0);
          stmt.bindLong(23, _tmpPreset.getOrder());
          if (_tmpPreset.getAuthorId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpPreset.getAuthorId());
          }
          if (_tmpPreset.getAuthorName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpPreset.getAuthorName());
          }
          if (_tmpPreset.getAuthorDescription() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpPreset.getAuthorDescription());
          }
          stmt.bindLong(27, _tmpPreset.getInstalled() ? 1 : 0);
          stmt.bindLong(28, _tmpPreset.getVersion());
          if (_tmpPreset.getCategory() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpPreset.getCategory());
          }
          if (_tmpPreset.getSource() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpPreset.getSource());
          }
          stmt.bindLong(31, _tmpPreset.getDownloadCount());
          stmt.bindLong(32, _tmpPreset.getLikeCount());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    this.__insertionAdapterOfUserPreset_1 = new EntityInsertionAdapter<UserPreset>(__db) {
      @Override
      public String createQuery() {
        // Used for lists: a row whose key already exists is skipped and the stored row kept.
        return "INSERT OR IGNORE INTO `user_preset` (`_id`,`original_id`,`custom`,`predefined_preset`,`default_preset`,`locked_preset`,`shared`,`last_installed_date`,`to_be_added`,`updated`,`to_be_deleted`,`personal_eq`,`favorite`,`preset_id`,`name`,`description`,`last_modified_date`,`icon`,`editable`,`removable`,`base_boost`,`loudness_enhancer`,`order`,`author_id`,`author_name`,`author_description`,`installed`,`version`,`category`,`source`,`download_count`,`like_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPreset value) {
        stmt.bindLong(1, value.get_id());
        if (value.getOriginalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOriginalId());
        }
        stmt.bindLong(3, value.getCustomEq() ? 1 : 0);
        stmt.bindLong(4, value.getPredefinedPreset() ? 1 : 0);
        stmt.bindLong(5, value.getDefaultPreset() ? 1 : 0);
        stmt.bindLong(6, value.getLockedPreset() ? 1 : 0);
        stmt.bindLong(7, value.getShared() ? 1 : 0);
        if (value.getLastInstalledDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastInstalledDate());
        }
        stmt.bindLong(9, value.getToBeAdded() ? 1 : 0);
        stmt.bindLong(10, value.getUpdated() ? 1 : 0);
        stmt.bindLong(11, value.getToBeDeleted() ? 1 : 0);
        stmt.bindLong(12, value.getPersonalEQ() ? 1 : 0);
        stmt.bindLong(13, value.getFavorite() ? 1 : 0);
        final Preset _tmpPreset = value.getPreset();
        if (_tmpPreset != null) {
          stmt.bindLong(14, _tmpPreset.getPresetId());
          if (_tmpPreset.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPreset.getName());
          }
          if (_tmpPreset.getDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPreset.getDescription());
          }
          if (_tmpPreset.getLastModifiedDate() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpPreset.getLastModifiedDate());
          }
          if (_tmpPreset.getIcon() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPreset.getIcon());
          }
          stmt.bindLong(19, _tmpPreset.getEditable() ? 1 : 0);
          stmt.bindLong(20, _tmpPreset.getRemovable() ? 1 : 0);
          stmt.bindLong(21, _tmpPreset.getBaseBoost() ? 1 : 0);
          stmt.bindLong(22, _tmpPreset.getLoudnessEnhancer() ? 1 : 0);
          stmt.bindLong(23, _tmpPreset.getOrder());
          if (_tmpPreset.getAuthorId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpPreset.getAuthorId());
          }
          if (_tmpPreset.getAuthorName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpPreset.getAuthorName());
          }
          if (_tmpPreset.getAuthorDescription() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpPreset.getAuthorDescription());
          }
          stmt.bindLong(27, _tmpPreset.getInstalled() ? 1 : 0);
          stmt.bindLong(28, _tmpPreset.getVersion());
          if (_tmpPreset.getCategory() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpPreset.getCategory());
          }
          if (_tmpPreset.getSource() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpPreset.getSource());
          }
          stmt.bindLong(31, _tmpPreset.getDownloadCount());
          stmt.bindLong(32, _tmpPreset.getLikeCount());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    this.__deletionAdapterOfUserPreset = new EntityDeletionOrUpdateAdapter<UserPreset>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone, so the other fields of the given UserPreset play no part in which
        // row is removed.
        return "DELETE FROM `user_preset` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPreset value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfUserPreset = new EntityDeletionOrUpdateAdapter<UserPreset>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses the same order and positions 1 to 32 as the insert, and the WHERE key
        // takes position 33. Both bind methods must change together when a column changes.
        return "UPDATE OR ABORT `user_preset` SET `_id` = ?,`original_id` = ?,`custom` = ?,`predefined_preset` = ?,`default_preset` = ?,`locked_preset` = ?,`shared` = ?,`last_installed_date` = ?,`to_be_added` = ?,`updated` = ?,`to_be_deleted` = ?,`personal_eq` = ?,`favorite` = ?,`preset_id` = ?,`name` = ?,`description` = ?,`last_modified_date` = ?,`icon` = ?,`editable` = ?,`removable` = ?,`base_boost` = ?,`loudness_enhancer` = ?,`order` = ?,`author_id` = ?,`author_name` = ?,`author_description` = ?,`installed` = ?,`version` = ?,`category` = ?,`source` = ?,`download_count` = ?,`like_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPreset value) {
        stmt.bindLong(1, value.get_id());
        if (value.getOriginalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOriginalId());
        }
        stmt.bindLong(3, value.getCustomEq() ? 1 : 0);
        stmt.bindLong(4, value.getPredefinedPreset() ? 1 : 0);
        stmt.bindLong(5, value.getDefaultPreset() ? 1 : 0);
        stmt.bindLong(6, value.getLockedPreset() ? 1 : 0);
        stmt.bindLong(7, value.getShared() ? 1 : 0);
        if (value.getLastInstalledDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastInstalledDate());
        }
        stmt.bindLong(9, value.getToBeAdded() ? 1 : 0);
        stmt.bindLong(10, value.getUpdated() ? 1 : 0);
        stmt.bindLong(11, value.getToBeDeleted() ? 1 : 0);
        stmt.bindLong(12, value.getPersonalEQ() ? 1 : 0);
        stmt.bindLong(13, value.getFavorite() ? 1 : 0);
        final Preset _tmpPreset = value.getPreset();
        if (_tmpPreset != null) {
          stmt.bindLong(14, _tmpPreset.getPresetId());
          if (_tmpPreset.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPreset.getName());
          }
          if (_tmpPreset.getDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPreset.getDescription());
          }
          if (_tmpPreset.getLastModifiedDate() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpPreset.getLastModifiedDate());
          }
          if (_tmpPreset.getIcon() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPreset.getIcon());
          }
          stmt.bindLong(19, _tmpPreset.getEditable() ? 1 : 0);
          stmt.bindLong(20, _tmpPreset.getRemovable() ? 1 : 0);
          stmt.bindLong(21, _tmpPreset.getBaseBoost() ? 1 : 0);
          stmt.bindLong(22, _tmpPreset.getLoudnessEnhancer() ? 1 : 0);
          stmt.bindLong(23, _tmpPreset.getOrder());
          if (_tmpPreset.getAuthorId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpPreset.getAuthorId());
          }
          if (_tmpPreset.getAuthorName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpPreset.getAuthorName());
          }
          if (_tmpPreset.getAuthorDescription() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpPreset.getAuthorDescription());
          }
          stmt.bindLong(27, _tmpPreset.getInstalled() ? 1 : 0);
          stmt.bindLong(28, _tmpPreset.getVersion());
          if (_tmpPreset.getCategory() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpPreset.getCategory());
          }
          if (_tmpPreset.getSource() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpPreset.getSource());
          }
          stmt.bindLong(31, _tmpPreset.getDownloadCount());
          stmt.bindLong(32, _tmpPreset.getLikeCount());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // Position 33 is the WHERE key and uses the same _id as position 1, so the matching row
        // keeps its key. Rows are matched by _id only, so a preset whose _id has no row updates
        // nothing.
        stmt.bindLong(33, value.get_id());
      }
    };
    this.__preparedStmtOfUninstallOtherPreset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this sets installed to 0 on every row of user_preset, not only on
        // rows other than one preset.
        final String _query = "UPDATE user_preset SET installed = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleterPreset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_preset where _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets order for the single row with this _id.
        final String _query = "UPDATE user_preset SET `order` = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeletedPreset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only flags the row through to_be_deleted; the row stays in the table.
        final String _query = "UPDATE user_preset SET `to_be_deleted` = 1 WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderByPresetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keys on preset_id rather than _id, so it sets the same order on every row sharing that
        // preset_id. `order` is backticked because ORDER is an SQL keyword.
        final String _query = "UPDATE user_preset SET `order` = ? WHERE preset_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePresetDescription = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes only the description column of the row with this _id, leaving the embedded
        // Preset's other columns as they are.
        final String _query = "UPDATE user_preset SET `description` = ? WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * Fills the band lists for a group of user_preset_id keys. An empty map returns at once without
   * running a query.
   */
  private void __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(
      final LongSparseArray<ArrayList<PresetBand>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 
    		999
     ) {
      LongSparseArray<ArrayList<PresetBand>> _tmpInnerMap = new LongSparseArray<ArrayList<PresetBand>>(
          999
      );
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 
        999
        ) {
          __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PresetBand>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial group. Without this check the final 502 keys of 2500 would never
      // be queried.
      if (_tmpIndex > 0) {
        __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`user_preset_id`,`discover_preset_id`,`band_number`,`hz`,`db`,`q`,`NUMBER_REQUIRED` FROM `preset_band` WHERE `user_preset_id` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key. _argIndex starts at 1 because SQL parameters are numbered from 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_preset_id");
      // If the result has no user_preset_id column, the method returns without adding anything to
      // any list. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_preset_id");
      final int _cursorIndexOfDiscoverPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "discover_preset_id");
      final int _cursorIndexOfBandNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "band_number");
      final int _cursorIndexOfHz = CursorUtil.getColumnIndexOrThrow(_cursor, "hz");
      final int _cursorIndexOfDb = CursorUtil.getColumnIndexOrThrow(_cursor, "db");
      final int _cursorIndexOfQ = CursorUtil.getColumnIndexOrThrow(_cursor, "q");
      final int _cursorIndexOfNUMBERREQUIRED = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMBER_REQUIRED");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PresetBand> _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in the map is skipped.
        if (_tmpRelation != null) {
          final PresetBand _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpUser_preset_id;
          _tmpUser_preset_id = _cursor.getLong(_cursorIndexOfUserPresetId);
          final long _tmpDiscover_preset_id;
          _tmpDiscover_preset_id = _cursor.getLong(_cursorIndexOfDiscoverPresetId);
          final int _tmpBand_number;
          _tmpBand_number = _cursor.getInt(_cursorIndexOfBandNumber);
          final float _tmpHz;
          _tmpHz = _cursor.getFloat(_cursorIndexOfHz);
          final float _tmpDb;
          _tmpDb = _cursor.getFloat(_cursorIndexOfDb);
          final float _tmpQ;
          _tmpQ = _cursor.getFloat(_cursorIndexOfQ);
          final int _tmpNUMBER_REQUIRED;
          _tmpNUMBER_REQUIRED = _cursor.getInt(_cursorIndexOfNUMBERREQUIRED);
          _item_1 = new PresetBand(_tmpId,_tmpUser_preset_id,_tmpDiscover_preset_id,_tmpBand_number,_tmpHz,_tmpDb,_tmpQ,_tmpNUMBER_REQUIRED);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Runs on normal exit, on the early return and on exceptions, so the cursor is never left
      // open.
      _cursor.close();
    }
  }

  /**
   * Fills the genre localization lists for a group of user_preset_id keys. It uses the same
   * 999-key batching as the band fetch.
   */
  private void __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(
      final LongSparseArray<ArrayList<PresetGenreLocalization>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 
    		999
     ) {
      LongSparseArray<ArrayList<PresetGenreLocalization>> _tmpInnerMap = new LongSparseArray<ArrayList<PresetGenreLocalization>>(
          999
      );
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 
        999
        ) {
          __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PresetGenreLocalization>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`user_preset_id`,`genre_id`,`default_name`,`locale`,`name`,`image` FROM `preset_genre_localization` WHERE `user_preset_id` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_preset_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_preset_id");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      final int _cursorIndexOfDefaultName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_name");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PresetGenreLocalization> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PresetGenreLocalization _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpUser_preset_id;
          _tmpUser_preset_id = _cursor.getLong(_cursorIndexOfUserPresetId);
          final BasicGenre _tmpGenre;
          // BasicGenre is left null only when all five genre columns are NULL. If any one of them
          // has a value, the object is built and the rest stay null.
          if (_cursor.isNull(_cursorIndexOfGenreId) && _cursor.isNull(_cursorIndexOfDefaultName) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage)) {
            _tmpGenre = null;
          } else {
            final Long _tmpGenre_id;
            if (_cursor.isNull(_cursorIndexOfGenreId)) {
              _tmpGenre_id = null;
            } else {
              _tmpGenre_id = _cursor.getLong(_cursorIndexOfGenreId);
            }
            final String _tmpDefault_name;
            if (_cursor.isNull(_cursorIndexOfDefaultName)) {
              _tmpDefault_name = null;
            } else {
              _tmpDefault_name = _cursor.getString(_cursorIndexOfDefaultName);
            }
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _tmpGenre = new BasicGenre(_tmpGenre_id,_tmpDefault_name,_tmpLocale,_tmpName,_tmpImage);
          }
          _item_1 = new PresetGenreLocalization(_tmpId,_tmpUser_preset_id,_tmpGenre);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the localization lists for a group of preset_id keys. It uses the same 999-key batching
   * as the band fetch.
   */
  private void __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(
      final LongSparseArray<ArrayList<PresetLocalization>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.size() > 
    		999
     ) {
      LongSparseArray<ArrayList<PresetLocalization>> _tmpInnerMap = new LongSparseArray<ArrayList<PresetLocalization>>(
          999
      );
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 
        999
        ) {
          __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PresetLocalization>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Unlike the other two relation queries, this one matches its keys against preset_id, not
    // user_preset_id, so the keys it is given must be preset ids.
    _stringBuilder.append("SELECT `_id`,`preset_id`,`locale`,`name`,`description`,`author_description` FROM `preset_localization` WHERE `preset_id` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "preset_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "author_description");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PresetLocalization> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PresetLocalization _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpPreset_id;
          _tmpPreset_id = _cursor.getLong(_cursorIndexOfPresetId);
          final String _tmpLocale;
          if (_cursor.isNull(_cursorIndexOfLocale)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpAuthor_description;
          if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
            _tmpAuthor_description = null;
          } else {
            _tmpAuthor_description = _cursor.getString(_cursorIndexOfAuthorDescription);
          }
          _item_1 = new PresetLocalization(_tmpId,_tmpPreset_id,_tmpLocale,_tmpName,_tmpDescription,_tmpAuthor_description);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * No type converters are needed; every column is bound and read as a number or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the user_preset row with this _id inside its own transaction and returns the result of
   * running the statement.
   */
  @Override
  public int deleterPreset(final long _id) {
    // This blocking call must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleterPreset.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      // Marks the transaction successful only after the statement returns. If it throws,
      // endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The shared statement is handed back only after the transaction ends, whether the delete
      // succeeded or not.
      __preparedStmtOfDeleterPreset.release(_stmt);
    }
  }

  @Override
  public List<UserPreset> findByName(String name) {
    // Here name is the nested preset's name column. A row can only match if that column is
    // non-null, so every returned item has a non-null Preset. The double equals sign is SQLite's
    // equality operator, the same as a single one.
    final String _sql = "SELECT * FROM user_preset where name = ? AND to_be_deleted == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite numbers statement placeholders from 1, and this query has exactly one.
    int _argIndex = 1;
    // A null name takes its own binding path rather than being passed as text. This keeps the
    // String argument from reaching the text-binding call.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // This is a blocking read, so it must not run inside a suspending transaction. The check makes
    // that misuse fail immediately instead of deadlocking later.
    __db.assertNotSuspendingTransaction();
    // Reading inside a transaction means every row in the list comes from one consistent state of
    // the table. A concurrent writer cannot change rows partway through the loop.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. This way SELECT * column
        // order never matters, and the loop avoids repeating the lookup for every row.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
        final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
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
        // The list is sized to the row count up front. With zero rows the loop never runs and an
        // empty list is returned.
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // the embedded preset is absent when all of its columns are null
          if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpPreset = null;
          } else {
            // At least one preset column is non-null, so a Preset is built. The columns that are
            // still null fall back to null for strings and to zero or false for numbers and flags.
            _tmpPreset = new Preset();
            // Android's SQLite cursor returns 0 for a null integer column. So a row with some
            // preset data but no preset_id yields a Preset whose id is 0 rather than null.
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
            _tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
            _tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
            final boolean _tmpEditable;
            // Flags are stored as integers, and any non-zero value reads as true. A null flag
            // reads as 0 and so becomes false.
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
            // A null order or version reads as 0, so such a preset sorts and compares as order 0.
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
            // download_count is read as a long and like_count as an int. A like count beyond the
            // int range will not survive this read intact.
            _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
            _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
          }
          final UserPreset _item = new UserPreset();
          final long _tmp;
          // _id is read as a primitive long with no null check. Every row is expected to have one.
          _tmp = _cursor.getLong(_cursorIndexOfId);
          _item.set_id(_tmp);
          final Long _tmpOriginalId;
          // original_id is the only UserPreset id that may be null, so it is read into a boxed
          // Long. Without the null check, a missing value would turn into 0.
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _item.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          // The stored column is named custom, but it fills the customEq property.
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustom) != 0;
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
          // The Preset is attached after all scalar fields are set. It is null only when every
          // preset column in the row was null.
          _item.setPreset(_tmpPreset);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. If mapping
        // throws, this line is skipped and the transaction ends unsuccessfully.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement handled before the transaction ends. The inner
        // finally runs first, even when mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs on every path, including exceptions from the query or the mapping, so the
      // transaction begun above never stays open.
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPreset> findLocalBackedUpPresets() {
    // order is a SQL keyword, so the column name must stay in backticks in the ORDER BY clause.
    // Rows with equal order values come back in no guaranteed sequence.
    final String _sql = "SELECT * FROM user_preset WHERE ((((to_be_deleted = 0 AND preset_id IS NOT NULL ) AND to_be_added = 0 ) AND predefined_preset = 0 ) AND default_preset = 0 ) ORDER BY `order`";
    // The query has no placeholders, so it is prepared with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // As in findByName, the rows are read inside one transaction so the list reflects a single
    // consistent state of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
        final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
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
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // the embedded preset is absent when all of its columns are null
          if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpPreset = null;
          } else {
            // The WHERE clause requires preset_id to be non-null. So for this query the all-null
            // check above never succeeds, and every item gets a Preset with a real preset id.
            _tmpPreset = new Preset();
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
            _tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
            _tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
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
          final UserPreset _item = new UserPreset();
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfId);
          _item.set_id(_tmp);
          final Long _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _item.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustom) != 0;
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
          _item.setPreset(_tmpPreset);
          _result.add(_item);
        }
        // Success is marked only once the full list is built. An exception during mapping leaves
        // the transaction unsuccessful when it ends below.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPreset> findBackedUpPresetsMarkedAsModified() {
    // The inner parentheses make the OR apply before the ANDs. A row counts if it is either marked
    // for deletion or updated, and it must also pass every other condition. Example: a row with
    // to_be_deleted 1, updated 0, a preset id, and all three other flags 0 is returned.
    final String _sql = "SELECT * FROM user_preset WHERE (((((to_be_deleted = 1 OR updated = 1) AND preset_id IS NOT NULL) AND to_be_added = 0) AND predefined_preset = 0) AND default_preset = 0) ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the two finders above, this read is not wrapped in a transaction. Each row reflects
    // the table as the cursor reaches it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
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
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Preset _tmpPreset;
        // the embedded preset is absent when all of its columns are null
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          // The WHERE clause guarantees preset_id is non-null here as well. The Preset is
          // therefore always built, and its id is never the 0 fallback.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          _tmpPreset.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
          _tmpPreset.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
          _tmpPreset.setLastModifiedDate(_cursor.isNull(_cursorIndexOfLastModifiedDate) ? null : _cursor.getString(_cursorIndexOfLastModifiedDate));
          _tmpPreset.setIcon(_cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon));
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
        // The UserPreset fields are read in the same way as in the other finders, so the three
        // mappings must stay in step when a column changes.
        final UserPreset _item = new UserPreset();
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final Long _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustom) != 0;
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
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      // An empty match gives an empty list, not null. There is no transaction here, so nothing
      // needs to be marked successful before returning.
      return _result;
    } finally {
      // The cursor is closed on every path, including when mapping throws. It is closed before the
      // statement is handled.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserPreset> findLocalOnlyPresets() {
    // SQLite treats == and = as the same equality test, so mixing them changes nothing. The flags
    // must hold exactly 1 to be selected here, while the mapping below turns any nonzero value
    // into true. A flag stored as 2 would read as true on an object this query never returns.
    // `order` is quoted because ORDER is a reserved word; unquoted, the statement does not parse.
    final String _sql = "SELECT * FROM user_preset WHERE to_be_added == 1 OR updated = 1 ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indexes are fixed once before the loop and reused for every row. The same column set
      // is mapped in all three methods, so adding or renaming a column means editing each copy.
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
      // The list is sized to the row count before filling. With no matching rows the loop never
      // runs and an empty list is returned, never null.
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Preset _tmpPreset;
        // The embedded Preset stays null only when every one of its nineteen columns is NULL. A
        // single non-NULL column, for example name alone, is enough to build a Preset. The
        // user_preset columns such as _id, favorite or to_be_deleted play no part in this test, so
        // a row with NULL embedded columns still yields a UserPreset whose preset is null.
        if (!(_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
          _tmpPreset = new Preset();
          // There is no NULL check on the primitive columns. An Android SQLite cursor reads NULL
          // as 0, so on a partly filled row presetId, order, version, downloadCount and likeCount
          // come back as 0 and the flags as false, not null. A caller cannot tell a stored 0 from
          // a missing value.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          final String _tmpName;
          // Text columns are checked for NULL first, so a NULL column stays null rather than going
          // through getString.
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
          // last_modified_date is also passed through as text, with NULL kept as null.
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
          _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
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
          // version is read as an int with no NULL check. A NULL version on a row that has other
          // embedded columns set becomes 0.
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
          // download_count is read as a long and like_count as an int. Both become 0 when NULL on
          // a row whose Preset is built.
          _tmpPreset.setDownloadCount(_cursor.getLong(_cursorIndexOfDownloadCount));
          _tmpPreset.setLikeCount(_cursor.getInt(_cursorIndexOfLikeCount));
        }  else  {
          _tmpPreset = null;
        }
        final UserPreset _item;
        _item = new UserPreset();
        final long _tmp;
        // _id is read into a primitive long, so a NULL would become 0. original_id just below uses
        // a boxed Long, so its NULL stays distinct from 0.
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
        final Long _tmpOriginalId;
        // original_id may be NULL. The boxed Long keeps that null rather than turning it into 0 as
        // the _id read does.
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        // Each flag maps any nonzero integer to true, and 0 or NULL to false.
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
        // last_installed_date is kept as the stored string or null; it is not parsed here.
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
        // The Preset built above, or null, is attached last. A UserPreset is created for every
        // row, whatever the embedded columns hold.
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup calls run even when mapping a row throws, so the cursor is closed on every
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserPreset> findLocalOnlyToBeDeletedPresets() {
    // The parentheses around the OR are required. AND binds tighter than OR, so without them the
    // default_preset, locked_preset and to_be_deleted filters would apply only to the preset_id
    // branch, and any row with to_be_added = 1 would match. A row whose preset_id is NULL never
    // matches preset_id == 0, because NULL compared with 0 is not true.
    final String _sql = "SELECT * FROM user_preset WHERE (to_be_added == 1 OR  preset_id == 0) AND default_preset == 0 AND locked_preset == 0 AND to_be_deleted == 1 ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This method maps columns exactly as findLocalOnlyPresets does; only the WHERE clause
      // differs. Keep the two column lists in step.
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
      // An empty result gives an empty list, never null.
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Preset _tmpPreset;
        // The same rule applies here: the Preset stays null only when all of its columns are NULL,
        // and a partly filled row gets 0 or false for its primitive fields.
        if (!(_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
          _tmpPreset = new Preset();
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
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
          _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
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
        }  else  {
          _tmpPreset = null;
        }
        final UserPreset _item;
        _item = new UserPreset();
        final long _tmp;
        // _id is read as a primitive long, as in findLocalOnlyPresets.
        _tmp = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmp);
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
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on every path, including when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserPreset> findLocalPresetsByOrder() {
    // Returns only rows with favorite = 1 that are not marked for deletion, ascending by `order`.
    // Rows with equal `order` values come back in no fixed sequence.
    final String _sql = "SELECT * FROM user_preset where to_be_deleted = 0 and favorite = 1 ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the two methods above, this read runs inside an explicit transaction, so every row is
    // read within that one transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        // If no row is a favorite outside deletion, the transaction is still marked successful and
        // an empty list is returned.
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // The null test matches the other two methods. One non-NULL embedded column is enough to
          // build a Preset, and its primitive columns that are NULL read as 0 or false.
          if (!(_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
            _tmpPreset = new Preset();
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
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
            _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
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
          }  else  {
            _tmpPreset = null;
          }
          final UserPreset _item;
          _item = new UserPreset();
          final long _tmp;
          // _id is read as a primitive long, as in the methods above.
          _tmp = _cursor.getLong(_cursorIndexOfId);
          _item.set_id(_tmp);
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
          // The Preset, or null when all of its columns are NULL, is attached after every
          // UserPreset field is set.
          _item.setPreset(_tmpPreset);
          _result.add(_item);
        }
        // This must stay after the loop and before the return. If mapping a row throws, this call
        // is skipped and endTransaction closes the transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed here, before the outer finally ends the transaction. Moving this
        // after endTransaction would reverse that order.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This is in the outer finally, so it runs after the inner finally has closed the cursor,
      // both on a normal return and on an exception. The cursor therefore never outlives the
      // transaction.
      __db.endTransaction();
    }
  }

  /**
   * Returns presets that exist only on this device and still need to be added elsewhere. The
   * result keeps the `order` column's ascending order and is an empty list, never null, when
   * nothing matches.
   */
  @Override
  public List<UserPreset> findNewLocalOnlyPresets() {
    // A row qualifies if it is flagged to_be_added or its preset_id is still 0, and it must not be
    // a default, predefined or pending-delete preset. A NULL preset_id does not satisfy preset_id
    // == 0 in SQL, so such a row needs to_be_added set to be picked up. `order` is quoted because
    // ORDER is an SQL keyword.
    final String _sql = "SELECT * FROM user_preset WHERE (to_be_added == 1 OR preset_id == 0) AND default_preset == 0 AND predefined_preset == 0 AND to_be_deleted == 0 ORDER BY `order`";
    // The 0 is the number of bind arguments, since this query has no placeholders. The statement
    // comes from a shared pool, so the finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a coroutine transaction is active on this database, because this
    // blocking read would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // False means the cursor is not copied into memory first. Null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once by name before the loop. A renamed or missing column throws here
      // rather than returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
      final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
      final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
      final int _cursorIndexOfPersonalEq = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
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
      // The list is pre-sized to the row count, so rows are added without regrowing.
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits every row. An empty result
      // skips the loop and returns an empty list.
      while(_cursor.moveToNext()) {
        final UserPreset _item;
        final Preset _tmpPreset;
        // The embedded Preset is left null only when all of its columns are NULL. If even one
        // column has a value, a Preset is built, and any NULL in its primitive fields is then read
        // through getInt or getLong with no null check. With Android's SQLite cursor that gives 0
        // or false. For example, a row with only name set produces a Preset with presetId 0 and
        // editable false.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          final long _tmpPresetId;
          // There is no null check on this column. This branch can still be reached with a NULL
          // preset_id if another embedded column is set.
          _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
          _tmpPreset.setPresetId(_tmpPresetId);
          final String _tmpName;
          // Text columns keep NULL as null instead of turning it into an empty string.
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
          // Any non-zero integer counts as true, so a stored 2 maps to true, just like 1.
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
          // `order` is read as a plain int. It is the same column the query above sorts by.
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
          // download_count is read as a long, while like_count below is read as an int.
          _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
          _tmpPreset.setDownloadCount(_tmpDownloadCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          _tmpPreset.setLikeCount(_tmpLikeCount);
        }
        _item = new UserPreset();
        final long _tmpId;
        // _id is read without a null check and is always set on the returned object.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmpId);
        final Long _tmpOriginalId;
        // Unlike preset_id, original_id is stored as a boxed Long, so a NULL stays null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
        _tmpCustomEq = _tmp_5 != 0;
        _item.setCustomEq(_tmpCustomEq);
        final boolean _tmpIsPredefinedPreset;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPredefinedPreset);
        _tmpIsPredefinedPreset = _tmp_6 != 0;
        _item.setPredefinedPreset(_tmpIsPredefinedPreset);
        final boolean _tmpDefaultPreset;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
        _tmpDefaultPreset = _tmp_7 != 0;
        _item.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
        _tmpLockedPreset = _tmp_8 != 0;
        _item.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_9 != 0;
        _item.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _item.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
        _tmpToBeAdded = _tmp_10 != 0;
        _item.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _tmp_11 != 0;
        _item.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
        _tmpToBeDeleted = _tmp_12 != 0;
        _item.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEq;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEq);
        _tmpPersonalEq = _tmp_13 != 0;
        _item.setPersonalEQ(_tmpPersonalEq);
        final boolean _tmpFavorite;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_14 != 0;
        _item.setFavorite(_tmpFavorite);
        // The Preset is attached last and may be null, as decided above. Callers must handle a
        // UserPreset without a Preset.
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the pool. Both happen even if
      // mapping throws, and the statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the non-custom row whose original_id equals the given id. Returns null when no row
   * matches.
   */
  @Override
  public UserPreset findOriginalPresetForId(long id) {
    // custom == 0 limits the match to non-custom rows. If several rows still match, only the first
    // one the cursor returns is used.
    final String _sql = "SELECT * FROM user_preset where original_id = ? AND custom == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful only after mapping finishes. If
    // mapping throws, the transaction ends without being marked successful.
    __db.beginTransaction();
    try {
      // The cursor is opened inside the transaction, so its rows come from the same transactional
      // view as the rest of this call.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
        final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
        final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
        final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
        final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
        final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
        final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
        final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
        final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
        final int _cursorIndexOfPersonalEq = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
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
        final UserPreset _result;
        // Only the first row is mapped, and any further rows are ignored. With no rows the result
        // is null, not an exception.
        if(_cursor.moveToFirst()) {
          final Preset _tmpPreset;
          // Same embedded-Preset rule as in findNewLocalOnlyPresets: null only when every Preset
          // column is NULL, otherwise primitive NULLs read as 0 or false.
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
          _result = new UserPreset();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _result.set_id(_tmpId);
          final Long _tmpOriginalId;
          // original_id may be NULL on the stored row even though it matched the query here, and
          // it is kept as null in that case.
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _result.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
          _tmpCustomEq = _tmp_5 != 0;
          _result.setCustomEq(_tmpCustomEq);
          final boolean _tmpIsPredefinedPreset;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsPredefinedPreset);
          _tmpIsPredefinedPreset = _tmp_6 != 0;
          _result.setPredefinedPreset(_tmpIsPredefinedPreset);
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
          final boolean _tmpPersonalEq;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEq);
          _tmpPersonalEq = _tmp_13 != 0;
          _result.setPersonalEQ(_tmpPersonalEq);
          final boolean _tmpFavorite;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
          _tmpFavorite = _tmp_14 != 0;
          _result.setFavorite(_tmpFavorite);
          _result.setPreset(_tmpPreset);
        } else {
          _result = null;
        }
        // This is reached only when mapping succeeded, in both the found and the not-found case.
        // It comes before the return so the outer finally ends a successful transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally runs before the outer one, so the cursor and statement are let go
        // before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction always ends, even after an exception. Without a preceding
      // setTransactionSuccessful it is ended as unsuccessful.
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of user_preset, including pending-delete, default and predefined presets.
   * The list is empty, never null, when the table is empty.
   */
  @Override
  public List<UserPreset> getAll() {
    // There is no ORDER BY, so SQLite gives no ordering guarantee. Callers that need the `order`
    // sequence must sort the list themselves.
    final String _sql = "SELECT * FROM user_preset";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same coroutine-transaction check as in the other queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
      final int _cursorIndexOfDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
      final int _cursorIndexOfLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
      final int _cursorIndexOfToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
      final int _cursorIndexOfPersonalEq = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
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
      // The list is pre-sized to the cursor's row count.
      final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserPreset _item;
        final Preset _tmpPreset;
        // Same embedded-Preset rule as in the other queries: null only when every Preset column is
        // NULL.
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
        _item = new UserPreset();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.set_id(_tmpId);
        final Long _tmpOriginalId;
        // NULL original_id stays null, as in the other queries.
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _item.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCustomEq);
        _tmpCustomEq = _tmp_5 != 0;
        _item.setCustomEq(_tmpCustomEq);
        final boolean _tmpIsPredefinedPreset;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPredefinedPreset);
        _tmpIsPredefinedPreset = _tmp_6 != 0;
        _item.setPredefinedPreset(_tmpIsPredefinedPreset);
        final boolean _tmpDefaultPreset;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDefaultPreset);
        _tmpDefaultPreset = _tmp_7 != 0;
        _item.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfLockedPreset);
        _tmpLockedPreset = _tmp_8 != 0;
        _item.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShared);
        _tmpShared = _tmp_9 != 0;
        _item.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _item.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfToBeAdded);
        _tmpToBeAdded = _tmp_10 != 0;
        _item.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfUpdated);
        _tmpUpdated = _tmp_11 != 0;
        _item.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfToBeDeleted);
        _tmpToBeDeleted = _tmp_12 != 0;
        _item.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEq;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfPersonalEq);
        _tmpPersonalEq = _tmp_13 != 0;
        _item.setPersonalEQ(_tmpPersonalEq);
        final boolean _tmpFavorite;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_14 != 0;
        _item.setFavorite(_tmpFavorite);
        // The Preset may be null here, following the all-NULL check above.
        _item.setPreset(_tmpPreset);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if a column read throws.
      _cursor.close();
      _statement.release();
    }
  }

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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The read runs inside a transaction that is marked successful only after every row is
        // mapped. If mapping throws, the transaction is left unsuccessful, and the outer finally
        // still calls endTransaction.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
                _statement.release();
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
    public kotlinx.coroutines.flow.Flow<List<UserPresetBands>> getAllFavoriteUserPresetBands() {
        final String _sql = "SELECT * FROM user_preset WHERE favorite = 1 ORDER BY `order` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names every table this callable reads: user_preset and the three
        // relation tables used by the fetches below.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<List<UserPresetBands>>() {
            @Override
            public List<UserPresetBands> call() throws Exception {
                // The main query and the three relation fetches share one transaction. That way
                // the bands and localizations come from the same database state as the preset rows
                // they are matched to.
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
                        // First pass: one empty list per distinct _id is stored in each of the
                        // three maps. A repeated _id finds its list already stored and reuses it,
                        // so each id appears only once per map.
                        final LongSparseArray<ArrayList<PresetBand>> _collectionPresetBand = new LongSparseArray<ArrayList<PresetBand>>();
                        final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
                        final LongSparseArray<ArrayList<PresetLocalization>> _collectionPresetLocalization = new LongSparseArray<ArrayList<PresetLocalization>>();
                        while (_cursor.moveToNext()) {
                            // All three keys are read from the same _id column, so the three maps
                            // end up with the same set of keys.
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<PresetBand> _tmpPresetBandsCollection = _collectionPresetBand.get(_tmpKey);
                            if (_tmpPresetBandsCollection == null) {
                                _tmpPresetBandsCollection = new ArrayList<PresetBand>();
                                _collectionPresetBand.put(_tmpKey, _tmpPresetBandsCollection);
                            }
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationsCollection = _collectionPresetGenreLocalization.get(_tmpKey_1);
                            if (_tmpPresetGenreLocalizationsCollection == null) {
                                _tmpPresetGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
                                _collectionPresetGenreLocalization.put(_tmpKey_1, _tmpPresetGenreLocalizationsCollection);
                            }
                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<PresetLocalization> _tmpPresetLocalizationsCollection = _collectionPresetLocalization.get(_tmpKey_2);
                            if (_tmpPresetLocalizationsCollection == null) {
                                _tmpPresetLocalizationsCollection = new ArrayList<PresetLocalization>();
                                _collectionPresetLocalization.put(_tmpKey_2, _tmpPresetLocalizationsCollection);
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
                            final ArrayList<PresetBand> _tmpPresetBandsCollection_1 = _collectionPresetBand.get(_cursor.getLong(_cursorIndexOfId));
                            final ArrayList<PresetBand> _tmpPresetBands = _tmpPresetBandsCollection_1 != null ? _tmpPresetBandsCollection_1 : new ArrayList<PresetBand>();
                            final ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationsCollection_1 = _collectionPresetGenreLocalization.get(_cursor.getLong(_cursorIndexOfId));
                            final ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizations = _tmpPresetGenreLocalizationsCollection_1 != null ? _tmpPresetGenreLocalizationsCollection_1 : new ArrayList<PresetGenreLocalization>();
                            final ArrayList<PresetLocalization> _tmpPresetLocalizationsCollection_1 = _collectionPresetLocalization.get(_cursor.getLong(_cursorIndexOfId));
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
                _statement.release();
            }
        });
    }

  /**
   * Returns user-created favorites sorted by their order value, lowest first. The list is never
   * null: when nothing matches it is empty. Each item's Preset is built from columns of the same
   * user_preset row and may itself be null.
   */
  @Override
  public List<UserPreset> getAllUserCreatedFavoritePreset() {
    // Only rows with favorite = 1, custom = 1 and predefined_preset = 0 match, so predefined
    // presets never appear here even when marked favorite. `order` is backquoted because ORDER is
    // an SQL keyword and would not parse as a bare column name.
    final String _sql = "SELECT * FROM user_preset WHERE favorite = 1 AND predefined_preset = 0 AND custom = 1 ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Every column position is looked up once, by name, before the loop and then reused for
        // every row. The mapping therefore depends on column names, not on their position in the
        // table.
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
        // The list is sized to the cursor's row count before the loop, so adding rows never forces
        // it to grow.
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        // Rows are added in cursor order, which keeps the ascending `order` sort from the query.
        while (_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // The Preset stays null only when all nineteen of its columns are null in this row. If
          // even one is set, a Preset is built. For example, a row with only name set still gets a
          // Preset object with every other field read from its column.
          if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpPreset = null;
          } else {
            _tmpPreset = new Preset();
            // preset_id is read without a null check, unlike the string columns. A row that has a
            // preset name but a null preset_id still produces a Preset, and its id comes from
            // getLong on a null column.
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
            final String _tmpName;
            // Text columns keep SQL NULL as Java null rather than turning it into an empty string,
            // so callers must treat a null name, description or icon as possible.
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
            // Any nonzero stored value counts as true. For example, 1 and 2 both give true and
            // only 0 gives false. The same rule applies to every boolean column in both methods.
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
            // order, version, download_count and like_count are read as primitives with no null
            // check, so a Preset never carries a null number. download_count is read as a long and
            // the others as int.
            _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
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
          final UserPreset _item_1;
          _item_1 = new UserPreset();
          final long _tmp_id;
          // _id is a primitive long, while original_id below is a nullable Long. A missing
          // original id stays null and is never turned into 0.
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
          _item_1.set_id(_tmp_id);
          final Long _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _item_1.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
          _item_1.setCustomEq(_tmpCustomEq);
          final boolean _tmpPredefinedPreset;
          _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
          _item_1.setPredefinedPreset(_tmpPredefinedPreset);
          final boolean _tmpDefaultPreset;
          _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
          _item_1.setDefaultPreset(_tmpDefaultPreset);
          final boolean _tmpLockedPreset;
          _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
          _item_1.setLockedPreset(_tmpLockedPreset);
          final boolean _tmpShared;
          _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
          _item_1.setShared(_tmpShared);
          final String _tmpLastInstalledDate;
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpLastInstalledDate = null;
          } else {
            _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
          }
          _item_1.setLastInstalledDate(_tmpLastInstalledDate);
          final boolean _tmpToBeAdded;
          _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
          _item_1.setToBeAdded(_tmpToBeAdded);
          final boolean _tmpUpdated;
          _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
          _item_1.setUpdated(_tmpUpdated);
          final boolean _tmpToBeDeleted;
          _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
          _item_1.setToBeDeleted(_tmpToBeDeleted);
          final boolean _tmpPersonalEQ;
          _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
          _item_1.setPersonalEQ(_tmpPersonalEQ);
          final boolean _tmpFavorite;
          _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
          _item_1.setFavorite(_tmpFavorite);
          // setPreset may receive null when the row has no preset columns filled. Callers of both
          // methods must allow for that.
          _item_1.setPreset(_tmpPreset);
          _result.add(_item_1);
        }
        // The transaction is marked successful only after every row has been mapped. If mapping
        // throws, endTransaction runs without this mark and the list is never returned.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and statement are closed in the inner finally. They therefore always close
        // before endTransaction runs in the outer finally, on both the normal path and the
        // exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction runs even when opening the cursor throws, so beginTransaction above is
      // always balanced.
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPreset> getByPresetOrder() {
    // Returns every user_preset row whose `order` equals 1. It is not a single row: the result can
    // be empty or hold several rows if more than one has that order value. There is no ORDER BY,
    // so the order of several matches is not fixed by this query.
    final String _sql = "SELECT * FROM user_preset where `order` = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        final List<UserPreset> _result = new ArrayList<UserPreset>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Preset _tmpPreset;
          // Same all-null rule as in getAllUserCreatedFavoritePreset: the Preset is null only when
          // all nineteen preset columns are null. The row mapping below is kept identical to that
          // method, so a column added or renamed in one must be changed in both.
          if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
            _tmpPreset = null;
          } else {
            _tmpPreset = new Preset();
            _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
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
            _tmpPreset.setOrder(_cursor.getInt(_cursorIndexOfOrder));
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
          final UserPreset _item_1;
          _item_1 = new UserPreset();
          final long _tmp_id;
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
          _item_1.set_id(_tmp_id);
          final Long _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfOriginalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
          }
          _item_1.setOriginalId(_tmpOriginalId);
          final boolean _tmpCustomEq;
          _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
          _item_1.setCustomEq(_tmpCustomEq);
          final boolean _tmpPredefinedPreset;
          _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
          _item_1.setPredefinedPreset(_tmpPredefinedPreset);
          final boolean _tmpDefaultPreset;
          _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
          _item_1.setDefaultPreset(_tmpDefaultPreset);
          final boolean _tmpLockedPreset;
          _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
          _item_1.setLockedPreset(_tmpLockedPreset);
          final boolean _tmpShared;
          _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
          _item_1.setShared(_tmpShared);
          final String _tmpLastInstalledDate;
          if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
            _tmpLastInstalledDate = null;
          } else {
            _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
          }
          _item_1.setLastInstalledDate(_tmpLastInstalledDate);
          final boolean _tmpToBeAdded;
          _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
          _item_1.setToBeAdded(_tmpToBeAdded);
          final boolean _tmpUpdated;
          _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
          _item_1.setUpdated(_tmpUpdated);
          final boolean _tmpToBeDeleted;
          _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
          _item_1.setToBeDeleted(_tmpToBeDeleted);
          final boolean _tmpPersonalEQ;
          _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
          _item_1.setPersonalEQ(_tmpPersonalEQ);
          final boolean _tmpFavorite;
          _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
          _item_1.setFavorite(_tmpFavorite);
          _item_1.setPreset(_tmpPreset);
          _result.add(_item_1);
        }
        // As above, the transaction is marked successful only after every row has been mapped into
        // the list.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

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

  /**
   * Looks up one user preset by _id. Returns null if no row matches. Related bands and
   * localizations are not loaded here.
   */
  @Override
  public UserPreset getForId(long _id) {
    final String _sql = "SELECT * FROM user_preset where _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, matching the single ? in the query.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _id);
    __db.assertNotSuspendingTransaction();
    // Nothing above reads the cursor yet. The column positions below are looked up by name, so the
    // order of columns in user_preset does not matter to this mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOf_originalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      // The column is named custom, while the property it fills is CustomEq. Renaming either side
      // means changing this string.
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
      _statement.release();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The main query and the three relationship fetches run inside one transaction, so the preset
    // row and its bands and localizations are read from the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOf_originalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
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
        final LongSparseArray<ArrayList<PresetBand>> _collectionBands = new LongSparseArray<ArrayList<PresetBand>>();
        final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenreLocalization = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
        final LongSparseArray<ArrayList<PresetLocalization>> _collectionLocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
        // This first pass only registers one empty list per distinct _id in each of the three
        // maps. With LIMIT 1 there is at most one key. The maps stay empty when no row matches.
        while (_cursor.moveToNext()) {
          // The key is the user_preset _id. The same key is used for all three maps and for the
          // lookups after the fetches.
          final long _tmpKey = _cursor.getLong(_cursorIndexOf_id);
          ArrayList<PresetBand> _tmpBandsCollection = _collectionBands.get(_tmpKey);
          if (_tmpBandsCollection == null) {
            _tmpBandsCollection = new ArrayList<PresetBand>();
            _collectionBands.put(_tmpKey, _tmpBandsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOf_id);
          ArrayList<PresetGenreLocalization> _tmpGenreLocalizationCollection = _collectionGenreLocalization.get(_tmpKey_1);
          if (_tmpGenreLocalizationCollection == null) {
            _tmpGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
            _collectionGenreLocalization.put(_tmpKey_1, _tmpGenreLocalizationCollection);
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOf_id);
          ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.get(_tmpKey_2);
          if (_tmpLocalizationsCollection == null) {
            _tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
            _collectionLocalizations.put(_tmpKey_2, _tmpLocalizationsCollection);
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
          ArrayList<PresetBand> _tmpBandsCollection_1 = _collectionBands.get(_cursor.getLong(_cursorIndexOf_id));
          if (_tmpBandsCollection_1 == null) {
            _tmpBandsCollection_1 = new ArrayList<PresetBand>();
          }
          ArrayList<PresetGenreLocalization> _tmpGenreLocalizationCollection_1 = _collectionGenreLocalization.get(_cursor.getLong(_cursorIndexOf_id));
          if (_tmpGenreLocalizationCollection_1 == null) {
            _tmpGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
          }
          ArrayList<PresetLocalization> _tmpLocalizationsCollection_1 = _collectionLocalizations.get(_cursor.getLong(_cursorIndexOf_id));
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
        _statement.release();
      }
    } finally {
      // This runs after the inner finally, so the cursor is already closed when the transaction
      // ends, on both the success and the failure path.
      __db.endTransaction();
    }
  }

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

  /**
   * Flow form of the personal-EQ lookup. Each run of the callable repeats the full read inside a
   * transaction and yields null when no row has personal_eq equal to 1.
   */
  @Override
  public kotlinx.coroutines.flow.Flow<UserPresetBands> getPersonalEQFlow() {
    // LIMIT 1 caps the cursor at one row. The first pass and the relation helpers therefore see at
    // most one _id.
    final String _sql = "SELECT * FROM user_preset WHERE personal_eq == 1 LIMIT 1";
    final RoomSQLiteQuery _statementLocal = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names user_preset and the three relation tables. The fetch helpers called
    // from this callable read those relation tables. If a table is added to or dropped from this
    // read, change this list to match.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<UserPresetBands>() {
      @Override
      protected void finalize() {
        _statementLocal.release();
      }

      @Override
      public UserPresetBands call() throws Exception {
        // The query, the three relation fetches and all mapping run between beginTransaction and
        // endTransaction. The main rows and their relations are read within one transaction.
        __db.beginTransaction();
        try {
          final UserPresetBands _result;
          final Cursor _cursor = DBUtil.query(__db, _statementLocal, true, null);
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
            final LongSparseArray<ArrayList<PresetBand>> _collectionpresetBand = new LongSparseArray<ArrayList<PresetBand>>();
            final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionpresetGenreLocalization = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
            final LongSparseArray<ArrayList<PresetLocalization>> _collectionpresetLocalization = new LongSparseArray<ArrayList<PresetLocalization>>();
            // First pass over all rows, done before any entity is built. Every row's _id becomes a
            // key in all three maps, each with its own empty list. For rows with _id 5 and 9, each
            // map ends with keys 5 and 9. A repeated _id finds its list already there and adds
            // nothing new.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetBand> _tmpPresetBandCollection = _collectionpresetBand.get(_tmpKey);
              if (_tmpPresetBandCollection == null) {
                _tmpPresetBandCollection = new ArrayList<PresetBand>();
                _collectionpresetBand.put(_tmpKey, _tmpPresetBandCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection = _collectionpresetGenreLocalization.get(_tmpKey_1);
              if (_tmpPresetGenreLocalizationCollection == null) {
                _tmpPresetGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
                _collectionpresetGenreLocalization.put(_tmpKey_1, _tmpPresetGenreLocalizationCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection = _collectionpresetLocalization.get(_tmpKey_2);
              if (_tmpPresetLocalizationCollection == null) {
                _tmpPresetLocalizationCollection = new ArrayList<PresetLocalization>();
                _collectionpresetLocalization.put(_tmpKey_2, _tmpPresetLocalizationCollection);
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
              ArrayList<PresetBand> _tmpPresetBandCollection_1 = _collectionpresetBand.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetBandCollection_1 == null) {
                _tmpPresetBandCollection_1 = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection_1 = _collectionpresetGenreLocalization.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetGenreLocalizationCollection_1 == null) {
                _tmpPresetGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection_1 = _collectionpresetLocalization.get(_cursor.getLong(_cursorIndexOfId));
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking method makes this check first, before it opens its own transaction.
    __db.assertNotSuspendingTransaction();
    // Everything from the query through the relation fetches happens inside this one transaction.
    __db.beginTransaction();
    try {
      final UserPresetBands _result;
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
        final LongSparseArray<ArrayList<PresetBand>> _collectionpresetBand = new LongSparseArray<ArrayList<PresetBand>>();
        final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionpresetGenreLocalization = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
        final LongSparseArray<ArrayList<PresetLocalization>> _collectionpresetLocalization = new LongSparseArray<ArrayList<PresetLocalization>>();
        // Same first pass as in the flow method. Every _id the query returns is keyed in all three
        // maps, including rows that never reach the result.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetBand> _tmpPresetBandCollection = _collectionpresetBand.get(_tmpKey);
          if (_tmpPresetBandCollection == null) {
            _tmpPresetBandCollection = new ArrayList<PresetBand>();
            _collectionpresetBand.put(_tmpKey, _tmpPresetBandCollection);
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection = _collectionpresetGenreLocalization.get(_tmpKey_1);
          if (_tmpPresetGenreLocalizationCollection == null) {
            _tmpPresetGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
            _collectionpresetGenreLocalization.put(_tmpKey_1, _tmpPresetGenreLocalizationCollection);
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetLocalization> _tmpPresetLocalizationCollection = _collectionpresetLocalization.get(_tmpKey_2);
          if (_tmpPresetLocalizationCollection == null) {
            _tmpPresetLocalizationCollection = new ArrayList<PresetLocalization>();
            _collectionpresetLocalization.put(_tmpKey_2, _tmpPresetLocalizationCollection);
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
          ArrayList<PresetBand> _tmpPresetBandCollection_1 = _collectionpresetBand.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPresetBandCollection_1 == null) {
            _tmpPresetBandCollection_1 = new ArrayList<PresetBand>();
          }
          ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection_1 = _collectionpresetGenreLocalization.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpPresetGenreLocalizationCollection_1 == null) {
            _tmpPresetGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
          }
          ArrayList<PresetLocalization> _tmpPresetLocalizationCollection_1 = _collectionpresetLocalization.get(_cursor.getLong(_cursorIndexOfId));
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
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Finds a row by its _id, skipping rows flagged for deletion. The query filters only on _id and
   * to_be_deleted; predefined_preset is read into the result, not matched on.
   */
  @Override
  public UserPreset getPredefinedPresetForId(long presetId) {
    // Only rows with to_be_deleted exactly 0 match. A row whose to_be_deleted is 1, or NULL, is
    // skipped, and the caller gets null as if no row existed.
    final String _sql = "SELECT * FROM user_preset where _id = ? and to_be_deleted == 0 LIMIT 1";
    // The bind count of 1 must match the number of ? placeholders in the SQL. The statement comes
    // from a shared pool and must be released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, presetId);
    // This lookup blocks the calling thread. Room throws here if it is called from inside a
    // suspending transaction, so coroutine callers must not invoke it within one.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; it reads from the database until
    // closed. null passes no cancellation signal, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query is SELECT *, so their order in the table
      // does not matter. A column that is renamed or dropped makes this throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      // The CustomEq property is backed by the column named "custom". A rename on either side has
      // to keep this pairing.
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
      // "order" is an SQL keyword, but here it is only a name matched against the cursor's column
      // names, so no quoting is needed.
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
      final UserPreset _result;
      // An empty result makes moveToFirst return false, and the method then returns null rather
      // than throwing. Callers must handle null.
      if (_cursor.moveToFirst()) {
        final Preset _tmpPreset;
        // The embedded Preset stays null only when all nineteen of its columns, from preset_id
        // through like_count, are NULL. If even one of them holds a value, a full Preset is built
        // and every other field is filled from the row.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          // preset_id is read with getLong and no null check. A row with preset_id NULL but some
          // other preset column set gets whatever Cursor.getLong gives for NULL, not a missing id.
          // The int and boolean columns below are read the same way.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
          final String _tmpName;
          // String columns are checked for NULL explicitly, so a NULL column reaches the setter as
          // null.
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
          // Booleans are stored as integers. Any non-zero value, for example 2 or -1, reads as
          // true; only 0 reads as false.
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
          final long _tmpDownloadCount;
          // download_count is read as a long, while like_count below is read as an int. Each
          // getter type has to match the parameter type of its Preset setter.
          _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
          _tmpPreset.setDownloadCount(_tmpDownloadCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          _tmpPreset.setLikeCount(_tmpLikeCount);
        }
        // The UserPreset is created only after the embedded Preset has been fully built, or left
        // null, and receives it last through setPreset.
        _result = new UserPreset();
        // _id is read with getLong and no null check, unlike original_id below.
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        // original_id uses a boxed Long so that a NULL column stays null instead of becoming a
        // number. It is the only nullable numeric field set on UserPreset here.
        final Long _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _result.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
        _result.setCustomEq(_tmpCustomEq);
        final boolean _tmpPredefinedPreset;
        _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
        _result.setPredefinedPreset(_tmpPredefinedPreset);
        final boolean _tmpDefaultPreset;
        _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
        _result.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
        _result.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
        _result.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _result.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
        _result.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
        _result.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
        _result.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEQ;
        _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
        _result.setPersonalEQ(_tmpPersonalEQ);
        final boolean _tmpFavorite;
        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
        _result.setFavorite(_tmpFavorite);
        // The preset passed here may be null under the all-NULL rule above, so readers of
        // getPreset must allow for that.
        _result.setPreset(_tmpPreset);
      } else {
        // No matching row gives null here. For the filtered lookups, a row flagged for deletion
        // gives null as well.
        _result = null;
      }
      return _result;
    } finally {
      // Both calls sit in finally, so the cursor is closed and the pooled statement released even
      // when a column lookup or a setter throws. The cursor is closed first, before the statement
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by the preset_id of its embedded Preset, skipping rows flagged for deletion. It
   * returns null when no such row exists.
   */
  @Override
  public UserPreset getPresetByPresetId(long presetId) {
    // This matches on the preset_id column of the embedded Preset, not on the row's own _id.
    // Several rows may share a preset_id. LIMIT 1 with no ORDER BY means the query does not fix
    // which of them is returned.
    final String _sql = "SELECT * FROM user_preset where preset_id = ? and to_be_deleted == 0 LIMIT 1";
    // One placeholder, bound to presetId below. The statement is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, presetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final UserPreset _result;
      if (_cursor.moveToFirst()) {
        final Preset _tmpPreset;
        // Same rule as the other lookups: the Preset is null only when every one of its nineteen
        // columns is NULL.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          // A NULL preset_id is read here without a null check, so it does not come through as a
          // missing id. This cannot happen for a row found by this query, since the WHERE clause
          // requires preset_id to equal the bound value.
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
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
          final long _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
          _tmpPreset.setDownloadCount(_tmpDownloadCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          _tmpPreset.setLikeCount(_tmpLikeCount);
        }
        _result = new UserPreset();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _result.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
        _result.setCustomEq(_tmpCustomEq);
        final boolean _tmpPredefinedPreset;
        _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
        _result.setPredefinedPreset(_tmpPredefinedPreset);
        final boolean _tmpDefaultPreset;
        _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
        _result.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
        _result.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
        _result.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _result.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
        _result.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
        _result.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
        _result.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEQ;
        _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
        _result.setPersonalEQ(_tmpPersonalEQ);
        final boolean _tmpFavorite;
        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
        _result.setFavorite(_tmpFavorite);
        _result.setPreset(_tmpPreset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a row by its _id whatever its deletion flag, and returns null when no row has that _id.
   */
  @Override
  public UserPreset getPresetForId(long presetId) {
    // This lookup has no to_be_deleted filter, unlike the other two. A row flagged for deletion is
    // still returned, so callers that must skip such rows have to check isToBeDeleted themselves.
    final String _sql = "SELECT * FROM user_preset where _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, presetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final UserPreset _result;
      if (_cursor.moveToFirst()) {
        final Preset _tmpPreset;
        // Same all-NULL rule as the other lookups. Rows flagged for deletion go through it too,
        // since this query does not exclude them.
        if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpPreset = null;
        } else {
          _tmpPreset = new Preset();
          _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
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
          final long _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
          _tmpPreset.setDownloadCount(_tmpDownloadCount);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          _tmpPreset.setLikeCount(_tmpLikeCount);
        }
        _result = new UserPreset();
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpOriginalId;
        if (_cursor.isNull(_cursorIndexOfOriginalId)) {
          _tmpOriginalId = null;
        } else {
          _tmpOriginalId = _cursor.getLong(_cursorIndexOfOriginalId);
        }
        _result.setOriginalId(_tmpOriginalId);
        final boolean _tmpCustomEq;
        _tmpCustomEq = _cursor.getInt(_cursorIndexOfCustomEq) != 0;
        _result.setCustomEq(_tmpCustomEq);
        final boolean _tmpPredefinedPreset;
        _tmpPredefinedPreset = _cursor.getInt(_cursorIndexOfPredefinedPreset) != 0;
        _result.setPredefinedPreset(_tmpPredefinedPreset);
        final boolean _tmpDefaultPreset;
        _tmpDefaultPreset = _cursor.getInt(_cursorIndexOfDefaultPreset) != 0;
        _result.setDefaultPreset(_tmpDefaultPreset);
        final boolean _tmpLockedPreset;
        _tmpLockedPreset = _cursor.getInt(_cursorIndexOfLockedPreset) != 0;
        _result.setLockedPreset(_tmpLockedPreset);
        final boolean _tmpShared;
        _tmpShared = _cursor.getInt(_cursorIndexOfShared) != 0;
        _result.setShared(_tmpShared);
        final String _tmpLastInstalledDate;
        if (_cursor.isNull(_cursorIndexOfLastInstalledDate)) {
          _tmpLastInstalledDate = null;
        } else {
          _tmpLastInstalledDate = _cursor.getString(_cursorIndexOfLastInstalledDate);
        }
        _result.setLastInstalledDate(_tmpLastInstalledDate);
        final boolean _tmpToBeAdded;
        _tmpToBeAdded = _cursor.getInt(_cursorIndexOfToBeAdded) != 0;
        _result.setToBeAdded(_tmpToBeAdded);
        final boolean _tmpUpdated;
        _tmpUpdated = _cursor.getInt(_cursorIndexOfUpdated) != 0;
        _result.setUpdated(_tmpUpdated);
        final boolean _tmpToBeDeleted;
        _tmpToBeDeleted = _cursor.getInt(_cursorIndexOfToBeDeleted) != 0;
        // For this lookup alone the flag can come back true, because the query does not exclude
        // flagged rows.
        _result.setToBeDeleted(_tmpToBeDeleted);
        final boolean _tmpPersonalEQ;
        _tmpPersonalEQ = _cursor.getInt(_cursorIndexOfPersonalEQ) != 0;
        _result.setPersonalEQ(_tmpPersonalEQ);
        final boolean _tmpFavorite;
        _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
        _result.setFavorite(_tmpFavorite);
        _result.setPreset(_tmpPreset);
      } else {
        _result = null;
      }
      // The result may be a row flagged for deletion, since this query does not filter on
      // to_be_deleted.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns favourite user presets whose `order` is 3 or less, in ascending `order`, each with its
   * bands, genre localizations and localizations.
   */
  @Override
  public kotlinx.coroutines.flow.Flow<java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands>> getTop3FavoriteUserPresets() {
    // `order` is quoted because ORDER is an SQL keyword. The filter also admits order 0 and
    // negative values. favorite must equal exactly 1, while the mapping below treats any non-zero
    // favorite as true, so a stored 2 would read as true but never match here.
    final String _sql = "SELECT * FROM user_preset WHERE (`order` <= 3 AND favorite = 1) ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The listed names must cover every table the result reads, including the three read by the
    // relationship fetches. A relation added later needs its table added here as well.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands>>() {
      // The statement is released with this Callable, not at the end of call(). Each run of call()
      // reuses the same statement, so releasing it after one run would break the next.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs the parent query and the three child fetches as one unit so that parents and children
      // come from the same database state.
      @Override
      public java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands> call() throws Exception {
        // The transaction spans the parent cursor and all three relationship fetches. Without it,
        // a write between them could pair presets with children that no longer match.
        __db.beginTransaction();
        try {
          // Columns are located by name below because SELECT * gives no fixed column order. Any
          // renamed column must be renamed in these lookups too.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // _id through favorite map onto UserPreset. preset_id through like_count map onto the
            // Preset held inside it.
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
            // Each collection holds one child list per user preset _id. The fetch helpers fill the
            // lists, and the second pass reads them back by the same _id.
            final LongSparseArray<ArrayList<PresetBand>> _collectionPresetBand = new LongSparseArray<ArrayList<PresetBand>>();
            final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
            final LongSparseArray<ArrayList<PresetLocalization>> _collectionPresetLocalization = new LongSparseArray<ArrayList<PresetLocalization>>();
            // First pass: give every parent _id a child list before any children are fetched. The
            // fetch helpers can then place children only under ids that are in this result.
            while (_cursor.moveToNext()) {
              // Two rows with the same _id share one list, so their children are not fetched or
              // stored twice.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetBand> _tmpPresetBandCollection = _collectionPresetBand.get(_tmpKey);
              if (_tmpPresetBandCollection == null) {
                _tmpPresetBandCollection = new ArrayList<PresetBand>();
                _collectionPresetBand.put(_tmpKey, _tmpPresetBandCollection);
              }
              // Same _id as above, read again for the second collection. All three collections
              // must end with the same set of keys.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection = _collectionPresetGenreLocalization.get(_tmpKey_1);
              if (_tmpPresetGenreLocalizationCollection == null) {
                _tmpPresetGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
                _collectionPresetGenreLocalization.put(_tmpKey_1, _tmpPresetGenreLocalizationCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection = _collectionPresetLocalization.get(_tmpKey_2);
              if (_tmpPresetLocalizationCollection == null) {
                _tmpPresetLocalizationCollection = new ArrayList<PresetLocalization>();
                _collectionPresetLocalization.put(_tmpKey_2, _tmpPresetLocalizationCollection);
              }
            }
            // Rewinds to before the first row so that the second moveToNext loop starts at row 0.
            // Without this the mapping loop would see no rows.
            _cursor.moveToPosition(-1);
            // All three fetches must finish before the mapping loop, which hands these lists out
            // as they stand.
            __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionPresetBand);
            __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionPresetGenreLocalization);
            __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionPresetLocalization);
            // Sized to the cursor's row count because every row adds exactly one entry, even when
            // its UserPreset is null.
            final java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands> _result = new ArrayList<com.quarinia.audio.database.tables.joins.UserPresetBands>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final com.quarinia.audio.database.tables.UserPreset _tmpUserPreset;
              // A UserPreset is built unless every one of its columns is NULL. One non-null column
              // is enough to build it.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                final com.quarinia.audio.database.tables.Preset _tmpPreset;
                // The embedded Preset is null only when all of its own columns are NULL. A row can
                // therefore have a UserPreset with a null Preset.
                if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
                  _tmpPreset = null;
                } else {
                  _tmpPreset = new com.quarinia.audio.database.tables.Preset();
                  // preset_id, the boolean flags, order, version and the counts are read without a
                  // null check. Only the String columns, plus original_id further down, keep NULL
                  // as null.
                  _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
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
                  // Booleans are stored as integers, and any non-zero value reads as true, e.g. 2
                  // gives true and 0 gives false.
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
                  // This is the same `order` value the WHERE clause filtered on, so it is always 3
                  // or less here.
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
                  // download_count is read as a long and like_count as an int. A like_count beyond
                  // int range would not survive getInt intact.
                  final long _tmpDownloadCount;
                  _tmpDownloadCount = _cursor.getLong(_cursorIndexOfDownloadCount);
                  _tmpPreset.setDownloadCount(_tmpDownloadCount);
                  final int _tmpLikeCount;
                  _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                  _tmpPreset.setLikeCount(_tmpLikeCount);
                }
                _tmpUserPreset = new com.quarinia.audio.database.tables.UserPreset();
                final long _tmp_set_id;
                _tmp_set_id = _cursor.getLong(_cursorIndexOfId);
                _tmpUserPreset.set_id(_tmp_set_id);
                // original_id is boxed so that NULL stays null instead of becoming 0.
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
                // The Preset is attached last and may be null, as decided above.
                _tmpUserPreset.setPreset(_tmpPreset);
              } else {
                // The row is still added to the result, with a null UserPreset but non-null child
                // lists.
                _tmpUserPreset = null;
              }
              // The first pass already created a list for every _id, so the empty-list fallback
              // keeps each UserPresetBands free of null lists.
              ArrayList<PresetBand> _tmpPresetBandCollection_1 = _collectionPresetBand.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetBandCollection_1 == null) {
                _tmpPresetBandCollection_1 = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection_1 = _collectionPresetGenreLocalization.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetGenreLocalizationCollection_1 == null) {
                _tmpPresetGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection_1 = _collectionPresetLocalization.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetLocalizationCollection_1 == null) {
                _tmpPresetLocalizationCollection_1 = new ArrayList<PresetLocalization>();
              }
              // Rows with the same _id receive the very same list objects, not copies.
              _result.add(new com.quarinia.audio.database.tables.joins.UserPresetBands(_tmpUserPreset,_tmpPresetBandCollection_1,_tmpPresetGenreLocalizationCollection_1,_tmpPresetLocalizationCollection_1));
            }
            // The transaction is marked successful only after every row has been mapped. An
            // exception before this point ends it unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction in the outer finally, whether mapping
            // succeeds or throws.
            _cursor.close();
          }
        } finally {
          // Runs even when the query or a fetch throws, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns favourite user presets whose `order` is greater than 5, in ascending `order`, mapped
   * the same way as getTop3FavoriteUserPresets.
   */
  @Override
  public kotlinx.coroutines.flow.Flow<java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands>> getUnArrangedUserFavouritePresets() {
    // Favourites with order 4 or 5 match neither this query nor getTop3FavoriteUserPresets.
    // Changing either bound shifts which presets show up in each list.
    final String _sql = "SELECT * FROM user_preset WHERE (`order` > 5 AND favorite = 1) ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same table list as the other query, and it must likewise cover the relationship tables read
    // below.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands> call() throws Exception {
        // One transaction covers the parent cursor and the three child fetches, so that parents
        // and children agree.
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
            final LongSparseArray<ArrayList<PresetBand>> _collectionPresetBand = new LongSparseArray<ArrayList<PresetBand>>();
            final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
            final LongSparseArray<ArrayList<PresetLocalization>> _collectionPresetLocalization = new LongSparseArray<ArrayList<PresetLocalization>>();
            // First pass: register a child list under each parent _id before any fetch runs. Rows
            // with a duplicate _id share one list.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetBand> _tmpPresetBandCollection = _collectionPresetBand.get(_tmpKey);
              if (_tmpPresetBandCollection == null) {
                _tmpPresetBandCollection = new ArrayList<PresetBand>();
                _collectionPresetBand.put(_tmpKey, _tmpPresetBandCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection = _collectionPresetGenreLocalization.get(_tmpKey_1);
              if (_tmpPresetGenreLocalizationCollection == null) {
                _tmpPresetGenreLocalizationCollection = new ArrayList<PresetGenreLocalization>();
                _collectionPresetGenreLocalization.put(_tmpKey_1, _tmpPresetGenreLocalizationCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection = _collectionPresetLocalization.get(_tmpKey_2);
              if (_tmpPresetLocalizationCollection == null) {
                _tmpPresetLocalizationCollection = new ArrayList<PresetLocalization>();
                _collectionPresetLocalization.put(_tmpKey_2, _tmpPresetLocalizationCollection);
              }
            }
            // Rewind so the mapping loop starts again at row 0.
            _cursor.moveToPosition(-1);
            __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_collectionPresetBand);
            __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_collectionPresetGenreLocalization);
            __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_collectionPresetLocalization);
            // One entry per cursor row, including rows whose UserPreset maps to null.
            final java.util.List<com.quarinia.audio.database.tables.joins.UserPresetBands> _result = new ArrayList<com.quarinia.audio.database.tables.joins.UserPresetBands>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final com.quarinia.audio.database.tables.UserPreset _tmpUserPreset;
              // A UserPreset is built unless every column is NULL.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfCustomEq) && _cursor.isNull(_cursorIndexOfPredefinedPreset) && _cursor.isNull(_cursorIndexOfDefaultPreset) && _cursor.isNull(_cursorIndexOfLockedPreset) && _cursor.isNull(_cursorIndexOfShared) && _cursor.isNull(_cursorIndexOfLastInstalledDate) && _cursor.isNull(_cursorIndexOfToBeAdded) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfToBeDeleted) && _cursor.isNull(_cursorIndexOfPersonalEQ) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount))) {
                final com.quarinia.audio.database.tables.Preset _tmpPreset;
                // The Preset is null only when all of its own columns are NULL.
                if (_cursor.isNull(_cursorIndexOfPresetId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfEditable) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfBaseBoost) && _cursor.isNull(_cursorIndexOfLoudnessEnhancer) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorDescription) && _cursor.isNull(_cursorIndexOfInstalled) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfDownloadCount) && _cursor.isNull(_cursorIndexOfLikeCount)) {
                  _tmpPreset = null;
                } else {
                  _tmpPreset = new com.quarinia.audio.database.tables.Preset();
                  _tmpPreset.setPresetId(_cursor.getLong(_cursorIndexOfPresetId));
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
                _tmpUserPreset = new com.quarinia.audio.database.tables.UserPreset();
                final long _tmp_set_id;
                _tmp_set_id = _cursor.getLong(_cursorIndexOfId);
                _tmpUserPreset.set_id(_tmp_set_id);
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
                // The Preset may be null here while the UserPreset itself is not.
                _tmpUserPreset.setPreset(_tmpPreset);
              } else {
                _tmpUserPreset = null;
              }
              // The empty-list fallback keeps every child list non-null. Normally the first pass
              // has already stored a list for this _id.
              ArrayList<PresetBand> _tmpPresetBandCollection_1 = _collectionPresetBand.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetBandCollection_1 == null) {
                _tmpPresetBandCollection_1 = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationCollection_1 = _collectionPresetGenreLocalization.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetGenreLocalizationCollection_1 == null) {
                _tmpPresetGenreLocalizationCollection_1 = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpPresetLocalizationCollection_1 = _collectionPresetLocalization.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetLocalizationCollection_1 == null) {
                _tmpPresetLocalizationCollection_1 = new ArrayList<PresetLocalization>();
              }
              // Duplicate _id rows share the same child list objects.
              _result.add(new com.quarinia.audio.database.tables.joins.UserPresetBands(_tmpUserPreset,_tmpPresetBandCollection_1,_tmpPresetGenreLocalizationCollection_1,_tmpPresetLocalizationCollection_1));
            }
            // Marked successful only once every row is mapped. endTransaction runs in the outer
            // finally either way.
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
  public kotlinx.coroutines.flow.Flow<List<UserPresetBands>> getUserCustomPresets() {
    // Only rows whose custom column is exactly 1 are returned. A row holding 2 is left out, even
    // though the mapping below would read 2 as true.
    final String _sql = "SELECT * FROM user_preset WHERE custom == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names every table the callable reads, either through the SQL or through the three
    // relation maps.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<List<UserPresetBands>>() {
      @Override
      public List<UserPresetBands> call() throws Exception {
        // One transaction covers the main query and the three relation calls, so they read one
        // state of the database. If anything throws before setTransactionSuccessful,
        // endTransaction runs without the transaction having been marked successful.
        __db.beginTransaction();
        try {
          // The cursor is closed in the inner finally before endTransaction runs in the outer one.
          // Rows are therefore never read after the transaction ends.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column indexes are looked up once by name, before any row is read. SELECT * leaves
            // column positions to the table layout, so nothing below depends on position.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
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
            // The three maps are keyed by the primitive _id, and each row contributes one key.
            final LongSparseArray<ArrayList<PresetBand>> _collectionPresetBand = new LongSparseArray<ArrayList<PresetBand>>();
            final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
            final LongSparseArray<ArrayList<PresetLocalization>> _collectionPresetLocalization = new LongSparseArray<ArrayList<PresetLocalization>>();
            // First pass over the cursor: every row's _id becomes a key with an empty list in each
            // of the three maps. A list is stored only when the lookup gives null, so a repeated
            // _id keeps the list from its first row and both rows later share it.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (_collectionPresetBand.get(_tmpKey) == null) {
                _collectionPresetBand.put(_tmpKey, new ArrayList<PresetBand>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (_collectionPresetGenreLocalization.get(_tmpKey_1) == null) {
                _collectionPresetGenreLocalization.put(_tmpKey_1, new ArrayList<PresetGenreLocalization>());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              if (_collectionPresetLocalization.get(_tmpKey_2) == null) {
                _collectionPresetLocalization.put(_tmpKey_2, new ArrayList<PresetLocalization>());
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
              ArrayList<PresetBand> _tmpPresetBandsCollection = _collectionPresetBand.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetBandsCollection == null) {
                _tmpPresetBandsCollection = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationsCollection = _collectionPresetGenreLocalization.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpPresetGenreLocalizationsCollection == null) {
                _tmpPresetGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpPresetLocalizationsCollection = _collectionPresetLocalization.get(_cursor.getLong(_cursorIndexOfId));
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

      // _statement.release() is called from finalize, not from a finally inside call(). No single run of
      // call() reaches it, so _statement is still usable on every later run.
      @Override
      protected void finalize() {
        _statement.release();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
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
      final LongSparseArray<ArrayList<PresetBand>> _collectionPresetBand = new LongSparseArray<ArrayList<PresetBand>>();
      final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionPresetGenreLocalization = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
      final LongSparseArray<ArrayList<PresetLocalization>> _collectionPresetLocalization = new LongSparseArray<ArrayList<PresetLocalization>>();
      // This first pass only registers each _id with an empty list in each map. A duplicate _id
      // keeps the list created for its first row.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPresetBand.get(_tmpKey) == null) {
          _collectionPresetBand.put(_tmpKey, new ArrayList<PresetBand>());
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPresetGenreLocalization.get(_tmpKey_1) == null) {
          _collectionPresetGenreLocalization.put(_tmpKey_1, new ArrayList<PresetGenreLocalization>());
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionPresetLocalization.get(_tmpKey_2) == null) {
          _collectionPresetLocalization.put(_tmpKey_2, new ArrayList<PresetLocalization>());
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
        ArrayList<PresetBand> _tmpPresetBandsCollection = _collectionPresetBand.get(_cursor.getLong(_cursorIndexOfId));
        if (_tmpPresetBandsCollection == null) {
          _tmpPresetBandsCollection = new ArrayList<PresetBand>();
        }
        ArrayList<PresetGenreLocalization> _tmpPresetGenreLocalizationsCollection = _collectionPresetGenreLocalization.get(_cursor.getLong(_cursorIndexOfId));
        if (_tmpPresetGenreLocalizationsCollection == null) {
          _tmpPresetGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
        }
        ArrayList<PresetLocalization> _tmpPresetLocalizationsCollection = _collectionPresetLocalization.get(_cursor.getLong(_cursorIndexOfId));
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
      // The cursor is closed first, then _statement.release() is called. Both run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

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

	/**
	 * Returns at most limit user presets, sorted by the order column. Each row is paired with its
	 * bands, genre localizations and localizations, all looked up by the row's _id. An empty table
	 * gives an empty list. The three related lists are never null, even when a preset has no
	 * related rows.
	 */
	@Override
	public List<UserPresetBands> getUserPresetListWithBands(int limit) {
		final String _sql = "SELECT * FROM user_preset ORDER BY `order` LIMIT ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// SQL parameters are numbered from 1, so limit fills the single placeholder in the LIMIT
		// clause.
		_statement.bindLong(_argIndex, limit);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
		try {
			// Columns are looked up by name, so changing their order in the table does not affect
			// the mapping. The Preset fields are read from these same user_preset columns, not
			// from a second query.
			final int _cursorIndexOfIUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
			final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
			final int _cursorIndexOfIsCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
			final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
			final int _cursorIndexOfIsDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
			final int _cursorIndexOfIsLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
			final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
			final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
			final int _cursorIndexOfIsToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
			final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
			final int _cursorIndexOfIsToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
			final int _cursorIndexOfIsPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
			final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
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
			final LongSparseArray<ArrayList<PresetBand>> _collectionBands = new LongSparseArray<ArrayList<PresetBand>>();
			final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenreLocalizations = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
			final LongSparseArray<ArrayList<PresetLocalization>> _collectionLocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
			// The first pass only records keys. Each distinct _id gets an empty list in all three
			// collections before any related rows are fetched. Rows sharing an _id share one list
			// per collection.
			while (_cursor.moveToNext()) {
				final long _tmpKey = _cursor.getLong(_cursorIndexOfIUserPresetId);
				ArrayList<PresetBand> _tmpBandsCollection = _collectionBands.get(_tmpKey);
				if (_tmpBandsCollection == null) {
					_tmpBandsCollection = new ArrayList<PresetBand>();
					_collectionBands.put(_tmpKey, _tmpBandsCollection);
				}
				final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				ArrayList<PresetGenreLocalization> _tmpGenreLocalizationsCollection = _collectionGenreLocalizations.get(_tmpKey_1);
				if (_tmpGenreLocalizationsCollection == null) {
					_tmpGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
					_collectionGenreLocalizations.put(_tmpKey_1, _tmpGenreLocalizationsCollection);
				}
				final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.get(_tmpKey_2);
				if (_tmpLocalizationsCollection == null) {
					_tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
					_collectionLocalizations.put(_tmpKey_2, _tmpLocalizationsCollection);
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
				_tmpSecondCollection = _collectionBands.get(_tmpKey_3);
				if (_tmpSecondCollection == null) {
					_tmpSecondCollection = new ArrayList<PresetBand>();
				}
				ArrayList<PresetGenreLocalization> _tmpSecondCollection_1 =null;
				final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				_tmpSecondCollection_1 = _collectionGenreLocalizations.get(_tmpKey_4);
				if (_tmpSecondCollection_1 == null) {
					_tmpSecondCollection_1 = new ArrayList<PresetGenreLocalization>();
				}
				ArrayList<PresetLocalization> _tmpSecondCollection_2 =null;
				final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfIUserPresetId);
				_tmpSecondCollection_2 = _collectionLocalizations.get(_tmpKey_5);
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
			_statement.release();
		}
	}

	/**
	 * Returns every user preset whose preset_id equals presetId, each paired with genre
	 * localizations. A presetId with no matching rows gives an empty list.
	 */
	@Override
	public List<UserPresetLocalizations> getUserPresetsGenreLocalization(long presetId) {
		final String _sql = "Select * from user_preset where preset_id = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// Binds presetId to the single placeholder, which sits at index 1.
		_statement.bindLong(_argIndex, presetId);
		__db.assertNotSuspendingTransaction();
		// The main query and the relation fetch run inside one transaction, so both read the same
		// database state.
		__db.beginTransaction();
		try {
			final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
			try {
				final int _cursorIndexOfIUserPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
				final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "original_id");
				final int _cursorIndexOfIsCustomEq = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
				final int _cursorIndexOfIsPredefinedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined_preset");
				final int _cursorIndexOfIsDefaultPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "default_preset");
				final int _cursorIndexOfIsLockedPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_preset");
				final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
				final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
				final int _cursorIndexOfIsToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
				final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
				final int _cursorIndexOfIsToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
				final int _cursorIndexOfIsPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
				final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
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
				// Only genre localizations are collected here. Bands and localizations are not
				// loaded by this method.
				final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenreLocalizations = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
				while (_cursor.moveToNext()) {
					// Keyed by _id, the user_preset_id that the genre localization fetch matches.
					final long _tmpKey = _cursor.getLong(_cursorIndexOfIUserPresetId);
					ArrayList<PresetGenreLocalization> _tmpGenreLocalizationsCollection = _collectionGenreLocalizations.get(_tmpKey);
					if (_tmpGenreLocalizationsCollection == null) {
						_tmpGenreLocalizationsCollection = new ArrayList<PresetGenreLocalization>();
						_collectionGenreLocalizations.put(_tmpKey, _tmpGenreLocalizationsCollection);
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
					// Lookup uses _id so it matches the key pass above. If no list is found,
					// a fresh empty list is used so the item never holds null.
					final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfIUserPresetId);
					_tmpSecondCollection = _collectionGenreLocalizations.get(_tmpKey_1);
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
				_statement.release();
			}
		} finally {
			// Ends the transaction on every path, including a failure while opening the cursor.
			__db.endTransaction();
		}
	}

  @Override
  public kotlinx.coroutines.flow.Flow<UserPresetBands> getUserSyncedPreset(final long _presetId) {
    // The argument is matched against _id, the row key, and not against preset_id. Only rows with
    // to_be_added = 0 and a non-zero preset_id qualify, and LIMIT 1 caps the result at one row.
    final String _sql = "SELECT * FROM user_preset WHERE _id = ? AND to_be_added = 0 AND preset_id != 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _presetId);
    // Lists every table the result is read from, including the three relation tables filled by the
    // fetch helpers. A relation added to UserPresetBands needs its table added here as well.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"preset_band","preset_genre_localization","preset_localization","user_preset"}, new Callable<UserPresetBands>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UserPresetBands call() {
        // The main query and the three relation fetches run in one transaction, so all four reads
        // see the same data.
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
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
            final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
            final int _cursorIndexOfIsToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
            final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
            final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
            final int _cursorIndexOfPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
            final int _cursorIndexOfIsRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
            final int _cursorIndexOfIsBaseBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "base_boost");
            final int _cursorIndexOfIsLoudnessEnhancer = CursorUtil.getColumnIndexOrThrow(_cursor, "loudness_enhancer");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "author_description");
            final int _cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            final LongSparseArray<ArrayList<PresetBand>> _collectionBand = new LongSparseArray<ArrayList<PresetBand>>();
            final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenres = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
            final LongSparseArray<ArrayList<PresetLocalization>> _collectionLocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
            // First pass: every row's _id becomes a key with its own empty list in each of the
            // three maps. The null check means a repeated _id reuses the list rather than
            // replacing it. The relation fetches below use these keys to know which parents to
            // load.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetBand> _tmpBandsCollection = _collectionBand.get(_tmpKey);
              if (_tmpBandsCollection == null) {
                _tmpBandsCollection = new ArrayList<PresetBand>();
                _collectionBand.put(_tmpKey, _tmpBandsCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetGenreLocalization> _tmpGenresCollection = _collectionGenres.get(_tmpKey_1);
              if (_tmpGenresCollection == null) {
                _tmpGenresCollection = new ArrayList<PresetGenreLocalization>();
                _collectionGenres.put(_tmpKey_1, _tmpGenresCollection);
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.get(_tmpKey_2);
              if (_tmpLocalizationsCollection == null) {
                _tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
                _collectionLocalizations.put(_tmpKey_2, _tmpLocalizationsCollection);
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
              ArrayList<PresetBand> _tmpBandsCollection_1 = _collectionBand.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpBandsCollection_1 == null) {
                _tmpBandsCollection_1 = new ArrayList<PresetBand>();
              }
              ArrayList<PresetGenreLocalization> _tmpGenresCollection_1 = _collectionGenres.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpGenresCollection_1 == null) {
                _tmpGenresCollection_1 = new ArrayList<PresetGenreLocalization>();
              }
              ArrayList<PresetLocalization> _tmpLocalizationsCollection_1 = _collectionLocalizations.get(_cursor.getLong(_cursorIndexOfId));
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        _statement.release();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _presetId);
    // Both placeholders take the same value, one for preset_id and one for original_id.
    _argIndex = 2;
    _statement.bindLong(_argIndex, _presetId);
    __db.assertNotSuspendingTransaction();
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
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
        final int _cursorIndexOfLastInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_installed_date");
        final int _cursorIndexOfIsToBeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_added");
        final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
        final int _cursorIndexOfToBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "to_be_deleted");
        final int _cursorIndexOfPersonalEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_eq");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
        final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "editable");
        final int _cursorIndexOfIsRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
        final int _cursorIndexOfIsBaseBoost = CursorUtil.getColumnIndexOrThrow(_cursor, "base_boost");
        final int _cursorIndexOfIsLoudnessEnhancer = CursorUtil.getColumnIndexOrThrow(_cursor, "loudness_enhancer");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
        final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "author_description");
        final int _cursorIndexOfIsInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "installed");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
        final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
        final LongSparseArray<ArrayList<PresetBand>> _collectionBand = new LongSparseArray<ArrayList<PresetBand>>();
        final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenres = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
        final LongSparseArray<ArrayList<PresetLocalization>> _collectionLocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetBand> _tmpBandsCollection = _collectionBand.get(_tmpKey);
          if (_tmpBandsCollection == null) {
            _tmpBandsCollection = new ArrayList<PresetBand>();
            _collectionBand.put(_tmpKey, _tmpBandsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetGenreLocalization> _tmpGenresCollection = _collectionGenres.get(_tmpKey_1);
          if (_tmpGenresCollection == null) {
            _tmpGenresCollection = new ArrayList<PresetGenreLocalization>();
            _collectionGenres.put(_tmpKey_1, _tmpGenresCollection);
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.get(_tmpKey_2);
          if (_tmpLocalizationsCollection == null) {
            _tmpLocalizationsCollection = new ArrayList<PresetLocalization>();
            _collectionLocalizations.put(_tmpKey_2, _tmpLocalizationsCollection);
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
          ArrayList<PresetBand> _tmpBandsCollection_1 = _collectionBand.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpBandsCollection_1 == null) {
            _tmpBandsCollection_1 = new ArrayList<PresetBand>();
          }
          ArrayList<PresetGenreLocalization> _tmpGenresCollection_1 = _collectionGenres.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpGenresCollection_1 == null) {
            _tmpGenresCollection_1 = new ArrayList<PresetGenreLocalization>();
          }
          ArrayList<PresetLocalization> _tmpLocalizationsCollection_1 = _collectionLocalizations.get(_cursor.getLong(_cursorIndexOfId));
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
        _statement.release();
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfUninstallOtherPreset.acquire();
    __db.beginTransaction();
    try {
      // The int from G() is returned unchanged to the caller.
      final int _result = _stmt.executeUpdateDelete();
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeletedPreset.acquire();
    int _argIndex = 1;
    // The single placeholder takes the row id.
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderById.acquire();
    int _argIndex = 1;
    // Bound in the order "order" first, id second, which is the reverse of the parameter list. The
    // prepared SQL must keep its placeholders in that order, or the values land in the wrong
    // columns.
    _stmt.bindLong(_argIndex, order);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, _presetId);
    __db.beginTransaction();
    try {
      // The int from G() is not used, and the method returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on both the success and the failure path.
      __preparedStmtOfUpdateOrderById.release(_stmt);
    }
  }

  @Override
  public void updateOrderByPresetId(final long presetId, final int order) {
    // This is a blocking call. The check is made before any statement is acquired or any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The acquired statement must go back through release in the finally block, even when
    // execution throws, so it can be acquired again by later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderByPresetId.acquire();
    // Placeholder 1 takes the new order and placeholder 2 takes the preset id. The statement's SQL
    // must list its placeholders in that same order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, order);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, presetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePresetDescription.acquire();
    int _argIndex = 1;
    // A null description goes through its own bind call, so the string bind is only reached with a
    // non-null value.
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    // Placeholder 2 takes the preset id, after the description in placeholder 1.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, presetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, presetId);
    __db.assertNotSuspendingTransaction();
    // The parent row and its three related lists are read inside one transaction, so no write can
    // land between those queries. Only reaching setTransactionSuccessful lets the transaction end
    // cleanly; a throw anywhere leaves it unmarked.
    __db.beginTransaction();
    try {
      // The cursor is closed in the inner finally block, before endTransaction runs in the outer
      // one.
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
        // Keyed by the preset _id. Each value is the list that will receive that preset's related
        // rows.
        final LongSparseArray<ArrayList<PresetBand>> _collectionbands = new LongSparseArray<ArrayList<PresetBand>>();
        final LongSparseArray<ArrayList<PresetGenreLocalization>> _collectionGenreLocalizationList = new LongSparseArray<ArrayList<PresetGenreLocalization>>();
        final LongSparseArray<ArrayList<PresetLocalization>> _collectionLocalizations = new LongSparseArray<ArrayList<PresetLocalization>>();
        // The first pass only collects keys. Each row's _id gets an empty list in all three maps,
        // so the related rows can be fetched in one batch per relation instead of one query per
        // row. With LIMIT 1 this loop sees at most one row.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetBand> _tmpRelation = _collectionbands.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<PresetBand>();
            _collectionbands.put(_tmpKey, _tmpRelation);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetGenreLocalization> _tmpRelation_1 = _collectionGenreLocalizationList.get(_tmpKey_1);
          if (_tmpRelation_1 == null) {
            _tmpRelation_1 = new ArrayList<PresetGenreLocalization>();
            _collectionGenreLocalizationList.put(_tmpKey_1, _tmpRelation_1);
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PresetLocalization> _tmpRelation_2 = _collectionLocalizations.get(_tmpKey_2);
          if (_tmpRelation_2 == null) {
            _tmpRelation_2 = new ArrayList<PresetLocalization>();
            _collectionLocalizations.put(_tmpKey_2, _tmpRelation_2);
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
          final ArrayList<PresetBand> _tmpBandsCollection = _collectionbands.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetBand> _tmpBandsInner;
          if (_tmpBandsCollection == null) {
            _tmpBandsInner = new ArrayList<PresetBand>();
          } else {
            _tmpBandsInner = _tmpBandsCollection;
          }
          final ArrayList<PresetGenreLocalization> _tmpGenreLocalizationListCollection = _collectionGenreLocalizationList.get(_cursor.getLong(_cursorIndexOfId));
          final ArrayList<PresetGenreLocalization> _tmpGenreLocalizationListInner;
          if (_tmpGenreLocalizationListCollection == null) {
            _tmpGenreLocalizationListInner = new ArrayList<PresetGenreLocalization>();
          } else {
            _tmpGenreLocalizationListInner = _tmpGenreLocalizationListCollection;
          }
          final ArrayList<PresetLocalization> _tmpLocalizationsCollection = _collectionLocalizations.get(_cursor.getLong(_cursorIndexOfId));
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
        _statement.release();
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
      // The whole list is inserted inside one transaction. A row that clashes with a stored one
      // is skipped, and the rest of the list is committed.
      __insertionAdapterOfUserPreset_1.insert(userPresets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
