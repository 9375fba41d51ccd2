package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor

/**
 * Unless a server sync is already running, deletes locally marked new presets and, for a logged-in
 * user, backs up new presets and syncs presets and user settings; then adjusts the local preset order.
 */
class SendPresetDataToServerCommand(val buildParams: BuildParams
) : Command(buildParams) {
    class Builder(val backgroundCommandExecutor: BackgroundCommandExecutor) :
            Command.Builder<SendPresetDataToServerCommand, Builder>(backgroundCommandExecutor) {
        public override fun getInstance(params: BuildParams): SendPresetDataToServerCommand {
            return SendPresetDataToServerCommand(params)
        }

        public override fun getThis(): Builder {
            return this
        }
    }

    companion object {
        const val TAG = "SendPresetDataToServerCommand"
    }

    private val backgroundCommandExecutor = buildParams.bgExecutor

    override 
    public suspend fun run(): Boolean {
        profileStartCommand()

        // An overlapping run returns true without doing any work, so a skipped sync looks the same
        // to callers as a completed one.
        if (backgroundCommandExecutor.isServerSyncInProgress()) {
            profileEndCommand()
            return true
        }

        // The flag is set before any work and reset once the order adjustment ends or any step
        // throws, so the whole sequence counts as one sync.
        backgroundCommandExecutor.setServerSyncInProgress(true)

        try {
            deleteMarkedNewLocalPresets()
            var loggedInUser = authRepository?.getLoggedInUser()

            // Backup and both syncs need a logged-in user. Local deletion and order adjustment run
            // either way.
            loggedInUser?.let { user ->
                backgroundCommandExecutor.backupNewPresets(user._id)
                backgroundCommandExecutor.syncPresets()
                backgroundCommandExecutor.syncUserSettings(user._id)
            }

            backgroundCommandExecutor.adjustLocalPresetsOrder()
        } finally {
            backgroundCommandExecutor.setServerSyncInProgress(false)
        }
        profileEndCommand()
        return true
    }

    private fun deleteMarkedNewLocalPresets() {
        presetRepo?.let { presetRepo ->
            backgroundCommandExecutor.deleteLocalPresets(presetRepo)
        }
    }

    override fun getName(): String {
        return TAG
    }
}
