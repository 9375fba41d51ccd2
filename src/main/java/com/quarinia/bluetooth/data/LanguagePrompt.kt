package com.quarinia.bluetooth.data

/**
 * Declaration order fixes the ordinals: PRIMARY_LANGUAGE is 0 and SECONDARY_LANGUAGE is 1.
 */
enum class LanguagePrompt {
    /**
     * The primary language prompt.
     */
    PRIMARY_LANGUAGE,

    /**
     * The secondary language prompt.
     */
    SECONDARY_LANGUAGE
}
