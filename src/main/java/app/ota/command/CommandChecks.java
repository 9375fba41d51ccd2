/*
 * Classifies one status byte into three fixed code sets; isCodeA and isCodeC also match markerByte
 * and a state byte held in Commands.
 */
package app.ota.command;

public class CommandChecks {
    /**
     * Public and non-final, so reassigning it changes what isCodeA and isCodeC accept.
     */
    public static byte markerByte = (byte) 0x62;

    public static boolean isCodeA(byte flag) {
        return (byte) 0x4B == flag || markerByte == flag || Commands.getStateTwo() == flag || (byte) 0x47 == flag;
    }

    public static boolean isCodeC(byte flag) {
        return (byte) 0x49 == flag || (byte) 0x4F == flag ||
        markerByte == flag || Commands.getStateThree() == flag
                || (byte) 0x53 == flag || (byte) 0x45 == flag;
    }

    public static boolean isCodeB(byte flag) {
        return (byte) 0x4A == flag || (byte) 0x53 == flag || (byte) 0x46 == flag;
    }
}
