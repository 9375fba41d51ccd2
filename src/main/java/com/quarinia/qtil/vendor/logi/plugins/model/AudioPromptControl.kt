/*
 * Maps audio prompts off and on to the byte codes 0 and 1, which getPayload writes as a single
 * byte.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

enum class AudioPromptControl(val value: Int) {
    STATE_DISABLED(0x00),
    STATE_ENABLED(0x01);

    fun getPayload(): ByteArray {
        val payload = ByteArray(1)
        for (i in payload.indices) {
            payload[i] = value.toByte()
        }
        return payload
    }

    companion object {
        /**
         * Reads only the first byte, and throws when the array is empty or no code matches.
         */
        fun construct(payload: ByteArray): AudioPromptControl {
            val byte = payload[0]
            return values().first { it.value == byte.toInt() }
        }
    }
}
