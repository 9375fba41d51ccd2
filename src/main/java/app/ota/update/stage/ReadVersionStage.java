/*
 * Sends a one-argument request in place of the default frame, and turns an accepted answer's
 * payload into a FirmwareVersion whose text becomes the message.
 */
package app.ota.update.stage;

import app.ota.command.Commands;
import app.ota.update.OtaManager;
import app.ota.update.version.FirmwareVersion;

/**
 * Reads the version of the image on the device: six bytes, major, minor, then patch and build as
 * little-endian 16-bit values. The version is the step's message.
 */
public class ReadVersionStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xBD;

    public ReadVersionStage(OtaManager manager) {
        super(manager, CODE);
    }

    @Override
    protected void send(byte[] frame) {
        // The zero argument is fixed, and the frame built by start is ignored.
        super.send(Commands.buildFrame(CODE, (byte) 0x00));
    }

    @Override
    protected void onAccepted(byte flag, byte[] payload) {
        // Fewer than six payload bytes fail the step; longer payloads still complete.
        if (payload.length < 6) {
            fail("ReadVersionStage: short version");
            return;
        }
        complete(new FirmwareVersion(payload, true).toString());
    }
}
