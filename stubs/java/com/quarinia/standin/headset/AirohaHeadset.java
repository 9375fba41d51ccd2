package com.quarinia.standin.headset;

import airoha.sdk.client.core.link.OtaDevice;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a headset on the Airoha chip: answers the link frames of the Airoha SDK stand-in
 * (OtaDevice) and the command frames of app.ota.command that the PEQ and OTA code sends. Told that
 * an update session ended (0xF6), it restarts as buds do: it drops the link and then runs the
 * received image, whose version is the text after the six-byte vendor mark, up to a zero byte, and
 * whose voice-prompt language is the two characters after that zero byte.
 */
public class AirohaHeadset extends Headset {
    public static final byte ACCEPTED = 0x4B;

    public volatile byte firmwareType = 1;
    public volatile byte modelId = 1;
    public volatile byte[] color = {'B', 'K'}; // a black Bolt (AudioDeviceColor BOLT_BLACK, "424B")
    public volatile byte[] language = {'U', 'S'}; // English (US) prompts (AirohaDeviceLanguage ENGLISH_US)
    public volatile byte sampleRateIndex = 1;
    /** The coefficient payloads it was sent: real-time (0xBB) and saved (0xBE) ones. */
    public volatile byte[] realTimeCoefficients = new byte[0];
    public final java.util.List<byte[]> savedCoefficients = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The version its image reports: major, minor, patch and build as little-endian shorts. */
    public volatile byte[] imageVersion = {1, 2, 3, 0, 4, 0};
    /** How many times it restarted into a received image. */
    public volatile int restarts = 0;

    private volatile OutputStream link;

    public AirohaHeadset() {
        settings.put("autoOffSeconds", 600);
        settings.put("autoOff", (byte) 1);
        settings.put("voicePrompt", (byte) 1);
        settings.put("singlePress", new byte[]{0, 1});
        settings.put("doublePress", new byte[]{0, 1});
    }

    @Override
    public void attach(InputStream stream, OutputStream toApp) {
        link = toApp;
        super.attach(stream, toApp);
        try {
            // As the buds do when the link comes up, it reports the music sample rate unasked.
            link(OtaDevice.KIND_INDICATION, OtaDevice.ID_SAMPLE_RATE, sampleRateIndex);
        } catch (IOException e) {
            // The app closed the socket already: there is no one to tell.
        }
    }

    /** Drops the link, as a restart does, and comes back running the received image. */
    private void restart() throws IOException {
        byte[] image;
        synchronized (otaImage) {
            image = otaImage.toByteArray();
        }
        int end = 6;
        while (end < image.length && image[end] != 0) {
            end++;
        }
        if (end > 6) {
            firmware = new String(image, 6, end - 6, StandardCharsets.US_ASCII);
        }
        if (end + 2 < image.length) {
            language = new byte[]{image[end + 1], image[end + 2]};
        }
        OutputStream current = link;
        if (current != null) {
            current.close();
        }
        restarts++;
        // The session ends here: nothing that comes later on the old link gets an answer.
        throw new IOException("restarted");
    }

    @Override
    protected void onFrame(byte first, InputStream in) throws IOException {
        if (first == OtaDevice.FRAME_LINK) {
            byte kind = (byte) readByte(in);
            byte id = (byte) readByte(in);
            byte[] payload = readFully(in, readByte(in));
            if (kind == OtaDevice.KIND_REQUEST) {
                onRequest(id, payload);
            }
        } else if (first == 0x01) {
            readByte(in);
            readByte(in);
            int length = readByte(in);
            byte[] body = readFully(in, length);
            byte[] data = new byte[Math.max(0, length - 2)];
            System.arraycopy(body, 2, data, 0, data.length);
            onCommand(body[0], data);
        }
    }

    private void link(byte kind, byte id, byte... payload) throws IOException {
        byte[] frame = new byte[4 + payload.length];
        frame[0] = OtaDevice.FRAME_LINK;
        frame[1] = kind;
        frame[2] = id;
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        send(frame);
    }

    private void onRequest(byte id, byte[] p) throws IOException {
        if ((id & OtaDevice.ID_SET) != 0) {
            byte read = (byte) (id & ~OtaDevice.ID_SET);
            switch (read) {
                case OtaDevice.ID_DEVICE_NAME: name = new String(p, StandardCharsets.UTF_8); break;
                case OtaDevice.ID_AUTO_OFF_DURATION:
                    settings.put("autoOffSeconds", ((p[0] & 0xFF) << 8) | (p[1] & 0xFF));
                    break;
                case OtaDevice.ID_AUTO_OFF_STATUS: settings.put("autoOff", p[0]); break;
                case OtaDevice.ID_VOICE_PROMPT: settings.put("voicePrompt", p[0]); break;
                case OtaDevice.ID_SINGLE_PRESS: settings.put("singlePress", p.clone()); break;
                case OtaDevice.ID_DOUBLE_PRESS: settings.put("doublePress", p.clone()); break;
                default:
                    link(OtaDevice.KIND_RESPONSE, id, (byte) 1);
                    return;
            }
            link(OtaDevice.KIND_RESPONSE, id, (byte) 0);
            return;
        }
        link(OtaDevice.KIND_RESPONSE, id, (byte) 0);
        switch (id) {
            case OtaDevice.ID_BATTERY: link(OtaDevice.KIND_INDICATION, id, (byte) battery); break;
            case OtaDevice.ID_DEVICE_NAME:
                link(OtaDevice.KIND_INDICATION, id, name.getBytes(StandardCharsets.UTF_8));
                break;
            case OtaDevice.ID_FIRMWARE_VERSION:
                link(OtaDevice.KIND_INDICATION, id, firmware.getBytes(StandardCharsets.UTF_8));
                break;
            case OtaDevice.ID_FIRMWARE_TYPE: link(OtaDevice.KIND_INDICATION, id, firmwareType); break;
            case OtaDevice.ID_PRODUCT_INFO: {
                byte[] serial = serialNumber.getBytes(StandardCharsets.US_ASCII);
                byte[] info = new byte[6 + serial.length];
                info[0] = (byte) serial.length;
                System.arraycopy(serial, 0, info, 1, serial.length);
                info[1 + serial.length] = color[0];
                info[2 + serial.length] = color[1];
                info[3 + serial.length] = modelId;
                info[4 + serial.length] = language[0];
                info[5 + serial.length] = language[1];
                link(OtaDevice.KIND_INDICATION, id, info);
                break;
            }
            case OtaDevice.ID_AUTO_OFF_DURATION: {
                int seconds = (Integer) settings.get("autoOffSeconds");
                link(OtaDevice.KIND_INDICATION, id, (byte) (seconds >> 8), (byte) seconds);
                break;
            }
            case OtaDevice.ID_AUTO_OFF_STATUS: link(OtaDevice.KIND_INDICATION, id, (Byte) settings.get("autoOff")); break;
            case OtaDevice.ID_VOICE_PROMPT: link(OtaDevice.KIND_INDICATION, id, (Byte) settings.get("voicePrompt")); break;
            case OtaDevice.ID_SINGLE_PRESS: link(OtaDevice.KIND_INDICATION, id, (byte[]) settings.get("singlePress")); break;
            case OtaDevice.ID_DOUBLE_PRESS: link(OtaDevice.KIND_INDICATION, id, (byte[]) settings.get("doublePress")); break;
            case OtaDevice.ID_SAMPLE_RATE: link(OtaDevice.KIND_INDICATION, id, sampleRateIndex); break;
            case OtaDevice.ID_PEQ_BANDS:
                link(OtaDevice.KIND_INDICATION, id, eq.length == 0 ? new byte[]{0} : eq);
                break;
            default: break;
        }
    }

    private void answer(byte code, byte flag, byte... data) throws IOException {
        byte[] frame = new byte[4 + data.length];
        frame[0] = OtaDevice.FRAME_EVENT;
        frame[1] = code;
        frame[2] = (byte) (1 + data.length);
        frame[3] = flag;
        System.arraycopy(data, 0, frame, 4, data.length);
        send(frame);
    }

    private void onCommand(byte code, byte[] data) throws IOException {
        switch (code) {
            case OtaDevice.CODE_PEQ_UI_DATA: eq = data; answer(code, (byte) 0); break;
            case OtaDevice.CODE_PEQ_REAL_TIME: realTimeCoefficients = data; answer(code, (byte) 0); break;
            case OtaDevice.CODE_PEQ_SAVE_COEF: savedCoefficients.add(data); answer(code, (byte) 0); break;
            case (byte) 0xF0: // erase: a new image follows
                synchronized (otaImage) {
                    otaImage.reset();
                }
                otaFinished = false;
                answer(code, ACCEPTED);
                break;
            case (byte) 0xF1: { // write: offset (little-endian), then the block
                int offset = (data[0] & 0xFF) | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24;
                synchronized (otaImage) {
                    if (offset != otaImage.size()) {
                        answer(code, (byte) 0x46);
                        return;
                    }
                    otaImage.write(data, 4, data.length - 4);
                }
                answer(code, ACCEPTED);
                break;
            }
            case (byte) 0xBD: answer(code, ACCEPTED, imageVersion); break;
            case (byte) 0xF6:
                otaFinished = true;
                answer(code, ACCEPTED);
                restart();
                break;
            case (byte) 0xF7: // cancelled
                synchronized (otaImage) {
                    otaImage.reset();
                }
                answer(code, ACCEPTED);
                break;
            case 0x10:
            case 0x11:
                break; // ACK and NAK need no answer
            default: answer(code, ACCEPTED); break;
        }
    }
}
