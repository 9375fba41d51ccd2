/*
 * Holds an auto-off timeout in minutes, sent and parsed as a single byte; construct always sets
 * timerNo to 0.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

data class AutoOffTimer(
    val timerNo: Int,
    val timeInMinutes: Int
) {

    val payload get() = byteArrayOf(timeInMinutes.toByte())

    companion object {
        fun construct(payload: ByteArray): AutoOffTimer {
            return AutoOffTimer(0, payload[0].toInt())
        }
    }
}
