/*
 * Maps leakthrough modes to one-byte codes, encoding through payload and decoding through
 * construct, which returns null instead of throwing.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

import java.util.NoSuchElementException

enum class LeakthroughMode(val value: Int) {
    MODE_OMNI(0x01),
    MODE_FRONT(0x02),
    MODE_REAR(0x03),
    MODE_OMNI_WIND(0x04);

    val payload: ByteArray
        get() {
            return ByteArray(1, init = { this.value.toByte() })
        }

    companion object {
        fun construct(payload: ByteArray): LeakthroughMode? {
            // An empty payload, or a first byte such as 0x05 that matches no mode, yields null.
            return try {
                return values().first {
                    it.value == payload[0].toInt()
                }
            } catch (ex: NoSuchElementException) {
                null
            } catch (ex: IndexOutOfBoundsException) {
                null
            }
        }
    }
}
