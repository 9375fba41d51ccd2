/*
 * Converts between primitive numbers and byte arrays in big-endian order (ByteBuffer's default)
 * and in little-endian order. Readers left-pad short arrays with zero bytes, so fewer bytes decode
 * as an unsigned value. Little-endian input is reversed and then read as big-endian.
 */
package com.quarinia.bluetooth.communicate

import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteUtil {

    /*INTEGER*/
    fun convertLEBytesToInt(byteArray : ByteArray) : Int {
        // Zeros are appended as high-order bytes before reversing, so [0x01, 0x02] becomes [0, 0,
        // 0x02, 0x01], which reads as 513; more than four bytes overflow the buffer and throw.
        return getIntFromLEByteArray(
            byteArray.plus(ByteArray((4-byteArray.size).coerceAtLeast(0))))
    }

    fun getByteArray(value: Int) : ByteArray = ByteBuffer.allocate(4).putInt(value).array()
    fun getLEByteArray(value: Int) : ByteArray = getLittleEndianByteArray(value, 4)
    /**
     * Keeps the most significant bytes: 0x01020304 with capacity 2 gives [0x01, 0x02].
     */
    fun getTrimmedByteArray(value: Int, capacity: Int) : ByteArray =
        getByteArray(value).sliceArray(0 until capacity.coerceAtMost(4))

    /**
     * Keeps the low-order bytes: 0x01020304 with capacity 2 gives [0x04, 0x03].
     */
    fun getTrimmedLEByteArray(value: Int, capacity: Int) : ByteArray =
        getLittleEndianByteArray(value, 4).sliceArray(0 until capacity.coerceAtMost(4))


    /**
     * putInt needs four bytes, so a capacity under 4 throws BufferOverflowException and a larger
     * one leaves trailing zeros.
     */
    fun getLittleEndianByteArray(value: Int, capacity : Int) : ByteArray {
        val buffer = ByteBuffer.allocate(capacity)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.putInt(value)
        val array = buffer.array()
        return array
    }

    /**
     * Reads the byte as unsigned, so 0xFF gives 255.
     */
    fun getIntFromByte(value: Byte): Int =  ByteBuffer.allocate(4).put(0).put(0).put(0).put(value).getInt(0)
    /**
     * Negative input fills the three high bytes with 0xFF, so 0xFF gives -1.
     */
    fun getSignedIntFromByte( value : Byte ) : Int = ByteBuffer.allocate( 4 ).put((if( value.toInt() < 0 ) 0xFF else 0).toByte()).put((if( value.toInt() < 0 ) 0xFF else 0).toByte()).put((if( value.toInt() < 0 ) 0xFF else 0).toByte()).put( value ).getInt(0)
    fun getIntFromByteArray(bytes : ByteArray) : Int {
        // Reads big-endian after zero left padding, so [0x01, 0x02] gives 258.
        return ByteBuffer.allocate(4).put(padBeginningOfByteArrayIfRequired(bytes, 4)).getInt(0)
    }

    fun getLittleEndianBytes(bytes: ByteArray) : ByteArray {
        val reversedBytes = ByteArray(bytes.size)
        var j = 0
        for (i in bytes.size - 1 downTo 0) {
            reversedBytes[j++] = bytes[i]
        }
        return reversedBytes
    }

    fun getIntFromLEByteArray(bytes: ByteArray) : Int = getIntFromByteArray(getLittleEndianBytes(bytes))

    /*LONG*/
    fun getLongFromByteArray(bytes: ByteArray) : Long {
        return ByteBuffer.allocate(8).put(padBeginningOfByteArrayIfRequired(bytes, 8)).getLong(0)
    }
    fun getByteArray(value: Long) : ByteArray = ByteBuffer.allocate(8).putLong(value).array()

    /*FLOAT*/
    fun getByteArray(value: Float) : ByteArray = ByteBuffer.allocate(4).putFloat(value).array()

    /*SHORT*/
    fun getLEByteArray(value: Short) : ByteArray = getLittleEndianByteArray(value, 2)
    fun getByteArray(value: Short) : ByteArray = ByteBuffer.allocate(2).putShort(value).array()


    /**
     * Same capacity rule as the Int overload, but putShort needs only two bytes.
     */
    fun getLittleEndianByteArray(value: Short, capacity : Int) : ByteArray {
        val buffer = ByteBuffer.allocate(capacity)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.putShort(value)
        val array = buffer.array()
        return array
    }

    /*BYTE*/
    fun byteToBoolean(b: Byte): Boolean {
        return b != 0.toByte()
    }

    fun booleanToByte(b: Boolean): Byte {
        return when (b) {
            true -> {
                1
            }
            false -> {
                0
            }
        }
    }

    /*HELPER METHODS*/
    private fun padBeginningOfByteArrayIfRequired(byteArray: ByteArray, requiredLength: Int): ByteArray {
        // An array already at or above the required length comes back as the same instance.
        var modifiedArray = byteArray
        val diff = requiredLength - byteArray.size
        if (diff > 0) {
            val buffer = ByteBuffer.allocate(requiredLength)
            for (i in 1..diff) {
                buffer.put(0)
            }
            buffer.put(byteArray)
            modifiedArray = buffer.array()
        }
        return modifiedArray
    }
}
