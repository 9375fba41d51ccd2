/*
 * Asks the analytics repository to upload its events as a background command. The Builder creates
 * instances through the shared Command.Builder pattern.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor

class UploadAnalyticsEventCommand(buildParams: BuildParams) : Command(buildParams) {

    companion object {
        const val TAG = "UploadAnalyticsEventCommand"
    }

    override suspend fun run(): Boolean {
        // Returns false only when no repository is available. Whatever uploadEvents does, the
        // result is true, and no profiling calls are made here.
        val repository = analyticsRepository ?: return false
        repository.uploadEvents()

        return true
    }

    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) :
        Command.Builder<UploadAnalyticsEventCommand, Builder>(backgroundCommandExecutor) {
        override fun getThis(): Builder {
            return this
        }

        override fun getInstance(params: BuildParams): UploadAnalyticsEventCommand {
            return UploadAnalyticsEventCommand(params)
        }
    }

    override fun getName(): String = TAG
}
