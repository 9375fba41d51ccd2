/*
 * Room DAO for user presets. It offers plain reads and flag updates on the user preset table, plus
 * reads joined with the preset table that return UserPresetBands, some as a Flow that re-emits
 * when the tables change. Many queries filter on the same flags (deleteToBeDeleted,
 * isToBeBackedUp, isFavorite, isInstalled, installed_preset), so these columns decide which lists
 * a row appears in. The only method with a body writes the given preset and then marks the
 * installed_preset row inside one transaction. The `order` column is quoted because ORDER is an
 * SQL keyword.
 */
package com.quarinia.audio.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.database.tables.joins.UserPresetLocalizations
import kotlinx.coroutines.flow.Flow

/**
 * Methods for interacting with the database.
 */
@Dao
abstract class UserPresetDao : BaseDao<UserPreset> {

    /**
     * Room runs the whole body in one transaction, so a failure in either update rolls back both.
     * The given row is written before getDefaultPreset runs, so the lookup sees that write. If no
     * joined row has installed_preset = 1, only the first write happens.
     */
    @Transaction
    open fun unInstallPresetAndRevertToDefault(installedPreset: UserPreset) {
        // Matches by primary key and writes the caller's field values as they are.
        update(installedPreset)
        // getDefaultPreset returns the first joined row with installed_preset = 1; let skips the
        // block when it returns null.
        getDefaultPreset()?.let {
            // The flag is set on the loaded object, and the next line writes that user preset row
            // back by primary key.
            it.userPreset.preset.installed = true
            update(it.userPreset)
        }
    }

    /**
     * Sorted by `order` ascending; rows whose order is NULL come first in SQLite.
     */
    @Transaction
    @Query("Select * from ${JaybirdDatabase.TABLE_NAME_USER_PRESET} order By `order` ASC")
    abstract fun getAll(): List<UserPreset>

    /**
     * Without GROUP BY the whole table is one group, so the list is empty unless some non-null
     * order repeats. Orders 1, 2, 2 give 2 distinct against 3 counted, so the result is [2].
     * Orders 1, 2, 3 or an empty table give [].
     */
    @Query("SELECT COUNT (DISTINCT `order`) FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} having COUNT (DISTINCT `order`) != count(`order`)")
   abstract fun  hasDuplicateOrderValues(): List<Int>
    @Query("Select * from ${JaybirdDatabase.TABLE_NAME_USER_PRESET} order By `order` ASC")
    abstract fun getByPresetOrder(): List<UserPreset>

    /**
     * MAX ignores NULL orders; in SQL the result is NULL when no row has an order.
     */
    @Query("Select MAX(`order`) from ${JaybirdDatabase.TABLE_NAME_USER_PRESET} ")
    abstract fun getMaxOrder(): Int

    /**
     * Returns null when no row has the id.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE id = :id")
    abstract fun getForId(id: Long): UserPreset?


    @Update
    abstract fun updateAll(presetList: List<UserPreset>)

    /**
     * Only sets the deleteToBeDeleted flag; the row itself stays in the table. Returns the number
     * of rows changed.
     */
    @Transaction
    @Query("UPDATE ${JaybirdDatabase.TABLE_NAME_USER_PRESET} SET deleteToBeDeleted = 1 WHERE id = :id")
    abstract fun updateDeletedPreset(id: Long): Int

    /**
     * Matches on preset_id, not on id, so every user preset pointing at that preset gets the new
     * description.
     */
    @Transaction
    @Query(
        "UPDATE UserPreset SET userModifiedPresetDescription = :description  WHERE preset_id = :id"
    )
    abstract fun updatePresetDescription(id: Long, description: String)

    /**
     * Returns the rows whose deleteToBeDeleted is 0, meaning rows not flagged by
     * updateDeletedPreset, sorted by `order`.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE deleteToBeDeleted= 0 ORDER BY `order`")
    abstract fun findLocalOnlyToBeDeletedPresets(): List<UserPreset>

    /**
     * Returns rows flagged neither for deletion nor for backup, with both incomingPresetId and
     * preset_id NULL. ISNULL is SQLite's postfix form of IS NULL.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE deleteToBeDeleted= 0 AND isToBeBackedUp = 0 AND incomingPresetId ISNULL AND preset_id IS NULL")
    abstract fun findLocalOnlyPresets(): List<UserPreset>

    /**
     * Needs preset_id to equal 0; a NULL preset_id doesn't match.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET}  WHERE preset_id = 0 and backedUpPreset = 1")
    abstract fun findBackedUpPresetsMarkedAsModified(): List<UserPreset>

    /**
     * Differs from findLocalOnlyPresets by requiring isToBeBackedUp = 1 and by not checking
     * incomingPresetId.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE deleteToBeDeleted = 0 AND isToBeBackedUp = 1 AND preset_id IS NULL")
    abstract fun findNewLocalOnlyPresets(): List<UserPreset>

    /**
     * Deletes the row outright and returns the count removed.
     */
    @Transaction
    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE id = :id")
    abstract fun deleterPreset(id: Long): Int

    /**
     * The inner join keeps only user presets whose preset_id has a preset row; returns null when
     * none match.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN ${JaybirdDatabase.TABLE_NAME_PRESET} on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id = :presetId")
    abstract fun isThisPresetAvailable(presetId: Long): UserPresetBands?


    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_USER_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE name like '%User Created' AND preset_status = 1 AND installed_preset = 0 ORDER BY name")
    abstract fun getAllUserCreatedFavoritePreset(): List<UserPreset>

    /**
     * Same WHERE clause as findLocalOnlyPresets.
     */
    @Transaction
    @Query("SELECT * FROM UserPreset WHERE deleteToBeDeleted= 0 AND isToBeBackedUp = 0 AND incomingPresetId ISNULL AND preset_id IS NULL")
    abstract fun findLocalBackedUpPresets(): List<UserPreset>

    /**
     * The inner join drops user presets that have no UserDevicePreset row, and repeats a preset
     * once per matching row. Results are sorted by UserDevicePreset.preset_Id, not by `order`.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET }  INNER JOIN UserDevicePreset ON ${JaybirdDatabase.TABLE_NAME_USER_PRESET }.id = UserDevicePreset.preset_Id WHERE isToBeBackedUp = 0 AND deleteToBeDeleted = 0 ORDER BY UserDevicePreset.preset_Id")
    abstract fun findLocalPresetsByOrder(): List<UserPreset>

    /**
     * Sets the order of one row by its id.
     */
    @Transaction
    @Query("UPDATE UserPreset SET `order` = :order WHERE id = :id")
    abstract fun updateOrderById(id: Long, order: Int)

    /**
     * Matches on preset_id, so every row sharing that preset gets the same order value.
     */
    @Transaction
    @Query("UPDATE UserPreset SET `order` = :order WHERE preset_id = :id")
    abstract fun updateOrderByPresetId(id: Long, order: Int)

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE preset_id = :id")
    abstract fun getPresetForId(id: Long): UserPreset

    /**
     * Exact match against either name or deviceName.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE name = :name OR deviceName = :name ORDER BY name")
    abstract fun findByName(name: String): List<UserPreset>

    /**
     * Returns the smallest `order`, or null when no row has one.
     */
    @Transaction @Query("SELECT MIN(`order`) FROM " + JaybirdDatabase.TABLE_NAME_USER_PRESET + "")
    abstract fun getNextSlotForPresetId(): Long?

    @Query("SELECT * FROM USERPRESET WHERE id = :id")
    abstract fun getPresetByPresetId(id: Long): UserPreset?

    @Transaction @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_PRESET} WHERE id = :id")
    abstract fun getPredefinedPresetForId(id: Long): UserPreset?

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE discoverId = :presetId")
    abstract fun findOriginalPresetForId(presetId: Long): UserPreset?

    @Transaction @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET}  WHERE id = :id")
    abstract fun getUserSyncedPreset(id: Long): Flow<UserPresetBands?>

    /**
     * Returns the first joined row with installed_preset = 1, or null;
     * unInstallPresetAndRevertToDefault relies on this lookup.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE installed_preset = 1")
    abstract fun getDefaultPreset(): UserPresetBands?

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET}  INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE preset_status = 1 and installed_preset = 1 and preset_percentage = 100")
    abstract fun getDefaultPresetAndBands(): UserPresetBands?

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE  name like '%Personal EQ'")
    abstract fun getPersonalEQ(): UserPresetBands?

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE  name like '%Personal EQ'")
    abstract fun getPersonalEQFlow(): Flow<UserPresetBands?>

    /**
     * Same query as getPersonalEQ. LIKE '%Personal EQ' matches names ending in that text, ignoring
     * ASCII case.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE  name like '%Personal EQ'")
    abstract fun getPersonalEQWithBands(): UserPresetBands?

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE installed_preset = 1")
    abstract fun getInstalledPreset(): UserPresetBands?

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE installed_preset = 1")
    abstract fun getInstalledPresetFlow(): Flow<UserPresetBands?>

    /**
     * Reads only the user preset table by id, without the join; table names in SQLite ignore case,
     * so userPreset and USERPRESET are the same table.
     */
    @Transaction
    @Query("SELECT * FROM userPreset WHERE USERPRESET.id = :id")
    abstract fun getUserPresetForId(id: Long): UserPresetBands?

    @Transaction
    @Query("SELECT * FROM userPreset WHERE USERPRESET.id = :id")
    abstract fun getUserPresetsGenreLocalization(id: Long): List<UserPresetLocalizations>

    /**
     * Clears isInstalled on every row where it is 1 and returns how many changed; with two
     * installed rows it returns 2.
     */
    @Transaction
    @Query("UPDATE ${JaybirdDatabase.TABLE_NAME_USER_PRESET} SET isInstalled = 0  WHERE ISINSTALLED = 1")
    abstract fun uninstallOtherPreset(): Int


    /**
     * The Flow re-emits the whole list whenever the queried tables change.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE isFavorite = 1")
    abstract fun getAllFavoriteUserPresetBands(): Flow<List<UserPresetBands>>

    /**
     * Returns names ending with User Created, sorted by name.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE name like '%User Created' ORDER BY name")
    abstract fun getUserCustomPresets(): Flow<List<UserPresetBands>>


    /**
     * Returns favorites that aren't installed, most recently modified first, at most three rows.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE isFavorite = 1  AND isInstalled= 0 ORDER BY modified_at DESC LIMIT 3")
    abstract fun getTop3FavoriteUserPresets(): Flow<List<UserPresetBands>>


    /**
     * Like getTop3FavoriteUserPresets but also needs discoverId = 0, so rows with a NULL
     * discoverId are left out too.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET}  INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE isFavorite = 1  AND isInstalled= 0 AND discoverId= 0 ORDER BY modified_at DESC LIMIT 3")
    abstract fun getUnArrangedUserFavouritePresets(): Flow<List<UserPresetBands>>


    /**
     * Get List<UserPresetBands> order By modified Date
     */
    @Transaction
    @Query(
        "SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  " +
                "on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE isFavorite = 1  " +
                "AND isInstalled= 0 ORDER BY modified_at DESC LIMIT :limit"
    )
    /**
     * In SQLite a negative limit returns all matching rows, and 0 returns none.
     */
    abstract fun getUserPresetListWithBands(limit: Int): List<UserPresetBands>?

    @Transaction
    @Query(
        "SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  " +
                "${JaybirdDatabase.TABLE_NAME_PRESET}  on " +
                "${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id  " +
                "WHERE discoverId = :discoverId "
    )
    /**
     * Returns the first joined row with this discoverId, or null.
     */
    abstract fun getUserPresetForOriginalId(discoverId: Long): UserPresetBands?

    @Transaction
    @Query("SELECT * FROM userPreset WHERE id = :id")
    abstract fun validateUserPresetFavoriteById(id: Long): UserPresetBands?

    /**
     * Get List<UserPresetBands> order By  Date
     */
    @Transaction
    @Query(
        "SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} INNER JOIN  ${JaybirdDatabase.TABLE_NAME_PRESET}  on ${JaybirdDatabase.TABLE_NAME_USER_PRESET}.preset_id= ${JaybirdDatabase.TABLE_NAME_PRESET}.id WHERE isFavorite = 1  AND isInstalled= 0 ORDER BY modified_at ASC"
    )
    /**
     * Same filter as getUserPresetListWithBands, but oldest modified first and with no limit.
     */
    abstract fun getUserFavouritesOrdered(): List<UserPresetBands>

    /**
     * Get List<UserPreset> order By  Date
     */
    @Transaction
    @Query(
        "SELECT * FROM ${JaybirdDatabase.TABLE_NAME_USER_PRESET} WHERE `backedUpPreset` = 1 AND `markedAsTobeDeleted` = 0 AND isFavorite = 1 AND isInstalled= 0 ORDER BY modified_at " +
                "ASC"
    )
    /**
     * Reads the user preset table alone and needs backedUpPreset = 1 and markedAsTobeDeleted = 0
     * as well as being a non-installed favorite; oldest modified first.
     */
    abstract fun getAllFavoriteUserPreset(): List<UserPreset>
}
