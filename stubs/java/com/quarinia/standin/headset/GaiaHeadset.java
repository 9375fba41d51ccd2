package com.quarinia.standin.headset;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for earbuds on the Qualcomm chip: reads GAIA V3 frames (0xFF, version, flags, payload
 * length, vendor id, command id of feature, type and command, payload) and answers each command
 * with a response of the same command carrying what it holds, or an error packet whose status is
 * 0 for a command it does not know and 2 for a wrong challenge answer. It serves the vendor
 * features basic (0x10), earbud (0x11) and presets (0x20), and the core vendor's upgrade feature,
 * whose data packets it keeps as the firmware image.
 */
public class GaiaHeadset extends Headset {
    static final int VENDOR = 0x01DA;
    static final int CORE_VENDOR = 0x001D;
    static final int TYPE_RESPONSE = 2;
    static final int TYPE_ERROR = 3;
    /** The key the buds check the answer to their challenge with. */
    static final byte[] CHALLENGE_KEY = "KIPSANG_HMAC_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);

    public volatile boolean authenticated = false;
    public volatile int autoOffMinutes = 10;
    public volatile int inEarDetection = 1;
    public volatile int audioPrompts = 1;
    /** Selected prompt, primary and secondary language codes. */
    public volatile byte[] language = {0x01, 0x10, 0x20};
    /** Button, event and action triples. */
    public volatile byte[] buttons = {0x02, 0x01, 0x01, 0x01, 0x01, 0x01};
    private final byte[] challenge = new byte[4];
    /** The V3 error status of the last command it could not carry out. */
    private int errorStatus;

    public GaiaHeadset() {
        new Random().nextBytes(challenge);
        // overall gain, then band number, frequency (2 bytes), Q (1/16 steps) and gain (x8) per band
        eq = new byte[]{0, 1, 0x00, 100, 0x10, 0, 2, 0x03, (byte) 0xE8, 0x10, 0};
    }

    @Override
    protected void onFrame(byte first, InputStream in) throws IOException {
        if ((first & 0xFF) != 0xFF) {
            return;
        }
        // The version and flags bytes are read and dropped here, whereas GAIA sets bit 0 of the
        // flags when a checksum byte follows the payload; such a byte stays in the stream and is
        // then read as the first byte of the next frame, which is passed over unless it is 0xFF.
        readByte(in);
        readByte(in);
        int length = readByte(in);
        int vendor = readByte(in) << 8 | readByte(in);
        int commandId = readByte(in) << 8 | readByte(in);
        byte[] p = readFully(in, length);
        int feature = commandId >> 9 & 0x7F;
        int command = commandId & 0x7F;
        errorStatus = 0;
        byte[] answer = vendor == VENDOR ? onVendorCommand(feature, command, p)
                : vendor == CORE_VENDOR && feature == 0x06 ? onUpgradeCommand(command, p) : null;
        if (answer == null) {
            reply(vendor, feature, TYPE_ERROR, command, new byte[]{(byte) errorStatus});
        } else {
            reply(vendor, feature, TYPE_RESPONSE, command, answer);
        }
    }

    private void reply(int vendor, int feature, int type, int command, byte[] payload) throws IOException {
        byte[] frame = new byte[8 + payload.length];
        int commandId = feature << 9 | type << 7 | command;
        frame[0] = (byte) 0xFF;
        frame[1] = 4;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (vendor >> 8);
        frame[5] = (byte) vendor;
        frame[6] = (byte) (commandId >> 8);
        frame[7] = (byte) commandId;
        System.arraycopy(payload, 0, frame, 8, payload.length);
        send(frame);
    }

    private byte[] onVendorCommand(int feature, int command, byte[] p) {
        byte[] none = new byte[0];
        if (feature == 0x10) {
            switch (command) {
                case 0x05: return applicationVersion();
                case 0x03: return (serialNumber + "\0" + serialNumber).getBytes(StandardCharsets.UTF_8);
                case 0x01:
                    authenticated = MessageDigest.isEqual(p, answerTo(challenge));
                    errorStatus = 2;
                    return authenticated ? none : null;
                case 0x00: return none;
                default: return null;
            }
        }
        if (feature == 0x11) {
            switch (command) {
                case 0x0: return new byte[]{(byte) battery, (byte) battery};
                case 0x3: audioPrompts = p[0]; return none;
                case 0x4: return new byte[]{(byte) audioPrompts};
                case 0x5: language[0] = p[0]; return none;
                case 0x6: return language.clone();
                case 0x7: settings.put("findMe", (int) p[0]); return none;
                case 0x8: settings.put("tone", (p[1] & 0xFF) << 8 | p[2] & 0xFF); return none;
                case 0x9: settings.remove("tone"); return none;
                case 0xA: return new byte[]{(byte) autoOffMinutes};
                case 0xB: autoOffMinutes = p[0]; return none;
                case 0xC: return buttons.clone();
                case 0xD: setButton(p); return none;
                case 0xE: return name.getBytes(StandardCharsets.UTF_8);
                case 0xF: name = new String(p, StandardCharsets.UTF_8); return none;
                case 0x10: return new byte[]{(byte) inEarDetection};
                case 0x11: inEarDetection = p[0]; return none;
                default: return null;
            }
        }
        if (feature == 0x20) {
            switch (command) {
                case 0x01: return eq.clone();
                case 0x02: eq = p.clone(); return none;
                default: return null;
            }
        }
        return null;
    }

    /** Protocol version, product id, the challenge, then the left and right firmware versions. */
    private byte[] applicationVersion() {
        byte[] version = new byte[15];
        version[0] = 3;
        version[1] = 0x0A;
        version[2] = (byte) 0xF1;
        System.arraycopy(challenge, 0, version, 3, 4);
        String[] parts = firmware.split("\\.");
        for (int i = 0; i < 4; i++) {
            version[7 + i] = version[11 + i] = (byte) (i < parts.length ? Integer.parseInt(parts[i]) : 0);
        }
        return version;
    }

    private void setButton(byte[] p) {
        byte[] held = buttons.clone();
        for (int i = 0; i + 2 < held.length; i += 3) {
            if (held[i] == p[0] && held[i + 1] == p[1]) {
                held[i + 2] = p[2];
                buttons = held;
                return;
            }
        }
        byte[] more = Arrays.copyOf(held, held.length + 3);
        System.arraycopy(p, 0, more, held.length, 3);
        buttons = more;
    }

    private byte[] onUpgradeCommand(int command, byte[] p) {
        switch (command) {
            case 0x00: otaImage.reset(); otaFinished = false; return new byte[0];
            case 0x01: otaImage.write(p, 0, p.length); return new byte[0];
            case 0x02: case 0x03: return new byte[0];
            case 0x04: otaFinished = true; return new byte[0];
            case 0x05: otaImage.reset(); return new byte[0];
            default: return null;
        }
    }

    private static byte[] answerTo(byte[] challenge) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CHALLENGE_KEY, "HmacSHA256"));
            return mac.doFinal(challenge);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
