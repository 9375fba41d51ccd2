/*
 * Stores user EQ presets in a local database and mirrors them to a remote API. Local writes go
 * through the user preset DAO, and the preset's bands and genre localizations are written to their
 * own DAOs under the user preset's _id. Some writes then ask backgroundCommandExecutor to sync
 * user preset data. Network methods first turn a UserPreset into the remote model with
 * JaybirdDataTranslator and skip the call when that gives null. Other methods set favorite flags
 * and order values, and dump raw tables as strings.
 */
package com.quarinia.audio.repos

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException

import androidx.sqlite.db.SimpleSQLiteQuery

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.BaseDao
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.network.models.JaybirdUserSettings
import com.quarinia.audio.util.image.PresetUploaderImageHandler
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

import java.util.concurrent.CancellationException

/**
 * Built only through the companion's SingletonHolder with the constructor reference; the first
 * vararg must be a Context.
 */
class UserPresetRepository private constructor(vararg args: Any) {

    companion object : SingletonHolder<UserPresetRepository, Any>(::UserPresetRepository) {
        private const val TAG = "UserPresetRepository"
    }

    /**
     * A first argument that is not a Context throws ClassCastException here, and an empty args
     * array throws an index error.
     */
    private val context: Context = args[0] as Context
    private val apiService = JBRetrofit.apiService
    /**
     * All three DAOs come from the same MySoundDB instance for this context.
     */
    private val userPresetDao = MySoundDB.getInstance(context).userPresetDao()
    private val presetBandDao = MySoundDB.getInstance(context).presetBandDao()
    private val presetGenreLocalizationDao = MySoundDB.getInstance(context).presetGenreLocalizationDao()
    private val backgroundCommandExecutor = BackgroundCommandExecutor.getInstance(context)
    private val imageHandler = PresetUploaderImageHandler.getInstance(context)

    /**
     * Reads the stored localizations for userPreset._id; an SQLiteException is logged and turned
     * into an empty list, while other exceptions still reach the caller.
     */
    private fun getGenreLocalizations(userPreset: UserPreset): List<PresetGenreLocalization> {
        val genreLocalizations: List<PresetGenreLocalization> = try {
            val presetGenreLocalization = presetGenreLocalizationDao.getPresetGenreLocalization(userPreset._id)
            Logger.d(TAG, "getGenreLocalizations - preset" +
                    " ${userPreset.preset.name} genreLocalizations Size: ${presetGenreLocalization.size}")
            presetGenreLocalization

        } catch (e: SQLiteException) {
            Logger.e(TAG, "getGenreLocalizations: SQLException when looking up user" +
                    " genre localizations for preset ${userPreset.preset.name}", e)
            emptyList()
        }
        return genreLocalizations
    }

    /**
     * Adds one to the DAO's value, and starts at 1 when the DAO returns null; for example, a DAO
     * value of 12 gives 13.
     */
    private suspend fun getNextSlotForPresetId(): Long {
        val nextSlotForPresetId = userPresetDao.getNextSlotForPresetId()
        return if (nextSlotForPresetId != null) {
            nextSlotForPresetId + 1
        } else 1
    }

    /**
     * Sets the flags on the given object before writing, and returns true only if the update
     * changed at least one row; a preset with no stored row returns false and is never inserted.
     */
    private fun markAsUpdated(preset: UserPreset): Boolean {
        preset.updated = true
        preset.toBeDeleted = false
        return userPresetDao.update(preset) > 0
    }

    /**
     * Clears both flags and saves without marking updated, so saveOrUpdatePreset requests a sync
     * only when the row already existed.
     */
    suspend fun physicalUpdate(
        preset: UserPreset,
        saveBands: Boolean = false,
        saveGenres: Boolean = false
    ): Boolean {
        preset.updated = false
        preset.toBeDeleted = false
        return this.saveOrUpdatePreset(preset, saveBands, saveGenres, false)
    }

    /**
     * Only calls update and never inserts; the result is true exactly when the update count is
     * above zero.
     */
    private fun <T> saveOrUpdate(dao: BaseDao<T>, data: T): Boolean {
        return when (dao.update(data) > 0) {
            true -> {
                // success
                true
            }
            else -> {
                // failure
                false
            }
        }
    }

    private suspend fun saveOrUpdatePreset(
        preset: UserPreset,
        saveBands: Boolean = false,
        saveGenres: Boolean = false,
        markUpdated: Boolean = false
    ): Boolean {
        var saved: Boolean
        // Looked up before the write, so the flag reflects whether the row existed before this
        // save.
        val presetForId = userPresetDao.getPresetForId(preset._id)
        val isPresetAlreadyAvailable = presetForId != null
        saved = if (markUpdated) {
            markAsUpdated(preset)
        } else {
            this.saveOrUpdate(userPresetDao, preset)
        }
        // Bands and genres are written only after the preset row itself was saved.
        if (saved) {
            Logger.d(TAG, "Preset Saved to DB: $preset")
            if (saveBands) {
                // Calls the one-argument overload, which updates existing band rows rather than
                // inserting new ones.
                this.savePresetBands(preset)
            }
            if (saveGenres) {
                this.saveOrUpdatePresetGenres(preset)
            }
        }
        // With markUpdated false, a sync is requested only when the preset was already stored
        // before this call.
        if (saved && (isPresetAlreadyAvailable || markUpdated)) {
            backgroundCommandExecutor.syncUserPresetData()
        }
        return saved
    }

    /**
     * Deletes every stored localization for preset._id before inserting; when the list is null the
     * preset is left with no genre rows.
     */
    private fun saveOrUpdatePresetGenres(preset: UserPreset) {
        presetGenreLocalizationDao.deleteUserPresetLocalization(preset._id)

        val newGenres = preset.preset.presetGenreLocalizations
        newGenres?.also { genres ->
            genres.forEach {
                it.userPresetId = preset._id
            }
            presetGenreLocalizationDao.insertAll(genres)
        }
    }

    /**
     * Builds fresh PresetBand rows tied to the given presetId, not userPreset._id, copying the
     * other fields. Any Throwable is logged and swallowed, so a failed band insert does not stop
     * addToFavorites.
     */
    private fun savePresetBands(userPreset: UserPreset, presetId: Long) {
        try {
            val preset = userPreset.preset
            if(preset.presetBands != null) {
                val presetBands = mutableListOf<PresetBand>()
                preset.presetBands?.apply {
                    forEach {
                        presetBands.add(
                            PresetBand(
                                userPresetId = presetId,
                                discoverPresetId = it.discoverPresetId,
                                bandNumber = it.bandNumber,
                                hz = it.hz,
                                db = it.db,
                                q = it.q,
                            )
                        )
                    }
                }
                presetBandDao.insertAll(presetBands)
            }
        } catch (e: CancellationException) {
            Logger.e(e.message)
        } catch (e: Throwable) {
            Logger.e("", e.message)
        }
    }

    /**
     * Same delete-then-insert as saveOrUpdatePresetGenres, but keyed by presetId; a null or empty
     * list leaves no rows for that id.
     */
    private fun savePresetGenres(userPreset: UserPreset, presetId: Long) {
        val preset = userPreset.preset
        presetGenreLocalizationDao.deleteUserPresetLocalization(presetId)

        val newGenres = preset.presetGenreLocalizations
        if (!newGenres.isNullOrEmpty()) {
            newGenres.forEach { it.userPresetId = presetId }
            presetGenreLocalizationDao.insertAll(newGenres)
        }
    }

    /**
     * When isNew is false, the row is updated, a sync is requested, and the existing _id is
     * returned. When isNew is true, the next slot becomes _id and is inserted without a sync; a
     * slot value of 12 from the DAO makes the _id 13. Any Throwable gives -1.
     */
    suspend fun updateOrSavePreset(preset: UserPreset, isNew: Boolean = false): Long {
        return try {
            val presetId = if (!isNew) {
                userPresetDao.update(preset)
                backgroundCommandExecutor.syncUserPresetData()
                preset._id
            } else {
                val nextSlotForPresetId = getNextSlotForPresetId()
                preset._id = nextSlotForPresetId
                userPresetDao.insert(preset)
                nextSlotForPresetId
            }
            presetId
        } catch (e: Throwable) {
            -1
        }
    }

    /**
     * A stored preset only has toBeDeleted cleared and is updated. An unknown one is inserted
     * under a new slot id, and then gets fresh band and genre rows. The result is the same object
     * with _id set, or null when the insert path returned -1.
     */
    suspend fun addToFavorites(preset: UserPreset): UserPreset? {
        Logger.d(TAG, "addToFavorites: userPreset:$preset")
        val userPresetId = if (userPresetDao.getPresetForId(preset._id) != null) {
            preset.toBeDeleted = false
            userPresetDao.update(preset)
            preset._id
        } else {
            // Checked before updateOrSavePreset replaces _id, so toBeAdded marks presets that
            // arrived with no id.
            if (preset._id == 0L) {
                preset.toBeAdded = true
            }
            val presetId = updateOrSavePreset(preset, isNew = true)
            if (presetId != -1L) {
                this.savePresetBands(preset, presetId)
                this.savePresetGenres(preset, presetId)
            }
            presetId
        }
        Logger.i(TAG, "addToFavorites: userPresetId:$userPresetId")
        return if(userPresetId != -1L) {
            preset._id = userPresetId
            preset
        } else {
            null
        }
    }

    /**
     * Only sets favorite on each listed _id that has a row, and skips unknown ids; stored order
     * values are not changed here.
     */
    fun adjustFavoritesAsPerTheGiveOrder(orderedIds: List<Long>) {
        Logger.i(TAG, "Merged Order Ids $orderedIds")
        orderedIds.forEach {
            userPresetDao.getPresetForId(it)?.let { currentlyExistingPreset ->
                currentlyExistingPreset.favorite = true
                userPresetDao.update(currentlyExistingPreset)
            }
            Logger.d(TAG, "Preset id $it")
        }
    }

    /**
     * When any order value is duplicated, every favorite is renumbered 0, 1, 2… in the order the
     * DAO returns them. For example, favorites with orders 2, 2, 5 become 0, 1, 2. Any Exception
     * is only logged.
     */
    fun adjustLocalPresetsOrder() {
        try {
            // 1. Find duplicate order values
            val duplicateOrderValues = userPresetDao.hasDuplicateOrderValues()
            Logger.d(
                TAG,
                "adjustLocalPresetsOrder: before adjusting duplicates:${!duplicateOrderValues.isNullOrEmpty()} "
            )
            // 2. If there are duplicates, re-order all rows
            if (!duplicateOrderValues.isNullOrEmpty()) {
                val favoriteUserPreset = userPresetDao.getAllFavoriteUserPreset()
                favoriteUserPreset.forEachIndexed { index, preset ->
                    preset.preset.order = index
                }
                userPresetDao.updateAll(favoriteUserPreset)
                val afterAdjustingDuplicateOrder = userPresetDao.hasDuplicateOrderValues()
                Logger.d(
                    TAG,
                    "adjustLocalPresetsOrder:after adjusting duplicates:${!afterAdjustingDuplicateOrder.isNullOrEmpty()} "
                )
            }
        } catch (ex: Exception) {
            Logger.e(TAG, "Error finding duplicates", ex)
        }
    }

    /**
     * Presets are matched on preset.presetId, not _id; each user-created favorite whose presetId
     * is missing from the list loses its favorite flag in one batch update.
     */
    fun adjustUnfavoritesAsPerTheGivenOrder(orderedIds: List<Long>) {
        val allUserCreatedFavoritePreset = userPresetDao.getAllUserCreatedFavoritePreset()
        val toBeUpdatePresets = mutableListOf<UserPreset>()
        allUserCreatedFavoritePreset.forEach { currentlyExistingPreset ->
            if (!orderedIds.contains(currentlyExistingPreset.preset.presetId)) {
                currentlyExistingPreset.favorite = false
                toBeUpdatePresets.add(currentlyExistingPreset)
            }
        }
        userPresetDao.updateAll(toBeUpdatePresets)
    }

    /**
     * Exceptions from the API call are not caught and reach the caller; a null translation only
     * logs.
     */
    suspend fun backupPersonalUserPreset(userId: Long, preset: UserPreset) {
        val jaybirdPreset = JaybirdDataTranslator.userPresetToJaybirdPreset(
            userPreset = preset,
            loggedInUserId = userId.toString()
        )
        Logger.d(TAG, "backupPersonalUserPreset: $jaybirdPreset")
        if (jaybirdPreset != null) {
            Logger.d(
                TAG,
                "[SYNC_DBG]backupPersonalUserPreset,userId:$userId,jaybirdPreset:$jaybirdPreset"
            )
            apiService.backupPersonalUserPreset(
                userId = userId,
                preset = jaybirdPreset
            )
        } else {
            Logger.e(
                TAG,
                "backupPersonalUserPreset - Could not BACKUP personal user preset due to invalid UserPreset supplied! -> $preset"
            )
        }
    }

    fun findAssociatePresetForId(presetId: Long): UserPreset? {
        return userPresetDao.findOriginalPresetForId(presetId)
    }

    suspend fun findLocalBackedUpPresets(): List<UserPreset> {
        return userPresetDao.findLocalBackedUpPresets()
    }

    /**
     * Returns just the _id values of the local-only presets.
     */
    suspend fun findLocalPresets(): List<Long> {
        return userPresetDao.findLocalOnlyPresets().map {
            it._id
        }
    }

    fun findNewLocalOnlyPresets(): List<UserPreset> {
        return userPresetDao.findNewLocalOnlyPresets()
    }

    /**
     * Lists the names of every table except the three bookkeeping tables; the cursor is walked
     * from first to after-last.
     */
    suspend fun getAllTables(): List<String> {
        val cursor = MySoundDB.getInstance(context).query(
            SimpleSQLiteQuery("""SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table')""")
        )
        val tables: MutableList<String> = mutableListOf()
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                tables.add(cursor.getString(0))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return tables
    }

    fun getAllUserPresets(): List<UserPreset> {
        return userPresetDao.getAll()
    }

    /**
     * Makes a full user settings request only to read its Last-Modified header, and returns an
     * empty string when the header is missing.
     */
    suspend fun getLastModifiedDate(): String {
        val response = apiService.getUserSettings()
        return response.headers().get("Last-Modified") ?: ""
    }

    fun getPresetForId(presetId: Long): UserPreset? {
        return userPresetDao.getPresetForId(presetId)
    }

    /**
     * tableName is placed straight into the SQL text, so it must be an exact table name such as
     * one from getAllTables; the cursor is used only for its column names.
     */
    suspend fun getTableColumnNames(tableName: String): List<String>{
        val sqLitedb = MySoundDB.getInstance(context)
        val cursor = sqLitedb.query(
            SimpleSQLiteQuery("""SELECT * FROM $tableName""")
        )
        val rowsData: MutableList<String> = mutableListOf()
        val columnNames = cursor.columnNames
        cursor.close()
        rowsData.addAll(elements = columnNames)
        return rowsData
    }

    /**
     * Converts each row to strings: a null becomes "null", integers are read with getInt, and
     * floats with getFloat. Blob columns add no entry, so a row with a blob has fewer values than
     * getTableColumnNames returns.
     */
    suspend fun getTableData(tableName: String): List<List<String>> {
        val sqLitedb = MySoundDB.getInstance(context)
        val cursor = sqLitedb.query(
            SimpleSQLiteQuery("""SELECT * FROM $tableName""")
        )
        val rowsData: MutableList<List<String>> = mutableListOf()
        if (cursor.moveToFirst()) {
            val columnsCount = cursor.columnCount
            while (!cursor.isAfterLast) {
                val columnData: MutableList<String> = mutableListOf()
                if (columnsCount > 0) {
                    for (i in 0 until columnsCount) {
                        val type = cursor.getType(i)
                        when (type) {
                            Cursor.FIELD_TYPE_NULL -> {
                                columnData.add("null")
                            }
                            Cursor.FIELD_TYPE_INTEGER -> {
                                val data = (if (cursor.isNull(i)) null else cursor.getInt(i))?.toString() ?: "null"
                                columnData.add(data)
                            }
                            Cursor.FIELD_TYPE_FLOAT -> {
                                // A null float becomes the string "null" through toString on the
                                // nullable value.
                                val data = (if (cursor.isNull(i)) null else cursor.getFloat(i)).toString()
                                columnData.add(data)
                            }
                            Cursor.FIELD_TYPE_STRING -> {
                                val data = (if (cursor.isNull(i)) null else cursor.getString(i)) ?: "null"
                                columnData.add(data)
                            }
                            Cursor.FIELD_TYPE_BLOB -> {
                                // Blob columns are skipped
                            }
                        }
                    }
                }
                rowsData.add(columnData)
                cursor.moveToNext()
            }
        }
        cursor.close()
        return rowsData
    }

    suspend fun getUserSettings(): JaybirdUserSettings? {
        return apiService.getUserSettings().body()
    }

    suspend fun isThisPresetAvailable(presetId: Long) : UserPresetBands? {
        return userPresetDao.isThisPresetAvailable(presetId)
    }

    /**
     * Delegates the compatibility check to DeviceType.isCompatibleDevice.
     */
    fun isValidPersistableDeviceType(connectedDeviceType: DeviceType) = DeviceType.isCompatibleDevice(connectedDeviceType)


    /**
     * Overwrites the in-memory localizations with the stored ones, which become an empty list on
     * an SQLite error.
     */
    fun populatePresetGenres(userPreset: UserPreset) {
        val genreLocalizations = this.getGenreLocalizations(userPreset)
        userPreset.preset.presetGenreLocalizations = genreLocalizations
    }

    /**
     * Acts only when presetId is 0. It then generates an id from generatorKey and saves with an
     * update-only write and no bands or genres. If that write succeeds, UserDevicePresetRepository
     * is told about the server id. An already set presetId returns false, and the new id stays on
     * the object even when the save fails.
     */
    suspend fun populatePresetIdIfRequired(preset: UserPreset, generatorKey: String): Boolean {
        val isUpdateRequired = preset.preset.presetId == 0L
        var isPresetUpdated = false

        if (isUpdateRequired) {
            val itemIdGeneratorRepository = ItemIdGeneratorRepository.getInstance(context)
            preset.preset.presetId = itemIdGeneratorRepository.generatePresetId(generatorKey)
            isPresetUpdated = saveOrUpdatePreset(
                preset = preset,
                saveBands = false,
                saveGenres = false,
                markUpdated = false
            )

            if(isPresetUpdated){
                val userDevicePresetRepo = UserDevicePresetRepository.getInstance(context)
                userDevicePresetRepo.addServerPresetIdToUserDevicePreset(preset)
            }
        }
        return isPresetUpdated
    }

    fun updateAllUserPresets(userPresets: List<UserPreset>) {
        userPresetDao.updateAll(userPresets)
    }

    /**
     * A negative id is treated as a row _id, and zero or above as a presetId; for example, -3 goes
     * to updateOrderById.
     */
    fun updatePresetOrder(id: Long, order: Int){
        if(id < 0){
            userPresetDao.updateOrderById(id = id, order= order)
        } else {
            userPresetDao.updateOrderByPresetId(id = id, order= order)
        }
    }

    /**
     * Translates the preset, lets the image handler prepare any image path, then sends the update.
     * The response keeps the local order and _id. The image handler is told the upload finished
     * only when it returned a path. Returns null when translation fails or the response body is
     * null.
     */
    suspend fun updateUserPreset(userId: Long, preset: UserPreset): UserPreset? {
        val jaybirdPreset = JaybirdDataTranslator.userPresetToJaybirdPreset(
            userPreset = preset,
            loggedInUserId = userId.toString()
        )
        Logger.d(TAG, "updateUserPreset - userPreset: $preset, jaybirdPreset: $jaybirdPreset")
        return if (jaybirdPreset != null) {
            Logger.d(TAG, "[SYNC_DBG]updateUserPreset,jaybirdPreset:$jaybirdPreset")
            val imageFilePath = imageHandler.onPresetImageWillUpload(jaybirdPreset = jaybirdPreset)
            val resp = apiService.updateUserPreset(
                presetId = preset.preset.presetId,
                preset = jaybirdPreset
            ).body()
            val userPreset = resp?.toUserPreset(preset.preset.order, preset._id)
            imageFilePath?.apply {
                imageHandler.onImageWasUploaded(imageFilePath)
            }
            // This return leaves the function directly instead of yielding a value from the if
            // expression.
            return userPreset
        } else {
            Logger.e(
                TAG,
                "updateUserPreset - Could not UPDATE user preset due to invalid UserPreset supplied! -> $preset"
            )
            null
        }
    }

    suspend fun updateUserSettings(settings: JaybirdUserSettings): Boolean {
        // getLastModifiedDate runs first, so each call makes two requests, and the fetched header
        // is sent as the If-Unmodified-Since value.
        val resp = apiService.updateUserSettings(ifUnmodifiedSinceDate = getLastModifiedDate(), settings = settings)
        Logger.i(TAG, "Response Received For Update Settings: $resp")
        return resp.isSuccessful
    }

    /**
     * Points each existing band at userPreset._id and updates it row by row; bands without stored
     * rows are not inserted.
     */
    private fun savePresetBands(userPreset: UserPreset) {
        userPreset.preset.presetBands?.let { presetBands ->
            presetBands.forEach {
                it.userPresetId = userPreset._id
                presetBandDao.update(it)
            }
        }
    }
}
