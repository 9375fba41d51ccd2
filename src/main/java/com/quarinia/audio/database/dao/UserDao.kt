/*
 * Room DAO for app users. The logged-in user is the most recently updated row with isLoggedIn = 1,
 * and logout clears that flag instead of deleting the row.
 */
package com.quarinia.audio.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.quarinia.audio.database.JaybirdDatabase
import com.quarinia.audio.database.tables.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao : BaseDao<User> {

    /**
     * Several rows may be logged in; updated_at DESC with LIMIT 1 keeps the latest.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_APP_USER}  WHERE isLoggedIn=1 Order BY updated_at DESC Limit 1")
    suspend fun getLastLoggedInUser(): User?

    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_APP_USER}  WHERE isLoggedIn=1 Order BY updated_at DESC Limit 1")
    fun getLastLoggedInUserFlow(): Flow<User?>

    /**
     * Same query as getLastLoggedInUser.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_APP_USER}  WHERE isLoggedIn=1 Order BY updated_at DESC Limit 1")
    suspend fun getUser(): User?

    @Update
    suspend fun updateUser(user: User)

    /**
     * Default ABORT: an existing key makes the insert throw.
     */
    @Insert()
    fun addUser(user: User)

    /**
     * Returns the newest row for the email, whether logged in or not.
     */
    @Query("SELECT * FROM ${JaybirdDatabase.TABLE_NAME_APP_USER} WHERE email=:email ORDER BY updated_at DESC Limit 1")
    suspend fun getUser(email: String): User?

    @Query("SELECT isEmailVerified FROM ${JaybirdDatabase.TABLE_NAME_APP_USER} WHERE isLoggedIn=1 ORDER BY updated_at DESC Limit 1")
    suspend fun getUserEmailVerified(): String?

    @Query("UPDATE ${JaybirdDatabase.TABLE_NAME_APP_USER} SET isLoggedIn = 0  WHERE email=:email")
    fun logoutUser(email: String)

    /**
     * Updates every row with the email; a null argument stores NULL.
     */
    @Query("UPDATE ${JaybirdDatabase.TABLE_NAME_APP_USER} SET isEmailVerified = :emailVerified  WHERE email=:email")
    fun updateUserEmailVerifyStatus(email: String, emailVerified: String?)

}
