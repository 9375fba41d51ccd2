/*
 * Keeps the app's equalizer presets in a local database, talks to the preset server API, and
 * publishes live preset lists to the UI. The init block starts four collectors that copy DAO flows
 * into StateFlows; screens read those StateFlows through the getters and never touch the DAOs.
 * Writes go through savePreset, which stores the preset row first and then uses that row's local
 * id to save its bands and genre localizations. Server calls are either returned raw or wrapped in
 * Result, with failures mapped to error codes. Which preset is installed is shared state:
 * markAsInstalled, updatePresetInstalled, correctInstalledFavorites and the favorites collector
 * all read or change the installed flag.
 */
package com.quarinia.audio.repos

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarinia.audio.R
import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.LocalizedGenreDao
import com.quarinia.audio.database.dao.PresetBandDao
import com.quarinia.audio.database.dao.PresetGenreLocalizationDao
import com.quarinia.audio.database.dao.UserDao
import com.quarinia.audio.database.dao.UserDevicePresetDao
import com.quarinia.audio.database.dao.UserPresetDao
import com.quarinia.audio.database.tables.LocalizedGenre
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.UserDevicePreset
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.database.tables.joins.UserPresetLocalizations
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.network.models.SharedPreset
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.DiscoverAnalyticsUtils
import com.quarinia.audio.util.extension.getAppErrorCode
import com.quarinia.audio.util.image.ImageHandler
import com.quarinia.audio.util.image.PresetUploaderImageHandler
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.DateUtil
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.sql.SQLException
import java.util.concurrent.CancellationException

/**
 * The constructor is private and takes untyped varargs so that the companion SingletonHolder can
 * build it through the ::PresetsRepository reference.
 */
class PresetsRepository private constructor(vararg args: Any) {

    /**
     * Only the first argument is read; it must be a Context, otherwise the cast throws, and an
     * empty argument list fails on the index.
     */
    private val context: Context = args[0] as Context

    private val apiService = JBRetrofit.apiService

    private val userPresetDao: UserPresetDao
    private val presetBandDao: PresetBandDao
    private val userDevicePresetDao: UserDevicePresetDao
    private val presetGenreLocalizationDao: PresetGenreLocalizationDao
    private val userDao: UserDao
    private val localizedGenreDao: LocalizedGenreDao

    /**
     * Both helpers are per-context singletons, so all callers share the same image upload handler
     * and background sync executor.
     */
    private val imageHandler = PresetUploaderImageHandler.getInstance(context)
    private val backgroundCommandExecutor = BackgroundCommandExecutor.getInstance(context)

    /**
     * getGenrePresets exposes this as read-only LiveData.
     */
    private val _genresList = MutableLiveData<List<LocalizedGenre>>()

    /**
     * Each cached list starts as null, so an observer can tell "nothing loaded yet" apart from an
     * empty list emitted by the DAO.
     */
    private val _top3UserPresets = MutableStateFlow<List<UserPresetBands>?>(null)
    private val top3UserPresets: StateFlow<List<UserPresetBands>?> = _top3UserPresets.asStateFlow()

    private val _unArrangedFavorites = MutableStateFlow<List<UserPresetBands>?>(null)
    private val unArrangedFavorites: StateFlow<List<UserPresetBands>?> = _unArrangedFavorites.asStateFlow()

    private val _favoritesPresets = MutableStateFlow<List<UserPresetBands>?>(null)
    private val favoritesPresets: StateFlow<List<UserPresetBands>?> = _favoritesPresets.asStateFlow()

    private val _userCustomPresets = MutableStateFlow<List<UserPresetBands>?>(null)
    private val userCustomPresets: StateFlow<List<UserPresetBands>?> = _userCustomPresets.asStateFlow()

    /**
     * The DAO fields are assigned before any collector launches, because the collectors below read
     * them right away.
     */
    init {
        val db = MySoundDB.getInstance(context)
        userPresetDao = db.userPresetDao()
        presetBandDao = db.presetBandDao()
        userDevicePresetDao = db.userDevicePresetDao()
        presetGenreLocalizationDao = db.presetGenreLocalizationDao()
        userDao = db.userDao()
        localizedGenreDao = db.localizedGenreDao()

        // Each collector runs in its own CoroutineScope on the IO dispatcher, and no Job is kept,
        // so this class never cancels them; they run as long as their DAO flow keeps emitting.
        CoroutineScope(Dispatchers.IO).launch {
            Logger.d(TAG, "Scope for Top5 Favorite Presets Collector - Start")
            userPresetDao.getTop3FavoriteUserPresets().collect {
                Logger.d(TAG, "Top 5 Favorite Presets Collector:size:${it.size}")
                _top3UserPresets.value = it
            }
            // This line is reached only if the DAO flow completes.
            Logger.d(TAG, "Scope for Top5 Favorite Presets Collector - End")
        }
        CoroutineScope(Dispatchers.IO).launch {
            Logger.d(TAG, "Scope for UnArranged Favorite Presets Collector - Start")
            userPresetDao.getUnArrangedUserFavouritePresets().collect {
                Logger.d(TAG, "UnArrangedPresets : Size: ${it.size}")
                _unArrangedFavorites.value = it
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            Logger.d(TAG, "Scope for Favorite Presets Collector - Start")
            // distinctUntilChanged skips an emission that equals the previous list, so an
            // identical query result does not run the correction below again or republish.
            userPresetDao.getAllFavoriteUserPresetBands().distinctUntilChanged().collect {
                Logger.d(TAG, "FavoritesPresets : Size: ${it.size}")
                // Only the first installed preset in the list stays marked as installed
                var tobeInstalled = false
                // Once an installed entry has been seen, every later entry is forced to not
                // installed. For example, installed flags [false, true, true, false] become
                // [false, true, false, false]. The change is made in memory on the emitted objects
                // and is not written back to the database.
                it?.forEach { bands ->
                    if (tobeInstalled) {
                        bands.userPreset.preset.installed = false
                    }
                    if (bands.userPreset.preset.installed) {
                        tobeInstalled = true
                    }
                }
                _favoritesPresets.value = it
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            Logger.d(TAG, "Scope for User Custom Presets Collector - Start")
            userPresetDao.getUserCustomPresets().collect {
                Logger.d(TAG, "UserCustomPresets : Size: ${it.size}")
                _userCustomPresets.value = it
            }
        }
    }

    /**
     * The translator may return null, and then no request is sent. The server response is ignored,
     * and any exception reaches the caller.
     */
    suspend fun backupPersonalUserPreset(userId: Long, preset: UserPreset) {
        val jaybirdPreset = JaybirdDataTranslator.userPresetToJaybirdPresetForPEQ(preset)
        jaybirdPreset?.let {
            Logger.d(TAG, "[SYNC_DBG]backupPersonalUserPreset,userId:$userId,jaybirdPreset:$jaybirdPreset")
            apiService.backupPersonalUserPreset(userId, it)
        }
    }

    /**
     * The preset is translated, its image is prepared, and the preset is uploaded. Only after a
     * successful, non-empty response is the image handler told the upload finished. The server
     * copy is then turned into a UserPreset that uses the current maximum local order.
     */
    suspend fun backupUserPreset(userId: Long, preset: UserPreset): Result<UserPreset> {
        var imagePath: String? = null

        try {
            // If the translator returns null, the !! throws, and the Throwable catch below turns
            // that into an ERROR_GENERIC result.
            val jaybirdPreset = JaybirdDataTranslator.userPresetToJaybirdPreset(preset, userId.toString())!!
            imagePath = imageHandler.onPresetImageWillUpload(jaybirdPreset)
            Logger.d(TAG, "[SYNC_DBG]backupUserPreset: jaybirdPreset:$jaybirdPreset")
            val response = apiService.backupUserPreset(jaybirdPreset, userId)
            // A failed status or an empty body returns the code taken from the response, and
            // onImageWasUploaded is skipped for that image path.
            if (!response.isSuccessful || response.body() == null) {
                return Result.error(null, response.getAppErrorCode())
            }
            imagePath?.let {
                imageHandler.onImageWasUploaded(it)
            }
            val serverResult = response.body()!!.toUserPreset(getMaxPresetOrder(), 0)
            return Result.success(serverResult)
        } catch (e: HttpException) {
            return Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            return Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (t: Throwable) {
            return Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, t.message))
        }
    }

    /**
     * This runs only for a preset whose server id is still 0. It generates an id for the user and
     * writes it. Only if that update changed a row does it start a separate IO coroutine that
     * copies the id into the user's device preset records.
     */
    private fun checkAndPopulatePresetId(userPreset: UserPreset, userId: String) {
        if (userPreset.preset.presetId == 0L) {
            userPreset.preset.presetId = ItemIdGeneratorRepository.getInstance(context)
                .generatePresetId(userId)
            if (saveUserPreset(userPreset)) {
                CoroutineScope(Dispatchers.IO).launch {
                    UserDevicePresetRepository.getInstance(context)
                        .addServerPresetIdToUserDevicePreset(userPreset)
                }
            }
        }
    }

    /**
     * A null or empty user id leaves every preset untouched; otherwise each stored preset is
     * adjusted for the new owner.
     */
    fun cleanPresetsUponLogin(userId: String?) {
        if (userId.isNullOrEmpty()) {
            return
        }

        val presets = userPresetDao.getAll()
        presets?.forEach {
            cleanPresetUponLogin(it, userId)
        }
    }

    /**
     * Default and predefined presets are skipped. If the author is the logged-in user, a saved
     * originalId is restored as the presetId. For another author's personal EQ, the id and author
     * fields are wiped. For another author's ordinary preset, its server id is moved into
     * originalId and presetId is cleared. If there is no author, only presetId is cleared.
     */
    private fun cleanPresetUponLogin(preset: UserPreset, userId: String) {
        if (!preset.defaultPreset && !preset.predefinedPreset) {
            if (!preset.preset.authorId.isNullOrEmpty()) {
                Logger.d(TAG, "cleanPresetUponLogin - $preset")
                if (preset.preset.authorId == userId) {
                    // Example: presetId 0 and originalId 42, and the author logs in again. Then
                    // presetId becomes 42 and originalId becomes 0.
                    if (preset.originalId != null && preset.originalId != 0L) {
                        Logger.d(TAG, "cleanPresetUponLogin - CLEAR Original ID when author ID = current user ID -> put it back to preset ID")
                        preset.preset.presetId = preset.originalId!!
                        preset.originalId = 0
                    } else {
                        Logger.d(TAG, "cleanPresetUponLogin - Author is the new User, so leave Preset Server ID as is.")
                    }
                    preset.customEq = true
                } else {
                    if (preset.personalEQ) {
                        Logger.d(TAG, "cleanPresetUponLogin - PEQ not authored by the current user: $preset")
                        preset.preset.presetId = 0
                        preset.preset.authorId = ""
                        preset.preset.authorName = ""
                        preset.preset.authorDescription = null
                    } else {
                        Logger.d(TAG, "cleanPresetUponLogin - Preset is not authored by the current user")
                        // The id is captured only when originalId is still unset. On a second
                        // login by a non-author, presetId is already 0, and overwriting would lose
                        // the saved 42.
                        if (preset.originalId == null || preset.originalId == 0L) {
                            Logger.d(TAG, "cleanPresetUponLogin - SET Original ID with preset ID when author ID != current user ID")
                            preset.originalId = preset.preset.presetId
                        }
                        Logger.d(TAG, "cleanPresetUponLogin - SET Preset ID = null")
                        preset.preset.presetId = 0
                        preset.customEq = false
                    }
                }
            } else {
                Logger.d(TAG, "cleanPresetUponLogin - Author ID is null. Ensure that the preset ID is cleared, so new user can back it up")
                preset.preset.presetId = 0
            }

            // This save runs for every non-default, non-predefined preset, whichever branch was
            // taken above.
            saveUserPreset(preset)
        }
    }

    /**
     * This runs on the IO dispatcher. It returns the installed preset if there is one. Otherwise
     * it installs the first ordered favourite. If there are no favourites, it makes the default
     * preset both favourite and installed. It returns null only when even the default preset is
     * missing.
     */
    suspend fun correctInstalledFavorites(): UserPreset? = withContext(Dispatchers.IO) {
        var preset: UserPreset? = null
        val installedPreset = userPresetDao.getInstalledPreset()?.toUserPreset()
        if (installedPreset == null) {
            Logger.d(TAG, "correctInstalledFavorites: Installed Preset not available: ")
            val userFavouritesOrdered = userPresetDao.getUserFavouritesOrdered()
            if (!userFavouritesOrdered.isNullOrEmpty()) {
                Logger.d(TAG, "correctInstalledFavorites: Favorites available, make the first preset as installed ")
                // Index 0 is the first entry in the DAO's favourite ordering, and the change is
                // persisted right away with update.
                userFavouritesOrdered[0].userPreset.preset.installed = true
                userPresetDao.update(userFavouritesOrdered[0].userPreset)
                preset = userFavouritesOrdered[0].userPreset
            } else {
                val defaultPresetAndBands = userPresetDao.getDefaultPresetAndBands()
                if (defaultPresetAndBands == null) {
                    // When this branch is reached, nothing is changed and null is returned; the
                    // log records whether the database initialization flag was set.
                    Logger.e(TAG, "Is DB Migration complete: ${SharedPreferenceAccessor.getNewUIDBInitialized(context)}")
                } else {
                    Logger.d(TAG, "correctInstalledFavorites: No Favorites, mark the default preset as favorite and installed one ")
                    defaultPresetAndBands.userPreset.preset.installed = true
                    defaultPresetAndBands.userPreset.favorite = true
                    userPresetDao.update(defaultPresetAndBands.userPreset)
                    preset = defaultPresetAndBands.userPreset
                }
            }
        } else {
            preset = installedPreset
        }
        preset
    }

    /**
     * A null id returns 0 with no database work. Otherwise the localizations and bands are removed
     * first, then the widget is notified, and the preset row is deleted last; the DAO's result is
     * returned.
     */
    suspend fun deletePreset(userPresetId: Long?): Int {
        userPresetId ?: return 0

        presetGenreLocalizationDao.deleteUserPresetLocalization(userPresetId)
        presetBandDao.deleteBands(userPresetId)

        HeadsetWidgetProvider.sendPresetRemovedEvent(context, userPresetId)

        return userPresetDao.deleterPreset(userPresetId)
    }

    /**
     * Only the server copy is addressed, by its server id; local rows are left as they are.
     */
    suspend fun deleteUserPreset(serverId: Long) {
        apiService.deleteUserPreset(serverId)
    }

    fun deletePresets(presetsToBeDeleted: List<UserPreset>) {
        deleteUserPresetsAndUpdateDependentTables(presetsToBeDeleted)
    }

    /**
     * Executes a predefined set of deletions for UserPresets and updates dependent DB tables
     */
    private fun deleteUserPresetsAndUpdateDependentTables(presetsToBeDeleted: List<UserPreset>) {
        // This runs synchronously on the caller's thread. For each preset, its bands, its row and
        // its localizations are deleted by local _id, and then a widget removal event is sent.
        presetsToBeDeleted.forEach {
            presetBandDao.deletePresetBand(it._id)
            userPresetDao.deleterPreset(it._id)
            presetGenreLocalizationDao.deleteUserPresetLocalization(it._id)
            HeadsetWidgetProvider.sendPresetRemovedEvent(context, it._id)
        }
    }

    fun findBackedUpPresetsMarkedAsModified(): List<UserPreset> {
        return userPresetDao.findBackedUpPresetsMarkedAsModified()
    }

    suspend fun findForName(name: String): List<UserPreset> {
        return userPresetDao.findByName(name)
    }

    fun findLocalOnlyToBeDeletedPresets(): List<UserPreset> {
        return userPresetDao.findLocalOnlyToBeDeletedPresets()
    }

    /**
     * This returns the server ids, in the DAO's order, of presets that are not waiting to be added
     * and already have a non-zero id. For example, [(toBeAdded false, id 7), (true, 9), (false,
     * 0)] gives [7].
     */
    fun findLocalPresetsByOrder(): List<Long> {
        return userPresetDao.findLocalPresetsByOrder()
            .filter {
                !it.toBeAdded && it.preset.presetId.toInt() != 0
            }
            .map {
                it.preset.presetId
            }
    }

    fun findPresetBands(userPresetId: Long): List<PresetBand> {
        return presetBandDao.findPresetBands(userPresetId)
    }

    suspend fun getAllFavoritesByOrder(): List<UserPreset> {
        return userPresetDao.getAllFavoriteUserPreset()
    }

    suspend fun getAllUserPresets(): List<UserPreset>? {
        return userPresetDao.getAll()
    }

    suspend fun addPresetLikesForUser(loggedInUserId: Long, likedPresets: List<Long>) {
        apiService.addPresetLikesForUser(likedPresets, loggedInUserId)
    }

    /**
     * This always returns success; an exception from the DAO goes to the caller instead of
     * becoming an error result.
     */
    suspend fun getBands(userPresetId: Long): Result<List<PresetBand>> {
        val resultPresetBands = presetBandDao.getForUserPresetId(userPresetId)
        return Result.success(resultPresetBands)
    }

    fun getDefaultPreset(): UserPreset? {
        return userPresetDao.getDefaultPreset()?.toUserPreset()
    }

    fun getFavoritesPresets(): StateFlow<List<UserPresetBands>?> {
        return favoritesPresets
    }

    fun getGenrePresets(): LiveData<List<LocalizedGenre>> {
        return _genresList
    }

    fun getInstalledPreset(): UserPreset? {
        return userPresetDao.getInstalledPreset()?.toUserPreset()
    }

    /**
     * The result is null when the response has no body, for example after an unsuccessful status.
     */
    suspend fun getLikedPresetIdsForUser(userId: Long): ArrayList<Long>? {
        return apiService.getLikedPresetIdsForUser(userId).body()
    }

    /**
     * The lists for each genre id are joined in the set's iteration order. An empty set, or ids
     * whose lookup throws SQLException, add nothing.
     */
    fun getLocalizedGenres(genreIds: Set<Long>): List<LocalizedGenre> {
        val allRequestedLocalizedGenres = mutableListOf<LocalizedGenre>()
        genreIds.forEach {
            allRequestedLocalizedGenres.addAll(getLocalizedGenres(it))
        }
        Logger.d(TAG, "getLocalizedGenres - Found allRequestedLocalizedGenres: ${allRequestedLocalizedGenres.size}")
        return allRequestedLocalizedGenres
    }

    /**
     * A SQLException is logged and gives an empty list, so one bad genre id does not fail the
     * whole lookup.
     */
    private fun getLocalizedGenres(genreId: Long): List<LocalizedGenre> {
        var allRequestedLocalizedGenres = listOf<LocalizedGenre>()

        try {
            allRequestedLocalizedGenres = localizedGenreDao.getLocalizedGenreFromGenreID(genreId)
        } catch (sql: SQLException) {
            Logger.e(TAG, "getLocalizedGenres - Unable to find LocalizedGenre for genreId $genreId", sql)
        }
        return allRequestedLocalizedGenres
    }

    /**
     * backupUserPreset passes this value as the order of the preset the server returns.
     */
    fun getMaxPresetOrder(): Int {
        return userPresetDao.getMaxOrder()
    }

    /**
     * A personal EQ row found in the database becomes a success result. Cancellation and any other
     * throwable become ERROR_JOB_CANCELLED or ERROR_GENERIC results.
     */
    suspend fun getPersonalEQBands(): Result<UserPresetBands>? {
        var result: Result<UserPresetBands>? = null

        try {
            val resultPresetBands = userPresetDao.getPersonalEQWithBands()
            if (resultPresetBands != null) {
                result = Result.success(resultPresetBands)
            } else {
                Result.error<UserPresetBands>(null, (resultPresetBands as HttpException).getAppErrorCode())
            }
        } catch (e: CancellationException) {
            result = Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (t: Throwable) {
            Logger.e(
                TAG,
                "searchPresets: Other Exceptions, msg:${t.message}"
            )
            result = Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, t.message))
        }

        return result
    }

    fun getPredefinedPresetById(displayPresetId: Long): UserPreset? {
        return userPresetDao.getPredefinedPresetForId(displayPresetId)
    }

    fun getPresetBands(): List<PresetBand> {
        return presetBandDao.getAll()
    }

    fun getPresetById(displayPresetId: Long): UserPreset? {
        return userPresetDao.getForId(displayPresetId)
    }

    fun getPresetByOrder(): List<UserPreset> {
        return userPresetDao.getByPresetOrder()
    }

    fun getPresetByPresetId(displayPresetId: Long): UserPreset? {
        return userPresetDao.getPresetByPresetId(displayPresetId)
    }

    /**
     * A null encryptedId picks the public endpoint, and any other value picks the private one. The
     * body is converted with toUserPreset(0, 0), and errors are mapped the same way as in
     * backupUserPreset.
     */
    suspend fun getPresetForGivenPresetId(presetId: Long, encryptedId: String?): Result<UserPreset> {
        try {
            val response = if (encryptedId == null) apiService.getPreset(presetId) else apiService.getPrivatePreset(presetId, encryptedId)
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                val serverResult = body.toUserPreset(0, 0)
                return Result.success(serverResult)
            }
            return Result.error(null, response.getAppErrorCode())
        } catch (e: HttpException) {
            Logger.e(
                TAG,
                "searchPresets: HttpException, msg:${e.message}"
            )
            return Result.error(null, e.getAppErrorCode())
        } catch (e: CancellationException) {
            return Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (t: Throwable) {
            Logger.e(
                TAG,
                "searchPresets: Other Exceptions, msg:${t.message}"
            )
            return Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, t.message))
        }
    }

    /**
     * The result is null when the response has no body; exceptions reach the caller.
     */
    suspend fun getPresetShareLink(presetServerId: Long): SharedPreset? {
        return apiService.getPresetShareLink(presetServerId).body()
    }

    fun getSignaturePreset(signaturePresetId: Long): UserPreset? {
        return userPresetDao.getForId(signaturePresetId)
    }

    fun getTop3UserPresets(): StateFlow<List<UserPresetBands>?> {
        return top3UserPresets
    }

    fun getUnArrangedFavorites(): StateFlow<List<UserPresetBands>?> {
        return unArrangedFavorites
    }

    fun getUserCustomPresets(): StateFlow<List<UserPresetBands>?> {
        return userCustomPresets
    }

    suspend fun getUserFavourites(): List<UserPresetBands>? {
        return userPresetDao.getUserFavouritesOrdered()
    }

    /**
     * When no personal EQ exists, this still returns success, carrying a null value; only thrown
     * exceptions produce error results.
     */
    suspend fun getUserPersonalEQ(): Result<UserPreset> {
        var result: Result<UserPreset>

        try {
            val personalEQ = userPresetDao.getPersonalEQ()?.userPreset
            result = Result.success(personalEQ)
        } catch (e: CancellationException) {
            result = Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (t: Throwable) {
            Logger.e(
                TAG,
                "searchPresets: Other Exceptions, msg:${t.message}"
            )
            result = Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, t.message))
        }

        return result
    }

    fun getUserPresetById(displayPresetId: Long): UserPresetBands? {
        return userPresetDao.getUserPresetForId(displayPresetId)
    }

    fun getUserPresetForOriginalId(originalId: Long): UserPresetBands? {
        return userPresetDao.getUserPresetForOriginalId(originalId)
    }

    /**
     * Both the result and every genre localization are logged at error level on each call, and a
     * non-null result is wrapped as success.
     */
    suspend fun getUserPresetGenreLocalization(userPresetId: Long): Result<List<UserPresetLocalizations>>? {
        var result: Result<List<UserPresetLocalizations>>? = null

        try {
            val resultPresetBands = userPresetDao.getUserPresetsGenreLocalization(userPresetId)
            Logger.e(TAG, "userPreset Genre: $resultPresetBands")
            Logger.e(TAG, "userPreset Genre List: ${presetGenreLocalizationDao.getAllGenre()}")

            if (resultPresetBands != null) {
                result = Result.success(resultPresetBands)
            } else {
                Result.error<List<UserPresetLocalizations>>(null, (resultPresetBands as HttpException).getAppErrorCode())
            }
        } catch (e: CancellationException) {
            result = Result.error(null, Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (t: Throwable) {
            Logger.e(
                TAG,
                "searchPresets: Other Exceptions, msg:${t.message}"
            )
            result = Result.error(null, Result.Error(Result.ErrorCode.ERROR_GENERIC, t.message))
        }

        return result
    }

    /**
     * isLiked decides whether the like or the unlike endpoint is called; the response is not
     * checked.
     */
    suspend fun likePreset(presetId: Long, isLiked: Boolean) {
        if (isLiked) {
            apiService.likePreset(presetId)
        } else {
            apiService.unLikePreset(presetId)
        }
    }

    /**
     * Returns at once, with the job in which the database update and the following sync run on
     * the IO dispatcher, in that order.
     */
    fun markAsInstalled(userPreset: UserPreset): Job {
        Logger.d(TAG, "markAsInstalled")
        return CoroutineScope(Dispatchers.IO).launch {
            markAsInstalledSync(userPreset)

            // The sync starts only after markAsInstalledSync has returned, so it sees the updated
            // installed flags.
            backgroundCommandExecutor.syncUserPresetData()
        }
    }

    /**
     * The DAO flow is returned directly, so the caller sees every later change to that preset.
     */
    suspend fun monitorUserPresetSync(presetId: Long): Flow<UserPresetBands?> {
        return userPresetDao.getUserSyncedPreset(presetId)
    }

    /**
     * Every failure is logged and swallowed, so a failed download count never affects the caller.
     */
    suspend fun notifyDownloadOccurrence(serverId: Long) {
        Logger.d(TAG, "notifyDownloadOccurrence: presetId:$serverId")
        try {
            apiService.notifyDownloadOccurrence(serverId)
        } catch (t: Throwable) {
            Logger.e(TAG, "notifyDownloadOccurrence, Ignore error: $t")
        }
    }

    /**
     * The old and new installed flags are written in one updateAll call. For example, with A
     * installed and B chosen, it writes [A installed=false, B installed=true]. With nothing
     * installed, it writes only [B installed=true].
     */
    private suspend fun markAsInstalledSync(preset: UserPreset) {
        val results = ArrayList<UserPreset>()
        val curInstalled = userPresetDao.getInstalledPreset()?.toUserPreset()
        if (curInstalled != null) {
            curInstalled.preset.installed = false
            results.add(curInstalled)
            Logger.i(
                TAG,
                "markAsInstalled, curInstalled.installed:${curInstalled.preset.installed}"
            )
        }
        preset.preset.installed = true
        results.add(preset)
        Logger.d(TAG, "markAsInstalled,,userPreset.installed:${preset.preset.installed}")

        userPresetDao.updateAll(results)
    }

    /**
     * The preset's bands are replaced in memory with the resolved bands for its local _id; nothing
     * is saved.
     */
    private fun populatePresetBands(preset: UserPreset) {
        preset.preset.presetBands = PresetBandRepository.getInstance(context)
            .getResolvedPresetBands(preset._id)
    }

    /**
     * This returns true only for a successful HTTP status. Any exception, including cancellation,
     * leaves it false.
     */
    suspend fun reportOffensive(serverId: Long): Boolean {
        var result = false
        try {
            val response = apiService.reportOffensive(serverId)
            result = response.isSuccessful
        } catch (e: HttpException) {
            Logger.e(
                TAG,
                "reportOffensive: HttpException, msg:${e.message}"
            )
        } catch (e: CancellationException) {
            // Job was cancelled.
        } catch (t: Throwable) {
            Logger.e(
                TAG,
                "reportOffensive: Other Exceptions, msg:${t.message}"
            )
        }

        return result
    }

    /**
     * This always returns success. A missing body is passed as null to the translator, and
     * exceptions from the call reach the caller.
     */
    suspend fun requestUserPresets(userId: Long): Result<List<UserPreset>> {
        val response = apiService.getUserPresets(userId)
        val resultPresets = JaybirdDataTranslator.jaybirdPresetsToUserPresets(response.body())
        return Result.success(resultPresets)
    }

    /**
     * Nothing happens when no user is stored. An incompatible device type is only logged.
     * Otherwise the deviceId is built from the string resource with the user id and device name,
     * so the same user and device type always give the same deviceId for addOrUpdate.
     */
    suspend fun saveDevicePreset(type: DeviceType, preset: UserPreset) {
        val user = userDao.getUser()
        user?.let { _user ->
            if (DeviceType.isCompatibleDevice(type)) {
                val deviceId = context.getString(R.string.user_device_preset_format).format(_user._id.toString(), type.deviceName)

                val devicePreset = UserDevicePreset(
                    deviceId,
                    _user._id.toString(),
                    type.deviceName,
                    preset._id,
                    preset.preset.presetId
                )
                Logger.i(TAG, "saveOrUpdateDevicePreset - $devicePreset")
                userDevicePresetDao.addOrUpdate(devicePreset)
            } else {
                Logger.e(TAG, "saveOrUpdateDevicePreset can not save for user: $_user, device type: $type and ${preset.preset}")
            }
        }
    }

    /**
     * Whether to insert or update is decided by looking up the local _id. The bands and genres are
     * then saved against the resulting id. Any throwable makes the result false, but band errors
     * never do, because savePresetBands catches its own.
     */
    suspend fun savePreset(preset: UserPreset): Boolean {
        var ok = true
        val isNewPreset: Boolean
        var pId: Long = 0

        try {
            // If we cannot find the preset in the local DB, save it to the local DB
            if (userPresetDao.getPresetForId(preset._id) == null) {
                // The id returned by insert, not the preset object's _id, is the one used to key
                // the bands and genres saved below.
                pId = userPresetDao.insert(preset)
                isNewPreset = true
            } else {
                isNewPreset = false
                userPresetDao.update(preset)
                pId = preset._id
            }

            // save or update UserPreset bands
            savePresetBands(
                preset,
                isNewPreset,
                pId
            )

            // save or update UserPreset genres
            savePresetGenres(preset, pId)
        } catch (e: Throwable) {
            ok = false
        }

        return ok
    }

    /**
     * This is true only when the update changed at least one row.
     */
    private fun saveUserPreset(userPreset: UserPreset): Boolean {
        return userPresetDao.update(userPreset) > 0
    }

    /**
     * Null bands mean nothing is written. A new preset gets a fresh copy of each band, owned by
     * presetId and inserted in one batch. An existing preset goes through the per-band upsert in
     * updatePresetBands. Errors are logged and swallowed.
     */
    fun savePresetBands (userPreset: UserPreset, isNewPreset: Boolean, presetId: Long) {
        try {
            val preset = userPreset.preset
            if (preset.presetBands != null) {

                var pb: PresetBand
                if (isNewPreset) {
                    val bands = ArrayList<PresetBand>()
                    preset.presetBands?.forEach {
                        pb = PresetBand(
                            0,
                            presetId,
                            it.discoverPresetId,
                            it.bandNumber,
                            it.hz,
                            it.db,
                            it.q
                        )
                        bands.add(pb)
                    }
                    presetBandDao.insertAll(bands)
                } else {
                    updatePresetBands(userPreset, presetId)
                }
            }
        } catch (e: CancellationException) {
            Logger.e(e.message)
        } catch (t: Throwable) {
            Logger.e("", t.message)
        }
    }

    /**
     * The preset's genres are replaced, not merged. The old rows are deleted first, so a null list
     * leaves the preset with no genres, and an empty list is passed to insert as-is.
     */
    fun savePresetGenres(userPreset: UserPreset, presetId: Long) {
        val preset = userPreset.preset

        // remove existing UserPreset genres
        presetGenreLocalizationDao.deleteUserPresetLocalization(presetId)

        // add the preset's genres, linked to the local preset id
        preset.presetGenreLocalizations?.let { localizedGenres ->
            if (localizedGenres.isNotEmpty()) {
                // Each localization is moved to the local preset id before insert, so the rows
                // follow the id savePreset decided on, not whatever id they carried before.
                localizedGenres.forEach { localization ->
                    localization.userPresetId = presetId
                }
            }

            presetGenreLocalizationDao.insert(localizedGenres)
        }
    }

    fun unInstallAllPresets() {
        userPresetDao.uninstallOtherPreset()
    }

    /**
     * The in-memory flag is cleared first, so the DAO receives the preset already in its
     * not-installed state.
     */
    fun unInstallPresetsRevertingToDefault(presetToUnInstall: UserPreset) {
        presetToUnInstall.preset.installed = false
        userPresetDao.unInstallPresetAndRevertToDefault(presetToUnInstall)
    }

    /**
     * Nothing happens when there is no personal EQ. Otherwise the previous icon file is removed
     * from local storage, and a null URL is stored as an empty string.
     */
    suspend fun updatePersonalEqIcon(iconUrl: String?) {
        val personalEq = userPresetDao.getPersonalEQ()
        val personalEqPreset = personalEq?.userPreset ?: return

        val previousIcon = personalEqPreset.preset.icon
        ImageHandler(context).removeLocalImageFromStorage(previousIcon)
        personalEqPreset.preset.icon = iconUrl ?: ""
        userPresetDao.update(personalEqPreset)
    }

    /**
     * A null preset returns false without touching the database; otherwise the result is true when
     * a row was updated.
     */
    suspend fun updatePreset(preset: UserPreset?): Boolean {
        return preset != null && userPresetDao.update(preset) > 0
    }

    /**
     * Each band is re-linked to presetId and upserted one at a time. Stored bands missing from the
     * list are not removed here.
     */
    fun updatePresetBands(userPreset: UserPreset, presetId: Long) {
        try {
            if (userPreset.preset.presetBands != null) {
                userPreset.preset.presetBands?.forEach {
                    it.userPresetId = presetId
                    presetBandDao.insertOrUpdatePresetBand(it)
                }
            }
        } catch (e: CancellationException) {
            Logger.e(e.message)
        } catch (t: Throwable) {
            Logger.e("", t.message)
        }
    }

    /**
     * Other presets are uninstalled first. Then this one is flagged as installed, stamped with the
     * current date, and saved, and the sync follows. Any throwable, cancellation included, makes
     * the result false, even if earlier steps already ran.
     */
    suspend fun updatePresetInstalled(userPreset: UserPreset): Boolean {
        var result = true
        try {
            userPresetDao.uninstallOtherPreset()
            userPreset.preset.installed = true
            userPreset.lastInstalledDate = DateUtil.now
            userPresetDao.update(userPreset)
            backgroundCommandExecutor.syncUserPresetData()
        } catch (t: Throwable) {
            result = false
        }
        return result
    }

    /**
     * A null id returns 0 without a database call; otherwise the DAO's result for marking the row
     * deleted is returned.
     */
    suspend fun updatePresetToDeleteState(userPresetId: Long?): Int {
        userPresetId ?: return 0

        return userPresetDao.updateDeletedPreset(userPresetId)
    }

    /**
     * The analytics call happens even for a null list. Each preset is stamped with the current
     * time and flagged updated before the batch write, and the sync runs only after that write.
     */
    suspend fun updateUserPresets(usesPresets: List<UserPreset>?) {
        DiscoverAnalyticsUtils.updatePreset()

        usesPresets?.let {
            usesPresets.forEach {
                it.preset.lastModifiedDate = DateUtil.now
                it.updated = true
            }
            userPresetDao.updateAll(usesPresets)
            backgroundCommandExecutor.syncUserPresetData()
        }
    }

    fun validateUserFavoritePresetById(displayPresetId: Long): UserPresetBands? {
        return userPresetDao.validateUserPresetFavoriteById(displayPresetId)
    }

    /**
     * The companion builds the single instance from the private constructor through
     * SingletonHolder; TAG labels every log line in this class.
     */
    companion object: SingletonHolder<PresetsRepository, Any>(::PresetsRepository) {
        private const val TAG = "PresetsRepository"
    }
}
