/*
 * Coordinates every preset operation between the local preset repositories, the connected headset
 * and the background sync executor, as a singleton built from a Context. Saving follows one path:
 * existing presets lose their installed flag when the new one is installed, order is fixed, the
 * row is written, then bands and genres are saved under the returned id. The EQ is pushed to the
 * device and the widget is notified after that. Removal first reverts an installed preset to the
 * default on the headset, then deletes or flags the row. User settings for device mapping and
 * favourite order are written as partial settings objects.
 */
package com.quarinia.audio.manager

import android.content.Context
import com.quarinia.audio.R
import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.database.tables.LastSyncPresetOrder
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.network.JaybirdUserTranslator
import com.quarinia.audio.network.models.JaybirdUserSettings
import com.quarinia.audio.network.models.UserSettings
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.DiscoverSectionsRepository
import com.quarinia.audio.repos.PresetOrderRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.UserPresetRepository
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.migrate.MigrationUtil
import com.quarinia.audio.util.preset.CustomPresetCreator
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.sql.SQLException
import kotlin.math.roundToInt

/**
 * The first vararg must be the Context; the singleton holder passes its argument through, and a
 * missing or non-Context first argument fails the cast here.
 */
class PresetManager private constructor(vararg args: Any) {
    private val context: Context = args[0] as Context
    /**
     * Each repository is a singleton fetched with the same Context, so this manager shares their
     * state with any other caller.
     */
    private var discoverSectionsRepository: DiscoverSectionsRepository =
            DiscoverSectionsRepository.getInstance(context)
    private var presetsRepository: PresetsRepository =
            PresetsRepository.getInstance(context)
    private var userPresetsRepository: UserPresetRepository =
            UserPresetRepository.getInstance(context)
    private var authRepository: AuthRepository =
        AuthRepository.getInstance(
                context
                                     )
    private var deviceRepository: DeviceRepository =
            DeviceRepository.getInstance(context)
    private var presetOrderRepository =
            PresetOrderRepository.getInstance(context)
    private val backgroundCommandExecutor = BackgroundCommandExecutor.getInstance(context)

    /**
     * Compares bands by position, so both lists must already be in the same order. A null original
     * or a size difference gives false, and two empty lists give true. For example, three bands
     * against three bands fails at the first index whose doValuesEqual is false.
     */
    private fun areBandsTheSame(
            originalBands: List<PresetBand>?,
            possibleMatchBands: List<PresetBand>
                               ): Boolean {
        var returnValue = false
        if (originalBands != null && originalBands.size == possibleMatchBands.size) {
            returnValue = true
            for (presetPos in originalBands.indices) {
                if (!(originalBands[presetPos].doValuesEqual(possibleMatchBands[presetPos]))) {
                    returnValue = false
                    break
                }
            }
        }
        return returnValue
    }

    /**
     * A candidate with an empty authorId never matches. When the original belongs to the logged-in
     * user, any candidate with a non-empty author matches. Otherwise the two authorIds must be
     * equal.
     */
    private fun doesAuthorMatch(
            originalPreset: Preset,
            presetWithSameName: Preset,
            isOriginalPresetAuthoredByLoggedInUser: Boolean
                               ): Boolean {
        var match = false
        if (presetWithSameName.authorId.isNotEmpty() && isOriginalPresetAuthoredByLoggedInUser) {
            match = true
        } else if (presetWithSameName.authorId.isNotEmpty()
                && presetWithSameName.authorId == originalPreset.authorId
        ) {
            match = true
        }

        return match
    }

    /**
     * Bands with fewer than five entries are returned unchanged apart from a log line. Otherwise
     * the list is sorted in place and keyed by bandNumber 1..5 as 0..4, and a later band with a
     * repeated number replaces an earlier one. Bands numbered 1,2,3,4,7,8 fill only four keys, so
     * keys 0..4 are then taken from the first five sorted bands.
     */
    private fun extractNumberOfBandsRequired(bandsForPreset: MutableList<PresetBand>): MutableList<PresetBand> {
        // overwrite bands with just the first ones
        if (bandsForPreset.size >= 5) {
            bandsForPreset.sort()
            val assignedBands: HashMap<Int, PresetBand> = HashMap(5)
            for (band in bandsForPreset) {
                if (band.bandNumber in 1..5) {
                    assignedBands[band.bandNumber - 1] = band
                }
            }
            if (assignedBands.size != 5) {
                Logger.e(
                        TAG,
                        "extractNumberOfBandsRequired - Could not get 5 assigned bands."
                        )
                for (x in 0..4) {
                    assignedBands[x] = bandsForPreset[x]
                }
                Logger.e(TAG, "extractNumberOfBandsRequired - Used first 5 bands to store.")
            }
            return assignedBands.values.toMutableList()
        } else {
            Logger.e(TAG, "extractNumberOfBandsRequired - Only ${bandsForPreset.size} supplied.")
        }
        return bandsForPreset
    }

    /**
     * A maximum order of 7 gives 8, placing the new preset after every existing one.
     */
    private fun getNextUserPresetOrderIndex(): Int {
        return presetsRepository.getMaxPresetOrder() + 1
    }

    private fun isOriginalPresetAuthoredByLoggedInUser(preset: UserPreset,
            loggedInUserId: Long): Boolean {
        return preset.preset.authorId == loggedInUserId.toString()
    }

    /**
     * Going through the string form keeps the printed digits instead of the float's binary
     * expansion. DOWN truncates toward zero, so 0.707 becomes 0.70 and -1.239 becomes -1.23.
     */
    private fun roundFloatToTwoDecimalPlaces(value: Float): Float {
        return BigDecimal(value.toString()).setScale(
                2,
                RoundingMode.DOWN
                                                    ).toFloat()
    }

    /**
     * Only logs the chosen id; with no originalId the preset's own presetId is logged.
     */
    private fun saveDiscoverPresetAsDownloaded(userPreset: UserPreset, notifyChange: Boolean) {
        // Prefer the original id, falling back to the preset id
        val id = userPreset.originalId ?: userPreset.preset.presetId
        Logger.d(
                TAG,
                "notifyRelatedDiscoverPresetOfAddition - Mark related Discover Preset as downloaded. id: $id"
                )
    }

    /**
     * Returns null when the repository reports -1, and in that case bands and genres are never
     * written. The installed flags are cleared on the in-memory list before fixPresetOrder runs,
     * so any presets it returns for update carry that change.
     */
    private suspend fun saveUserPresetInternal(preset: UserPreset, notifyChange: Boolean): UserPreset? {

        val allUserPresets = userPresetsRepository.getAllUserPresets()

        if (preset.preset.installed && allUserPresets != null) {
            allUserPresets.forEach {
                it.preset.installed = false
            }

        }
        // fix ordering prior to an insert
        val presetsToUpdate = preset.fixPresetOrder(allUserPresets?.toMutableList())
        presetsToUpdate?.let {
            userPresetsRepository.updateAllUserPresets(it)
        }
        val newId = userPresetsRepository.updateOrSavePreset(preset, notifyChange)

        // quit if we couldn't save to DB
        if (newId == -1L) {
            Logger.w( TAG,"saveNewUserPreset: Failed: userPreset:${preset.toShortPresetString()} ")
            return null
        }

        // bands
        presetsRepository.savePresetBands(preset, notifyChange, newId)

        // genres
        presetsRepository.savePresetGenres(preset, newId)

        // Send it to the device & notify widget if it's in an installed state
        if (preset.preset.installed) {
            deviceRepository.sendEQ(preset)
            HeadsetWidgetProvider.sendPresetInstalledEvent(context)
        }

        // The id is set only after the device push. It must be set before the device-preset save
        // below, which receives this same object.
        preset._id = newId
        val authToken = SharedPreferenceAccessor.getAuthToken(context)
        // The device mapping is stored only when an auth token is present, using whatever device
        // type is connected at this moment.
        if (!authToken.isNullOrEmpty()) {
            val deviceType = deviceRepository.connectedDeviceType.value
            presetsRepository.saveDevicePreset(deviceType, preset)
        }

        if (preset.toBeAdded) {
            backgroundCommandExecutor.syncUserPresetData()
        }
        return preset
    }

    /**
     * A non-custom preset is stored as a new row: its server id moves to originalId and presetId
     * becomes 0. Every existing preset is marked not installed before this one is saved as
     * installed, so one installed preset results.
     */
    suspend fun addToFavorites(preset: UserPreset): UserPreset? {
        if (!preset.customEq) {
            preset.originalId = preset.preset.presetId
            preset.preset.presetId = 0
            preset.shared = true
        }
        val allUserPresets = userPresetsRepository.getAllUserPresets()
        allUserPresets?.forEach {
            it.preset.installed = false
        }
        // fix ordering prior to an insert
        val presetsToUpdate = preset.fixPresetOrder(allUserPresets?.toMutableList())
        presetsToUpdate?.let {
            userPresetsRepository.updateAllUserPresets(it)
        }

        var newPreset: UserPreset? = null
        preset.favorite = true
        preset.preset.installed = true
        newPreset = userPresetsRepository.addToFavorites(preset)
        newPreset?.let {
            val id = it.originalId
            // The download notice is sent only for a real server origin; a null or zero originalId
            // skips it.
            if (id != null && id != 0L) {
                Logger.d(TAG, "addToFavorites: notifyPresetDownloaded:$id")
                backgroundCommandExecutor.notifyPresetDownloaded(id)
            }
            if (it.toBeAdded) {
                backgroundCommandExecutor.syncUserPresetData()
            }
            // The EQ is taken from the argument, not from the returned copy. The widget event
            // below is sent even when the repository returns null.
            deviceRepository.sendEQ(preset)
        }
        HeadsetWidgetProvider.sendPresetInstalledEvent(
                context
                                                  )
        return newPreset
    }

    /**
     * Unfavourites are adjusted against the synced order before favourites.
     */
    suspend fun adjustLocalFavoritesAsPerLastSyncedPresetOrder(order: List<Long>) {
        userPresetsRepository.adjustUnfavoritesAsPerTheGivenOrder(order)
        userPresetsRepository.adjustFavoritesAsPerTheGiveOrder(order)
    }

    fun adjustLocalPresetsOrder() {
        userPresetsRepository.adjustLocalPresetsOrder()
    }

    suspend fun backupUserPreset(
            loggedInUserId: Long,
            preset: UserPreset): Result<UserPreset> {
        return presetsRepository.backupUserPreset(loggedInUserId, preset)
    }

    /**
     * Builds the preset in memory only; nothing is saved here. Because toBeAdded is true, saving
     * it through savePersonalEQ also triggers a user-data sync.
     */
    fun createPersonalEQ(): UserPreset {
        Logger.d(TAG, "createPersonalEQ")

        val customPreset: UserPreset = CustomPresetCreator.createCustomPreset(context).apply {
            preset.presetId = 0
        }

        customPreset.preset.name = context.getString(R.string.personal_eq)
        customPreset.personalEQ = true
        customPreset.lockedPreset = false
        customPreset.preset.order = 0
        customPreset.preset.removable = true
        customPreset.toBeAdded = true
        customPreset.preset.version = 1
        customPreset.preset.icon = "personal_eq_bg"
        customPreset.favorite = true
        customPreset.preset.installed = true

        return customPreset
    }

    /**
     * Positive ids are looked up as server presets; zero and negative ids go to the predefined
     * lookup.
     */
    fun findPredefinedOrServerPreset(presetId: Long): UserPreset? {
        return if (presetId > 0) {
            presetsRepository.getPresetByPresetId(presetId)
        } else {
            presetsRepository.getPredefinedPresetById(presetId)
        }
    }

    /**
     * Returns the first candidate with the same name whose author matches and whose bands match
     * position by position, with those bands attached. Only SQLException is caught; it is logged
     * and the result is null. With no candidate, or no candidate passing both checks, the result
     * is also null.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun findWithSameNameAndBands(
            preset: UserPreset,
            loggedInUserId: Long
                                        ): UserPreset? {
        var presetWithSameName: UserPreset? = null
        try {
            val isOriginalPresetAuthoredByLoggedInUser: Boolean =
                    isOriginalPresetAuthoredByLoggedInUser(
                            preset,
                            loggedInUserId
                                                                   )
            val presetsWithSameName: List<UserPreset> = presetsRepository.findForName(preset.preset.name)
            Logger.d(
                    TAG,
                    "findWithSameNameAndBands - number found with same name: ${presetsWithSameName.size}"
                    )
            for (possibleMatch in presetsWithSameName) {
                val isAuthorTheSame = doesAuthorMatch(
                        preset.preset,
                        possibleMatch.preset,
                        isOriginalPresetAuthoredByLoggedInUser
                                                     )
                if (isAuthorTheSame) {
                    // Candidate bands are loaded by the candidate's local _id, not its presetId.
                    val possibleMatchBands = presetsRepository.findPresetBands(possibleMatch._id)
                    // Checking if the bands are the same
                    val bandsAreTheSame: Boolean =
                            areBandsTheSame(preset.preset.presetBands, possibleMatchBands)
                    if (bandsAreTheSame) {
                        presetWithSameName = possibleMatch
                        presetWithSameName.preset.presetBands = possibleMatchBands
                        break
                    } else {
                        Logger.d(TAG, "findWithSameNameAndBands - Bands aren't the same")
                    }
                } else {
                    Logger.d(TAG, "findWithSameNameAndBands - Author isn't the same")
                }
            }
        } catch (sqlException: SQLException) {
            Logger.e(TAG, "", sqlException)
        }
        return presetWithSameName
    }

    suspend fun flagAsOffensive(presetId: Long) {
        backgroundCommandExecutor.flagPresetProfanity(presetId)
    }

    suspend fun getLikedPresetIdsForUser(userId: Long): ArrayList<Long> {
        // A null from the repository becomes an empty list, so callers never see null.
        return presetsRepository.getLikedPresetIdsForUser(userId) ?: ArrayList()
    }


    /**
     * The returned Result is the same object, with its data changed in place. A local copy found
     * by discoverId is refreshed only when the remote version is strictly higher; for example,
     * remote 3 over local 2 saves, while 2 against 2 does not. The remote preset then takes the
     * local order and favourite flag. With no local copy, favourite is false.
     */
    suspend fun getPresetFromSharedPresetId(id: Long, version: String): Result<UserPreset> {
        val result = presetsRepository.getPresetForGivenPresetId(id, version)
        return if (result.status == Result.Status.SUCCESS && result.data != null) {
            result.data!!.let { remotePreset: UserPreset ->
                val localPreset = userPresetsRepository.isThisPresetAvailable(remotePreset.discoverId)
                if (localPreset != null) {
                    val persistablePreset = localPreset.toUserPreset()
                    if (remotePreset.preset.version > persistablePreset.preset.version) {
                        persistablePreset.copyFromSharedPreset(remotePreset)
                        presetsRepository.savePreset(persistablePreset)
                    }
                    remotePreset.preset.order = persistablePreset.preset.order
                    remotePreset.favorite = persistablePreset.favorite
                } else {
                    remotePreset.favorite = false
                }
                return result
            }
        }
        else result
    }

    /**
     * Returns null when nothing is stored; otherwise both the device mapping and the preset order
     * are translated from the same stored settings.
     */
    suspend fun getUserSettings(): UserSettings? {
        val userSettings = userPresetsRepository.getUserSettings()
                ?: return null
        val devicePresetMapping = JaybirdUserTranslator.getDevicePresetMapping(userSettings)
        val userPresetOrder = JaybirdUserTranslator.getUserPresetOrder(userSettings)
        return UserSettings(devicePresetMapping, userPresetOrder)
    }

    /**
     * Bands are loaded from the database first when the local preset has none in memory. The
     * updated flag is reset before the remote values are copied in and saved.
     */
    suspend fun overwriteLocalWithRemote(preset: UserPreset, remotePreset: UserPreset) {
        if (preset.preset.presetBands == null) {
           populateUserPresetBands(preset)
        }
        Logger.d(TAG, "Overwrite local with remote of $remotePreset")
        preset.updated = false
        preset.overwrite(remotePreset)
        presetsRepository.savePreset(preset)
    }

    /**
     * The new preset is placed after the current maximum order. The downloaded step runs only when
     * the save returns true and the preset is not flagged for deletion.
     */
    suspend fun persistNewUserPreset(preset: UserPreset, notifyChange: Boolean): Boolean {
        preset.preset.order = getNextUserPresetOrderIndex()
        val id = presetsRepository.savePreset(preset)

        // Only mark as downloaded if the save succeeded
        if (id && !preset.toBeDeleted) {
            saveDiscoverPresetAsDownloaded(preset, notifyChange)
        }
        return id
    }

    suspend fun physicalUpdateWithoutMarkerChange(
            preset: UserPreset,
            markerChange: Boolean,
            keepMarker: Boolean
                                             ) {
        // Saves the preset as it stands through the presets repository.
        presetsRepository.savePreset(preset)
    }

    /**
     * The headset is reverted to the default before the row is deleted, while the preset's
     * installed flag can still be read.
     */
    suspend fun physicallyRemovePreset(preset: UserPreset) {
        uninstallPresetRevertingToDefaultPushingChangeToHeadset(preset)
        presetsRepository.deletePreset(preset._id)
    }

    /**
     * Returns null and leaves the preset untouched when the repository gives no data. Any count
     * other than five is passed through extractNumberOfBandsRequired. Seven bands are cut to five,
     * while three bands come back as the same three.
     */
    suspend fun populateUserPresetBands(preset: UserPreset): MutableList<PresetBand>? {
        val foundBands = presetsRepository.getBands(preset._id)
        var bands = foundBands.data?.toMutableList()
        bands?.let {
            preset.preset.presetBands = it
            Logger.d(TAG,
                    "populateUserPresetBands -  user Preset Id: ${preset._id}. Number of bands found: ${it.size}"
                    )
            if (it.size != 5) {
                Logger.e(
                        TAG,
                        "populateUserPresetBands - The wrong number of preset bands were retrieved - ${it.size} bands were found. Extracting 5 of them for use."
                        )
                bands = extractNumberOfBandsRequired(it)
                preset.preset.presetBands = bands
            }
        }
        return bands
    }

    suspend fun refreshGenres() {
        backgroundCommandExecutor.refreshGenres()
    }

    suspend fun refreshUserPresetData(force: Boolean) {
        backgroundCommandExecutor.refreshUserPresetData(force)
    }

    /**
     * The installed state is captured before the flags are cleared, because it decides the
     * replacement's install state and whether the EQ is pushed. Personal and custom presets stay
     * as rows marked updated. Other non-predefined presets are flagged toBeDeleted, and predefined
     * ones are deleted, counting as removed when at least one row goes. The result is never null.
     */
    suspend fun removeFromFavorites(preset: UserPreset): Boolean? {
        var deleted = false
        val installed = preset.preset.installed
        if (!preset.predefinedPreset) {
            if (preset.personalEQ || preset.customEq) {
                preset.preset.installed = false
                preset.favorite = false
                preset.updated = true
                deleted = presetsRepository.updatePreset(preset)
            } else {
                // mark for deletion,
                preset.preset.installed = false
                preset.favorite = false
                preset.toBeDeleted = true
                deleted = presetsRepository.updatePreset(preset)
            }
        } else {
            val rowsDeleted = presetsRepository.deletePreset(preset._id)
            deleted = rowsDeleted.toInt() > 0
        }
        if (deleted) {
            // take the first community download to show
            val communityFavorites = presetsRepository.getUserFavourites()
            // The replacement is the first user favourite, or a flat preset when there is none. A
            // flat replacement is always installed, while a favourite replacement is installed if
            // it already was or the removed preset was.
            var bestReplacement: UserPreset = if (communityFavorites != null && communityFavorites.isNotEmpty()) {
                val userPreset = communityFavorites[0].toUserPreset()
                // Change to favourite
                userPreset.favorite = true
                // Keep it installed if it already was or the removed preset was installed
                userPreset.preset.installed = userPreset.preset.installed || installed
                // Be sure to transmit all EQ params if custom
                if (userPreset.customEq) {
                    userPreset.updated = true
                }
                userPreset
            } else {
                MigrationUtil.generateFlatPreset().apply {
                    favorite = true
                    this.preset.installed = true
                }
            }
            presetsRepository.savePreset(bestReplacement)
            // The headset receives the replacement only when the removed preset had been
            // installed.
            if (installed) {
                deviceRepository.sendEQ(bestReplacement)
            }
            backgroundCommandExecutor.syncUserPresetData()
            HeadsetWidgetProvider.sendPresetInstalledEvent(context)
        }
        return deleted
    }

    /**
     * Same revert as physicallyRemovePreset, but the row is kept and moved to the delete state.
     */
    suspend fun removePresetWithoutNotification(preset: UserPreset) {
        uninstallPresetRevertingToDefaultPushingChangeToHeadset(preset)
        presetsRepository.updatePresetToDeleteState(preset._id)
    }

    /**
     * Returns null when no row exists; otherwise genres and then bands are filled in on the
     * returned object.
     */
    suspend fun retrievePopulatedUserPresetById(presetId: Long): UserPreset? {
        val foundPreset = presetsRepository.getPresetById(presetId) ?: return null
        userPresetsRepository.populatePresetGenres(foundPreset)
        populateUserPresetBands(foundPreset)
        return foundPreset
    }

    /**
     * Replaces the whole stored order with 1-based positions: [42, 7] becomes (1, 42), (2, 7).
     * Existing rows are deleted first, so an empty list leaves the table empty.
     */
    fun saveLastSyncPresetOrder(orderedIds: List<Long>) {
        Logger.d(TAG, "saveLastSyncPresetOrder - orderedIds size: $orderedIds")
        val newlySyncedPresetOrder = ArrayList<LastSyncPresetOrder>(orderedIds.size).apply {
            for (i in orderedIds.indices) {
                add(LastSyncPresetOrder(order = i + 1, presetId = orderedIds[i]))
            }
        }
        Logger.d(TAG, "saveLastSyncPresetOrder - newlySyncedPresetOrder size: $newlySyncedPresetOrder")
        presetOrderRepository.deleteAllPresets()
        presetOrderRepository.savePresetOrders(newlySyncedPresetOrder)
    }

    /**
     * Always saves with change notification on, after the preset's fields are prepared for a new
     * row.
     */
    suspend fun saveNewUserPreset(preset: UserPreset): UserPreset? {
        preset.fixParamsForNewPreset()
        return saveUserPresetInternal(preset, true)
    }

    suspend fun savePersonalEQ(preset: UserPreset, notifyChange: Boolean): UserPreset? {
        return saveUserPresetInternal(preset, notifyChange)
    }

    /**
     * Frequency and gain are rounded to the nearest integer, with halves going up, so 62.5 Hz
     * becomes 63 and -3.5 dB becomes -3. Q is truncated to two decimals.
     */
    fun setEqBand(eq: EQ, bandNumber: Int, band: PresetBand) {
        eq.setEqBand(
                bandNumber,
                band.hz.roundToInt(),
                roundFloatToTwoDecimalPlaces(band.q),
                band.db.roundToInt()
                    )
    }

    suspend fun syncUserPresetData() {
        backgroundCommandExecutor.syncUserPresetData()
    }

    /**
     * Does nothing for a preset that is not installed. Without a default preset, only the widget
     * is notified. Otherwise the default is marked installed, stored as the connected device's
     * preset and pushed to the headset, in that order.
     */
    suspend fun uninstallPresetRevertingToDefaultPushingChangeToHeadset(preset: UserPreset) {
        if (!preset.preset.installed) {
            return
        }
        val defaultPreset = presetsRepository.getDefaultPreset()
        if (defaultPreset == null) {
            HeadsetWidgetProvider.sendPresetInstalledEvent(context)
            return
        }
        presetsRepository.updatePresetInstalled(defaultPreset)
        val deviceType = deviceRepository.connectedDeviceType.value
        presetsRepository.saveDevicePreset(deviceType, defaultPreset)
        deviceRepository.sendEQ(defaultPreset)
        HeadsetWidgetProvider.sendPresetInstalledEvent(context)
    }

    /**
     * The settings object carries only the device presets, so only that part is written.
     */
    suspend fun updateDevicePresetMapping(map: Map<DeviceType, Long?>) {
        Logger.d(TAG, "updateDevicePresetMapping")
        val devicePresets = JaybirdUserTranslator.translateJaybirdDevicePresets(map)
        val args = JaybirdUserSettings().apply {
            this.devicePresets = devicePresets
        }
        updateUserSettings(args)
    }

    /**
     * An empty list is ignored with a warning, so a stored order is never replaced by nothing.
     * Otherwise only the favourite order field is set and written.
     */
    suspend fun updatePresetOrder(orderedIds: List<Long>) {
        Logger.d(TAG, "updateUserPresetOrder")
        if (orderedIds.isEmpty()) {
            Logger.w(TAG, "[WARN]updatePresetOrder, Empty Preset Order")
            return
        }
        val args = JaybirdUserSettings().apply {
            this.favoritePresetsOrder = orderedIds.toTypedArray()
        }
        updateUserSettings(args)
    }

    /**
     * Saves without change notification and returns null when the repository reports -1. On
     * success, bands and genres are saved under the id, a sync runs, and the widget gets a changed
     * event for that id.
     */
    suspend fun updateUserPreset(preset: UserPreset): UserPreset? {
        preset.updated = true
        val id = userPresetsRepository.updateOrSavePreset(preset, false)
        if (id != -1L) {
            presetsRepository.savePresetBands(preset, false, id)
            presetsRepository.savePresetGenres(preset, id)
            preset._id = id
            backgroundCommandExecutor.syncUserPresetData()
            HeadsetWidgetProvider.sendPresetChangedEvent(context, id)
            return preset
        }
        return null
    }

    /**
     * Reads the stored user settings and translates them into [UserSettings].
     */
    suspend fun updateUserSettings(): UserSettings? {
        // Returns null when no settings are stored.
        val userSettings = userPresetsRepository.getUserSettings()
                ?: return null
        val userPresetOrder = JaybirdUserTranslator.getUserPresetOrder(userSettings)
        val devicePresetMapping = JaybirdUserTranslator.getDevicePresetMapping(userSettings)
        return UserSettings(devicePresetMapping, userPresetOrder)
    }

    private suspend fun updateUserSettings(settings: JaybirdUserSettings) {
        userPresetsRepository.updateUserSettings(settings)
    }

    /**
     * The single instance is created through the private constructor with the arguments given to
     * the holder.
     */
    companion object : SingletonHolder<PresetManager, Any>(::PresetManager) {
        /**
         * The personal EQ order constant is derived from this one, so it is always one higher.
         */
        const val DEFAULT_PRESET_ORDER = 1
        const val PERSONAL_EQ_PRESET_ORDER = DEFAULT_PRESET_ORDER + 1
        const val TAG = "PresetManager"
        /**
         * Both preset ids are non-positive, so findPredefinedOrServerPreset would look them up as
         * predefined presets.
         */
        const val DEFAULT_PRESET_ID = -9L
        const val SIGNATURE_PRESET_ID = -1L
    }
}
