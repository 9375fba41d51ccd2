/*
 * Adds only its command code to the generic ConfirmStage send-and-confirm flow.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Asks whether the device is in update mode.
 */
public class ProbeStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xE1;

    public ProbeStage(OtaManager manager) {
        super(manager, CODE);
    }
}
