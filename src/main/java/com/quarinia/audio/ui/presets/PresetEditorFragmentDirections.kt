/*
 * Builds the NavDirections for the action to the add or edit preset details screen. The companion
 * factory is the only way to get one, because both constructors are private. getArguments packs
 * the two values into a Bundle under "edit_preset" and "dynamicTitle".
 */
package com.quarinia.audio.ui.presets

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class PresetEditorFragmentDirections private constructor() {
  private data class ActionAddPresetGraphToAddEditPresetDetails(
    val editPreset: Boolean = false,
    val dynamicTitle: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_add_preset_graph_to_add_edit_preset_details

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("edit_preset", this.editPreset)
      result.putString("dynamicTitle", this.dynamicTitle)
      return result
    }
  }

  companion object {
    fun actionAddPresetGraphToAddEditPresetDetails(editPreset: Boolean = false, dynamicTitle: String): NavDirections = ActionAddPresetGraphToAddEditPresetDetails(editPreset, dynamicTitle)
  }
}
