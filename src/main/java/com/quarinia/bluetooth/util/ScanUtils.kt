/*
 * Reads fields from a manufacturer-data hex string at fixed character offsets, with two characters
 * per byte. Each getter returns null when the string is too short for its field. Model and serial
 * are decoded to ASCII through HexUtil, while the address byte and PID stay raw hex.
 */
package com.quarinia.bluetooth.util

import com.quarinia.bluetooth.communicate.HexUtil

object ScanUtils {
    fun getBTAddress(manufacturerDataHex: String): String? = if (manufacturerDataHex.length >= 16) {
        // Byte index = byteAtIndex14 + byteAtIndex15
        manufacturerDataHex.substring(14, 16)
    } else null

    fun getModel(manufacturerDataHex: String): String? {
        return if (manufacturerDataHex.length >= 14) {
            HexUtil.convertHexToAscii(manufacturerDataHex.substring(4, 14))
        } else null
    }

    fun getPid(manufacturerDataHex: String): String? = if (manufacturerDataHex.length >= 8) {
        // The PID characters 4–8 are also the first four characters of the model range.
        manufacturerDataHex.substring(4, 8)
    } else null

    fun getSerialNumber(manufacturerDataHex: String): String? = if (manufacturerDataHex.length >= 42) {
        // Characters 18–42 hold 12 bytes.
        HexUtil.convertHexToAscii(manufacturerDataHex.substring(18, 42))
    } else null
}
