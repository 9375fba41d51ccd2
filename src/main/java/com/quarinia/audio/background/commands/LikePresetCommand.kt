/*
 * Background command that sends a like flag for one preset through the preset repository, with the
 * id and flag both taken from the build inputs.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor

class LikePresetCommand(buildParams: BuildParams) : Command(buildParams) {

    companion object {
        const val TAG = "LikePresetCommand"
        const val PRESET_ID = "preset_id"
        const val IS_LIKE = "is_like"
    }

    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) : Command.Builder<LikePresetCommand,
            Builder>(backgroundCommandExecutor) {
        override fun getInstance(params: BuildParams): LikePresetCommand {
            return LikePresetCommand(params)
        }

        override fun getThis(): Builder {
            return this
        }
    }

    private var presetId: Long = buildParams.inputs[PRESET_ID] as Long
    /**
     * Both inputs are cast at construction, so a missing or mistyped entry throws before run is
     * reached.
     */
    private var isLike: Boolean = buildParams.inputs[IS_LIKE] as Boolean

    override suspend fun run(): Boolean {
        // Success reflects only that presetRepo was non-null; whatever likePreset returns is not
        // checked, and no profiling calls are made.
        return if (presetRepo == null) {
            false
        } else {
            presetRepo?.likePreset(presetId, isLike)
            true
        }
    }

    override fun getName(): String = TAG
}
