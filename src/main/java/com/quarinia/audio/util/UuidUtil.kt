package com.quarinia.audio.util

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

object UuidUtil {

    /**
     * Returns the UUID object that has byte swapped the input.
     *
     * @param toSwap The UUID to swap the byte order.
     * @return UUID object with bytes swapped.
     */
    fun byteSwappedUuid(toSwap: UUID): UUID {
        //  ByteBuffer defaults to Big-Endian byte order, which matches the canonical
        //  UUID octet order (most significant byte first).
        val bbSouth = ByteBuffer.allocate(16)
        // The big-endian writes put least then most significant bits into the buffer.
        bbSouth.putLong(toSwap.leastSignificantBits).putLong(toSwap.mostSignificantBits)
        (bbSouth as Buffer).rewind()
        // Override ByteBuffer's default Big-Endian Byte Order
        bbSouth.order(ByteOrder.LITTLE_ENDIAN)
        // Reading back little-endian reverses all 16 bytes, so canonical byte 0 becomes byte 15.
        return UUID(bbSouth.long, bbSouth.long)
    }
}
