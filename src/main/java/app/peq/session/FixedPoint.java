/*
 * Conversion between a float and its four-byte fixed-point form, used for each band value.
 */
package app.peq.session;

// Values are stored as little-endian 32-bit integers scaled by 1000
public class FixedPoint {

    public static float decodeFixed(byte[] fixedBytes) {
        float f;
        int a = 0;
        for (int i = 0; i < 4; ++i) {
            a |= (fixedBytes[i] & 0xff) << (i * 8);
        }

        // Example: the bytes 0x40, 0x42, 0x0F, 0x00 assemble to 1000000, which decodes to 1000.0.
        f = (float) (a / 1000.0);

        return f;
    }

    public static byte[] encodeFixed(float f) {
        byte[] fixedBytes = new byte[4];
        int a = 0;

        // The cast truncates toward zero, so 0.7071 becomes 707. Values beyond the int range clamp
        // to its limits.
        a = (int) (f * 1000);

        for (int i = 0; i < 4; i++) {
            fixedBytes[i] = (byte) ((a >> (i * 8)) & 0xff);
        }

        return fixedBytes;
    }
}
