/*
 * Packs band gains, each multiplied by 8, into a five-byte payload; unused bytes stay zero.
 */
package com.quarinia.qtil.vendor.logi.utils

fun IntArray.getAllBandsGainPayload(): ByteArray {
    var index = 0
    val response = ByteArray(5)
    this.forEach { item ->
        response[index] = EQUtil.convertGainValue(item).toByte()
        ++index
    }
    return response
}
