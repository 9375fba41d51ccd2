/*
 * Two fixed two-byte frames that share a first byte and differ only in the second.
 */
package app.ota.command;

public class FrameConstants {
    public static final byte[] ENABLE_FRAME = new byte[]{0x01, 0x0E};
    public static final byte[] DISABLE_FRAME = new byte[]{0x01, 0x00};
}
