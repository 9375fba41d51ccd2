/*
 * Builds a second-order filter section whose coefficients are computed from frequency, q and gain,
 * then runs 16-bit sample blocks through it. The two delay values persist across process calls, so
 * consecutive blocks are filtered as one continuous stream until the object is recreated.
 */
package com.quarinia.audio.ui.graph

import com.quarinia.util.Logger
import kotlin.math.pow
import kotlin.math.roundToInt

class Biquad(frequency: Float, q: Float, gain: Float) {

    /**
     * Feed-forward (a) and feedback (b) coefficients, overwritten together by each calculateBiquad
     * call.
     */
    var a0 = 0.0
    var a1 = 0.0
    var a2 = 0.0
    var b1 = 0.0
    var b2 = 0.0
    var preAmpGain = null as Int?;

    var frequency = 0f
    var q = 0f
    var gain = 0f

    /**
     * Filter state carried between samples and between process calls.
     */
    var z1 = 0.0
    var z2 = 0.0

    init {
        calculateBiquad(frequency, q, gain)
    }

    fun calculateBiquad(frequency: Float, q: Float, gain: Float) {
        this.frequency = frequency
        this.q = q
        this.gain = gain
        val v = Math.sqrt(10.0.pow(gain / 20.0))
        // Frequency is used directly as a fraction of one cycle per sample, so the angle is 2π
        // times it with no sample rate involved.
        val k = 2 * Math.PI * frequency
        val norm = Math.sin(k) / (2 * q)
        // With gain 0, v is 1, so a0 is 1, a1 equals b1 and a2 equals b2, and the filter passes
        // input unchanged.
        a0 = (1 + norm * v) / (1 + norm / v)
        a1 = (-2 * Math.cos(k)) / (1 + norm / v)
        a2 = (1 - norm * v) / (1 + norm / v)
        b1 = (-2 * Math.cos(k)) / (1 + norm / v)
        b2 = (1 - norm / v) / (1 + norm / v)

        Logger.d(TAG, ("calculateBiquad - frequency: $frequency; q: $q; gain: $gain; v: $v; k: $k; "
                + "norm: $norm; a0: $a0; a1: $a1; a2: $a2; b1: $b1; b2: $b2"))
    }

    /**
     * Process a block of samples through the filter.
     */
    fun process(inputArray: ShortArray): ShortArray {
        val outputArray = ShortArray(inputArray.size)
        for (i in inputArray.indices) {
            val input = inputArray[i]

            // preAmpGain is in decibels: 6 scales each sample by 10^(6/20), about 1.995, before
            // filtering; null leaves the sample as is.
            val inValue = preAmpGain?.let { (inputArray[i] * 10.0.pow(preAmpGain!! / 20.0)) }
                ?: input.toDouble()

            // Transposed direct form II: the output uses the old z1, then both state values are
            // updated from this input and output.
            val out = a0 * inValue + z1
            z1 = a1 * inValue + z2 - b1 * out
            z2 = a2 * inValue - b2 * out

            // clip
            val output = when {
                // Results outside the 16-bit range saturate at its limits instead of wrapping when
                // converted to Short.
                out < Short.MIN_VALUE -> Short.MIN_VALUE  // clip
                out > Short.MAX_VALUE -> Short.MAX_VALUE  // clip
                else -> out.roundToInt().toShort()
            }

            outputArray[i] = output
        }

        return outputArray
    }

    companion object {
        const val TAG = "Biquad"
    }
}
