package com.quarinia.standin.headset;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a headset on the CSR chip: reads AT commands ending in a carriage return and
 * answers them in the chip's text form, a "B" echo of the command's header with the value it
 * holds, then OK. The name is kept as the chip keeps it, UTF-8 hex with the bytes of each pair
 * swapped; the EQ as the command string it was sent.
 */
public class CsrHeadset extends Headset {
    static final String OK = "\r\nOK\r\n";
    static final String ERROR = "\r\nError\r\n";

    public volatile String version = "0102";
    public volatile int scanNumber = 0x42;
    /** The model id (DeviceType's model code) and colour variant (AudioDeviceColor's hex), four hex digits each. */
    public volatile String model = "0007";
    public volatile String variant = "424B";
    /** Bit 0 inverts the volume buttons, bit 1 swaps the speakers. */
    public volatile int orientation = 0;
    /** The hex name as the chip stores it; null until set, when it is derived from name. */
    private volatile String nameHex;

    public CsrHeadset() {
        eq = "0000F600A0".getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    protected void onFrame(byte first, InputStream in) throws IOException {
        StringBuilder command = new StringBuilder();
        int c = first & 0xFF;
        while (c != '\r') {
            command.append((char) c);
            c = readByte(in);
        }
        String reply = answer(command.toString());
        send(reply.getBytes(StandardCharsets.UTF_8));
    }

    private String answer(String command) {
        if (command.equals("SR=")) {
            // version, orientation, status, scale 8 (one percent a step), three hex digits of level
            return "BSR: " + version + String.format("%02X", orientation) + "00" + "8" + String.format("%03X", battery) + OK;
        } else if (command.equals("PR=028C")) {
            return "BPR: 028C," + currentNameHex() + OK;
        } else if (command.startsWith("PS=028C,")) {
            nameHex = command.substring("PS=028C,".length());
            name = decodeName(nameHex);
            return "BPS: 028C" + OK;
        } else if (command.equals("PR=0001")) {
            return "BPR: 0001,0000" + String.format("%04X", scanNumber) + OK;
        } else if (command.equals("PR=0261")) {
            return "BPR: 0261,0000" + model + OK;
        } else if (command.equals("PR=0260")) {
            return "BPR: 0260,0000" + variant + OK;
        } else if (command.equals("PR=0293")) {
            return "BPR: 0293,000000000000" + firmwareHex() + OK;
        } else if (command.equals("PR=025E")) {
            StringBuilder hex = new StringBuilder();
            for (byte b : serialNumber.getBytes(StandardCharsets.US_ASCII)) {
                hex.append(String.format("%02X", b));
            }
            return "BPR: 025E," + hex + OK;
        } else if (command.equals("CM=478F") || command.equals("CM=4790")) {
            orientation = command.endsWith("4790") ? orientation | 2 : orientation & ~2;
            return "BCM: " + OK;
        } else if (command.equals("TR=")) {
            return "BTR: " + new String(eq, StandardCharsets.US_ASCII) + OK;
        } else if (command.startsWith("TS=2,")) {
            eq = command.substring("TS=2,".length()).getBytes(StandardCharsets.US_ASCII);
            return "BTS: " + OK;
        }
        return ERROR;
    }

    /** The firmware version as four hex digits, major and minor, from "major.minor...". */
    private String firmwareHex() {
        String[] parts = firmware.split("\\.");
        int major = Integer.parseInt(parts[0]);
        int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        return String.format("%02X%02X", major, minor);
    }

    private String currentNameHex() {
        String hex = nameHex;
        if (hex == null) {
            StringBuilder plain = new StringBuilder();
            for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
                plain.append(String.format("%02x", b));
            }
            if (plain.length() % 4 != 0) {
                plain.append("00");
            }
            hex = swapPairs(plain.toString());
        }
        return hex;
    }

    private static String swapPairs(String hex) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i + 3 < hex.length(); i += 4) {
            out.append(hex, i + 2, i + 4).append(hex, i, i + 2);
        }
        return out.toString();
    }

    private static String decodeName(String stored) {
        String hex = swapPairs(stored);
        if (hex.endsWith("00")) {
            hex = hex.substring(0, hex.length() - 2);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
