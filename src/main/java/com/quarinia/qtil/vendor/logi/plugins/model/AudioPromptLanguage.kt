/*
 * Models an audio prompt language setting: the selected prompt slot plus primary and secondary
 * languages, each identified by a one-byte code. construct reads three response bytes into
 * nullable enums, and Prompt.getPayload encodes a prompt as one byte.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

import java.util.NoSuchElementException

data class AudioPromptLanguage (
    val selectedLanguage: Prompt?,
    val primaryLanguageCode: Language?,
    val secondaryLanguage: Language?
) {

    enum class Prompt(code: Int) {
        PRIMARY_LANGUAGE(0x01),
        SECONDARY_LANGUAGE(0x02);

        var value: Int = code

        /**
         * Fills the single byte with value, so SECONDARY_LANGUAGE yields [0x02].
         */
        fun getPayload() : ByteArray {
            val payload = ByteArray(1) {0x00}

            for (i in payload.indices) {
                payload[i] = value.toByte()
            }
            return payload
        }

        companion object {
            /**
             * Unknown codes such as 0x03 yield null rather than an exception.
             */
            fun getPromptFromValue(code: Int) = try {
                values().first {
                    it.value == code
                }
            } catch (e: NoSuchElementException) {
                null
            }
        }
    }

    enum class Language(langCode: Int) {
        ENGLISH_US(0x10),
        ENGLISH_GB(0x11),
        SPANISH(0x20),
        FRENCH(0x30),
        GERMAN(0x40),
        CHINESE(0x50),
        JAPANESE(0x60),
        KOREAN(0x70);

        var value: Int = langCode

        companion object {
            fun getLanguageFromValue(code: Int) = try {
                values().first {
                    it.value == code
                }
            } catch (e: NoSuchElementException) {
                null
            }
        }
    }

    companion object {

        /**
         * Needs at least three bytes or indexing throws; bytes are signed, so 0x80 and above
         * become negative and map to null.
         */
        fun construct(data: ByteArray): AudioPromptLanguage {
            return AudioPromptLanguage(
                selectedLanguage = Prompt.getPromptFromValue(data[0].toInt()),
                primaryLanguageCode = Language.getLanguageFromValue(data[1].toInt()),
                secondaryLanguage = Language.getLanguageFromValue(data[2].toInt())
            )
        }
    }
}
