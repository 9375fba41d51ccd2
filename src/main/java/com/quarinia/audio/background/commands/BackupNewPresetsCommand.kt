/*
 * Uploads locally created presets to the server for the user ID passed in the build inputs. run
 * first confirms that user is still logged in, then loads the new local-only presets and sends
 * each down one of two paths. Personal EQ presets go through presetRepo's personal backup, and all
 * others go through presetManager. Both paths first fill in the preset ID and resolved bands, and
 * then write the local row back with physicalUpdate so it stops counting as new.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.models.PresetSource
import com.quarinia.util.Logger

class BackupNewPresetsCommand(buildParams: Command.BuildParams) : Command(buildParams) {

    companion object {
        const val TAG = "BackupNewPresetsCommand"
        const val INPUT_PARAM_USER_ID = "user_id"
    }

    var loggedInUserId: Long? = null

    init {
        // If the input is missing or not a Long, this cast throws, so construction fails instead
        // of leaving the ID null.
        this.loggedInUserId = buildParams.inputs[INPUT_PARAM_USER_ID] as Long
    }

    /**
     * For example, with user 42, a preset whose authorId is "42" and customEq true is sent with
     * authorId "". Presets by other authors, or without customEq, are left as they are.
     */
    private fun adjustPresetValuesForServerUpload(localUserPreset: UserPreset) {
        // Custom presets authored by the logged-in user are uploaded with an empty author ID
        if ((!localUserPreset.preset.authorId.isNullOrEmpty() &&
                        localUserPreset.preset.authorId == loggedInUserId.toString() &&
                        localUserPreset.customEq)
        ) {
            Logger.i(TAG, "Backing up CUSTOM preset where Author ID was set - Logged in User is the author.")
            localUserPreset.preset.authorId = ""
        }
    }

    /**
     * The result of the server call is not checked. Success here means the local row was updated
     * with authorId set and toBeAdded false. Any exception along the way returns false and leaves
     * toBeAdded unchanged.
     */
    private suspend fun backupPersonalizedPresetData(localUserPreset: UserPreset): Boolean {
        try {
            userPresetRepository?.populatePresetIdIfRequired(localUserPreset, loggedInUserId.toString())
            localUserPreset.preset.presetBands = presetBandRepository?.getResolvedPresetBands(localUserPreset._id)
            Logger.i(TAG, "Personal User Preset: $localUserPreset")
            loggedInUserId?.let { userId ->
                presetRepo?.let { presetRepo ->
                    presetRepo.backupPersonalUserPreset(userId = userId, preset = localUserPreset)
                }
            }
            localUserPreset.preset.authorId = loggedInUserId.toString()
            localUserPreset.toBeAdded = false
            return userPresetRepository!!.physicalUpdate(localUserPreset)
        } catch (exception: Exception) {
            Logger.e(TAG, "Could not backup new local PEQ user preset: $localUserPreset", exception)
            return false
        }
    }

    private suspend fun backupUserPresetData(localUserPreset: UserPreset): Boolean {
        // Presets from USER source written by someone else and not shared are skipped and count as
        // not backed up.
        if (isNonAuthoredPresetAndNotShared(localUserPreset)) return false
        userPresetRepository?.populatePresetIdIfRequired(localUserPreset, loggedInUserId.toString())
        localUserPreset.preset.presetBands = presetBandRepository?.getResolvedPresetBands(localUserPreset._id)
        userPresetRepository?.populatePresetGenres(localUserPreset)
        adjustPresetValuesForServerUpload(localUserPreset)
        // If the user ID or presetManager is null, result is null and neither branch runs, so the
        // method returns false.
        val result = loggedInUserId?.let { presetManager?.backupUserPreset(it, localUserPreset) }
        var overwrittenPreset = false
        if (result?.status == Result.Status.SUCCESS) {
            val remoteUserPreset = result.data
            return overwriteAndPersistLocalWithRemote(localUserPreset, remoteUserPreset)
        } else if (result?.error?.errorCode == Result.ErrorCode.ERROR_HTTP_CONFLICT) {
            Logger.e(TAG, "Mark local with update flag to be updated later in sync instead of backing up - PATCH vs POST of preset " + localUserPreset.preset.presetId)
            localUserPreset.toBeAdded = false
            if (localUserPreset.preset.authorId.isNullOrEmpty()) {
                localUserPreset.preset.authorId = loggedInUserId.toString()
            }
            userPresetRepository?.physicalUpdate(localUserPreset, false, false)
        }
        return overwrittenPreset
    }

    private fun isNonAuthoredPresetAndNotShared(localUserPreset: UserPreset) = (
            localUserPreset.preset.authorId.isNotEmpty() &&
                    localUserPreset.preset.authorId != loggedInUserId.toString() &&
                    !localUserPreset.shared &&
                    localUserPreset.preset.source == PresetSource.USER.name)

    /**
     * Returns true only when a remote copy came back and its values were copied into the local row
     * and saved.
     */
    private suspend fun overwriteAndPersistLocalWithRemote(localPreset: UserPreset, remotePreset: UserPreset?): Boolean {
        var overwrittenPreset: Boolean = false
        if (remotePreset == null) {
            Logger.e(TAG, "could not backup preset: $localPreset")
        } else {
            Logger.i(TAG, "now overwritten ${localPreset._id}")
            localPreset.overwrite(remotePreset)
            overwrittenPreset = userPresetRepository!!.physicalUpdate(localPreset, false, false)
        }
        return overwrittenPreset
    }

    override suspend fun run(): Boolean {
        profileStartCommand()
        var presetsBackedUp = false
        // The same-user check runs only when both values are present. Otherwise the backup goes
        // ahead without it.
        if (authRepository != null && loggedInUserId != null) {
            if (!authRepository!!.isSameUserLoggedIn(loggedInUserId!!)) return false
        }
        val presetsForBacking = userPresetRepository?.findNewLocalOnlyPresets()
        Logger.d(TAG, "Presets for backing up: $presetsForBacking")
        // for each new preset, backup data points.
        presetsForBacking?.let {
            for (userPreset in it) {
                // presetsBackedUp is replaced on each pass, so the result reflects only the last
                // preset handled. An empty or null list gives false.
                presetsBackedUp = if (userPreset.personalEQ) {
                    backupPersonalizedPresetData(userPreset)
                } else {
                    backupUserPresetData(userPreset)
                }
            }
        }
        profileEndCommand(presetsBackedUp)
        return presetsBackedUp
    }

    override fun getName(): String {
        return TAG
    }

    /**
     * Creates commands from build params, which must carry a Long under INPUT_PARAM_USER_ID for
     * the constructor to succeed.
     */
    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) :
        Command.Builder<BackupNewPresetsCommand, Builder>(backgroundCommandExecutor) {
        override fun getInstance(params: Command.BuildParams): BackupNewPresetsCommand {
            return BackupNewPresetsCommand(params)
        }

        override fun getThis() = this
    }
}
