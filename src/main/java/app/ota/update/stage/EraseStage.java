/*
 * On acceptance it picks its next stage from the answer's flag, so both branch targets must be set
 * before start.
 */
package app.ota.update.stage;

import app.ota.command.Commands;
import app.ota.update.OtaManager;
import app.ota.update.TransportConfig;

/**
 * Asks the device to erase its update area, naming the transport. The device answers 'K' when it
 * erased the area, so the image is written next, or 'G' when it already holds this image, so only
 * the sync step runs.
 */
public class EraseStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF0;
    public static final byte HOLDS_IMAGE = 0x47;

    private WriteStage writeStage;
    private SyncStage syncStage;

    public EraseStage(OtaManager manager) {
        super(manager, CODE);
    }

    @Override
    protected void send(byte[] frame) {
        // The frame from start is dropped; the request is CODE with TransportConfig's transport
        // code as its one argument.
        super.send(Commands.buildFrame(CODE, TransportConfig.getTransportCode()));
    }

    @Override
    protected void onAccepted(byte flag, byte[] payload) {
        // Chosen before completing, so the link is in place once isCompleted is true; an unset
        // target leaves it null.
        setNextStage(flag == HOLDS_IMAGE ? syncStage : writeStage);
        super.onAccepted(flag, payload);
    }

    public void setWriteStage(WriteStage writeStage) {
        this.writeStage = writeStage;
    }

    public void setSyncStage(SyncStage syncStage) {
        this.syncStage = syncStage;
    }
}
