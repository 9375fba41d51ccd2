/*
 * Builds the navigation action from the voice prompt screen to the language selector, carrying the
 * chosen language code in the argument bundle.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarinia.audio.R

/**
 * The private constructor leaves the companion factory as the only way to get directions.
 */
class BudVoicePromptFragmentDirections private constructor() {
    private data class VoicePromptToLanguageSelector(
        val languageSelected: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.voice_prompt_to_language_selector

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Stored under the key the destination reads; an empty code is stored as is.
            result.putString("language_selected", this.languageSelected)
            return result
        }
    }

    companion object {
        fun voicePromptToLanguageSelector(languageSelected: String = ""): NavDirections =
            VoicePromptToLanguageSelector(languageSelected)
    }
}
