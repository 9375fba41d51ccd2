/*
 * Drives a firmware update over an OtaDevice as a chain of stage objects. start() puts the device
 * into update mode, rebuilds the stages, sends the acknowledge frame, links each stage to its
 * successors, checks the update file's header, then starts the first stage. From then on every
 * chunk the device delivers goes to the current stage through dataListener. When a stage
 * completes, the manager moves to the stage it names next, and when none remains the UI is told to
 * start applying. continueStage and skipStage end the session by running a final stage and leaving
 * update mode.
 */
package app.ota.update;

import android.content.Context;

import app.ota.command.Commands;
import airoha.sdk.client.core.link.OtaDevice;
import app.log.DebugLog;
import app.ota.update.stage.AbortStage;
import app.ota.update.stage.ApplyStage;
import app.ota.update.stage.ChecksumStage;
import app.ota.update.stage.CleanupStage;
import app.ota.update.stage.ConfirmStage;
import app.ota.update.stage.EraseStage;
import app.ota.update.stage.FinishStage;
import app.ota.update.stage.HandshakeStage;
import app.ota.update.stage.ProbeStage;
import app.ota.update.stage.ReadVersionStage;
import app.ota.update.stage.ReportStage;
import app.ota.update.stage.ResetStage;
import app.ota.update.stage.RetryStage;
import app.ota.update.stage.StartStage;
import app.ota.update.stage.SyncStage;
import app.ota.update.stage.VerifyStage;
import app.ota.update.stage.WriteStage;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Queue;

public class OtaManager {
    public static int retryCount = 1;
    private static String DEFAULT_FILE_NAME = "demo.ext";
    private final Context context;
    private final DataListener dataListener;
    /**
     * A no-op default lets the single-argument constructor run without null checks; the
     * two-argument constructor replaces it.
     */
    private OtaListener listener = new OtaListener() {
        @Override
        public void OnOtaResult(boolean islegal, String msg) {

        }

        @Override
        public void OnUpdateProgressbar(int percentage) {

        }

        @Override
        public void OnOtaStartApplyUI() {

        }

        @Override
        public void OnShowCurrentStage(String curstage) {

        }
    };
    private OtaDevice device;
    private int progress;
    private byte otaFlag;
    /**
     * When true, the update file name is opened as given; otherwise it is resolved inside the
     * app's files directory.
     */
    private boolean useCustomPath = false;
    private String bootFileName = "bootcode.bootcode";
    private String updateFileName = "update.bin";
    /**
     * Field names and stage types differ here; for example, resetStage holds a HandshakeStage and
     * writeStage a ReadVersionStage. Follow the wiring in startUpdate by type.
     */
    private HandshakeStage resetStage;
    private AbortStage finishStage;
    private VerifyStage verifyStage;
    private CrcListener crcListener;
    private StartStage startStage;
    private EraseStage eraseStage;
    private WriteStage readVersionStage;
    private SyncStage syncStage;
    private ReadVersionStage writeStage;
    private boolean verified = false;
    private ResetStage applyStage;
    private ApplyStage cleanupStage;
    private ChecksumStage checksumStage;
    private ReportStage reportStage;
    /**
     * Set by startUpdate and advanced in dataListener; start() must run before any data arrives,
     * because dataListener dereferences it.
     */
    private ConfirmStage currentStage;
    private boolean aborted = false;
    /**
     * A FIFO of expected replies; handleResponse removes one entry per CRC reply, in arrival
     * order.
     */
    private Queue<Payload> pendingFrames = new LinkedList<>();

    /**
     * Delegates first, so the default listener is in place during setup and is replaced
     * afterwards.
     */
    public OtaManager(OtaDevice device, OtaListener listener) {
        this(device);
        this.listener = listener;
    }

    /**
     * Only the CRC listener is registered here; the data listener is attached by initSession, so
     * stage data flows only after start().
     */
    public OtaManager(OtaDevice device) {
        dataListener = new DataListener() {
            @Override
            public void onDataReceived(byte[] data) {

                // Each chunk goes to the current stage first, and completion and failure are
                // checked afterwards.
                currentStage.handleData(data);

                if (currentStage.isCompleted()) {

                    // The success result carries the finished stage's message and is reported
                    // before moving on.
                    listener.OnOtaResult(true, currentStage.getMessage());

                    ConfirmStage nextStage = currentStage.getNextStage();

                    // A null next stage ends the chain: currentStage stays on the finished stage,
                    // and the apply UI is requested instead of starting a new stage.
                    if (nextStage != null) {
                        currentStage = nextStage;
                        currentStage.start();
                        listener.OnShowCurrentStage(currentStage.getClass().getSimpleName());
                    } else {
                        listener.OnOtaStartApplyUI();
                    }

                }
                // This runs after a possible advance, so it tests the newly started stage when one
                // was entered, not the one that just completed.
                if (currentStage.isFailed()) {
                    listener.OnOtaResult(false, currentStage.getMessage());
                }
            }
        };
        crcListener = new CrcListener() {
            @Override
            public void onCrcReceived(int crc, byte[] crcData) {
                // Assumes crcData holds at least two bytes.
                DebugLog.log("FW CRC:" + crcData[0] + " " + crcData[1]);

                handleResponse(crcData);
            }
        };
        // Repeats the field initializers, so every manager starts from the default boot and update
        // file names.
        this.bootFileName = "bootcode.bootcode";
        this.updateFileName = "update.bin";

        this.device = device;
        context = device.getContext();
        // Stages are built here and again in initSession, so each start() works with fresh stage
        // objects.
        createStages();
        this.device.setCrcListener(crcListener);
    }

    /**
     * Puts the device in update mode, resets it and attaches the data listener, then recreates the
     * stages so a repeated start() does not reuse earlier stage objects.
     */
    private void initSession(DataListener dataListener) {
        device.setOtaMode(true);
        device.reset();
        device.setDataListener(dataListener);
        createStages();
    }

    public static String getDefaultFileName() {
        return DEFAULT_FILE_NAME;
    }

    /**
     * Each stage gets this manager, through which it reaches the device, file names, progress and
     * flag.
     */
    private void createStages() {

        this.startStage = new StartStage(this);

        this.eraseStage = new EraseStage(this);

        this.readVersionStage = new WriteStage(this);

        this.syncStage = new SyncStage(this);

        this.writeStage = new ReadVersionStage(this);

        this.verifyStage = new VerifyStage(this);

        this.resetStage = new HandshakeStage(this);

        new ProbeStage(this);

        this.applyStage = new ResetStage(this);

        this.checksumStage = new ChecksumStage(this);

        new RetryStage(this);

        new FinishStage(this);

        this.cleanupStage = new ApplyStage(this);

        new CleanupStage(this);

        this.finishStage = new AbortStage(this);

        this.reportStage = new ReportStage(this);

    }

    /**
     * Reads up to 257 bytes and accepts the file only when its first six bytes decode as the UTF-8
     * text VENDOR; a missing file or a read error returns false.
     */
    private boolean isFirmwareValid() {
        //讀取韌體
        byte[] inputBuffer = new byte[257];
        int len;
        InputStream is = null;
        boolean isVendorHeader;
        try {
            if (useCustomPath) {
                try {
                    is = new FileInputStream(getUpdateFileName());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    is = new FileInputStream(context.getFilesDir() + "/" + getUpdateFileName());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Both open branches only log a missing file, so a null stream here means it was not
            // found.
            if (is == null) {
                DebugLog.log("Read Fw Version Fail\n");
                return false;
            }
            len = is.read(inputBuffer);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Math.max absorbs the -1 end-of-stream result, so an empty file writes nothing and
            // leaves inputBuffer zeroed.
            buffer.write(inputBuffer, 0, Math.max(len, 0));
            is.close();
            buffer.close();

            // 韌體檔開頭六個位元組為廠商標記
            byte[] nameBuffer = new byte[6];
            // Copies six bytes regardless of len, so a file shorter than six bytes is compared
            // with zero padding and fails.
            System.arraycopy(inputBuffer, 0, nameBuffer, 0, 6);
            String date = new String(nameBuffer, "UTF-8");

            isVendorHeader = date.equals("VENDOR");
        } catch (IOException e) {
            DebugLog.log("Read Fw Version Fail\n");
            return false;
        }

        if (isVendorHeader) {
            return true;
        } else {
            return false;
        }
    }

    private void startUpdate() {


        initSession(this.dataListener);
        // The acknowledge frame is sent right after session setup, before any stage starts.
        device.sendCommand(Commands.FRAME_ACK);

        // Links must be set after initSession, because initSession replaces every stage object and
        // links set earlier would be lost.
        startStage.setNextStage(eraseStage);

        // EraseStage has two successors, readVersionStage and syncStage, and both lead to
        // writeStage, so the paths rejoin there.
        eraseStage.setWriteStage(readVersionStage);
        eraseStage.setSyncStage(syncStage);

        readVersionStage.setNextStage(writeStage);
        syncStage.setNextStage(writeStage);

        writeStage.setNextStage(verifyStage);

        // VerifyStage gets resetStage as its next stage and applyStage through setResetStage.
        verifyStage.setNextStage(resetStage);
        verifyStage.setResetStage(applyStage);

        resetStage.setChecksumStage(checksumStage);

        applyStage.setApplyStage(cleanupStage);

        // The header result goes to both checksumStage and cleanupStage before the chain starts,
        // so neither rereads the file.
        verified = isFirmwareValid();
        checksumStage.setFirmwareValid(verified);
        cleanupStage.setFirmwareVerified(verified);

        // The chain always begins at startStage; after this, advancing happens only in
        // dataListener.
        currentStage = startStage;
        currentStage.start();

    }

    public void continueStage() {
        // When aborted is true, no stage starts and update mode stays on.
        if (aborted) {
            device.sendCommand(Commands.FRAME_NAK);
            return;
        }

        // Runs finishStage, an AbortStage, directly and outside the dataListener chain, then
        // leaves update mode and drops the state listener.
        finishStage.start();

        device.setOtaMode(false);
        device.setStateListener(null);
    }

    public void skipStage() {
        if (aborted) {
            device.sendCommand(Commands.FRAME_NAK);
            return;
        }

        // Same as continueStage, but it runs reportStage, a ReportStage.
        reportStage.start();

        device.setOtaMode(false);
        device.setStateListener(null);
    }

    public OtaDevice getDevice() {
        return device;
    }

    public String getUpdateFileName() {
        return updateFileName;
    }

    public String getBootFileName() {
        return bootFileName;
    }

    public Context getContext() {
        return context;
    }

    public int getProgress() {
        return progress;
    }

    public byte getOtaFlag() {
        return otaFlag;
    }

    /**
     * Takes the oldest expected payload and compares the first two bytes of the reply with it. The
     * entry is removed whether or not they match, and an empty queue ignores the reply.
     */
    public void handleResponse(byte[] actualStatus) {
        Payload expectedPayload = pendingFrames.poll();
        if (expectedPayload == null) {
            return;
        }

        byte[] expectedStatus = expectedPayload.getData();

        // 比對回應與預期的狀態碼
        if (actualStatus[0] != expectedStatus[0]) {
            return;
        }

            if (actualStatus[1] != expectedStatus[1]) {
            return;
        }


        pendingFrames.size();
    }

    public boolean isUseCustomPath() {
        return useCustomPath;
    }

    /**
     * Read by the header check in startUpdate, so a change takes effect on the next start().
     */
    public void setUpdateFileName(String fileName) {
        this.updateFileName = fileName;
    }

    public void setBootFileName(String fileName) {
        this.bootFileName = fileName;
    }

    /**
     * Stored for stages to read through getProgress; it is not forwarded to the listener here.
     */
    public void setProgress(int currentProgress) {
        this.progress = currentProgress;
    }

    public void setOtaFlag(byte otaFlag) {
        this.otaFlag = otaFlag;
    }

    /**
     * Read by the header check, so a change applies from the next start().
     */
    public void setUseCustomPath(boolean isUseCustomPath) {
        this.useCustomPath = isUseCustomPath;
    }

    /**
     * Each call rebuilds the session and restarts from startStage.
     */
    public void start() {
        startUpdate();
    }

    public void reportProgress() {
        listener.OnUpdateProgressbar(1);
    }
}
