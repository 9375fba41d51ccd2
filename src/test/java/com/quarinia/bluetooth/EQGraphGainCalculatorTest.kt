/*
 * Checks the curve EQGraphGainCalculator builds from a single band. A band at 0 dB gives an
 * all-zero curve, and a boost peaks at an index that rises with the band's frequency. A cut of the
 * same size dips at the boost's peak.
 */
package com.quarinia.bluetooth

import android.app.Application
import com.quarinia.bluetooth.data.EQBandValue
import com.quarinia.bluetooth.util.EQGraphGainCalculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The EQ graph curve that the app draws from the bands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EQGraphGainCalculatorTest {
    private val calculator = EQGraphGainCalculator()

    /**
     * Wraps one band at the given frequency and gain in an array, so every curve here comes from a
     * lone band.
     */
    private fun curve(frequency: Float, db: Float) =
        calculator.calculateGainValues(arrayOf(EQBandValue(0, frequency, db, 1f)))

    @Test
    fun bandsShapeTheCurveWhereTheirFrequencyIs() {
        assertTrue(curve(1000f, 0f).all { it == 0 })

        val low = curve(250f, 6f)
        val mid = curve(1000f, 6f)
        val high = curve(4000f, 6f)
        // maxByOrNull returns the first index holding the largest gain; the !! throws if a curve
        // comes back empty.
        val peak = { gains: IntArray -> gains.indices.maxByOrNull { gains[it] }!! }
        assertTrue(mid[peak(mid)] > 0)
        // Peaks for 250, 1000 and 4000 must fall at rising indices, so the array runs from low to
        // high frequency.
        assertTrue(peak(low) < peak(mid) && peak(mid) < peak(high))

        // a cut mirrors the boost: its lowest point is where the boost peaks
        val cut = curve(1000f, -6f)
        assertEquals(peak(mid), cut.indices.minByOrNull { cut[it] }!!)
        assertTrue(cut[peak(mid)] < 0)
    }
}
