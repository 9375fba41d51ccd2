/*
 * Reads a preset id from the build inputs, and run passes it to notifyDownloadOccurrence on the
 * preset repository. It logs start and end messages rather than using the profiling hooks.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.util.Logger

/** Notify the backend that this presetId has been downloaded a new time.
 */
class NotifyPresetDownloadedCommand(buildParams: BuildParams) : Command(buildParams) {

    companion object {
        const val TAG = "NotifyPresetDownloadedCommand"
        const val PRESET_ID = "preset_id"
    }

    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) : Command.Builder<NotifyPresetDownloadedCommand,
            Builder>(backgroundCommandExecutor) {
        override fun getInstance(params: BuildParams): NotifyPresetDownloadedCommand {
            return NotifyPresetDownloadedCommand(params)
        }

        override fun getThis(): Builder {
            return this
        }
    }

    /**
     * Cast when the command is constructed, so a missing PRESET_ID entry or a non-Long value
     * throws at that point.
     */
    private var presetId: Long = buildParams.inputs[PRESET_ID] as Long

    override suspend fun run(): Boolean {
        // result starts true and becomes false only when presetRepo is null; the outcome of
        // notifyDownloadOccurrence never affects it.
        var result = true
        Logger.d(TAG, "BG Command Start")
        if (presetRepo != null) {
            presetRepo?.notifyDownloadOccurrence(presetId)
        } else {
            result = false
        }
        Logger.d(TAG, "BG Command End , result:$result")
        return result
    }

    override fun getName(): String = TAG
}
