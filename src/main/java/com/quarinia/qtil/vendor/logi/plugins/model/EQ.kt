/*
 * Converts a preset to and from the buds' byte layout: payload builds it and constructEQ parses
 * it, with EQUtil doing the value conversions in both directions.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

import com.quarinia.qtil.vendor.logi.utils.EQUtil

/**
 * A preset: the overall gain and the bands. Its payload is the converted overall gain, then five
 * bytes per band as EQValue writes them (band number, frequency high and low, Q, gain).
 */
data class EQ(val masterGain: Int, val eqList: List<EQValue>) {

    val payload: ByteArray
        get() = byteArrayOf(EQUtil.convertGainValue(masterGain).toByte()) +
                eqList.flatMap { it.getSingleBandPayload(it.bandNo).toList() }

    companion object {
        private const val BAND_LENGTH = 5

        /**
         * Null when the payload is empty or its bands are not whole.
         */
        fun constructEQ(data: ByteArray): EQ? {
            // The size must be 1 + 5n: 11 bytes give two bands, while 10 bytes or 0 bytes give
            // null.
            if (data.isEmpty() || (data.size - 1) % BAND_LENGTH != 0) return null
            // i runs 1, 6, 11 and so on. The Q byte is masked so it reads as unsigned, while the
            // band number and gain bytes stay signed.
            val bands = (1 until data.size step BAND_LENGTH).map { i ->
                EQValue(
                    data[i].toInt(),
                    EQUtil.getFreqFromBytes(data.sliceArray(i + 1..i + 2)),
                    EQUtil.convertQValueBack(data[i + 3].toInt() and 0xFF),
                    EQUtil.convertGainValueBack(data[i + 4].toInt())
                )
            }
            return EQ(EQUtil.convertGainValueBack(data[0].toInt()), bands)
        }
    }
}
