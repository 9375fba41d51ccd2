/*
 * Room DAO for headphone location rows. It offers suspend insert and update, plus reads of all
 * rows, of the rows dated on the latest day (optionally joined with headphone color), and of the
 * newest row for an address.
 */
package com.quarinia.audio.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.joins.HeadPhoneLocationWithColor

@Dao
interface HeadphoneLocationDao : BaseDao<HeadphoneLocation> {

    @Insert()
    suspend fun addHeadPhoneLocation(headphoneLocation: HeadphoneLocation)

    @Update
    suspend fun updateHeadPhoneLocation(headphoneLocation: HeadphoneLocation)

    @get:Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONE_LOCATIONS}")
    val all: LiveData<List<HeadphoneLocation>>

    /**
     * The subquery finds the latest calendar day with SQLite date(). A row is returned only when
     * its stored timeStamp equals that day's date string.
     */
    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONE_LOCATIONS} WHERE timeStamp = date((SELECT MAX(date(timeStamp)) FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONE_LOCATIONS} )) ORDER BY timeStamp ASC ")
    fun getMostCurrentLocations(): LiveData<List<HeadphoneLocation>>

    /**
     * The inner join drops locations whose address has no color row.
     */
    @Transaction
    @Query(
        "SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONE_LOCATIONS} A INNER JOIN ${JaybirdDatabase.TABLE_NAME_HEADPHONE_COLOR} B ON A.address = B.headphone_address WHERE timeStamp = date((SELECT MAX(date(timeStamp)) FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONE_LOCATIONS} ))" +
                " ORDER BY timeStamp ASC "
    )
    fun getMostCurrentLocationsWithColor(): LiveData<List<HeadPhoneLocationWithColor>>

    /**
     * Rows come newest first and only one is returned, so this gives the latest location for the
     * address, or null.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONE_LOCATIONS} WHERE address = :id ORDER BY timeStamp DESC")
    fun findById(id: String): HeadphoneLocation?

    @Query("DELETE FROM ${JaybirdDatabase.TABLE_NAME_HEADPHONE_LOCATIONS} WHERE headphone_address=:address")
    fun deleteHeadPhoneLocationByAddress(address: String): Int

}
