/*
 * Holds one equalizer band and encodes it as five bytes: the bandNo argument (not the property),
 * frequency high then low byte, and Q and gain converted by EQUtil.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

import com.quarinia.qtil.vendor.logi.utils.EQUtil

data class EQValue(var bandNo: Int, var freq: Int, var q: Float, var gain: Int) {

    fun getSingleBandPayload(bandNo: Int): ByteArray {
        val payload = ByteArray(5)
        payload[0] = (bandNo.toByte())
        payload[1] = ((freq and 0xFF00) shr 8).toByte()
        payload[2] = (freq and 0xFF).toByte()
        payload[3] = (EQUtil.convertQValue(q).toByte())
        payload[4] = (EQUtil.convertGainValue(gain).toByte())
        return payload
    }

    override fun toString(): String {
        return "FREQ:$freq,Q:$q,G:$gain"
    }
}
