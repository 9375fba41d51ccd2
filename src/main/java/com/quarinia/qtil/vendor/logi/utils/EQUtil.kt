/*
 * Converts equalizer frequency, gain and Q values between plain numbers and their byte encodings.
 */
package com.quarinia.qtil.vendor.logi.utils

object EQUtil {

    fun getFreqFromBytes(bytes: ByteArray): Int {
        return (bytes[0].toInt() shl 8) or (bytes[1].toInt() and 0xFF)
    }

    /**
     * Multiplies by 8, so gain 3 becomes 24; the reverse shift divides by 8 and rounds down.
     */
    fun convertGainValue(gain: Int): Int {
        return gain shl 3
    }

    fun convertGainValueBack(gain: Int): Int {
        return gain shr 3
    }

    // Q is encoded in steps of 1/16, rounded to the nearest step
    fun convertQValue(q: Float): Int {
        return ((q + 0.03125) / 0.0625).toInt()
    }

    /**
     * Reads the high nibble as whole units and the low nibble as sixteenths, so 24 (0x18) gives
     * 1.5.
     */
    fun convertQValueBack(q: Int): Float {
        val integerPart = (q and 0xF0) shr 4
        val decimalPart = (q and 0x0F) * 0.0625
        return (integerPart + (decimalPart)).toFloat()
    }
}
