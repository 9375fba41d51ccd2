package airoha.sdk.client.core.link;

import airoha.sdk.client.core.link.listener.OtaConnectionStateListener;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import app.log.DebugLog;
import app.ota.FollowerListener;
import app.ota.update.CrcListener;
import app.ota.update.DataListener;
import app.peq.session.ResponseListener;
import d.a.a.a.b.d_2;
import d.a.a.a.b.e_2;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Airoha headset SDK's link class (vendor code with no public package). It opens
 * an RFCOMM socket to the headset and speaks a small frame format of its own:
 * <ul>
 * <li>requests and answers: 0xA5, kind (1 request, 2 response, 3 indication), id, length,
 * payload; a response payload is the status byte, 0 meaning success;</li>
 * <li>the command frames of app.ota.command go out as they are (they start with 0x01), and the
 * headset answers them with 0x04, command code, length, payload (status first).</li>
 * </ul>
 * In OTA mode the answers to command frames go to the data listener whole; otherwise they are the
 * PEQ answers and go to the registered PEQ response listeners.
 */
public class OtaDevice {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final byte FRAME_LINK = (byte) 0xA5;
    public static final byte FRAME_EVENT = 0x04;
    public static final byte KIND_REQUEST = 1;
    public static final byte KIND_RESPONSE = 2;
    public static final byte KIND_INDICATION = 3;

    public static final byte ID_BATTERY = 0x01;
    public static final byte ID_DEVICE_NAME = 0x02;
    public static final byte ID_FIRMWARE_VERSION = 0x03;
    public static final byte ID_FIRMWARE_TYPE = 0x04;
    public static final byte ID_PRODUCT_INFO = 0x05;
    public static final byte ID_AUTO_OFF_DURATION = 0x06;
    public static final byte ID_AUTO_OFF_STATUS = 0x07;
    public static final byte ID_VOICE_PROMPT = 0x08;
    public static final byte ID_SINGLE_PRESS = 0x09;
    public static final byte ID_DOUBLE_PRESS = 0x0A;
    public static final byte ID_SAMPLE_RATE = 0x0B;
    public static final byte ID_PEQ_INFO = 0x0C;
    public static final byte ID_PEQ_BANDS = 0x0D;
    /** A setter's id is its reader's id with this bit set. */
    public static final byte ID_SET = 0x10;

    public static final byte CODE_PEQ_REAL_TIME = (byte) 0xBB;
    public static final byte CODE_PEQ_SAVE_COEF = (byte) 0xBE;
    public static final byte CODE_PEQ_UI_DATA = (byte) 0x6D;

    private final Context context;
    private final Map<String, OtaConnectionStateListener> connectionListeners = new ConcurrentHashMap<>();
    private final Map<String, d_2> dataListeners = new ConcurrentHashMap<>();
    private final Map<String, e_2> eventListeners = new ConcurrentHashMap<>();
    private final Map<String, ResponseListener> responseListeners = new ConcurrentHashMap<>();
    private final Map<String, FollowerListener> followerListeners = new ConcurrentHashMap<>();
    private OtaConnectionStateListener stateListener;
    private DataListener otaDataListener;
    private CrcListener crcListener;
    private boolean otaMode = false;
    private boolean autoConnect = true;
    private volatile BluetoothSocket socket;
    private volatile OutputStream out;

    public OtaDevice(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setDebugEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public void addConnectionStateListener(String key, OtaConnectionStateListener listener) {
        connectionListeners.put(key, listener);
    }

    public void setStateListener(OtaConnectionStateListener listener) {
        stateListener = listener;
    }

    public void addDataListener(String key, d_2 listener) {
        dataListeners.put(key, listener);
    }

    public void addEventListener(String key, e_2 listener) {
        eventListeners.put(key, listener);
    }

    public void registerResponseListener(String key, ResponseListener listener) {
        responseListeners.put(key, listener);
    }

    public void registerFollowerListener(String key, FollowerListener listener) {
        followerListeners.put(key, listener);
    }

    public void setDataListener(DataListener listener) {
        otaDataListener = listener;
    }

    public void setCrcListener(CrcListener listener) {
        crcListener = listener;
    }

    public void setOtaMode(boolean otaMode) {
        this.otaMode = otaMode;
    }

    /** Forgets the OTA data listener of an earlier session. */
    public void reset() {
        otaDataListener = null;
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * Starts connecting to the bonded device with this address and returns at once; the state
     * listeners hear the outcome. Returns false when there is no address or no adapter.
     */
    public boolean connectToDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (address == null || adapter == null) {
            return false;
        }
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        Thread reader = new Thread(() -> run(device), "OtaDevice-" + address);
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    public void disconnect() {
        BluetoothSocket current = socket;
        socket = null;
        out = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                DebugLog.log("close: " + e.getMessage());
            }
            notifyDisconnected();
        }
    }

    private void run(BluetoothDevice device) {
        BluetoothSocket s;
        InputStream in;
        try {
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            in = s.getInputStream();
            out = s.getOutputStream();
            socket = s;
        } catch (IOException e) {
            notifyDisconnected();
            return;
        }
        for (OtaConnectionStateListener l : connectionListeners.values()) {
            l.OnConnected("SPP");
        }
        if (stateListener != null) {
            stateListener.OnConnected("SPP");
        }
        try {
            while (socket == s) {
                int first = in.read();
                if (first < 0) {
                    break;
                }
                if ((byte) first == FRAME_LINK) {
                    byte kind = (byte) readByte(in);
                    byte id = (byte) readByte(in);
                    byte[] payload = readFully(in, readByte(in));
                    onLinkFrame(kind, id, payload);
                } else if ((byte) first == FRAME_EVENT) {
                    byte code = (byte) readByte(in);
                    int length = readByte(in);
                    byte[] payload = readFully(in, length);
                    byte[] frame = new byte[3 + length];
                    frame[0] = FRAME_EVENT;
                    frame[1] = code;
                    frame[2] = (byte) length;
                    System.arraycopy(payload, 0, frame, 3, length);
                    onEventFrame(code, payload, frame);
                }
            }
        } catch (IOException e) {
            DebugLog.log("read: " + e.getMessage());
        }
        // A link that disconnect() closed has told its listeners already.
        if (socket == s) {
            socket = null;
            notifyDisconnected();
        }
    }

    private void notifyDisconnected() {
        for (OtaConnectionStateListener l : connectionListeners.values()) {
            l.OnDisconnected();
        }
        if (stateListener != null) {
            stateListener.OnDisconnected();
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("end of stream");
        }
        return b;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) readByte(in);
        }
        return data;
    }

    private void onEventFrame(byte code, byte[] payload, byte[] frame) {
        if (otaMode) {
            DataListener listener = otaDataListener;
            if (listener != null) {
                listener.onDataReceived(frame);
            }
            if (crcListener != null && code == (byte) 0xF9 && payload.length >= 3) {
                crcListener.onCrcReceived(0, Arrays.copyOfRange(payload, 1, payload.length));
            }
            return;
        }
        byte status = payload.length > 0 ? payload[0] : 1;
        for (ResponseListener l : responseListeners.values()) {
            if (code == CODE_PEQ_REAL_TIME) {
                l.OnSendRealTimeUpdatePeqResp(status);
            } else if (code == CODE_PEQ_SAVE_COEF) {
                l.OnSavePeqCoefResp(status);
            } else if (code == CODE_PEQ_UI_DATA) {
                l.OnSaveRealTimeUiDataResp(status);
            }
        }
    }

    private void onLinkFrame(byte kind, byte id, byte[] p) {
        if (kind == KIND_RESPONSE) {
            byte status = p.length > 0 ? p[0] : 1;
            for (d_2 l : dataListeners.values()) {
                onResponse(l, id, status);
            }
            if (id == ID_PEQ_INFO || id == ID_SAMPLE_RATE) {
                for (ResponseListener l : responseListeners.values()) {
                    if (id == ID_PEQ_INFO) {
                        l.OnGetRealTimeUiDataResp(status);
                    } else {
                        l.OnGetMusicSampleRateResp(status);
                    }
                }
            }
        } else if (kind == KIND_INDICATION) {
            for (e_2 l : eventListeners.values()) {
                onIndication(l, id, p);
            }
            if (id == ID_PEQ_BANDS && p.length > 0) {
                for (ResponseListener l : responseListeners.values()) {
                    l.OnGetRealTimeUiDataInd(p[0], Arrays.copyOfRange(p, 1, p.length));
                }
            } else if (id == ID_SAMPLE_RATE && p.length > 0) {
                for (d_2 l : dataListeners.values()) {
                    l.OnGetMusicSampleRateResp(p[0]);
                }
                for (ResponseListener l : responseListeners.values()) {
                    l.OnMusicSampleRateChanged(p[0]);
                }
            }
        }
    }

    private static void onResponse(d_2 l, byte id, byte status) {
        switch (id) {
            case ID_BATTERY: l.OnGetBatteryResp(status); break;
            case ID_DEVICE_NAME: l.OnGetDeviceNameResp(status); break;
            case ID_FIRMWARE_VERSION: l.OnGetFwVersionResp(status); break;
            case ID_FIRMWARE_TYPE: l.OnGetNtcStatusResp(status); break;
            case ID_PRODUCT_INFO: l.OnGetProductInfoResp(status); break;
            case ID_AUTO_OFF_DURATION: l.OnGetAutoOffDurationResp(status); break;
            case ID_AUTO_OFF_STATUS: l.OnGetAutoOffEnableDisableResp(status); break;
            case ID_VOICE_PROMPT: l.OnGetVpAndToneTypeResp(status); break;
            case ID_SINGLE_PRESS: l.OnGetCustomBtnShortResp(status); break;
            case ID_DOUBLE_PRESS: l.OnGetCustomBtnDoubleResp(status); break;
            case ID_PEQ_INFO: l.OnGetRealTimeUiDataResp(status); break;
            case ID_SET | ID_DEVICE_NAME: l.OnSetDeviceNameResp(status); break;
            case ID_SET | ID_AUTO_OFF_DURATION: l.OnSetAutoOffDurationResp(status); break;
            case ID_SET | ID_AUTO_OFF_STATUS: l.OnSetAutoOffEnableDisableResp(status); break;
            case ID_SET | ID_VOICE_PROMPT: l.OnSetVpAndToneTypeResp(status); break;
            case ID_SET | ID_SINGLE_PRESS: l.OnSetCustomBtnShortResp(status); break;
            case ID_SET | ID_DOUBLE_PRESS: l.OnSetCumstomBtnDoubleResp(status); break;
            default: break;
        }
    }

    private static void onIndication(e_2 l, byte id, byte[] p) {
        if (p.length == 0) {
            return;
        }
        switch (id) {
            case ID_BATTERY: l.OnGetBatteryInd(p[0]); break;
            case ID_DEVICE_NAME: l.OnGetDeviceNameInd(new String(p, StandardCharsets.UTF_8)); break;
            case ID_FIRMWARE_VERSION: l.OnGetFwVersionInd(new String(p, StandardCharsets.UTF_8)); break;
            case ID_FIRMWARE_TYPE: l.OnGetNtcStatusInd(p[0]); break;
            case ID_PRODUCT_INFO:
                // serial length, serial, colour (2 bytes), model id, language (2 bytes)
                int n = p[0] & 0xFF;
                l.OnGetProductInfoInd(Arrays.copyOfRange(p, 1, 1 + n), Arrays.copyOfRange(p, 1 + n, 3 + n),
                        p[3 + n], Arrays.copyOfRange(p, 4 + n, 6 + n));
                break;
            case ID_AUTO_OFF_DURATION:
                l.OnGetAutoOffDurationInd(((p[0] & 0xFF) << 8) | (p[1] & 0xFF));
                break;
            case ID_AUTO_OFF_STATUS: l.OnGetAutoOffEnableDisableInd(p[0]); break;
            case ID_VOICE_PROMPT: l.OnGetVpAndToneTypeInd(p[0]); break;
            case ID_SINGLE_PRESS: l.OnGetCustomBtnShortInd(p[0], p[1]); break;
            case ID_DOUBLE_PRESS: l.OnGetCustomBtnDoubleInd(p[0], p[1]); break;
            default: break;
        }
    }

    /** Sends a command frame as it is; false when the link is down. */
    public boolean sendCommand(byte[] frame) {
        OutputStream o = out;
        if (o == null || frame == null) {
            return false;
        }
        try {
            synchronized (this) {
                o.write(frame);
                o.flush();
            }
            return true;
        } catch (IOException e) {
            DebugLog.log("write: " + e.getMessage());
            return false;
        }
    }

    private boolean request(byte id, byte... payload) {
        byte[] frame = new byte[4 + payload.length];
        frame[0] = FRAME_LINK;
        frame[1] = KIND_REQUEST;
        frame[2] = id;
        frame[3] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        return sendCommand(frame);
    }

    public boolean readBattery() { return request(ID_BATTERY); }
    public boolean readDeviceName() { return request(ID_DEVICE_NAME); }
    public boolean readFirmwareVersion() { return request(ID_FIRMWARE_VERSION); }
    public boolean readFirmwareType() { return request(ID_FIRMWARE_TYPE); }
    public boolean readSerialNumber() { return request(ID_PRODUCT_INFO); }
    public boolean readAutoOffDuration() { return request(ID_AUTO_OFF_DURATION); }
    public boolean readAutoOffStatus() { return request(ID_AUTO_OFF_STATUS); }
    public boolean readVoicePromptStatus() { return request(ID_VOICE_PROMPT); }
    public boolean readSinglePressEvents() { return request(ID_SINGLE_PRESS); }
    public boolean readDoublePressEvents() { return request(ID_DOUBLE_PRESS); }
    public boolean readSampleRate() { return request(ID_SAMPLE_RATE); }
    public boolean readPeqInfo() { return request(ID_PEQ_INFO); }
    public boolean readPeqBands() { return request(ID_PEQ_BANDS); }

    public boolean setDeviceName(String name) {
        return request((byte) (ID_SET | ID_DEVICE_NAME), name.getBytes(StandardCharsets.UTF_8));
    }

    public boolean setAutoOffDuration(int seconds) {
        return request((byte) (ID_SET | ID_AUTO_OFF_DURATION), (byte) (seconds >> 8), (byte) seconds);
    }

    public boolean setAutoOffStatus(byte enabled) {
        return request((byte) (ID_SET | ID_AUTO_OFF_STATUS), enabled);
    }

    public boolean setVoicePrompt(byte mode) {
        return request((byte) (ID_SET | ID_VOICE_PROMPT), mode);
    }

    public boolean setSinglePressEvent(byte enabled, byte event) {
        return request((byte) (ID_SET | ID_SINGLE_PRESS), enabled, event);
    }

    public boolean setDoublePressEvent(byte enabled, byte event) {
        return request((byte) (ID_SET | ID_DOUBLE_PRESS), enabled, event);
    }
}
