/*
 * Adds only its command code to the frame and answer handling inherited from ConfirmStage.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Asks the device to repeat its last answer.
 */
public class RetryStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xE2;

    public RetryStage(OtaManager manager) {
        super(manager, CODE);
    }
}
