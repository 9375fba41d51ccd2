/*
 * Rebuilds the local preset likes for the user id given under "new_user_id": run fetches that
 * user's liked preset ids, clears all local likes, then re-applies the fetched ids to the like
 * repository and the discover sections. The nested Builder only supplies new instances and itself
 * to the shared Command.Builder.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.util.Logger

class RefreshLikedPresetsCommand(
    buildParams: BuildParams
) : Command(buildParams) {

    companion object {
        const val TAG = "RefreshLikedPresetsCommand"
    }

    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) :
            Command.Builder<RefreshLikedPresetsCommand, Builder>(backgroundCommandExecutor) {
        public override fun getInstance(params: BuildParams): RefreshLikedPresetsCommand {
            return RefreshLikedPresetsCommand(params)
        }

        public override fun getThis(): Builder {
            return this
        }
    }

    private val backgroundCommandExecutor: BackgroundCommandExecutor = buildParams.bgExecutor
    /**
     * The cast throws when the input is missing or not a Long, so the command fails at
     * construction.
     */
    private val loggedInUserId : Long = buildParams.inputs["new_user_id"] as Long

    override 
    public suspend fun run() : Boolean {
        Logger.d(TAG,"Get preset likes for user $loggedInUserId")
        // The lookup runs before the clear; if it returns null, the likes are still cleared and
        // nothing is re-applied.
        val likedPresetIds = lookupLikedPresets()
        val likedPresetsCleared = clearLikedPresets()

        if (likedPresetIds != null) {
            adjustLikedPresets(likedPresetIds)

            // Logs only when something changed: clearing 0 and fetching an empty list logs
            // nothing, while clearing 0 and fetching [5] logs.
            if (likedPresetsCleared != null && (likedPresetsCleared > 0 || likedPresetIds.isNotEmpty())) {
                Logger.d(TAG, "notifyPresetsChange")
            }
        }

        return true
    }

    private fun clearLikedPresets() : Int? {
        val likedPresetsCleared = presetLikeRepository?.clearLikedPresetIds()
        if (likedPresetsCleared != null) {
            if (likedPresetsCleared > 0) {
                discoverSectionsRepository?.unlikeAllDiscoverPresets()
            }

            Logger.d(TAG,"likedPresetsCleared $likedPresetsCleared")

        }
        return likedPresetsCleared
    }

    private suspend fun lookupLikedPresets() : List<Long>? {
        return presetManager?.getLikedPresetIdsForUser(loggedInUserId)
    }

    private fun adjustLikedPresets(likedPresetIds : List<Long>) {
        if (likedPresetIds.isNotEmpty()) {
            presetLikeRepository?.likeDiscoverPresetIds(likedPresetIds)
            discoverSectionsRepository?.likeDiscoverPresetsWithoutAlteringLikeCount(likedPresetIds)
            Logger.d(TAG, "adjustLikedPresets ${likedPresetIds.size}")
        }
    }

    override fun getName(): String {
        return TAG
    }
}
