package com.quarinia.bluetooth.communicate.csr

import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType

/**
 * Links a request type to the older type it stands in for. Only the device-state read has such a
 * pair.
 */
enum class PeripheralInteractionRequestTypeReplacement(
    val newRequestType: PeripheralInteractionRequestType,
    val oldRequestType: PeripheralInteractionRequestType
) {
    // Pairs the new read device state request type with the old one
    NEW_READ_DEVICE_STATE(
        PeripheralInteractionRequestType.READ_DEVICE_STATE_NEW,
        PeripheralInteractionRequestType.READ_DEVICE_STATE
    );
}
