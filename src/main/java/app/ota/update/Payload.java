/*
 * Holds the byte array whose first two bytes handleResponse compares with a reply; data starts
 * null.
 */
package app.ota.update;

public class Payload {
    byte[] data;

    public Payload() {
    }

    public byte[] getData() {
        return data;
    }
}
