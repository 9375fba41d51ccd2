package com.quarinia.standin.personaleq

import com.quarinia.audio.ui.peq.PersonalEQCalibrater
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import kotlin.math.ln
import kotlin.math.min

/**
 * Stand-in for the native personalEQ-lib (outside code that no registry serves): every run of the app
 * under Robolectric registers it (robolectric.properties), and Robolectric routes the calibrater's native
 * calls here. The level a tone needed above its calibration value is read at
 * each band's centre frequency (linear on a log-frequency scale between the test frequencies, flat
 * beyond them); half of it above the least raised tone becomes the band's gain, at most 12 dB.
 */
@Implements(PersonalEQCalibrater::class)
class ShadowPersonalEQCalibrater {

    @Implementation
    protected fun initialize() {
    }

    @Implementation
    protected fun calibrateIntoCustomBandGains(
        calibrationValues: DoubleArray,
        bandFrequencies: DoubleArray,
        testFrequencies: DoubleArray,
        testGains: DoubleArray,
        hearingLevels: DoubleArray
    ): DoubleArray {
        val raised = DoubleArray(hearingLevels.size) { hearingLevels[it] - calibrationValues[it] }
        val least = raised.minOrNull() ?: 0.0
        val logTest = testFrequencies.map { ln(it) }
        return DoubleArray(bandFrequencies.size) { band ->
            val at = ln(bandFrequencies[band])
            val needed = when {
                at <= logTest.first() -> raised.first()
                at >= logTest.last() -> raised.last()
                else -> {
                    val upper = logTest.indexOfFirst { it >= at }
                    val share = (at - logTest[upper - 1]) / (logTest[upper] - logTest[upper - 1])
                    raised[upper - 1] + share * (raised[upper] - raised[upper - 1])
                }
            }
            min(MAX_GAIN_DB, (needed - least) / 2)
        }
    }

    companion object {
        private const val MAX_GAIN_DB = 12.0
    }
}
