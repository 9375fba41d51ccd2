/*
 * Cleans the presets for a newly logged-in user as a background command, taking the user id from
 * the build inputs.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor

class AdjustPresetsForLoggedInUserCommand(
  buildParams: BuildParams
) : Command(buildParams) {

  companion object {
    const val TAG = "AdjustPresetsForLoggedInUserCommand"
  }

  private var userId:Long?
  private val backgroundCommandExecutor:BackgroundCommandExecutor

  class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) : Command.Builder<AdjustPresetsForLoggedInUserCommand,Builder>(backgroundCommandExecutor) {
    override fun getInstance(params: BuildParams): AdjustPresetsForLoggedInUserCommand {
      return AdjustPresetsForLoggedInUserCommand(params)
    }
    override fun getThis(): Builder {
      return this
    }
  }

  init {
    backgroundCommandExecutor = buildParams.bgExecutor
    // Construction throws if "new_user_id" is missing or is not a Long, so the field is never null
    // after init.
    userId = buildParams.inputs["new_user_id"] as Long
  }

  override suspend fun run(): Boolean {
    profileStartCommand()
    // The id is passed as its decimal string, so 42L becomes "42".
    presetRepo?.cleanPresetsUponLogin(userId.toString())
    profileEndCommand()
    // Reports success even when presetRepo is null and nothing was cleaned.
    return true
  }

  override fun getName(): String {
    return TAG
  }
}
