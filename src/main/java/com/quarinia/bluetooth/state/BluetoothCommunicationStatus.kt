/*
 * Each status keeps the phases listed beside it in its vararg phases array. CONNECTED,
 * CONNECTED_FOR_OTA, DISCONNECTED_FOR_OTA and CONNECTION_FAILED list none and get an empty array.
 * Constant order fixes the ordinals written to parcels.
 */
package com.quarinia.bluetooth.state

enum class BluetoothCommunicationStatus (vararg val phases: BluetoothCommunicationStatusPhase) {
    WAITING(
            BluetoothCommunicationStatusPhase.START,
            BluetoothCommunicationStatusPhase.NO_BLUETOOTH,
            BluetoothCommunicationStatusPhase.BLUETOOTH_DISABLED,
            BluetoothCommunicationStatusPhase.IDLE,
            BluetoothCommunicationStatusPhase.PAIRED),
    SCANNING(
            BluetoothCommunicationStatusPhase.RECONNECTING_ACTIVE,
            BluetoothCommunicationStatusPhase.RECONNECTING_COMPATIBLE,
            BluetoothCommunicationStatusPhase.CONNECTING_PAIRED,
            BluetoothCommunicationStatusPhase.CONNECTING_COMPATIBLE_PAIRED,
            BluetoothCommunicationStatusPhase.DISCOVERING),
    CONNECTED,
    CONNECTED_FOR_OTA,
    DISCONNECTED_FOR_OTA,
    CONNECTION_FAILED,
    /**
     * IDLE, RECONNECTING_ACTIVE and CONNECTING_PAIRED also appear under WAITING or SCANNING, so a
     * phase alone does not identify its status.
     */
    RESTARTING(
            BluetoothCommunicationStatusPhase.IDLE,
            BluetoothCommunicationStatusPhase.RECONNECTING_ACTIVE,
            BluetoothCommunicationStatusPhase.CONNECTING_PAIRED)
}
