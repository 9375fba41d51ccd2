package com.quarinia.audio.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Methods for interacting with the database.
 */
interface BaseDao<T> {

    /**
     * Called for item insertions.
     * [obj] the object to be inserted
     * @return the id of the object inserted
     */
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    /**
     * REPLACE deletes a conflicting row and inserts this one in its place. The return value is the
     * SQLite rowId of the new row.
     */
    fun insert(obj: T): Long

    /**
     * Called for inserting a list of objects into the database.
     */
    @Insert(
        onConflict = OnConflictStrategy.IGNORE
    )
    /**
     * IGNORE skips any row that conflicts and keeps the rest of the list, without raising an
     * error.
     */
    fun insert(obj: List<T>)

    /** Called for object updating. */
    @Update(
        onConflict = OnConflictStrategy.REPLACE
    )
    /**
     * Rows are matched by primary key. The return value is the number of rows changed, so 0 means
     * no row had that key.
     */
    fun update(obj: T): Int

    /** Called for object deleting. */
    @Delete
    fun delete(obj: T)
}
