/*
 * Adds only its command code; building the frame and reading the device's answer are inherited
 * unchanged from ConfirmStage.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Ends the update session on the device, which then leaves update mode.
 */
public class AbortStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF6;

    public AbortStage(OtaManager manager) {
        super(manager, CODE);
    }
}
