/*
 * Keeps one process-wide transport code, 0x04 for SPP and 0x08 for BLE.
 */
package app.ota.update;

import app.ota.transport.TransportType;

public class TransportConfig {
    private static byte transportCode = 0x04;

    public static void setTransportMode(TransportType type) {
        if(type == TransportType.SPP 
        )
            transportCode = 0x04;
        // Any other type leaves the previous code in place, and the starting value is 0x04.
        if(type == TransportType.BLE)
            transportCode = 0x08;
    }

    public static byte getTransportCode() {
        return transportCode;
    }
}
