/*
 * Reconciles a list of remote user presets with the local preset store for one user, one preset at
 * a time and in list order. run checks that the same user is still logged in before starting and
 * again before each preset. updateLocalPresetToMatchRemote looks for a local counterpart: the
 * personal EQ, then presetId, then originalId, then same name and bands. It then overwrites that
 * preset, refreshes its display values, creates a new local preset, or leaves it alone. The
 * passed-in UserPreset objects are changed in place (presetId, customEq, removable, icon) before
 * they are handed to presetManager, and every repository or manager call is null-safe, so a
 * missing one silently skips its step.
 */
package com.quarinia.audio.background.commands

import android.content.Context
import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.util.extension.isLocalResource
import com.quarinia.audio.util.preset.PresetSource
import com.quarinia.util.Logger
import java.sql.SQLException

/**
 * userId is compared with the logged-in user and with a preset's authorId. context is only used to
 * build the local file prefix when classifying icons.
 */
class MatchLocalPresetsToRemoteCommand(
    val userId: Long,
    private val remoteUserPresets: List<UserPreset>,
    val context: Context,
    val buildParams: BuildParams
) : Command(buildParams) {

    companion object {
        const val TAG = "MatchLocalPresetsToRemoteCommand"
    }

    class Builder(val userId: Long, private val remoteUserPresets: List<UserPreset>, val context: Context, backgroundCommandExecutor: BackgroundCommandExecutor) :
        Command.Builder<MatchLocalPresetsToRemoteCommand, Builder>(backgroundCommandExecutor) {
        /**
         * Passes the captured constructor arguments plus the BuildParams supplied by the base
         * builder; getThis returns the builder itself for chained setters.
         */
        override fun getInstance(params: BuildParams) = MatchLocalPresetsToRemoteCommand(userId, remoteUserPresets, context, params)

        override fun getThis() = this
    }

    override fun getName(): String = TAG

    /**
     * Returns false only when the user is already logged out before any preset is handled. A
     * logout detected mid-loop stops processing but still reports true, with profileEndCommand
     * given the same result on every exit.
     */
    override suspend fun run(): Boolean {
        profileStartCommand()
        // A null repository gives null here, which is not treated as logged out, so processing
        // continues.
        val userStillLoggedIn = authRepository?.isSameUserLoggedIn(userId)
        if (userStillLoggedIn == false) {
            Logger.d(TAG, "User $userId is no longer logged in")
            profileEndCommand(false)
            return false
        }
        for(remoteUserPreset in remoteUserPresets) {
            //Check the user is still logged in on every loop
            if (authRepository?.isSameUserLoggedIn(userId) == false)
            {
                profileEndCommand(true)
                return true
            }
            updateLocalPresetToMatchRemote(remoteUserPreset)
        }
        profileEndCommand(true)
        return true
    }


    /**
     * Any SQLException is caught and logged here, so one failing preset does not stop the loop in
     * run from reaching the remaining presets.
     */
    private suspend fun updateLocalPresetToMatchRemote(remoteUserPreset: UserPreset) {
        try {
            val remotePreset = remoteUserPreset.preset
            var overwriteRequired = false
            var matchingLocalPreset: UserPreset? = null

            //If the remote preset is a personal EQ, match it against the user's local personal EQ
            if (remoteUserPreset.personalEQ) {
                // Only personal EQ presets are matched against the local personal EQ; the
                // repository result is unwrapped through data.
                matchingLocalPreset = presetRepo?.getUserPersonalEQ()?.data
            }
            if (matchingLocalPreset != null) {
                // Differing ids force an overwrite whatever the versions are, e.g. remote id 42
                // and local id 17: the local object takes id 42 and is then overwritten.
                if (remotePreset.presetId != matchingLocalPreset.preset.presetId) {
                    Logger.d(TAG, "updateLocalPresetToMatchRemote - Preset Ids did not match. Overwrite Required -> remote: ${remotePreset.presetId}, local: ${matchingLocalPreset.preset.presetId}")
                    overwriteRequired = true
                    matchingLocalPreset.preset.presetId = remotePreset.presetId
                }
            }

            if (matchingLocalPreset == null) {
                // Also reached for a personal EQ when no local personal EQ exists, so it can still
                // match by presetId.
                matchingLocalPreset = presetRepo?.getPresetByPresetId(remoteUserPreset.preset.presetId)
            }
            Logger.d(TAG, "updateLocalPresetsToMatchRemote - matchingLocalPreset: $matchingLocalPreset for preset ${remotePreset.presetId}")

            // A personal EQ with no match is created straight away; any other preset gets the
            // originalId and name-and-bands matching first.
            if (matchingLocalPreset == null) {
                Logger.d(TAG, "updateLocalPresetsToMatchRemote - matchingLocalPreset is null")
                //Otherwise look for a local match by originalId or by name and bands
                when {
                    remoteUserPreset.personalEQ -> {
                        //In case of a personal EQ add as a new local preset
                        createLocalPresetFromRemote(remoteUserPreset)
                    }
                    else -> {
                        updateLocalPresetUsingOtherMatchingCriteria(remoteUserPreset)
                    }
                }
            } else if (overwriteRequired || remoteUserPreset.preset.version > matchingLocalPreset.preset.version) {
                Logger.d(TAG, "updateLocalPresetsToMatchRemote - remoteUserPreset version: ${remoteUserPreset.preset.version}, matchingLocalPreset version: ${matchingLocalPreset.preset.version}")
                overwriteLocalPresetWithRemote(matchingLocalPreset, remoteUserPreset)
            } else if (remoteUserPreset.preset.version == matchingLocalPreset.preset.version) {
                Logger.d(TAG, "updateLocalPresetsToMatchRemote - versions are equal")
                updateLocalValues(matchingLocalPreset, remoteUserPreset)
            } else {
                Logger.d(TAG, "No need to update the local preset ${remoteUserPreset.preset.name}")
            }
        } catch (e: SQLException) {
            Logger.e(TAG, "updateLocalPresetsToMatchRemote - Could not find/update UserPreset matching remote preset id ${remoteUserPreset.preset.presetId}", e)
        }
    }

    /**
     * With an originalId match, a newer local copy (local 5, remote 4) is kept and the remote is
     * added as a separate preset; otherwise the local copy is overwritten. Without one, a
     * same-name-and-bands match is treated as a duplicate, and no match at all creates a new
     * preset.
     */
    private suspend fun updateLocalPresetUsingOtherMatchingCriteria(remoteUserPreset: UserPreset) {
        val identicalDownloadedPreset = findLocalPresetWithMatchingOriginalId(remoteUserPreset)

        Logger.d(TAG, "updateLocalPresetUsingOtherMatchingCriteria - identicalDownloadedPreset: $identicalDownloadedPreset")
        if (identicalDownloadedPreset != null) {
            Logger.i(TAG, "updateLocalPresetUsingOtherMatchingCriteria - identicalDownloadedPreset version: ${identicalDownloadedPreset.preset.version}, remoteUserPreset version: ${remoteUserPreset.preset.version}")
            if (identicalDownloadedPreset.preset.version > remoteUserPreset.preset.version) {
                Logger.d(TAG, "updateLocalPresetsToMatchRemote - add remote preset to DB as want to keep it separate to the local newer version: $remoteUserPreset")
                createLocalPresetFromRemote(remoteUserPreset)
            } else {
                overwriteLocalPresetWithRemote(identicalDownloadedPreset, remoteUserPreset)
            }
        } else {
            val matchingLocalPreset =
                presetManager?.findWithSameNameAndBands(remoteUserPreset, userId)
            Logger.i(TAG, "updateLocalPresetUsingOtherMatchingCriteria - matchingLocalPreset with same name and bands: $matchingLocalPreset")
            if (null != matchingLocalPreset) {
                handleDuplicateLocalPreset(remoteUserPreset, matchingLocalPreset)
            } else {
                Logger.d(TAG, "updateLocalPresetsToMatchRemote - add remote preset to DB as no match to overwrite: $remoteUserPreset")
                createLocalPresetFromRemote(remoteUserPreset)
            }
        }
    }

    /**
     * A duplicate still pending addition is simply overwritten. With equal versions, the local
     * copy is flagged toBeDeleted and removed before the remote copy is created, so two identical
     * presets never coexist. In any other case nothing is done.
     */
    private suspend fun handleDuplicateLocalPreset(remoteUserPreset: UserPreset, matchingLocalPreset: UserPreset) {
        if (matchingLocalPreset.toBeAdded) {
            Logger.i(TAG, "Overwrite matching local with remote preset")
            overwriteLocalPresetWithRemote(matchingLocalPreset, remoteUserPreset)
        } else if (remoteUserPreset.preset.version == matchingLocalPreset.preset.version) {
            Logger.d(TAG, "Create remote and mark LOCAL for deletion, so 2 identical local presets don't exist and local will get cleaned up in the next PUSH sync.")
            matchingLocalPreset.toBeDeleted = true
            presetManager?.removePresetWithoutNotification(matchingLocalPreset)
            createLocalPresetFromRemote(remoteUserPreset)
        }
    }

    /**
     * Always clears toBeAdded and takes the remote download count. When the local preset has no
     * pending update, the remote share flag, name, description and genre localizations win. When
     * it has one, local edits are kept and successfulImageDownload is passed as false.
     */
    private suspend fun updateLocalValues(
        matchingLocalPreset: UserPreset,
        remoteUserPreset: UserPreset
    ) {
        Logger.d(TAG, "updateLocalValues - overwrite Local Download Count & enable-share setting With Remote values - local: ${matchingLocalPreset.preset.downloadCount}, remote: ${remoteUserPreset.preset.downloadCount}")
        matchingLocalPreset.toBeAdded = false
        matchingLocalPreset.preset.downloadCount = remoteUserPreset.preset.downloadCount

        val localPreset = matchingLocalPreset.preset
        var successfulImageDownload = true

        if (!matchingLocalPreset.updated) {
            Logger.d(TAG, "updateLocalValues - local is not marked for update, so refresh name image and description of preset ->${remoteUserPreset.preset.name}")
            matchingLocalPreset.shared = remoteUserPreset.shared
            localPreset.name = remoteUserPreset.preset.name
            localPreset.description = remoteUserPreset.preset.description
            // An empty remote icon never overwrites an existing local one.
            if (remoteUserPreset.preset.icon.isNotEmpty()) {
                localPreset.icon = remoteUserPreset.preset.icon
            }
            localPreset.presetGenreLocalizations = remoteUserPreset.preset.presetGenreLocalizations
        } else {
            Logger.d(TAG, "updateLocalValues - local is marked for update for of matchingLocalPreset ->${matchingLocalPreset.preset.name}")
            //Local preset is marked for image and name and description update
            if (!remoteUserPreset.preset.icon.isNullOrEmpty() && localPreset.icon.isNotEmpty()) {
                // The icon is only replaced when the local one is neither a web URL (checked
                // case-insensitively, ignoring surrounding spaces) nor a bundled or stored local
                // file.
                if (!localPreset.icon.trim().lowercase().startsWith("http") && !isPresetImageALocalFile(matchingLocalPreset)) {
                    localPreset.icon = remoteUserPreset.preset.icon
                }
            }
            successfulImageDownload = false
        }
        presetManager?.physicalUpdateWithoutMarkerChange(matchingLocalPreset, false, successfulImageDownload)
    }

    private fun getLocalStorageFilePathPrefix(context: Context): String {
        // Produces "file:" followed by the app's filesDir and a trailing slash, matching icons
        // stored in app-private storage.
        return "file:" + context.filesDir + "/"
    }

    private fun isPresetImageALocalFile(localUserPreset: UserPreset): Boolean {
        return localUserPreset.preset.icon.isLocalResource() || localUserPreset.preset.icon.startsWith(getLocalStorageFilePathPrefix(context))
    }

    private suspend fun overwriteLocalPresetWithRemote(matchingLocalPreset: UserPreset, remoteUserPreset: UserPreset) {
        Logger.d(TAG, "overwriteLocalPresetWithRemote - overwrite the local preset with remote: $remoteUserPreset")

        presetManager?.overwriteLocalWithRemote(matchingLocalPreset, remoteUserPreset)
        Logger.i(TAG, "overwriteLocalPresetWithRemote - Local is now: $matchingLocalPreset")
    }

    /**
     * Yields null when the remote has no originalId, when no associated local preset exists, or
     * when that preset is neither pending addition nor has presetId 0.
     */
    private fun findLocalPresetWithMatchingOriginalId(remoteUserPreset: UserPreset) =
        remoteUserPreset.originalId?.let { remoteOriginalIdNumber ->
            val remoteOriginalId = remoteOriginalIdNumber.toLong()
            userPresetRepository?.findAssociatePresetForId(remoteOriginalId)
        }?.takeIf {
            //Only a local preset with ID 0 or marked to be added counts as a match
            it.toBeAdded || it.preset.presetId.toInt() == 0
        }

    /**
     * The customEq assignment below replaces the value set by populateRemotePresetWithLocalChecks,
     * so only the author comparison decides it. Non-personal presets are always made removable,
     * while a personal EQ keeps the removable value derived from lockedPreset.
     */
    private suspend fun createLocalPresetFromRemote(remoteUserPreset: UserPreset): Boolean {
        var persistedLocally: Boolean? = null
        val remotePreset = remoteUserPreset.preset
        populateRemotePresetWithLocalChecks(userId, remoteUserPreset)
        remoteUserPreset.customEq = userId.toString() == remotePreset.authorId
        if (!remoteUserPreset.personalEQ) {
            remotePreset.removable = true
        } else {
            //Before the real image is downloaded, show the Jaybird PEQ image
            if (remotePreset.icon.isEmpty()) {
                Logger.d(TAG, "Creating personal EQ preset for user, so using Jaybird PEQ icon until overwritten by profile image.")
                // Placeholder icon name used until a real image replaces it.
                remotePreset.icon = "personal_eq_bg"
            }
        }
        presetManager?.let {
            // Persisted with false as the second argument; the result becomes this method's return
            // value.
            persistedLocally = it.persistNewUserPreset(remoteUserPreset, false)
        }
        return persistedLocally!!
    }

    private fun populateRemotePresetWithLocalChecks(loggedInUserId: Long, userPreset: UserPreset) {
        val preset = userPreset.preset
        // customEq is true only for a USER-source preset written by the logged-in user; locked
        // presets become non-removable.
        userPreset.customEq = (preset.source == PresetSource.USER.name && preset.authorId == loggedInUserId.toString())
        preset.removable = !userPreset.lockedPreset
    }
}
