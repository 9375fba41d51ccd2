/*
 * Converts between EQ objects and a byte layout of five 4-byte bands, which may be preceded by one
 * pre-amp gain byte. Each band holds a 2-byte little-endian frequency, q times 16, and a signed
 * gain. generateEQCommandBytes always writes 21 bytes, and convertEQBytesToEQ reads that form
 * through its 21-byte branch.
 */
package com.quarinia.bluetooth.communicate.cypress

import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.data.EQ
import com.quarinia.util.Logger
import java.io.ByteArrayOutputStream

object CypressEQConverter {

    val TAG = "CypressEQConverter"

    fun convertEQBytesToEQ(bytes: ByteArray): EQ? {
        return try {
            val eq = EQ(5)
            // Without a leading gain byte the bands start at 0. A 21-byte input shifts each offset
            // by one. Inputs shorter than 20 bytes go out of bounds and return null.
            var offsets = intArrayOf(0, 4, 8, 12, 16)
            if (bytes.size == 21) {
                eq.preAmpGain = ByteUtil.getSignedIntFromByte(bytes[0])
                Logger.d(TAG, "convertEQBytesToEQ - masterPreGain: " + eq.preAmpGain)
                offsets = intArrayOf(1, 5, 9, 13, 17)
            }
            Logger.d(TAG, "convertEQBytesToEQ - bytes size: " + bytes.size)
            var i = 0
            for (byteOffset in offsets) {
                // The two frequency bytes are padded with zeros to a 4-byte little-endian int, so
                // bytes 0xE8, 0x03 give 1000.
                val frqBytes = byteArrayOf(bytes[byteOffset], bytes[byteOffset + 1], 0, 0)
                val frq = ByteUtil.convertLEBytesToInt(frqBytes)
                // A q byte of 24 gives 24 / 16 = 1.5.
                val q = ByteUtil.getIntFromByte(bytes[byteOffset + 2]) / 16f
                val gain = ByteUtil.getSignedIntFromByte(bytes[byteOffset + 3])

                eq.setFrq(i, frq)
                eq.setQ(i, q)
                eq.setGain(i, gain)

                i++
            }
            eq
        } catch (e: Exception) {
            Logger.e("Test", "convertEQBytesToEQ - Unable to convert Bytes into EQ")
            null
        }
    }

    // Pre-amp gain byte followed by 4 bytes per band: 2-byte little-endian frequency, q * 16, gain
    fun generateEQCommandBytes(eq: EQ): ByteArray {
        var i = 0
        val byteStream = ByteArrayOutputStream()

        // ByteArrayOutputStream.write(Int) keeps only the low 8 bits, so a gain of -3 is sent as
        // 0xFD.
        byteStream.write(eq.preAmpGain)
        do {
            val band = i++

            val frq = eq.getFrq(band)
            // Only the low 16 bits of the frequency are kept.
            val freqBytes = ByteUtil.getLEByteArray(frq).sliceArray(0..1)
            byteStream.write(freqBytes)

            // A q of 1.5 becomes 24. toInt drops any fraction left after scaling.
            val q = (eq.getQ(band) * 16).toInt()
            byteStream.write(q)

            val gain = eq.getGain(band)
            byteStream.write(gain)
            Logger.i(
                TAG, "generateEQCommandBytes - To send for band $band: " +
                    "freq = $frq, q = $q, gain = $gain."
            )
        } while (i <= 4)

        return byteStream.toByteArray()
    }
}
