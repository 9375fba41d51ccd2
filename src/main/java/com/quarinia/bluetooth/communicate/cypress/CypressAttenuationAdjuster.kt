/*
 * Lowers all five EQ band gains in steps of -0.5 until the overall attenuation from
 * EQGraphGainCalculator is no longer below -26. It then returns a new EQ whose preAmpGain is that
 * attenuation and whose bands are the lowered ones. The threshold passed to the calculator depends
 * on the device type.
 */
package com.quarinia.bluetooth.communicate.cypress

import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.data.EQBandValue
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.util.EQGraphGainCalculator

object CypressAttenuationAdjuster {

    val gainCalculator = EQGraphGainCalculator()

    val MASTER_GAIN_REDUCTION_LIMIT = -26
    val GAIN_ADJUSTMENT = -0.5f

    /**
     * FELIX and the three KILIAN types get 8. Every other type gets Int.MAX_VALUE.
     */
    private fun getEQGainReductionThreshold(deviceType: DeviceType): Int {
        return when (deviceType) {
            DeviceType.FELIX,
            DeviceType.KILIAN,
            DeviceType.KILIAN_2_BUDS,
            DeviceType.KILIAN_2_SE_BUDS -> 8
            else -> Int.MAX_VALUE
        }
    }

    // Lowers all band gains step by step until the overall attenuation is no longer below MASTER_GAIN_REDUCTION_LIMIT
    fun getAdjustedAttenuationEQ(eq: EQ, deviceType: DeviceType): EQ {
        val gainReductionThreshold = getEQGainReductionThreshold(deviceType)
        val maxReduction = MASTER_GAIN_REDUCTION_LIMIT
        val calculator = gainCalculator

        // These band objects are changed in place by the loop. Indexes 0 to 4 must exist.
        val eqBands: Array<EQBandValue> = calculator.getEQBandValuesFromEQ(eq)
        val newEQ: EQ
        var masterGain = calculator.calculateOverallAttenuation(
            eqBands,
            gainReductionThreshold
        )

        val gainAdjustment = GAIN_ADJUSTMENT

        // The attenuation is recomputed after every step. For example, a value of -27 forces at
        // least one -0.5 step on each band before it is checked again.
        while (masterGain < maxReduction) {
            eqBands[0].adjustGain(gainAdjustment)
            eqBands[1].adjustGain(gainAdjustment)
            eqBands[2].adjustGain(gainAdjustment)
            eqBands[3].adjustGain(gainAdjustment)
            eqBands[4].adjustGain(gainAdjustment)
            masterGain = calculator.calculateOverallAttenuation(eqBands, gainReductionThreshold)
        }

        newEQ = EQ(eq)
        // Holds the last computed attenuation, the first value that reached -26 or above.
        newEQ.preAmpGain = masterGain
        calculator.setPresetBandsOntoEQ(newEQ, eqBands)

        return newEQ
    }
}
