package g.f.a.a.a.d.f;

/**
 * Stand-in for the GAIA client core (vendor library with no public package): a GAIA V3 packet.
 * The command id carries the feature (7 bits), the packet type (2 bits) and the command (7 bits).
 * On the wire a packet is framed as 0xFF, version, flags, payload length, vendor id (2 bytes),
 * command id (2 bytes), payload.
 */
public class Packet {
    public static final int SOF = 0xFF;
    public static final int VERSION = 4;
    public static final int HEADER_LENGTH = 8;
    public static final int TYPE_COMMAND = 0;
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_RESPONSE = 2;
    public static final int TYPE_ERROR = 3;

    private final int vendorId;
    private final int feature;
    private final int type;
    private final int command;
    private final byte[] data;

    public Packet(int vendorId, int feature, int type, int command, byte[] data) {
        this.vendorId = vendorId;
        this.feature = feature;
        this.type = type;
        this.command = command;
        this.data = data == null ? new byte[0] : data;
    }

    public int getVendorId() { return vendorId; }
    public int getFeature() { return feature; }
    public int getType() { return type; }
    public int getCommand() { return command; }
    public byte[] getData() { return data; }

    public int getCommandId() {
        return (feature & 0x7F) << 9 | (type & 0x03) << 7 | (command & 0x7F);
    }

    /** The framed bytes of this packet. */
    public byte[] getBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + data.length];
        bytes[0] = (byte) SOF;
        bytes[1] = (byte) VERSION;
        bytes[2] = 0;
        bytes[3] = (byte) data.length;
        bytes[4] = (byte) (vendorId >> 8);
        bytes[5] = (byte) vendorId;
        bytes[6] = (byte) (getCommandId() >> 8);
        bytes[7] = (byte) getCommandId();
        System.arraycopy(data, 0, bytes, HEADER_LENGTH, data.length);
        return bytes;
    }

    /** Builds the packet of the type its header gives from a frame's vendor id, command id and payload. */
    public static Packet fromFrame(int vendorId, int commandId, byte[] payload) {
        int feature = (commandId >> 9) & 0x7F;
        int type = (commandId >> 7) & 0x03;
        int command = commandId & 0x7F;
        switch (type) {
            case TYPE_RESPONSE:
                return new g.f.a.a.a.d.f.k.c.ResponsePacket(vendorId, feature, command, payload);
            case TYPE_NOTIFICATION:
                return new g.f.a.a.a.d.f.k.c.NotificationPacket(vendorId, feature, command, payload);
            case TYPE_ERROR:
                return new g.f.a.a.a.d.f.k.c.ErrorPacket(vendorId, feature, command, payload);
            default:
                return new g.f.a.a.a.d.f.k.c.SentPacket(vendorId, feature, command, payload);
        }
    }
}
