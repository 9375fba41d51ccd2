/*
 * Logs a user in through the auth repository on a background command and, when a logged-in user is
 * then available, refreshes that user's profile and adjusts presets for them. Inputs are read from
 * the build params map under the companion keys when the command is constructed. The Builder only
 * supplies the executor and creates the instance.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.repos.Result
import com.quarinia.util.Logger

class ProfileLoginCommand(val buildParams: BuildParams)
    : Command(buildParams) {

    override fun getName(): String = TAG

    /**
     * Casting to non-null String throws at construction if this entry is missing or of another
     * type; the same holds for password and accountType.
     */
    private var username = buildParams.inputs[USER_NAME] as String
    private var password = buildParams.inputs[PASSWORD] as String
    private var accountType = buildParams.inputs[ACCOUNT_TYPE] as UserAccountType
    /**
     * Optional: a missing or non-String entry gives null.
     */
    private var imageUri = buildParams.inputs[IMAGE_URI] as? String?

    class Builder(
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<ProfileLoginCommand, ProfileLoginCommand.Builder>(
        backgroundCommandExecutor
    ) {
        override fun getInstance(params: BuildParams): ProfileLoginCommand =
            ProfileLoginCommand(params)

        override fun getThis() = this
    }

    /**
     * Returns false only when no auth repository exists; a failed login still returns true after
     * posting its result.
     */
    override suspend fun run(): Boolean {
        val repo = authRepository

        if (repo == null) {
            Logger.w(TAG, "Login Command Failed")
            return false
        }

        val loginResult = repo.login(username, password)

        if (loginResult.status != Result.Status.SUCCESS) {
            postApiResult(loginResult)
            return true
        }

        // We have user data, reset anything related to the last logged in person.
        repo.getLoggedInUser()?.let {
            // Runs only when getLoggedInUser gives a user; otherwise the login result is still
            // posted below.
            buildParams.bgExecutor.refreshProfile(accountType, imageUri)

            buildParams.bgExecutor.adjustPresetsForLoggedInUser(it._id)
        }

        postApiResult(loginResult)
        return true
    }

    companion object {
        const val TAG = "ProfileLoginCommand"

        const val USER_NAME = "user_name"
        const val PASSWORD = "password"
        const val ACCOUNT_TYPE = "account_type"
        const val IMAGE_URI = "image_uri"
    }
}
