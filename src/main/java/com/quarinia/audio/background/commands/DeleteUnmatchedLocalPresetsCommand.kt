/*
 * Deletes locally stored backed-up presets whose server preset id no longer appears in a supplied
 * remote list. The Builder captures that list and hands it, with the build parameters, to the
 * command. run fetches the local backed-up presets from the user preset repository and checks each
 * one against the list. The work is bracketed by profileStartCommand and profileEndCommand.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.util.Logger

/**
 * remotePresets is the server-side snapshot to compare against; with an empty list, every local
 * backed-up preset with a nonzero id is removed.
 */
class DeleteUnmatchedLocalPresetsCommand(
    private val remotePresets: List<UserPreset>,
    val buildParams: Command.BuildParams
) : Command(buildParams) {

    companion object {
        const val TAG = "DeleteUnmatchedLocalPresetsCommand"
    }

    class Builder(
        val list: List<UserPreset>,
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<DeleteUnmatchedLocalPresetsCommand, Builder>(backgroundCommandExecutor) {
        override fun getInstance(params: BuildParams): DeleteUnmatchedLocalPresetsCommand {
            return DeleteUnmatchedLocalPresetsCommand(list, params)
        }

        override fun getThis(): Builder {
            return this
        }
    }

    override suspend fun run(): Boolean {
        profileStartCommand()
        // Copied into a local val so the null check smart-casts for the repository calls below.
        val userPresetRepository = userPresetRepository
        if (userPresetRepository == null) {
            profileEndCommand(false)
            return false
        }

        Logger.d(TAG, "PresetRepo is valid")
        // Now we should remove any presets locally that were downloaded from the server,
        // but are no longer saved remotely
        val allLocalPresets = userPresetRepository.findLocalBackedUpPresets() ?: run {
            profileEndCommand(true)
            return true
        }

        for (userPreset in allLocalPresets) {
            deleteLocalServerPresetIfNoMatchingRemotePreset(userPreset, remotePresets)
        }
        profileEndCommand(true)
        return true
    }

    private suspend fun deleteLocalServerPresetIfNoMatchingRemotePreset(
        preset: UserPreset,
        remoteUserPresets: List<UserPreset>
    ): Boolean {
        // A preset with id 0 is always kept. Otherwise it is removed only when no remote preset
        // shares its id: local id 42 against remote ids 7 and 42 is kept, but against 7 alone it
        // is removed.
        if (preset.preset.presetId.toInt() == 0 || hasMatchingPreset(remoteUserPresets, preset.preset.presetId)) {
            return false
        } else {
            presetManager?.physicallyRemovePreset(preset)
            Logger.d(TAG, "Deleting local preset that is no longer saved on the server ${preset.preset.name}")
            return true
        }
    }

    private fun hasMatchingPreset(
        remoteUserPresets: List<UserPreset>,
        serverPresetId: Long
    ): Boolean {
        // Linear scan by id, so each call costs one pass over the remote list; duplicate remote
        // ids change nothing.
        for (remoteUserPreset in remoteUserPresets) {
            if (remoteUserPreset.preset.presetId == serverPresetId) {
                return true
            }
        }
        return false
    }

    override fun getName(): String = TAG
}
