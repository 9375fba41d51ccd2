/*
 * Reconciles one user's mapping from device type to audio preset id between the local database and
 * the server, using the last-synced snapshot as the base of a three-way merge. run holds the
 * executor's shared sync-in-progress flag, captures the preset installed on the connected device,
 * moves mappings stored under user id 0 to the current user, then calls performSync. performSync
 * compares the remote, current and last-sync maps to decide whether to do nothing, push the local
 * map, or merge. A merge replaces the local rows and then pushes, and every push also stores the
 * pushed map as the new last-sync snapshot.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.LastSyncUserDevicePreset
import com.quarinia.audio.database.tables.UserDevicePreset
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

/**
 * This command syncs which audio preset is used for each device type.
 *
 * The mapping is stored in [UserDevicePreset] in the local database and is synced with the server.
 */
class SyncUserDevicePresetCommand(buildParams: Command.BuildParams) : Command(buildParams) {

    companion object {
        const val TAG = "SyncUserDevicePresetCommand"
    }

    private val backgroundCommandExecutor: BackgroundCommandExecutor
    private val userId:Long

    /**
     * Device type to preset id mapping received from the server.
     */
    private var remoteDevicePresets:Map<DeviceType, Long>

    /**
     * Preset installed on the connected device, if any.
     */
    private var connectedDevicePreset:UserDevicePreset? = null

    /**
     * Concrete builder for the base Command.Builder; getThis returns this builder so chained
     * base-class setters keep the subclass type, and getInstance builds the command from the
     * collected params.
     */
    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) :
            Command.Builder<SyncUserDevicePresetCommand, SyncUserDevicePresetCommand.Builder>(backgroundCommandExecutor) {
        override fun getThis(): Builder {
            return this
        }
        override fun getInstance(params: Command.BuildParams): SyncUserDevicePresetCommand {
            return SyncUserDevicePresetCommand(params)
        }
    }

    /**
     * Both inputs must be present with these types: a missing or non-Long user id makes
     * construction throw, while the map cast is unchecked on its generic types, so wrong key or
     * value types only fail later when entries are read.
     */
    init {
        this.backgroundCommandExecutor = buildParams.bgExecutor
        this.userId = buildParams.inputs["new_user_id"] as Long
        this.remoteDevicePresets = buildParams.inputs["remote_presets"] as Map<DeviceType, Long>
    }

    override fun getName(): String {
        return "SyncUserDevicePresetCommand"
    }

    /**
     * Does not sync while a server user settings sync is in progress.
     */
    override suspend fun run(): Boolean {

        profileStartCommand()

        // When another sync already holds the shared flag, the command still reports success and
        // does no work.
        if(backgroundCommandExecutor.isServerUserSettingsSyncInPProgress()) {
            Logger.i(TAG, "Did not sync as preset order sync is in progress.")
            profileEndCommand()
            return true
        }
        // The flag is set before any work and cleared on every exit: the two catch blocks clear it
        // before rethrowing, and the success path clears it below.
        backgroundCommandExecutor.setServerUserSettingsSyncInProgress(true)

        try {
            // Must run first, because carryAcrossDevicePresetsIfRequired and performSync both
            // build maps that overlay connectedDevicePreset.
            initConnectedUserDevicePreset()
            carryAcrossDevicePresetsIfRequired()
        } catch(ex:Throwable) {
            backgroundCommandExecutor.setServerUserSettingsSyncInProgress(false)
            throw(ex)
        }
        try {
            performSync()
        } catch(ex:Throwable) {
            backgroundCommandExecutor.setServerUserSettingsSyncInProgress(false)
            throw(ex)
        }

        backgroundCommandExecutor.setServerUserSettingsSyncInProgress(false)

        profileEndCommand()
        return true
    }

    /**
     * Copies device presets saved without a user (user id 0) to the logged in user for device types the user has
     * no mapping for yet, then deletes them.
     */
    private suspend fun carryAcrossDevicePresetsIfRequired() {
        val userPresetRepository = userDevicePresetRepository
        val nullIdListOfPresets = userPresetRepository?.getUserDevicePresetsForId(0)
        if(nullIdListOfPresets.isNullOrEmpty()) {
            /* nothing to do */
            return
        }

        val userDataDevicePresets:List<UserDevicePreset>? = userDevicePresetRepository?.getUserDevicePresetsForId(userId)

        // A null result returns before the delete below, so the user id 0 rows are kept for a
        // later run.
        if(userDataDevicePresets == null) {
            return
        }
        // This map already includes the connected device preset, so an id 0 mapping for the
        // connected device type is never copied over it.
        val currentDevicePresets: Map<DeviceType, Long> = getCurrentDevicePresetMap(userDataDevicePresets)

        Logger.i(TAG, "carryAcrossDevicePresetsIfRequired for user $userId. Null user presets: ${nullIdListOfPresets.size}")

        for(nullIdDevicePresetTuple in nullIdListOfPresets) {
            val currentUserRepo = userPresetRepository
            if (currentUserRepo != null) {
                if (currentUserRepo.isValidPersistableDeviceType(nullIdDevicePresetTuple.deviceType)) {
                    // The user's own mapping wins: for example, if id 0 has {A, B} and the user
                    // already has A, only the B row is copied.
                    if (!currentDevicePresets.containsKey(DeviceType.getDeviceTypeFromName(nullIdDevicePresetTuple.deviceType))) {
                        Logger.i(TAG, "Saving device type preset mapping for logged in user - preset database ID: ${nullIdDevicePresetTuple.presetId} for device ${nullIdDevicePresetTuple.deviceType}")
                        userDevicePresetRepository?.saveOrUpdateDevicePreset(nullIdDevicePresetTuple.copyForUser(userId))
                    }
                }
            }
        }
        /**
         * Purge the device presets saved without a user.
         */
        Logger.i(TAG, "Delete all device type preset mappings for non-logged-in user (clean up)")
        // Runs whether or not anything was copied, so id 0 mappings for device types the user
        // already had are discarded.
        userDevicePresetRepository?.deleteDevicePresetFroId(0)
    }

    /**
     * Syncs the logged in user's local device presets with the remote ones.
     */
    private suspend fun performSync() {
        val userDevicePresets:List<UserDevicePreset>? = userDevicePresetRepository?.getUserDevicePresetsForId(userId)

        if(userDevicePresets == null) {
            return
        }

        val currentDevicePresets: Map<DeviceType, Long> = getCurrentDevicePresetMap(userDevicePresets)

        // An empty remote map means the server holds nothing, so the local map is pushed as-is
        // with no merge.
        if (remoteDevicePresets.isEmpty()) {
            if(!currentDevicePresets.isEmpty()) {
                Logger.i(TAG, "Server has no device preset mapping, so push local mappings.")
                updateDevicePresetsOnServer(currentDevicePresets)
            } else {
                Logger.i(TAG, "No remote or local device presets to sync")
            }
            return
        }

        val lastSyncDevicePresets = getLastSyncDevicePresetMap()

        // Null only when the repository or its lookup returns null; the sync then stops without
        // pushing.
        if(lastSyncDevicePresets == null) {
            return
        }

        // Never synced before: merge with the server winning every device type both sides have.
        if(lastSyncDevicePresets.isEmpty()) {
            Logger.i(TAG, "No last sync of User Device Presets")
            syncDevicePresets(remoteDevicePresets, currentDevicePresets, lastSyncDevicePresets)
            return
        }

        // The server changed since the last sync, so merge even if local also changed; the remote
        // value wins for shared device types.
        if(!doDevicePresetsMatch(remoteDevicePresets, lastSyncDevicePresets)) {
            Logger.i(TAG, "Remote User Device Presets has changed since last sync.")
            syncDevicePresets(remoteDevicePresets, currentDevicePresets, lastSyncDevicePresets)
            return
        }

        // Remote equals the last sync here, so if it also equals current, neither side changed.
        if(doDevicePresetsMatch(remoteDevicePresets, currentDevicePresets)) {
            /* nothing to do */
            Logger.i(TAG, "Server hasn't been changed, but neither has local device presets, so will not sync.")
            return
        }

        // Only the local side changed since the last sync, so local overwrites the server with no
        // merge.
        Logger.i(TAG, "Server hasn't been changed, but the local device presets HAVE. Will push local device presets to the server.")
        updateDevicePresetsOnServer(currentDevicePresets)
    }

    /**
     * The connected device preset is added last, so it overrides the list entry for the same
     * device type.
     */
    private fun getCurrentDevicePresetMap(currentUserDevicePresetList: List<UserDevicePreset>): Map<DeviceType, Long> {
        val currentDevicePresetMap = HashMap<DeviceType, Long>(currentUserDevicePresetList.size)

        currentUserDevicePresetList.forEach {
            addUserDevicePreset(currentDevicePresetMap, it)
        }
        connectedDevicePreset?.let { addUserDevicePreset(currentDevicePresetMap, it) }

        return currentDevicePresetMap
    }

    private fun addUserDevicePreset(
        currentDevicePresets: MutableMap<DeviceType, Long>,
        currentUserDevicePreset: UserDevicePreset
    ) {
        // Without a repository the entry is skipped.
        val userManager = userDevicePresetRepository ?: return

        when {
            !userManager.isValidPersistableDeviceType(currentUserDevicePreset.deviceType) -> {
                // nothing to do
            }
            // Entries with no server id and a non-negative database id are left out, so presets
            // known only locally never reach the map.
            currentUserDevicePreset.serverPresetId == 0L && !isPredefinedPreset(currentUserDevicePreset.presetId) -> {
                // nothing to do
            }
            else -> {

                // Prefers the server id and falls back to the database id; for example,
                // serverPresetId 0 with presetId -3 gives -3.
                val presetIdToSet = if(currentUserDevicePreset.serverPresetId != 0L) {
                    currentUserDevicePreset.serverPresetId
                } else {
                    currentUserDevicePreset.presetId
                }
                val targetDeviceType = DeviceType.getDeviceTypeFromName(currentUserDevicePreset.deviceType)
                currentDevicePresets[targetDeviceType] = presetIdToSet
                Logger.i(TAG, "addUserDevicePreset - ${currentUserDevicePreset.deviceType} : $presetIdToSet")
            }
        }
    }

    /**
     * Predefined presets have a negative database id.
     */
    private fun isPredefinedPreset(presetDatabaseId:Long?): Boolean {
        // Null counts as not predefined.
        return (null != presetDatabaseId && presetDatabaseId < 0L)
    }

    /**
     * Returns null only when the repository or its lookup is null, and an empty map when nothing
     * was synced; if two rows share a device type, the later one wins.
     */
    private fun getLastSyncDevicePresetMap(): Map<DeviceType, Long>? {

        val lastSyncUserDevicePresets: List<LastSyncUserDevicePreset>? = userDevicePresetRepository?.findLastSyncUserDevicePresets(userId)
        var lastSyncDevicePresets = lastSyncUserDevicePresets?.let { lastSyncUserPresetList ->

            val lastSyncDevicePresets = HashMap<DeviceType, Long>(lastSyncUserPresetList.size)
            lastSyncUserPresetList.forEach {
                val lastSyncDeviceType = DeviceType.getDeviceTypeFromName(it.deviceType)
                lastSyncDevicePresets[lastSyncDeviceType] = it.presetId
                Logger.i(TAG, "getLastSyncDevicePresetMap - ${it.deviceType} : ${it.presetId}")
            }
            lastSyncDevicePresets
        }
        return lastSyncDevicePresets
    }

    /**
     * The snapshot is saved only after the server call returns, so if that call throws, the next
     * run still sees the local changes as unsynced.
     */
    private suspend fun updateDevicePresetsOnServer(latestMappings: Map<DeviceType, Long>) {
        Logger.i(TAG, "updateDevicePresetsOnServer ${latestMappings.size}")
        latestMappings.forEach {
            Logger.i(TAG, "updateDevicePresetsOnServer - '${it.key}' : ${it.value}")
        }

        presetManager?.updateDevicePresetMapping(latestMappings)

        userDevicePresetRepository?.saveLastSyncDevicePresets(userId, latestMappings)
    }

    /**
     * Order-insensitive equality: with equal sizes and every remote key mapped to the same id in
     * the other map, the key sets are equal too. For example, {A:1, B:2} matches {B:2, A:1} but
     * not {A:1, B:3} or {A:1}.
     */
    private fun doDevicePresetsMatch(
        remoteDevicePresets: Map<DeviceType, Long>,
        otherDevicePresets: Map<DeviceType, Long>
    ): Boolean {

        Logger.i(TAG, "doDevicePresetsMatch - sizes: remoteDevicePresets ${remoteDevicePresets.size}, other PresetIds ${otherDevicePresets.size}")

        if(remoteDevicePresets.size != otherDevicePresets.size) {
            return false
        }
        remoteDevicePresets.forEach { (remoteDeviceType, remotePresetId) ->

            val otherPresetId = otherDevicePresets[remoteDeviceType]
            if(otherPresetId?.equals(remotePresetId) != true) {
                Logger.i(TAG, "doDevicePresetsMatch - Difference -> ${remoteDeviceType}: remote preset id: $remotePresetId, local preset id: $otherPresetId")
                return false
            }
        }
        return true
    }

    /**
     * After merging, the connected device's installed preset overrides the merged value for its
     * device type, using the same server-id-first rule as addUserDevicePreset.
     */
    private suspend fun syncDevicePresets(remoteDevicePresets: Map<DeviceType, Long>, currentDevicePresets: Map<DeviceType, Long>, lastSyncDevicePresets: Map<DeviceType, Long>) {
        val mergedDevicePresets = mergeDevicePresets(remoteDevicePresets, currentDevicePresets, lastSyncDevicePresets)
        val currentUser = connectedDevicePreset
        if(null != currentUser) {
            Logger.i(TAG,"syncDevicePresets - Ensure connected device preset is used.")
            val presetIdToSet = if(currentUser.serverPresetId == 0L) {
                currentUser.presetId
            } else {
                currentUser.serverPresetId
            }
            val targetDeviceType = DeviceType.getDeviceTypeFromName(currentUser.deviceType)
            mergedDevicePresets[targetDeviceType] = presetIdToSet
        }
        persistLatestDevicePresets(mergedDevicePresets)
    }

    private fun mergeDevicePresets(remoteDevicePresets: Map<DeviceType, Long>, currentDevicePresets: Map<DeviceType, Long>, lastSyncDevicePresets: Map<DeviceType, Long>): MutableMap<DeviceType, Long> {

        // Starts from a copy of the remote map; both branches below drop device types the server
        // has, so putAll only adds and never overwrites a remote value.
        val mergedDevicePresets = HashMap(remoteDevicePresets)

        // Worked case: remote {A:5, B:7}, last sync {A:5}, current {A:9, C:3} gives {A:5, B:7,
        // C:3}; the local A:9 is lost unless A is the connected device type.
        val localDevicePresetsUnknownToServer: Map<DeviceType, Long> = if(lastSyncDevicePresets.isEmpty()) {
            Logger.i(TAG, "Never synced before, so server device presets are to be used with the connected device preset. Will append any new local device presets not yet synced.")

            identifyNewDevicePresets(remoteDevicePresets, currentDevicePresets)


        } else {
            val locallyAddedDevicePresets = identifyLocallyAddedDevicePresetsSinceLastSync(remoteDevicePresets, currentDevicePresets, lastSyncDevicePresets)
            Logger.i(TAG, "Add new local device presets: ${locallyAddedDevicePresets.size}")
            locallyAddedDevicePresets
        }

        mergedDevicePresets.putAll(localDevicePresetsUnknownToServer)

        return mergedDevicePresets
    }

    /**
     * Two filters: first keep current entries whose device types were absent at the last sync,
     * then drop those the server now has. For example, last sync {A}, current {A, C, D}, remote
     * {A, D} leaves only C.
     */
    private fun identifyLocallyAddedDevicePresetsSinceLastSync(remoteDevicePresets:Map<DeviceType, Long>, currentDevicePresets:Map<DeviceType, Long>, lastSyncDevicePresets:Map<DeviceType, Long>) : Map<DeviceType, Long> {
        Logger.i(TAG, "identifyLocallyAddedDevicePresetsSinceLastSync")
        val newPresetsSinceLastSync = identifyNewDevicePresets(lastSyncDevicePresets, currentDevicePresets)

        return identifyNewDevicePresets(remoteDevicePresets, newPresetsSinceLastSync)
    }

    /**
     * Returns the entries of [mapB] whose device types are not in [mapA].
     */
    private fun identifyNewDevicePresets(mapA:Map<DeviceType, Long>, mapB:Map<DeviceType, Long>): Map<DeviceType, Long> {
        // Only keys are compared, so an entry of mapB whose device type is in mapA with a
        // different id is not returned.
        val newDevicePresets = HashMap<DeviceType, Long>()
        mapB.forEach { (localDeviceType, localAddedPresetId) ->
            if(!mapA.containsKey(localDeviceType)) {
                Logger.i(TAG, " -> $localDeviceType")
                newDevicePresets[localDeviceType] = localAddedPresetId
            }
        }
        return newDevicePresets
    }

    /**
     * Builds the device preset for the connected device from its installed preset, if any.
     */
    private fun initConnectedUserDevicePreset() {

        // Null when no device type is currently known as connected, in which case
        // connectedDevicePreset stays null.
        val connectedDeviceType: DeviceType? = deviceRepository?.connectedDeviceType?.value

        val currentUserRepo = userPresetRepository

        if(null != currentUserRepo && null != connectedDeviceType) {
            if (currentUserRepo.isValidPersistableDeviceType(connectedDeviceType)) {
                val currentPreset =  presetRepo?.getInstalledPreset()
                // Same acceptance rule as addUserDevicePreset: the installed preset needs a
                // nonzero server id or a negative (predefined) database id.
                if (null != currentPreset && (currentPreset.preset.presetId != 0L || isPredefinedPreset(currentPreset._id))) {
                    connectedDevicePreset = UserDevicePreset("$userId", connectedDeviceType.deviceName, "${currentPreset._id}", currentPreset.preset.presetId)
                }
            }
            Logger.d(TAG, "connectedDevicePreset: $connectedDevicePreset")

        }
    }

    /**
     * Local rows are replaced before the push, so if the push throws, the local change is kept and
     * the last-sync snapshot is not updated.
     */
    private suspend fun persistLatestDevicePresets(currentDevicePresetMapping:Map<DeviceType, Long>) {
        Logger.i(TAG, "persistNewOrder - mergedDevicePresets size: ${currentDevicePresetMapping.size}")

        val latestUserDevicePresets = generateUserDevicePresetsForUser(currentDevicePresetMapping)

        userDevicePresetRepository?.replaceDevicePresets(userId, latestUserDevicePresets)

        updateDevicePresetsOnServer(currentDevicePresetMapping)
    }

    /**
     * The connected device preset comes first, unchanged; each other persistable device type gets
     * one row built from its merged preset id.
     */
    private fun generateUserDevicePresetsForUser(mergedDevicePresets: Map<DeviceType, Long>): List<UserDevicePreset> {

        /* The connected device preset goes first */
        val latestUserDevicePresets = ArrayList<UserDevicePreset>(mergedDevicePresets.size)

        val deviceSyncRef = connectedDevicePreset
        if(null != deviceSyncRef) {
            /* the connected device preset is kept as it is */
            Logger.i(TAG, "updateDevicePresets - ${deviceSyncRef.deviceType} with preset database ID: ${deviceSyncRef.presetId}")
            latestUserDevicePresets.add(deviceSyncRef)
        }

        val currentUserRepo = userPresetRepository
        if(null != currentUserRepo) {
            mergedDevicePresets.forEach { (sensorType, presetId) ->
                when {
                    !currentUserRepo.isValidPersistableDeviceType(sensorType) -> {
                        /* None persistable device type */
                        // nothing to do
                    }
                    // Skipped because the connected device's row was already added above, which
                    // keeps one row per device type.
                    null != connectedDevicePreset && sensorType == DeviceType.getDeviceTypeFromName(connectedDevicePreset!!.deviceType) -> {
                        // nothing to do
                    }
                    else -> {
                        // When a local preset record is found, both the database id and the server
                        // id of the row come from that record.
                        val targetPreset = presetManager?.findPredefinedOrServerPreset(presetId)
                        if(null == targetPreset) {
                            Logger.i(TAG, "updateDevicePresets - $sensorType No matching preset found in database.")
                            // With no matching record, the mapping is still written: a negative id
                            // is kept as the database id with server id -1, and any other id is
                            // stored as the server id.
                            val userDevicePreset = if(presetId < 0) {
                                UserDevicePreset(
                                    "$userId",
                                    sensorType.deviceName,
                                    "$presetId",
                                    -1
                                )
                            } else {
                                UserDevicePreset(
                                    "$userId",
                                    sensorType.deviceName,
                                    DeviceType.UNRECOGNISED_DEVICE.deviceName,
                                    presetId
                                )
                            }
                            latestUserDevicePresets.add(userDevicePreset)
                        } else {
                            Logger.i(TAG, "updateDevicePresets - $sensorType with preset database ID: ${targetPreset._id}")
                            latestUserDevicePresets.add(
                                UserDevicePreset(
                                "$userId",
                                sensorType.deviceName,
                                "${targetPreset._id}",
                                targetPreset.preset.presetId
                            )
                            )
                        }

                    }
                }
            }
        }

        return latestUserDevicePresets
    }
}
