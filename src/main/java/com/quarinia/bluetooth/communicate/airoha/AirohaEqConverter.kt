package com.quarinia.bluetooth.communicate.airoha

import app.device.DeviceRole
import app.peq.session.BandSet
import app.peq.session.PeqBand
import com.quarinia.bluetooth.data.EQ
import com.quarinia.util.Logger

/**
 * This class converts between Airoha PEQ values and [EQ] values supported by the library.
 */
internal object AirohaEqConverter {
    val TAG = AirohaEqConverter
    val MINIMUM_Q: Float = 0.25f

    /**
     * Convert [BandSet] PEQ values to [EQ] values
     */
    fun convertAirohaPeqToEq(peq: BandSet): EQ {
        // Only the first five bands are read. A BandSet with fewer bands throws.
        var eq = EQ(5)
        Logger.d(TAG, "convertAirohaPeqToEQ - peq: ${peq.toBytes()}")
        (0 until 5).forEach {index ->
            eq.setFrq(index, Math.round(peq.bands[index].freq))
            // toInt truncates toward zero, so -3.7 becomes -3.
            eq.setGain(index, peq.bands[index].gain.toInt())
            // EQ Q is freq divided by band q, floored at 0.25. For example, 1000 Hz with band q
            // 500 gives 2.0, and 100 Hz with band q 1000 gives 0.1, raised to 0.25.
            eq.setQ(index, Math.max(peq.bands[index].freq / peq.bands[index].q, MINIMUM_Q))
        }

        return eq
    }

    /**
     * Convert [EQ] values to [BandSet] PEQ values.
     */
    fun convertEqToAirohaPeq(eq: EQ): BandSet {

        var peq = arrayOfNulls<PeqBand>(5)

        (0 until 5).forEach { index ->
            val frequency = eq.getFrq(index).toFloat()
            // Holds the EQ gain, which is passed on as the band gain.
            val q = eq.getGain(index).toFloat()
            // Band q is frequency divided by EQ Q, the inverse of the read path. For example, 1000
            // Hz with Q 2 gives 500.
            val gain = frequency/ eq.getQ(index)
            peq[index] = PeqBand(frequency, q, gain)

        }
        return BandSet(peq).apply {
            role = DeviceRole.Master
        }
    }
}
