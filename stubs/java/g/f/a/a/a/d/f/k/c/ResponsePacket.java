package g.f.a.a.a.d.f.k.c;

import g.f.a.a.a.d.f.Packet;

/** Stand-in for the GAIA client core (vendor library): a V3 packet of type response. */
public class ResponsePacket extends Packet {
    public ResponsePacket(int vendorId, int feature, int command, byte[] data) {
        super(vendorId, feature, TYPE_RESPONSE, command, data);
    }
}
