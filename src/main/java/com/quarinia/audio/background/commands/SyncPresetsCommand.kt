/*
 * Runs in the background to push the logged-in user's locally modified, backed-up presets to the
 * server. It fetches that user's remote presets once, then hands each local preset, together with
 * the remote list, to the executor's syncPreset. The Builder creates instances through the shared
 * Command.Builder pattern.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.util.Logger

/**
 * Background task that syncs the logged-in user's backed-up presets that were
 * modified locally against the user's remote presets.
 */
class SyncPresetsCommand(val buildParams: BuildParams) : Command(buildParams) {
    companion object {
        const val TAG = "SyncPresetsCommand"
    }

    override suspend fun run(): Boolean {
        profileStartCommand()
        val loggedInUser = authRepository?.getLoggedInUser()
        val localPresets =
            presetRepo?.findBackedUpPresetsMarkedAsModified()

        // With nothing modified or nobody logged in, the run still closes profiling and reports
        // success by returning true.
        if (localPresets.isNullOrEmpty() || loggedInUser == null) {
            profileEndCommand()
            return true
        }
        // The remote list is requested only once per run. If the repository is absent or the
        // resource carries no data, remotePresets is null and is still passed to every syncPreset
        // call.
        val remotePresetsResource = presetRepo?.requestUserPresets(userId = loggedInUser._id)
        val remotePresets = remotePresetsResource?.data

        Logger.d(TAG, "Sync remote presets: $remotePresets")
        Logger.d(TAG, "Sync local presets: $localPresets")

        localPresets.forEach { localPreset ->
            buildParams.bgExecutor.syncPreset(loggedInUser._id, localPreset, remotePresets)
        }
        profileEndCommand()

        return true
    }

    class Builder(val backgroundCommandExecutor: BackgroundCommandExecutor) :
        Command.Builder<SyncPresetsCommand, SyncPresetsCommand.Builder>(
            backgroundCommandExecutor
        ) {
        override fun getThis(): Builder {
            return this
        }

        override fun getInstance(params: BuildParams): SyncPresetsCommand {
            return SyncPresetsCommand(params)
        }
    }

    override fun getName(): String = SyncPresetsCommand.TAG
}
