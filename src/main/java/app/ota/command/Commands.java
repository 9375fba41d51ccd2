/*
 * Holds fixed six-byte start, acknowledge and negative-acknowledge frames, three state bytes that
 * CommandChecks compares against, and a builder for the same six-byte shape.
 */
package app.ota.command;

public final class Commands {
    /**
     * All three use the buildFrame layout of prefix, length 2, code byte, then a final byte.
     */
    public static final byte[] FRAME_START = new byte[]{0x01, 0x00, (byte) 0xFC, 0x02, (byte) 0xFA, 0x48};
    public static final byte[] FRAME_ACK = new byte[]{0x01, 0x00, (byte) 0xFC, 0x02, 0x10, 0x48};
    public static final byte[] FRAME_NAK = new byte[]{0x01, 0x00, (byte) 0xFC, 0x02, 0x11, 0x48};
    /**
     * Only readable through the getters below, and nothing in this class assigns them, so each
     * holds 0.
     */
    private static byte stateOne;
    private static byte stateTwo;
    private static byte stateThree;


    public static byte getStateOne() {
        return stateOne;
    }

    public static byte getStateTwo() {
        return stateTwo;
    }

    public static byte getStateThree() {
        return stateThree;
    }
    /**
     * 建立指令幀，只接受 0xBD、0xF0、0xF9 指令碼，其餘回傳 null
     * @param code
     */
    public static byte[] buildFrame(byte code, byte value) {
        // Any other code returns null, so callers must check before sending; code 0xBD with value
        // 5 gives {01, 00, FC, 02, BD, 05}.
        if (code == (byte) 0xBD || code == (byte) 0xF0 || code == (byte) 0xF9) {
            return new byte[]{0x01, 0x00, (byte) 0xFC, 0x02, code, value};
        }
        return null;
    }
}
