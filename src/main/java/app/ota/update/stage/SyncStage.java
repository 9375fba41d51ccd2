/*
 * Only send is overridden: the request is CODE plus a fixed 0x01 argument, and the answer is
 * handled as a plain confirm.
 */
package app.ota.update.stage;

import app.ota.command.Commands;
import app.ota.update.OtaManager;

/**
 * Asks the device to check the image it already holds instead of receiving it again.
 */
public class SyncStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF9;

    public SyncStage(OtaManager manager) {
        super(manager, CODE);
    }

    @Override
    protected void send(byte[] frame) {
        super.send(Commands.buildFrame(CODE, (byte) 0x01));
    }
}
