package g.f.a.a.a.b.l;

/** Stand-in for the GAIA client core (vendor library): the state of the link to a device. */
public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING
}
