package airoha.sdk.client.core.link.listener;

/**
 * Stand-in for the Airoha headset SDK's link state callback (vendor code with no public package).
 */
public interface OtaConnectionStateListener {
    void OnConnected(String type);

    void OnDisconnected();
}
