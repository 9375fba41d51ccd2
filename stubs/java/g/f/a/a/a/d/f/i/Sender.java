package g.f.a.a.a.d.f.i;

import g.f.a.a.a.d.f.Packet;

/** Stand-in for the GAIA client core (vendor library): what plugins send packets through. */
public interface Sender {
    boolean sendPacket(Packet packet);

    /** Writes the bytes to the link as they are, with no GAIA header. */
    boolean sendRawData(byte[] data);
}
