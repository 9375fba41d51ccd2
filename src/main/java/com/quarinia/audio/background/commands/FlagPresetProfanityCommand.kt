/*
 * Background command that reports one preset as offensive through the preset repository, using the
 * preset id passed in the build inputs.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor

class FlagPresetProfanityCommand(buildParams: BuildParams) : Command(buildParams) {

    companion object {
        const val TAG = "FlagPresetProfanityCommand"
        const val PRESET_ID = "preset_id"
    }

    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) : Command.Builder<FlagPresetProfanityCommand,
            Builder>(backgroundCommandExecutor) {
        override fun getInstance(params: BuildParams): FlagPresetProfanityCommand {
            return FlagPresetProfanityCommand(params)
        }

        override fun getThis(): Builder {
            return this
        }
    }

    /**
     * Cast once at construction, so a missing PRESET_ID entry or a non-Long value throws before
     * run is reached.
     */
    private var presetId: Long = buildParams.inputs[PRESET_ID] as Long

    override suspend fun run(): Boolean {
        profileStartCommand()

        val presetRepository = presetRepo
        if (presetRepository == null) {
            profileEndCommand(false)
            return false
        }
        // A null answer from reportOffensive counts as failure, and the same result is passed to
        // profileEndCommand and returned.
        val result = presetRepository.reportOffensive(presetId) ?: false
        profileEndCommand(result)
        return result

    }

    override fun getName(): String = TAG
}
