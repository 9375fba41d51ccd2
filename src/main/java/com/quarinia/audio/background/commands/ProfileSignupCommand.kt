/*
 * Creates an account from first name, last name, email, password and image URI inputs, then posts
 * the repository's result. Each input is cast to non-null String, so a missing entry throws when
 * the command is constructed. Unlike the login command, the return value reports whether the
 * account was actually created.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.repos.Result

class ProfileSignupCommand(buildParams: BuildParams)
    : Command(buildParams) {

    override fun getName(): String = TAG
    private var firstName = buildParams.inputs[FIRST_NAME] as String
    private var lastName = buildParams.inputs[LAST_NAME] as String
    private var email= buildParams.inputs[EMAIL] as String
    private var password = buildParams.inputs[PASSWORD] as String
    private var imageUri = buildParams.inputs[IMAGE_URI] as String

    class Builder(
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<ProfileSignupCommand, ProfileSignupCommand.Builder>(
        backgroundCommandExecutor
    ) {
        override fun getInstance(params: BuildParams): ProfileSignupCommand =
            ProfileSignupCommand(params)

        override fun getThis() = this
    }

    override suspend fun run(): Boolean {
        val repo = authRepository

        // Returns false without posting any result.
        if (repo == null)
            return false

        val createResult = repo.createAccount(
            email = email,
            password = password,
            firstName = firstName,
            lastName = lastName,
            imageUri = imageUri
        )

        // Posted for both success and failure, so listeners see errors; the boolean is true only
        // for SUCCESS.
        postApiResult(createResult)
        return createResult.status == Result.Status.SUCCESS
    }

    companion object {
        const val TAG = "ProfileSignUpCommand"

        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val IMAGE_URI = "image_uri"
    }
}
