/*
 * Encodes a test tone as three bytes: a volume byte, then the pitch frequency in big-endian order.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

data class Tone(val volume: Int, val freq: PitchFrequency) {

    enum class PitchFrequency(val value: Int) {
        PEQ_TEST_1_FREQ(250),
        PEQ_TEST_2_FREQ(500),
        PEQ_TEST_3_FREQ(1000),
        PEQ_TEST_4_FREQ(2000),
        PEQ_TEST_5_FREQ(4000),
        PEQ_TEST_6_FREQ(8000)
    }

    val payload: ByteArray
        get() {
            return ByteArray(3).apply {
                this[0] = volume.toByte()
                // For 1000 Hz (0x03E8) this stores 0x03 here and 0xE8 in the next byte.
                this[1] = ((freq.value and 0xFF00) shr 8).toByte()
                this[2] = (freq.value and 0xFF).toByte()
            }
        }

}
