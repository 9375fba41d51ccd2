package g.f.a.a.a.d.f.k.c;

import g.f.a.a.a.d.f.Packet;

/** Stand-in for the GAIA client core (vendor library): a V3 error packet; its first payload byte is the status. */
public class ErrorPacket extends Packet {
    public ErrorPacket(int vendorId, int feature, int command, byte[] data) {
        super(vendorId, feature, TYPE_ERROR, command, data);
    }

    public int getV3ErrorStatus() {
        return getData().length > 0 ? getData()[0] & 0xFF : -1;
    }
}
