/*
 * Its code is byte 4 of Commands.FRAME_START, so answers are matched against the start frame's own
 * code, and send always replays that fixed frame.
 */
package app.ota.update.stage;

import app.ota.command.Commands;
import app.ota.update.OtaManager;

/**
 * Puts the device into update mode with the start frame.
 */
public class StartStage extends ConfirmStage {
    public static final byte CODE = Commands.FRAME_START[4];

    public StartStage(OtaManager manager) {
        super(manager, CODE);
    }

    @Override
    protected void send(byte[] frame) {
        super.send(Commands.FRAME_START);
    }
}
