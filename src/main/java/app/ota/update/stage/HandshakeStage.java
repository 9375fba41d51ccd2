/*
 * Plain confirm step; setChecksumStage only stores the checksum step as its fixed next stage,
 * linking the two.
 */
package app.ota.update.stage;

import app.ota.update.OtaManager;

/**
 * Asks the device to confirm the written image before its checksum is checked.
 */
public class HandshakeStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF3;

    public HandshakeStage(OtaManager manager) {
        super(manager, CODE);
    }

    public void setChecksumStage(ChecksumStage stage) {
        setNextStage(stage);
    }
}
