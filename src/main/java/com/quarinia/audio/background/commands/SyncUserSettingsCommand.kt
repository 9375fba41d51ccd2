/*
 * Syncs the user's settings in the background. It reads them from presetManager and passes the
 * favorite preset order and the device presets to the executor under the user id supplied as a
 * build input.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor

class SyncUserSettingsCommand(val buildParams: BuildParams) : Command(buildParams) {

    companion object {
        const val USER_ID = "user_id"
        const val TAG = "SyncUserSettingsCommand"
    }

    private var userId: Long

    init {
        // USER_ID must be present in inputs as a Long. A missing entry or another type makes the
        // cast throw, so construction fails.
        userId = buildParams.inputs[USER_ID] as Long
    }

    override suspend fun run(): Boolean {
        profileStartCommand()

        // If there is no presetManager or no settings, nothing is synced, yet run still returns
        // true.
        presetManager?.getUserSettings()?.let {
            buildParams.bgExecutor.syncPresetOrder(userId, it.favoriteOrderedPresetIds)
            buildParams.bgExecutor.syncDevicePresets(userId, it.devicePresets)
        }

        profileEndCommand()

        return true
    }

    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) :
        Command.Builder<SyncUserSettingsCommand, Builder>(
            backgroundCommandExecutor
        ) {
        override fun getThis(): Builder {
            return this
        }

        override fun getInstance(params: BuildParams): SyncUserSettingsCommand {
            return SyncUserSettingsCommand(params)
        }
    }

    override fun getName(): String = TAG
}
