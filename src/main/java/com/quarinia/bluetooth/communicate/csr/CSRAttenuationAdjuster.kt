package com.quarinia.bluetooth.communicate.csr

import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.util.EQGraphGainCalculator

/**
 * Works out the pre-amp gain an EQ needs before it is sent, using a threshold that depends on the
 * device type.
 */
object CSRAttenuationAdjuster {

    val gainCalculator = EQGraphGainCalculator()

    /**
     * Get the threshold level for the [DeviceType].
     * Basically, if an EQ has a value that is greater then this threshold, then we will need to apply some pre-amp gain to the EQ.
     *
     * @return The threshold level
     */
    private fun getEQGainReductionThreshold(deviceType: DeviceType): Int = when (deviceType) {
        // FREEDOM, FREEDOM_2, X3 and X4 share threshold 8, and TRUE_R and TRUE_2_R use 10. Any
        // other type gets Int.MAX_VALUE, which no Int band value can exceed.
        DeviceType.FREEDOM, DeviceType.FREEDOM_2,
        DeviceType.X3, DeviceType.X4 -> THRESHOLD_8

        DeviceType.TRUE_R, DeviceType.TRUE_2_R -> THRESHOLD_10

        else -> Int.MAX_VALUE
    }

    /**
     * Get the EQ with the pre-amp gain adjusted as necessary (based on the band values, the threshold, and the overall theoretical attenuation).
     *
     * @param eq An [EQ]
     * @param deviceType The [DeviceType] of the device that will receive the returned [EQ]
     * @return A [EQ] with the necessary pre-amp gain
     */
    fun getAdjustedAttenuationEQ(eq: EQ, deviceType: DeviceType): EQ {

        val eqGainReductionThreshold = getEQGainReductionThreshold(deviceType)

        // Calculate the overall level of attenuation we need to do:
        val overallAttenuation = gainCalculator.calculateOverallAttenuation(
            gainCalculator.getEQBandValuesFromEQ(eq),
            eqGainReductionThreshold
        )

        // Apply this attenuation as a preAmpGain:
        return EQ(eq).apply {
            // The input EQ's preAmpGain is ignored. The returned EQ always carries the freshly
            // computed attenuation.
            preAmpGain = overallAttenuation
        }
    }

    const val THRESHOLD_8 = 8
    const val THRESHOLD_10 = 10
}
