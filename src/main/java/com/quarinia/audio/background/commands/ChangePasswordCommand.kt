/*
 * Changes the logged-in user's password through the auth repository, taking the current and new
 * passwords from the build inputs and reporting the outcome as a Boolean. The nested Builder ties
 * this command to the generic Command.Builder by supplying the concrete instance and itself.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import org.springframework.http.HttpStatus

class ChangePasswordCommand(
    buildParams: BuildParams
) : Command(buildParams) {

    companion object {
        const val TAG = "ChangePasswordCommand"
        const val CURRENT_PASSWORD = "current_password"
        const val NEW_PASSWORD = "new_password"
    }

    /**
     * Both inputs must be present Strings, because the non-null casts fail when the command is
     * constructed rather than later in run().
     */
    private val currentPassword = buildParams.inputs[CURRENT_PASSWORD] as String
    private val newPassword = buildParams.inputs[NEW_PASSWORD] as String

    /**
     * Returns true only for an HTTP 200 response, so a 201 or 204 gives false, as does a null
     * repository, no logged-in user or a null response.
     */
    override suspend fun run(): Boolean {
        // need the logged-in user's id
        return authRepository?.getLoggedInUser()?.let { user ->
            authRepository?.changePassword(
                user._id,
                currentPassword,
                newPassword
            )?.run {
                var success = false
                if (code() == HttpStatus.OK.value()) {
                    success = true
                }
                success
            }
        } ?: false
    }

    class Builder(
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<ChangePasswordCommand, Builder>(backgroundCommandExecutor) {

        override fun getInstance(params: BuildParams): ChangePasswordCommand {
            return ChangePasswordCommand(params)
        }

        override fun getThis(): Builder {
            return this
        }
    }

    override fun getName(): String {
        return TAG
    }
}
