/*
 * Manages the signed-in account: it calls the remote account API through the Retrofit service,
 * mirrors user records into the local user table through UserDao, and keeps tokens and the
 * logged-in user id in shared preferences and AuthStore. Login gets a token grant, stores it,
 * fetches user details and schedules a one-off WorkManager job to refresh the token shortly before
 * it expires. Each refresh stores the new grant and schedules the next job under the same unique
 * name, and logout cancels that job. Most network methods wrap their outcome in a Result with an
 * app error code, while a few return the raw Response or a nullable value. One shared instance is
 * built through the companion's SingletonHolder.
 */
package com.quarinia.audio.repos

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.quarinia.audio.auth.AuthStore
import com.quarinia.audio.auth.TokenRefresherWorker
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.UserDao
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.manager.ProfileManager
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.network.IJBApiService
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.JaybirdUserTranslator
import com.quarinia.audio.network.models.JaybirdPasswords
import com.quarinia.audio.network.models.JaybirdTokenGrantResponse
import com.quarinia.audio.network.models.JaybirdUserData
import com.quarinia.audio.network.models.JaybirdUserInfo
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.extension.getAppErrorCode
import com.quarinia.audio.util.image.ImageHandler
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * The first constructor argument must be a Context; any other type there fails the cast when the
 * instance is built, and further arguments are ignored.
 */
class AuthRepository private constructor(vararg args: Any?) {
    private val context: Context = args[0] as Context
    private val apiService: IJBApiService = JBRetrofit.apiService
    private val userDao: UserDao = MySoundDB.getInstance(context).userDao()
    private val imageHandler: ImageHandler = ImageHandler(context)
    private val profileManager: ProfileManager
    /**
     * Written only by checkUserAccount: it becomes true when the server search finds no account
     * for the stored user id, and false when there is no stored id or the account exists.
     */
    private val _userAccountWasDeleted = MutableStateFlow(false)
    val userAccountWasDeleted: StateFlow<Boolean> = _userAccountWasDeleted

    /**
     * Asks the server for the current user and returns its verification status string, also
     * writing that status to the local row for the user's email. Returns an empty string when the
     * response fails, the body or translation is null, the status is null, or anything throws.
     */
    private suspend fun getEmailUserEmailVerificationStatus():String {
        var status = ""
        try {
            val response = apiService.getUser()
            val JBUser = response.body()
            if (response.isSuccessful && JBUser != null) {
                val user = JaybirdUserTranslator.translate(JBUser)
                user?.apply {
                    userDao.updateUserEmailVerifyStatus(email, emailVerified)
                    status = emailVerified ?: ""
                }
            }
        } catch (e: Exception) {
            // Any failure leaves the status empty.
        }
        return status
    }

    /**
     * Fetches the current user from the server, stores the returned email as the logged-in id, and
     * inserts the translated user locally. Success can carry a null user when translation gives
     * nothing.
     */
    private suspend fun getUserDetails(): Result<User?> {
        return try {
            val response = apiService.getUser()
            Logger.i(TAG, response.toString())
            val body = response.body()
            if (response.isSuccessful && body != null) {
                SharedPreferenceAccessor.setLoggedInUserId(context, body.getEmail())
                val user = JaybirdUserTranslator.translate(body)
                if (user != null) {
                    userDao.addUser(user)
                }
                Result.success(user)
            } else {
                // A non-2xx response or empty body yields an error Result carrying the code
                // derived from the response.
                Logger.e(TAG, "GetUserDetails: failed: ${response.getAppErrorCode()}")
                Result.error(null, response.getAppErrorCode())
            }
        } catch (e: HttpException) {
            Logger.e(TAG, "userDetails: HttpException, msg:${e.message}")
            Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "userDetails: CancellationExceptions, msg:${e.message}")
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "userDetails: Other Exceptions, msg:${e.message}")
            val message = e.message
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
        }
    }

    /**
     * The work name must match the one used by scheduleTokenRefresher, or the pending refresh job
     * would not be cancelled.
     */
    private fun removeTokenRefresherScheduler() {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("TokenRefresherWorker")
    }

    /**
     * Performs the password grant. After a usable grant it stores the tokens, refreshes user
     * details and schedules the next refresh, in that order.
     */
    private suspend fun retrieveAccessToken(userName: String, userPassword: String?): Result<JaybirdTokenGrantResponse> {
        return try {
            val response = apiService.login(userName, userPassword, "YOUR_CLIENT_ID", SCOPE, GRANT_TYPE_PASSWORD)
            Logger.i(TAG, response.toString())
            val grantResponse: JaybirdTokenGrantResponse? = response.body()
            if (!response.isSuccessful || grantResponse == null) {
                Logger.e(TAG, "accessToken: failed. Code: ${response.getAppErrorCode()}")
                return Result.error(null, response.getAppErrorCode())
            }
            persistAuthResponse(userName, grantResponse.accessToken, grantResponse.refreshToken)
            // The Result of this call is ignored, so login still reports success when the detail
            // fetch fails.
            getUserDetails()
            scheduleTokenRefresher(grantResponse.expiresIn.toLong())
            Result.success(grantResponse)
        } catch (e: HttpException) {
            Logger.e(TAG, "accessToken: HttpException, msg:${e.message}")
            Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "accessToken: CancellationExceptions, msg:${e.message}")
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "accessToken: Other Exceptions, msg:${e.message}")
            val message = e.message
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
        }
    }

    /**
     * Refreshes and stores the tokens for the logged in user, or returns null if it fails.
     */
    suspend fun retrieveRefreshToken(refreshToken: String): JaybirdTokenGrantResponse? {
        // A cancellation or any error is logged and turned into null, so callers see the same
        // value for a failed and an interrupted refresh.
        return try {
            val response = apiService.loginRefresh(refreshToken, "YOUR_CLIENT_ID", GRANT_TYPE_REFRESH_TOKEN)
            Logger.i(TAG, response.toString())
            val grantResponse: JaybirdTokenGrantResponse? = response.body()
            if ((response.isSuccessful) && (grantResponse != null)) {
                // The user name is taken from preferences because the refresh grant does not carry
                // it; it is written back unchanged with the new tokens.
                val userName: String = SharedPreferenceAccessor.getLoggedInUserId(context)
                persistAuthResponse(userName, grantResponse.accessToken, grantResponse.refreshToken)
                // Chains the next refresh, so a successful refresh keeps a refresh job queued
                // while the user stays logged in.
                scheduleTokenRefresher((grantResponse.expiresIn).toLong())

                return grantResponse
            }
            Logger.e(TAG, "refreshToken: retrieval failed: ${response.getAppErrorCode()}")
            null
        } catch (e: HttpException) {
            Logger.e(TAG, "refreshToken: HttpException, msg:${e.message}")
            null
        } catch (e: CancellationException) {
            Logger.e(TAG, "refreshToken: CancellationExceptions, msg:${e.message}")
            null
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "refreshToken: Other Exceptions, msg:${e.message}")
            null
        }
    }

    /**
     * Queues one refresh job that needs a network connection. The delay is the token lifetime
     * minus SCHEDULE_TOKEN_DELAY_SECONDS, so a grant with expiresIn 3600 waits 3300 seconds.
     */
    private fun scheduleTokenRefresher(expiresInSec: Long) {
        Logger.d("AuthRepository", "scheduleTokenRefresher delay: $expiresInSec seconds")
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // Runs the refresh a little before the token expires.
        val updateWorkRequest = OneTimeWorkRequestBuilder<TokenRefresherWorker>()
                .setConstraints(constraints)
                .setInitialDelay(expiresInSec - SCHEDULE_TOKEN_DELAY_SECONDS , TimeUnit.SECONDS)
                .build()

        // REPLACE drops any pending job with this name, so only the newest grant's refresh stays
        // queued.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "TokenRefresherWorker",
            ExistingWorkPolicy.REPLACE,
            updateWorkRequest)
    }

    /**
     * Syncs a fresh server copy of the user with the local row: it stores the given account type
     * if it differs, backs up a non-empty image path, and asks ProfileManager to update the locale
     * when the server locale differs from the device's.
     */
    private suspend fun updateCurrentUserData(type: UserAccountType, imagePath: String?) {
        Logger.i(TAG, "Updating Current User Data")
        val user: User? = getUser().data
        if (user == null) {
            Logger.w(TAG, "updateCurrentUserData - no User found via REST call")
            return
        }

        // Inside apply, accountType belongs to the stored row, while the write goes to the server
        // copy. If no local row exists for the email, the method returns before the image and
        // locale steps.
        userDao.getUser(user.email)?.apply {
            if (accountType != type.name) {
                user.accountType = type.name
                userDao.updateUser(user)
            }
        } ?: return

        // Check Image
        if (!imagePath.isNullOrEmpty()) {
            profileManager.backupProfileImage(imagePath)
        }
        val locale = user.locale
        val localeString = LocalizationUtil.getLocaleStringForServer(Locale.getDefault())
        if (locale != localeString) {
            profileManager.updateProfileLocale()
        }
    }

    /**
     * Sends the file as a multipart part named image, then reloads the user from the server so the
     * returned Result carries the updated record.
     */
    suspend fun uploadUserImage(file: File): Result<User?> {
        return try {
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // MultipartBody.Part is used to send also the actual file name
            val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
            val response = apiService.updateUserImage(body)
            if (!response.isSuccessful) {
                Logger.e(TAG, "uploadUserImage: failed. Code: ${response.getAppErrorCode()}")
                return Result.error(null, response.getAppErrorCode())
            }
            // The upload response body is not used; the result comes from getUserDetails, which
            // also refreshes the local row.
            getUserDetails()
        } catch (e: HttpException) {
            Logger.e(TAG, "uploadUserImage: HttpException, msg:${e.message}")
            Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "uploadUserImage: CancellationExceptions, msg:${e.message}")
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "uploadUserImage: Other Exceptions, msg:${e.message}")
            val message = e.message
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
        }
    }

    /**
     * Hands ImageHandler an uploader callback that copies the upload Result's status, data and
     * error into a new Result.
     */
    suspend fun backupUserImage(path: String): Result<User?> {
        return imageHandler.backupImage({ file -> uploadUserImage(file).run { Result(status, data, error) } }, path)
    }

    /**
     * Returns the raw Response without catching, so network exceptions reach the caller; the
     * userId parameter is not sent.
     */
    suspend fun changePassword(userId: Long, currentPassword: String, newPassword: String): Response<Unit> {
        val jbPassword = JaybirdPasswords(currentPassword, newPassword)
        return apiService.changePassword(jbPassword)
    }

    /**
     * Changes the username on the server and stores the updated user locally.
     */
    suspend fun changeUsername(newUserName: String, password: String): Result<User?> {
        // The request object is built outside the try, so a failure while building it escapes this
        // method instead of becoming an error Result.
        val modUser = JaybirdUserTranslator.getJaybirdUserForUsername(newUserName, password)
        return try {
            val response = apiService.updateUser(modUser)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                val errorMsg = response.getAppErrorCode()
                Logger.i(TAG,"Username change Failed: $errorMsg")
                return Result.error(null, response.getAppErrorCode())
            }

            // A null translation skips the local update but still returns success with a null
            // user.
            val user = JaybirdUserTranslator.translate(body)?.also {
                userDao.updateUser(it)
            }
            Logger.i(TAG,"Username change Success")
            Result.success(user)
        } catch (e: HttpException) {
            Logger.e(TAG, "changeUsername: HttpException, msg:${e.message}")
            Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "changeUsername: CancellationExceptions, msg:${e.message}")
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "changeUsername: Other Exceptions, msg:${e.message}")
            val message = e.message
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
        }
    }

    /**
     * With no stored user id it only clears the deleted flag. Otherwise an unsuccessful search
     * counts as not found, logs the user out and sets the flag to true.
     */
    suspend fun checkUserAccount() {
        val userId = SharedPreferenceAccessor.getLoggedInUserId(context)
        if (userId.isNullOrBlank()) {
            _userAccountWasDeleted.value = false
            return
        }

        val userExists = searchUser(userId)
        if (! userExists) {
            Logger.d(TAG, "User account was removed, force logout.")
            logoutUser()
        }
        _userAccountWasDeleted.value = !userExists
    }

    /**
     * Only reports whether the server accepted the new account; nothing is stored locally and no
     * login happens.
     */
    suspend fun createAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        imageUri: String = ""
    ): Result<Unit> {
        val user = JaybirdUserTranslator.generateJaybirdUser(firstName, lastName, email, password, imageUri)
        return try {
            val response = apiService.createAccount(user)
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.error(null, response.getAppErrorCode())
            }
        } catch (e: HttpException) {
            Logger.e(TAG, "createAccount: HttpException, msg:${e.message}")
            Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "createAccount: CancellationExceptions, msg:${e.message}")
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "createAccount: Other Exceptions, msg:${e.message}")
            val message = e.message
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
        }
    }

    /**
     * Exceptions from the API call are not caught. On a 2xx response the local row of the
     * logged-in user, if any, is deleted and the stored user data is cleared.
     */
    suspend fun deleteUser(): Response<Unit> {
        val response = apiService.deleteAccount()
        Logger.i(TAG, "Deleting User Account Status: ${response.isSuccessful}")
        if (response.isSuccessful) {
            getLoggedInUser()?.let { userDao.delete(it) }
            SharedPreferenceAccessor.clearUser(context)
        }
        return response
    }

    /**
     * Only local statuses "mandate" and "not_verified" trigger a server check. Any other local
     * value, including null, returns true at once; after a check, only a server status of
     * "verified" returns true, and a failed check returns false.
     */
    suspend fun doesEmailVerified():Boolean {
        val emailVerifiedStatus = userDao.getUserEmailVerified()
        val needVerificationFromServer = (emailVerifiedStatus == EMAIL_VERIFIED_MANDATE || emailVerifiedStatus == EMAIL_NOT_VERIFIED )
        return if (!needVerificationFromServer) true else getEmailUserEmailVerificationStatus() == EMAIL_VERIFIED
    }

    suspend fun getLastLoggedInUser(): User? {
        return userDao.getLastLoggedInUser()
    }

    fun getLastLoggedInUserFlow(): Flow<User?> {
        return userDao.getLastLoggedInUserFlow()
    }

    /**
     * Returns null when no user id is stored; otherwise reads the row for that id on the IO
     * dispatcher.
     */
    suspend fun getLoggedInUser(): User? {
        // return null if no user id is stored
        val id: String? = SharedPreferenceAccessor.getLoggedInUserId(context)
        if(id.isNullOrBlank()) {
            return null
        } else {
            return withContext(Dispatchers.IO) {
                userDao.getUser(SharedPreferenceAccessor.getLoggedInUserId(context))
            }
        }
    }


    /**
     * Public entry to getUserDetails, so each call also rewrites the logged-in id and the local
     * user row.
     */
    suspend fun getUser(): Result<User?> {
        return getUserDetails()
    }

    /**
     * Mirrors doesEmailVerified with the opposite default: with a local status other than
     * "mandate" or "not_verified" it returns false at once, and after a server check it returns
     * true only for "mandate".
     */
    suspend fun isEmailVerificationMandated():Boolean {
        val emailVerifiedStatus = userDao.getUserEmailVerified()
        val needVerificationFromServer = (emailVerifiedStatus == EMAIL_VERIFIED_MANDATE || emailVerifiedStatus == EMAIL_NOT_VERIFIED )
        return if (!needVerificationFromServer) false else getEmailUserEmailVerificationStatus() == EMAIL_VERIFIED_MANDATE
    }



    /**
     * False when no user is logged in or the stored row's _id differs from the given id.
     */
    suspend fun isSameUserLoggedIn(userId: Long): Boolean {
        return getLoggedInUser()?.let { it._id == userId } ?: false
    }

    //region : access token --> user details
    suspend fun login(username: String, password: String?) = withContext(Dispatchers.IO) {
        // The token request and the follow-up storage run on the IO dispatcher.
        retrieveAccessToken(username, password)
    }
    //endregion

    //region : refresh access token
    // Blocks the calling thread until the refresh has finished.
    fun loginRefresh(accessToken: String): JaybirdTokenGrantResponse? {
        // Runs the refresh on the calling thread's blocking event loop and waits for it; the
        // argument is passed to retrieveRefreshToken as the refresh token.
        return (runBlocking{
            async { retrieveRefreshToken(accessToken) }.await()
        })
    }
    //endregion

    suspend fun logoutUser() {
        withContext(Dispatchers.IO) {
            // The id is read inside the IO block, before clearUser runs, so the database update
            // still sees the current user.
            val userId = SharedPreferenceAccessor.getLoggedInUserId(context)
            userDao.logoutUser(userId)
        }
        SharedPreferenceAccessor.clearUser(context)
        removeTokenRefresherScheduler()
    }

    /**
     * Writes the access token, the refresh token and the user name to preferences, then sets the
     * user name and access token in AuthStore.
     */
    fun persistAuthResponse(userName: String, accessToken: String, refreshToken: String) {
        SharedPreferenceAccessor.setAuthToken(context, accessToken)
        SharedPreferenceAccessor.setRefreshToken(context, refreshToken)
        SharedPreferenceAccessor.setLoggedInUserId(context, userName)
        AuthStore.getInstance(context).setValues(userName, accessToken)
    }

    suspend fun refreshCurrentUserData(type: UserAccountType, imagePath: String?) {
        // A missing access token in AuthStore is treated as a lost session: the user is logged out
        // and no sync is attempted.
        val authToken = AuthStore.getInstance(context).accessToken
        if (authToken == null) {
            logoutUser()
            return
        }
        updateCurrentUserData(type, imagePath)
    }

    /**
     * Asks the server to send the user a confirmation email.
     */
     suspend fun requestUserConfirmationEmail():  Result<Unit> {
         // Maps the response and exceptions to a Result like the other calls, but logs nothing.
         return try {
             val response = apiService.requestUserConfirmationEmail()
             if (response.isSuccessful) {
                 Result.success(Unit)
             } else {
                 Result.error(null, response.getAppErrorCode())
             }
         } catch (e: HttpException) {
             Result.error(null, e.getAppErrorCode())
         } catch (e: CancellationException) {
             Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
         } catch (e: kotlin.Throwable) {
             val message = e.message
             Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
         }
    }

    /**
     * The user will receive an email to reset password.
     * @param email User email
     */
    suspend fun resetPassword(email: String): Result<Unit> {
        return try {
            // Building the request inside the try means a failure there also becomes an error
            // Result.
            val jaybirdUser: JaybirdUserData = JaybirdUserTranslator.generateJaybirdUser(email)
            val response = apiService.resetPassword(jaybirdUser)
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Logger.e(TAG, "resetPassword failed. Status Code:${response.getAppErrorCode()}")
                Result.error(null, response.getAppErrorCode())
            }
        } catch (e: HttpException) {
            Logger.e(TAG, "resetPassword: HttpException, msg:${e.message}")
            Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "resetPassword: CancellationExceptions, msg:${e.message}")
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "resetPassword: Other Exceptions, msg:${e.message}")
            val message = e.message
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
        }
    }

    /**
     * Wraps a single call in a one-value flow and keeps the emitted value. A non-2xx response or a
     * null body counts as false, while an exception from the call is not caught here and reaches
     * the caller.
     */
    suspend fun searchUser(email: String): Boolean {
        var userExists = false
        flow<Boolean> {
            val response = apiService.searchAccount(email)
            val body = response.body()
            val bool: Boolean = if (response.isSuccessful && body != null) {
                body
            } else false
            emit(bool)
        }.collect { exists: Boolean ->
            userExists = exists
        }
        return userExists
    }

    /**
     * Sends the edited profile with the given locale; on success the returned email becomes the
     * logged-in id, since the email itself may have been changed.
     */
    suspend fun updateUser(userId: Long, firstName: String, lastName: String, email: String, locale: String): Result<User?> {
        val modUser: JaybirdUserInfo = JaybirdUserTranslator.getJaybirdUser(email, firstName, lastName, null, userId).apply { this.locale = locale }
        return try {
            val response = apiService.updateUser(modUser)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Logger.e(TAG, "updateUser: Failed, Error:${response.getAppErrorCode()}")
                return Result.error(null, response.getAppErrorCode())
            }
            SharedPreferenceAccessor.setLoggedInUserId(context, body.getEmail())
            val user = JaybirdUserTranslator.translate(body)
            user?.apply {
                userDao.updateUser(this)
            }
            Result.success(user)

        } catch (e: HttpException) {
            Logger.e(TAG, "updateUser: HttpException, msg:${e.message}")
            Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "updateUser: CancellationExceptions, msg:${e.message}")
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "updateUser: Other Exceptions, msg:${e.message}")
            val message = e.message
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
        }
    }

    /**
     * Sends a user object whose only set field is the server form of the device's default locale,
     * then stores the returned user locally.
     */
    suspend fun updateUserLocale(): Result<User?> {
        val currentLocale = Locale.getDefault()
        val userLocale = LocalizationUtil.getLocaleStringForServer(currentLocale)

        val jbUserInfo = JaybirdUserInfo()
        jbUserInfo.setLocale(userLocale)

        return try {
            val response = apiService.updateUser(jbUserInfo)
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                Logger.w(TAG,"Error while updating user profile")
                return Result.error(null, response.getAppErrorCode())
            }
            val user = JaybirdUserTranslator.translate(body)
            user?.apply {
                userDao.updateUser(this)
            }
            Logger.i(TAG,"User Profile updated")
            Result.success(user)
        } catch (e: HttpException) {
            Logger.e(TAG, "updateUserLocale: HttpException, msg:${e.message}")
            Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "updateUserLocale: CancellationExceptions, msg:${e.message}")
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: kotlin.Throwable) {
            Logger.e(TAG, "updateUserLocale: Other Exceptions, msg:${e.message}")
            val message = e.message
            Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, message))
        }
    }

    /**
     * Builds the single instance from the constructor reference; callers pass the Context as the
     * argument.
     */
    companion object: SingletonHolder<AuthRepository, Any>(::AuthRepository) {
        private const val TAG = "AuthRepository"

        // Password grant type tags
        const val GRANT_TYPE_PASSWORD = "password"
        const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
        private const val PASSWORD_FORMAT = "id::token:"

        const val SCOPE = "read write"

        /**
         * Lead time subtracted from the token lifetime when scheduling the refresh job.
         */
        private const val SCHEDULE_TOKEN_DELAY_SECONDS = 300L

        /**
         * Status strings compared against what the server and local table report for email
         * verification.
         */
        private const val EMAIL_VERIFIED = "verified"
        private const val EMAIL_VERIFIED_MANDATE = "mandate"
        private const val EMAIL_NOT_VERIFIED = "not_verified"
    }

    /**
     * Runs after the property initializers above, so context is already set when ProfileManager is
     * fetched.
     */
    init {
        profileManager = ProfileManager.getInstance(context)
    }
}
