/*
 * Maps voice assistant types to one-byte codes, encoded by payload and decoded by construct.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

import java.util.NoSuchElementException

enum class LogiVoiceAssistant(val value: Int) {
    TRADITIONAL(0x01),
    ALEXA_PTT(0x02),
    ALEXA_WAKEWORD(0x03),
    GOOGLE_PTT(0x04),
    GOOGLE_WAKEWORD(0x05);

    val payload: ByteArray
        get() {
            return ByteArray(1, init = { this.value.toByte() })
        }

    companion object {
        /**
         * Returns null when the first byte matches no entry, but an empty payload still throws,
         * because only NoSuchElementException is caught.
         */
        fun construct(payload: ByteArray): LogiVoiceAssistant? {
            return try {
                return values().first {
                    it.value == payload[0].toInt()
                }
            } catch (ex: NoSuchElementException) {
                null
            }
        }
    }
}
