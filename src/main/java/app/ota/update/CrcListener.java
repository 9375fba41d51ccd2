/*
 * Callback for a CRC reply; OtaManager passes the bytes to handleResponse.
 */
package app.ota.update;

public interface CrcListener {
    void onCrcReceived(int port, byte[] version);
}
