/*
 * Represents a find-me alert level, sent as one byte: 0 off, 1 mid, 2 high.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

data class FindMe(
    val state: State
) {

    enum class State(var value: Int) {
        TURN_OFF(0),
        MID_ALERT(1),
        HIGH_ALERT(2)
    }

    val payload get() = byteArrayOf(state.value.toByte())

    companion object {
        const val TAG = "FindMe"
    }
}
