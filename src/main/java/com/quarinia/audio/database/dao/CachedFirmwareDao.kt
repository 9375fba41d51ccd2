/*
 * Room DAO for cached firmware records, with live and synchronous reads, deletes by several keys,
 * and lookups of the highest version for a device. Every parameter named deviceType is matched
 * against the deviceId column. The deviceType column is filtered either by the BUDS and CRADLE
 * constants or by the separate type argument. The Sync methods run on the calling thread.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.JaybirdDatabase.BUDS
import com.quarinia.audio.database.JaybirdDatabase.CRADLE
import com.quarinia.audio.database.JaybirdDatabase.PRIMARY_CRADLE
import com.quarinia.audio.database.tables.CachedFirmware

/**
 * *CachedFirmwareDao* interface provides method signature for @Dao annotation to
 * operate database.
 */
@Dao
interface CachedFirmwareDao : BaseDao<CachedFirmware> {

    /**
     * REPLACE deletes a row that conflicts on a unique key before inserting; the returned Long is
     * the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(cachedFirmware: CachedFirmware): Long

    /**
     * Rows are matched by primary key; objects with no row in the table are left alone.
     */
    @Update
    fun updateAll(cachedFirmwares: List<CachedFirmware>)

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId= :deviceType")
    fun getCachedFirmware(deviceType: String): LiveData<List<CachedFirmware>>

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE}")
    fun getAll(): LiveData<List<CachedFirmware>>

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE}")
    fun getAllSync(): List<CachedFirmware>

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId= :deviceType")
    fun getCachedFirmwareSync(deviceType: String): List<CachedFirmware>

    /**
     * DISTINCT returns each language code once for the given deviceId.
     */
    @Query("SELECT DISTINCT languageCode FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId= :deviceType")
    fun getCachedFirmwareLanguageCodesSync(deviceType: String): List<String>

    /**
     * Fixed to en-US firmware; rows in other languages are never returned here.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId= :deviceType AND deviceType = '$BUDS' AND languageCode = 'en-US'")
    fun getCachedBudsFirmwareSync(deviceType: String): List<CachedFirmware>

    /**
     * Cradle rows are further narrowed to the primary unit type.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId= :deviceType AND deviceType = '$CRADLE' AND unitType = '$PRIMARY_CRADLE' AND languageCode = 'en-US'")
    fun getCachedCradleFirmwareSync(deviceType: String): List<CachedFirmware>

    /**
     * LIMIT 1 makes the list hold zero or one row: the one with the largest version under SQLite's
     * ordering of that column.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId = :deviceType AND deviceType = :type AND languageCode = 'en-US' ORDER BY version DESC LIMIT 1")
    fun getHighestCachedFirmwareVersion(
        deviceType: String,
        type: String
    ): List<CachedFirmware>

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId = :deviceType AND deviceType = '$BUDS' AND languageCode = 'en-US' ORDER BY version DESC LIMIT 1")
    fun getHighestCachedBudsFirmwareSync(deviceType: String): List<CachedFirmware>

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId = :deviceType AND deviceType = '$CRADLE' AND unitType = '$PRIMARY_CRADLE' AND languageCode = 'en-US' ORDER BY version DESC LIMIT 1")
    fun getHighestCachedPrimaryCradleFirmwareSync(deviceType: String): List<CachedFirmware>

    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId= :deviceType")
    fun deleteCachedFirmware(deviceType: String)

    /**
     * Elements are nullable because filePath may be NULL in a row.
     */
    @get:Query("SELECT filePath FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE}")
    val allLocalFilePath: List<String?>

    /**
     * All five values must match, so only the row for that exact cached file is removed.
     */
    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE filePath=:path AND deviceId= :deviceType and version= :version and deviceType= :type AND languageCode= :language")
    fun deleteCachedFirmwareByPath(deviceType: String, path: String, version: String, type: String, language: String)

    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE} WHERE deviceId= :deviceType and unitType = :unitType")
    fun deleteCachedFirmware(deviceType: String, unitType: String)

    /**
     * Deletes by each object's primary key; objects with no matching row are skipped.
     */
    @Delete
    fun deleteCachedFirmware(firmware: List<CachedFirmware>)

    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_CACHED_FIRMWARE}")
    fun deleteAll()
}
