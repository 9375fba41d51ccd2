/*
 * Builds a gain curve for a five-band EQ over a logarithmic frequency axis with one point per
 * graph column, and derives an attenuation that keeps the curve's peak under a device threshold.
 * At construction it computes the column frequencies and passes them to BACFFT.calcCoef.
 * calculateGainValues then asks BACFFT.filterFFT for each non-flat band's per-column gains and
 * sums them. Other helpers convert between EQ objects and EQBandValue arrays.
 */
package com.quarinia.bluetooth.util

import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.data.EQBandValue
import com.quarinia.util.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.log10
import kotlin.math.pow

class EQGraphGainCalculator(
    val graphWidth: Int = 320,
    numberOfExtraLines: Int = 0,
    val dbPerScale: Float = 1.0f
) {
    /**
     * With the defaults this is 320 + 0 = 320 columns; extra columns extend past the right edge
     * because the axis scale uses graphWidth only.
     */
    val extraViewWidth: Int = graphWidth + numberOfExtraLines
    private var bacfft: BACFFT? = null

    /**
     * Raising 10 to log10 of a value gives the value back up to rounding, so this is about 8.433
     * Hz.
     */
    private val leftEdgeFrequency: Double
        get() = 10.0.pow(log10(MIN_FREQUENCY.toDouble()))

    private val rightEdgeFrequency: Double
        get() = 10.0.pow(log10(MAX_FREQUENCY.toDouble()))

    /**
     * The frequencies and coefficients are computed once and stay fixed for the life of the
     * instance.
     */
    init {
        bacfft = BACFFT(extraViewWidth, 3)
        setupBacfft()
    }

    /**
     * Frequency and dB are rounded to the nearest integer, while Q is truncated to two decimals.
     */
    private fun setEqBand(eq: EQ, bandNumber: Int, band: EQBandValue) {
        eq.setEqBand(
            bandNumber,
            Math.round(band.frequency),
            roundFloatToTwoDecimalPlaces(band.qValue),
            Math.round(band.db)
        )
    }

    private fun setupBacfft() {
        val frequencyArray: DoubleArray
        var i: Int
        frequencyArray = DoubleArray(extraViewWidth)

        // This gives columns per decade: 320 / (log10 47000 − log10 8.433) ≈ 320 / 3.746 ≈ 85.4.
        val scaleFactor: Double =
            graphWidth / (log10(rightEdgeFrequency) - log10(leftEdgeFrequency))
        val k: Int = extraViewWidth - 1
        // With zero columns the loop is skipped and an empty array is passed on.
        if (k >= 0) {
            i = 0
            do {
                // Column 0 is 8.433 Hz; column 320 would be about 47000 Hz, so with 320 columns
                // the last one, 319, lies just below it.
                frequencyArray[i] = leftEdgeFrequency * 10.0.pow(i / scaleFactor)
                if (i == k) {
                    break
                }
                i++
            } while (true)
        }

        bacfft?.calcCoef(true, SAMPLING_FREQUENCY, frequencyArray)
    }

    fun calculateGainValues(bands: Array<EQBandValue>): IntArray {
        val gains = IntArray(extraViewWidth)

        try {
            // One scratch array is reused for every band, and its values are added into gains
            // after each call.
            val bandGains = IntArray(extraViewWidth)

            for (band: EQBandValue in bands) {
                // Flat bands are skipped, so an all-zero preset yields an all-zero curve.
                if (band.db != 0.0f) {
                    bacfft?.filterFFT(
                        SAMPLING_FREQUENCY,
                        band.frequency.toInt(),
                        band.db.toDouble(),
                        band.qValue.toDouble(),
                        dbPerScale,
                        bandGains
                    )

                    for (i: Int in 0..(extraViewWidth - 1)) {
                        gains[i] += bandGains[i]
                    }
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Gains summed before the error are still returned.
            Logger.e(TAG, "calculateGainValues - ArrayIndexOutOfBoundsException", e)
        }

        return gains
    }

    fun calculateOverallAttenuation(
        bands: Array<EQBandValue>,
        deviceReductionThreshold: Int,
    ): Int {
        var overallAttenuation = 0
        val maxGainValue: Int = getMaxGainValue(bands)
        // For example, a peak of 8 with a threshold of 5 gives −3, and a peak at or below the
        // threshold gives 0.
        if (maxGainValue > deviceReductionThreshold) {
            overallAttenuation = -(maxGainValue - deviceReductionThreshold)
        }
        Logger.d(TAG, "calculateOverallAttenuation - overallAttenuation: $overallAttenuation, maxGainValue: $maxGainValue")
        return overallAttenuation
    }

    /**
     * Reads the first five bands in order and keeps each band's index.
     */
    fun getEQBandValuesFromEQ(eq: EQ): Array<EQBandValue> {
        val bands: MutableList<EQBandValue> = ArrayList(5)
        bands.add(EQBandValue(0, eq.getFrq(0).toFloat(), eq.getGain(0).toFloat(), eq.getQ(0)))
        bands.add(EQBandValue(1, eq.getFrq(1).toFloat(), eq.getGain(1).toFloat(), eq.getQ(1)))
        bands.add(EQBandValue(2, eq.getFrq(2).toFloat(), eq.getGain(2).toFloat(), eq.getQ(2)))
        bands.add(EQBandValue(3, eq.getFrq(3).toFloat(), eq.getGain(3).toFloat(), eq.getQ(3)))
        bands.add(EQBandValue(4, eq.getFrq(4).toFloat(), eq.getGain(4).toFloat(), eq.getQ(4)))
        return bands.toTypedArray()
    }

    fun getMaxGainValue(bands: Array<EQBandValue>): Int {
        val gainValues: IntArray = calculateGainValues(bands)
        // The result is null only when there are zero columns, and it then falls back to 0.
        return  gainValues.maxOrNull() ?: 0
    }

    fun roundFloatToTwoDecimalPlaces(value: Float): Float {
        // Building the value from its decimal string keeps the printed digits rather than the
        // binary expansion; DOWN truncates toward zero, so 0.719 becomes 0.71 and −1.237 becomes
        // −1.23.
        val number = BigDecimal("$value")
        val roundedNumber = number.setScale(2, RoundingMode.DOWN)
        return roundedNumber.toFloat()
    }

    /**
     * Needs at least five bands; fewer throws ArrayIndexOutOfBoundsException, and extra bands are
     * ignored.
     */
    fun setPresetBandsOntoEQ(eq: EQ, bands: Array<EQBandValue>) {
        setEqBand(eq, 0, bands[0])
        setEqBand(eq, 1, bands[1])
        setEqBand(eq, 2, bands[2])
        setEqBand(eq, 3, bands[3])
        setEqBand(eq, 4, bands[4])
    }

    companion object {
        val TAG = "EQGraphGainCalculator"

        private const val SAMPLING_FREQUENCY: Int = 132300
        private const val MIN_FREQUENCY: Float = 8.433f
        private const val MAX_FREQUENCY: Float = 47000f
    }
}
