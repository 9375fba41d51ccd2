/*
 * Maps ANC off and on to the one-byte codes 0 and 1, which getPayload writes and construct reads
 * back.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

enum class ANCState(val value: Int) {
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
         * Throws on an empty array, or when the first byte matches neither code.
         */
        fun construct(payload: ByteArray): ANCState {
            val byte = payload[0]
            return values().first { it.value == byte.toInt() }
        }
    }
}
