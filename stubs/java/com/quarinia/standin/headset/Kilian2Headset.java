package com.quarinia.standin.headset;

/**
 * Stand-in for the Kilian 2 buds (a device): the Cypress protocol of {@link CypressHeadset}, with
 * the longer answers of these buds: the battery of both buds and the case, the device info (model,
 * colour, firmware and serial numbers at fixed offsets) and the three auto-off timers.
 */
public class Kilian2Headset extends CypressHeadset {
    public Kilian2Headset() {
        modelId = "DR008";
        colorCode = "101"; // black
        // Voice prompt on, then the connected, not-connected and inactivity timers (little-endian).
        deviceConfig = new byte[]{0x01, 0x58, 0x02, 0x58, 0x02, 0x58, 0x02};
        // Left and right bud, in turn: single press, double press, double tap, long press.
        functionState = new byte[]{1, 1, 1, 1, 1, 1, 2, 2};
        // Switch mode: ANC, transparency and off in turn.
        audioConfig = new byte[]{0, 0, 0x10, 0, 0, 0, 0};
    }

    @Override
    protected void onAppCommand(byte code, byte[] p) throws java.io.IOException {
        switch (code) {
            case 0x05: // battery: left, right, case, case state (both buds out of it)
                answer((byte) 0x84, GROUP_APPCOM, OK, new byte[]{(byte) battery, (byte) battery, 0, 0});
                break;
            default:
                super.onAppCommand(code, p);
        }
    }

    @Override
    protected byte[] deviceInfo() {
        byte[] info = new byte[93];
        put(info, 0, modelId, 5);
        put(info, 6, colorCode, 8);
        put(info, 23, "V_" + firmware, 7);
        put(info, 30, "V_" + firmware, 7);
        put(info, 52, serialNumber, 12);
        put(info, 64, serialNumber, 12);
        put(info, 76, "en_US", 5);
        return info;
    }
}
