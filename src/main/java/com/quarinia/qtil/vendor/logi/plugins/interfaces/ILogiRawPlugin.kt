/*
 * Declares a single call that hands over a raw byte array.
 */
package com.quarinia.qtil.vendor.logi.plugins.interfaces

interface ILogiRawPlugin {
    fun sendRawData(data: ByteArray)
}
