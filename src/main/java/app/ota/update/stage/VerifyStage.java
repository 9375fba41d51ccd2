/*
 * It branches by overriding getNextStage rather than changing the stored link, so the normal next
 * stage stays set for later runs.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Asks the device to verify what it received. 'K' goes on to the next step; 'G' means the device
 * must restart before the image can be applied, so the reset step follows instead.
 */
public class VerifyStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF2;
    public static final byte NEEDS_RESET = 0x47;

    private ResetStage resetStage;
    private boolean needsReset;

    public VerifyStage(OtaManager manager) {
        super(manager, CODE);
    }

    @Override
    protected void onAccepted(byte flag, byte[] payload) {
        // Recomputed on each accepted answer and left untouched by start.
        needsReset = flag == NEEDS_RESET;
        super.onAccepted(flag, payload);
    }

    @Override
    public ConfirmStage getNextStage() {
        // After a 'G' answer with no reset stage set, this returns null.
        return needsReset ? resetStage : super.getNextStage();
    }

    public void setResetStage(ResetStage resetStage) {
        this.resetStage = resetStage;
    }
}
