/*
 * Room DAO for stored headphones keyed by Bluetooth address. It provides reads for the most
 * recently modified device, single-column lookups of switch, firmware and cradle fields, and
 * targeted column updates. Several single-row reads sort by modified_at descending and take one
 * row, so the newest modification wins.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.JaybirdDatabase.BUDS
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.peripheral.DeviceType

/**
 * Methods for interacting with the database.
 */
@Dao
interface HeadphonesDao : BaseDao<Headphones> {

    /**
     * Synchronous, with the newest created row first.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} ORDER BY created_at DESC")
    fun getAllHeadphones(): List<Headphones>

    /**
     * Only BUDS rows count; returns null when none exist.
     */
    @Query("Select * from ${JaybirdDatabase.TABLE_NAME_HEADPHONES} where deviceType = '$BUDS' order by modified_at DESC limit 1")
    suspend fun getLastConnectedDevice(): Headphones?

    @Query("Select * from ${JaybirdDatabase.TABLE_NAME_HEADPHONES} where deviceType = :deviceType order by modified_at DESC limit 1")
    fun getLastConnectedDeviceSync(deviceType: DeviceType): Headphones?

    @Query("Select * from ${JaybirdDatabase.TABLE_NAME_HEADPHONES} where address = :address and deviceType = '$BUDS' order by modified_at DESC limit 1")
    suspend fun getRelatedBuds(address : String): Headphones?

    @get:Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} ORDER BY created_at DESC")
    val all: LiveData<List<Headphones>>

    /**
     * Without ORDER BY, LIMIT 1 picks an unspecified row if the address appears more than once.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} WHERE address = :address LIMIT 1")
    suspend fun findByAddress(address: String): Headphones?

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} WHERE colorVariant = :colorVariant")
    suspend fun findColorVariant(colorVariant: String): Headphones

    /**
     * No ORDER BY, so row order is whatever SQLite yields.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES}")
    suspend fun findAll(): List<Headphones>

    /**
     * The LiveData emits null while no row matches and re-emits when the table changes.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} WHERE scanNumber = :scanNumber LIMIT 1")
    fun findByScanNumber(scanNumber: String): LiveData<Headphones>

    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} WHERE address=:address")
    fun deleteHeadPhone(address: String)

    /**
     * Default ABORT strategy: inserting an existing key throws.
     */
    @Insert
    fun addHeadPhone(headphones: Headphones)

    @Update
    fun updateHeadPhones(headphones: Headphones)

    @Update
    suspend fun updateSurroundSwitchForHeadPhone(headphones: Headphones)

    /**
     * Reads the single column; returns null when no row has the address.
     */
    @Query("SELECT surroundSwitch  FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} WHERE address = :address")
    fun findSwitchOptionByAddress(address: String): Communicator.SwitchOption?

    @Query("SELECT firmwareVersion FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} WHERE address=:address")
    suspend fun getFirmwareVersion(address: String): String?

    @Query("SELECT cradleSerialNumber FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} WHERE address = :budBtAddress")
    fun getCradleSerialNumber(budBtAddress: String): String?

    @Query("SELECT isCradleFindMyCaseEnabled FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONES} WHERE cradleSerialNumber = :cradleSerialNumber")
    fun isFindMyCaseEnabledForCradle(cradleSerialNumber: String): Headphones.FindMyCaseStatus

    /**
     * Changes only the find-my-case column and leaves the rest of the row untouched; has no effect
     * if the address is absent.
     */
    @Query("UPDATE ${JaybirdDatabase.TABLE_NAME_HEADPHONES} SET isCradleFindMyCaseEnabled = :findMyCase WHERE address = :address")
    fun updateFindMyCase(address: String, findMyCase: Headphones.FindMyCaseStatus)
}
