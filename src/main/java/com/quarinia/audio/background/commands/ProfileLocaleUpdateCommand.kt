package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.repos.Result

/**
 * Updates the logged-in user's locale on the server.
 */
class ProfileLocaleUpdateCommand
/**
 * Construct ProfileLocaleUpdateCommand
 *
 * @param buildParams is the collection of inputs for the command.
 */
(buildParams: Command.BuildParams) : Command(buildParams) {
    /**
     * Sends the locale update when a user is logged in.
     *
     * @return true when the server accepted the update and returned data.
     */
    override suspend fun run(): Boolean {
        val loggedInUser: User? = authRepository?.getLoggedInUser()
        loggedInUser ?: return false
        // If authRepository is null here, the result is null and run returns false.
        val result: Result<*>? = authRepository?.updateUserLocale()
        // On an enum, === compares the same constant as ==. A successful status with null data
        // still reports failure.
        return if (result?.status === Result.Status.SUCCESS
            && result.data != null
        ) true else false
    }

    override fun getName(): String = TAG

    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) : Command.Builder<ProfileLocaleUpdateCommand, Builder>(backgroundCommandExecutor) {

        override fun getInstance(params: Command.BuildParams): ProfileLocaleUpdateCommand =
            ProfileLocaleUpdateCommand(params)

        override fun getThis(): Builder = this
    }

    companion object {
        /**
         * TAG assigned for logging purposes
         */
        const val TAG = "ProfileLocaleUpdateCommand"
    }
}
