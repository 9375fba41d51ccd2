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

import com.quarinia.audio.database.tables.BasicGenre;
import com.quarinia.audio.database.tables.Preset;
import com.quarinia.audio.database.tables.PresetBand;
import com.quarinia.audio.database.tables.PresetGenreLocalization;
import com.quarinia.audio.database.tables.PresetLocalization;
import com.quarinia.audio.database.tables.UserPreset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of UserPresetDao for the user_preset table and its preset_band,
 * preset_genre_localization and preset_localization relations. Column names and bind positions
 * here must stay in step with the table definitions.
 */
public final class UserPresetDao_Impl extends UserPresetDao {
  private final v0 __db;

  private final j0<UserPreset> __insertionAdapterOfUserPreset;

  private final i0<UserPreset> __deletionAdapterOfUserPreset;

  private final i0<UserPreset> __updateAdapterOfUserPreset;

  private final c1 __preparedStmtOfUninstallOtherPreset;

  private final c1 __preparedStmtOfDeleterPreset;

  private final c1 __preparedStmtOfUpdateOrderById;

  private final c1 __preparedStmtOfUpdateDeletedPreset;

  private final c1 __preparedStmtOfUpdateOrderByPresetId;

  private final c1 __preparedStmtOfUpdatePresetDescription;

  public UserPresetDao_Impl(final v0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPreset = new j0<UserPreset>(__db) {
      @Override
      public String createQuery() {
        // An _id of 0 is written as NULL through nullif, so a new row gets a key assigned by the
        // table instead of being stored with key 0. The 32 placeholders follow the column list
        // exactly, so any column added, removed or moved needs the bind positions below shifted to
        // match.
        return "INSERT OR ABORT INTO `user_preset` (`_id`,`original_id`,`custom`,`predefined_preset`,`default_preset`,`locked_preset`,`shared`,`last_installed_date`,`to_be_added`,`updated`,`to_be_deleted`,`personal_eq`,`favorite`,`preset_id`,`name`,`description`,`last_modified_date`,`icon`,`editable`,`removable`,`base_boost`,`loudness_enhancer`,`order`,`author_id`,`author_name`,`author_description`,`installed`,`version`,`category`,`source`,`download_count`,`like_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, UserPreset value) {
        stmt.Y(1, value.get_id());
        if (value.getOriginalId() == null) {
          stmt.D0(2);
        } else {
          stmt.Y(2, value.getOriginalId());
        }
        // Booleans are stored as 1 or 0. Positions 1 to 13 come from UserPreset's own fields and
        // positions 14 to 32 from its Preset.
        stmt.Y(3, value.getCustomEq() ? 1 : 0);
        stmt.Y(4, value.getPredefinedPreset() ? 1 : 0);
        stmt.Y(5, value.getDefaultPreset() ? 1 : 0);
        stmt.Y(6, value.getLockedPreset() ? 1 : 0);
        stmt.Y(7, value.getShared() ? 1 : 0);
        if (value.getLastInstalledDate() == null) {
          stmt.D0(8);
        } else {
          stmt.A(8, value.getLastInstalledDate());
        }
        stmt.Y(9, value.getToBeAdded() ? 1 : 0);
        stmt.Y(10, value.getUpdated() ? 1 : 0);
        stmt.Y(11, value.getToBeDeleted() ? 1 : 0);
        stmt.Y(12, value.getPersonalEQ() ? 1 : 0);
        stmt.Y(13, value.getFavorite() ? 1 : 0);
        final Preset _tmpPreset = value.getPreset();
        if (_tmpPreset != null) {
          stmt.Y(14, _tmpPreset.getPresetId());
          if (_tmpPreset.getName() == null) {
            stmt.D0(15);
          } else {
            stmt.A(15, _tmpPreset.getName());
          }
          if (_tmpPreset.getDescription() == null) {
            stmt.D0(16);
          } else {
            stmt.A(16, _tmpPreset.getDescription());
          }
          if (_tmpPreset.getLastModifiedDate() == null) {
            stmt.D0(17);
          } else {
            stmt.A(17, _tmpPreset.getLastModifiedDate());
          }
          if (_tmpPreset.getIcon() == null) {
            stmt.D0(18);
          } else {
            stmt.A(18, _tmpPreset.getIcon());
          }
          stmt.Y(19, _tmpPreset.getEditable() ? 1 : 0);
          stmt.Y(20, _tmpPreset.getRemovable() ? 1 : 0);
          stmt.Y(21, _tmpPreset.getBaseBoost() ? 1 : 0);
          stmt.Y(22, _tmpPreset.getLoudnessEnhancer() ? 1 : 0);
          stmt.Y(23, _tmpPreset.getOrder());
          if (_tmpPreset.getAuthorId() == null) {
            stmt.D0(24);
          } else {
            stmt.A(24, _tmpPreset.getAuthorId());
          }
          if (_tmpPreset.getAuthorName() == null) {
            stmt.D0(25);
          } else {
            stmt.A(25, _tmpPreset.getAuthorName());
          }
          if (_tmpPreset.getAuthorDescription() == null) {
            stmt.D0(26);
          } else {
            stmt.A(26, _tmpPreset.getAuthorDescription());
          }
          stmt.Y(27, _tmpPreset.getInstalled() ? 1 : 0);
          stmt.Y(28, _tmpPreset.getVersion());
          if (_tmpPreset.getCategory() == null) {
            stmt.D0(29);
          } else {
            stmt.A(29, _tmpPreset.getCategory());
          }
          if (_tmpPreset.getSource() == null) {
            stmt.D0(30);
          } else {
            stmt.A(30, _tmpPreset.getSource());
          }
          stmt.Y(31, _tmpPreset.getDownloadCount());
          stmt.Y(32, _tmpPreset.getLikeCount());
        } else {
          stmt.D0(14);
          stmt.D0(15);
          stmt.D0(16);
          stmt.D0(17);
          stmt.D0(18);
          stmt.D0(19);
          stmt.D0(20);
          stmt.D0(21);
          stmt.D0(22);
          stmt.D0(23);
          stmt.D0(24);
          stmt.D0(25);
          stmt.D0(26);
          stmt.D0(27);
          stmt.D0(28);
          stmt.D0(29);
          stmt.D0(30);
          stmt.D0(31);
          stmt.D0(32);
        }
      }
    };
    this.__deletionAdapterOfUserPreset = new i0<UserPreset>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone, so the other fields of the given UserPreset play no part in which
        // row is removed.
        return "DELETE FROM `user_preset` WHERE `_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, UserPreset value) {
        stmt.Y(1, value.get_id());
      }
    };
    this.__updateAdapterOfUserPreset = new i0<UserPreset>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses the same order and positions 1 to 32 as the insert, and the WHERE key
        // takes position 33. Both bind methods must change together when a column changes.
        return "UPDATE OR ABORT `user_preset` SET `_id` = ?,`original_id` = ?,`custom` = ?,`predefined_preset` = ?,`default_preset` = ?,`locked_preset` = ?,`shared` = ?,`last_installed_date` = ?,`to_be_added` = ?,`updated` = ?,`to_be_deleted` = ?,`personal_eq` = ?,`favorite` = ?,`preset_id` = ?,`name` = ?,`description` = ?,`last_modified_date` = ?,`icon` = ?,`editable` = ?,`removable` = ?,`base_boost` = ?,`loudness_enhancer` = ?,`order` = ?,`author_id` = ?,`author_name` = ?,`author_description` = ?,`installed` = ?,`version` = ?,`category` = ?,`source` = ?,`download_count` = ?,`like_count` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(f_2 stmt, UserPreset value) {
        stmt.Y(1, value.get_id());
        if (value.getOriginalId() == null) {
          stmt.D0(2);
        } else {
          stmt.Y(2, value.getOriginalId());
        }
        stmt.Y(3, value.getCustomEq() ? 1 : 0);
        stmt.Y(4, value.getPredefinedPreset() ? 1 : 0);
        stmt.Y(5, value.getDefaultPreset() ? 1 : 0);
        stmt.Y(6, value.getLockedPreset() ? 1 : 0);
        stmt.Y(7, value.getShared() ? 1 : 0);
        if (value.getLastInstalledDate() == null) {
          stmt.D0(8);
        } else {
          stmt.A(8, value.getLastInstalledDate());
        }
        stmt.Y(9, value.getToBeAdded() ? 1 : 0);
        stmt.Y(10, value.getUpdated() ? 1 : 0);
        stmt.Y(11, value.getToBeDeleted() ? 1 : 0);
        stmt.Y(12, value.getPersonalEQ() ? 1 : 0);
        stmt.Y(13, value.getFavorite() ? 1 : 0);
        final Preset _tmpPreset = value.getPreset();
        if (_tmpPreset != null) {
          stmt.Y(14, _tmpPreset.getPresetId());
          if (_tmpPreset.getName() == null) {
            stmt.D0(15);
          } else {
            stmt.A(15, _tmpPreset.getName());
          }
          if (_tmpPreset.getDescription() == null) {
            stmt.D0(16);
          } else {
            stmt.A(16, _tmpPreset.getDescription());
          }
          if (_tmpPreset.getLastModifiedDate() == null) {
            stmt.D0(17);
          } else {
            stmt.A(17, _tmpPreset.getLastModifiedDate());
          }
          if (_tmpPreset.getIcon() == null) {
            stmt.D0(18);
          } else {
            stmt.A(18, _tmpPreset.getIcon());
          }
          stmt.Y(19, _tmpPreset.getEditable() ? 1 : 0);
          stmt.Y(20, _tmpPreset.getRemovable() ? 1 : 0);
          stmt.Y(21, _tmpPreset.getBaseBoost() ? 1 : 0);
          stmt.Y(22, _tmpPreset.getLoudnessEnhancer() ? 1 : 0);
          stmt.Y(23, _tmpPreset.getOrder());
          if (_tmpPreset.getAuthorId() == null) {
            stmt.D0(24);
          } else {
            stmt.A(24, _tmpPreset.getAuthorId());
          }
          if (_tmpPreset.getAuthorName() == null) {
            stmt.D0(25);
          } else {
            stmt.A(25, _tmpPreset.getAuthorName());
          }
          if (_tmpPreset.getAuthorDescription() == null) {
            stmt.D0(26);
          } else {
            stmt.A(26, _tmpPreset.getAuthorDescription());
          }
          stmt.Y(27, _tmpPreset.getInstalled() ? 1 : 0);
          stmt.Y(28, _tmpPreset.getVersion());
          if (_tmpPreset.getCategory() == null) {
            stmt.D0(29);
          } else {
            stmt.A(29, _tmpPreset.getCategory());
          }
          if (_tmpPreset.getSource() == null) {
            stmt.D0(30);
          } else {
            stmt.A(30, _tmpPreset.getSource());
          }
          stmt.Y(31, _tmpPreset.getDownloadCount());
          stmt.Y(32, _tmpPreset.getLikeCount());
        } else {
          stmt.D0(14);
          stmt.D0(15);
          stmt.D0(16);
          stmt.D0(17);
          stmt.D0(18);
          stmt.D0(19);
          stmt.D0(20);
          stmt.D0(21);
          stmt.D0(22);
          stmt.D0(23);
          stmt.D0(24);
          stmt.D0(25);
          stmt.D0(26);
          stmt.D0(27);
          stmt.D0(28);
          stmt.D0(29);
          stmt.D0(30);
          stmt.D0(31);
          stmt.D0(32);
        }
        // Position 33 is the WHERE key and uses the same _id as position 1, so the matching row
        // keeps its key. Rows are matched by _id only, so a preset whose _id has no row updates
        // nothing.
        stmt.Y(33, value.get_id());
      }
    };
    this.__preparedStmtOfUninstallOtherPreset = new c1(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this sets installed to 0 on every row of user_preset, not only on
        // rows other than one preset.
        final String _query = "UPDATE user_preset SET installed = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleterPreset = new c1(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_preset where _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderById = new c1(__db) {
      @Override
      public String createQuery() {
        // Sets order for the single row with this _id.
        final String _query = "UPDATE user_preset SET `order` = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeletedPreset = new c1(__db) {
      @Override
      public String createQuery() {
        // Only flags the row through to_be_deleted; the row stays in the table.
        final String _query = "UPDATE user_preset SET `to_be_deleted` = 1 WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderByPresetId = new c1(__db) {
      @Override
      public String createQuery() {
        // Keys on preset_id rather than _id, so it sets the same order on every row sharing that
        // preset_id. `order` is backticked because ORDER is an SQL keyword.
        final String _query = "UPDATE user_preset SET `order` = ? WHERE preset_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePresetDescription = new c1(__db) {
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
      final d_2<ArrayList<PresetBand>> _map) {
    if (_map.j()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.r() > 
    		999
     ) {
      d_2<ArrayList<PresetBand>> _tmpInnerMap = new d_2<ArrayList<PresetBand>>(
          999
      );
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.r();
      while(_mapIndex < _limit) {
        _tmpInnerMap.o(_map.l(_mapIndex), _map.s(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 
        999
        ) {
          __fetchRelationshippresetBandAscomQuariniaAudioDatabaseTablesPresetBand(_tmpInnerMap);
          _tmpInnerMap = new d_2<ArrayList<PresetBand>>(999);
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
    final StringBuilder _stringBuilder = androidx.room.g1.f_2.b();
    _stringBuilder.append("SELECT `_id`,`user_preset_id`,`discover_preset_id`,`band_number`,`hz`,`db`,`q`,`NUMBER_REQUIRED` FROM `preset_band` WHERE `user_preset_id` IN (");
    final int _inputSize = _map.r();
    androidx.room.g1.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key. _argIndex starts at 1 because SQL parameters are numbered from 1.
    final int _argCount = 0 + _inputSize;
    final y0 _stmt = y0.c(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.r(); i++) {
      final long _item = _map.l(i);
      _stmt.Y(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.d(_cursor, "user_preset_id");
      // If the result has no user_preset_id column, the method returns without adding anything to
      // any list. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = b_2.e(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = b_2.e(_cursor, "user_preset_id");
      final int _cursorIndexOfDiscoverPresetId = b_2.e(_cursor, "discover_preset_id");
      final int _cursorIndexOfBandNumber = b_2.e(_cursor, "band_number");
      final int _cursorIndexOfHz = b_2.e(_cursor, "hz");
      final int _cursorIndexOfDb = b_2.e(_cursor, "db");
      final int _cursorIndexOfQ = b_2.e(_cursor, "q");
      final int _cursorIndexOfNUMBERREQUIRED = b_2.e(_cursor, "NUMBER_REQUIRED");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PresetBand> _tmpRelation = _map.g(_tmpKey);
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
      final d_2<ArrayList<PresetGenreLocalization>> _map) {
    if (_map.j()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.r() > 
    		999
     ) {
      d_2<ArrayList<PresetGenreLocalization>> _tmpInnerMap = new d_2<ArrayList<PresetGenreLocalization>>(
          999
      );
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.r();
      while(_mapIndex < _limit) {
        _tmpInnerMap.o(_map.l(_mapIndex), _map.s(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 
        999
        ) {
          __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_tmpInnerMap);
          _tmpInnerMap = new d_2<ArrayList<PresetGenreLocalization>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippresetGenreLocalizationAscomQuariniaAudioDatabaseTablesPresetGenreLocalization(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.g1.f_2.b();
    _stringBuilder.append("SELECT `_id`,`user_preset_id`,`genre_id`,`default_name`,`locale`,`name`,`image` FROM `preset_genre_localization` WHERE `user_preset_id` IN (");
    final int _inputSize = _map.r();
    androidx.room.g1.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final y0 _stmt = y0.c(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.r(); i++) {
      final long _item = _map.l(i);
      _stmt.Y(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.d(_cursor, "user_preset_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = b_2.e(_cursor, "_id");
      final int _cursorIndexOfUserPresetId = b_2.e(_cursor, "user_preset_id");
      final int _cursorIndexOfGenreId = b_2.e(_cursor, "genre_id");
      final int _cursorIndexOfDefaultName = b_2.e(_cursor, "default_name");
      final int _cursorIndexOfLocale = b_2.e(_cursor, "locale");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfImage = b_2.e(_cursor, "image");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PresetGenreLocalization> _tmpRelation = _map.g(_tmpKey);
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
      final d_2<ArrayList<PresetLocalization>> _map) {
    if (_map.j()) {
      return;
    }
    // Query in batches of at most 999 keys.
    if (_map.r() > 
    		999
     ) {
      d_2<ArrayList<PresetLocalization>> _tmpInnerMap = new d_2<ArrayList<PresetLocalization>>(
          999
      );
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.r();
      while(_mapIndex < _limit) {
        _tmpInnerMap.o(_map.l(_mapIndex), _map.s(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 
        999
        ) {
          __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_tmpInnerMap);
          _tmpInnerMap = new d_2<ArrayList<PresetLocalization>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippresetLocalizationAscomQuariniaAudioDatabaseTablesPresetLocalization(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.g1.f_2.b();
    // Unlike the other two relation queries, this one matches its keys against preset_id, not
    // user_preset_id, so the keys it is given must be preset ids.
    _stringBuilder.append("SELECT `_id`,`preset_id`,`locale`,`name`,`description`,`author_description` FROM `preset_localization` WHERE `preset_id` IN (");
    final int _inputSize = _map.r();
    androidx.room.g1.f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final y0 _stmt = y0.c(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.r(); i++) {
      final long _item = _map.l(i);
      _stmt.Y(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.d(_cursor, "preset_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = b_2.e(_cursor, "_id");
      final int _cursorIndexOfPresetId = b_2.e(_cursor, "preset_id");
      final int _cursorIndexOfLocale = b_2.e(_cursor, "locale");
      final int _cursorIndexOfName = b_2.e(_cursor, "name");
      final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
      final int _cursorIndexOfAuthorDescription = b_2.e(_cursor, "author_description");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PresetLocalization> _tmpRelation = _map.g(_tmpKey);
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
    final f_2 _stmt = __preparedStmtOfDeleterPreset.acquire();
    int _argIndex = 1;
    _stmt.Y(_argIndex, _id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.G();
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

}
