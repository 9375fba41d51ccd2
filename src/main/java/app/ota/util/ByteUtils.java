/*
 * Non-instantiable holder of static byte helpers.
 */
package app.ota.util;

public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * Joins two bytes into an unsigned 16-bit value, the first one being the high byte.
     */
    public static int toInt(byte high, byte low) {
        // Masking stops sign extension: bytes 0xFF, 0xFF give 65535, not -1.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }
}
