/*
 * Adjusts the order of local presets as a queued background command, unless a server sync is
 * running, in which case it passes the request back to the executor instead.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.util.Logger

class AdjustLocalPresetsOrderCommand(
  buildParams: BuildParams
) : Command(buildParams) {

    companion object {
        const val TAG = "AdjustLocalPresetsOrderCommand"
    }

  val buildParams = buildParams
  private val backgroundCommandExecutor: BackgroundCommandExecutor

  class Builder(val backgroundCommandExecutor: BackgroundCommandExecutor) : Command.Builder<AdjustLocalPresetsOrderCommand,Builder>(backgroundCommandExecutor) {
    override fun getInstance(params: BuildParams): AdjustLocalPresetsOrderCommand {
      return AdjustLocalPresetsOrderCommand(params)
    }
    override fun getThis(): Builder {
            return this
    }
  }

  init {
    backgroundCommandExecutor = buildParams.bgExecutor
  }

  override suspend fun run(): Boolean {
      profileStartCommand()
      // The flag is read when run() is called, not when the command is built, so the choice
      // reflects the sync state at that moment.
      if (! backgroundCommandExecutor.isServerSyncInProgress()) {
          presetManager?.adjustLocalPresetsOrder()
      } else {
          Logger.d(TAG, "Server Sync is in progress, reposting this event again")
          executor?.adjustLocalPresetsOrder()
      }
      profileEndCommand()
    // Returns true on both paths, also when presetManager or executor is null.
    return true
  }

  override fun getName(): String {
    return TAG
  }
}
