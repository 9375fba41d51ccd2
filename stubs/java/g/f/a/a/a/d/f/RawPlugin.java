package g.f.a.a.a.d.f;

import g.f.a.a.a.c.Reason;
import g.f.a.a.a.d.f.i.Sender;

/** Stand-in for the GAIA client core (vendor library): a plugin that sends raw bytes for a vendor. */
public abstract class RawPlugin {
    private final int vendorId;
    /** Where the plugin's bytes go. */
    protected final Sender packetSender;

    protected RawPlugin(int vendorId, Sender sender) {
        this.vendorId = vendorId;
        this.packetSender = sender;
    }

    public int getVendorId() { return vendorId; }

    public long getDefaultTimeout() { return 5000L; }

    protected abstract void onStarted();

    protected abstract void onStopped();

    protected abstract void onPacketReceived(Packet packet, Packet sent);

    protected abstract void onFailed(Packet packet, Reason reason);
}
