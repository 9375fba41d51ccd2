/*
 * Adds only its command code; frame building and answer handling come unchanged from ConfirmStage.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Asks the device to drop the temporary update data.
 */
public class CleanupStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xE4;

    public CleanupStage(OtaManager manager) {
        super(manager, CODE);
    }
}
