/*
 * One step streams the whole image. send, reached through start, loads the file into memory and
 * posts the first block, and each accepted answer moves offset forward and posts the next block
 * until the image is done. Progress is reset to zero first and is then only raised, with one
 * report per percent.
 */
package app.ota.update.stage;

import app.ota.command.CommandFrame;
import app.ota.update.OtaManager;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends the update file in blocks of up to BLOCK_SIZE bytes, each frame carrying the block's
 * offset (four bytes, little-endian) before its data. The next block goes out when the device
 * accepts the previous one; the manager's progress is raised one percent at a time as blocks are
 * accepted. The file is OtaManager's update file name itself with a custom path, else that name
 * in the app's files folder.
 */
public class WriteStage extends ConfirmStage {
    public static final byte CODE = (byte) 0xF1;
    public static final int BLOCK_SIZE = 128;

    private byte[] image;
    private int offset;
    private int blockLength;

    public WriteStage(OtaManager manager) {
        super(manager, CODE);
    }

    @Override
    protected void send(byte[] frame) {
        // Every start rewinds to the first block and zero progress; a read error or an empty file
        // fails the step before anything is sent.
        offset = 0;
        manager.setProgress(0);
        try {
            image = readImage();
        } catch (IOException e) {
            fail("WriteStage: cannot read the update file: " + e.getMessage());
            return;
        }
        if (image.length == 0) {
            fail("WriteStage: the update file is empty");
            return;
        }
        sendBlock();
    }

    private byte[] readImage() throws IOException {
        String path = manager.isUseCustomPath() ? manager.getUpdateFileName()
                : manager.getContext().getFilesDir() + "/" + manager.getUpdateFileName();
        try (InputStream in = new FileInputStream(path)) {
            return in.readAllBytes();
        }
    }

    private void sendBlock() {
        // The last block is shorter: a 300-byte file goes out as 128, 128, then 44 bytes.
        blockLength = Math.min(BLOCK_SIZE, image.length - offset);
        byte[] data = new byte[4 + blockLength];
        for (int i = 0; i < 4; i++) {
            // Little-endian offset: 300 (0x12C) becomes 2C 01 00 00.
            data[i] = (byte) (offset >> (8 * i));
        }
        System.arraycopy(image, offset, data, 4, blockLength);
        super.send(new CommandFrame(CODE, ROLE, data).getFrame());
    }

    @Override
    protected void onAccepted(byte flag, byte[] payload) {
        offset += blockLength;
        // Long arithmetic keeps offset * 100 from overflowing an int on large files. After the
        // first block of a 1000-byte file this gives 12, so progress climbs 1 to 12 with twelve
        // reports.
        int percent = (int) (offset * 100L / image.length);
        while (manager.getProgress() < percent) {
            manager.setProgress(manager.getProgress() + 1);
            manager.reportProgress();
        }
        if (offset < image.length) {
            sendBlock();
        } else {
            complete("WriteStage: " + image.length + " bytes written");
        }
    }
}
