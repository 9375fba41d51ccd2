/*
 * Pairs a connection state, which starts at IDLE, with data for the device involved; the Status
 * values cover both the device link and a cradle.
 */
package com.quarinia.audio.common.model

data class ConnectionStatus(
    var status: Status = Status.IDLE,
    var deviceData: DeviceBasicData? = null
) {

    enum class Status {
        IDLE,
        CONNECTING,
        DISCONNECTED,
        FAILED,
        CONNECTED,
        CRADLE_CONNECTED,
        CRADLE_DISCONNECTED,
        CRADLE_FAILED,
        NEVER_CONNECTED,
        CRADLE_NOT_FOUND;

        fun isConnectingOrConnected(): Boolean =
            this == CONNECTING || this == CONNECTED
    }
}
