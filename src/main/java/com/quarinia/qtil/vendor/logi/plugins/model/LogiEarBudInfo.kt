/*
 * Enumerates earbud information items; entries carry no numeric codes, only names and ordinals.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

enum class LogiEarBudInfo {
    BATTERY_LEVEL,
    AUDIO_PROMPT_CONTROL,
    AUDIO_PROMPT_LANGUAGE,
    FIND_ME,
    PLAY_TONE,
    STOP_TONE,
    AUTO_OFF_TIMER_CONF,
    BUTTON_CONF,
    DEVICE_NAME, IN_EAR_DETECTION,
    LED_FLASH
}
