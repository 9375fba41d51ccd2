package g.f.a.a.a.d.f;

/**
 * Stand-in for the GAIA client core (vendor library): a vendor's packet handler. The core hands it
 * the packets of its vendor id and tells it when the link starts and stops.
 */
public interface Vendor {
    int getVendorId();

    void handleData(Packet packet);

    void onStarted();

    void onStopped();

    void onNotSupported();
}
