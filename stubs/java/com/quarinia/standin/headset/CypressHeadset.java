package com.quarinia.standin.headset;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stand-in for a headset on the Cypress chip: reads WICED HCI frames (packet type 0x19, command
 * code, group, little-endian length, payload) and answers each with the event of its command,
 * a status byte and the data it holds, as the codes of CypressCommandEventAssistant give them.
 * Firmware blocks sent over the air are kept, and verify compares their CRC-32 with the one sent.
 * Told to reboot, it restarts as buds do: it drops the link and, after a verified update, runs the
 * received image, whose version is the text after the first "V_" in it.
 */
public class CypressHeadset extends Headset {
    static final byte PACKET = 0x19;
    protected static final byte GROUP_APPCOM = (byte) 0xFE;
    static final byte GROUP_OTA = 0x0E;
    protected static final byte OK = 0x00;
    static final byte UNKNOWN_COMMAND = 0x02;
    static final byte OTA_VERIFICATION_FAILED = 0x13;

    /** Device configuration: auto-off seconds (little-endian) and the voice prompt flag. */
    public volatile byte[] deviceConfig = {0x58, 0x02, 0x01};
    /** Function state: short press function and index, double press, long press, reserved. */
    public volatile byte[] functionState = {0, 0, 1, 0, 0, 0};
    /**
     * Audio config: surround sense mode, awareness level, switch option, auto volume, in-ear
     * detection, reserved, awareness profile.
     */
    public volatile byte[] audioConfig = {0, 0, 0x0F, 0, 0, 0, 0};
    public volatile int expectedImageSize = -1;
    public volatile boolean verified = false;
    /** The model and colour codes its device info reports: a black first Kilian. */
    public volatile String modelId = "DR007";
    public volatile String colorCode = "001";
    /** How many times it restarted. */
    public volatile int restarts = 0;

    /**
     * Restarts, coming back running a verified image. Its session thread ends, which the phone's
     * end of the link reads as the connection lost, as it reads buds that restart.
     */
    private void restart() throws IOException {
        Matcher version = Pattern.compile("V_([0-9.]+)").matcher(otaImage.toString("ISO-8859-1"));
        if (verified && version.find()) {
            firmware = version.group(1);
        }
        restarts++;
        throw new IOException("restarted");
    }

    @Override
    protected void onFrame(byte first, InputStream in) throws IOException {
        if (first != PACKET) {
            return;
        }
        byte code = (byte) readByte(in);
        byte group = (byte) readByte(in);
        int length = readByte(in) | (readByte(in) << 8);
        byte[] payload = readFully(in, length);
        if (group == GROUP_APPCOM) {
            onAppCommand(code, payload);
        } else if (group == GROUP_OTA) {
            onOtaCommand(code, payload);
        }
    }

    protected void answer(byte event, byte group, byte status, byte[] data) throws IOException {
        byte[] frame = new byte[6 + data.length];
        frame[0] = PACKET;
        frame[1] = event;
        frame[2] = group;
        frame[3] = (byte) (data.length + 1);
        frame[4] = (byte) ((data.length + 1) >> 8);
        frame[5] = status;
        System.arraycopy(data, 0, frame, 6, data.length);
        send(frame);
    }

    protected void onAppCommand(byte code, byte[] p) throws IOException {
        byte[] none = new byte[0];
        switch (code) {
            case 0x01: answer((byte) 0x82, GROUP_APPCOM, OK, eq); break;
            case 0x02: eq = p; answer((byte) 0x81, GROUP_APPCOM, OK, none); break;
            case 0x03: answer((byte) 0x83, GROUP_APPCOM, OK, name.getBytes(StandardCharsets.UTF_8)); break;
            case 0x04: name = new String(p, StandardCharsets.UTF_8); answer((byte) 0x81, GROUP_APPCOM, OK, none); break;
            case 0x05: answer((byte) 0x84, GROUP_APPCOM, OK, new byte[]{(byte) battery}); break;
            case 0x06: answer((byte) 0x85, GROUP_APPCOM, OK, deviceInfo()); break;
            case 0x07: answer((byte) 0x86, GROUP_APPCOM, OK, functionState); break;
            case 0x08: functionState = p; answer((byte) 0x81, GROUP_APPCOM, OK, none); break;
            case 0x09: answer((byte) 0x87, GROUP_APPCOM, OK, deviceConfig); break;
            case 0x0A: deviceConfig = p; answer((byte) 0x81, GROUP_APPCOM, OK, none); break;
            case 0x0B: answer((byte) 0x88, GROUP_APPCOM, OK, audioConfig); break;
            case 0x0C: audioConfig = p; answer((byte) 0x81, GROUP_APPCOM, OK, none); break;
            case 0x0D:
            case 0x0E:
            case 0x10:
                settings.put("command" + code, p);
                answer((byte) 0x81, GROUP_APPCOM, OK, none);
                break;
            case 0x0F: answer((byte) 0x81, GROUP_APPCOM, OK, none); restart(); break;
            default:
                answer((byte) 0x81, GROUP_APPCOM, UNKNOWN_COMMAND, none);
                break;
        }
    }

    /**
     * The device info in the 74-byte form that CypressResponseProcessor reads: model, colour,
     * firmware, both serial numbers and language at fixed offsets; the hardware id stays blank.
     */
    protected byte[] deviceInfo() {
        byte[] info = new byte[74];
        put(info, 0, modelId, 5);
        put(info, 6, colorCode, 8);
        put(info, 14, "V_" + firmware, 16);
        put(info, 45, serialNumber, 12);
        put(info, 57, serialNumber, 12);
        put(info, 69, "en_US", 5);
        return info;
    }

    /** Writes the text at the offset, cut to the field's length; the rest of the field stays 0. */
    protected static void put(byte[] into, int offset, String text, int length) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, into, offset, Math.min(length, bytes.length));
    }

    private void onOtaCommand(byte code, byte[] p) throws IOException {
        byte status = OK;
        switch (code) {
            case 0x01: // prepare
                synchronized (otaImage) {
                    otaImage.reset();
                }
                verified = false;
                otaFinished = false;
                break;
            case 0x02: // download: the image size
                expectedImageSize = littleEndian(p, 0, p.length);
                break;
            case 0x03: // data
                synchronized (otaImage) {
                    otaImage.write(p, 0, p.length);
                }
                break;
            case 0x04: { // verify: CRC-32 of the whole image
                CRC32 crc = new CRC32();
                byte[] image = otaImage.toByteArray();
                crc.update(image);
                verified = (int) crc.getValue() == littleEndian(p, 0, 4)
                        && (expectedImageSize < 0 || expectedImageSize == image.length);
                status = verified ? OK : OTA_VERIFICATION_FAILED;
                otaFinished = verified;
                break;
            }
            case 0x05: // abort
                synchronized (otaImage) {
                    otaImage.reset();
                }
                break;
            default:
                status = 0x11;
                break;
        }
        answer((byte) 0x91, GROUP_OTA, status, new byte[0]);
    }

    private static int littleEndian(byte[] p, int from, int count) {
        int value = 0;
        for (int i = Math.min(count, p.length - from) - 1; i >= 0; i--) {
            value = (value << 8) | (p[from + i] & 0xFF);
        }
        return value;
    }

    /** The EQ payload it holds, as the app wrote it. */
    public byte[] eqPayload() {
        return Arrays.copyOf(eq, eq.length);
    }
}
