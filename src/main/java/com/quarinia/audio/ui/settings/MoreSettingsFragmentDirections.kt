/*
 * Builds the navigation actions that leave the settings screen. Each companion factory returns a
 * NavDirections that pairs an action id with a Bundle of that action's arguments. Actions that
 * carry arguments use private data classes, so callers see only NavDirections. Actions without
 * arguments use ActionOnlyNavDirections.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarinia.audio.R

class MoreSettingsFragmentDirections private constructor() {
  /**
   * With the empty-string default, the target still receives a budName key when the caller gives
   * no name.
   */
  private data class ActionSettingsToNameYourBud(
    val budName: String = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_settings_to_name_your_bud

    /**
     * A new Bundle is built on each call, so editing one returned Bundle does not change later
     * calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("budName", this.budName)
      return result
    }
  }

  /**
   * dynamicTitle has no default, so every caller of this action must supply a title.
   */
  private data class ActionSettingsToAudioOnOff(
    val dynamicTitle: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_settings_to_audio_on_off

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("dynamicTitle", this.dynamicTitle)
      return result
    }
  }

  private data class ActionSettingsToAutoOff(
    val autoOffDuration: Long = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_settings_to_auto_off

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("autoOffDuration", this.autoOffDuration)
      return result
    }
  }

  companion object {
    fun actionSettingsToNameYourBud(budName: String = ""): NavDirections =
        ActionSettingsToNameYourBud(budName)

    fun actionSettingsToAudioOnOff(dynamicTitle: String): NavDirections =
        ActionSettingsToAudioOnOff(dynamicTitle)

    fun actionSettingsToAutoOff(autoOffDuration: Long = 0):
        NavDirections = ActionSettingsToAutoOff(autoOffDuration)

    /**
     * ActionOnlyNavDirections carries only the action id, and its arguments Bundle is empty.
     */
    fun actionSettingsToSwitchAudio(): NavDirections = ActionOnlyNavDirections(R.id.action_settings_to_switch_audio)

    fun actionSettingsToVoicePrompt(): NavDirections = ActionOnlyNavDirections(R.id.action_settings_to_voice_prompt)
  }
}
