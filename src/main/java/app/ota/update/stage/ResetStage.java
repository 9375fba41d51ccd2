/*
 * Plain confirm step; setApplyStage only records the apply step as the fixed next stage, so the
 * reset branch continues with apply.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Asks the device to restart into the written image before it is applied.
 */
public class ResetStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF5;

    public ResetStage(OtaManager manager) {
        super(manager, CODE);
    }

    public void setApplyStage(ApplyStage stage) {
        setNextStage(stage);
    }
}
