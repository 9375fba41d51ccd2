package com.quarinia.audio.background.commands

import android.content.Context

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger

import java.util.Date

import org.joda.time.DateTimeUtils

/**
 * Pulls the logged-in user's presets from the server and reconciles them with
 * the local presets.
 */
class PresetRefreshDataCommand
/**
 * Construct the [PresetRefreshDataCommand].
 *
 * @param buildParams holds the inputs and the executor for the command.
 */
constructor(
    private val context: Context,
    val buildParams: Command.BuildParams
) : Command(buildParams) {
    /**
     * The executor that tracks the server sync state and reconciles the presets.
     */
    private val backgroundCommandExecutor: BackgroundCommandExecutor

    /**
     * Whether the instance of this command should be allowed to execute without
     * considerations against the time window since the last execution or not.
     */
    private var forceSync: Boolean

    init {
        // FORCE_SYNC must be present in the inputs as a Boolean; a missing or null value makes the
        // cast throw and the command cannot be built.
        forceSync = buildParams.inputs[FORCE_SYNC] as Boolean
        backgroundCommandExecutor = buildParams.bgExecutor
    }

    /**
     * Notify [BackgroundCommandExecutor] that the presets sync is over and another
     * operation can proceed.
     */
    private fun identifyPullSyncHasFinished() {
        backgroundCommandExecutor.setServerSyncInProgress(false)
    }

    /**
     * Refresh data has a minimum necessary interval. Check if more than 15 minutes
     * have passed since the last stored update.
     */
    private val isRefreshDue: Boolean
        get() {
            val now: Long = DateTimeUtils.currentTimeMillis()
            // 900000 ms is 15 minutes. For example, with now at 1,000,000 the cutoff is 100,000.
            val fresh: Long = now - 900000L

            // The stored timestamp must be strictly older than the cutoff, so a stamp exactly 15
            // minutes old is not yet due.
            return SharedPreferenceAccessor.getUserPresetUpdateTimestamp(context) < fresh
        }

    /**
     * After the pull operation from the server completes, release the sync flag
     * and push the local preset data.
     */
    private fun pushSyncAfterPullRefreshHasRun() {
        identifyPullSyncHasFinished()
        backgroundCommandExecutor.syncUserPresetData()
    }

    /**
     * Refresh the collection of user preset data from the server.
     *
     * @return true when the refresh has run; false when no user is logged in.
     */
    suspend fun refreshUserPresetData(): Boolean {
        val loggedInUser: User? = authRepository?.getLoggedInUser()
        loggedInUser ?: run {
            Logger.d(TAG, "refreshUserPresetData - No user logged in to refresh the preset data for.")
            return false
        }
        val remoteUserPresets = presetRepo
            ?.requestUserPresets(loggedInUser._id)?.data
        Logger.d(TAG, "refreshUserPresetData - remoteUserPresets: $remoteUserPresets")
        // A null or empty server list skips reconciliation entirely, so local presets are never
        // deleted on an empty response.
        if (remoteUserPresets != null && remoteUserPresets.isNotEmpty()) {
            backgroundCommandExecutor.matchLocalPresetsToRemote(
                userId = loggedInUser._id,
                remoteUserPresets = remoteUserPresets
            )
            // Unmatched local presets are deleted only when presetRepo is non-null.
            presetRepo?.let {
                backgroundCommandExecutor.deleteUnmatchedLocalPresets(it, remoteUserPresets)
            }
        }
        // This runs even when the server returned nothing. It releases the sync flag and then
        // starts the push.
        pushSyncAfterPullRefreshHasRun()
        return true
    }

    /**
     * Runs the refresh unless a server sync is already in progress, or the refresh
     * is neither due nor forced.
     */
    override suspend fun run(): Boolean {
        profileStartCommand()
        // && binds tighter than ||: the command skips when a sync is running, or when it is
        // neither forced nor due. A skip still returns true.
        if (backgroundCommandExecutor.isServerSyncInProgress() || !forceSync && !isRefreshDue) {
            Logger.d(
                TAG, "PresetRefreshDataCommand not executed: " +
                    "forceSync:" + forceSync + ","
                    + "isRefreshDue:" + isRefreshDue + " "
            )
            profileEndCommand()
            return true
        }
        var completed: Boolean
        try {
            // The flag is set before the pull. Any throwable clears it and is rethrown, so a
            // failure never leaves the sync marked in progress.
            backgroundCommandExecutor.setServerSyncInProgress(true)
            completed = refreshUserPresetData()
        } catch (e: Throwable) {
            identifyPullSyncHasFinished()
            throw e
        }
        // On completion the flag was already cleared inside refreshUserPresetData. The timestamp
        // is stored only then, so a run with no user does not delay the next attempt.
        if (completed) {
            SharedPreferenceAccessor.setUserPresetUpdateTimestamp(context, Date().time)
            profileEndCommand()
        } else {
            identifyPullSyncHasFinished()
            profileEndCommand()
        }
        return true
    }

    override fun getName(): String = TAG

    class Builder(
        val context: Context,
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) :
        Command.Builder<PresetRefreshDataCommand, Builder>(backgroundCommandExecutor) {

        override fun getInstance(params: Command.BuildParams): PresetRefreshDataCommand =
            PresetRefreshDataCommand(context, params)

        override fun getThis(): Builder = this
    }

    companion object {
        /**
         * TAG assigned for logging purposes
         */
        const val TAG = "PresetRefreshDataCommand"

        /**
         * Key to access whether execution is being forced to proceed by the request
         * or should be controlled by the [BackgroundCommandExecutor].
         */
        const val FORCE_SYNC = "force_sync"
    }
}
