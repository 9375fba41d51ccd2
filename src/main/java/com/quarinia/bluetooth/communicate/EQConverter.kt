/*
 * Parses a hex EQ string into an EQ and rounds Q values to sixteenths.
 */
package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.data.EQ
import com.quarinia.util.Logger

object EQConverter{

    private const val TAG = "EQConverter"

    /**
     * The layout is profile in chars 0–1, reverb in 2–3, signed pre-amp gain in 4–5 and status in
     * 6–7. Each band then takes 8 chars: 4 for frequency, 2 for Q and 2 for gain. A string too
     * short for its band count throws in substring, which returns null.
     */
    fun convertStringToEQ(eqString: String): EQ? {
        val eq = EQ(5)
        Logger.d(TAG, "convertStringToEQ - eqString: $eqString")
        try {
            eq.setProfileSelectionNo(eqString.substring(0, 2))
            eq.setReverb(eqString.substring(2, 4))
            eq.preAmpGain = convertPreAmpGain(eqString.substring(4, 6))
            eq.setStatus(eqString.substring(6, 8))
            var startIndex = 8
            val loopcount =
                Integer.parseInt(eqString.substring(6, 7), 16) shr 1 // Number of eq bands
            if (loopcount > 0) {
                for (i in 0 until loopcount) {
                    val section = eqString.substring(startIndex, startIndex + 4)
                    eq.setFrq(i, section)
                    startIndex += 4
                    val q = eqString.substring(startIndex, startIndex + 2)
                    eq.setQ(i, q)
                    startIndex += 2
                    val gain = eqString.substring(startIndex, startIndex + 2)
                    eq.setGain(i, gain)
                    startIndex += 2
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "sendEQ, invalid eqString: $eqString, exception: ${e.message}")
            return null
        }
        return eq
    }


    // Reads the hex byte as a signed value; 0 on parse failure
    private fun convertPreAmpGain(hexPreAmpGain: String): Int {
        var preAmpGain = 0
        try {
            preAmpGain = Integer.parseInt(hexPreAmpGain, 16)
            // This is a two's-complement byte: "F6" parses to 246, which becomes -10.
            if (preAmpGain >= 128) {
                preAmpGain -= 256
            }
        } catch (e: Exception) {
            Logger.e(EQ.TAG, "convertPreAmpGain: hexPreAmpGain=$hexPreAmpGain, exception=${e.message}")
        }
        return preAmpGain
    }

    fun convertQValue(q: Float): Int {
        // Adding half a step before truncating rounds to the nearest sixteenth: q=1.0 gives
        // (1+0.03125)*16 = 16.5, which becomes 16.
        val qValue = (q + .5 / 16) / (1 / 16.0)
        return qValue.toInt()
    }

    fun roundQValueForComparison(qValue: Float): Int {
        // Scales back by 0.0625 and truncates, so only the integer part survives: q=1.5 gives
        // 24.5*0.0625 ≈ 1.53, which becomes 1.
        return ((qValue + .5 / 16) / (1 / 16.0) * 0.0625).toInt()
    }
}
