/*
 * Base of every update step: a subclass supplies its command code and may override send to build
 * its own frame, onAccepted to read the payload, or the next-stage link to branch. start clears
 * the outcome and sends; answers then arrive through handleData until isCompleted or isFailed
 * turns true, and getNextStage names the step that follows.
 */
package app.ota.update.stage;

import app.ota.command.CommandChecks;
import app.ota.command.CommandFrame;
import app.ota.update.OtaManager;

/**
 * One step of the update: start() sends the step's command frame, and handleData reads the
 * device's answer to it, 0x04, the command code, the length, then a flag byte and any data. A flag
 * that CommandChecks.isCodeA accepts completes the step, one that isCodeB accepts fails it, and
 * any other flag means the device is still busy. OtaManager drives every step through this type.
 */
public class ConfirmStage {
    public static final byte CODE = (byte) 0xF8;
    /**
     * Second argument of the default frame; EraseStage, SyncStage, ReadVersionStage and StartStage
     * send frames of their own without it.
     */
    protected static final byte ROLE = (byte) 0x48;

    protected final OtaManager manager;
    private final byte code;
    private ConfirmStage nextStage;
    private boolean completed;
    private boolean failed;
    private String message = "";

    public ConfirmStage(OtaManager manager) {
        this(manager, CODE);
    }

    protected ConfirmStage(OtaManager manager, byte code) {
        this.manager = manager;
        this.code = code;
    }

    public void start() {
        completed = false;
        failed = false;
        message = getClass().getSimpleName() + " started";
        send(new CommandFrame(code, ROLE, null).getFrame());
    }

    protected void send(byte[] frame) {
        manager.getDevice().sendCommand(frame);
    }

    public void handleData(byte[] data) {
        if (data == null || data.length < 4 || data[0] != 0x04 || data[1] != code) {
            return;
        }
        byte flag = data[3];
        // The length byte counts the flag plus data and is trusted only as far as bytes arrived:
        // {04, code, 03, flag, a, b} gives payload {a, b}, and a length of 0 or 1 gives an empty
        // payload.
        byte[] payload = new byte[Math.max(0, Math.min(data[2] & 0xFF, data.length - 3) - 1)];
        System.arraycopy(data, 4, payload, 0, payload.length);
        // Checked in this order, so a flag that both checks accept counts as accepted; a flag
        // neither accepts leaves both outcome flags false.
        if (CommandChecks.isCodeA(flag)) {
            onAccepted(flag, payload);
        } else if (CommandChecks.isCodeB(flag)) {
            fail(getClass().getSimpleName() + " refused by the device");
        }
    }

    /** The device accepted this step; by default the step is done. */
    protected void onAccepted(byte flag, byte[] payload) {
        complete(getClass().getSimpleName() + " done");
    }

    /**
     * complete and fail each set only their own flag; only start clears both.
     */
    protected void complete(String message) {
        this.message = message;
        completed = true;
    }

    protected void fail(String message) {
        this.message = message;
        failed = true;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFailed() {
        return failed;
    }

    public String getMessage() {
        return message;
    }

    public ConfirmStage getNextStage() {
        return nextStage;
    }

    public void setNextStage(ConfirmStage nextStage) {
        this.nextStage = nextStage;
    }
}
