/*
 * Translates a language code string into an AudioDeviceLanguage. The input is lowercased before it
 * is compared with the stored lowercase codes, so the lookup ignores case. Both "en-gb" and
 * "en-uk" map to ENGLISH_GB, so one AudioDeviceLanguage can have more than one code.
 */
package com.quarinia.bluetooth.communicate.cypress

import com.quarinia.bluetooth.data.AudioDeviceLanguage

enum class CypressDeviceLanguage(
    val cypressLanguageCode: String,
    val audioDeviceLanguage: AudioDeviceLanguage
) {
    ENGLISH_US("en-us", AudioDeviceLanguage.ENGLISH_US),
    ENGLISH_GB("en-gb", AudioDeviceLanguage.ENGLISH_GB),
    ENGLISH_GB_ALT("en-uk", AudioDeviceLanguage.ENGLISH_GB),
    MANDARIN("zh-cn", AudioDeviceLanguage.MANDARIN),
    GERMAN("de-de", AudioDeviceLanguage.GERMAN),
    SPANISH("es-es", AudioDeviceLanguage.SPANISH),
    FRENCH("fr-fr", AudioDeviceLanguage.FRENCH),
    JAPANESE("ja-jp", AudioDeviceLanguage.JAPANESE),
    KOREAN("ko-kr", AudioDeviceLanguage.KOREAN);

    companion object {
        /**
         * The input is lowercased again for every entry. For example, "EN-UK" finds
         * ENGLISH_GB_ALT.
         */
        private fun getForCode(cypressLanguageCode: String): CypressDeviceLanguage? {
            return values().firstOrNull { deviceLanguage ->
                deviceLanguage.cypressLanguageCode == cypressLanguageCode.lowercase()
            }
        }

        /**
         * Returns null when no entry has the code.
         */
        fun getAudioDeviceLanguage(cypressLanguageCode: String): AudioDeviceLanguage? {
            return getForCode(cypressLanguageCode)?.audioDeviceLanguage
        }
    }
}
