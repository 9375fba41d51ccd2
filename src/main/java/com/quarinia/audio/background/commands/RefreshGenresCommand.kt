/*
 * Fetches the default genres and stores them in place of the current ones, wrapped in
 * profileStartCommand and profileEndCommand calls. It returns false only when no genre repository
 * exists.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.repos.Result
import com.quarinia.util.Logger

class RefreshGenresCommand(buildParams: BuildParams)
    : Command(buildParams) {
    class Builder(
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<RefreshGenresCommand, RefreshGenresCommand.Builder>(
        backgroundCommandExecutor
    ) {
        override fun getInstance(params: BuildParams): RefreshGenresCommand =
            RefreshGenresCommand(params)

        override fun getThis() = this
    }

    override fun getName(): String = TAG

    override suspend fun run(): Boolean {
        // Refresh the default genres
        profileStartCommand()

        // The let block yields Unit, so the elvis branch runs only when genreRepository is null,
        // ending the profile with false and returning.
        genreRepository?.let {
            Logger.d(TAG, "PresetRepo is valid")

            val result = it.getDefaultGenres()
            // A failed fetch or null data leaves the stored genres unchanged, yet the command
            // still ends with true.
            if (result.status == Result.Status.SUCCESS && result.data != null)
                it.replaceGenres(result.data)
        } ?: profileEndCommand(false)
            .also {
                return false
            }

        profileEndCommand(true)
        return true
    }

    companion object {
        const val TAG = "RefreshGenresCommand"
    }
}
