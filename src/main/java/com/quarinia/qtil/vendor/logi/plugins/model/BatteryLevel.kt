/*
 * Parses left and right earbud battery levels from the first two payload bytes, which must both be
 * present.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

data class BatteryLevel(
    val leftBudBatteryLevel: Int,
    val rightBudBatteryLevel: Int = 0
) {

    companion object {
        fun constructBatteryLevel(payload: ByteArray): BatteryLevel {
            return BatteryLevel(payload[0].toInt(), payload[1].toInt())
        }
    }
}
