package g.f.a.a.a.b.l;

/** Stand-in for the GAIA client core (vendor library): why a link could not be made or was lost. */
public enum ConnectionErrorStatus {
    DEVICE_NOT_FOUND, CONNECTION_FAILED, CONNECTION_LOST
}
