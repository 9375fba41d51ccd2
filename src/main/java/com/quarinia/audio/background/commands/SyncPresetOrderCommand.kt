/*
 * Reconciles the local preset order with an ordered list of preset ids received from the server,
 * for the user id passed in with the command inputs. run sets the executor's shared server-sync
 * flag around the work, skips entirely if the flag is already set, and clears it in a finally
 * block. performSync compares three lists: the remote order, the local order, and the order saved
 * after the last sync. Depending on which of them differ, it pushes the local order, merges the
 * lists, or does nothing. A merged order is written locally, sent to the server and saved as the
 * new last-sync baseline; presetManager may then realign favorites.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.util.Logger

/**
 * Command to sync preset order as per remote PULL sync
 */
class SyncPresetOrderCommand(buildParams: Command.BuildParams) : Command(buildParams) {

    companion object {
        const val TAG = "SyncPresetOrderCommand"
        /**
         * Key under which the build inputs carry the remote order as a list of Long ids.
         */
        const val REMOTE_PRESETS = "remote_presets"
    }

    class Builder(val backgroundCommandExecutor: BackgroundCommandExecutor) :
        Command.Builder<SyncPresetOrderCommand, Builder>(backgroundCommandExecutor) {

        /**
         * Wraps the collected build parameters in a new command.
         */
        override fun getInstance(params: Command.BuildParams) = SyncPresetOrderCommand(params)

        /**
         * Returns this builder typed as the concrete Builder named in the base class's second type
         * argument.
         */
        override fun getThis() = this
    }

    /**
     * Holds the shared server-sync flag that run reads and writes.
     */
    var backgroundCommandExecutor: BackgroundCommandExecutor = buildParams.bgExecutor

    /**
     * Read once at construction; a missing or non-Long value makes the cast throw, so the command
     * cannot be built without it.
     */
    private val userId: Long = buildParams.inputs["new_user_id"] as Long
    /**
     * Only the List type is checked at runtime, not the element type; a missing entry makes the
     * cast throw.
     */
    private val remoteOrderedPresetIds: List<Long> = buildParams.inputs[REMOTE_PRESETS] as List<Long>

    override fun getName() = TAG

    /**
     * Returns true whenever it returns normally. An exception from performSync propagates after
     * the flag is cleared, and profileEndCommand is then not reached.
     */
    override suspend fun run(): Boolean {
        profileStartCommand()

        // A skipped run still ends profiling and reports success.
        if (backgroundCommandExecutor.isServerSyncInProgress()) {
            Logger.i(TAG, "Did not sync as either PULL or PUSH sync is in progress.")
            profileEndCommand()
            return true
        }
        // The flag is set before the sync and cleared in finally, so a throwing sync does not
        // leave it stuck at true.
        backgroundCommandExecutor.setServerSyncInProgress(true)
        try {
            performSync()
        } finally {
            backgroundCommandExecutor.setServerSyncInProgress(false)
        }
        profileEndCommand()
        return true
    }

    private suspend fun performSync() {
        // Make sure the user this sync was started for is still the one logged in
        if (authRepository?.isSameUserLoggedIn(userId) == false) {
            Logger.i(TAG, "User $userId is no longer logged in")
            return
        }

        // The !! makes a null repository or a null result throw here.
        val localPresets = presetRepo?.findLocalPresetsByOrder()!!

        Logger.d(TAG, "Remote order: $remoteOrderedPresetIds; local order: $localPresets")

        // With no server order there is nothing to merge: the local order, if any, is pushed and
        // also becomes the baseline.
        if (remoteOrderedPresetIds.isEmpty()) {
            if (localPresets.isEmpty()) {
                // No order from either as yet!
                return
            }

            Logger.i(TAG, "Server has no order, so push our order, if we have one!")
            updatePresetOrderOnServer(localPresets)
            return
        }

        // Baseline written by saveLastSyncPresetOrder after the previous push.
        val lastSyncOrderedPresetIds = presetOrderRepository?.getOrderedLastSyncPresetIdList()!!

        // No baseline, so the merge keeps the remote order and appends local positive ids missing
        // from it. Favorites are aligned to the raw remote order, not the merged one.
        if (lastSyncOrderedPresetIds.isEmpty()) {
            syncPresetOrder(remoteOrderedPresetIds, localPresets, lastSyncOrderedPresetIds)

            presetManager?.let {
                adjustLocalFavoritesAsPerLastSyncedPresetOrder(remoteOrderedPresetIds)
            }
        } else if (!doPresetOrdersMatch(remoteOrderedPresetIds, lastSyncOrderedPresetIds)) {
            syncPresetOrder(remoteOrderedPresetIds, localPresets, lastSyncOrderedPresetIds)
            presetManager?.let {
                val newOrderedPresetIds = mergePresets(
                    remoteOrderedPresetIds, localPresets, lastSyncOrderedPresetIds
                )
                adjustLocalFavoritesAsPerLastSyncedPresetOrder(newOrderedPresetIds)
            }
        } else if (!doPresetOrdersMatch(remoteOrderedPresetIds, localPresets)) {
            // If we are the one who needs to push the local order to server
            Logger.d(
                TAG, "Server hasn't been changed, but our local order HAS. " +
                        "Will push our order to the server."
            )
            // The server still matches the baseline, so the local order wins, and pushing it also
            // replaces the baseline.
            updatePresetOrderOnServer(localPresets)
        } else {
            Logger.d(
                TAG, "Server hasn't been changed, but neither has our local order, " +
                        "so will not sync order."
            )
        }
    }

    /**
     * Treats a null second list as a match. Lists of different sizes never match; lists of equal
     * size are compared position by position.
     */
    private fun doPresetOrdersMatch(
        remoteOrderedPresetIds: List<Long>,
        otherPresetIds: List<Long>?
    ): Boolean {
        otherPresetIds ?: return true // A missing list counts as a match

        Logger.i(
            TAG, "doPresetOrdersMatch - sizes: " +
                    "remoteOrderedPresetIds ${remoteOrderedPresetIds.size}, " +
                    "other PresetIds ${otherPresetIds.size}"
        )
        if (remoteOrderedPresetIds.size != otherPresetIds.size) {
            return false
        }
        for (index in 1 until remoteOrderedPresetIds.size) {
            if (remoteOrderedPresetIds[index] != otherPresetIds[index]) {
                Logger.d(TAG, "doPresetOrdersMatch - Difference -> order ${index}: " +
                    "remote id: ${remoteOrderedPresetIds[index]}, local id: ${otherPresetIds[index]}")
                return false
            }
        }
        return true
    }

    private suspend fun ensureDefaultPresetsAreAlwaysTheFirst(presetIds: List<Long>): List<Long> {
        val userPersonalEqId = presetRepo?.getUserPersonalEQ()?.data?._id
        if (presetIds[0] == -9L &&
            (presetIds.size <= 1 ||
                    is2ndAnd3rdPresetCorrect(userPersonalEqId, presetIds))) {

            return presetIds
        }

        return createListWithDefaultLockedPresetsInCorrectOrder(
            userPersonalEqId, presetIds, false
        )
    }

    private suspend fun getLocallyAddedPresets(
        remoteOrderedPresetIds: List<Long>,
        localPresets: List<Long>
    ): List<Long>? {
        return userPresetRepository?.findLocalPresets()
    }

    @Suppress("ReturnCount")
    private fun is2ndAnd3rdPresetCorrect(
        userPersonalEqId: Long?,
        presetIds: List<Long>
    ): Boolean {
        if (userPersonalEqId != null) {
            if (presetIds[1] != userPersonalEqId) {
                return false
            }

            if (presetIds[2] != -1L) {
                return false
            }
        } else {
            if (presetIds.any { it == userPersonalEqId }) {
                return false
            }

            if (presetIds[1] != -1L) {
                return false
            }
        }
        return true
    }

    @Suppress("NestedBlockDepth")
    private fun createListWithDefaultLockedPresetsInCorrectOrder(
        userPersonalEqId: Long?,
        presetIds: List<Long>,
        treatDefaultPresetsAsLocal: Boolean
    ): MutableList<Long> {
        val list = ArrayList<Long>(presetIds.size)
        var hasLocallyDeletedFlatPreset = false
        var haslocallyDeletedAllLockedPreset = false

        for (preset in presetIds) {
            when(preset) {
                -9L -> {
                    haslocallyDeletedAllLockedPreset = true
                }
                userPersonalEqId -> {
                    // The personal EQ preset is put back at its fixed position below
                }
                -1L -> {
                    hasLocallyDeletedFlatPreset = true
                }
                else -> {
                    list.add(preset)
                }
            }
        }

        if (treatDefaultPresetsAsLocal || hasLocallyDeletedFlatPreset) {
            list.add(0, -1L)
        }

        if (userPersonalEqId != null) {
            list.add(0, userPersonalEqId)
        }

        if (treatDefaultPresetsAsLocal || haslocallyDeletedAllLockedPreset) {
            list.add(0, -9L)
        }

        return list
    }

    /**
     * Starts from the remote order, removes ids deleted locally since the baseline and appends ids
     * added locally. Example: remote [5,7,9], baseline [5,7,8] and local [5,8,10] give deleted
     * [7], so [5,9]; then added [10], so [5,9,10].
     */
    private suspend fun mergePresets(
        remoteOrderedPresetIds: List<Long>,
        localPresets: List<Long>,
        lastSyncOrderedPresetIds: List<Long>
    ): List<Long> {
        val result = ArrayList(remoteOrderedPresetIds)
        if (lastSyncOrderedPresetIds.isNotEmpty()) {
            // Ids present in the baseline but missing locally; remove drops only the first
            // occurrence of each.
            val locallyDeletedPresetIds = identifyLocallyDeletedPresetsSinceLastSync(
                localPresets, lastSyncOrderedPresetIds
            )
            Logger.d(TAG, "Remove locally deleted presets: ${locallyDeletedPresetIds.size}")
            for (id in locallyDeletedPresetIds) {
                result.remove(id)
            }

            // Appended at the end in local order, after all remote ids.
            val locallyAddedPresetIds = identifyLocallyAddedPresetsSinceLastSync(
                remoteOrderedPresetIds, localPresets, lastSyncOrderedPresetIds
            )
            Logger.i(TAG, "Add new local presets: ${locallyAddedPresetIds.size}")
            result.addAll(locallyAddedPresetIds)
        } else {
            Logger.i(TAG, "Never synced before, so server id order is to be used! " +
                    "Will append any new non-predefined presets."
            )
            // Example: remote [3,4] and local [-2,4,6] give [-2,6]; the filter keeps [6], so the
            // result is [3,4,6].
            val locallyAddedPresetIds = identifyLocallyAddedPresetsWhenNoLastSync(
                remoteOrderedPresetIds, localPresets
            )
            result.addAll(locallyAddedPresetIds)
        }
        return result
    }

    private fun identifyLocallyAddedPresetsSinceLastSync(
        remoteOrderedPresetIds: List<Long>,
        localPresets: List<Long>,
        lastSyncOrderedPresetIds: List<Long>
    ): List<Long> {
        Logger.i(TAG, "identifyLocallyAddedPresetsSinceLastSync")
        // The inner call finds local ids absent from the baseline; the outer call drops those
        // already on the server, so none is appended twice.
        return identifyDifferentPresets(
            remoteOrderedPresetIds, identifyDifferentPresets(
                lastSyncOrderedPresetIds, localPresets
            )
        )
    }

    private fun identifyLocallyAddedPresetsWhenNoLastSync(
        remoteOrderedPresetIds: List<Long>,
        localPresets: List<Long>
    ): List<Long> {
        Logger.i(TAG, "identifyLocallyAddedPresetsWhenNoLastSync")
        val result = identifyDifferentPresets(remoteOrderedPresetIds, localPresets)
        return result.filter {
            it > 0
        }
    }

    private fun identifyLocallyDeletedPresetsSinceLastSync(
        localPresets: List<Long>,
        lastSyncOrderedPresetIds: List<Long>
    ): List<Long> {
        Logger.i(TAG, "identifyLocallyDeletedPresetsSinceLastSync")
        // Baseline ids no longer present in the local list.
        return identifyDifferentPresets(localPresets, lastSyncOrderedPresetIds)
    }

    /**
     * Returns the elements of listB not contained in listA, in listB order, with duplicates kept.
     * Example: listA [1,2] and listB [2,3,3] give [3,3]. Each lookup scans listA.
     */
    private fun identifyDifferentPresets(listA: List<Long>, listB: List<Long>): List<Long> {
        val result = ArrayList<Long>()
        for (presetId in listB) {
            if (!listA.contains(presetId)) {
                Logger.d(TAG, " -> $presetId")
                result.add(presetId)
            }
        }
        return result
    }

    /**
     * Merges the lists, then persists the result locally and on the server.
     */
    private suspend fun syncPresetOrder(
        remoteOrderedPresetIds: List<Long>,
        localPresets: List<Long>,
        lastSyncOrderedPresetIds: List<Long>
    ) {
        val newOrderedPresetIds = mergePresets(
            remoteOrderedPresetIds, localPresets, lastSyncOrderedPresetIds
        )
        Logger.i(TAG, "syncPresetOrder ${newOrderedPresetIds.size}")
        persistNewOrder(newOrderedPresetIds)
    }

    private suspend fun adjustLocalFavoritesAsPerLastSyncedPresetOrder(
        newOrderedPresetIds: List<Long>
    ) {
        // Does nothing when presetManager is null.
        presetManager?.adjustLocalFavoritesAsPerLastSyncedPresetOrder(newOrderedPresetIds)
    }

    private suspend fun persistNewOrder(newOrderedPresetIds: List<Long>) {
        Logger.i(TAG, "persistNewOrder - mergedOrderedPresetIds size: ${newOrderedPresetIds.size}")

        // updating presets locally and not inside presetManager
        presetOrderRepository?.adjustUserPresetsOrder(newOrderedPresetIds)

        // The local order is adjusted first, then the same list is pushed and saved as the
        // baseline.
        updatePresetOrderOnServer(newOrderedPresetIds)
    }

    private suspend fun updatePresetOrderOnServer(newOrderedPresetIds: List<Long>) {
        Logger.d(TAG, "updatePresetOrderOnServer ${newOrderedPresetIds.size}")
        // When presetManager is null, neither the push nor the baseline update happens. If
        // updatePresetOrder throws, the baseline is not saved, so the next run still compares
        // against the old one.
        presetManager?.run {
            updatePresetOrder(newOrderedPresetIds)
            saveLastSyncPresetOrder(newOrderedPresetIds)
        }
    }
}
