/*
 * Exposes account and profile operations as a process-wide singleton that hands every call
 * straight to BackgroundCommandExecutor. The instance is created through SingletonHolder, whose
 * first argument must be a Context; the init block uses it to get the shared executor. Some calls
 * return LiveData so callers can observe a Command.Status or Result, and the rest start background
 * work with no result given back to the caller.
 */
package com.quarinia.audio.manager

import android.content.Context

import androidx.lifecycle.LiveData

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.background.commands.Command
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.repos.Result

class ProfileManager private constructor(vararg args: Any?) {
    private val context: Context
    private val backgroundCommandExecutor: BackgroundCommandExecutor

    fun backupProfileImage(imageUri: String): LiveData<Command.Status> {
        return backgroundCommandExecutor.backupProfileImage(imageUri)
    }

    fun login(
        username: String,
        password: String,
        accountType: UserAccountType,
        thirdPartyImageUri: String?
    ): LiveData<Result<*>> {
        return backgroundCommandExecutor.login(
            username,
            password,
            accountType,
            thirdPartyImageUri
        )
    }

    /**
     * The force flag is passed through unchanged, and the executor decides how it applies.
     */
    fun refreshUserPresetData(force: Boolean) {
        backgroundCommandExecutor.refreshUserPresetData(force)
    }

    fun changeUserName(firstName: String, lastName: String): LiveData<Command.Status> {
        return backgroundCommandExecutor.changeUserName(firstName, lastName)
    }

    /**
     * Returns nothing, so a caller has no status from this manager to observe for the password
     * change.
     */
    fun changePassword(currentPassword: String, newPassword: String) {
        backgroundCommandExecutor.changePassword(currentPassword, newPassword)
    }

    fun resetPassword(email: String): LiveData<Result<*>> {
        return backgroundCommandExecutor.resetPassword(email)
    }

    fun createAccount(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        imageUri: String = ""
    ): LiveData<Result<*>> {
        return backgroundCommandExecutor.createAccount(
            firstName,
            lastName,
            email,
            password,
            imageUri
        )
    }

    fun refreshUserProfile(
        accountType: UserAccountType,
        imageUri: String = ""
    ) {
        backgroundCommandExecutor.refreshProfile(
            accountType,
            imageUri
        )
    }

    fun updateProfileLocale() {
        backgroundCommandExecutor.updateProfileLocale()
    }

    /**
     * getInstance is backed by the private vararg constructor, so every argument given to it
     * reaches the init block as args.
     */
    companion object : SingletonHolder<ProfileManager, Any?>(::ProfileManager) {
        const val TAG = "ProfileManager"
    }

    /**
     * args[0] must be a Context; with no arguments the index fails, and with any other type the
     * cast throws, so no instance is created.
     */
    init {
        context = args[0] as Context
        backgroundCommandExecutor = BackgroundCommandExecutor.getInstance(context)
    }
}
