/*
 * Represents in-ear detection on or off as one byte, parsed back from the first response byte.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

data class InEarDetection(
    val state: State
) {

    enum class State(var value: Int) {
        TURN_OFF(0),
        TURN_ON(1)
    }

    val payload get() = byteArrayOf(state.value.toByte())

    companion object {
        fun construct(payload: ByteArray): InEarDetection {
            // first throws NoSuchElementException for any byte other than 0 or 1.
            val mode = State.values().first {
                it.value == payload[0].toInt()
            }
            return InEarDetection(mode)
        }
        const val TAG = "InEarDetection"
    }
}
