/*
 * Updates the logged-in user's first and last names on the backend, wrapping the work in
 * profileStartCommand and profileEndCommand, which receives the final result. run fills in any
 * missing input name from the current user, then either skips the backend call or sends both names
 * and maps the repository Result to a Boolean.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.repos.Result
import com.quarinia.util.Logger

/**
 * Changes user's name on the backend. A name that is not given keeps
 * the logged-in user's current value.
 */
class ChangeUserNameCommand(
    buildParams: BuildParams
) : Command(buildParams) {

    companion object {
        const val TAG = "ChangeUserNameCommand"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
    }

    /**
     * Nullable and mutable so run() can replace a missing input with the user's stored name before
     * comparing.
     */
    private var firstName = buildParams.inputs[FIRST_NAME] as String?
    private var lastName = buildParams.inputs[LAST_NAME] as String?

    private fun isNameDifferent(loggedInUser: User): Boolean {
        // Called only after the missing names have been filled in, so an input left out never
        // counts as a change.
        return firstName!=loggedInUser.firstName ||
                lastName!=loggedInUser.lastName
    }

    private fun populateAnyEmptyNameForChange(loggedInUser: User) {
        if (firstName==null) {
            firstName = loggedInUser.firstName
        }
        if (lastName==null) {
            lastName = loggedInUser.lastName
        }
    }

    override suspend fun run(): Boolean {
        profileStartCommand()

        // The Name label lets this@Name mean the logged-in user, while this@ChangeUserNameCommand
        // reaches the command's own name fields.
        authRepository?.getLoggedInUser()?.run Name@{
            populateAnyEmptyNameForChange(this@Name)
            // With only first_name "Ann" given for a user already named Ann, both names match, so
            // run returns true without contacting the backend.
            return (if (!isNameDifferent(this@Name)) {
                Logger.d(
                    TAG,
                    "Names have not changed."
                )
                true
            } else {
                // The non-null assertions depend on populateAnyEmptyNameForChange having run just
                // above.
                authRepository?.changeUsername(
                    this@ChangeUserNameCommand.firstName!!,
                    this@ChangeUserNameCommand.lastName!!
                )?.run {
                    status == Result.Status.SUCCESS
                } ?: false
            }).apply {
                profileEndCommand(this)
            }
        } ?: run {
            profileEndCommand(false)
            return false
        }
    }

    class Builder(
        backgroundCommandExecutor: BackgroundCommandExecutor
    ) : Command.Builder<ChangeUserNameCommand, Builder>(backgroundCommandExecutor) {

        override fun getInstance(params: BuildParams): ChangeUserNameCommand {
            return ChangeUserNameCommand(params)
        }

        override fun getThis(): Builder {
            return this
        }
    }

    override fun getName(): String {
        return TAG
    }
}
