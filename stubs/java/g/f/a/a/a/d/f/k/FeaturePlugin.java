package g.f.a.a.a.d.f.k;

import g.f.a.a.a.c.Reason;
import g.f.a.a.a.d.f.Packet;
import g.f.a.a.a.d.f.i.Sender;
import g.f.a.a.a.d.f.k.c.ErrorPacket;
import g.f.a.a.a.d.f.k.c.NotificationPacket;
import g.f.a.a.a.d.f.k.c.ResponsePacket;
import g.f.a.a.a.d.f.k.c.SentPacket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the GAIA client core (vendor library): a V3 feature plugin. It sends commands of one
 * feature and gets back the responses, errors and notifications of that feature, each response
 * with the command it answers.
 */
public abstract class FeaturePlugin {
    private final int vendorId;
    private final int featureId;
    private final Sender sender;
    private final Map<Integer, SentPacket> pending = new ConcurrentHashMap<>();

    protected FeaturePlugin(int vendorId, int featureId, Sender sender) {
        this.vendorId = vendorId;
        this.featureId = featureId;
        this.sender = sender;
    }

    public int getVendorId() { return vendorId; }

    public int getFeatureId() { return featureId; }

    protected void sendPacket(int command) {
        sendPacket(command, new byte[0]);
    }

    protected void sendPacket(int command, byte[] payload) {
        SentPacket packet = new SentPacket(vendorId, featureId, command, payload);
        pending.put(command, packet);
        if (!sender.sendPacket(packet)) {
            pending.remove(command);
            onFailed(packet, Reason.NOT_CONNECTED);
        }
    }

    /** Called by the vendor with a packet of this plugin's feature. */
    public void handlePacket(Packet packet) {
        switch (packet.getType()) {
            case Packet.TYPE_RESPONSE:
                onResponse((ResponsePacket) packet, pending.remove(packet.getCommand()));
                break;
            case Packet.TYPE_ERROR:
                onError((ErrorPacket) packet, pending.remove(packet.getCommand()));
                break;
            case Packet.TYPE_NOTIFICATION:
                onNotification((NotificationPacket) packet);
                break;
            default:
                break;
        }
    }

    public void start() { onStarted(); }

    public void stop() {
        pending.clear();
        onStopped();
    }

    protected abstract void onStarted();

    protected abstract void onStopped();

    protected abstract void onResponse(ResponsePacket response, SentPacket sent);

    protected abstract void onError(ErrorPacket errorPacket, SentPacket sent);

    protected abstract void onNotification(NotificationPacket packet);

    protected abstract void onFailed(Packet packet, Reason reason);
}
