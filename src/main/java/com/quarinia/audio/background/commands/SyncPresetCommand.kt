/*
 * Reconciles one locally stored user preset with a list of remote presets as a background command.
 * run picks the first matching remote, and mergeAndSyncPresets compares versions. An older local
 * copy is overwritten from the remote. An equal version, or a newer copy of a preset the user did
 * not author, goes through syncRemoteWithLocalPreset, which backs up, deletes or pushes it. After
 * a successful push the local updated flag is cleared and the row is stored again.
 */
package com.quarinia.audio.background.commands

import android.content.Context
import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.util.extension.isLocalResource
import com.quarinia.util.Logger

class SyncPresetCommand constructor(
    val context: Context,
    val id: Long,
    val localUserPreset: UserPreset,
    val remoteUserPresets: List<UserPreset>?,
    buildParams: Command.BuildParams
) : Command(buildParams) {

    override fun getName() = TAG

    companion object {
        const val TAG: String = "SyncPresetCommand"
    }

    /**
     * Gives "file:" plus filesDir and a slash, so a filesDir of /data/x/files yields
     * "file:/data/x/files/"; icons starting with it live in app storage.
     */
    private fun getLocalStorageFilePathPrefix(context: Context): String = "file:${context.filesDir}/"

    private fun getRemotePreset(): UserPreset? {
        // A null remote list yields null at once, and the first match in list order wins.
        for (remote in remoteUserPresets ?: return null) {
            // A personal EQ preset matches any remote personal EQ preset whatever its presetId;
            // all other presets need equal presetIds.
            if (localUserPreset.personalEQ && remote.personalEQ) {
                return remote
            } else if (remote.preset.presetId == localUserPreset.preset.presetId) {
                return remote
            }
            Logger.d(TAG, "getRemotePreset - no match found for ${remote.preset.presetId}. Local is ${localUserPreset.preset.presetId}")
        }
        return null
    }

    /**
     * The preset icon must be neither a local resource nor a file in local storage
     * before the preset is allowed to go up to the server.
     */
    private fun isPresetImageReadyForPushSync(): Boolean =
        !localUserPreset.preset.icon.isLocalResource() && !localUserPreset.preset.icon.startsWith(getLocalStorageFilePathPrefix(context))

    private suspend fun mergeAndSyncPresets(remote: UserPreset) {
        Logger.d(TAG, "mergeAndSyncPresets - local version: ${localUserPreset.preset.version}, remote version: ${remote.preset.version}")
        // Branch order matters: local 3 vs remote 5 overwrites local, 5 vs 5 syncs, and local 6 vs
        // remote 5 only pushes when the remote was not authored by this user.
        when {
            // ***** Local preset needs update from remote *****
            localUserPreset.preset.version < remote.preset.version -> {
                Logger.d(TAG, "mergeRemoteIntoLocalPreset")
                presetManager?.overwriteLocalWithRemote(localUserPreset, remote)
            }

            localUserPreset.preset.version == remote.preset.version -> syncRemoteWithLocalPreset()

            // The user id is compared as decimal text, so id 42 matches authorId "42"; an empty
            // authorId always falls through to the push branch.
            remote.preset.authorId.isNotEmpty() && remote.preset.authorId == "$id" -> {
                Logger.e(TAG, "Local preset ${localUserPreset.preset.presetId} has version ${localUserPreset.preset.version} " +
                    "that is greater than remote verson of ${remote.preset.version}. Can not sync!"
                )
            }
            // ***** Remote needs PUSH updating *****
            else -> {
                Logger.d(TAG, "Local preset ${localUserPreset.preset.presetId} has version ${localUserPreset.preset.version} " +
                    "that is greater than remote verson of ${remote.preset.version}. Preset not authored by user. Push newer version copy to server!"
                )
                syncRemoteWithLocalPreset()
            }
        }
    }

    private suspend fun syncRemoteWithLocalPreset() {
        // personalEQ is tested first, so a personal EQ preset is never deleted here even if marked
        // toBeDeleted; a preset neither deleted nor updated is left alone.
        when {
            localUserPreset.personalEQ -> {
                if (localUserPreset.updated)
                    syncUpdatedPersonalEQPreset()
            }
            localUserPreset.toBeDeleted -> syncDeletePresets()
            localUserPreset.updated -> syncUpdatePresets()
        }
    }

    private suspend fun syncDeletePresets() {
        Logger.d(TAG, "syncDeletePresets")
        // With no repository nothing happens; otherwise the row is removed by _id and by presetId
        // before the preset is uninstalled.
        presetRepo?.run {
            deletePreset(localUserPreset._id)
            deleteUserPreset(localUserPreset.preset.presetId)

            unInstallPresetsRevertingToDefault(localUserPreset)
        }
    }

    private suspend fun syncUpdatedPersonalEQPreset() {
        Logger.d(TAG, "syncUpdatedPersonalEQPreset")
        presetManager?.populateUserPresetBands(localUserPreset)
        userPresetRepository?.backupPersonalUserPreset(id, localUserPreset)
        // Cleared before physicalUpdate so the stored row no longer counts as pending. The false
        // flags save neither bands nor genres.
        localUserPreset.updated = false
        userPresetRepository?.physicalUpdate(localUserPreset, saveBands = false, saveGenres = false)
    }

    private suspend fun syncUpdatePresets() {
        Logger.d(TAG, "syncUpdatePresets")
        // An empty icon skips the image check; a local icon returns early with updated still set,
        // so the preset stays pending.
        if (localUserPreset.preset.icon.isNotEmpty() && !isPresetImageReadyForPushSync()) {
            Logger.d(TAG, "Preset '${localUserPreset.preset.name}' is not ready to be pushed. Waiting for image to be uploaded first.")
            return
        }
        presetManager?.populateUserPresetBands(localUserPreset)
        userPresetRepository?.populatePresetGenres(localUserPreset)
        // Bands and genres are filled in first so the pushed preset carries them.
        val updatedRemote = userPresetRepository?.updateUserPreset(id, localUserPreset)
        Logger.d(TAG, "Not Overwriting local with remote of $updatedRemote")

        // A null result, from a failed call or a missing repository, leaves updated true so the
        // local row is not marked as synced.
        if (updatedRemote != null) {
            localUserPreset.updated = false
            userPresetRepository?.physicalUpdate(localUserPreset, saveBands = false, saveGenres = false)
        } else {
            Logger.w(TAG, "syncUpdatePresets - No updated remote user preset was returned when we tried to update the preset from local. " +
                    "Preset ID: $localUserPreset, " +
                    "Number of bands: ${localUserPreset.preset.presetBands?.size ?: 0}")
        }
    }

    override suspend fun run(): Boolean {
        profileStartCommand()

        Logger.d(TAG, "Sync preset for local: $localUserPreset")

        val remotePreset = getRemotePreset()
        Logger.d(TAG, "Retrieved remote: $remotePreset")

        if (remotePreset != null) {
            mergeAndSyncPresets(remotePreset)
        } else {
            Logger.d(TAG, "getRemotePreset - no matching remote preset found. " +
                    "Will clean the local preset up in the pull sync for preset ID: ${localUserPreset.preset.presetId}")
        }

        profileEndCommand()

        // Returns true even when no remote matched or nothing was pushed.
        return true
    }

    override fun equals(other: Any?): Boolean {
        // Beyond the base check, two commands are equal only when they target the same local
        // preset row.
        return super.equals(other) && localUserPreset._id == (other as SyncPresetCommand).localUserPreset._id
    }

    override fun hashCode(): Int {
        val localId = localUserPreset._id
        // The Long row id is truncated by toInt; for _id 7 the result is 217 plus the name's hash.
        val result = 31 * localId.toInt() + getName().hashCode()
        Logger.d(TAG, "DBG_CMD, [${localId.toInt()}]+hashCode = $result")

        return result
    }

    override fun toString(): String = "id:$id${super.toString()}"

    @Suppress("Duplicates")
    class Builder(
        val context: Context,
        val _id: Long,
        val localUserPreset: UserPreset,
        val remoteUserPresets: List<UserPreset>?,
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<SyncPresetCommand, Builder>(backgroundCommandExecutor) {
        /**
         * Passes the builder's fields and the base builder's BuildParams into a new command;
         * getThis returns the builder so chained calls keep its type.
         */
        override fun getInstance(params: BuildParams): SyncPresetCommand {
            return SyncPresetCommand(context, _id, localUserPreset, remoteUserPresets, params)
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
