/*
 * Adds only its command code; the device's answer is judged by the flag checks inherited from
 * ConfirmStage.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Tells the device that the update was cancelled, so that it drops what it received.
 */
public class ReportStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF7;

    public ReportStage(OtaManager manager) {
        super(manager, CODE);
    }
}
