/*
 * Callback for raw device bytes; OtaManager feeds each chunk to its current stage.
 */
package app.ota.update;

public interface DataListener {
    void onDataReceived(byte[] data);
}
