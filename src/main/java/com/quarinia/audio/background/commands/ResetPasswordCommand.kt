/*
 * Requests a password reset for the email input through the auth repository, posts the API result,
 * and reports success only for a SUCCESS status; with no repository it returns false and posts
 * nothing.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.repos.Result

class ResetPasswordCommand(val buildParams: BuildParams) : Command(buildParams) {

    companion object {
        const val TAG = "ResetPasswordCommand"
        const val EMAIL = "email"
    }

    class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) :
            Command.Builder<ResetPasswordCommand, Builder>(backgroundCommandExecutor) {
        public override fun getInstance(params:BuildParams): ResetPasswordCommand {
            return ResetPasswordCommand(params)
        }

        public override fun getThis(): Builder {
            return this
        }
    }

    /**
     * The cast throws when the email input is missing or not a String.
     */
    private var email : String = buildParams.inputs[EMAIL] as String

    override suspend fun run(): Boolean {
        return authRepository?.let {
            val result = it.resetPassword(email)
            postApiResult(result)
            // This return leaves run itself, not just the let block.
            return result.status == Result.Status.SUCCESS
        } ?: run {
            return false
        }
    }

    override fun getName(): String {
        return TAG
    }
}
