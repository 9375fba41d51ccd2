/*
 * Room DAO for localized genre names, read by locale or genre id and cleared in bulk.
 */
package com.quarinia.audio.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.LocalizedGenre

@Dao
interface LocalizedGenreDao : BaseDao<LocalizedGenre> {

    @Transaction
    @Query("SELECT * from ${JaybirdDatabase.TABLE_NAME_LOCALIZED_GENRES}")
    fun getAll(): List<LocalizedGenre>

    /**
     * Exact match on localeKey, sorted by description text.
     */
    @Transaction
    @Query("SELECT * from ${JaybirdDatabase.TABLE_NAME_LOCALIZED_GENRES} where localeKey= :locale order by description")
    fun getLocalizedGenreByLocale(locale: String): List<LocalizedGenre>

    @Transaction
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_LOCALIZED_GENRES} WHERE genreIdKey=:genreId")
    fun getLocalizedGenreFromGenreID(genreId: Long): List<LocalizedGenre>

    /**
     * Grouping by localeKey makes MAX return each group's own key, so rows en, fr, en give [en,
     * fr].
     */
    @Transaction
    @Query("SELECT DISTINCT MAX(localeKey) from ${JaybirdDatabase.TABLE_NAME_LOCALIZED_GENRES} group by localeKey order by localeKey")
    fun getLocaleList(): List<String>

    /**
     * Removes every row, for all locales at once.
     */
    @Transaction
    @Query("DELETE from ${JaybirdDatabase.TABLE_NAME_LOCALIZED_GENRES}")
    fun deleteAll()

}
