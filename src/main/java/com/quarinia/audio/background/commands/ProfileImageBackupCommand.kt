package com.quarinia.audio.background.commands

import android.content.Context

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.Result

/**
 * Backs up the logged-in user's profile image to the server.
 */
class ProfileImageBackupCommand(
    val context: Context,
    buildParams: Command.BuildParams
) : Command(buildParams) {
    /**
     * Used to identify which profile photo to persist to the server.
     */
    private val imageUri: String

    init {
        // IMAGE_URI is required; a missing or non-String input makes the cast throw during
        // construction.
        imageUri = buildParams.inputs[IMAGE_URI] as String
    }

    /**
     * Uploads the image when a user is logged in.
     *
     * @return true when the server accepted the image and returned data.
     */
    override suspend fun run(): Boolean {
        // Without a repository or a logged-in user, nothing is uploaded and the run reports
        // failure.
        val repository: AuthRepository = authRepository ?: return false
        val loggedInUser: User? = repository.getLoggedInUser()
        loggedInUser ?: return false
        val result: Result<*>? = repository.backupUserImage(imageUri)
        // Success needs both a SUCCESS status and non-null data; a null result counts as failure.
        return if(result?.status == Result.Status.SUCCESS
            && (result.data != null)) true else false
    }

    override fun getName(): String = TAG

    class Builder(
        val context: Context,
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<ProfileImageBackupCommand, Builder>(backgroundCommandExecutor) {

        override fun getInstance(params: Command.BuildParams): ProfileImageBackupCommand =
            ProfileImageBackupCommand(context, params)

        override fun getThis(): Builder = this
    }

    companion object {
        /**
         * TAG assigned for logging purposes
         */
        const val TAG = "ProfileImageBackupCommand"

        /**
         * Input key for the URI of the image to back up.
         */
        const val IMAGE_URI = "image_uri"
    }
}
