/*
 * Turns hearing-test slider results into five peaking-EQ preset bands, choosing tone-gain tables,
 * calibration values and index scales by the handler's deviceType. During a test, getFrequency
 * gives the tone for each of six test steps, and getGainIndex and getMinGainIndex turn slider
 * positions into gain indexes. calibrateIntoPEQPresetBands then maps those indexes to hearing
 * levels through getHearingLevels. It passes them with the fixed band frequencies to the shared
 * PersonalEQCalibrater and wraps the first five returned gains in PresetBands that keep the base
 * bands' hz and q.
 */
package com.quarinia.audio.ui.peq

import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlin.math.ceil

class PersonalEQTestDetailHandler(val deviceType: DeviceType) {

    /**
     * One calibrater instance for the handler's lifetime, used only by
     * calibrateIntoPEQPresetBands.
     */
    private val personalEQCalibrater = PersonalEQCalibrater()

    companion object {
        const val MIN_GAIN_INDEX = 0
        const val MAX_GAIN_INDEX = 31
        const val PERCENT_100 = 100.0
        const val PEQ_TEST_1_FREQ: Int = 250
        const val PEQ_TEST_2_FREQ: Int = 500
        const val PEQ_TEST_3_FREQ: Int = 1000
        const val PEQ_TEST_4_FREQ: Int = 2000
        const val PEQ_TEST_5_FREQ: Int = 4000
        const val PEQ_TEST_6_FREQ: Int = 8000
        const val TAG = "PersonalEQTestDetailHandler"

        val BASE_PEQ_BAND_1 = PresetBand(1, 0, 0, 0, 60.0f, 0.0f, 0.707f)
        val BASE_PEQ_BAND_2 = PresetBand(1, 0, 0, 0, 300.0f, 0.0f, 0.707f)
        val BASE_PEQ_BAND_3 = PresetBand(1, 0, 0, 0, 1000.0f, 0.0f, 0.707f)
        val BASE_PEQ_BAND_4 = PresetBand(1, 0, 0, 0, 5000.0f, 0.0f, 1.414f)
        val BASE_PEQ_BAND_5 = PresetBand(1, 0, 0, 0, 9000.0f, 0.0f, 1.414f)
        // Five center frequencies (60, 300, 1000, 5000, 9000) taken from the base bands, so
        // changing a base band's hz also changes what the calibrater receives.
        val TEST_FILTER_BAND_FREQUENCIES = doubleArrayOf(
            BASE_PEQ_BAND_1.hz.toDouble(),
            BASE_PEQ_BAND_2.hz.toDouble(),
            BASE_PEQ_BAND_3.hz.toDouble(),
            BASE_PEQ_BAND_4.hz.toDouble(),
            BASE_PEQ_BAND_5.hz.toDouble()
        )

        // Each calibration array has six entries that line up by index with the six test steps of
        // getFrequency (250 Hz to 8000 Hz) and with hearingLevels.
        val FELIX_CALIBRATION_VALUES =
            doubleArrayOf(53.2581, 49.8831, 49.5248, 56.1248, 52.7748, 54.2081)

        val KILIAN_CALIBRATION_VALUES =
            doubleArrayOf(50.21429, 48.6430, 48.7860, 56.4290, 52.1430, 58.5710)

        val KILIAN_2_CALIBRATION_VALUES =
            doubleArrayOf(50.75, 47.8, 48.7, 55.15, 51.65, 58.2)

        // Thirty-two ascending values, one per gain index 0..31. For KILIAN_2 devices getGainIndex
        // returns the value (for example 106 at position 16), and calibrateIntoPEQPresetBands
        // turns it back into the position.
        private val KILIAN_2_GAIN_INDEX = doubleArrayOf(
            54.0, 58.0, 62.0, 66.0, 70.0, 74.0, 78.0, 81.0, 84.0, 87.0, 90.0, 93.0, 96.0,
            99.0, 102.0, 104.0, 106.0, 107.0, 108.0, 109.0, 110.0, 111.0, 112.0, 113.0,
            114.0, 115.0, 116.0, 117.0, 118.0, 119.0, 120.0, 121.0
        )

        // Thirty-two dB steps indexed by gain index 0..31, rising from -67 to 3; the lowest entry
        // is the zero point used in getHearingLevels.
        private val FELIX_TONE_GAIN_DB = doubleArrayOf(
            -67.0, -63.0, -59.0, -55.0, -51.0, -47.0, -43.0, -40.0, -37.0, -34.0, -31.0,
            -28.0, -25.0, -22.0, -19.0, -17.0, -15.0, -13.0, -11.0, -9.0, -7.0, -5.0, -4.0, -3.0,
            -2.0, -1.0, 0.0, 1.0, 1.5, 2.0, 2.5, 3.0
        )

        // Same length and lowest entry as the FELIX table, but ends at 0 dB, with 1 dB steps from
        // index 16 up.
        private val KILIAN_2_TONE_GAIN_DB = doubleArrayOf(
            -67.0, -63.0, -59.0, -55.0, -51.0, -47.0, -43.0, -40.0, -37.0, -34.0, -31.0,
            -28.0, -25.0, -22.0, -19.0, -17.0, -15.0, -14.0, -13.0, -12.0, -11.0, -10.0, -9.0, -8.0,
            -7.0, -6.0, -5.0, -4.0, -3.0, -2.0, -1.0, 0.0
        )
    }

    /**
     * Array that holds absolute dB hearing levels that are at the user's hearing limits, based on
     * the peaking filter's gain that elevated the sound enough to be heard
     */
    private fun getHearingLevels(gainIndexes: DoubleArray): DoubleArray {
        // Both KILIAN and FELIX use the FELIX tone table, and every other type uses the KILIAN_2
        // table.
        val toneGainDb = when (deviceType) {
            DeviceType.KILIAN, DeviceType.FELIX -> FELIX_TONE_GAIN_DB
            else -> KILIAN_2_TONE_GAIN_DB
        }
        val calibrationValues = when (deviceType) {
            DeviceType.KILIAN -> KILIAN_CALIBRATION_VALUES
            DeviceType.FELIX -> FELIX_CALIBRATION_VALUES
            else -> KILIAN_2_CALIBRATION_VALUES
        }

        // Reads six entries from gainIndexes, each of which must be a whole number from 0 to 31.
        // Example with FELIX and index 26: 53.2581 + 0.0 - (-67.0) = 120.2581; index 0 gives back
        // the calibration value 53.2581.
        val hearingLevels = DoubleArray(6)
        val minimumElevation = toneGainDb.min()
        for (i in 0..5) {
            hearingLevels[i] = (calibrationValues[i] // absolute dB gain value
                    + toneGainDb[gainIndexes[i].toInt()] // drop that occurs due to applied filter
                    - minimumElevation) // calibrate to 0.0 dB gain
        }
        return hearingLevels
    }

    fun calibrateIntoPEQPresetBands(
            calibrationValues: DoubleArray,
            testFrequencies: DoubleArray,
            testGains: DoubleArray
    ): ArrayList<PresetBand> {

        // For types other than the two KILIAN_2 variants this is the same array as testGains,
        // already holding positions 0..31.
        var fidelizerGainIndexes = testGains
        if (deviceType == DeviceType.KILIAN_2_BUDS || deviceType == DeviceType.KILIAN_2_SE_BUDS) {
            fidelizerGainIndexes = DoubleArray(testGains.size)
            var j = 0
            for (i in testGains) {
                // Finds the position by exact equality, so a test gain of 106.0 becomes 16.0; it
                // works only if the value came from KILIAN_2_GAIN_INDEX, as getGainIndex returns.
                fidelizerGainIndexes[j++] = KILIAN_2_GAIN_INDEX.indexOfFirst { it == i }.toDouble()
            }
        }
        var i = 0
        for (arg in fidelizerGainIndexes) {
            Logger.d(TAG, "calibrateIntoPEQPresetBands - gainIndexes[$i]: $arg")
            i++
        }

        val hearingLevels = getHearingLevels(fidelizerGainIndexes)

        // Receives the original testGains, not the converted positions; the converted positions
        // reach it only through hearingLevels.
        val customGains = personalEQCalibrater.calibrateIntoCustomBandGains(
            calibrationValues,
            TEST_FILTER_BAND_FREQUENCIES,
            testFrequencies,
            testGains,
            hearingLevels
        )

        i = 0
        for (result in customGains) { Logger.d(TAG, "calibrateIntoPEQPresetBands - results[$i]: $result"); i++ }

        // Uses only the first five custom gains, one per base band, and numbers the bands 1 to 5
        // in the fourth argument.
        return arrayListOf(
            PresetBand(
                0,
                0,
                0,
                1,
                BASE_PEQ_BAND_1.hz,
                customGains[0].toFloat(),
                BASE_PEQ_BAND_1.q
            ),
            PresetBand(
                0,
                0,
                0,
                2,
                BASE_PEQ_BAND_2.hz,
                customGains[1].toFloat(),
                BASE_PEQ_BAND_2.q
            ),
            PresetBand(
                0,
                0,
                0,
                3,
                BASE_PEQ_BAND_3.hz,
                customGains[2].toFloat(),
                BASE_PEQ_BAND_3.q
            ),
            PresetBand(
                0,
                0,
                0,
                4,
                BASE_PEQ_BAND_4.hz,
                customGains[3].toFloat(),
                BASE_PEQ_BAND_4.q
            ),
            PresetBand(
                0,
                0,
                0,
                5,
                BASE_PEQ_BAND_5.hz,
                customGains[4].toFloat(),
                BASE_PEQ_BAND_5.q
            )
        )
    }

    /**
     * Starts from the FELIX values, so any type other than KILIAN or FELIX, including the KILIAN_2
     * variants, gets the FELIX array here.
     */
    fun getCalibrationValues(): DoubleArray {
        var calibrationValues = FELIX_CALIBRATION_VALUES
        when (deviceType) {
            DeviceType.KILIAN -> calibrationValues = KILIAN_CALIBRATION_VALUES
            DeviceType.FELIX -> calibrationValues = FELIX_CALIBRATION_VALUES
            else -> {}
        }
        return calibrationValues
    }

    /**
     * Test steps 1 to 6 double the frequency from 250 Hz to 8000 Hz; other steps and other device
     * types give null.
     */
    fun getFrequency(testOrder: Int): Int? {
        return when (deviceType) {
            DeviceType.KILIAN, DeviceType.FELIX, DeviceType.KILIAN_2_BUDS, DeviceType.KILIAN_2_SE_BUDS -> {
                when (testOrder) {
                    1 -> PEQ_TEST_1_FREQ
                    2 -> PEQ_TEST_2_FREQ
                    3 -> PEQ_TEST_3_FREQ
                    4 -> PEQ_TEST_4_FREQ
                    5 -> PEQ_TEST_5_FREQ
                    6 -> PEQ_TEST_6_FREQ
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Returns null for any other device type. Slider positions 0 and 100 go straight to the
     * minimum and maximum.
     */
    fun getGainIndex(sliderPosition: Int): Int? {
        if (deviceType == DeviceType.FELIX || deviceType == DeviceType.KILIAN || deviceType == DeviceType.KILIAN_2_BUDS || deviceType == DeviceType.KILIAN_2_SE_BUDS) {
            if (sliderPosition == 0) {
                return getMinGainIndex()
            }

            var maxGainIndex = MAX_GAIN_INDEX
            if (deviceType == DeviceType.KILIAN_2_BUDS || deviceType == DeviceType.KILIAN_2_SE_BUDS) {
                // For KILIAN_2 types the maximum is the table value at position 31, which is 121.
                maxGainIndex = KILIAN_2_GAIN_INDEX[MAX_GAIN_INDEX].toInt()
            }
            if (sliderPosition == 100) {
                return maxGainIndex
            }

            val newAIndex = sliderPosition / (PERCENT_100 / MAX_GAIN_INDEX.toFloat()) // step of 3.2258
            // Rounding up means any slider position above 0 gives at least index 1. Example: 50 /
            // 3.2258 = 15.5, which rounds up to 16, or 106 after the KILIAN_2 lookup.
            var result = (ceil(newAIndex)).toInt()
            if (deviceType == DeviceType.KILIAN_2_BUDS || deviceType == DeviceType.KILIAN_2_SE_BUDS) {
                result = KILIAN_2_GAIN_INDEX[result].toInt()
            }
            Logger.d(TAG, "calculated gain index: $result")
            // Caps the result at the maximum: slider 99 gives 30.69, rounded up to 31, which
            // returns 31 on FELIX or 121 on KILIAN_2.
            if (result >= maxGainIndex) {
                return maxGainIndex
            }
            return result
        }
        return null
    }

    /**
     * Gives the value at slider position 0: 54 for the KILIAN_2 variants, 0 for other types.
     */
    fun getMinGainIndex(): Int {
        if (deviceType == DeviceType.KILIAN_2_BUDS || deviceType == DeviceType.KILIAN_2_SE_BUDS) {
            return KILIAN_2_GAIN_INDEX[0].toInt()
        } else {
            return MIN_GAIN_INDEX
        }
    }
}
