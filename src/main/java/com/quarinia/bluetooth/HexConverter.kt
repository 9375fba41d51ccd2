/*
 * Converts between bytes, hex text, characters and Ints through stateless companion functions; hex
 * text is read two digits per byte.
 */
package com.quarinia.bluetooth

import java.util.Locale

class HexConverter {
    private val TAG = HexConverter::class.java.canonicalName

    companion object {
        fun convertBytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder()
            for (b in bytes) {
                // %02X prints a Byte as unsigned, two uppercase digits each: [0x0A, -1] gives
                // "0AFF".
                sb.append(String.format("%02X", b))
            }

            return sb.toString()
        }

        fun convertHexToAscii(hexValue: String): String {
            val output = StringBuilder("")
            var i = 0
            while (i < hexValue.length) {
                // An odd-length input makes this substring run past the end and throw.
                val str = hexValue.substring(i, i + 2)
                // Each pair becomes the char with that code, so "4869" gives "Hi".
                output.append(Integer.parseInt(str, 16).toChar())
                i += 2
            }
            return output.toString()
        }

        fun convertToHex(input: Int, hexLength: Int): String {
            // Nine digits always fit an Int, and keeping the last hexLength drops the high digits:
            // 300 with 4 gives "00000012C", then "012C".
            val padded = String.format("%09X", input)
            return padded.substring(padded.length - hexLength, padded.length)
        }

        fun convertToHexLimitLength(input: Int, maxHexLength: Int): String {
            var result = Integer.toHexString(input)
            // Non-negative input stays lowercase and unpadded; negative input has eight digits
            // trimmed to maxHexLength, so -2 with 4 gives "fffe".
            if (input < 0) {
                result = result.substring(result.length - maxHexLength, result.length)
            }
            return result
        }

        fun convertIntFromHex(value: String): Int {
            return Integer.parseInt(value, 16)
        }

        fun getLittleEndianHex(hexValue: String): String {
            val output = StringBuilder()
            var i = 0
            while (i < hexValue.length) {
                val str = hexValue.substring(i, i + 2)
                // Prepending each pair reverses the byte order: "12AB34" gives "34AB12".
                output.insert(0, str)
                i += 2
            }
            return output.toString().uppercase(Locale.US)
        }

        fun convertBytesToHex(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
            val subArray = ByteArray(endIndex - beginIndex)
            for (i in beginIndex until endIndex) {
                // endIndex is exclusive, so (1, 3) copies bytes 1 and 2.
                subArray[i - beginIndex] = bytes[i]
            }
            return convertBytesToHex(subArray)
        }

        fun convertBytesToString(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)

            for (b in bytes) {
                // Appends signed decimals, each followed by a space: [1, -1] gives "1 -1 ".
                sb.append(b).append(" ")
            }
            return sb.toString()
        }
    }
}
