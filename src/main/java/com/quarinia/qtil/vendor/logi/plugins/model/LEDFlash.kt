/*
 * Wraps an LED flash on/off state and converts it to and from a one-byte payload, with construct
 * reading back what getPayload writes.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

data class LEDFlash(val state: State) {
    enum class State(var value: Int) {
        TURN_OFF(0x00), TURN_ON(0x01)
    }

    fun getPayload(): ByteArray {
        return ByteArray(1).apply { this[0] = state.value.toByte() }
    }

    companion object {
        const val TAG = "LEDFlash"

        fun construct(payload: ByteArray): LEDFlash {
            // Throws NoSuchElementException when the first byte matches no state.
            val state = State.values().first {
                it.value == payload[0].toInt()
            }
            return LEDFlash(state)
        }
    }
}
