/*
 * Builds one command frame from a fixed three-byte prefix, a length byte, the command code, a
 * checksum byte, then optional data.
 */
package app.ota.command;

public class CommandFrame {
   byte[] frame;

    public CommandFrame(byte commandCode,byte checksum,byte[] dataBytes) {
        int dataLength = dataBytes != null ? dataBytes.length : 0;
        frame = new byte[5 + 1 + dataLength];
        frame[0] = (byte) 0x01;
        frame[1] = (byte) 0x00;
        frame[2] = (byte) 0xFC;
        // Data length plus 2: three data bytes give 5, and null data gives 2, the same as the
        // fixed frames in Commands.
        frame[3] = (byte) (dataLength + 2);
        frame[4] = commandCode;
        frame[5] = checksum;
        if(dataBytes != null)
        System.arraycopy(dataBytes, 0, frame, 6, dataBytes.length);
    }

    public byte[] getFrame() {
        return frame;
    }
}
