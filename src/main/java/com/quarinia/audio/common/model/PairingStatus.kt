/*
 * Immutable snapshot of a pairing attempt's stage, from pairing through connection, with the
 * device data it concerns when known.
 */
package com.quarinia.audio.common.model

class PairingStatus(
    val status: Status,
    val deviceBasicData: DeviceBasicData? = null
) {
    enum class Status {
        IDLE,
        DEVICE_PAIRING_IN_PROGRESS,
        DEVICE_PAIRING_FAILED,
        DEVICE_PAIRING_CANCELLED,
        DEVICE_CONNECTION_IN_PROGRESS,
        DEVICE_CONNECTION_FAILED,
        DEVICE_PAIRED_AND_CONNECTED
    }
}
