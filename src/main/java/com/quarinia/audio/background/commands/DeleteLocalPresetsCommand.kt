/*
 * Removes the presets that the preset repository reports as local-only and marked for deletion. If
 * any of them is installed, the first installed one is reverted to the default before the whole
 * list is deleted, and the base profiling calls time the run. The result is false only when no
 * PresetsRepository was supplied; an empty list still returns true.
 */
package com.quarinia.audio.background.commands

import com.quarinia.audio.background.BackgroundCommandExecutor
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.util.Logger

class DeleteLocalPresetsCommand(buildParams: BuildParams): Command(buildParams) {

  companion object {
    const val TAG = "DeleteLocalPresetsCommand"
  }

  override suspend fun run(): Boolean {
    var res = true
    profileStartCommand()
    presetRepo?.let {
      Logger.d(TAG, "PresetRepo is valid")
      val presetsToBeDeleted = it.findLocalOnlyToBeDeletedPresets()
      Logger.d(TAG, "Local only presets to be deleted: ${presetsToBeDeleted.size}")
      if(presetsToBeDeleted.isNotEmpty()){
        var installedPresetToDelete: UserPreset? = null
        try {
          // first throws NoSuchElementException when no preset in the list is installed; the catch
          // leaves installedPresetToDelete null, so only deletion follows.
          installedPresetToDelete =  presetsToBeDeleted.first { preset -> preset.preset.installed }
        } catch (e: NoSuchElementException){
          // No installed preset in the list
        }
        installedPresetToDelete?.let { installedPreset ->
          Logger.d(TAG, "Installed presets to be reverted : $installedPreset}")
          // Reverting is done before deletePresets removes the preset.
          it.unInstallPresetsRevertingToDefault(installedPreset)
        }

        Logger.d(TAG, "Deleting local only presets")
        it.deletePresets(presetsToBeDeleted)
      }
    } ?:run {
      // A missing preset repository is the only case in which this command reports failure.
      res = false
    }

    profileEndCommand(res)
    return res
  }

  class Builder(backgroundCommandExecutor: BackgroundCommandExecutor) : Command.Builder<DeleteLocalPresetsCommand, Builder>(backgroundCommandExecutor){
    override fun getInstance(params: BuildParams): DeleteLocalPresetsCommand {
      return DeleteLocalPresetsCommand(params)
    }

    override fun getThis(): Builder {
     return this
    }

  }

  /**
   * Gives equals and hashCode this class's name, so all instances of this command compare equal.
   */
  override fun getName() = TAG
}
