/*
 * Adds only its command code; frame building and answer checks are inherited from ConfirmStage
 * unchanged.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Tells the device that the update session is over.
 */
public class FinishStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xE3;

    public FinishStage(OtaManager manager) {
        super(manager, CODE);
    }
}
