/*
 * Gson-mapped equalizer band from the server, turned into a database PresetBand by toPresetBand,
 * which clamps frequency, gain and Q into the EQReference limits.
 */
package com.quarinia.audio.network.models

import androidx.core.math.MathUtils
import com.google.gson.annotations.SerializedName
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.bluetooth.reference.EQReference

data class JaybirdPresetBand(@SerializedName("frequency")
                             val frequency: Float,
                             @SerializedName("q")
                             val q: Float,
                             @SerializedName("gain")
                             val gain: Float) {
    /**
     * Out-of-range values are pinned to the nearest bound instead of being rejected: a gain above
     * MAX_GAIN is stored as MAX_GAIN. Frequency goes to hz and gain goes to db.
     */
    fun toPresetBand(): PresetBand {
        return PresetBand(
                hz = MathUtils.clamp(this.frequency, EQReference.MIN_FRQ.toFloat(), EQReference.MAX_FRQ.toFloat()),
                db = MathUtils.clamp(this.gain, EQReference.MIN_GAIN.toFloat(), EQReference.MAX_GAIN.toFloat()),
                q = MathUtils.clamp(this.q, EQReference.MIN_Q, EQReference.MAX_Q))
    }
}
