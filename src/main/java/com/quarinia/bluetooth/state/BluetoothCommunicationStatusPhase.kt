/*
 * Phases refine a status; parcels store their ordinal, or -1 for none.
 */
package com.quarinia.bluetooth.state

enum class BluetoothCommunicationStatusPhase {
    NO_BLUETOOTH,
    START,
    BLUETOOTH_DISABLED,
    IDLE,
    PAIRED,
    RECONNECTING_ACTIVE,
    RECONNECTING_COMPATIBLE,
    CONNECTING_PAIRED,
    CONNECTING_COMPATIBLE_PAIRED,
    DISCOVERING
}
