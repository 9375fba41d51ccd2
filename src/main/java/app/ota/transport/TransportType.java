/*
 * Two transport kinds, SPP and BLE; the enum carries no other state.
 */
package app.ota.transport;

public enum TransportType {
    SPP,
    BLE
}
