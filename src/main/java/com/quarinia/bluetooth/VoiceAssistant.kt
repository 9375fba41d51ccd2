/*
 * Lists the selectable voice assistant kinds, with NONE as an explicit option.
 */
package com.quarinia.bluetooth

enum class VoiceAssistant {
    GOOGLE_ASSISTANT,
    PHONE_ASSISTANT,
    ALEXA_PTT,
    ALEXA_WAKEWORD,
    NONE
}
