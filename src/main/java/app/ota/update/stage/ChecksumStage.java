/*
 * A confirm step gated by a flag: start sends through ConfirmStage only after
 * setFirmwareValid(true), and otherwise the step fails before any frame goes out.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Last step of its branch. It runs only when the update file carries the vendor header;
 * otherwise it fails at once and sends nothing.
 */
public class ChecksumStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF4;

    private boolean valid;

    public ChecksumStage(OtaManager manager) {
        super(manager, CODE);
    }

    @Override
    public void start() {
        // The flag starts false and start leaves it as it is, so one setFirmwareValid(true) before
        // start also covers later reruns.
        if (!valid) {
            fail("ChecksumStage: the update file has no vendor header");
            return;
        }
        super.start();
    }

    public void setFirmwareValid(boolean valid) {
        this.valid = valid;
    }
}
