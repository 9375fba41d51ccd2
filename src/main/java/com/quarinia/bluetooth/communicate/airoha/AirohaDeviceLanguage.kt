package com.quarinia.bluetooth.communicate.airoha

import com.quarinia.bluetooth.data.AudioDeviceLanguage

/**
 * Airoha defined Language Codes Encoding.
 *
 * Each language has a corresponding two character ASCII string code:
 *
 * @property airohaLanguageCode Language two character string Code
 * @property audioDeviceLanguage Corresponding AudioDeviceLanguage
 */
internal enum class AirohaDeviceLanguage(
    val airohaLanguageCode: String,
    val audioDeviceLanguage: AudioDeviceLanguage
) {
    ENGLISH_US("US", AudioDeviceLanguage.ENGLISH_US),
    /**
     * British English is sent as "UK", not "GB".
     */
    ENGLISH_GB("UK", AudioDeviceLanguage.ENGLISH_GB),
    MANDARIN("CN", AudioDeviceLanguage.MANDARIN),
    GERMAN("DE", AudioDeviceLanguage.GERMAN),
    SPANISH("ES", AudioDeviceLanguage.SPANISH),
    FRENCH("FR", AudioDeviceLanguage.FRENCH),
    JAPANESE("JP", AudioDeviceLanguage.JAPANESE),
    KOREAN("KO", AudioDeviceLanguage.KOREAN);

    companion object {
        /**
         * Exact, case-sensitive match on the two-character code. Returns null for any code not
         * listed, such as "us".
         */
        fun getForCode(airohaLanguageCode:String): AirohaDeviceLanguage? {
            values().forEach {
                if (it.airohaLanguageCode == airohaLanguageCode) {
                    return it
                }
            }
            return null
        }

        /**
         * Null when the code is unknown, so callers must handle an unsupported device language.
         */
        fun getAudioDeviceLanguage(airohaLanguageCode: String): AudioDeviceLanguage? {
            getForCode(airohaLanguageCode)?.let {
                return it.audioDeviceLanguage
            }
            return null
        }
    }
}
