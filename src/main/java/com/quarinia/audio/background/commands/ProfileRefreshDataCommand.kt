/*
 * Reloads the logged-in user's data for a given account type and optional image URI, wrapped in
 * profileStartCommand and profileEndCommand calls. The result is true only when an auth repository
 * exists and a user is logged in.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.model.UserAccountType

class ProfileRefreshDataCommand(buildParams: BuildParams)
    : Command(buildParams) {

    class Builder(
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<ProfileRefreshDataCommand, ProfileRefreshDataCommand.Builder>(
        backgroundCommandExecutor
    ) {
        override fun getInstance(params: BuildParams): ProfileRefreshDataCommand
                = ProfileRefreshDataCommand(params)

        override fun getThis() = this
    }

    override fun getName(): String = TAG
    private val accountType = buildParams.inputs[ACCOUNT_TYPE] as UserAccountType
    /**
     * A missing or non-String entry gives null rather than failing construction.
     */
    private val imageUri = buildParams.inputs[IMAGE_URI] as? String

    /**
     * Both exit paths call profileEndCommand with the value they return, so every start is paired
     * with an end.
     */
    override suspend fun run(): Boolean {
        var retValue = false

        // Retrieve data for the current user
        profileStartCommand()

        val auth = authRepository

        if (auth == null) {
            profileEndCommand(retValue)
            return retValue
        }

        // With no logged-in user the refresh is skipped and retValue stays false.
        auth.getLoggedInUser()?.let {
            auth.refreshCurrentUserData(accountType, imageUri)
            retValue = true
        }

        profileEndCommand(retValue)

        return retValue
    }

    companion object {
        const val TAG = "ProfileRefreshDataCommand"
        const val ACCOUNT_TYPE = "account_type"
        const val IMAGE_URI = "image_uri"
    }
}
