package g.f.a.a.a.d.f.k.c;

import g.f.a.a.a.d.f.Packet;

/** Stand-in for the GAIA client core (vendor library): a V3 packet of type command. */
public class SentPacket extends Packet {
    public SentPacket(int vendorId, int feature, int command, byte[] data) {
        super(vendorId, feature, TYPE_COMMAND, command, data);
    }
}
